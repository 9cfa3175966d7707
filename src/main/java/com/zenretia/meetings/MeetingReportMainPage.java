/*
 * Drives a meeting-report screen. It reads the signed-in user's row from the local database,
 * fetches the meeting types from the server on start and on swipe-refresh, and lets the user pick
 * level, type, district, department, period and dates from list dialogs and date pickers. It then
 * posts those picks to a report endpoint and shows the returned text, which can be copied or
 * shared. The sel* fields are the shared state: popUpshow and the two date listeners write them,
 * and the Get Report check and both server calls read them. onCreate must load dbController and
 * my_details before loadFields, because loadFields uses both to build the district list.
 */
package com.zenretia.meetings;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.AdapterCommon;
import com.zenretia.AdminSpinner;
import com.zenretia.AdminSpinnerAdapter;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.Zone;
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen that both builds the report filter and shows the result; as the swipe layout's
 * refresh listener it re-runs the meeting-type fetch in onRefresh.
 */
public class MeetingReportMainPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Bound in loadFields; only fetchZonesList works with the zone list and its adapter.
     */
    private RecyclerView recyclerView;
    private List<Zone> zoneList;
    /**
     * Row read in onCreate and handed to the district lookup in loadFields; it stays null if the
     * read throws before assignment.
     */
    JSONObject my_details=null;
    private ActionBar toolbar;
    /**
     * Replaced with "Meeting Report" in onCreate before it reaches the action bar.
     */
    String toolbarTittle="Wisdom Guide";
    // Progress Dialog Object
    ProgressDialog progressDialog;
    CardView election_card,state_councilors_card,reports_card;
    ArrayList<Zone> wordList;
    ArrayAdapter<String> dataAdapter1;
    EditText adminName,adminMobile;
    EditText edit_adminName,edit_adminMobile;
    AlertDialog  alertDialog, alertDialogEdit;
    AdminSpinnerAdapter adminSpinnerAdapter;
    AdminSpinner selAdmin;
    Spinner admin_list,wingSpinner;
    /**
     * The user's own area, taken from the launching intent's extras; level 2 to 4 users are fixed
     * to these ids, and the clear button passes them on again.
     */
    String districtId,zoneId,unitId;
    private AdapterCommon mAdapter;
    CardView meetings_district;
    /**
     * Fallback kept only if the package lookup in onCreate fails; getTableDetailsForDataFetch
     * sends it to the server.
     */
    String app_version="1.5.4";

    FloatingActionButton add_btn_district;
    SwipeRefreshLayout mSwipeRefreshLayout;

    TextView meeting_level_text,meeting_sub_level_text,district_text,start_date_text,end_date_text,period_type_text,department_text,report_heading,report_text;
    LinearLayout meeting_level_lin, meeting_sub_level_lin,district_lin,start_date_lin,end_date_lin,period_type_lin,department_lin,get_report_lin,copy_report_lin,share_lin,pdf_lin,clear_fields_lin;
    ImageView department_image, meeting_level_image,meeting_sub_level_image,district_image,start_date_image,end_date_image,period_type_image;
    /**
     * Current filter choices; an empty string means "not chosen", which the Get Report check tests
     * for. Level, sub level, period, district and department hold ids, not names. The dates hold
     * day-month-year text with a numeric month.
     */
    String selMeetingLevel="",selMeetingSubLevel="",selDistrict="", selZoneId="", selUnitId="", selDepartment="", selStartDate="", selEndDate="",selPeriodType="";

    /**
     * userData is rebuilt by each request method and read again inside that request's getParams
     * when the body is built. The request sends whatever this field holds at that moment.
     */
    JSONArray userData,wordListData,tableRowData,tableInfo;
    /**
     * user_level and the other lower-case profile fields come from the database row and are sent
     * to the server. userLevel comes from the intent and only decides which pickers and level
     * names are shown.
     */
    String   mobile,legal_flag,zone_id,unit_id,user_level, userId,user_sublevel,wing,district_id,userLevel,url;
    /**
     * Last date picked from either picker; both listeners overwrite the same three fields.
     */
    int day,month,year;


    DBController dbController;
    MyCommand myCommand;
    DatePickerDialog dialog_calendar_sdate,dialog_calendar_edate;
    /**
     * Start-date picker callback: puts a readable date with a month abbreviation in the text view,
     * and a numeric date into selStartDate for the request.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener_sdate = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Shared with the end-date listener, so these hold whichever date was picked last.
            day = selectedDay;
            month = selectedMonth;
            year = selectedYear;

            CommonFunctions commonFunctions =new CommonFunctions(getApplicationContext());
            // DatePicker months are zero-based, so selectedMonth 2 shows "MAR" from monthNames.
            start_date_text.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(selectedDay)) + "-" +  monthNames[selectedMonth] + "-" + selectedYear);
            // The stored value adds one to the month, so the same pick sends 3 rather than 2.
            selStartDate  = commonFunctions.formatSrlNumTwoLetter(String.valueOf(selectedDay)) + "-" +  commonFunctions.formatSrlNumTwoLetter(String.valueOf(selectedMonth+1)) + "-" + selectedYear;
        }
    };
    /**
     * End-date callback, built the same way as the start one but writing end_date_text and
     * selEndDate.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener_edate = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            day = selectedDay;
            month = selectedMonth;
            year = selectedYear;

            CommonFunctions commonFunctions =new CommonFunctions(getApplicationContext());
            end_date_text.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(selectedDay)) + "-" +  monthNames[selectedMonth] + "-" + selectedYear);
            selEndDate  = commonFunctions.formatSrlNumTwoLetter(String.valueOf(selectedDay)) + "-" +  commonFunctions.formatSrlNumTwoLetter(String.valueOf(selectedMonth+1)) + "-" + selectedYear;
        }
    };
    /**
     * Indexed by the zero-based picker month: 0 gives JAN and 11 gives DEC.
     */
    String[] monthNames = new String[] {"JAN", "FEB", "MAR", "APR","MAY", "JUN", "JUL", "AUG", "SEP", "OCT","NOV", "DEC"};
    /**
     * Full level list; the picker shows the trimmed list from setMeetingLevelList instead.
     */
    String[] meetingLevelNameList = new String[] {"STATE","DISTRICT", "ZONAL","UNIT"};
    /**
     * Positions in this id list are not used for level picks, because popUpshow turns the chosen
     * name back into an id.
     */
    String[] meetingLevelIdList = new String[] {"1","2", "3", "4"};

    /**
     * Default meeting types, shown until getMeetingType replaces both arrays with the server's
     * list.
     */
    String[] meetingSubLevelNameList = new String[] {"SECRETARIAT","EXECUTIVE", "DEPARTMENTAL","GENERAL", "COUNCIL", "JOINT SECRETARIAT", "SPECIAL"};
    String[] meetingSubLevelIdList = new String[] {"1","2", "3", "4","5","6","7"};

    /**
     * Filled in loadFields with "ALL DISTRICT" and id "0" at index 0, then the database districts.
     */
    String[] districtNameList,districtIdList;
    /**
     * Names are matched to departmentIdList by position, so the two arrays must stay the same
     * length and order.
     */
    String[] departmentNameList = new String[] {"ഓർഗനൈസേഷൻ","റൂട്സ്","ഐ.ടി & മീഡിയ", "കമ്മ്യൂണിക്കേഷൻ","ക്യു.എച്ച്.എൽ.എസ്", "സി.ആർ.ഇ"};
    String[] departmentIdList = new String[] {"1","2", "3", "4","5","6"};

    /**
     * Full period list; getPeriodTypeNameList shows subsets, so picks are matched to ids by name
     * rather than by position.
     */
    String[] periodTypeNameList = new String[] {"All","Single Day", "Date Range","Last Week", "This Week", "Last Month", "This Month"};
    String[] periodTypeIdList = new String[] {"1","2", "3", "4","5","6","7"};

    /**
     * Set from the report response; copy and share read report_string, and report_period goes into
     * the heading.
     */
    public String report_string="",report_period="";


    /**
     * Runs the setup in order: intent extras, default profile values, the database row, app
     * version, toolbar, view wiring, and finally a meeting-type fetch posted to the swipe layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetings_report_main_page);

        Intent myIntent = getIntent(); // gets the previously created intent

        // The intent must carry userLevel, because loadFields and setMeetingLevelList call equals
        // on it.
        if (myIntent.getExtras() != null)
        {
            userLevel   = myIntent.getStringExtra("userLevel");
            districtId  = myIntent.getStringExtra("districtId");
            zoneId      = myIntent.getStringExtra("zoneId");
            unitId      = myIntent.getStringExtra("unitId");
        }
        System.out.println("userLevel passed: " +userLevel);
        System.out.println("districtId passed: " +districtId);
        System.out.println("zoneId passed: " +zoneId);

        // Defaults stay in place when my_details is empty or its read fails.
        userId      = "";
        legal_flag  = "N";
        mobile      = "";
        district_id = "0";
        zone_id     = "0";
        unit_id     = "0";
        user_level  = "0";
        user_sublevel  = "0";
        wing        = "";

        /* Code to get my details from My_details table begins */
        dbController    = new DBController(this);
        try {
            // The "1=1" filter matches any row; only one row is returned.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // Each getString throws if its key is missing, which skips the later fields: those
            // keep their defaults while earlier ones keep the values already read.
            if (my_details.length() > 0) {
                userId          = my_details.getString("userId");
                legal_flag      = my_details.getString("legal_flag");
                mobile          = my_details.getString("mobile");
                district_id     = my_details.getString("district_id");
                zone_id         = my_details.getString("zone_id");
                unit_id         = my_details.getString("unit_id");
                user_level      = my_details.getString("user_level");
                user_sublevel   = my_details.getString("user_sublevel");
                wing            = my_details.getString("wing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /* Code to get my details from My_details table ends */

        System.out.println("user_level: "+ user_level);

        // Fetch app version from default manifest package //
        try {
            // Replaces the fallback version with the installed package's versionName.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle="Meeting Report";
        // Assumes the theme supplies an action bar, since its result is used without a check.
        toolbar = getSupportActionBar ();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow the database reads above, because loadFields passes my_details to the
        // district lookup.
        loadFields();

        // SwipeRefreshLayout section starts //
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_district);
        // Pulling down calls this activity's onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // showing refresh animation before making http call
        mSwipeRefreshLayout.post(new Runnable() {
            // Posted so it runs after the layout is attached, which lets the refresh indicator
            // show.
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                System.out.println("inside run ");
                try {
                    // The JSONException can only come from building the request body inside this
                    // call.
                    getMeetingReportCriteriaFromServer();
                    mSwipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Also clears the indicator when building the request threw.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // SwipeRefreshLayout section ends //
    }

    /**
     * Repeats the meeting-type fetch with the current picks, replacing the sub-level lists on
     * success.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            getMeetingReportCriteriaFromServer();
            mSwipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, builds the district arrays, sets which pickers each level can see, and
     * attaches every click handler. It creates the two date dialogs last; they are only shown on
     * click, after this method has returned.
     */
    private void loadFields()
    {
        meetings_district = (CardView) findViewById(R.id.meetings_district);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_zoneslist);

        meeting_level_text = (TextView) findViewById(R.id.meeting_level_text);
        meeting_sub_level_text = (TextView) findViewById(R.id.meeting_sub_level_text);
        district_text = (TextView) findViewById(R.id.district_text);
        start_date_text = (TextView) findViewById(R.id.start_date_text);
        end_date_text = (TextView) findViewById(R.id.end_date_text);
        period_type_text = (TextView) findViewById(R.id.period_type_text);
        department_text = (TextView) findViewById(R.id.department_text);

        report_heading = (TextView) findViewById(R.id.report_heading);
        report_text = (TextView) findViewById(R.id.report_text);

        meeting_level_lin = (LinearLayout) findViewById(R.id.meeting_level_lin);
        meeting_sub_level_lin = (LinearLayout) findViewById(R.id.meeting_sub_level_lin);
        district_lin = (LinearLayout) findViewById(R.id.district_lin);
        start_date_lin = (LinearLayout) findViewById(R.id.start_date_lin);
        end_date_lin = (LinearLayout) findViewById(R.id.end_date_lin);
        period_type_lin = (LinearLayout) findViewById(R.id.period_type_lin);
        department_lin = (LinearLayout) findViewById(R.id.department_lin);
        get_report_lin = (LinearLayout) findViewById(R.id.get_report_lin);
        copy_report_lin = (LinearLayout) findViewById(R.id.copy_report_lin);
        share_lin = (LinearLayout) findViewById(R.id.share_lin);
        pdf_lin = (LinearLayout) findViewById(R.id.pdf_lin);
        clear_fields_lin = (LinearLayout) findViewById(R.id.clear_fields_lin);

        meeting_level_image = (ImageView) findViewById(R.id.meeting_level_image);
        meeting_sub_level_image = (ImageView) findViewById(R.id.meeting_sub_level_image);
        district_image = (ImageView) findViewById(R.id.district_image);
        start_date_image = (ImageView) findViewById(R.id.start_date_image);
        end_date_image = (ImageView) findViewById(R.id.end_date_image);
        period_type_image = (ImageView) findViewById(R.id.period_type_image);
        department_image = (ImageView) findViewById(R.id.department_image);


        // District List Section Starts //
        ArrayList<District> districtList = new ArrayList<>();
        String whereStr = "";
        try {
            districtList = dbController.getDistrictsListAsObjFromTable(whereStr, my_details);
            // Arrays are one longer than the list to make room for the "all" entry; for example, 3
            // districts give arrays of 4, with the database districts at indexes 1 to 3.
            districtNameList = new String[districtList.size()+1];
            districtIdList = new String[districtList.size()+1];
            System.out.println("district list size : " + districtList.size());
            districtNameList[0] = "ALL DISTRICT";
            districtIdList[0] = "0";
            for(int i=0;i<districtList.size();i++)
            {
                District dist=districtList.get(i);
                districtNameList[i+1]= dist.getName();
                districtIdList[i+1]= dist.getId();
                System.out.println("district: "+dist.getName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // show /hide districtList //
        if(userLevel.equals("1")) {
            district_lin.setVisibility(View.VISIBLE);
            // Listening to districtList LinearLayout Button
            district_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position in districtNameList matches districtIdList, so picking index 0 sets
                    // selDistrict to "0".
                    popUpshow("selDistrict", district_text,"ജില്ല",districtNameList,districtIdList);
                }
            });
        }
        else {
            // Level "3" also fixes the zone, and level "4" fixes both zone and unit. A level-2
            // user, for example, sends their district with empty zone and unit ids.
            selDistrict = districtId;
            district_lin.setVisibility(View.GONE);
            if(userLevel.equals("3") || userLevel.equals("4"))
                selZoneId = zoneId;
            if(userLevel.equals("4"))
                selUnitId = unitId;
        }
        // District List Section Ends //

        // Listening to Meetings Level LinearLayout Button
        meeting_level_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids passed here are ignored for this field, because popUpshow turns the
                // chosen name into an id instead.
                popUpshow("selMeetingLevel", meeting_level_text,"Meeting Body",setMeetingLevelList(),meetingLevelIdList);
            }
        });

        // Listening to Meetings Sub Level LinearLayout Button
        meeting_sub_level_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whichever sub-level arrays are current, so after a successful fetch these
                // are the server's types.
                popUpshow("selMeetingSubLevel", meeting_sub_level_text,"Meeting Type",meetingSubLevelNameList,meetingSubLevelIdList);
            }
        });


        // Listening to Department LinearLayout Button
        department_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row is visible only while sub level "3" is selected; see popUpshow.
                popUpshow("selDepartment", department_text,"Department",departmentNameList,departmentIdList);
            }
        });

        // Listening to periodType LinearLayout Button
        period_type_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list depends on the level and sub level already chosen, so those should be
                // picked first; otherwise only "All" is offered.
                popUpshow("selPeriodType",period_type_text, "Date Period",getPeriodTypeNameList(),periodTypeIdList);
            }
        });

        // Listening to clear_fields_lin LinearLayout Button
        clear_fields_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens this screen with the same extras to clear the selections
                Intent myIntent = new Intent(getApplicationContext(), MeetingReportMainPage.class);
                // NO_HISTORY keeps the new copy out of the back stack once the user leaves it;
                // finish drops the current one, and the fresh instance starts with empty picks and
                // fetches the meeting types again.
                myIntent.setFlags(myIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                myIntent.putExtra("userLevel",userLevel);
                myIntent.putExtra("districtId",districtId);
                myIntent.putExtra("zoneId",zoneId);
                myIntent.putExtra("unitId",unitId);
                startActivity(myIntent);
                finish();
            }
        });

        // Listening to get_report_lin LinearLayout Button
        get_report_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (level, then sub level, then dates), and only the first
                // failure is reported.
                if(selMeetingLevel.equals(""))
                    Toast.makeText(getApplicationContext(),"മീറ്റിംഗ് ബോഡി ഏതാണ് എന്ന് സെലക്ട് ചെയ്യുക",Toast.LENGTH_LONG).show();
                else if(selMeetingSubLevel.equals(""))
                    Toast.makeText(getApplicationContext(),"ഏതു  മീറ്റിംഗ് ആണെന്ന് സെലക്ട് ചെയ്യുക",Toast.LENGTH_LONG).show();
                else if(Integer.parseInt(selMeetingSubLevel)<=5 && (selPeriodType.equals("") || selPeriodType.equals("3")) && (selStartDate.equals("") || selEndDate.equals("")) )
                    Toast.makeText(getApplicationContext(),"മീറ്റിംഗ് പിരീഡ് അല്ലെങ്കിൽ തിയ്യതികൾ സെലക്ട് ചെയ്യുക",Toast.LENGTH_LONG).show();
                else
                    try {
                        // Only reached when every check passed; a JSONException here comes from
                        // building the request body.
                        getTableDataFromServer();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            }
        });
        // Listening to copy_report_lin LinearLayout Button
        copy_report_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies report_string as it stands: empty before any report, and with newlines
                // but still with its asterisks after a report, since only the displayed text drops
                // them.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label",report_string);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "മീറ്റിംഗ് റിപ്പോർട്ട് കോപ്പി ചെയ്തു.", Toast.LENGTH_LONG).show();
            }
        });


        // Listening to start_date_lin LinearLayout Button
        start_date_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is assigned near the end of loadFields, before any click can
                // arrive.
                dialog_calendar_sdate.show();
            }
        });

        // Listening to end_date_lin LinearLayout Button
        end_date_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_calendar_edate.show();
            }
        });

        // get date based on current date
        Calendar cal = Calendar.getInstance();
        int cur_year = cal.get(Calendar.YEAR);
        int cur_month = cal.get(Calendar.MONTH);
        int cur_day = cal.get(Calendar.DAY_OF_MONTH);
        dialog_calendar_sdate = new DatePickerDialog(this, datePickerListener_sdate, cur_year, cur_month, cur_day);
        dialog_calendar_edate = new DatePickerDialog(this, datePickerListener_edate, cur_year, cur_month, cur_day);

        // Listening to share_lin LinearLayout Button
        share_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turns "~" separators into newlines and stores the result; after a report load
                // this changes nothing, because the response handler already replaced them.
                report_string = report_string.replace("~","\n");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Sends only to one app package; if it is not installed, startActivity throws
                // ActivityNotFoundException, which the catch turns into a toast.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, report_string); // Simple text to share
                try
                {
                    startActivity(sendIntent);
                }
                catch(ActivityNotFoundException ex)
                {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();

                }
            }
        });

        // Listening to pdf_lin LinearLayout Button
        pdf_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(),"This Option is not working now",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the level names from the user's own level downwards. For example, userLevel "3"
     * gives ZONAL and UNIT. Any other value returns a four-slot array with no names set.
     */
    public String[] setMeetingLevelList()
    {
        String[] meetingLevel = new String[4];
        if (userLevel.equals("1"))  // State level
        {
            meetingLevel = new String[] {"STATE","DISTRICT", "ZONAL","UNIT"};
        }
        else if (userLevel.equals("2"))  // District level
        {
            meetingLevel = new String[]{"DISTRICT", "ZONAL", "UNIT"};
        }
        else if (userLevel.equals("3"))  // Zonal level
        {
            meetingLevel = new String[] {"ZONAL","UNIT"};
        }
        else if (userLevel.equals("4"))  // Unit level
        {
            meetingLevel = new String[] {"UNIT"};
        }
        return meetingLevel;
    }

    /**
     * Resizes both sub-level arrays to the server list and fills them by index. An entry missing
     * "id" or "name" is logged, and the unfilled slots at that index stay null.
     */
    public void getMeetingType(JSONArray meeting_type)
    {
        meetingSubLevelIdList = new String[meeting_type.length()];
        meetingSubLevelNameList = new String[meeting_type.length()];

        for (int i = 0; i < meeting_type.length(); i++) {
            try {
                JSONObject meetingTypeObj = meeting_type.getJSONObject(i);
                String id = meetingTypeObj.getString("id");
                String name = meetingTypeObj.getString("name");
                meetingSubLevelIdList[i] = id;
                meetingSubLevelNameList[i] = name;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a level name into its id, for example "ZONAL" into "3"; an unknown name gives "".
     */
    public String getSelMeetingLevelFromMeetingLevelString(String selMeetingLevel)
    {
        return  selMeetingLevel.equals("STATE") ? "1": selMeetingLevel.equals("DISTRICT") ? "2": selMeetingLevel.equals("ZONAL") ? "3": selMeetingLevel.equals("UNIT") ? "4" : "";
    }


    /**
     * Chooses the period options from the current picks, comparing both against ids. For example,
     * a secretariat meeting (sub level "1") at level "2" gets Date Range, Last Week and This Week.
     * An executive meeting (sub level "2") at level "3" gets the month options. Other pairs get
     * only "All".
     */
    public String [] getPeriodTypeNameList()
    {
        String[] periodTypeNameList = new String[] {"All"};
        if(selMeetingSubLevel.equals("1") &&  (selMeetingLevel.equals("1") || selMeetingLevel.equals("2") || selMeetingLevel.equals("3")) ) // Secretariat - State / District/ Zonal
            periodTypeNameList = new String[] {"Date Range","Last Week", "This Week"};
        else if( (selMeetingSubLevel.equals("1") &&  selMeetingLevel.equals("4")) || (selMeetingSubLevel.equals("2") && (selMeetingLevel.equals("2") || selMeetingLevel.equals("3"))))
            periodTypeNameList = new String[] {"Date Range","Last Month", "This Month"};
        return  periodTypeNameList;
    }

    /**
     * Turns a period name into its full-list id. "Last Week" gives "4" even when it sits at
     * position 1 of a subset, and "All" matches in any case.
     */
    public String getSelPeriodTypeFromPeriodTypeString(String selPeriodType)
    {
        return  selPeriodType.equalsIgnoreCase("ALL") ? "1": selPeriodType.equals("Single Day") ? "2": selPeriodType.equals("Date Range") ? "3": selPeriodType.equals("Last Week") ? "4": selPeriodType.equals("This Week") ? "5": selPeriodType.equals("Last Month") ? "6": selPeriodType.equals("This Month") ? "7" : "";
    }
    /**
     * Shows a list dialog and, on a pick, writes the upper-cased name in green bold into textView.
     * The field key then decides which sel* variable is set and whether the id comes from typesIds
     * by position or from the name.
     */
    private void popUpshow(final String field,final TextView textView, String title, final String[] types,final String[] typesIds){

        // Alert Dialog Section Starts //
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do something with the selection
                System.out.println("Selected Item: " + types[which]);
                textView.setText(types[which].toUpperCase());
                textView.setTextColor(getResources().getColor(R.color.green1));
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                // code to set value based on Text view
                if(field.equals("selMeetingLevel"))
                {
                    // Matched by name because the level list shown to the user may be trimmed and
                    // no longer line up with meetingLevelIdList.
                    selMeetingLevel = getSelMeetingLevelFromMeetingLevelString(types[which].toUpperCase());
                }
                else if(field.equals("selMeetingSubLevel")) {
                    // Showing the department row depends on this id; selDepartment keeps any
                    // earlier value when the row is hidden again.
                    selMeetingSubLevel = typesIds[which];
                    if(selMeetingSubLevel.equals("3")) // for departmental
                        department_lin.setVisibility(View.VISIBLE);
                        else
                        department_lin.setVisibility(View.GONE);
                }
                else if(field.equals("selDistrict"))
                    selDistrict = typesIds[which];
                else if(field.equals("selDepartment"))
                    selDepartment = typesIds[which];
                else if(field.equals("selPeriodType"))
                    selPeriodType = getSelPeriodTypeFromPeriodTypeString(types[which]);


                System.out.println("Selected selMeetingLevel: " + selMeetingLevel);
                System.out.println("Selected selMeetingSubLevel: " + selMeetingSubLevel);
                System.out.println("Selected selDistrict: " + selDistrict);



                // Closing the dialog after the pick.
                dialog.dismiss();
            }
        });
        // Returns at once; the pick is handled later in the listener above.
        builder.show();

        // Alert Dialog Section Ends //
    }

    /**
     * Builds a sync descriptor for one table. A fullLoad of "Y" sends an empty lastModTime; any
     * other value sends the table's stored last update time. Zone, unit and level are always sent
     * empty.
     */
    private JSONObject getTableDetailsForDataFetch(String fullLoad, String tableName) throws JSONException
    {
        JSONObject obj      = new JSONObject();
        String lastModTime  = "";

        lastModTime = dbController.getLastTableUpdatedTime(tableName);

        obj.put("table", tableName);
        obj.put("lastModTime", fullLoad.equals("Y") ? "" : lastModTime);
        obj.put("limit", "");
        obj.put("app_version", app_version);
        obj.put("districtId", districtId);
        obj.put("zoneId", "");
        obj.put("unitId", "");
        obj.put("meeting_level", "");

        return obj;
    }


    /**
     * Shows a blocking progress dialog and posts the user's profile with every filter pick to the
     * report endpoint. It renders the returned text, or the message for the error code. The dialog
     * is dismissed on every response and error path.
     */
    private void getTableDataFromServer() throws JSONException
    {
        myCommand = new MyCommand<Object>(MeetingReportMainPage.this);

        // Create progress dialog
        progressDialog = new ProgressDialog(this);
        // Set your progress dialog Title
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        // Set your progress dialog Message
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        // Overridden by the later setProgressStyle, so the dialog shows a spinner.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Show progress dialog will be false and not be cancelled
        // It will be cancelled from code properly
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        progressDialog.show();

        //getting local URL
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        // Assumes the stored base URL ends with a path separator, since the endpoint path is
        // appended directly.
        url += "meetings/getMeetingsReport.php";

        JSONObject userObject1 = new JSONObject();

        // Sends the profile level from the database, not the intent's userLevel.
        userObject1.put("userLevel", user_level);
        userObject1.put("wing", wing);
        userObject1.put("userId", userId);
        userObject1.put("mobile", mobile);
        userObject1.put("meetingLevel", selMeetingLevel);
        userObject1.put("meetingSubLevel", selMeetingSubLevel);

        userObject1.put("districtId", selDistrict);
        userObject1.put("department", selDepartment);
        userObject1.put("zoneId", selZoneId);
        userObject1.put("unitId", selUnitId);
        userObject1.put("startDate", selStartDate);
        userObject1.put("endDate", selEndDate);
        userObject1.put("periodType", selPeriodType);


        System.out.println("selMeetingLevel: "+ selMeetingLevel);
        System.out.println("selStartDate: "+ selStartDate);

        // The server receives the payload as a one-element JSON array.
        userData = new JSONArray();
        userData.put(userObject1);


        // Volley calls getParams below to send the fields as a form-encoded POST body.
        StringRequest getReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        System.out.println("getTableDataFromServer meeting response: " +  response);
                        try {
                            // Convert String to json object
                            JSONObject mainObject = new JSONObject(response);
                            System.out.println("total:"+1);
                            System.out.println("oneObject:"+mainObject);

                            try {
                                // Parsing JSON Objects...
                                String success = mainObject.getString("success");
                                String errorCode = mainObject.getString("errorCode");

                                // Both keys must be present even on failure; a missing key jumps
                                // to the inner catch, which shows the "could not be loaded" toast
                                // instead of the error message.
                                report_string = mainObject.getString("report_string");
                                report_period = mainObject.getString("report_period");

                                System.out.println("success: " + success);
                                System.out.println("report_string: " + report_string);

                                // Local instance used only for the error-code lookup; it shadows
                                // the field.
                                DBController dbController    = new DBController(getApplicationContext());

                                if(success.equals("1")) {
                                    System.out.println("Success Loading");
                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");
                                    // The heading repeats what the two picker text views show,
                                    // followed by the period from the server.
                                    report_heading.setText(meeting_level_text.getText().toString() + " " +meeting_sub_level_text.getText().toString() + " - "+report_period);
                                    report_heading.setTextColor(getResources().getColor(R.color.green1));
                                    // The stored text keeps its asterisks; only the displayed copy
                                    // drops them.
                                    report_string = report_string.replace("~","\n");
                                    report_text.setText(report_string.replace("*",""));
                                    report_text.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    System.out.println("Not Loaded");
                                    Toast.makeText(getApplicationContext(),"പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല",Toast.LENGTH_LONG).show();
                                    // Turns the server's error code into a message through the
                                    // local database.
                                    report_text.setText(dbController.getErrorMessageForErrorCodes(errorCode));
                                    report_text.setVisibility(View.VISIBLE);
                                }
                                System.out.println("after Data insertTableDataFromServer *************** ");
                            }catch (JSONException e) {
                                System.out.println("exception:  "+e.getMessage());
                                System.out.println("exception:  "+e.getStackTrace());
                                Toast.makeText(getApplicationContext(),"Report could not be loaded",Toast.LENGTH_LONG).show();
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after both success and failure, so the dialog never stays open
                        // after a response.
                        progressDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        progressDialog.dismiss();

                        // Reached for timeouts, lost connections and HTTP errors alike.
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse networkResponse = error.networkResponse;
                        String resp = null;
                        // A server error's body is decoded and parsed only to log it; the parsed
                        // object is not kept, and every error ends with the same connection toast.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                resp = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:" + resp);
                                new JSONObject(resp);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not a JSON
                                e2.printStackTrace();
                            }
                        }
                        // network timeout or no network connection //
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Two form fields: the JSON payload as text, and the mobile number again.
                HashMap<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer userData:" + userData.toString());

                params.put("userData", userData.toString());
                params.put("mobile", mobile);

                return params;
            }
        };

        // 500 × 1000 ms gives a 500-second timeout per attempt, with Volley's default retry count
        // and backoff.
        int socketTimeout = 500 * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getReq.setRetryPolicy(policy);
        // Queued through MyCommand, which takes this activity as its context.
        myCommand.add(getReq);
        myCommand.execute();

    }


    /**
     * Same payload and dialog handling as the report call, but posted to the criteria endpoint. On
     * success the returned meeting types replace the sub-level picker lists. It runs on first load
     * and on every refresh.
     */
    private void getMeetingReportCriteriaFromServer() throws JSONException
    {
        myCommand = new MyCommand<Object>(MeetingReportMainPage.this);

        // Create progress dialog
        progressDialog = new ProgressDialog(this);
        // Set your progress dialog Title
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        // Set your progress dialog Message
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Show progress dialog will be false and not be cancelled
        // It will be cancelled from code properly
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        progressDialog.show();

        //getting local URL
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url += "meetings/getMeetingsReportCriteriaParams.php";

        JSONObject userObject1 = new JSONObject();

        userObject1.put("userLevel", user_level);
        userObject1.put("wing", wing);
        userObject1.put("userId", userId);
        userObject1.put("mobile", mobile);
        userObject1.put("meetingLevel", selMeetingLevel);
        userObject1.put("meetingSubLevel", selMeetingSubLevel);

        userObject1.put("districtId", selDistrict);
        userObject1.put("department", selDepartment);
        userObject1.put("zoneId", selZoneId);
        userObject1.put("unitId", selUnitId);
        userObject1.put("startDate", selStartDate);
        userObject1.put("endDate", selEndDate);
        userObject1.put("periodType", selPeriodType);


        System.out.println("selMeetingLevel: "+ selMeetingLevel);
        System.out.println("selStartDate: "+ selStartDate);

        userData = new JSONArray();
        userData.put(userObject1);


        StringRequest getReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        System.out.println("getMeetingReportCriteriaFromServer meeting response: " +  response);
                        try {
                            // Convert String to json object
                            JSONObject mainObject = new JSONObject(response);
                            System.out.println("total:"+1);
                            System.out.println("oneObject:"+mainObject);

                            try {
                                // Parsing JSON Objects...
                                int total=0;
                                String success = mainObject.getString("success");
                                String errorCode = mainObject.getString("errorCode");

                                // A missing "meeting_type" array jumps to the inner catch, which
                                // only logs, so the user sees no toast.
                                JSONArray result = mainObject.getJSONArray("meeting_type");

                                System.out.println("success: " + success);
                                System.out.println("meeting_type length(): " +  result.length());

                                if(success.equals("1")) {
                                    System.out.println("Success Loading");
                                    progressDialog.dismiss();
                                    // Only used for logging; getMeetingType sizes the arrays from
                                    // the array itself.
                                    total = result.length();
                                    System.out.println("After Loading total1: "+ total);
                                    getMeetingType(result);

                                }
                                else
                                {
                                    System.out.println("Not Loaded");
                                    Toast.makeText(getApplicationContext(),"പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല",Toast.LENGTH_LONG).show();
                                    // The failure message goes into the report area even though no
                                    // report was asked for.
                                    report_text.setText(dbController.getErrorMessageForErrorCodes(errorCode));
                                    report_text.setVisibility(View.VISIBLE);
                                }
                                System.out.println("after Data insertTableDataFromServer *************** ");
                            }catch (JSONException e) {
                                System.out.println("exception:  "+e.getMessage());
                                System.out.println("exception:  "+e.getStackTrace());
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Closes the dialog for success, for a failure flag and for unparseable
                        // responses.
                        progressDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        progressDialog.dismiss();

                        // Same handling as the report call's error path: log, try to parse the
                        // body, then toast.
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse networkResponse = error.networkResponse;
                        String resp = null;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                resp = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:" + resp);
                                new JSONObject(resp);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not a JSON
                                e2.printStackTrace();
                            }
                        }
                        // network timeout or no network connection //
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                HashMap<String, String> params = new HashMap<String, String>();
                System.out.println("getMeetingReportCriteriaFromServer userData:" + userData.toString());

                params.put("userData", userData.toString());
                params.put("mobile", mobile);

                return params;
            }
        };

        // 500-second timeout per attempt, as for the report request.
        int socketTimeout = 500 * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getReq.setRetryPolicy(policy);
        myCommand.add(getReq);
        myCommand.execute();

    }

    /**
     * Replaces zoneList's contents with the zones for the given district and refreshes mAdapter.
     * Both must be set before this is called. If the lookup throws, wordList keeps its previous
     * value and that list is shown again.
     */
    private void fetchZonesList(String districtId) {
        // code to fetch zone list based on the district id
        System.out.println("districtId : " + districtId);
        System.out.println("zone_id : " + zone_id);

        try {
            wordList = dbController.getZonesListAsObjFromTable(districtId);
            if (wordList.size() <= 0) {
                System.out.println("Zone size is zero : ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        zoneList.clear();
        zoneList.addAll(wordList);
        mAdapter.notifyDataSetChanged();
    }


    // Deal with Back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            // The action-bar up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }



    // Deal with Back button
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PrimaryListPage.class);
        // Closes this screen without calling super, so the user returns to whatever activity is
        // below it.
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // No menu is inflated, so the action bar shows only the up arrow.
        return true;
    }
}
