/*
 * Shows one meeting's details screen and keeps its data in step with the server. onCreate reads
 * the target meeting and location ids from the intent and the signed-in user's row from the local
 * database. It then fills the header from the locally stored meeting record and builds four tabbed
 * MeetingFragments that share the meeting id, district id and user row. Last, it posts a sync
 * request for five meeting tables. When the server reports success and sends any rows, they are
 * written locally and the tab pager is rebuilt with a fresh adapter. dbController must exist
 * before loadFields runs, and mAdapter before setupViewPager.
 */
package com.zenretia.meetings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.AdapterCommon;
import com.zenretia.Cheeses;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.Member;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.UnitExecutiveMember;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also acts as a SwipeRefreshLayout listener, so a refresh gesture reruns the same
 * server sync that onCreate starts.
 */
public class MeetingReportMeetingsDataPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MeetingReportMeetingsDataPage";
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle toggle;

    /**
     * These defaults stay only when the intent carries no extras at all. selectedTab is parsed as
     * a tab index in setupViewPager, so it must hold "0" to "3".
     */
    String districtId="1", zoneId="", unitId="", selectedTab="0";

    private RecyclerView recycler_view_meeting_participants;
    private AdapterCommon mAdapter_executive_unit;
    private List<UnitExecutiveMember> membersList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView executive_zone_name,zonal_admin_name_recieved,executive_list_status;

    CommonFunctions commonFunctions;
    DBController dbController;
    JSONObject my_details = null, memberData = null;
    JSONArray wordList, wordListData;
    String userId,exec_list_submitted="N",exec_list_resubmit_permission="N", exec_member_id="0", legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel,wing, district_council,state_council;
    Member member;
    CardView executive_unit_add_new_member;
    LinearLayout executive_save_lin;
    LinearLayout.LayoutParams layoutparams,layoutparamsLinear,layoutparamsText;
    EditText meeting_date, meeting_time, meeting_location, election_date, election_time, election_place;
    LinearLayout linear_add_executive, linear_submit_executive, election_details_filled, presiding_officers_view, presiding_officers_edit;
    CheckBox chkSign;
    AutoCompleteTextView pres_off_wisdom, pres_off_youth, pres_off_women, pres_off_students;
    TextView pres_wisdom, pres_youth, pres_women, pres_student;
    ImageView image_state_1, image_district_1, image_exec_wisdom_1, image_exec_wisdom_2, image_exec_youth_1, image_exec_youth_2, image_exec_women_1, image_exec_women_2, image_exec_students_1, image_exec_students_2;
    TextView text_state_1, text_district_1, text_exec_wisdom_1, text_exec_wisdom_2, text_exec_youth_1, text_exec_youth_2, text_exec_women_1, text_exec_women_2, text_exec_students_1, text_exec_students_2;
    View item_divider5, item_divider6;
    Animation animSlideDown, animSlideUp;
    TextView textview,filled_status_text;
    /**
     * The version name from the package manager replaces this value in onCreate. It is then sent
     * inside every table entry of the sync request.
     */
    String app_version = "1.6.9";
    String errorCode = "";

    public static final String PHOTO_FRAGMENT = "photo_fragment";
    public static final String POST_FRAGMENT = "post_fragment";

    private TabLayout tabLayout;
    String status = "";
    String status_desc = "";
    private ActionBar toolbar;
    String toolbarTittle = "Unit Portal";
    ImageView  meeting_url_image,meeting_status_image;
    LinearLayout meeting_link_lin;

    TextView meeting_name, meeting_status_text, meeting_period, meeting_date_text, meeting_location_text, meeting_location_heading,meeting_status_instruction;
    MyCommand<String> myCommand;
    ProgressDialog progressDialog;
    String url;
    JSONArray userData;
    /**
     * meetingId selects the local meeting record in loadFields and is sent as a request parameter.
     * meeting_level is only passed along in onBackPressed.
     */
    String meetingId="1", meeting_level="";
    TextView send_time;

    /**
     * The watcher below calls adapter.getFilter(), so adapter must be assigned before the watcher
     * gets any text change, or onTextChanged throws a NullPointerException.
     */
    ArrayAdapter<String> adapter = null;

    // Filters the adapter as the user types
    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };


    /**
     * The order of steps matters here: user row, version, toolbar, adapter, header fields, tabs,
     * then the network sync. Tabs and header first show whatever is cached locally, and the sync
     * then refreshes the tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.meetings_data_main);
        Intent myIntent = getIntent();

        // When extras exist, each getStringExtra returns null for a key the sender did not set. So
        // a missing selectedTab makes Integer.parseInt throw in setupViewPager.
        if(myIntent.getExtras() != null) {
            zoneId = myIntent.getStringExtra("zoneId");
            districtId = myIntent.getStringExtra("districtId");
            unitId = myIntent.getStringExtra("unitId");
            meetingId = myIntent.getStringExtra("meetingId");
            meeting_level = myIntent.getStringExtra("meeting_level");
            selectedTab = myIntent.getStringExtra("selectedTab");
        }

        System.out.println("zoneId passed: "+zoneId);
        System.out.println("districtId: "+districtId);
        System.out.println("unitId passed: "+unitId);
        System.out.println("meetingId passed: "+meetingId);

        // These fallback identity values are used when my_details has no row. mobile in particular
        // is still sent with the sync request.
        userId = "";
        legal_flag = "N";
        mobile  = "9000000000";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        dbController = new DBController(this);
        try {
            // getString throws JSONException on the first absent key. Fields read before that key
            // keep their new values, and the rest keep the defaults set above.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if(my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag =  my_details.getString("legal_flag");
                mobile =  my_details.getString("mobile");
                district_id =  my_details.getString("district_id");
                zone_id =  my_details.getString("zone_id");
                unit_id =  my_details.getString("unit_id");
                user_level =  my_details.getString("user_level");
                user_sublevel =  my_details.getString("user_sublevel");
                wing =  my_details.getString("wing");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("unit_id: "+unit_id);

        commonFunctions = new CommonFunctions(getApplicationContext());

        try {
            // Asking for the app's own package name should always resolve. The catch only keeps
            // the hard-coded version on failure.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CollapsingToolbarLayout collapseToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbarCollapse);
        collapseToolbar.setTitle("Meeting Details");
        // The collapsing title is switched off so that only the action bar title is shown.
        collapseToolbar.setTitleEnabled(false);
        getSupportActionBar().setTitle("Meeting Details");

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // mAdapter has to exist before setupViewPager, which appends the four fragments to it.
        mAdapter = new MyAdapter(getSupportFragmentManager());

        loadFields();
        setupViewPager();
        try {
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the header views from the locally stored meeting record for meetingId. It sets the
     * name, status, date, period label, status colour and instruction, and either the location or
     * an online meeting link. Only JSONException is caught, so a runtime failure in parsing or
     * indexing is not handled here.
     */
    private void loadFields(){
        meeting_name          = (TextView) findViewById(R.id.meeting_name);
        meeting_status_image  = (ImageView) findViewById(R.id.meeting_status_image);
        meeting_status_text = (TextView) findViewById(R.id.meeting_status_text);
        meeting_period        = (TextView) findViewById(R.id.meeting_period);
        meeting_date_text     = (TextView) findViewById(R.id.meeting_date_text);
        meeting_location_text = (TextView) findViewById(R.id.meeting_location_text);
        meeting_location_heading = (TextView) findViewById(R.id.meeting_location_heading);
        meeting_status_instruction = (TextView) findViewById(R.id.meeting_status_instruction);

        meeting_link_lin      = (LinearLayout) findViewById(R.id.meeting_link_lin);
        meeting_url_image     = (ImageView) findViewById(R.id.meeting_url_image);


        try {
            // An empty result makes get(0) throw IndexOutOfBoundsException, which the
            // JSONException catch does not handle.
            ArrayList<MeetingDetails> meetingNames = dbController.getMeetingDataList(meetingId, "",  "", "", "", "", "","","");

            MeetingDetails meetingDetails = meetingNames.get(0);
            meeting_name.setText(meetingDetails.getMeeting_name());
            meeting_status_text.setText(meetingDetails.getStatus_desc());
            meeting_date_text.setText(meetingDetails.getMeeting_date());
            meeting_location_text.setText(meetingDetails.getMeeting_location());
            meeting_location_text.setText(meetingDetails.getMeeting_location());

            // monthNames is indexed by meeting_month minus one, so the stored month must be 1 to
            // 12.
            String[] monthNames = {
                    "January",
                    "February",
                    "March",
                    "April",
                    "May",
                    "June",
                    "July",
                    "August",
                    "September",
                    "October",
                    "November",
                    "December",
            };


            // Getting Calendar instance
            Calendar c = new GregorianCalendar();
            // Setting time to current date
            c.setTime(new Date()); //Setting time to a Date object
            // These are the current date parts used to compare against the meeting's own period.
            // For example, on day 16 of a month biweekNumber becomes 2, and on day 15 it becomes
            // 1.
            int monthNumber = 0, biweekNumber = 0, weekNumber = 0, dayOfMonth = 0;

            // Fetching week number
            weekNumber = c.get(Calendar.WEEK_OF_YEAR);
            // Fetching month number
            monthNumber = c.get(Calendar.MONTH) + 1; // as it starts with zero
            // Fetching the day of the month
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            if (dayOfMonth > 15) {
                biweekNumber = 2;
            } else {
                biweekNumber = 1;
            }

            System.out.println("Week number:" + weekNumber);
            System.out.println("monthNumber:" + monthNumber);

            String meeting_period_text = "";

            // Uses the meeting date if one is set and otherwise the stored period. This value is
            // used only when a period text exists, in the else branch further down.
            if(meetingDetails.getMeeting_date().equals("")) {
                meeting_period_text = meetingDetails.getMeeting_period();
            } else {
                meeting_period_text = meetingDetails.getMeeting_date();;
            }


            // With no stored period text, a label is built from the meeting frequency. For M and W
            // it compares the current period with the meeting's to choose a prefix. A frequency
            // outside BM, M, B and W leaves the label empty.
            if(meetingDetails.getMeeting_period_text().equals("")) {
                String meetingPeriod = "";
                if (meetingDetails.getMeeting_frequency().equals("BM")) {

                } else if (meetingDetails.getMeeting_frequency().equals("M")) {
                    // Month comparison example: the current month is 5 and the meeting month is 7.
                    // This takes the second branch, then the label gets "മാസത്തെ" and " ( July )"
                    // from monthNames[6]. A non-numeric month makes parseInt throw
                    // NumberFormatException.
                    if (monthNumber == Integer.parseInt(meetingDetails.getMeeting_month())) {
                        meetingPeriod += "ഈ ";
                    } else if (monthNumber < Integer.parseInt(meetingDetails.getMeeting_month())) {
                        meetingPeriod += "അടുത്ത ";
                    } else if (monthNumber > Integer.parseInt(meetingDetails.getMeeting_month())) {
                        meetingPeriod += "കഴിഞ്ഞ ";
                    }

                    meetingPeriod += "മാസത്തെ";

                    meetingPeriod += " ( " + monthNames[(Integer.parseInt(meetingDetails.getMeeting_month()) - 1)] + " )";

                    if (meetingDetails.getMeeting_date().equals("")) {
                    }

                } else if (meetingDetails.getMeeting_frequency().equals("B")) {
                    if (biweekNumber == Integer.parseInt(meetingDetails.getMeeting_biweek())) {
                        meetingPeriod += "";
                    } else if (biweekNumber < Integer.parseInt(meetingDetails.getMeeting_biweek())) {
                        meetingPeriod += "";
                    } else if (biweekNumber > Integer.parseInt(meetingDetails.getMeeting_biweek())) {
                        meetingPeriod += "";
                    }
                } else if (meetingDetails.getMeeting_frequency().equals("W")) {

                    // WEEK_OF_YEAR ignores the year. So a meeting in week 52 seen in week 1 takes
                    // the "next" branch, not the "past" one.
                    if (weekNumber == Integer.parseInt(meetingDetails.getMeeting_week())) {
                        meetingPeriod += "ഈ ആഴ്ച്ചത്തെ ";
                    } else if (weekNumber < Integer.parseInt(meetingDetails.getMeeting_week())) {
                        meetingPeriod += "അടുത്ത ആഴ്ച്ചത്തെ ";
                    } else if (weekNumber > Integer.parseInt(meetingDetails.getMeeting_week())) {
                        // A difference of exactly one week gets its own wording. Any larger gap
                        // writes the count. For example, current week 20 and meeting week 17 give
                        // w = 3, so the label starts "3 ആഴ്ച്ച മുമ്പത്തെ ".
                        if ((weekNumber - Integer.parseInt(meetingDetails.getMeeting_week())) == 1) {
                            meetingPeriod += "കഴിഞ്ഞ ആഴ്ച്ചത്തെ ";
                        } else {
                            int w = weekNumber - Integer.parseInt(meetingDetails.getMeeting_week());
                            meetingPeriod += "" + w + " ആഴ്ച്ച മുമ്പത്തെ ";
                        }
                    }

                    meetingDetails.getMeeting_week();
                    // The label always ends with the stored period in parentheses, whichever
                    // prefix was chosen.
                    meetingPeriod += "(" + meetingDetails.getMeeting_period() + ")";

                    if (meetingDetails.getMeeting_date().equals("")) {
                    }

                }

                meeting_period.setText(meetingPeriod);

            }else{
                // With a stored period text "X", a meeting date "D" gives "X ( D )". With no date,
                // the stored period takes D's place.
                meeting_period.setText(meetingDetails.getMeeting_period_text()+" ( "+ meeting_period_text + " )");

            }


            // Status codes "1" to "4" each set an icon, a text colour and an instruction. Any
            // other status leaves these views as the layout defines them.
            if(meetingDetails.getStatus().equals("1")){
                System.out.println("Status is 1");
                meeting_status_image.setBackgroundResource(R.drawable.red_cross_big);
                meeting_status_text.setTextColor(getResources().getColor(R.color.red));
                meeting_status_instruction.setText("മീറ്റിംഗ് വിവരങ്ങൾ നൽകി ഷെഡ്യൂൾ ചെയ്യുക.");
            }
            if(meetingDetails.getStatus().equals("2")){
                System.out.println("Status is 2");
                meeting_status_image.setBackgroundResource(R.drawable.pending_orange);
                meeting_status_text.setTextColor(getResources().getColor(R.color.orange));
                meeting_status_instruction.setText("മീറ്റിങ്ങിൻറെ അജണ്ട നൽകുക.");
            }
            if(meetingDetails.getStatus().equals("3")){
                System.out.println("Status is 3");
                meeting_status_image.setBackgroundResource(R.drawable.red_cross_big);
                meeting_status_text.setTextColor(getResources().getColor(R.color.red));
                meeting_status_instruction.setText("");
            }
            if(meetingDetails.getStatus().equals("4")){
                System.out.println("Status is 3");
                meeting_status_image.setBackgroundResource(R.drawable.green_tik_big);
                meeting_status_text.setTextColor(getResources().getColor(R.color.green1));
                meeting_status_instruction.setText("\u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d3f\u0d7b\u0d31\u0d46 \u0d2e\u0d3f\u0d28\u0d41\u0d1f\u0d4d\u0d38\u0d4d, \u0d05\u0d31\u0d4d\u0d31\u0d28\u0d4d\u0d31\u0d7b\u0d38\u0d4d \u0d28\u0d7d\u0d15\u0d41\u0d15.");
            }


            // Any mode other than exactly "Physical" is treated as online and shows a link instead
            // of a location.
            if(meetingDetails.getMeeting_mode().equals("Physical")){
                meeting_location_text.setText(meetingDetails.getMeeting_location());
            }else {
                meeting_location_heading.setText("Meeting Link");
                // An empty URL hides the icon and shows the red "not given" text, and no click
                // handler is attached.
                if (meetingDetails.getMeeting_url().equals("")) {
                    meeting_url_image.setVisibility(View.GONE);
                    meeting_location_text.setText("നൽകിയിട്ടില്ല ");
                    meeting_location_text.setTextColor(getResources().getColor(R.color.red1));
                } else {
                    meeting_url_image.setVisibility(View.VISIBLE);
                    meeting_location_text.setText("Click Here");
                    meeting_location_text.setTextColor(getResources().getColor(R.color.green1));

                    // The icon is chosen by substring. Any URL not containing "meet.google" gets
                    // the Zoom icon.
                    if(meetingDetails.getMeeting_url().contains("meet.google")){
                        meeting_url_image.setImageResource(R.drawable.google_meet_icon);
                    }else{
                        meeting_url_image.setImageResource(R.drawable.zoom_icon);
                    }
                    // The icon and the whole link row both open the same URL through ACTION_VIEW.
                    // If no app can handle the URI, startActivity throws
                    // ActivityNotFoundException.
                    meeting_url_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.out.println(" meeting_url_image Clicked");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(meetingDetails.getMeeting_url()));
                            startActivity(browserIntent);
                        }
                    });

                    meeting_link_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.out.println(" meeting_link_lin Clicked");

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(meetingDetails.getMeeting_url()));
                            startActivity(browserIntent);
                        }
                    });

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    /**
     * Reruns the full sync, which again shows the blocking dialog and rebuilds the tabs on a
     * successful, non-empty response.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates four new MeetingFragments that differ only in their tab name. They are added in the
     * order Details, Participants, Agenda, Minutes, so index 0 to 3 matches selectedTab. Each call
     * builds fresh fragments into the current mAdapter, so the caller must replace mAdapter first
     * when this runs again.
     */
    private void setupViewPager() {
            MeetingFragment f0 = new MeetingFragment();
            f0.setTab("Details");
            f0.setMy_details(my_details);
            f0.setMeetingId(meetingId);
            f0.setDistrictId(districtId);

            MeetingFragment f1 = new MeetingFragment();
            f1.setTab("Participants");
            f1.setMy_details(my_details);
            f1.setMeetingId(meetingId);
            f1.setDistrictId(districtId);


        MeetingFragment f2 = new MeetingFragment();
        f2.setTab("Agenda");
        f2.setMy_details(my_details);
        f2.setMeetingId(meetingId);
        f2.setDistrictId(districtId);


        MeetingFragment f3 = new MeetingFragment();
        f3.setTab("Minutes");
        f3.setMy_details(my_details);
        f3.setMeetingId(meetingId);
        f3.setDistrictId(districtId);


        mAdapter.addFragment(f0,"Details");
        mAdapter.addFragment(f1,"Participants");
        mAdapter.addFragment(f2,"Agenda");
        mAdapter.addFragment(f3,"Minutes");

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter((mAdapter));
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index outside 0 to 3, and calling select on it throws.
        // selectedTab is the same after a refresh, so the rebuilt pager reopens the same tab.
        tabLayout.getTabAt(Integer.parseInt(selectedTab)).select();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }


    /**
     * This pager adapter is backed by two parallel lists. getCount returns how many fragments were
     * added, and page titles are read from the title list at the same index. Being a state
     * adapter, it may destroy off-screen fragments and keep only their saved state.
     */
    public static class MyAdapter extends FragmentStatePagerAdapter {
        private static final int NUM_ITEMS = 4;
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public MyAdapter(FragmentManager fm)  {
            super(fm);
        }

        // Add Fragment to the list
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override public int getCount() { return mFragmentList.size(); }
        @Override public Fragment getItem(int position) { return mFragmentList.get(position); }
        @Override public CharSequence getPageTitle(int position) { return mFragmentTitleList.get(position); }
    }

    /**
     * Returning true with nothing inflated shows an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in onCreate closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), MeetingReportMeetingsList.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("unitId", unitId);
        intent.putExtra("zoneId", zoneId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("wing_selected", wing);
        intent.putExtra("userLevel", user_level);
        intent.putExtra("meeting_level", meeting_level);
        intent.putExtra("selectedTab", "0");
        // super.onBackPressed is not called, so finish alone closes the screen.
        finish();

    }

    // Builds the sync request entry for a local table
    private JSONObject getTableDetailsForDataFetch(String table) throws JSONException {
        JSONObject tableDetails = new JSONObject();
        String lastModTime = dbController.getLastTableUpdatedTime(table);
        tableDetails.put("table", table);
        tableDetails.put("lastModTime", lastModTime);
        tableDetails.put("limit", "");
        tableDetails.put("app_version", this.app_version);

        return tableDetails;
    }

    /**
     * Shows a blocking dialog, then builds the endpoint from the stored base URL. It posts the
     * five table entries with the user's mobile and meetingId, and handles the reply on Volley's
     * callbacks. Both the success and error paths dismiss the dialog, since it cannot be cancelled
     * by the user.
     */
    private void getTableDataFromServer() throws JSONException {
        myCommand= new MyCommand<>(this);
        progressDialog = new ProgressDialog(MeetingReportMeetingsDataPage.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        progressDialog.setCancelable(false);
        // This second setProgressStyle call replaces the horizontal style set above, so a spinner
        // is shown and the max and progress values have no visible bar.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The base URL comes from the parameters table row named URL. The endpoint path is
        // appended directly, so the stored value must end with a slash.
        url  = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        //url = "http://203.0.113.10/orgapp/apis/";
        //url = "http://apis.example/";
        url = url+"meetings/getMeetingsTablesData.php";

        // The five entries are always sent in this fixed order, one per local meeting table.
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch("meetings_details"));
        userData.put(getTableDetailsForDataFetch("meetings_schedule"));
        userData.put(getTableDetailsForDataFetch("meetings_participants"));
        userData.put(getTableDetailsForDataFetch("meetings_agenda"));
        userData.put(getTableDetailsForDataFetch("meetings_minutes"));


        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getTableDataFromServer response: "+response);

                        JSONObject jsonObject;
                        int total=1;
                        try {
                            // A body that is not a JSON object closes the dialog and returns
                            // without any message to the user.
                            jsonObject = new JSONObject(response);
                            System.out.println("total:"+total);
                            System.out.println("oneObject:"+jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return ;

                        }

                        try {
                            // The reply must contain "success" as an array whose first object has
                            // a "success" string. For example, {"success":[{"success":"1"}], ...}
                            // counts as success.
                            String success_status =  jsonObject.getJSONArray("success").getJSONObject(0).getString("success");
                            System.out.println("success: "+success_status);
                            // This local DBController shadows the field and is bound to the
                            // application context, not the activity.
                            DBController dbController= new DBController(getApplicationContext());

                            if(success_status.equals("1") ){
                                System.out.println("Success Loading");
                                // The five tables are written only when their combined row count
                                // is above zero. For example, lengths 0, 0, 2, 0, 0 sum to 2, so
                                // all five arrays are passed on, empty ones included. If any of
                                // the five keys is absent, getJSONArray throws and the failure
                                // toast is shown.
                                if(jsonObject.getJSONArray("meetings_details").length()+jsonObject.getJSONArray("meetings_schedule").length()+jsonObject.getJSONArray("meetings_participants").length()+jsonObject.getJSONArray("meetings_agenda").length()+jsonObject.getJSONArray("meetings_minutes").length() > 0){
                                    System.out.println("json: count greater than zero:");
                                    dbController.insertTableDataFromServer("meetings_details", jsonObject.getJSONArray("meetings_details"));
                                    dbController.insertTableDataFromServer("meetings_schedule", jsonObject.getJSONArray("meetings_schedule"));
                                    dbController.insertTableDataFromServer("meetings_participants", jsonObject.getJSONArray("meetings_participants"));
                                    dbController.insertTableDataFromServer("meetings_agenda", jsonObject.getJSONArray("meetings_agenda"));
                                    dbController.insertTableDataFromServer("meetings_minutes", jsonObject.getJSONArray("meetings_minutes"));

                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");
                                    // A new adapter is needed because setupViewPager appends to
                                    // mAdapter. Reusing the old one would leave eight tabs instead
                                    // of four.
                                    mAdapter = new MyAdapter(getSupportFragmentManager());
                                    setupViewPager();
                                }
                            }else{//Not Success
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();

                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Failed to load meeting data", Toast.LENGTH_LONG).show();
                        }

                        // Every parsed reply reaches this dismiss, including the success branch
                        // that has already dismissed the dialog once.
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For a server error with a body, the body is decoded with the charset
                        // from the response headers, falling back to UTF-8, and parsed as JSON.
                        // Decode or parse failures are only printed. The same network toast is
                        // shown for every error.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:" + res);

                                JSONObject obj = new JSONObject(res);

                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();

                    }
                }

        )
        {
            /** Request parameters */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer userData:"+userData.toString());
                System.out.println("getTableDataFromServer mobile:"+mobile);
                System.out.println("getTableDataFromServer meetingId:"+meetingId);
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                params.put("meetingId", meetingId);

                return params;
            }
        };

        // 500000 ms is the initial timeout per attempt. The default retry count and backoff
        // multiplier then apply on top of it.
        int socketTimeout = 500000;
        postRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(postRequest);
        myCommand.execute();
    }


    /**
     * Mirrors MyAdapter with the same parallel lists. As a FragmentPagerAdapter, it keeps each
     * fragment instance it creates instead of destroying off-screen ones.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * A list page that shows a "Fragment#n" header above the Cheeses.sCheeseStrings entries. n
     * comes from the arguments set in newInstance.
     */
    public static class ArrayListFragment extends ListFragment {

        int mNum;

        /**
         * Create a new instance, providing "num"
         * as an argument.
         */
        static ArrayListFragment newInstance(int num) {
            ArrayListFragment f = new ArrayListFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            // The stored number is one higher than the given index, so newInstance(0) shows
            // "Fragment#1".
            args.putInt("num", num+1);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the number defaults to 1, the same as newInstance(0).
            mNum = getArguments() != null ? getArguments().getInt("num") : 1;
        }

        /**
         * The Fragment's UI is a ListView.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_pager_list, container, false);
            return v;
        }

        /**
         * The header is added before setListAdapter because older ListView versions reject
         * addHeaderView once an adapter is set.
         */
        @Override public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ListView.LayoutParams.MATCH_PARENT,
                    ListView.LayoutParams.WRAP_CONTENT);

            TextView text = new TextView(getActivity());
            // setPadding takes raw pixels, so this 16 is not scaled for screen density.
            text.setPadding(16, 16, 16, 16);
            text.setText("Fragment#" + mNum);
            text.setLayoutParams(lp);
            getListView().addHeaderView(text);
            setListAdapter(new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, Cheeses.sCheeseStrings));
        }

        /**
         * Only logs the row id. The header view also occupies position 0 of this list.
         */
        @Override public void onListItemClick(ListView l, View v, int position, long id) {
            Log.i("FragmentList", "Item clicked: " + id);
        }

    }

    public ListView list;
    /**
     * Assigned in onCreate before the first setupViewPager, and replaced after each successful
     * non-empty sync.
     */
    private MyAdapter mAdapter;


}
