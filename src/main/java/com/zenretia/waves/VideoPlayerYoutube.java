/*
 * Activity that shows the YouTube player layout; VideosAdapter starts it and passes the chosen
 * video id as an intent extra.
 */
package com.zenretia.waves;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenretia.R;

public class VideoPlayerYoutube extends AppCompatActivity {
    public String strYoutubeVideoId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_youtube);
    }
}
