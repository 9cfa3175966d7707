/*
 * Builds the history tab: onCreateView inflates the layout and copies the user's row into fields,
 * then loadFields wires a RecyclerView to an AdapterCommon and fills it through fetchMeetingList.
 * The one meetingsList instance is shared by three parts: the adapter draws from it, the touch
 * listener looks up tapped rows in it, and fetchMeetingList refills it in place. loadMeetingList
 * attaches the adapter before fetchMeetingList notifies it of changes. Tapping a row opens
 * MeetingsDataPage for that meeting.
 */
package com.zenretia.meetings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretia.AdapterCommon;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab listing the member's meetings from before the current week. Each view creation
 * reads the single my_details row and queries the local database once, and within this class only
 * onCreateView loads the list.
 */
public class MeetingTabHistory extends Fragment {

    private ActionBar toolbar;

    String institutions = "";
    String palli_fecilities = "";
    DBController dbController;

    String url, userId, district_id, zone_id, unit_id, legal_flag, mobile, user_level, wing, user_sublevel;


    MyCommand myCommand;
    /**
     * Declared defaults that stay in place unless a setter runs before onCreateView, since
     * onCreateView reads them back through the getters and never fills them from my_details.
     */
    String districtId = "9";
    String zoneId = "56";
    String unitId = "441";
    /**
     * Replaced by the my_details row's user_level when the row has columns; the click handlers
     * compare it with "0" and "1".
     */
    String userLevel = "1";
    /**
     * Sent as the home_tab_selected extra with each meeting opened from this list.
     */
    String home_tab_selected = "history";

    String id = "";
    String meetingId = "";
    String memberId = "";
    String toolbarTittle = "Wisdom Guide";

    ProgressDialog progressDialog;
    /**
     * Holds the user's row after onCreateView and is also handed to the adapter.
     */
    JSONObject my_details = null;
    JSONObject memberData = null;


    //Meetings List.
    TextView no_members_error;
    private RecyclerView recycler_view_tabbed_meeting_history;
    /**
     * Created in loadFields and afterwards only cleared and refilled, so the adapter and the touch
     * handlers keep seeing the same instance.
     */
    private List<MeetingDetails> meetingsList;
    private AdapterCommon mAdapter_meetings;

    TextView send_time, pres_women, pres_youth, pres_student, exec_list_heading, zonal_admin_name_recieved;

    SwipeRefreshLayout mSwipeRefreshLayout;

