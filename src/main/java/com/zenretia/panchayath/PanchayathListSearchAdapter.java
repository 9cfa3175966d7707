/*
 * Shows Panchayath records in a list, each row giving the name, the district and a label for the
 * local body type. Its filter reruns a DBController search for the typed text in the district held
 * in Config.district_id_for_list. On the UI thread, the result then replaces the adapter's list
 * and is also stored in Config.dataList_for_panchayath. getCount, getItem and getView all read the
 * adapter's own dataList field, so whatever the last filter run published is what the list shows.
 */
package com.zenretia.panchayath;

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
import com.zenretia.Panchayath;
import com.zenretia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The raw ArrayAdapter is given the initial list, but the overridden count and item methods read
 * dataList instead, so the superclass copy is not what is displayed after a filter run.
 */
public class PanchayathListSearchAdapter extends ArrayAdapter {
    private Context mContext;
    DBController dbController;
    private int itemLayout;
    /**
     * Replaced by the filter's publishResults; row positions always index this field.
     */
    private ArrayList<Panchayath> dataList;
    private String listType;
    private String wing;

    /**
     * One filter instance is created per adapter and handed out on every getFilter call.
     */
    private ListFilter listFilter = new ListFilter();

    public PanchayathListSearchAdapter(Context context, int itemLayout, ArrayList<Panchayath> dataList, String listType) {
        super(context, itemLayout, dataList);

        this.dataList = dataList;
        this.mContext = context;
        this.itemLayout = itemLayout;
        this.listType = listType;

        System.out.println("PanchayathListSearchAdapter storeDataLst.size: "+dataList.size());
    }

    public int getCount() {
        return dataList.size();
    }

    public Panchayath getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row view when one is supplied and inflates itemLayout only when it
        // is null, which avoids building a new view for every scroll.
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            view = vi.inflate(itemLayout, parent, false);
        }


        System.out.println("getView position: " + position);
        dbController = new DBController(mContext);
        TextView v1 = view.findViewById(R.id.panchayath_name);
        TextView v2 = view.findViewById(R.id.local_body_type);
        TextView v3 = view.findViewById(R.id.districtName);
        v1.setText(getItem(position).getName());

        // Concatenating with an empty string turns the district value into a String before it is
        // set.
        v3.setText("" + getItem(position).getDistrict_mal());

        // Maps the code to a label: "C" shows Corporation, "M" shows Municipality and "P" shows an
        // empty label. Any other code leaves the text view untouched.
        if (getItem(position).getLocalBodyType().equals("C")) {
            v2.setText("Corporation");
        } else if (getItem(position).getLocalBodyType().equals("M")) {
            v2.setText("Municipality");
        } else if (getItem(position).getLocalBodyType().equals("P")) {
            v2.setText("");
        }

        return view;
    }

    @Override
    @NonNull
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
            String searchString = "";
            if (prefix != null && prefix.length() != 0) {
                List<Panchayath> matchValues = null;
                searchString = prefix.toString().toLowerCase();
                try {
                    matchValues = dbController.getPanchayathListForSearcher(searchString, Config.district_id_for_list);

                    System.out.println("matchValues size : " + matchValues.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                    matchValues = new ArrayList<Panchayath>();
                }

                results.values = matchValues;
                results.count = matchValues.size();

            } else {
                synchronized (lock) {
                    results.values = new ArrayList<String>();
                    results.count = 0;
                }

                List<Panchayath> matchValues = null;
                try {
                    matchValues = dbController.getPanchayathListForSearcher("", Config.district_id_for_list);

                    System.out.println("matchValues size : " + matchValues.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                    matchValues = new ArrayList<Panchayath>();
                }

                results.values = matchValues;
                results.count = matchValues.size();
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence prefix, FilterResults results) {

            if (results.values != null) {
                dataList = (ArrayList<Panchayath>) results.values;
                Config.dataList_for_panchayath = dataList;
            } else {
                dataList = null;
                Config.dataList_for_list = null;
            }

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
