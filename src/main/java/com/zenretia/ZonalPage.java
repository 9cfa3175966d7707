/*
 * Shows the zone named by the caller's "zoneId" extra: its name and unit count from the local
 * zones table, the admin list for the signed-in user's wing, and the zone's units in a list whose
 * rows open Unitpage. onCreate first reads the my_details row into the user fields, because
 * loadAdminCards needs wing and the district-admin cards need user_level. loadRecyclerView creates
 * unitList and mAdapter, and fetchUnitsList only refills them, so the list must be built before
 * any reload. The first load is posted from onCreate, and swipe-to-refresh later runs
 * loadAdminCards and fetchUnitsList again.
 */
package com.zenretia;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zone page, the level between DistrictPage and Unitpage. It shows the zone name and unit count,
 * the zone admins of the user's own wing, and the zone's units; a unit opens its Unitpage. It uses
 * the district page's layout, with the district-only election and report cards hidden (a district
 * admin gets the zone's pre-election report card).
 */
public class ZonalPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    /**
     * The list instance handed to the adapter in loadRecyclerView; after that it is only cleared
     * and refilled, never replaced, so the adapter and the row click handler always index the same
     * rows.
     */
    private List<Unit> unitList;
    /**
     * Holds the latest read from the units table; its contents are copied into unitList and the
     * list itself is not kept by the adapter.
     */
    ArrayList<Unit> wordList;

    private AdapterCommon mAdapter;

    FloatingActionButton add_btn_district;
    CardView wisdomCard, youthCard, studentsCard, reports_card, pre_election_report_card, election_card,
            state_councilors_card;

    DBController dbController;
    /**
     * The signed-in user's row; it stays null if the read throws JSONException, and
     * loadRecyclerView hands it to the adapter as it is.
     */
    JSONObject my_details = null;
    private ActionBar toolbar;
    String toolbarTittle = "Wisdom Guide";

    TextView zoneNameText, unitCount, no_units_error, wisdomAdminList, youthAdminList, studentsAdminList,
            wisdomCardSpacing, youthCardSpacing;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * district_id, zone_id and unit_id describe the signed-in user, while zoneId is the zone being
     * shown, which can be a different zone.
     */
    String district_id, legal_flag, mobile, zone_id, unit_id, wing, user_level, user_sublevel, userId, zoneId;
    ImageView sync_status_wisdom, sync_status_youth, sync_status_student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The district page layout is reused here, so several views below keep their district
        // names.
        setContentView(R.layout.district_page);
        // A "zoneId" extra is required. Every lookup on this page uses this id, not the user's own
        // zone_id.
        zoneId = getIntent().getStringExtra("zoneId").toString();
        // These defaults hold when no user row is stored: level "0" keeps the district-admin cards
        // hidden, and an empty wing leaves all three wing cards shown with no admin list loaded.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // An empty row object means no user is stored, so the defaults above are kept.
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("user_level: " + user_level);
        System.out.println("zoneId: " + zoneId);

        toolbarTittle = "മണ്ഡലം പേജ്";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_zoneslist);
        wisdomCard = (CardView) findViewById(R.id.wisdomCard);
        youthCard = (CardView) findViewById(R.id.youthCard);
        studentsCard = (CardView) findViewById(R.id.studentsCard);
        wisdomCardSpacing = (TextView) findViewById(R.id.wisdomCardSpacing);
        youthCardSpacing = (TextView) findViewById(R.id.youthCardSpacing);
        // In the shared layout, districtNameText holds the zone name, zoneCount the unit count,
        // and no_zones_error the no-units message.
        zoneNameText = (TextView) findViewById(R.id.districtNameText);
        unitCount = (TextView) findViewById(R.id.zoneCount);
        wisdomAdminList = (TextView) findViewById(R.id.wisdomAdminList);
        youthAdminList = (TextView) findViewById(R.id.youthAdminList);
        studentsAdminList = (TextView) findViewById(R.id.studentsAdminList);
        sync_status_wisdom = (ImageView) findViewById(R.id.sync_status_wisdom);
        sync_status_youth = (ImageView) findViewById(R.id.sync_status_youth);
        sync_status_student = (ImageView) findViewById(R.id.sync_status_student);
        no_units_error = (TextView) findViewById(R.id.no_zones_error);
        no_units_error.setVisibility(View.GONE);

        // The district-only cards and the add button of the shared layout are not used here.
        pre_election_report_card = (CardView) findViewById(R.id.pre_election_report_card);
        election_card = (CardView) findViewById(R.id.election_card);
        reports_card = (CardView) findViewById(R.id.reports_card);
        state_councilors_card = (CardView) findViewById(R.id.state_councilors_card);
        pre_election_report_card.setVisibility(View.GONE);
        election_card.setVisibility(View.GONE);
        reports_card.setVisibility(View.GONE);
        state_councilors_card.setVisibility(View.GONE);
        // As DistrictPage opens the district report and committee for the state admin, this opens
        // the zone report (the level ZonePreElectionReport lets edit it), the zone committee and its
        // election attendance for the district admin.
        if (user_level.equals("2")) {
            pre_election_report_card.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.pre_election_report_heading)).setText("മണ്ഡലം പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട്");
            // All three targets get the shown zoneId under "zoneId", not the user's own zone_id.
            findViewById(R.id.load_pre_election_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), ZonePreElectionReport.class);
                    intent.putExtra("zoneId", zoneId);
                    startActivity(intent);
                }
            });
            election_card.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.election_card_heading)).setText("മണ്ഡലം ഇലക്ഷൻ");
            findViewById(R.id.election_exec).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), ExecutiveMembersZoneSummeryPage.class);
                    intent.putExtra("zoneId", zoneId);
                    startActivity(intent);
                }
            });
            findViewById(R.id.election_attendance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), ExecutiveMembersZoneAttendance.class);
                    intent.putExtra("zoneId", zoneId);
                    startActivity(intent);
                }
            });
        }
        add_btn_district = (FloatingActionButton) findViewById(R.id.add_btn_district);
        add_btn_district.hide();

        // Runs before the list is built, so the zone name, count and admin card show at once; it
        // depends on zoneId and wing, both set above.
        loadAdminCards();

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_district);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the first load until the layout is attached, so setRefreshing(true) can
        // take effect; the load runs on the UI thread within this same run, so the spinner is
        // switched off right after it.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         mSwipeRefreshLayout.setRefreshing(true);
                                         System.out.println("inside run ");
                                         loadRecyclerView();
                                         mSwipeRefreshLayout.setRefreshing(false);
                                     }
                                 }
        );

    }//onCreate

    /**
     * Units are read from the local table again; the Districts tab syncs them.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        loadAdminCards();
        // Depends on loadRecyclerView having created unitList and mAdapter; the posted first load
        // in onCreate does that.
        fetchUnitsList(zoneId);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadRecyclerView() {
        unitList = new ArrayList<>();
        // The adapter gets the user row, the level and the "units" mode, then the still empty list
        // that fetchUnitsList fills in place.
        mAdapter = new AdapterCommon(ZonalPage.this, my_details, user_level, "units");
        mAdapter.setUnitList(unitList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ZonalPage.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(ZonalPage.this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Filled after setAdapter, so notifyDataSetChanged reaches an adapter that is already
        // attached.
        fetchUnitsList(zoneId);

        // Only taps act: swipes are just logged and long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ..." + ":" + position);
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ..." + ":" + position);
            }

            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ..." + ":" + position);

                // A negative position is skipped; only a position of zero or more indexes
                // unitList.
                if (position >= 0) {

                    Unit unit = unitList.get(position);
                    System.out.println(" unit.getName() : " + unit.getName());

                    Intent intent;
                    intent = new Intent(getApplicationContext(), Unitpage.class);
                    // Unitpage receives only the unit id, under "unitId".
                    intent.putExtra("unitId", unit.getId());
                    startActivity(intent);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Only the card for the user's own wing stays visible, and only its admin list is read. If
     * wing is not "1", "2" or "3", all three cards stay shown with no list loaded.
     */
    private void loadAdminCards() {
        // All sync markers are hidden on every call, refreshes included; loadAdminList shows one
        // again only when its admin list is still unsynced.
        sync_status_wisdom.setVisibility(View.GONE);
        sync_status_youth.setVisibility(View.GONE);
        sync_status_student.setVisibility(View.GONE);

        try {
            // sqlEscapeString quotes zoneId, so "12" becomes '12' in the where clause. If no row
            // is found or a column is missing, getString throws and the name and count keep their
            // previous text.
            JSONObject zoneObj = dbController.getTableDataSingleRow("zones", " id = " + android.database.DatabaseUtils.sqlEscapeString(zoneId));
            zoneNameText.setText(zoneObj.getString("name"));
            unitCount.setText(zoneObj.getString("units_count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each branch hides the other two cards and both spacers, then loads the admins of the one
        // wing left; wing "2", for example, leaves only youthCard and reads wing "2" admins.
        if (wing.equals("1")) {
            youthCard.setVisibility(View.GONE);
            studentsCard.setVisibility(View.GONE);
            wisdomCardSpacing.setVisibility(View.GONE);
            youthCardSpacing.setVisibility(View.GONE);
            loadAdminList("1", wisdomAdminList, sync_status_wisdom);
        } else if (wing.equals("2")) {
            wisdomCard.setVisibility(View.GONE);
            studentsCard.setVisibility(View.GONE);
            wisdomCardSpacing.setVisibility(View.GONE);
            youthCardSpacing.setVisibility(View.GONE);
            loadAdminList("2", youthAdminList, sync_status_youth);
        } else if (wing.equals("3")) {
            wisdomCard.setVisibility(View.GONE);
            youthCard.setVisibility(View.GONE);
            wisdomCardSpacing.setVisibility(View.GONE);
            youthCardSpacing.setVisibility(View.GONE);
            loadAdminList("3", studentsAdminList, sync_status_student);
        }
    }

    /**
     * Reads the admins of adminWing for the shown zone, with the fixed second argument "3". The
     * reply's adminList text is shown in red as a notice when empty, otherwise in the primary
     * colour; the marker appears only when syncStatus is exactly "N", and any other value leaves
     * it as loadAdminCards set it, hidden.
     */
    private void loadAdminList(String adminWing, TextView adminListText, ImageView syncStatusImage) {
        try {
            JSONObject adminList = dbController.getAdminList(adminWing, "3", zoneId);
            String syncStatusAdmin = adminList.getString("syncStatus");
            String adminListStr = adminList.getString("adminList");
            if (adminListStr.equals("")) {
                adminListText.setText("admin കളെ ഒന്നും ഇത് വരെ add ചെയ്തിട്ടില്ല.");
                adminListText.setTextColor(getResources().getColor(R.color.red));
            } else {
                adminListText.setText(adminListStr);
                adminListText.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            if (syncStatusAdmin.equals("N")) {
                syncStatusImage.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads units from the local table for the given zone. The empty message is shown when none
     * are stored.
     */
    private void fetchUnitsList(String zoneId) {
        System.out.println("zoneId : " + zoneId);
        // wordList is reset before the read, so if the read throws, unitList ends up empty and the
        // no-units message shows.
        wordList = new ArrayList<>();
        try {
            wordList = dbController.getUnitsListAsObjFromTable(zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter holds this same instance through setUnitList, so it is refilled in place.
        unitList.clear();
        unitList.addAll(wordList);
        mAdapter.notifyDataSetChanged();

        if (unitList.size() == 0) {
            no_units_error.setText("ശാഖകളെ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_units_error.setVisibility(View.VISIBLE);
        } else {
            no_units_error.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true still lets the menu show, and only Up is handled
        // below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up finishes this activity and returns to whatever started it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity, the same way Up does.
        finish();
    }
}
