/*
 * Screen that loads the current user's details from the local my_details table into string fields
 * with defaults. It then sets up an action bar, a vertical RecyclerView bound through
 * AdapterCommon to an initially empty zoneList, and a prebuilt organiser dialog. onCreate runs
 * these steps in order: read the intent's memberId, read the stored row, configure the list, then
 * hide the wisdom card and build the dialog through loadEditOrganiserCards. Both the up arrow and
 * the back button end the activity with finish().
 */
package com.zenretia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenretia.bottomtab.PrimaryListPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberData extends AppCompatActivity {
    private List<Zone> zoneList;
    ArrayList<Zone> wordList;

    /**
     * onCreate sets defaults for these fields first and keeps them whenever the stored row is
     * empty or a key is missing.
     */
    String legal_flag;
    DBController dbController;
    /**
     * Null until onCreate reads the my_details row; the same object is then handed to
     * AdapterCommon.
     */
    JSONObject my_details = null;
    String userId;
    String wing;
    String mobile;
    String district_id;
    String zone_id;
    String unit_id;
    String user_level;
    String user_sublevel;
    String memberId;
    String toolbarTittle = "Wisdom Guide";

    private ActionBar toolbar;
    private RecyclerView recyclerView;
    private AdapterCommon mAdapter;
    AlertDialog alertDialog;
    ArrayAdapter<String> dataAdapter1;
    EditText districtName;
    Spinner wingSpinner;
    EditText organiserName;
    EditText organiserMobile;
    CardView wisdomCard;
    CardView youthCard;
    CardView studentsCard;
    TextView wisdomCardSpacing;
    TextView youthCardSpacing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_page);
        Intent intent = getIntent();
        // The launching Intent must carry a "memberId" string extra. getStringExtra returns null
        // when it is absent, and calling toString() on null throws a NullPointerException before
        // the screen is built.
        memberId = intent.getStringExtra("memberId").toString();
        System.out.println("memberId: "+memberId);
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        dbController = new DBController(MemberData.this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // Keys are read in a fixed order, and getString throws JSONException on a missing key,
            // so a partial row keeps whatever was read so far. For example, if "district_id" is
            // absent, userId, legal_flag and mobile come from the row, while district_id and every
            // later field keep their defaults of "0" or "". An empty row skips all reads.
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
        System.out.println("user_level: "+user_level);
        toolbar =  getSupportActionBar();
        toolbar.setTitle("Member Form");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_zoneslist);
        zoneList = new ArrayList<>();
        // The adapter receives my_details, the fixed arguments "1" and "secondary", and then the
        // zoneList reference, which starts empty.
        mAdapter = new AdapterCommon(MemberData.this, my_details,"1","secondary");
        mAdapter.setZoneList(zoneList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MemberData.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // With nested scrolling disabled, the RecyclerView stops dispatching its own nested scroll
        // events to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        fetchSecondaryListItems(null);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, final int position) {
                System.out.println("onLeftSwipe line 107 ...:"+ position);
            }
            @Override
            public void onRightSwipe(View view, final int position) {
                System.out.println("onRightSwipe line 102 ...:"+ position);

            }
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Only non-negative positions are looked up, so a touch that maps to no item, such
                // as -1, never reaches zoneList.get and cannot cause an IndexOutOfBoundsException
                // there.
                if (position >= 0) {
                    Zone district = zoneList.get(position);
                    System.out.println(" district.getName() : " + district.getName());
                }
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        wisdomCard = (CardView) findViewById(R.id.wisdomCard);
        youthCard = (CardView) findViewById(R.id.youthCard);
        studentsCard = (CardView) findViewById(R.id.studentsCard);
        wisdomCardSpacing = (TextView) findViewById(R.id.wisdomCardSpacing);
        youthCardSpacing = (TextView) findViewById(R.id.youthCardSpacing);

        // GONE removes the wisdom card and its spacer from layout so they take no space, while
        // youthCard and studentsCard keep their layout visibility.
        wisdomCard.setVisibility(View.GONE);
        wisdomCardSpacing.setVisibility(View.GONE);
        loadEditOrganiserCards();
    }

    /**
     * Inflates add_district into a dialog, binds its district, wing, organiser name and mobile
     * inputs to fields, and fills the wing spinner. The dialog is created and stored in
     * alertDialog but not shown here.
     */
    private void loadEditOrganiserCards() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.add_district, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        districtName = (EditText) promptsView.findViewById(R.id.district);
        wingSpinner = (Spinner) promptsView.findViewById(R.id.wing);
        organiserName = (EditText) promptsView.findViewById(R.id.organiserName);
        organiserMobile = (EditText) promptsView.findViewById(R.id.organiserMobile);
        // spinner data
        List<String> wingList = new ArrayList<String>();
        // The placeholder sits at index 0, so the real wings occupy spinner positions 1 to 3.
        wingList.add("Select Wing");
        wingList.add("Wisdom");
        wingList.add("Youth");
        wingList.add("Students");

        dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, wingList);
        dataAdapter1.setDropDownViewResource(R.layout.spinner_layout);
        wingSpinner.setAdapter(dataAdapter1);


        // With setCancelable(false), a back press or an outside touch does not close the dialog,
        // so only the buttons do. The SAVE listener has an empty body, so pressing it just
        // dismisses the dialog, which AlertDialog does by default for its buttons.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog = alertDialogBuilder.create();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no option items beyond
        // the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate, and pressing it closes this
        // screen just as back does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back ends the activity with finish() instead of calling super.onBackPressed().
        Intent i = new Intent(MemberData.this, PrimaryListPage.class);
        finish();
    }

    private void fetchSecondaryListItems(final JSONObject response) {
    }

}
