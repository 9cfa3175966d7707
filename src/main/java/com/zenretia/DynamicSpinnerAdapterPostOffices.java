/*
 * Feeds a post-office autocomplete with PostOffice objects, using the same requery-per-filter
 * scheme as the panchayath adapter. performFiltering, on the worker thread, asks DBController for
 * post offices of the stored district that match the lowercased text. publishResults, on the UI
 * thread, swaps dataList. The overridden getCount and getItem read dataList, so the inherited row
 * views show the newest results. A picked row is a whole PostOffice.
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
 * Post office suggestions of an AutoCompleteTextView. Each row is the TextView of itemLayout showing
 * the post office name (PostOffice.toString()); the items stay PostOffice objects, so a pick gives
 * both name and PIN code. Its filter asks the database again with the typed text, within the
 * district given ("" for every district).
 */
public class DynamicSpinnerAdapterPostOffices extends ArrayAdapter<PostOffice> {

    private Context mContext;
    DBController dbController;
    private List<PostOffice> dataList;
    private String district;

    private ListFilter listFilter = new ListFilter();

    public DynamicSpinnerAdapterPostOffices(Context context, int itemLayout, List<PostOffice> dataList, String district) {
        super(context, itemLayout, dataList);
        this.mContext = context;
        this.dataList = dataList;
        this.district = district;

        System.out.println("DynamicSpinnerAdapterPostOffices dataList.size: " + dataList.size());
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public PostOffice getItem(int position) {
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

            System.out.println("DynamicSpinnerAdapterPostOffices prefix: " + prefix);
            // Each filter pass opens its own DBController.
            dbController = new DBController(mContext);
            String searchString = "";
            // Null input becomes "", the broadest search for the district.
            if (prefix != null) {
                searchString = prefix.toString().toLowerCase();
            }
            List<PostOffice> matchValues = new ArrayList<PostOffice>();
            try {
                matchValues = dbController.getPostOfficesListForDistrict(district, searchString);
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
            dataList = (List<PostOffice>) results.values;
            // An empty result invalidates the data set rather than reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