    public MeetingTabHistory() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_meeting_tabbed_history, container, false);

        // Reset on every view creation so that values from an earlier view don't linger when the
        // my_details row turns out empty.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(this.getContext());


        //User Data.
        try {
            // "1=1" matches every row, so this reads whichever single row getTableDataSingleRow
            // returns.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");

            // An empty object means no saved user: the defaults above stay, and memberId keeps its
            // current value (empty on first creation), which makes fetchMeetingList skip its
            // query.
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");

                unit_id = my_details.getString("unit_id");
                // The row's user_level goes into userLevel, which the adapter and click handlers
                // read; the user_level field keeps its reset value.
                userLevel = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
                // The remarks column is used as the member id that filters meetings.
                memberId = my_details.getString("remarks");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("unit_id: "+unit_id);
        System.out.println("MeetingsList user_level: "+user_level);
        System.out.println("MeetingsList userId: "+userId);
        System.out.println("MeetingsList memberId: "+memberId);

        // These return the same fields they are assigned to, so the values stay either the
        // declared defaults or whatever the setters set before the view was created.
        districtId = getDistrictId();
        unitId = getUnitId();
        zoneId = getZoneId();
        userLevel = getUserLevel();
        // Must follow the my_details read, because the adapter and the fetch use my_details,
        // userLevel and memberId.
        loadFields(rootView);

        return rootView;

    }


    private void loadFields(View rootView) {


        no_members_error = (TextView) rootView.findViewById(R.id.no_members_error);

        //Meetings List.
        recycler_view_tabbed_meeting_history = (RecyclerView) rootView.findViewById(R.id.recycler_view_tabbed_meeting_history);
        meetingsList = new ArrayList<>();
        // The adapter gets this list instance itself, so the clear and addAll in fetchMeetingList
        // show up once notifyDataSetChanged runs.
        mAdapter_meetings = new AdapterCommon(getContext(), my_details, userLevel, "meetings_list");
        mAdapter_meetings.setMeetingDetailsList(meetingsList);

        //update meeting list
        loadMeetingList(mAdapter_meetings, recycler_view_tabbed_meeting_history, meetingsList);
        // The district, zone and unit ids arrive in fetchMeetingList as zoneId, mandalId and
        // unitId and are passed on as getMeetingDataList's third to fifth arguments; level is not
        // used there.
        fetchMeetingList(mAdapter_meetings, meetingsList, userLevel, districtId, zoneId, unitId);

    }


    /**
     * ListData must be the list the adapter shows, so that a touched position maps to the same
     * MeetingDetails row.
     */
    private void loadMeetingList(AdapterCommon adapter, RecyclerView grid_recycler_view_member_list, final List<MeetingDetails> ListData) {

        grid_recycler_view_member_list.setLayoutManager(new LinearLayoutManager(getContext()));
        grid_recycler_view_member_list.setItemAnimator(new DefaultItemAnimator());
        grid_recycler_view_member_list.setAdapter(adapter);
        grid_recycler_view_member_list.setNestedScrollingEnabled(false);

        grid_recycler_view_member_list.addOnItemTouchListener(new RecyclerTouchListener(getContext(), grid_recycler_view_member_list, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {

                System.out.println("onClick line 96 ...:" + position);

                // Negative positions match no row in ListData and are ignored.
                if (position >= 0) {
                    MeetingDetails member = ListData.get(position);

                    System.out.println(" member.getName() : " + member.getMeeting_name());
                    meetingId = member.getId();


                    // At user level "0" this bare intent is started without a meeting id or any
                    // other extras.
                    Intent intent = new Intent(getContext(), MeetingsDataPage.class);
                    if (!userLevel.equals("0")) {
                        intent = new Intent(getContext(), MeetingsDataPage.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY); // not kept in the back stack

                        // Unit and zone go out empty; districtId holds the declared default or a
                        // setter's value, not the my_details district.
                        intent.putExtra("unitId", "");
                        intent.putExtra("zoneId", "");
                        intent.putExtra("districtId", districtId);
                        intent.putExtra("selectedTab", "0");
                        intent.putExtra("meetingId", meetingId);
                        intent.putExtra("home_tab_selected", home_tab_selected);
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

                System.out.println("onLongClick line 96 ...:" + position);

                // Level "1" users get no long-click action; for others the row's id is only stored
                // in meetingId.
                if (userLevel.equals("1")) {

                } else {
                    MeetingDetails member = ListData.get(position);

                    System.out.println(" member.getName() : " + member.getId());

                    meetingId = member.getId();

                }

            }

            @Override
            public void onRightSwipe(View view, final int position) {

                System.out.println("onRightSwipe line 102 ...:" + position);

                // Right swipe only logs the row's meeting name and left swipe only logs the
                // position.
                if (position >= 0) {
                    MeetingDetails contact = ListData.get(position);

                    System.out.println(" member.getName() : " + contact.getMeeting_name());
                }

            }

            @Override
            public void onLeftSwipe(View view, int position) {

                System.out.println("onLeftSwipe line 107 ...:" + position);
            }

        }));
    }

    /**
     * The filter goes to getMeetingDataList as text, "meeting_time_unix <" the current week's
     * first day.
     */
    private void fetchMeetingList(AdapterCommon adapter, List<MeetingDetails> wordListMember1, String level, String zoneId, String mandalId, String unitId) {

        System.out.println("fetchMeetingList memberId: " + memberId);

        // Starts empty, so when there is no member id or the query throws, the shown list is still
        // cleared below.
        ArrayList<MeetingDetails> wordListMember1_temp = new ArrayList<MeetingDetails>();
        Date d = new Date();

        // cal holds today's date, from which weekStartUnix computes the current week's start.
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // Past meetings: before the first day of the current week, by meeting time, so that
        // meetings of earlier years count too (week and month numbers carry no year).

        try {

            // Without a member id no query runs and the no-member text is set; the empty list then
            // makes it visible.
            if (!memberId.equals("")) {

                wordListMember1_temp = dbController.getMeetingDataList("", "", zoneId, mandalId, unitId, memberId, "", "", " and meeting_time_unix < " + CommonFunctions.weekStartUnix(cal));

            } else {

                no_members_error.setText("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d2a\u0d42\u0d7c\u0d23\u0d4d\u0d23\u0d2e\u0d3e\u0d2f\u0d3f \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32, \u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d7d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d41\u0d15\u0d7e \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32.\n\u0d0e\u0d7b\u0d4d\u0d31\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d0e\u0d28\u0d4d\u0d28 \u0d2a\u0d47\u0d1c\u0d4d \u0d31\u0d3f\u0d2b\u0d4d\u0d30\u0d37\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d24\u0d3f\u0d28\u0d41 \u0d36\u0d47\u0d37\u0d02 \u0d12\u0d28\u0d4d\u0d28\u0d4d \u0d15\u0d42\u0d1f\u0d3f \u0d36\u0d4d\u0d30\u0d2e\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.");

            }

            // With no rows the message is shown: the no-member text when memberId is empty,
            // otherwise it is replaced with the no-meetings text.
            if (wordListMember1_temp.size() > 0) {
                no_members_error.setVisibility(View.GONE);
            } else {
                no_members_error.setVisibility(View.VISIBLE);
                if (!memberId.equals(""))
                    no_members_error.setText("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e\u0d15\u0d4d\u0d15\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d41\u0d15\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d32\u0d4d\u0d32.");
                System.out.println("Meeting list size is zero : ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("fetchMeetingList: wordListMember1 size : " + wordListMember1_temp.size());
        // Clear and addAll keep the adapter's list instance; assigning a new list here would leave
        // the adapter showing the old one.
        wordListMember1.clear();
        wordListMember1.addAll(wordListMember1_temp);
        adapter.notifyDataSetChanged();
    }

    public String getDistrictId() {
        return districtId;
    }

    /**
     * Setters only affect the query if called before onCreateView, which reads these fields back
     * through the getters.
     */
    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

}
