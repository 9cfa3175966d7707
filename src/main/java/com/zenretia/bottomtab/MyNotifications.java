/*
 * Shows the locally stored notifications in a swipe-to-refresh list and opens a dialog for the one
 * the user taps. The host sets the user's details with setMy_details before the view is built, and
 * onCreateView copies them into string fields that later become intent extras. The first load and
 * each pull-to-refresh go through loadNotificationsRecycler, which builds a fresh adapter and then
 * reads the table with fetchNotificationList. In the dialog, the positive button marks the
 * notification read, rebuilds the fragment and reopens HomeActivity. The navigation button turns
 * the notification's navigation type into a target screen with getNavigationPageForNavigationType.
 */
package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenretia.AdapterCommon;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.adarsha_course.WebViewOnlineCourses;
import com.zenretia.common.WebViewsCommon;
import com.zenretia.meetings.MeetingTabbedMain;
import com.zenretia.notification.Notification;
import com.zenretia.qhls.QHLSHomePage;
import com.zenretia.videos.WebViewVideoMessages;
import com.zenretia.videos.WebViewVideoTutorials;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the swipe listener in onCreateView, so a pull-to-refresh calls onRefresh.
 */
public class MyNotifications extends Fragment implements SwipeRefreshLayout.OnRefreshListener  {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * A new instance is made on every load, and the read-marking click handler in the dialog uses
     * whichever instance was made last.
     */
    DBController dbController;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private OnFragmentInteractionListener mListener;
    TextView no_notifications_error;
    /**
     * Rows read from the database table; if a read throws, it keeps its previous contents, which
     * are empty before the first load.
     */
    ArrayList<Notification> wordList = new ArrayList<>();
    private AdapterCommon mAdapter;
    /**
     * Handed to the adapter by reference, so fetchNotificationList fills this same list in place
     * and tap positions index into it directly.
     */
    private List<Notification> notificationList;
    private RecyclerView recyclerView;
    /**
     * The RecyclerView that already received the divider and the touch listener; it lets a repeat
     * load on the same view skip adding them again.
     */
    private RecyclerView boundRecyclerView;
    AlertDialog alertDialog;
    View viewBase;
    private String mParam1;
    private String mParam2;

    /**
     * Defaults used when my_details is empty or a key is missing; they flow unchanged into the
     * extras built by getNavigationPageForNavigationType.
     */
    String userId = "";  String legal_flag = "N";
    String    mobile = "";
    String district_id = "0";
    String zone_id = "0";
    String unit_id="0";
    String user_level="0";
    String user_sublevel="0";
    String wing="";
    String remarks="";
    public MyNotifications() {
    }

    /**
     * Empty unless setMy_details is called before onCreateView; only then are its values copied
     * into the fields above.
     */
    JSONObject my_details = new JSONObject();
    /**
     * Stores both strings in the argument bundle so that onCreate can restore them into mParam1
     * and mParam2 after the fragment is recreated.
     */
    public static MyNotifications newInstance(String param1, String param2) {
        MyNotifications fragment = new MyNotifications();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    BottomNavigationView navigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);


        // Keys are read in order, so a missing key throws JSONException and leaves that field and
        // every later one at its earlier value; for example, a missing "zone_id" keeps zone_id at
        // "0" and also skips unit_id through remarks.
        if(my_details.length() > 0) {
            try {
                user_level = my_details.getString("user_level");
                userId = my_details.getString("id");
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");

                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
                remarks = my_details.getString("remarks");

            } catch (JSONException e) {
                // thrown when one of the keys is missing
                e.printStackTrace();
            }
        }
        System.out.println("PrimaryListPage user_level: "+user_level );
        System.out.println("PrimaryListPage userId: "+userId );

