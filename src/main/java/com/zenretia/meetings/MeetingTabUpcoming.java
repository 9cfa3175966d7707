/*
 * Shows the signed-in member's upcoming meetings as a list in a tab fragment. onCreateView reads
 * the single "my_details" row from the local database into fields. loadFields then wires a
 * RecyclerView to an AdapterCommon and fills its shared list through fetchMeetingList. That method
 * queries meetings from the start of the current week onwards and toggles an error label when
 * nothing is found. Tapping a row opens MeetingsDataPage for that meeting; long-press only records
 * the meeting id.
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

public class MeetingTabUpcoming extends Fragment {

    String mobile, user_level, user_sublevel, unit_id, district_id, zone_id,
            legal_flag, wing, institutions="",palli_fecilities="";
    TextView zonal_admin_name_recieved,
            exec_list_heading, pres_student, pres_youth, pres_women,
            send_time, no_members_error;

    private ActionBar toolbar;


    MyCommand myCommand;
    /**
     * Defaults used when no "my_details" row is read; userLevel is overwritten from the row, while
     * districtId, zoneId and unitId keep these values unless a setter changes them first.
     */
    String userId, url, districtId = "9", zoneId = "56", unitId = "441", userLevel = "1", home_tab_selected = "upcoming", id = "", meetingId = "", memberId = "", toolbarTittle = "Wisdom Guide";
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recycler_view_tabbed_meeting_upcoming;
    private List<MeetingDetails> meetingsList;
    private com.zenretia.AdapterCommon mAdapter_meetings;
    ProgressDialog progressDialog;
    /**
     * Holds the whole details row; it is also passed to the adapter, so it must be loaded before
     * loadFields runs.
     */
    JSONObject my_details = null,
            memberData = null;

    DBController dbController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meeting_tabbed_upcoming, container, false);
        // Reset every profile field before reading, so a missing row leaves "0" or empty values
        // rather than ones from an earlier view.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(getContext());

        try {
            // "1=1" matches any row, so whichever single row the controller returns is taken as
            // the current user.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                // Both level fields get the same value here; click handling reads userLevel and
                // long-press reads user_level.
                userLevel = user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
                // The member id comes from the "remarks" column; an empty value makes
                // fetchMeetingList skip the query and show a fixed message.
                memberId = my_details.getString("remarks");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("unit_id: " + unit_id);
        System.out.println("MeetingsList user_level: " + user_level);
        System.out.println("MeetingsList userId: " + userId);
        System.out.println("MeetingsList memberId: " + memberId);

        // These read the fields back through the getters, so values set by the setters before the
        // view is created reach the adapter and the query.
        districtId = getDistrictId();
        unitId = getUnitId();
        zoneId = getZoneId();
        userLevel = getUserLevel();

        loadFields(v);

        return v;
    }

    private void loadFields(View v) {

        no_members_error = (TextView) v.findViewById(R.id.no_members_error);
        recycler_view_tabbed_meeting_upcoming = (RecyclerView) v.findViewById(R.id.recycler_view_tabbed_meeting_upcoming);

        meetingsList = new ArrayList<>();
        // The adapter gets the same list instance that fetchMeetingList later refills, along with
        // the level and a "meetings_list" mode string.
        mAdapter_meetings = new com.zenretia.AdapterCommon(getContext(), my_details, userLevel, "meetings_list");
        mAdapter_meetings.setMeetingDetailsList(meetingsList);

        // Wiring comes before fetching so that the notifyDataSetChanged at the end of the fetch
        // reaches an attached adapter.
        loadMeetingList(mAdapter_meetings, recycler_view_tabbed_meeting_upcoming, meetingsList);
        fetchMeetingList(mAdapter_meetings, meetingsList, userLevel, districtId, zoneId, unitId);
    }

    private void loadMeetingList(com.zenretia.AdapterCommon mAdapter_meetings, RecyclerView recycler_view_tabbed, List<MeetingDetails> meetingsList) {

        recycler_view_tabbed.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_tabbed.setItemAnimator(new DefaultItemAnimator());
        recycler_view_tabbed.setAdapter(mAdapter_meetings);
        // Nested scrolling is turned off, so the list scrolls with the surrounding layout.
        recycler_view_tabbed.setNestedScrollingEnabled(false);
        recycler_view_tabbed.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recycler_view_tabbed, new com.zenretia.RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View v, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Negative positions, which mean no row under the touch, are ignored.
                if (position >= 0) {
                    MeetingDetails member = MeetingTabUpcoming.this.meetingsList.get(position);
                    System.out.println(" member.getName() : " + member.getMeeting_name());
                    meetingId = member.getId();
                    Intent getDetails = new Intent(getContext(), MeetingsDataPage.class);
                    // For any level other than "0" a fresh intent carries the meeting id, district
                    // and a fixed tab "0"; at level "0" the activity is started with no extras.
                    // FLAG_ACTIVITY_NO_HISTORY keeps the details page off the back stack once the
                    // user leaves it.
                    if (!userLevel.equals("0")) {
                        getDetails = new Intent(getContext(), MeetingsDataPage.class);
                        getDetails.setFlags(getDetails.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        getDetails.putExtra("unitId", "");
                        getDetails.putExtra("zoneId", "");
                        getDetails.putExtra("districtId", districtId);
                        getDetails.putExtra("selectedTab", "0");
                        getDetails.putExtra("meetingId", meetingId);
                        getDetails.putExtra("home_tab_selected", home_tab_selected);
                    }
                    startActivity(getDetails);
                }
            }

            @Override
            public void onLongClick(View v, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                // Level "1" users get no long-press action; for others the pressed meeting's id is
                // only stored in meetingId.
                if (user_level.equals("1")) {
                    return;
                }
                MeetingDetails meetings = MeetingTabUpcoming.this.meetingsList.get(position);
                System.out.println(" member.getName() : " + meetings.getId());

                meetingId = meetings.getId();

            }

            @Override
            public void onRightSwipe(View v, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                // Right swipe only looks up and logs the row; left swipe only logs.
                if (position >= 0) {
                    MeetingDetails member = MeetingTabUpcoming.this.meetingsList.get(position);
                    System.out.println(" member.getName() : " + member.getMeeting_name());
                }
            }

            @Override
            public void onLeftSwipe(View v, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }
        }));
    }

    /**
     * Parameters shadow the fields of the same names, so the query uses the values passed from
     * loadFields.
     */
    private void fetchMeetingList(com.zenretia.AdapterCommon mAdapter_meetings, List<MeetingDetails> meetingsList, String user_level, String districtId, String zoneId, String unitId) {

        System.out.println("fetchMeetingList memberId: " + memberId);
        // Starts empty, so if memberId is empty or the query throws, the list shown is cleared to
        // nothing.
        ArrayList<MeetingDetails> wordListMember1 = new ArrayList<MeetingDetails>();
        // This uses the device clock and default time zone, so the week follows the
        // device settings.
        Date date = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Upcoming meetings: from the first day of the current week onwards, by meeting time, so
        // that meetings in a later year count too (week and month numbers carry no year).
        try {
            // The id filter and the extra SQL condition both go to the controller; weekStartUnix
            // turns the calendar into the cutoff time, so meetings earlier this week still show.
            if (!memberId.equals(""))
                wordListMember1 = dbController.getMeetingDataList("", "", districtId, zoneId, unitId, memberId, "", "", " and meeting_time_unix >= " + CommonFunctions.weekStartUnix(cal));
            else {
                // With no member id the label gets a fixed message, and because the list stays
                // empty the block below makes it visible.
                no_members_error.setText("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d2a\u0d42\u0d7c\u0d23\u0d4d\u0d23\u0d2e\u0d3e\u0d2f\u0d3f \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32, \u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d7d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d41\u0d15\u0d7e \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32.\n\u0d0e\u0d7b\u0d4d\u0d31\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d0e\u0d28\u0d4d\u0d28 \u0d2a\u0d47\u0d1c\u0d4d \u0d31\u0d3f\u0d2b\u0d4d\u0d30\u0d37\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d24\u0d3f\u0d28\u0d41 \u0d36\u0d47\u0d37\u0d02 \u0d12\u0d28\u0d4d\u0d28\u0d4d \u0d15\u0d42\u0d1f\u0d3f \u0d36\u0d4d\u0d30\u0d2e\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.");
            }
            // Empty result shows the label; otherwise it is hidden so an earlier message does not
            // linger over a filled list.
            if (wordListMember1.size() <= 0) {
                no_members_error.setVisibility(View.VISIBLE);
                // Keep the membership-not-loaded message when there is no member id
                if (!memberId.equals(""))
                    no_members_error.setText("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e\u0d15\u0d4d\u0d15\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d41\u0d15\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d32\u0d4d\u0d32.");
                System.out.println("Meeting list size is zero : ");
            } else
                no_members_error.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchMeetingList: wordListMember1 size : " + wordListMember1.size());
        // The list is cleared and refilled in place, not replaced, so the adapter and the touch
        // handlers, which index into this same field, stay in step.
        meetingsList.clear();
        meetingsList.addAll(wordListMember1);

        // A full refresh is used because the whole contents change at once.
        mAdapter_meetings.notifyDataSetChanged();
    }

    /**
     * Returns the field's current value, which stays "9" unless setDistrictId was called.
     */
    public String getDistrictId() {
        return districtId;
    }

    /**
     * This takes effect only if called before onCreateView, which is when the query reads the ids.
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
