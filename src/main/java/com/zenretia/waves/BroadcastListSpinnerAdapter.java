/*
 * Shows each broadcast list item in a spinner as its name, followed by " - " and its description
 * when the description is non-empty. The closed spinner gets a black end-aligned label inside a
 * RelativeLayout. Each drop-down row is a single-line, 16-size label aligned to the start, with a
 * border drawable.
 */
package com.zenretia.waves;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenretia.R;

import java.util.ArrayList;

/**
 * Adapter providing Broadcast List Spinner data
 */

public class BroadcastListSpinnerAdapter extends ArrayAdapter<WavesBroadcastListItem> {

    private Context context;
    private ArrayList<WavesBroadcastListItem> values;

    /**
     * Keeps its own references to the context and list so the overrides below can read items
     * directly rather than through ArrayAdapter.
     */
    public BroadcastListSpinnerAdapter(Context context, int textViewResourceId,
                                       ArrayList<WavesBroadcastListItem> values) {

        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;

    }

    /**
     * The count and items come straight from the held list, so changes made to that list show up
     * on the next layout.
     */
    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public WavesBroadcastListItem getItem(int position) {
        return values.get(position);
    }

    /**
     * The id is just the row position, so ids are not stable if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored; every call builds a fresh TextView and wraps it in a new
     * RelativeLayout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView txtName = new TextView(context);
        txtName.setTextColor(Color.BLACK);

        String temp = values.get(position).getBlist_name();
        // Appends the description only when it is non-empty, ignoring case: name "Unit A" with
        // description "Youth" gives "Unit A - Youth", while an empty description leaves "Unit A".
        if(!values.get(position).getBlist_description().equalsIgnoreCase("")){
            temp = temp + " - " + values.get(position).getBlist_description();
        }
        txtName.setText(temp);

        txtName.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_END);

        txtName.setPadding(10,15,10,15);


        RelativeLayout layout = new RelativeLayout(context);

        layout.addView(txtName);

        return layout;

    }

    /**
     * Builds the same label text as getView, but returns the TextView itself with no wrapping
     * layout.
     */
    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {

        TextView txtName = new TextView(context);
        txtName.setTextColor(Color.BLACK);

        String temp = values.get(position).getBlist_name();
        if(!values.get(position).getBlist_description().equalsIgnoreCase("")){
            temp = temp + " - " + values.get(position).getBlist_description();
        }

        txtName.setText(temp);

        txtName.setPadding(10,15,10,15);

        txtName.setTextSize(16);
        txtName.setSingleLine();

        txtName.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
        // The border drawable gives each drop-down row a visible outline.
        txtName.setBackground(context.getResources().getDrawable(R.drawable.spinner_item_border));

        return txtName;

    }
}
