/*
 * Binds a two-column string table, with a title and a YouTube video id per row, to list rows. Each
 * row shows its 1-based serial number and title, and tapping the title opens VideoPlayerYoutube
 * with the id under the extra key VideosFragment.strYoutubeVideoId. The adapter keeps the table by
 * reference, and the row count is its length.
 */
package com.zenretia.waves;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenretia.R;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideosViewHolder> {
    String[][] data;
    Context ctx;
    private int count;

    public VideosAdapter(String[][] data) {
        this.data = data;
        count = 1;
    }

    @NonNull
    @Override
    public VideosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_item_layout_videos, parent, false);
        VideosViewHolder viewHolder = new VideosViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideosViewHolder holder, int position) {

        // Column 1 must already hold the bare id, as VideosFragment builds it; for example,
        // position 0 shows serial "1" with the title from column 0.
        String strVideoYoutubeId = data[position][1];
        holder.textviewText.setText(data[position][0]);
        holder.textViewSlNo.setText((position + 1) + "");

        // The listener is set again on every bind, so a recycled holder opens the id of the row it
        // now shows.
        holder.textviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayVideoInActivity(strVideoYoutubeId, view);
            }
        });
    }

    public class VideosViewHolder extends RecyclerView.ViewHolder {
        TextView textViewSlNo;
        TextView textviewText;
        public VideosViewHolder(@NonNull View itemView) {
            super(itemView);
            textviewText = (TextView) itemView.findViewById(R.id.txtItemRow_RV_Videos_Text);
            textViewSlNo = (TextView) itemView.findViewById(R.id.txtItemRow_RV_Videos_SlNo);
        }
    }

    public void PlayVideoInActivity(String strYoutubeVideoId, View view){
        // If starting the activity fails, the exception message appears as a toast instead of
        // crashing the list.
        try {
            Intent intent = new Intent(view.getContext(), VideoPlayerYoutube.class);
            intent.putExtra(VideosFragment.strYoutubeVideoId,strYoutubeVideoId);
            view.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public int getItemCount() {
        return data.length;
    }
}
