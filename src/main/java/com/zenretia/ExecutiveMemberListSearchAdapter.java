/*
 * Shows executive members with name, mobile and zone in each row and rebuilds the list from the
 * database on each filter pass. performFiltering reads the list level, wing and district from
 * Config on the worker thread. publishResults replaces dataList and also stores it in Config.
 * getCount, getItem and getView all read dataList, so what is drawn, counted and clicked is the
 * latest query. listType is only logged.
 */
package com.zenretia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Searchable list of district or state councillors, the executive-member counterpart of
 * MemberListSearchAdapter. Its filter queries the database again for every prefix, within the
 * level, wing and district held in Config, and mirrors the rows into
 * Config.dataList_for_list_exec_mem, which the item clicks read.
 */
public class ExecutiveMemberListSearchAdapter extends ArrayAdapter {

    private int itemLayout;
    private List<UnitExecutiveMember> dataList;
    private ListFilter listFilter = new ListFilter();
    DBController dbController;
    private Context mContext;
    private String listType;

    public ExecutiveMemberListSearchAdapter(Context context, int itemLayout, List<UnitExecutiveMember> storeDataLst, String listType) {
        super(context, itemLayout, storeDataLst);
        this.dataList = storeDataLst;
        mContext = context;
        this.itemLayout = itemLayout;
        this.listType = listType;

        System.out.println("ExecutiveMemberListSearchAdapter storeDataLst.size: " + storeDataLst.size() + " listType: " + listType);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public UnitExecutiveMember getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Reuses convertView when one is offered and otherwise inflates itemLayout without attaching
     * it. The layout must contain the three ids looked up below.
     */
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }

        TextView member_name = (TextView) convertView.findViewById(R.id.member_name);
        TextView member_mobile = (TextView) convertView.findViewById(R.id.member_mobile);
        TextView member_unit = (TextView) convertView.findViewById(R.id.member_unit);

        member_name.setText(getItem(position).getName());
        // Appending "" hands setText a String whatever type getMobile returns, so a number is
        // never taken as a resource id.
        member_mobile.setText(getItem(position).getMobile() + "");
        member_unit.setText(getItem(position).getZoneName());

        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    /**
     * Every row is enabled, so each position can be clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Reloads the councillors from the database for the typed prefix ("" gives them all).
     */
    public class ListFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {
            Filter.FilterResults results = new Filter.FilterResults();

            System.out.println("FilterResults: prefix " + prefix);

            dbController = new DBController(mContext);

            String prefixString = "";
            if (prefix != null) {
                prefixString = prefix.toString().toLowerCase();
            }
            List<UnitExecutiveMember> matchValues = new ArrayList<UnitExecutiveMember>();
            try {
                // Level, wing and district are read from Config at filter time, so they must be
                // set before the first filter runs. The last argument is always "".
                matchValues = dbController.getDistrictStateCouncilorsListForWing(Config.user_level_for_list, prefixString, Config.wing_for_list, Config.district_id_for_list, "");
                System.out.println("matchValues size : " + matchValues.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            results.values = matchValues;
            results.count = matchValues.size();

            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence prefix_in, Filter.FilterResults results) {

            dataList = (ArrayList<UnitExecutiveMember>) results.values;
            // The filtered list is also kept in Config, so click handlers outside the adapter map
            // a position to the member shown there.
            Config.dataList_for_list_exec_mem = (ArrayList<UnitExecutiveMember>) dataList;

            // Zero matches invalidate the data set; otherwise observers are told it changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
