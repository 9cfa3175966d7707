/*
 * Feeds a RecyclerView with broadcast list categories. Each row shows the list name and its member
 * count, with an empty count shown as "0", and tapping the name shows a short "clicked" toast.
 */
package com.zenretia.waves;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenretia.R;

import java.util.ArrayList;

public class UnitMemberCategoryAdapter extends RecyclerView.Adapter<UnitMemberCategoryAdapter.UnitMemberCategoryViewHolder> {

    private int count;
    String[][] data;

    /**
     * Holds the list passed in, not a copy; changes to it show up after the adapter is told to
     * refresh.
     */
    ArrayList<WavesBroadcastListItem> wavesBroadcastListItems = null;

    public  UnitMemberCategoryAdapter(ArrayList<WavesBroadcastListItem> wavesBroadcastListItems){
        this.wavesBroadcastListItems=wavesBroadcastListItems;
        count = 1;
    }


    @NonNull
    @Override
    public UnitMemberCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_layout_unitmembercategory, parent, false);
        return new UnitMemberCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UnitMemberCategoryViewHolder holder, int position) {

        WavesBroadcastListItem item = wavesBroadcastListItems.get(position);

        holder.textviewText.setText(item.getBlist_name());

        // The member count is kept as a string; an empty string is shown as "0", and any other
        // value is shown as it is.
        if(item.getBlist_members_count().equals("")) {
            holder.textViewCount.setText("0");
        }else{
            holder.textViewCount.setText(item.getBlist_members_count());
        }

        holder.textviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(view.getContext(),"clicked ",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so a null list passed to the constructor would throw
        // here.
        return wavesBroadcastListItems.size();
    }

    /**
     * Caches the name and count views of one row layout for reuse during binding.
     */
    public class UnitMemberCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView textviewText;
        TextView textViewCount;

        public UnitMemberCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            textviewText = (TextView) itemView.findViewById(R.id.txtItemRow_RV_Category_Name);
            textViewCount = (TextView) itemView.findViewById(R.id.txtItemRow_RV_Category_Count);

        }
    }
}
