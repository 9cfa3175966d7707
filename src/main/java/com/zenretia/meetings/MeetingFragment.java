/*
 * Shows one tab of a single meeting, chosen by the tab string. "Details" fills a text view from
 * the first meetings row for meetingId, while "Participants", "Agenda" and any other value fill a
 * RecyclerView through AdapterCommon with participant, agenda or minutes rows read from the local
 * database. Tab, ids and my_details arrive through the setters, and onSaveInstanceState and
 * onCreate carry them across recreation. onCreateView wires the views and list objects once, then
 * calls loadTab. loadTab runs again on each pull to refresh, refilling the same list objects in
 * place and showing or hiding the empty-list message.
 */
package com.zenretia.meetings;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretia.AdapterCommon;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of the meeting pager of MeetingsDataPage and MeetingReportMeetingsDataPage: "Details",
 * "Participants", "Agenda" or "Minutes" of one meeting, read from the local meetings_* tables
 * that those pages sync. Pull to refresh reads the tables again.
 */
public class MeetingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    DBController dbController;
    /**
     * Starts as an empty object so the length() check in onCreateView works when no setter is
     * called; its user_level is read from here and passed to the adapter.
     */
    JSONObject my_details = new JSONObject();
    /**
     * Compared with equals in every branch, so case matters; any value other than "Details",
     * "Participants" or "Agenda" is handled as the minutes tab.
     */
    String tab = "Details";
    String meetingId = "";
    String districtId = "";
    /**
     * Stays "0" unless my_details holds a readable user_level when onCreateView runs.
     */
    String user_level = "0";

    TextView meeting_tab_details, no_meeting_items_error;
    RecyclerView recycler_view_meeting_tab;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterCommon mAdapter;
    /**
     * All three lists are created for any non-Details tab, but only the one matching tab is handed
     * to the adapter and refilled by loadTab.
     */
    private List<MeetingParticipant> meetingParticipantList;
    private List<MeetingsAgenda> meetingsAgendaList;
    private List<MeetingMinutes> meetingMinutesList;

    public MeetingFragment() {
        // Required empty public constructor
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setMy_details(JSONObject my_details) {
        this.my_details = my_details;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation; each getString falls back to the current
        // field value, so a missing key keeps the setter or default value.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getString("tab", tab);
            meetingId = savedInstanceState.getString("meetingId", meetingId);
            districtId = savedInstanceState.getString("districtId", districtId);
            try {
                // my_details travels as JSON text; if parsing fails the field keeps the empty
                // object it was built with.
                my_details = new JSONObject(savedInstanceState.getString("my_details", "{}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", tab);
        outState.putString("meetingId", meetingId);
        outState.putString("districtId", districtId);
        // Stored as text because onCreate rebuilds it with new JSONObject, which keeps the
        // setter-supplied details after the fragment is recreated.
        outState.putString("my_details", my_details.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meeting, container, false);

        // A non-empty my_details without "user_level" throws here; the exception is logged and
        // user_level stays "0".
        if (my_details.length() > 0) {
            try {
                user_level = my_details.getString("user_level");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println("MeetingFragment tab: " + tab + " meetingId: " + meetingId + " districtId: " + districtId);

        // A fresh DBController per view; loadTab, loadDetails and the two query helpers all read
        // through it.
        dbController = new DBController(getContext());

        meeting_tab_details = (TextView) rootView.findViewById(R.id.meeting_tab_details);
        no_meeting_items_error = (TextView) rootView.findViewById(R.id.no_meeting_items_error);
        // Hidden until a load finds no rows; loadTab and loadDetails set it again on every load.
        no_meeting_items_error.setVisibility(View.GONE);
        recycler_view_meeting_tab = (RecyclerView) rootView.findViewById(R.id.recycler_view_meeting_tab);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_meeting);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // For Details the adapter and lists are never created, which is why loadTab returns before
        // touching them on that tab.
        if (tab.equals("Details")) {
            recycler_view_meeting_tab.setVisibility(View.GONE);
        } else {
            meeting_tab_details.setVisibility(View.GONE);
            meetingParticipantList = new ArrayList<>();
            meetingsAgendaList = new ArrayList<>();
            meetingMinutesList = new ArrayList<>();
            // The adapter mode string matches the table the tab reads; the final else covers every
            // other tab value, as in loadTab.
            if (tab.equals("Participants")) {
                mAdapter = new AdapterCommon(getContext(), my_details, user_level, "meetings_participants");
                mAdapter.setMeetingParticipantList(meetingParticipantList);
            } else if (tab.equals("Agenda")) {
                mAdapter = new AdapterCommon(getContext(), my_details, user_level, "meetings_agenda");
                mAdapter.setMeetingsAgendaList(meetingsAgendaList);
            } else {
                mAdapter = new AdapterCommon(getContext(), my_details, user_level, "meetings_minutes");
                mAdapter.setMeetingMinutesList(meetingMinutesList);
            }
            recycler_view_meeting_tab.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_view_meeting_tab.setItemAnimator(new DefaultItemAnimator());
            recycler_view_meeting_tab.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            recycler_view_meeting_tab.setAdapter(mAdapter);
            recycler_view_meeting_tab.setNestedScrollingEnabled(false);
        }

        // The first fill reads only local tables, right after every view it touches has been
        // looked up.
        loadTab();
        return rootView;
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        loadTab();
        // loadTab reads the local database synchronously, so the spinner can be stopped as soon as
        // it returns.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadTab() {
        if (tab.equals("Details")) {
            loadDetails();
            return;
        }
        // Stays 0 if a JSONException is thrown, so a failed read shows the empty message.
        int count = 0;
        try {
            if (tab.equals("Participants")) {
                // meetingId is the only filter, passed third; the other arguments are empty
                // strings.
                ArrayList<MeetingParticipant> meetingParticipants = dbController.getMeetingParticipantsList("", "", meetingId, "", "", "", "");
                // The list is cleared and refilled rather than replaced, so the object passed to
                // setMeetingParticipantList in onCreateView is the one that holds the new rows.
                meetingParticipantList.clear();
                meetingParticipantList.addAll(meetingParticipants);
                count = meetingParticipantList.size();
            } else if (tab.equals("Agenda")) {
                meetingsAgendaList.clear();
                meetingsAgendaList.addAll(getMeetingsAgenda());
                count = meetingsAgendaList.size();
            } else {
                meetingMinutesList.clear();
                meetingMinutesList.addAll(getMeetingMinutes());
                count = meetingMinutesList.size();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called after the refill on every non-Details load, including after a caught exception.
        mAdapter.notifyDataSetChanged();

        if (count == 0) {
            no_meeting_items_error.setText("വിവരങ്ങൾ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_meeting_items_error.setVisibility(View.VISIBLE);
        } else {
            no_meeting_items_error.setVisibility(View.GONE);
        }
    }

    private void loadDetails() {
        try {
            // meetingId goes in the first argument; only the first returned row is shown.
            List<MeetingDetails> meetings = dbController.getMeetingDataList(meetingId, "", "", "", "", "", "", "", "");
            // An empty result also clears the text, so a refresh does not leave earlier details on
            // screen.
            if (meetings.size() == 0) {
                meeting_tab_details.setText("");
                no_meeting_items_error.setText("വിവരങ്ങൾ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
                no_meeting_items_error.setVisibility(View.VISIBLE);
                return;
            }
            MeetingDetails m = meetings.get(0);
            no_meeting_items_error.setVisibility(View.GONE);
            // The meeting name, a blank line, then one labelled line per field; a null getter
            // value is printed as the text "null" by string concatenation.
            meeting_tab_details.setText(m.getMeeting_name() + "\n\n"
                    + "സ്റ്റാറ്റസ്: " + m.getStatus_desc() + "\n"
                    + "വിഭാഗം: " + m.getWing_desc() + "\n"
                    + "കാലയളവ്: " + m.getMeeting_period() + "\n"
                    + "തീയതി: " + m.getMeeting_date() + "\n"
                    + "സമയം: " + m.getMeeting_time() + "\n"
                    + "രീതി: " + m.getMeeting_mode() + "\n"
                    + "സ്ഥലം: " + m.getMeeting_location() + "\n"
                    + "അധ്യക്ഷൻ: " + m.getChair() + "\n"
                    + "ചേർത്തത്: " + m.getAdded_by_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Agenda rows of this meeting, in srlNo order, columns in the order of the MeetingsAgenda
     * constructor.
     */
    private ArrayList<MeetingsAgenda> getMeetingsAgenda() {
        ArrayList<MeetingsAgenda> list = new ArrayList<>();
        SQLiteDatabase database = dbController.getReadableDatabase();
        // meetingId is bound to the ? placeholder; ifnull makes a NULL delFlag count as 'N', so a
        // row is hidden only when delFlag is exactly 'Y'.
        Cursor c = database.rawQuery("SELECT * FROM meetings_agenda WHERE meeting_id = ? AND ifnull(delFlag,'N') != 'Y' ORDER BY srlNo",
                new String[]{meetingId});
        while (c.moveToNext()) {
            // Each value is looked up by column name through s(), so only the constructor's
            // argument order matters, not the table's column order.
            list.add(new MeetingsAgenda(s(c, "id"), s(c, "meeting_id"), s(c, "modified_at"), s(c, "created_at"), s(c, "delFlag"),
                    s(c, "syncStatus"), s(c, "meeting_type"), s(c, "meeting_level"), s(c, "meeting_sublevel"), s(c, "district_id"),
                    s(c, "zone_id"), s(c, "unit_id"), s(c, "wing"), s(c, "wing_desc"), s(c, "meeting_name"), s(c, "meeting_name_mal"),
                    s(c, "srlNo"), s(c, "agenda_heading"), s(c, "agenda"), s(c, "agenda_owner_id"), s(c, "agenda_owner_name"),
                    s(c, "agenda_owner_mobile"), s(c, "agenda_type"), s(c, "agenda_edc"), s(c, "status"), s(c, "status_desc"),
                    s(c, "added_by"), s(c, "added_by_name"), s(c, "comments"), s(c, "remarks")));
        }
        // Closed after the loop; the returned list holds the strings already read, not the cursor.
        c.close();
        System.out.println("getMeetingsAgenda size: " + list.size());
        return list;
    }

    /**
     * Minutes rows of this meeting, in srlNo order, columns in the order of the MeetingMinutes
     * constructor.
     */
    private ArrayList<MeetingMinutes> getMeetingMinutes() {
        ArrayList<MeetingMinutes> list = new ArrayList<>();
        SQLiteDatabase database = dbController.getReadableDatabase();
        Cursor c = database.rawQuery("SELECT * FROM meetings_minutes WHERE meeting_id = ? AND ifnull(delFlag,'N') != 'Y' ORDER BY srlNo",
                new String[]{meetingId});
        while (c.moveToNext()) {
            list.add(new MeetingMinutes(s(c, "id"), s(c, "meeting_id"), s(c, "modified_at"), s(c, "created_at"), s(c, "delFlag"),
                    s(c, "syncStatus"), s(c, "meeting_type"), s(c, "meeting_level"), s(c, "meeting_sublevel"), s(c, "district_id"),
                    s(c, "zone_id"), s(c, "unit_id"), s(c, "wing"), s(c, "wing_desc"), s(c, "meeting_name"), s(c, "meeting_name_mal"),
                    s(c, "srlNo"), s(c, "minutes_heading"), s(c, "minutes"), s(c, "minutes_owner_id"), s(c, "minutes_owner_name"),
                    s(c, "minutes_owner_mobile"), s(c, "minutes_follower_id"), s(c, "minutes_follower_name"),
                    s(c, "minutes_follower_mobile"), s(c, "minutes_type"), s(c, "minutes_edc"), s(c, "status"), s(c, "status_desc"),
                    s(c, "added_by"), s(c, "added_by_name"), s(c, "comments"), s(c, "remarks")));
        }
        c.close();
        System.out.println("getMeetingMinutes size: " + list.size());
        return list;
    }

    /**
     * Looks the column up by name on each call; a SQL NULL value comes back as a null String.
     */
    private static String s(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }
}
