/*
 * Lists a fixed set of instruction videos. On view creation it turns each title/watch-URL pair
 * into a title/video-id pair and hands that table to VideosAdapter in a vertical RecyclerView.
 * strYoutubeVideoId is the intent-extra key that the adapter uses to pass the id on.
 */
package com.zenretia.waves;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenretia.R;

public class VideosFragment extends Fragment {
    /**
     * Shared key: VideosAdapter puts the video id under this name when it starts the player.
     */
    public static final String strYoutubeVideoId = "com.zenretia.videoYoutubeId";

    RecyclerView recyclerView;
    /**
     * Each row is a title and a watch URL; the text after the first "=" becomes the id.
     */
    String[][] strDataVideosUrls = new String[][]{{"How to Create Broadcast", "https://www.youtube.com/watch?v=nJFudsbEYTY"},
            {"How To Create Broadcast", "https://www.youtube.com/watch?v=nJFudsbEYTY"},
            {"How To Create Broadcast", "https://www.youtube.com/watch?v=nJFudsbEYTY"}};
    String[][] strYoutubeVideoIds;

    public VideosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        try {
            try {
                // The conversion must run before the adapter is built, because the adapter reads
                // column 1 as a bare id.
                strYoutubeVideoIds = ConvertVideoToutubeUrlsToYoutubeVideoIds(strDataVideosUrls);
                RecyclerView recyclerViewVideos = (RecyclerView) view.findViewById(R.id.RV_Videos);
                LinearLayoutManager linearLayoutManagerBroadcastLists = new LinearLayoutManager(getActivity());
                linearLayoutManagerBroadcastLists.setOrientation(RecyclerView.VERTICAL);
                recyclerViewVideos.setLayoutManager(linearLayoutManagerBroadcastLists);
                VideosAdapter videosAdapter = new VideosAdapter(strYoutubeVideoIds);
                recyclerViewVideos.setAdapter(videosAdapter);
            }catch (Exception e) {
                Log.e("INSTRUCTION ERROR",e.getMessage());
            }
        } catch (Throwable ignored) {
            // A failing error log must not keep the view from being returned
        }
            return view;
    }

    public String[][] ConvertVideoToutubeUrlsToYoutubeVideoIds(String[][] strDataVideosUrls) {
        // Split the Youtube Video Urls and get the strYoutubeVideoId

        String[][] studentVideoIds = new String[strDataVideosUrls.length][2];

        try {
            // A URL with more than one "=" keeps only the text between the first two, so
            // "...?v=ID&t=30" gives "ID&t". A URL with no "=" throws, and the loop stops at that
            // row.
            for (int i = 0; i < strDataVideosUrls.length; i++) {
                studentVideoIds[i][0] = strDataVideosUrls[i][0];
                // The id starts as "" so a row whose split fails keeps its title; rows after it
                // stay null.
                studentVideoIds[i][1] = "";
                String[] parts = strDataVideosUrls[i][1].split("=");
                // the .split function slipts string and returns array of string which has two elements
                //eg. https://www.youtube.com/watch?v=nJFudsbEYTY  iS split into two parts
                //parts[0]=https://www.youtube.com/watch?  and parts[1]=nJFudsbEYTY
                studentVideoIds[i][1] = parts[1].toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return studentVideoIds;
    }

}
