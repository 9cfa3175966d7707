/*
 * Feeds a searchable list of members to an AdapterView. ListFilter queries the database again
 * through DBController for each typed prefix, using the unit-executive query when listType is
 * "zone_exec" and the member query otherwise, with the scope taken from static Config fields.
 * publishResults swaps in the new list and copies it to Config.dataList_for_list. getCount and
 * getItem read dataList rather than the list given to the superclass, so the rows follow the
 * latest filter result.
 */
package com.zenretia;

import android.content.Context;
import android.database.DatabaseUtils;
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

public class MemberListSearchAdapter extends ArrayAdapter {

    private int itemLayout;
    private ArrayList<Member> dataList;
    private ListFilter listFilter = new ListFilter();
    DBController dbController;
    private Context mContext;
    private String listType;
    private String wing;

    public MemberListSearchAdapter(Context context, int itemLayout, ArrayList<Member> storeDataLst, String listType) {
        super(context, itemLayout, storeDataLst);
        this.dataList = storeDataLst;
        mContext = context;
        this.itemLayout = itemLayout;
        this.listType = listType;

        System.out.println("MemberListSearchAdapter storeDataLst.size: " + storeDataLst.size());

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Member getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // A recycled row view is reused as it is, and only its texts are reset below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }

        System.out.println("getView position: " + position);

        dbController = new DBController(mContext);


        TextView member_name = (TextView) convertView.findViewById(R.id.member_name);
        TextView member_mobile = (TextView) convertView.findViewById(R.id.member_mobile);
        TextView member_unit = (TextView) convertView.findViewById(R.id.member_unit);


        member_name.setText(getItem(position).getMemberName());
        // Appending "" turns the mobile value into text, so setText is not given a number, which
        // it would take as a resource id.
        member_mobile.setText(getItem(position).getMemberMobile() + "");

        // The third line depends on listType: the house name for "unit_exec" and the unit name for
        // "zone_exec". Any other type looks up units.name by unit id and appends a fixed suffix.
        // sqlEscapeString wraps the id in single quotes, so id 7 becomes '7'.
        if (listType.equals("unit_exec")) {
            member_unit.setText(getItem(position).getHouseName());
        } else if (listType.equals("zone_exec")) {
            member_unit.setText(getItem(position).getUnitName());
        } else {
            member_unit.setText(dbController.getTableDataSingleField("units", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(getItem(position).getUnit_id()))) + " \u0d36\u0d3e\u0d16");
        }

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


    /**
     * Reloads the member list from the database for the typed prefix.
     */
    public class ListFilter extends Filter {
        private Object lock = new Object();

        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {
            Filter.FilterResults results = new Filter.FilterResults();

            System.out.println("FilterResults: prefix " + prefix);

            dbController = new DBController(mContext);

            List<Member> matchValues = null;

            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    results.values = new ArrayList<>();
                    results.count = 0;
                }
                try {
                    if (listType.equals("zone_exec")) {
                        matchValues = dbController.getUnitExecutiveListForWing("", Config.wing_for_list, "", Config.zone_id_for_list, "");

                    } else {
                        matchValues = dbController.getMembersListForWing("", Config.wing_for_list, Config.unit_id_for_list, Config.zone_id_for_list, Config.district_id_for_list);
                    }
                    System.out.println("matchValues size : " + matchValues.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                    matchValues = new ArrayList<>();
                }
                results.values = matchValues;
                results.count = matchValues.size();

            } else {

                String prefixString = prefix.toString().toLowerCase();

                try {
                    if (listType.equals("zone_exec")) {
                        matchValues = dbController.getUnitExecutiveListForWing(prefixString, Config.wing_for_list, "", Config.zone_id_for_list, "");

                    } else {
                        matchValues = dbController.getMembersListForWing(prefixString, Config.wing_for_list, Config.unit_id_for_list, Config.zone_id_for_list, Config.district_id_for_list);
                    }
                    System.out.println("matchValues size : " + matchValues.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                    matchValues = new ArrayList<>();
                }

                results.values = matchValues;
                results.count = matchValues.size();


            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix_in, Filter.FilterResults results) {

            if (results.values != null) {
                dataList = (ArrayList<Member>) results.values;
                Config.dataList_for_list = dataList;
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