        no_notifications_error =  (TextView)view.findViewById(R.id.no_notifications_error);
        no_notifications_error.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_notifications);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container_primarylist);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the first load until the layout is attached, so the spinner shows while
        // the table is read; fetchNotificationList turns the spinner off afterwards.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                System.out.println("inside run "  );
                loadNotificationsRecycler();
            }
        });
        viewBase = view;
        return view;
    }

    /**
     * Builds a fresh adapter and list rather than only refetching, so each pull starts from the
     * current table contents.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh "  );
        loadNotificationsRecycler();
    }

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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Makes a new controller, list and adapter, attaches them to the RecyclerView and then fills
     * the list. The divider and touch listener are added only the first time a given RecyclerView
     * is bound, so repeated refreshes don't stack duplicate dividers or fire several click
     * handlers for one tap. After detach and attach, onCreateView inflates a new RecyclerView, so
     * it counts as a first bind again.
     */
    private void loadNotificationsRecycler(){
        dbController = new DBController(getContext());

        notificationList =  new ArrayList<>();
        mAdapter = new AdapterCommon(getContext(), my_details, user_level,"notifications");
        mAdapter.setNotificationList(notificationList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        boolean firstBind = recyclerView != boundRecyclerView;
        boundRecyclerView = recyclerView;
        if (firstBind) recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);// to smooth scrolling
        // Runs after setAdapter, because the notifyDataSetChanged call inside it must reach the
        // adapter that now holds notificationList.
        fetchNotificationList();
        if (firstBind) recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(),
                recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);
            }
            @Override
            public void onLongClick(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:"  + position);
                // Negative positions from the touch listener are ignored; other positions index
                // notificationList, which is the list the adapter shows.
                if(position >= 0 ) {
                    Notification notification = notificationList.get(position);
                    System.out.println(" notification.getTitle() : "+ notification.getTitle());
                    popUpshowNotification( notification);
                }
            }
        }));
    }

    /**
     * Fills a custom dialog layout with the notification's title, sender, message and time. It
     * adds "read" and cancel buttons and, when a label is set, a navigation button. Button
     * handlers are attached in onShow, because the dialog has no buttons before it is shown.
     */
    private void popUpshowNotification(Notification notification){

        String title = notification.getTitle();
        String message = notification.getMessage();
        String from = notification.getMessegeFrom();
        String time = notification.getTimestamp();

        LayoutInflater l_Inflater = LayoutInflater.from(getContext());
        View convertView_1 = l_Inflater.inflate(com.zenretia.R.layout.view_notification_prompt, null);
        AlertDialog.Builder alertadd = new AlertDialog.Builder(getContext());
        alertadd.setView(convertView_1);
        TextView messageTittle = (TextView) convertView_1.findViewById(R.id.messageTittle);
        TextView messageFrom = (TextView) convertView_1.findViewById(R.id.messageFrom);
        TextView messageUI = (TextView) convertView_1.findViewById(R.id.message);
        TextView messageTime = (TextView) convertView_1.findViewById(R.id.messageTime);
        TextView messageTittle_1 = (TextView) convertView_1.findViewById(R.id.messageTittle_1);
        TextView navigation_button = (TextView) convertView_1.findViewById(R.id.navigation_button);

        messageTittle_1.setText(title);
        messageFrom.setText(from);
        messageUI.setText(message);
        messageTime.setText(time);

        // The navigation button is made visible and labelled only when the notification has a
        // non-empty label.
        if( ! notification.getNavigation_button_label().equals("")){
            navigation_button.setVisibility(View.VISIBLE);
            navigation_button.setText(notification.getNavigation_button_label());
        }


        alertadd.setPositiveButton("വായിച്ചു", null);

        alertadd.setNegativeButton("CANCEL",  null)  ;

        alertDialog= alertadd.create();
        alertDialog = alertadd.create();

        //to navigate to next page.
        navigation_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String navigationType = notification.getNavigation_type();
                Intent myintent = getNavigationPageForNavigationType(navigationType);
                // Types "8" and "10" are skipped here because getNavigationPageForNavigationType
                // already starts their activities itself; starting them here too would open each
                // of those screens twice.
                if (!navigationType.equals("8") && !navigationType.equals("10")) startActivity(myintent);
            }
        });

        // The positive and negative buttons were given null listeners in the builder; replacing
        // them here makes each click run only the code below, which dismisses the dialog
        // explicitly with cancel.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mark the notification as read
                        dbController.updateReadNotification("inbox",notification.getId(),"Y");
                        // like fragment refresh
                        MyNotifications.this.getFragmentManager().beginTransaction().detach(MyNotifications.this).attach(MyNotifications.this).commit();

                        // The detach and attach above run onCreateView again, which reloads the
                        // list from the table so the read flag just written is shown. The dialog
                        // is then closed and HomeActivity is reopened with the "notification"
                        // target.
                        alertDialog.cancel();
                        Intent intent = new Intent(getContext(), HomeActivity.class);
                        intent.putExtra("target","notification");
                        startActivity(intent);
                    }
                });

                final Button c = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Maps a navigation type string to an Intent; any unknown value returns the default
     * HomeActivity intent with target "notification". Types 1 to 4 reopen HomeActivity with a
     * different "target" extra. Types 5, 6, 7 and 9 carry the user's zone, district, unit, wing,
     * mobile and level as extras. Types 8 and 10 are also started here, and callers must not start
     * them a second time.
     */
    public Intent getNavigationPageForNavigationType(String navigation_type) {
        System.out.println("getNavigationPageForNavigationType navigation_type: "+ navigation_type);

        //navigation_type - 1 - user details , 2- dashboard, 3 - primary list, 4 - notification page
        // 5 - video messages, 6 - video tutorials, 7 - online courses,
        // 8 - QHLS page,  9 - meeting page , 10 - reg page

        Intent myintent = new Intent(getContext(), HomeActivity.class);
        // This default is what callers receive for an unmatched type, for example "0" or "11".
        myintent.putExtra("target","notification");

        // Two separate if-chains follow: this one matches 1 to 6, and the next matches only 7 to
        // 10. A value handled here, such as "5", matches nothing in the second chain, so its
        // intent is returned unchanged.
        if(navigation_type.equals("1")){
            myintent = new Intent(getContext(), HomeActivity.class);
            myintent.putExtra("target","profile");
        }
        else if(navigation_type.equals("2")){
            myintent = new Intent(getContext(), HomeActivity.class);
            myintent.putExtra("target","home");
        }
        else if(navigation_type.equals("3")){
            myintent = new Intent(getContext(), HomeActivity.class);
            myintent.putExtra("target","primary");
        }
        else if(navigation_type.equals("4")){
            myintent = new Intent(getContext(), HomeActivity.class);
            myintent.putExtra("target","notification");
        }
        else if(navigation_type.equals("5")){
            myintent  = new Intent(getContext(), WebViewVideoMessages.class);
            myintent .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            myintent.putExtra("zoneId",zone_id);
            myintent.putExtra("districtId",district_id);
            myintent.putExtra("unitId",unit_id);
            myintent.putExtra("wing",wing);
            myintent.putExtra("mobile",mobile);
            myintent.putExtra("user_level_req",user_level);
            myintent.putExtra("list_req","2");
        }
        else if(navigation_type.equals("6")){
            myintent  = new Intent(getContext(), WebViewVideoTutorials.class);
            myintent.putExtra("zoneId",zone_id );
            myintent.putExtra("districtId",district_id);
            myintent.putExtra("unitId",unit_id);
            myintent.putExtra("wing",wing);
            myintent.putExtra("mobile",mobile);
            myintent.putExtra("user_level_req",user_level);
            myintent.putExtra("list_req","2");
        }

        //7 - online courses,
        if(navigation_type.equals("7")){
            myintent = new Intent(getContext(), WebViewOnlineCourses.class);
            myintent.putExtra("zoneId",zone_id);
            myintent.putExtra("districtId",district_id);
            myintent.putExtra("unitId",unit_id);
            myintent.putExtra("wing",wing);
            myintent.putExtra("mobile",mobile);
            myintent.putExtra("user_level_req",user_level);
            myintent.putExtra("list_req","2");
        }
        else if(navigation_type.equals("8")){
            // Unlike the other web-view targets, the zone, district and unit extras are sent empty
            // and the level is fixed at "1", whatever the user's own values are.
            myintent = new Intent(getContext(), QHLSHomePage.class);
            myintent.putExtra("zoneId","");
            myintent.putExtra("districtId","");
            myintent.putExtra("unitId","");
            myintent.putExtra("wing",wing);
            myintent.putExtra("mobile",mobile);
            myintent.putExtra("user_level_req","1");
            myintent.putExtra("list_req","2");

            // Started here as well as returned; the dialog's navigation handler leaves out type
            // "8" for this reason.
            startActivity(myintent);
        }
        else if(navigation_type.equals("9")){
            myintent  = new Intent(getContext(), MeetingTabbedMain.class);
            myintent.putExtra("unitId", unit_id);
            myintent.putExtra("zoneId", zone_id);
            myintent.putExtra("districtId", district_id);
            myintent.putExtra("wing_selected", wing);
            myintent.putExtra("userLevel", user_level);
            myintent.putExtra("home_tab_selected", "home");
        }
        else if(navigation_type.equals("10") ){
            myintent = new Intent(getContext(), WebViewsCommon.class);
            myintent .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            myintent.putExtra("mobile",mobile);
            myintent.putExtra("page_tittle", "Registration");
            myintent.putExtra("url", "https://service.example/webViews/webViewCommon/");
            // Started immediately like type "8"; FLAG_ACTIVITY_NO_HISTORY keeps this page out of
            // the back stack once the user leaves it.
            startActivity(myintent);
        }

        return myintent ;
    }


    /**
     * Copies the table rows into the adapter's list in place, clearing it first so a refresh does
     * not append duplicates. It then toggles the empty message and stops the refresh spinner,
     * whether or not the read succeeded.
     */
    private void fetchNotificationList(){
        System.out.println("fetchNotificationList : "  );

        try {
            wordList = dbController.getNotificationsListAsObjFromTable();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notificationList.clear();
        notificationList.addAll(wordList);
        mAdapter.notifyDataSetChanged();
        // An empty table, or a failed read before any successful one, shows the message; any row
        // hides it again.
        if (notificationList.size() == 0){
            no_notifications_error.setText("No Notifications Received.");
            no_notifications_error.setVisibility(View.VISIBLE);
        }else{
            no_notifications_error.setVisibility(View.GONE);
        }
        // Called after every fetch, including the first load started in onCreateView, so the
        // spinner turned on there always stops.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public JSONObject getMy_details() {
        return my_details;
    }

    /**
     * Must be called before the view is created, because onCreateView is the only place the values
     * are copied into the fields; the adapter built in loadNotificationsRecycler also receives
     * this object.
     */
    public void setMy_details(JSONObject my_details) {
        this.my_details = my_details;
    }

    public BottomNavigationView getNavigation() {
        return navigation;
    }

    public void setNavigation(BottomNavigationView navigation) {
        this.navigation = navigation;
    }
}
