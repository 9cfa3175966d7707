/*
 * Feeds a RecyclerView with a list of instruction strings. Each row shows the text beside a serial
 * number that starts at 1, and tapping the text shows a short "clicked" toast.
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

public class InstructionsAdapter extends RecyclerView.Adapter<InstructionsAdapter.InstructionsViewHolder> {

    private int count;
    String[] data;

    /**
     * Keeps the array reference, so the row count and texts follow that array.
     */
    public  InstructionsAdapter(String[] data){
       this.data=data;
        count = 1;
    }


    @NonNull
    @Override
    public InstructionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_layout_instructions, parent, false);
        return new InstructionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstructionsViewHolder holder, int position) {
        String text = data[position];

        holder.textviewText.setText(text);
        // Position is zero-based, so the first row shows "1", the second "2", and so on.
        holder.textViewSlNo.setText((position+1)+"");

        holder.textviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(view.getContext(),"clicked ",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the array length; a null array would throw here.
        return data.length;
    }

    /**
     * Looks up the text and serial number views once per row view so binding does not search the
     * layout again.
     */
    public class InstructionsViewHolder extends RecyclerView.ViewHolder {

        TextView textviewText;
        TextView textViewSlNo;

        public InstructionsViewHolder(@NonNull View itemView) {
            super(itemView);

            textviewText = (TextView) itemView.findViewById(R.id.txtItemRow_RV_Instructions_Text);
            textViewSlNo = (TextView) itemView.findViewById(R.id.txtItemRow_RV_Instructions_SlNo);

        }
    }
}
