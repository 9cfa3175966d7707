/*
 * Shows one meeting's details and keeps its local tables in step with the server. onCreate reads
 * the meeting and tab choice from the intent and the user's profile from the local database. It
 * fills the header from the stored meeting record: a period label, a status icon and instruction,
 * and a location or online link. It then builds a four-tab pager of MeetingFragment pages and
 * starts a POST that sends the last-modified time of five meetings tables and stores the rows that
 * come back. onRefresh repeats that download. Back and Up open MeetingTabbedMain with the user's
 * district, wing, level and home tab.
 */
package com.zenretia.meetings;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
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
import com.zenretia.Config;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingsDataPage  extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    CommonFunctions commonFunctions ;
    /**
     * Left null by the code shown; my_details holds the signed-in user's profile row once onCreate
     * has run.
     */
    JSONArray wordList;
    DBController dbController;
    MyCommand myCommand ;
    ProgressDialog progressDialog  ;
    JSONObject my_details = null;
    String app_version = "0.8.3";
    /**
     * Defaults for the profile fields are set in onCreate and replaced by the stored profile row
     * when one exists; mobile and these ids later go out with the sync request and the navigation
     * intents.
     */
    String mobile ,legal_flag ,district_id,zone_id,unit_id,wing,user_level,user_sublevel,userId,errorCode="";
    public ListView list;
    private AdapterCommon mAdapter_executive_unit;
    private List<UnitExecutiveMember> membersList;
    private RecyclerView recycler_view_meeting_participants;
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    private  TabLayout tabLayout;
    TextView textview;
    String url;
    /**
     * Defaults used only when the launching intent has no extras; with extras, each is replaced by
     * getStringExtra and becomes null if its key is absent.
     */
    String districtId = "1";
    String zoneId="";
    String unitId="";
    /**
     * Index of the tab to open, parsed with Integer.parseInt in setupViewPager, so it must be "0"
     * to "3" to match the four pages added there.
     */
    String selectedTab="0";
    String meetingId="1";
    String toolbarTittle = "Wisdom Guide";
    TextView meeting_name,meeting_status_text,meeting_period,meeting_date_text,meeting_location_text,meeting_location_heading,meeting_status_instruction ;
    ImageView meeting_status_image,meeting_url_image;
    LinearLayout meeting_link_lin;
    /**
     * Built fresh on each download and read later by getParams when Volley builds the request
     * body, so it has to be filled before the request is queued.
     */
    JSONArray userData ;
    Member member ;
    String home_tab_selected ;
    ArrayAdapter<String> adapter = null;
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetings_data_main);
        Intent intent = getIntent();
        // Extras are all-or-nothing here: a caller that passes any extra must pass selectedTab as
        // well, or setupViewPager parses null.
        if (intent.getExtras() != null) {
            zoneId = intent.getStringExtra("zoneId");
            districtId = intent.getStringExtra("districtId");
            unitId = intent.getStringExtra("unitId");
            meetingId = intent.getStringExtra("meetingId");
            selectedTab = intent.getStringExtra("selectedTab");
            home_tab_selected = intent.getStringExtra("home_tab_selected");
        }
        System.out.println("zoneId passed: " +zoneId);
        System.out.println("districtId: " +districtId);
        System.out.println("unitId passed: " +unitId);
        System.out.println("meetingId passed: " +meetingId);
        // Fallback profile values, kept when the stored row is empty or fails to read before a
        // field.
        userId ="";  legal_flag = "N"; mobile = "9000000000";
        district_id = "0";  zone_id ="0"; unit_id="0";  user_level = "0"; user_sublevel = "0"; wing ="";
        dbController = new DBController(MeetingsDataPage.this);
        try {
            my_details  =   dbController.getTableDataSingleRow("my_details","1=1");
            // An empty object means no profile row is stored, and the defaults above remain. If
            // one getString throws, the fields read before it keep their new values and the rest
            // keep the defaults.
            if(my_details.length() > 0) {
                userId = my_details.getString("userId");  legal_flag = my_details.getString("legal_flag"); mobile = my_details.getString("mobile");
                district_id   =  my_details.getString("district_id");   zone_id   =  my_details.getString("zone_id");    unit_id =  my_details.getString("unit_id");
                user_level =  my_details.getString("user_level") ;  user_sublevel =  my_details.getString("user_sublevel") ;  wing =  my_details.getString("wing") ;

            }
        } catch (JSONException e) { e.printStackTrace(); }
        System.out.println("unit_id: "+unit_id);
        // Config.logged_user_level is static, so every other screen that reads it sees this user's
        // level from this point on.
        Config.logged_user_level = user_level;  commonFunctions = new CommonFunctions(getApplicationContext());
        try {
            // Replaces the literal app_version with the installed versionName; the literal is kept
            // only if the package lookup fails. The value is sent with every table descriptor.
            app_version  =  getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbarCollapse);
        collapsingToolbarLayout.setTitle("Meeting Details");
        collapsingToolbarLayout.setTitleEnabled(false);
        getSupportActionBar().setTitle("Meeting Details");
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // mAdapter must exist before setupViewPager adds pages to it, and dbController must exist
        // before loadFields queries the meeting.
        mAdapter = new MyAdapter(this.getSupportFragmentManager());
        loadFields();
        setupViewPager();
        try {
            // The download starts after the header and tabs are built from local data, so the
            // screen first shows whatever is already stored.
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
    /**
     * Fills the header from the stored meeting whose id is meetingId. It expects at least one
     * matching row, since get(0) has no fallback, and only JSONException is caught.
     */
    private void loadFields(){
        meeting_name = (TextView) findViewById(R.id.meeting_name);
        meeting_status_image = (ImageView) findViewById(R.id.meeting_status_image);
        meeting_status_text = (TextView) findViewById(R.id.meeting_status_text);
        meeting_period = (TextView) findViewById(R.id.meeting_period);
        meeting_date_text = (TextView) findViewById(R.id.meeting_date_text);
        meeting_location_text = (TextView) findViewById(R.id.meeting_location_text);
        meeting_location_heading =  (TextView) findViewById(R.id.meeting_location_heading);
        meeting_status_instruction = (TextView) findViewById(R.id.meeting_status_instruction);
        meeting_link_lin = (LinearLayout) findViewById(R.id.meeting_link_lin);
        meeting_url_image = (ImageView) findViewById(R.id.meeting_url_image);
        try {
            MeetingDetails meetingDetails = dbController.getMeetingDataList(meetingId,"","","","","","","","").get(0);
            meeting_name.setText(meetingDetails.getMeeting_name());

            meeting_status_text.setText(meetingDetails.getStatus_desc());
            meeting_date_text.setText(meetingDetails.getMeeting_date());
            meeting_location_text.setText(meetingDetails.getMeeting_location());
            meeting_location_text.setText(meetingDetails.getMeeting_location());
            Calendar cal = new GregorianCalendar();
            cal.setTime(new Date());
            // WEEK_OF_YEAR follows the default locale's week rules; monthNumber is moved from
            // Calendar's 0-based month to 1 to 12 so it can be compared with the stored
            // meeting_month.
            int weekNumber = cal.get(Calendar.WEEK_OF_YEAR);
            int monthNumber = cal.get(Calendar.MONTH)+1;
            int dayNumber = cal.get(Calendar.DAY_OF_MONTH);
            int biweekNumber = 1;
            // Splits the month into halves: days 1 to 15 give 1 and days 16 onward give 2, so the
            // 16th gives 2.
            if(dayNumber > 15){
                biweekNumber = 2;
            }else{
                biweekNumber = 1;
            }
            String[] months = new String[]{"January", "February", "March", "April",
                    "May", "June", "July", "August", "September", "October",
                    "November", "December"};
            System.out.println("Week number:"+weekNumber);
            System.out.println("monthNumber:"+monthNumber);
            // HBI is the meeting date, or the stored period when no date is set; it is shown only
            // in the branch where a ready-made period text exists.
            String HBI  = meetingDetails.getMeeting_date();
            String meeting_period_text = "";
            if(!(HBI.equals(""))){
                HBI = meetingDetails.getMeeting_date();
            }else{
                HBI = meetingDetails.getMeeting_period();}
            // With no stored period text, the label is built from the frequency and the current
            // date; otherwise the stored text and HBI are shown as "text ( HBI )".
            if(meetingDetails.getMeeting_period_text().equals("")){
                if(!meetingDetails.getMeeting_frequency().equals("BM")){
                    // Monthly label: one prefix when meeting_month equals the current month,
                    // another when it is later and another when it is earlier, followed by the
                    // month name. For example, current month 3 and meeting_month "5" take the
                    // later branch and end with "( May )". Only the month number is compared, so
                    // current month 12 against meeting_month 1 takes the earlier branch.
                    if(meetingDetails.getMeeting_frequency().equals("M")){
                        // Month
                        if(monthNumber == Integer.parseInt(meetingDetails.getMeeting_month())) {
                            meeting_period_text += "ഈ ";
                        }else if(monthNumber < Integer.parseInt(meetingDetails.getMeeting_month())){
                            meeting_period_text += "അടുത്ത ";
                        }else if(monthNumber > Integer.parseInt(meetingDetails.getMeeting_month())){
                            meeting_period_text += "കഴിഞ്ഞ ";
                        }
                        // meeting_month is 1-based, hence the minus one to index months; any value
                        // outside 1 to 12 would throw ArrayIndexOutOfBoundsException.
                        meeting_period_text += "മാസത്തെ ( " + months[Integer.parseInt(meetingDetails.getMeeting_month()) - 1]+" )";
                        if(!meetingDetails.getMeeting_date().equals("")){

                        }else {

                        }
                    }else if(meetingDetails.getMeeting_frequency().equals("B")){
                        //Bi week frequency
                        if(biweekNumber == Integer.parseInt(meetingDetails.getMeeting_biweek())) {
                        }else if(biweekNumber < Integer.parseInt(meetingDetails.getMeeting_biweek())) {
                        }else if(biweekNumber > Integer.parseInt(meetingDetails.getMeeting_biweek())) {

                        }
                    }else if(meetingDetails.getMeeting_frequency().equals("W")) {
                        //Weekly
                        if(weekNumber == Integer.parseInt(meetingDetails.getMeeting_week())) {
                            meeting_period_text += "ഈ ആഴ്ച്ചത്തെ ";
                        }else if(weekNumber < Integer.parseInt(meetingDetails.getMeeting_week())) {
                            meeting_period_text += "അടുത്ത ആഴ്ച്ചത്തെ ";
                        }else  if(weekNumber > Integer.parseInt(meetingDetails.getMeeting_week())) {

                            if(weekNumber - Integer.parseInt(meetingDetails.getMeeting_week()) == 1){
                                meeting_period_text += "കഴിഞ്ഞ ആഴ്ച്ചത്തെ ";
                            }else {
                                meeting_period_text += (weekNumber - Integer.parseInt(meetingDetails.getMeeting_week())) +" ആഴ്ച്ച മുമ്പത്തെ ";
                            }
                        }
                        meeting_period_text += "("+meetingDetails.getMeeting_period()+")";
                        if(!meetingDetails.getMeeting_date().equals("")){

                        }else{

                        }
                    }

                }
                // Frequencies "BM" and "B", and any value not handled above, leave the label
                // empty.
                meeting_period.setText(meeting_period_text);
            }else {
                meeting_period.setText(meetingDetails.getMeeting_period_text() + " ( " + HBI + " )");
            }
            // Status codes "1" to "5" each set the icon, text colour and instruction; a code
            // outside that set leaves the layout defaults. At most one test can match, since each
            // compares with a different value.
            if(meetingDetails.getStatus().equals("1")) { System.out.println("Status is 1");
                meeting_status_image.setBackgroundResource(R.drawable.red_cross_big); meeting_status_text.setTextColor( getResources().getColor(R.color.red)); meeting_status_instruction.setText("മീറ്റിംഗ് വിവരങ്ങൾ നൽകി ഷെഡ്യൂൾ ചെയ്യുക."); }
            if(meetingDetails.getStatus().equals("2")) { System.out.println("Status is 2");
                meeting_status_image.setBackgroundResource(R.drawable.pending_orange); meeting_status_text.setTextColor( getResources().getColor(R.color.orange) ); meeting_status_instruction.setText("മീറ്റിങ്ങിൻറെ അജണ്ട/മിനുട്ട്സ്/അറ്റന്റൻസ് നൽകുക.");}
            if(meetingDetails.getStatus().equals("3")) { System.out.println("Status is 3");
                meeting_status_image.setBackgroundResource(R.drawable.red_cross_big); meeting_status_text.setTextColor(getResources().getColor(R.color.red) ); meeting_status_instruction.setText("");
            }
            if(meetingDetails.getStatus().equals("4")) { System.out.println("Status is 4");
                meeting_status_image.setBackgroundResource(R.drawable.green_tik_big); meeting_status_text.setTextColor( getResources().getColor(R.color.green1) ); meeting_status_instruction.setText("മീറ്റിങ്ങിൻറെ മിനുട്ട്സ്, അറ്റന്റൻസ് നൽകുക.");
            }
            if(meetingDetails.getStatus().equals("5")) { System.out.println("status is 5");
                meeting_status_image.setImageResource(R.drawable.green_tik_big);  meeting_status_text.setTextColor( getResources().getColor(R.color.green1) ); meeting_status_instruction.setText("മീറ്റിങ്ങിൻറെ മിനുട്ട്സ്, അറ്റന്റൻസ് നൽകിയിട്ടുണ്ട്.");
                meeting_status_instruction.setTextColor( getResources().getColor(R.color.green1) );
            }
            // Physical meetings show the location with a map-pin icon. Online meetings change the
            // heading and either mark the link as not given or show a clickable link whose icon
            // depends on the URL, and any other mode hides the icon.
            if(meetingDetails.getMeeting_mode().equals("Physical")) {
                meeting_location_text.setText(meetingDetails.getMeeting_location());
                meeting_url_image.setImageResource(R.drawable.location);  meeting_url_image.setVisibility(View.VISIBLE);
            }else if(meetingDetails.getMeeting_mode().equals("Online")) {
                meeting_location_heading.setText("Meeting Link");
                if(meetingDetails.getMeeting_url().equals("")){
                    meeting_url_image.setVisibility(View.GONE);
                    meeting_location_text.setText("നൽകിയിട്ടില്ല ");
                    meeting_location_text.setTextColor( getResources().getColor(R.color.red1));
                }else {
                    meeting_url_image.setVisibility(View.VISIBLE);
                    meeting_location_text.setText("Click Here");
                    meeting_location_text.setTextColor( getResources().getColor(R.color.green1));
                    // Any URL containing "meet.google" gets the Google Meet icon; every other
                    // non-empty URL gets the Zoom icon.
                    if(meetingDetails.getMeeting_url().contains("meet.google")){
                        meeting_url_image.setImageResource(R.drawable.google_meet_icon);
                    }else{
                        meeting_url_image.setImageResource(R.drawable.zoom_icon);
                    }
                    // Both the icon and the whole link row open the URL with ACTION_VIEW, so
                    // whichever app handles that URL receives it.
                    meeting_url_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println(" meeting_url_image Clicked");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(meetingDetails.getMeeting_url()));
                            startActivity(browserIntent);
                        }
                    });
                    meeting_link_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println(" meeting_link_lin Clicked");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(meetingDetails.getMeeting_url()));
                            startActivity(browserIntent);
                        }
                    });
                }
            }else{
                meeting_url_image.setVisibility(View.GONE);
            }
        } catch (JSONException e) {  e.printStackTrace();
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

    @Override
    public void onRefresh() {

        System.out.println("onRefresh " );
        try {
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds four MeetingFragment pages that differ only in their tab name; the add order fixes
     * their indexes 0 to 3, which selectedTab refers to.
     */
    private void setupViewPager() {
        MeetingFragment  f1=new MeetingFragment();
        f1.setTab("Details");
        f1.setMy_details(my_details);
        f1.setMeetingId(meetingId);
        f1.setDistrictId(districtId);
        MeetingFragment  f2=new MeetingFragment();
        f2.setTab("Participants");
        f2.setMy_details(my_details);
        f2.setMeetingId(meetingId);
        f2.setDistrictId(districtId);
        MeetingFragment  f3=new MeetingFragment();
        f3.setTab("Agenda");
        f3.setMy_details(my_details);
        f3.setMeetingId(meetingId);
        f3.setDistrictId(districtId);
        MeetingFragment  f4=new MeetingFragment();
        f4.setTab("Minutes");
        f4.setMy_details(my_details);
        f4.setMeetingId(meetingId);
        f4.setDistrictId(districtId);
        mAdapter.addFragment(f1, "Details");
        mAdapter.addFragment(f2, "Participants");
        mAdapter.addFragment(f3, "Agenda");
        mAdapter.addFragment(f4, "Minutes");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(mAdapter);

        // Connect the tab layout with the view pager. This will
        //   1. Update the tab layout when the view pager is swiped
        //   2. Update the view pager when a tab is selected
        //   3. Set the tab layout's tab names with the view pager's adapter's titles
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt gives null for an index past the last tab, so tab.select() needs selectedTab
        // within 0 to 3.
        int tabSelect = Integer.parseInt(selectedTab);
        TabLayout.Tab tab = tabLayout.getTabAt(tabSelect);
        tab.select();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " +hasCapture);

    }

    /**
     * Builds one table's entry for the sync request: the table name, the time of the local table's
     * last update from dbController, an empty limit and the app version.
     */
    private JSONObject getTableDetailsForDataFetch(String table) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        String lastMod =dbController.getLastTableUpdatedTime(table);
        jsonObj.put("table",  table);
        jsonObj.put("lastModTime", lastMod);
        jsonObj.put("limit","");jsonObj.put("app_version",app_version);
        return jsonObj;
    }
    /**
     * Sends the sync request and stores the reply. The dialog is modal and not cancelable, and
     * every path through both listeners dismisses it.
     */
    private   void getTableDataFromServer() throws JSONException {

        myCommand = new MyCommand<>(this);
        progressDialog=new ProgressDialog(MeetingsDataPage.this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); progressDialog.setMax(100);
        progressDialog.setProgress(0); progressDialog.show();
        // Reads the base address from the local parameters table; later assignments replace it
        // before the endpoint path is appended.
        url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url = "http://192.168.43.233/orgApi/apis/";
        url = "https://apis.meetings-service.example/";
        url = url + "meetings/getMeetingsTablesData.php";
        userData = new JSONArray();
        // Five descriptors in a fixed order, one per meetings table, each carrying that table's
        // own last-modified time.
        userData.put(getTableDetailsForDataFetch("meetings_details")); userData.put( getTableDetailsForDataFetch("meetings_schedule") );
        userData.put(getTableDetailsForDataFetch("meetings_participants")); userData.put( getTableDetailsForDataFetch("meetings_agenda") );
        userData.put(getTableDetailsForDataFetch("meetings_minutes"));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: "+response);
                JSONObject oneObject = null;
                try {
                    // A body that is not JSON ends the handler here after closing the dialog, with
                    // no message to the user.
                    oneObject = new JSONObject(response.toString());
                    System.out.println("total:"+1);
                    System.out.println("oneObject:"+oneObject);
                } catch (JSONException e) { e.printStackTrace();progressDialog.dismiss();return;
                }
                String success = "" ; try {
                    // The status flag sits in the first object of the "success" array; a missing
                    // key throws, which leads to the failure toast below.
                    success = oneObject.getJSONArray("success").getJSONObject(0).getString("success");
                    System.out.println("success: "+success);
                    DBController db = new DBController(getApplicationContext());
                    if(success.equals("1")){
                        System.out.println("Success Loading");
                        // Rows are written only when at least one of the five arrays is non-empty.
                        // When all are empty and success is "1", nothing is stored and no message
                        // is shown.
                        if((oneObject.getJSONArray("meetings_details").length()+oneObject.getJSONArray("meetings_schedule").length()+
                                oneObject.getJSONArray("meetings_participants").length()+ oneObject.getJSONArray("meetings_agenda").length() +
                                oneObject.getJSONArray("meetings_minutes").length())>0){
                            System.out.println("json: count greater than zero:");
                            // Each array is handed to the local table of the same name; a missing
                            // array throws JSONException and the tables after it are skipped.
                            db.insertTableDataFromServer("meetings_details", oneObject.getJSONArray("meetings_details") );
                            db.insertTableDataFromServer("meetings_schedule", oneObject.getJSONArray("meetings_schedule") );
                            db.insertTableDataFromServer("meetings_participants",oneObject.getJSONArray("meetings_participants") );
                            db.insertTableDataFromServer("meetings_agenda", oneObject.getJSONArray("meetings_agenda") );
                            db.insertTableDataFromServer("meetings_minutes", oneObject.getJSONArray("meetings_minutes") );
                            progressDialog.dismiss();
                            System.out.println("After Loading download_progress_bar");
                        }
                    }else{
                        // Any success value other than "1" only shows a toast and changes no local
                        // data.
                        System.out.println("Not Loaded"); Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e1) {
                    e1.printStackTrace(); Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ ലോഡ് ചെയ്യാനായില്ല", Toast.LENGTH_LONG).show();
                }progressDialog.dismiss();}
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the dialog before anything else, so a failed request never leaves the
                // screen blocked.
                progressDialog.dismiss();System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                // For a ServerError with a body, the bytes are decoded using the charset from the
                // response headers, falling back to UTF-8. Every error path still ends with the
                // same connection toast.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) { e1.printStackTrace();
                    } catch (JSONException e2) { e2.printStackTrace(); }
                }
                // getParams is called by Volley when it builds the POST body, so it sends whatever
                // userData, mobile and meetingId hold at that time.
                Toast.makeText(getApplicationContext(),"താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)",Toast.LENGTH_LONG).show();}}) {@Override
        protected Map<String,String> getParams() throws AuthFailureError {

            Map<String,String> params = new HashMap<String,String>();
            System.out.println("getTableDataFromServer userData:"+userData.toString());
            System.out.println("getTableDataFromServer mobile:"+mobile);
            System.out.println("getTableDataFromServer meetingId:"+meetingId);
            params.put("userData", userData.toString()); params.put("mobile", mobile); params.put("meetingId", meetingId);
            return params;
        }
        };
        // The timeout is 500000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request has to be added to myCommand before execute is called.
        myCommand.add(stringRequest); myCommand.execute();
    }
    /**
     * Up opens MeetingTabbedMain with empty unit and zone ids and the profile's district_id, not
     * the districtId from the intent. It also passes wing, user level and the home tab received at
     * launch.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home ) {
            Intent openHomePage = new Intent(getApplicationContext(), MeetingTabbedMain.class);
            // FLAG_ACTIVITY_NO_HISTORY keeps the opened MeetingTabbedMain off the back stack once
            // the user leaves it.
            openHomePage.setFlags(openHomePage.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);openHomePage.putExtra("unitId","");
            openHomePage.putExtra("zoneId", "");openHomePage.putExtra("districtId", district_id);
            openHomePage.putExtra("wing_selected", wing);
            openHomePage.putExtra("userLevel", user_level);
            openHomePage.putExtra("home_tab_selected", home_tab_selected); startActivity(openHomePage);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        Intent openHomePage = new Intent(getApplicationContext(), MeetingTabbedMain.class);
        openHomePage.setFlags(openHomePage.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);openHomePage.putExtra("unitId","");
        openHomePage.putExtra("zoneId", "");openHomePage.putExtra("districtId", district_id);
        openHomePage.putExtra("wing_selected", wing );
        openHomePage.putExtra("userLevel", user_level);
        openHomePage.putExtra("home_tab_selected", home_tab_selected); startActivity(openHomePage);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }



    /**
     * List page whose header shows its number and whose rows are the Cheeses.sCheeseStrings
     * entries; item clicks are only logged.
     */
    public static class ArrayListFragment extends ListFragment {
        int mNum;
        static ArrayListFragment newInstance(int num) {
            ArrayListFragment f = new ArrayListFragment();
            // Supply num input as an argument.
            Bundle args = new Bundle();
            // Stores num plus one, so position 0 is shown as "Fragment#1"; onCreate falls back to
            // 1 when no arguments are set.
            args.putInt("num", num + 1);
            f.setArguments(args);
            return f;
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mNum = (getArguments() != null) ? getArguments().getInt("num") : 1;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_pager_list, container, false);
            return v;
        }
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams
                    (AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            TextView tv = new TextView(getActivity());
            tv.setPadding(16, 16, 16, 16);
            tv.setText("Fragment#" + mNum);
            tv.setLayoutParams(lp);
            // The header is added before setListAdapter, which older ListView versions require.
            getListView().addHeaderView(tv);
            setListAdapter(new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, Cheeses.sCheeseStrings));
        }
        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            Log.i("FragmentList", "Item clicked: " + id);
        }
    }
    /**
     * Page adapter backed by two parallel lists, where index i pairs a fragment with its tab
     * title. Pages are added before the adapter is set on the pager, and getCount follows the list
     * size.
     */
    public static class MyAdapter extends FragmentStatePagerAdapter {
        private static final int NUM_ITEMS = 4;
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }
    /**
     * Same page and title pairing as MyAdapter, but built on FragmentPagerAdapter, which keeps
     * visited fragments in memory rather than saving their state and removing them.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter{
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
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
     * Created in onCreate before setupViewPager fills it with the four meeting pages.
     */
    private MyAdapter mAdapter;
}
