/*
 * Shows a vertical list of home items, read from the local database, inside a fragment.
 * onCreateView inflates the layout and, if a details object was set beforehand through
 * setMy_details, copies the user level and id out of it. It then builds the adapter around a list,
 * fills that list through fetchHomeItems, and attaches the RecyclerView. Interaction events go to
 * an optional listener, which onDetach clears.
 */
package com.zenretia.bottomtab;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenretia.AdapterCommon;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.HomeGridItem;
import com.zenretia.MyCommand;
import com.zenretia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass listing the home items.
 * Use the {@link MyHome#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class MyHome extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings as fragment arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    DBController dbController;

    String userId,legal_flag,mobile,district_id,zone_id,unit_id,user_level,user_sublevel,wing,URL;
    JSONArray wordList;
    MyCommand myCommand;
    JSONObject my_details=new JSONObject();
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private AdapterCommon mAdapter;
    private List<HomeGridItem> homeItems;

    /**
     * Defaults keep every user field non-null, so the printouts in onCreateView still have a value
     * when no details were supplied.
     */
    public MyHome() {
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        URL = "";

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyHome.
     */
    public static MyHome newInstance(String param1, String param2) {
        MyHome fragment = new MyHome();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_home,container,false);


        // The details are read only when the object has at least one key. getString throws on a
        // missing key, so a partial object keeps defaults. With no "user_level", both fields stay
        // at their defaults ("0" and ""). With "user_level" present but no "id", only the level is
        // taken.
        if(my_details.length()>0){

            try {
                user_level = my_details.getString("user_level");
                userId = my_details.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println("PrimaryListPage user_level: "+user_level);
        System.out.println("PrimaryListPage userId: "+userId);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view_home);

        homeItems = new ArrayList<>();
        // The adapter receives the same details object the fragment holds at this moment, so
        // setMy_details has to be called before the view is created.
        mAdapter = new AdapterCommon(getActivity(),my_details, "1", "home");
        mAdapter.setHomeItems(homeItems);

        // This runs before setAdapter below. The notify call therefore reaches an adapter with no
        // attached view, and the filled list is displayed once the adapter is attached.
        fetchHomeItems();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        return rootView;

    }

    private void fetchHomeItems() {
        String selectSQL = "";

        System.out.println("district_id : "+selectSQL);
        System.out.println("zone_id : "+selectSQL);


        dbController = new DBController(getContext());
        // This local list shadows the field, which is why the field is reached through this. The
        // field's own list object is cleared and refilled in place, and is never replaced.
        ArrayList<HomeGridItem> homeItems = dbController.getHomeItems();
        this.homeItems.clear();
        this.homeItems.addAll(homeItems);

        // refreshing recycler view
        mAdapter.notifyDataSetChanged();

    }

    /**
     * The uri is forwarded only while a listener is set, so calls after onDetach do nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public JSONObject getMy_details() {
        return my_details;
    }

    /**
     * This replaces the reference but does not refresh the view. Only a later onCreateView picks
     * up the new object.
     */
    public void setMy_details(JSONObject my_details) {
        this.my_details = my_details;
    }


    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
