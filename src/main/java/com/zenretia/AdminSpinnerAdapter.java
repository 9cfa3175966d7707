/*
 * Supplies AdminSpinner rows to a spinner and draws both the closed spinner and each drop-down
 * entry from the row's name. Views are built in code on every call, so the layout resource passed
 * to the constructor does not shape what these overrides return.
 */
package com.zenretia;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AdminSpinnerAdapter extends ArrayAdapter<AdminSpinner> {
    private Context context;
    /**
     * This is the same list handed to the superclass, and getCount and getItem read it directly,
     * so adding or removing rows changes what the spinner sees.
     */
    private ArrayList<AdminSpinner> values;

    public AdminSpinnerAdapter(Context context, int textViewResourceId, ArrayList<AdminSpinner> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public AdminSpinner getItem(int position) {
        return values.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new black label wrapped in a RelativeLayout is built on every call, and convertView is not
     * reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setText(values.get(position).getName());

        RelativeLayout selectedItemView = new RelativeLayout(context);
        selectedItemView.addView(label);

        return selectedItemView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setText(values.get(position).getName());
        // The padding is in pixels, while setTextSize(16) is in scaled pixels; keeping to one line
        // stops long names from wrapping.
        label.setPadding(10, 10, 10, 10);
        label.setTextSize(16);
        label.setSingleLine();

        label.setBackground(context.getResources().getDrawable(R.drawable.spinner_item_border));


        return label;
    }

}
