/*
 * Feeds a panchayath autocomplete whose rows are replaced by each filter pass. performFiltering
 * runs on the filter's worker thread and queries DBController with the district fixed at
 * construction and the lowercased typed text. publishResults runs on the UI thread and replaces
 * dataList. The overridden getCount and getItem read that field, so the rows follow the latest
 * query rather than the list handed to the superclass.
 */
package com.zenretia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Panchayath name suggestions of an AutoCompleteTextView, each row the TextView of itemLayout. Its
 * filter asks the database again with the typed text, within the district given.
 */
public class DynamicSpinnerAdapterPanchayath extends ArrayAdapter<String> {

    private Context mContext;
    DBController dbController;
    private List<String> dataList;
    private String district;

    private ListFilter listFilter = new ListFilter();

    public DynamicSpinnerAdapterPanchayath(Context context, int itemLayout, List<String> dataList, String district) {
        super(context, itemLayout, dataList);
        this.mContext = context;
        this.dataList = dataList;
        this.district = district;

        System.out.println("DynamicSpinnerAdapterPanchayath dataList.size: " + dataList.size());
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public String getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    public class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            System.out.println("DynamicSpinnerAdapterPanchayath prefix: " + prefix);
            // A new DBController is made for each filter pass.
            dbController = new DBController(mContext);
            String searchString = "";
            // A null prefix, as when the text is cleared, searches with "".
            if (prefix != null) {
                searchString = prefix.toString().toLowerCase();
            }
            List<String> matchValues = new ArrayList<String>();
            try {
                matchValues = dbController.getPanchayathListForDistrict(district, searchString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            results.values = matchValues;
            results.count = matchValues.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence prefix, FilterResults results) {
            dataList = (List<String>) results.values;
            // With no matches the observers are told the data is invalid; otherwise they are told
            // it changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
