/*
 * An ArrayAdapter that shows one row per Institution, with its name, place and district, and whose
 * filter asks DBController for a new list instead of filtering rows in memory. Filtering runs
 * performFiltering first and then publishResults, which replaces dataList and also stores it in
 * the static Config.dataList_for_institution so other code can read the current result. getCount
 * and getItem read dataList rather than the list given to the base class, so each published result
 * becomes the rows on screen. A query is only made when listType is "profcon_institutions_list";
 * any other value always filters to an empty list.
 */
package com.zenretia.profcon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class InstitutionsListSearchAdapter extends ArrayAdapter {

    private int itemLayout;
    /**
     * Starts as the same list object passed to the constructor; after the first filter it is
     * whatever list publishResults received.
     */
    private ArrayList<Institution> dataList;
    private Context mContext;
    private ListFilter listFilter = new ListFilter();
    DBController dbController;
    /**
     * listType selects the query in performFiltering; only the exact string
     * "profcon_institutions_list" runs one.
     */
    private String listType, wing;

    public InstitutionsListSearchAdapter(Context context, int resource, ArrayList<Institution> storeDataLst, String filter) {
        super(context, resource, storeDataLst);
        this.dataList = storeDataLst;
        mContext = context;
        itemLayout = resource;
        listType = filter;

        System.out.println("MemberListSearchAdapter storeDataLst.size: " + storeDataLst.size());
    }

    @Override
    public int getCount() {
        // Counting from dataList instead of the base adapter's list is what lets a filter result
        // replace the visible rows.
        return dataList.size();
    }

    @Override
    public Institution getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is; every text field is overwritten below, so no old
        // values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }

        System.out.println("getView position: " + position);

        dbController = new DBController(mContext);

        TextView institution_name = (TextView) convertView.findViewById(R.id.institution_name);
        TextView institution_place = (TextView)convertView.findViewById(R.id.institution_place);
        TextView institution_district = (TextView)convertView.findViewById(R.id.institution_district);
        // Each getItem call reads dataList at this position, so the three setText calls show
        // fields of the same Institution.
        institution_name.setText(getItem(position).getName());
        institution_district.setText(getItem(position).getDistrictName());
        institution_place.setText(getItem(position).getPlace());


        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public class ListFilter extends Filter {
        private Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            System.out.println("FilterResults: prefix " + prefix);
            dbController = new DBController(mContext);

            List<Institution> matchValues = new ArrayList<Institution>();

            // A null or empty prefix still runs the query, with an empty search term in the second
            // argument, so clearing the search box reloads the district's full list instead of
            // showing nothing.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    results.values = new ArrayList<Institution>();
                    results.count = 0;
                }

                try {
                    // With any other listType, matchValues stays the empty list made above and the
                    // filter reports a count of 0.
                    if (listType.equals("profcon_institutions_list")) {
                        matchValues = dbController.getProfconInstitutionsListForDistricts("", "", "", Config.district_for_profcon_institutions);
                    }
                    System.out.println("matchValues size : " + matchValues.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                results.values = matchValues;
                results.count = matchValues.size();

            } else {
                // The search term is lower-cased before it goes to the database, e.g. "Govt" is
                // sent as "govt".
                String prefixString = prefix.toString().toLowerCase();

                try {
                    if (listType.equals("profcon_institutions_list")) {
                        matchValues = dbController.getProfconInstitutionsListForDistricts("", prefixString, "", Config.district_for_profcon_institutions);
                    }
                    System.out.println("matchValues size : " + matchValues.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                results.values = matchValues;
                results.count = matchValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            if (results.values != null) {
                // The raw cast trusts that results.values holds Institution objects, which
                // performFiltering always supplies.
                dataList = (ArrayList) results.values;

                    // Config shares this same list object, so later changes to dataList's contents
                    // are visible there too.
                    Config.dataList_for_institution = dataList;

            } else {
                dataList = new ArrayList<Institution>();

               Config.dataList_for_institution = dataList;
            }

            // A count of 0, such as a prefix that matches nothing, invalidates the data set
            // instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
