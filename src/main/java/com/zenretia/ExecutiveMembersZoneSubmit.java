/*
 * Shows whether a zone's executive committee lists are ready to submit, and sends the submit
 * request to the server. onCreate reads the zone, wing and council data from the launching intent
 * and the user's row from the local my_details table. loadFields then binds the views and runs the
 * checks: validateExecutiveData for each wing against local department and position lists, and
 * validateCouncilData for district and state councillors. A failed wing check sets the shared
 * allDataFilled flag to "N", which the submit button reads; a tap must then pass the per-wing
 * member minimums in submitExecutiveDetails before submitZonalExecutiveDetailsToServer posts a
 * "SUBMIT" operation. The same request with "GET" runs once at startup to fetch the current
 * status, and each successful reply replaces status, which decides whether the next submit asks
 * for confirmation first.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the swipe-to-refresh listener so the pull gesture on the layout calls onRefresh on
 * this activity.
 */
public class ExecutiveMembersZoneSubmit extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = ExecutiveMembersZoneSubmit.class.getSimpleName();
    TextView textview,executive_zone_name;
    TextView executive_list_status,filled_status_text;
    EditText election_time, election_place,election_date;
    LinearLayout election_details_filled,linear_submit_executive;
    LinearLayout linear_add_executive;

    LinearLayout.LayoutParams layoutparams;
    LinearLayout.LayoutParams layoutparamsLinear;
    LinearLayout.LayoutParams layoutparamsText;

    TextView send_time;

    View item_divider5,item_divider6;

    private ActionBar toolbar;
    ProgressDialog progressDialog;

    CommonFunctions commonFunctions;
    TextView pres_student,pres_women;
    TextView pres_youth,pres_wisdom;

    LinearLayout presiding_officers_view,presiding_officers_edit;

    public ListView list;

    SwipeRefreshLayout mSwipeRefreshLayout;

    ImageView image_exec_wisdom_1,image_exec_wisdom_2;
    ImageView image_exec_youth_1,image_exec_youth_2;
    ImageView image_exec_students_1,image_exec_students_2;
    ImageView image_exec_women_1,image_exec_women_2;
    TextView text_exec_wisdom_1,text_exec_wisdom_2;
    TextView text_exec_youth_1,text_exec_youth_2;
    TextView text_exec_students_1,text_exec_students_2;
    TextView text_exec_women_1,text_exec_women_2;

    ImageView image_district_1;
    ImageView image_state_1;

    TextView text_district_1;
    TextView text_state_1;

    LinearLayout women_exec_lin;

    CardView executive_unit_add_new_member;
    private List<UnitExecutiveMember> membersList;
    private RecyclerView recycler_view_executive_unit;
    private AdapterCommon mAdapter_executive_unit;
    MyCommand myCommand;
    Member member;

    /**
     * zoneId keys every local query and the server request, and onCreate replaces its initial
     * value whenever the intent carries extras; the checks use zoneId, not the zone_id read from
     * my_details.
     */
    String unit_id,zoneId="119";
    String wing;
    String zone_id;
    String district_id;
    String district_council;
    String state_council;

    String user_level,user_sublevel;

    Animation animSlideDown, animSlideUp;

    /**
     * Fallback version string, sent as app_version only if the package lookup in onCreate throws.
     */
    String app_version_value="0.8.3";
    /**
     * Filled from element 0 of each server reply and looked up in the local error table when
     * success is not "1".
     */
    String errorCode="";
    String userId;
    String mobile;
    String legal_flag;
    String url;
    /**
     * All four arrive as intent extras: wings_formed is a JSON object string with wisdom, youth,
     * students and women flags; status "4" makes a submit ask for confirmation; status_desc is the
     * label shown; update_permission "N" blocks the resubmit offered by that dialog.
     */
    String wings_formed="",status="",status_desc="",update_permission="";
    /**
     * Starts as "Y" and is set, to "N", only by validateExecutiveData; nothing sets it back, so
     * after one failed wing check the submit button refuses for the rest of this activity's life.
     */
    String allDataFilled="Y";

    /**
     * Position labels checked for every wing; validateExecutiveData hands them to
     * getPositionsMissed, and an empty result there means every position has a member.
     */
    String[] positionItems={"പ്രസിഡണ്ട്","വൈസ് പ്രസിഡണ്ട്","സെക്രട്ടറി","ജോ .സെക്രട്ടറി","ട്രഷറർ"};
    String[] positionItemsBaavedi={"ക്യാപ്റ്റൻ","വൈസ് ക്യാപ്റ്റൻ"};
    /**
     * Department label lists, one per wing; loadFields passes them with wing codes 1 to 4 in this
     * order (wisdom, youth, students, women) to getDepartmentsMissed.
     */
    String[] departmentItemsWisdom={"ഓർഗനൈസേഷൻ","റൂട്സ്","ഫൈനാൻസ്","നേർപഥം","വിസ്\u200cഡം ബുക്\u200cസ്","സകാത്ത് & സാമൂഹ്യക്ഷേമം","വിദ്യാഭ്യാസം","പബ്ലിക് റിലേഷൻ","ഹെൽത്ത് കെയർ","ഐ.ടി & മീഡിയ"};
    String[] departmentItemsYouth={"ഓർഗനൈസേഷൻ","ഫൈനാൻസ്","റൂട്സ്","ക്യു.എച്ച്.എൽ.എസ്","വിജ്ഞാനവേദി","സ്നേഹസ്പർശം","ഐ.ടി & മീഡിയ സ്\u200cകൂൾ","കമ്മ്യൂണിക്കേഷൻ","ഗൈഡൻസ്","ഫോക്കസ്","മീഡിയ & പബ്ലിക് റിലേഷൻ","ഫാമിലി സെൽ","വിസ്\u200cഡം മൊബയിൽ","വിസ്\u200cഡം എൻവയോൺമെന്റ് കെയർ","എംപ്ലോയീസ് & ടീച്ചേർസ്"};
    String[] departmentItemsStudents={"ഓർഗനൈസേഷൻ","ഫൈനാൻസ്","റൂട്സ്","സി.ആർ.ഇ","ബാലവേദി","ഹൈസ്\u200cകൂൾ വിംഗ്","സ്റ്റുഡന്റസ് വെൽഫയർ","കാമ്പസ് വിംഗ്","പബ്ലിക് റിലേഷൻ & മീഡിയ","കോ-ഓർഡിനേഷൻ","സന്ദേശം","ഐ.ടി","അക്കാഡമിക്","മീഡിയ സ്\u200cകൂൾ"};
    String[] departmentItemsWomen={"റൂട്സ് (ഡോർ ടു ഡോർ)","ക്യു.എച്ച്.എൽ.എസ്","വനിത വിജ്ഞാനവേദി"};

    /**
     * exec_list_resubmit_permission is overwritten from element 1 of every successful server
     * reply.
     */
    String exec_list_submitted="N",exec_list_resubmit_permission="N";
    String toolbarTittle="Wisdom Guide";
    String institutions="",palli_fecilities="";
    String wing_selected="1",formGenerate="Y",id="",exec_member_id="0";

    TextView zonal_admin_name_recieved;

    /**
     * Single row from the local my_details table; an empty object leaves the user fields at the
     * defaults set in onCreate.
     */
    JSONObject my_details=null;
    JSONObject memberData=null;
    /**
     * userData holds the one-element array built by each request; getParams reads this field when
     * Volley builds the body, so it carries the bean of the latest call.
     */
    JSONArray userData,wordListData,wordList;

    DBController dbController;

    String memberId="";
    String positionString="";
    String departmentsString="";
    int position=0;
    int department=0;
    String[] departmentItems=null;
    /**
     * Starts as null and backs the filter in filterTextWatcher, so it must be assigned before that
     * watcher receives any text.
     */
    ArrayAdapter<String> adapter = null;

    AutoCompleteTextView pres_off_students,pres_off_youth,pres_off_wisdom,pres_off_women;

    CheckBox chkSign;

    /**
     * Forwards each text change to the adapter's filter so its suggestions narrow as the user
     * types; the before and after callbacks do nothing.
     */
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
     * Order matters here: the intent extras and my_details must be read, and commonFunctions
     * created, before loadFields runs, because the checks there read zoneId, wings_formed, the
     * council strings and user_level and call commonFunctions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_zone_submit);

        Intent intent = getIntent();
        // Without extras, the zoneId default and the empty wings_formed, status, status_desc and
        // update_permission strings stay in place.
        if(intent.getExtras()!=null){
            zoneId = intent.getStringExtra("zoneId");
            district_council = intent.getStringExtra("district_councilObj");
            state_council = intent.getStringExtra("state_councilObj");
            wings_formed = intent.getStringExtra("wings_formed");
            status = intent.getStringExtra("status");
            status_desc = intent.getStringExtra("status_desc");
            update_permission = intent.getStringExtra("update_permission");
        }

        System.out.println("zoneId passed: "+zoneId);
        System.out.println("district_council passed: "+district_council);
        System.out.println("state_council passed: "+state_council);

        // Defaults for when my_details is empty; a user_level of "0" hides the submit button in
        // loadFields.
        userId="";
        legal_flag="N";
        mobile="";
        district_id="0";
        zone_id="0";
        unit_id="0";
        user_level="0";
        user_sublevel="0";
        wing="";

        dbController = new DBController(ExecutiveMembersZoneSubmit.this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // getString throws on a missing key, so a row lacking one field stops the copy at that
            // key and the fields after it keep their defaults.
            if(my_details.length()>0){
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
        System.out.println("unit_id: "+unit_id);

        commonFunctions = new CommonFunctions(getApplicationContext());

        try {
            // The installed versionName replaces the fallback and is sent with every request.
            app_version_value = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "സബ്\u200cമിറ്റ് ചെയ്യുക";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        loadFields();

        // Runs after loadFields because that is where executive_list_status is bound; the text is
        // the intent's status_desc until the reply to the startup GET overwrites it.
        executive_list_status.setText(status_desc);
        executive_list_status.setTextColor(getResources().getColor(R.color.green1));

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Fetches the current status with the "GET" operation; the reply updates status and the
        // label but shows no toast.
        try {
            submitZonalExecutiveDetailsToServer("GET");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow just finishes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes the screen with finish() alone; super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        Intent myIntent;
        myIntent = new Intent(ExecutiveMembersZoneSubmit.this,
                PrimaryListPage.class);
        finish();
    }

    /**
     * Pull-to-refresh only stops the spinner; no data is reloaded and the checklist is not
     * recomputed.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Adds no items and returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Binds the views, wires the submit tap, then runs every check. The check methods are called
     * only from here, so the checklist reflects the local tables as they stood when the screen
     * opened.
     */
    private void loadFields(){

        executive_list_status = (TextView) findViewById(R.id.executive_list_status);
        executive_zone_name = (TextView) findViewById(R.id.executive_zone_name);
        filled_status_text = (TextView) findViewById(R.id.filled_status_text);

        executive_zone_name = (TextView) findViewById(R.id.executive_zone_name);

        text_exec_wisdom_1 = (TextView) findViewById(R.id.text_exec_wisdom_1);
        text_exec_wisdom_2 = (TextView) findViewById(R.id.text_exec_wisdom_2);
        text_exec_youth_1 = (TextView) findViewById(R.id.text_exec_youth_1);
        text_exec_youth_2 = (TextView) findViewById(R.id.text_exec_youth_2);
        text_exec_students_1 = (TextView) findViewById(R.id.text_exec_students_1);
        text_exec_students_2 = (TextView) findViewById(R.id.text_exec_students_2);
        text_exec_women_1 = (TextView) findViewById(R.id.text_exec_women_1);
        text_exec_women_2 = (TextView) findViewById(R.id.text_exec_women_2);

        text_district_1 = (TextView) findViewById(R.id.text_district_1);
        text_state_1 = (TextView) findViewById(R.id.text_state_1);

        image_exec_wisdom_1 = (ImageView) findViewById(R.id.image_exec_wisdom_1);
        image_exec_wisdom_2 = (ImageView) findViewById(R.id.image_exec_wisdom_2);
        image_exec_youth_1 = (ImageView) findViewById(R.id.image_exec_youth_1);
        image_exec_youth_2 = (ImageView) findViewById(R.id.image_exec_youth_2);
        image_exec_students_1 = (ImageView) findViewById(R.id.image_exec_students_1);
        image_exec_students_2 = (ImageView) findViewById(R.id.image_exec_students_2);
        image_exec_women_1 = (ImageView) findViewById(R.id.image_exec_women_1);
        image_exec_women_2 = (ImageView) findViewById(R.id.image_exec_women_2);

        image_district_1 = (ImageView) findViewById(R.id.image_district_1);
        image_state_1 = (ImageView) findViewById(R.id.image_state_1);

        linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);

        // The zone name is read from the local zones table by zoneId.
        executive_zone_name.setText(dbController.getTableDataSingleField("zones", "name", " id = "+zoneId));

        linear_submit_executive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // By the time a tap can happen, allDataFilled already holds the result of the wing
                // checks further down in this method; council gaps do not change it.
                if(allDataFilled.equals("Y")) {

                    Toast.makeText(getApplicationContext(), "All details Filled", Toast.LENGTH_LONG).show();

                    try {
                        submitExecutiveDetails();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "എല്ലാ വിഭാഗത്തിന്റെയും വിവരങ്ങൾ മുഴുവനായും പൂരിപ്പിച്ചിട്ടില്ല.", Toast.LENGTH_LONG).show();
                }
            }
        });

        System.out.println("wings_formed: "+wings_formed);

        String wisdom_flag="",youth_flag="",students_flag="",women_flag="";

        // If wings_formed is not valid JSON or lacks a key, the remaining flags stay "".
        // validateExecutiveData treats "" like a formed wing, since it only skips a wing on "N".
        try {
            JSONObject wings_formedObj = new JSONObject(wings_formed);
            wisdom_flag = wings_formedObj.getString("wisdom");
            youth_flag = wings_formedObj.getString("youth");
            students_flag = wings_formedObj.getString("students");
            women_flag = wings_formedObj.getString("women");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Wing codes 1 to 4 are paired with the wisdom, youth, students and women flags, each
        // wing's department list and its two checklist rows; all four use the same positionItems
        // list.
        validateExecutiveData("1",wisdom_flag,positionItems,departmentItemsWisdom, image_exec_wisdom_1,image_exec_wisdom_2,text_exec_wisdom_1,text_exec_wisdom_2);
        validateExecutiveData("2",youth_flag,positionItems,departmentItemsYouth, image_exec_youth_1,image_exec_youth_2,text_exec_youth_1,text_exec_youth_2);
        validateExecutiveData("3",students_flag,positionItems,departmentItemsStudents, image_exec_students_1,image_exec_students_2,text_exec_students_1,text_exec_students_2);
        validateExecutiveData("4",women_flag,positionItems,departmentItemsWomen, image_exec_women_1,image_exec_women_2,text_exec_women_1,text_exec_women_2);

        // Council results only colour their own rows; unlike the wing checks, they never set
        // allDataFilled.
        validateCouncilData();

        // Read after all four wing checks so the banner matches the final value of the flag.
        if(allDataFilled.equals("N")){
            filled_status_text.setText("സബ്\u200cമിറ്റ് ചെയ്യാൻ ആവശ്യമായ മുഴുവൻ വിവരങ്ങളും താങ്കൾ നൽകിയിട്ടില്ല.");
            filled_status_text.setTextColor(getResources().getColor(R.color.red));
            filled_status_text.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
        }else{
            filled_status_text.setText("സബ്\u200cമിറ്റ് ചെയ്യാൻ ആവശ്യമായ മുഴുവൻ വിവരങ്ങളും താങ്കൾ നൽകി കഴിഞ്ഞു.");
            filled_status_text.setTextColor(getResources().getColor(R.color.green1));
            filled_status_text.setBackgroundColor(getResources().getColor(R.color.light_green_bg));
        }

        // Only user levels "3" and "2" see the submit button, so the default "0" hides it.
        if(!user_level.equals("3") && !user_level.equals("2")){
            linear_submit_executive.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one wing's two checklist rows: the first for departments and the second for positions.
     * The view parameters shadow the wisdom fields of the same names, and positionItems and
     * departmentItems shadow their fields too, so the rows written are whichever wing's views the
     * caller passed. Both DB checks get the fixed "3" and this zoneId, with the other two
     * arguments empty.
     */
    public void validateExecutiveData(String wings_code, String wings_flag, String[] positionItems,String[] departmentItems,ImageView image_exec_wisdom_1,ImageView image_exec_wisdom_2,TextView text_exec_wisdom_1,TextView text_exec_wisdom_2){

        System.out.println("validateExecutiveData wing: "+wings_code);

        String allDataMembersCount = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and zone_id='"+zoneId+"' and wing='"+wings_code+"' ");

        // Only an explicit "N" marks the wing as not formed: both icons and the second row are
        // hidden, and the first row names the wing instead.
        if(wings_flag.equals("N")){
            image_exec_wisdom_1.setVisibility(View.GONE);
            image_exec_wisdom_2.setVisibility(View.GONE);
            text_exec_wisdom_1.setText("മണ്ഡലത്തിൽ "+commonFunctions.getWingDescription(Integer.parseInt(wings_code))+" ഇല്ല ");
            text_exec_wisdom_2.setVisibility(View.GONE);
        }else {
            String checkDepartmentsAdded = dbController.getDepartmentsMissed(wings_code, "3", "", zoneId, "", departmentItems);
            // An empty string from getDepartmentsMissed shows the green row; anything else is
            // appended to the red label and clears allDataFilled.
            if (checkDepartmentsAdded.equals("")) {
                image_exec_wisdom_1.setImageResource(R.drawable.green_tick);
                text_exec_wisdom_1.setText("എല്ലാ വകുപ്പും ചേർത്തിട്ടുണ്ട്.");
                text_exec_wisdom_1.setTextColor(this.getResources().getColor(R.color.green1));
            } else {
                image_exec_wisdom_1.setImageResource(R.drawable.cancel_red);
                String red_text = "ആളെ ചേർക്കാത്ത വകുപ്പുകൾ: " + checkDepartmentsAdded;
                SpannableStringBuilder builder = new SpannableStringBuilder(red_text);
                ForegroundColorSpan fcsRed = new ForegroundColorSpan(this.getResources().getColor(R.color.red));
                StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
                // Red and bold cover the fixed range of the first 26 characters, whatever the
                // appended list holds, so the label text must stay at least 26 characters long or
                // setSpan throws.
                builder.setSpan(fcsRed, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(bss, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text_exec_wisdom_1.setText(builder);
                allDataFilled = "N";
            }

            // Same pattern for positions, writing to the second row; missing departments alone, or
            // missing positions alone, is enough to clear allDataFilled.
            String checkPositionsAdded = dbController.getPositionsMissed(wings_code, "3", "", zoneId, "", positionItems);
            if (checkPositionsAdded.equals("")) {
                image_exec_wisdom_2.setImageResource(R.drawable.green_tick);
                text_exec_wisdom_2.setText("എല്ലാ സ്ഥാനങ്ങളും ചേർത്തിട്ടുണ്ട്.");
                text_exec_wisdom_2.setTextColor(this.getResources().getColor(R.color.green1));
            } else {
                image_exec_wisdom_2.setImageResource(R.drawable.cancel_red);
                String red_text = "ആളെ ചേർക്കാത്ത സ്ഥാനങ്ങൾ: " + checkPositionsAdded;
                SpannableStringBuilder builder = new SpannableStringBuilder(red_text);
                ForegroundColorSpan fcsRed = new ForegroundColorSpan(this.getResources().getColor(R.color.red));
                StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
                builder.setSpan(fcsRed, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(bss, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text_exec_wisdom_2.setText(builder);
                allDataFilled = "N";
            }
        }

    }

    /**
     * Checks the district and state councils for wings 1 to 3; the women wing has no council
     * check. A wing is flagged when the council's max count for it is above zero but nobody has
     * been added. For example, a district wisdom max of "2" with "0" added appends the wisdom
     * label, while a max of "0" requires nobody.
     */
    public void validateCouncilData(){

        System.out.println("validateCouncilData wing: "+wing);


        String district_council_max_wisdom_count = "",
        district_council_max_youth_count = "",
        district_council_max_students_count = "";


        String state_council_max_wisdom_count = "",
        state_council_max_youth_count = "",
        state_council_max_students_count = "";

        String totalInDistCouncilForWisdom = "";
        String totalInDistCouncilForYouth = "";
        String totalInDistCouncilForStudents = "";

        String totalInStateCouncilForWisdom = "";
        String totalInStateCouncilForYouth = "";
        String totalInStateCouncilForStudents = "";

        String district_red_text = "";
        String state_red_text = "";

        try {
            JSONObject obj_district_council = new JSONObject(district_council);
            JSONObject obj_state_council = new JSONObject(state_council);

            district_council_max_wisdom_count = obj_district_council.getString("district_council_max_wisdom_count");
            district_council_max_youth_count = obj_district_council.getString("district_council_max_youth_count");
            district_council_max_students_count = obj_district_council.getString("district_council_max_students_count");

            // The third argument is "2" for every district count and "1" for every state count;
            // the results come back as text and are parsed below.
            totalInDistCouncilForWisdom = dbController.getTotalExecMembersAddedForZone("1",zoneId,"2","");
            totalInDistCouncilForYouth = dbController.getTotalExecMembersAddedForZone("2",zoneId,"2","");
            totalInDistCouncilForStudents = dbController.getTotalExecMembersAddedForZone("3",zoneId,"2","");

            // Labels accumulate with a trailing comma and a space, so two gaps put both labels in
            // wing order in one red line.
            if(Integer.parseInt(district_council_max_wisdom_count)>0 && Integer.parseInt(totalInDistCouncilForWisdom)<=0){
                district_red_text = district_red_text+"വിസ്\u200cഡം വിഭാഗം, ";
            }
            if(Integer.parseInt(district_council_max_youth_count)>0 && Integer.parseInt(totalInDistCouncilForYouth)<=0){
                district_red_text = district_red_text+"യൂത്ത് വിഭാഗം, ";
            }
            if(Integer.parseInt(district_council_max_students_count)>0 && Integer.parseInt(totalInDistCouncilForStudents)<=0){
                district_red_text = district_red_text+"വിദ്യാർത്ഥി വിഭാഗം, ";
            }

            // State parsing follows the district checks inside the same try. A JSON error in
            // either string stops there: labels gathered so far stay, and a section never reached
            // keeps an empty label and shows the green tick.
            state_council_max_wisdom_count = obj_state_council.getString("state_council_max_wisdom_count");
            state_council_max_youth_count = obj_state_council.getString("state_council_max_youth_count");
            state_council_max_students_count = obj_state_council.getString("state_council_max_students_count");

            totalInStateCouncilForWisdom = dbController.getTotalExecMembersAddedForZone("1",zoneId,"1","");
            totalInStateCouncilForYouth = dbController.getTotalExecMembersAddedForZone("2",zoneId,"1","");
            totalInStateCouncilForStudents = dbController.getTotalExecMembersAddedForZone("3",zoneId,"1","");

            if(Integer.parseInt(state_council_max_wisdom_count)>0 && Integer.parseInt(totalInStateCouncilForWisdom)<=0){
                state_red_text = state_red_text+"വിസ്\u200cഡം വിഭാഗം, ";
            }
            if(Integer.parseInt(state_council_max_youth_count)>0 && Integer.parseInt(totalInStateCouncilForYouth)<=0){
                state_red_text = state_red_text+"യൂത്ത് വിഭാഗം, ";
            }
            if(Integer.parseInt(state_council_max_students_count)>0 && Integer.parseInt(totalInStateCouncilForStudents)<=0){
                state_red_text = state_red_text+"വിദ്യാർത്ഥി വിഭാഗം, ";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // An empty label means no gap was found, so the green row is shown.
        if(district_red_text.equals("")){
            image_district_1.setImageResource(R.drawable.green_tick);
            text_district_1.setText("എല്ലാ വിഭാഗത്തിലും ക\u0d57ൺസിലറെ ചേർത്തിട്ടുണ്ട്.");
            text_district_1.setTextColor(this.getResources().getColor(R.color.green1));
        }else {
            image_district_1.setImageResource(R.drawable.cancel_red);
            String red_text = "ക\u0d57ൺസിലറെ ചേർക്കാത്ത വിഭാഗം: " + district_red_text;
            SpannableStringBuilder builder = new SpannableStringBuilder(red_text);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(this.getResources().getColor(R.color.red));
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
            // Same fixed-range styling as the wing rows, here over the first 28 characters, which
            // the label must therefore reach.
            builder.setSpan(fcsRed, 0, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(bss, 0, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_district_1.setText(builder);
        }

        if(state_red_text.equals("")){
            image_state_1.setImageResource(R.drawable.green_tick);
            text_state_1.setText("എല്ലാ വിഭാഗത്തിലും ക\u0d57ൺസിലറെ ചേർത്തിട്ടുണ്ട്.");
            text_state_1.setTextColor(this.getResources().getColor(R.color.green1));
        }else {
            image_state_1.setImageResource(R.drawable.cancel_red);
            String red_text = "ക\u0d57ൺസിലറെ ചേർക്കാത്ത വിഭാഗം: " + state_red_text;
            SpannableStringBuilder builder = new SpannableStringBuilder(red_text);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(this.getResources().getColor(R.color.red));
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
            builder.setSpan(fcsRed, 0, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(bss, 0, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_state_1.setText(builder);
        }
    }

    /**
     * Confirmation list shown when the stored status is "4": item 0 resubmits, and any other item
     * falls through to the dismiss.
     */
    private void popUpshow(String[] types)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneSubmit.this);
        builder.setTitle("ലിസ്റ്റ് മുമ്പ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടുണ്ട്.വീണ്ടും സബ്മിറ്റ് ചെയ്യണോ ?");
        builder.setItems(types, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                System.out.println("Selected Item: "+types[which]);

                if(which == 0){
                    // update_permission "N" blocks the resubmit with a toast and returns before
                    // dismiss is called.
                    if(update_permission.equals("N")){
                        Toast.makeText(getApplicationContext(), "പ്രവർത്തക സമിതി വിവരങ്ങൾ മാറ്റം വരുത്താൻ കഴിയില്ല.", Toast.LENGTH_LONG).show();
                        return;
                    }else{
                        try {
                            submitZonalExecutiveDetailsToServer("SUBMIT");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

               dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Only logs the change in pointer capture.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }

    /**
     * Checks wings in order 1 to 4 and stops at the first one short of its member minimum, so each
     * tap shows at most one toast. Once all pass, a status of "4" asks for confirmation through
     * popUpshow; any other status posts "SUBMIT" at once.
     */
    private void submitExecutiveDetails() throws JSONException {

        System.out.println("submitExecutiveDetails status: "+status);

        for(int i=1;i<=4;i++){
            if(!validateExecutiveMemberCount(i)){
                return;
            }
        }

        if(status.equals("4")){
            popUpshow(new String[] {"സബ്\u200cമിറ്റ് ചെയ്യണം", "ചെയ്യേണ്ട"});
        }else{
            submitZonalExecutiveDetailsToServer("SUBMIT");
        }

    }

    /**
     * Counts this zone's undeleted members with user_level '3' in the given wing and compares them
     * with a minimum: 11 for wings 1 to 3, 7 for wing 4. A wing whose flag is not "Y", including
     * one left "" because wings_formed failed to parse, skips the count and returns true. For
     * example, a formed youth wing with 9 members shows a toast and returns false. wings_formed is
     * parsed again on each of the four calls.
     */
    public boolean validateExecutiveMemberCount(int wings_code){

        String wisdom_flag="",youth_flag="",students_flag="",women_flag="";

        System.out.println("wings_formed: "+wings_formed);

        try {
            JSONObject wings_formedObj = new JSONObject(wings_formed);
            wisdom_flag = wings_formedObj.getString("wisdom");
            youth_flag = wings_formedObj.getString("youth");
            students_flag = wings_formedObj.getString("students");
            women_flag = wings_formedObj.getString("women");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(((wings_code == 1 && wisdom_flag.equals("Y"))) || ((wings_code == 2 && youth_flag.equals("Y"))) || ((wings_code == 3 && students_flag.equals("Y")))){
            String allDataMembersCount = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='3' and delFlag ='N' and zone_id='"+zoneId+"' and wing='"+wings_code+"' ");
            // count(0) comes back as text, and Integer.parseInt turns it into the number compared
            // with the minimum.
            if(Integer.parseInt(allDataMembersCount)<11) {
                Toast.makeText(getApplicationContext(), commonFunctions.getWingDescription(wings_code)+" പ്രവർത്തക സമിതി കുറഞ്ഞത് 11 പേർ വേണം.", Toast.LENGTH_LONG).show();
                return false;
            }
        }else if ((wings_code == 4 && women_flag.equals("Y"))) {
            String allDataMembersCount = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='3' and delFlag ='N' and zone_id='"+zoneId+"' and wing='"+wings_code+"' ");
            if(Integer.parseInt(allDataMembersCount)<7) {
                Toast.makeText(getApplicationContext(), commonFunctions.getWingDescription(wings_code)+" പ്രവർത്തക സമിതി കുറഞ്ഞത് 7 പേർ വേണം.", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Posts one request carrying operation "GET" (the status fetch at startup) or "SUBMIT". Each
     * call replaces the progressDialog and userData fields, and both callbacks dismiss whichever
     * dialog the field holds when they run.
     */
    private void submitZonalExecutiveDetailsToServer(final String operation) throws JSONException {

            System.out.println("mobile: " + mobile);
            System.out.println("zoneId: " + zoneId);
            myCommand = new MyCommand<>(ExecutiveMembersZoneSubmit.this);

            progressDialog = new ProgressDialog(ExecutiveMembersZoneSubmit.this);
            progressDialog.setTitle("Uploading Data");
            progressDialog.setMessage("In Progress...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);

            // This second style call overrides the horizontal one, so the dialog shows a spinner;
            // max and progress are set but not advanced here.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);

            progressDialog.show();

            // Base URL from the local parameters table, with the endpoint name appended.
            url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
            url = url + "submitZoneExecutiveMembersDetails.php";

            // unitId is always sent empty, so the zoneId field identifies what is submitted.
            JSONObject bean = new JSONObject();
            bean.put("added_by", userId);
            bean.put("app_version", app_version_value);
            bean.put("zoneId", zoneId);
            bean.put("unitId", "");
            bean.put("mobile", mobile);
            bean.put("operation", operation);

            // The body carries a JSON array holding this single object, sent as the userData form
            // field.
            userData = new JSONArray();
            userData.put(bean);

            StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println("submitZonalExecutiveDetailsToServer response from API:" + response);

                    JSONArray responsObj = null;
                    try {
                        // The response must be a JSON array. If it is not, the progress dialog is
                        // dismissed and an error is shown.
                        responsObj = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                        return;
                    }
                    JSONObject successObj = null;

                    int total = responsObj.length();

                    System.out.println("total:" + total);

                    // An empty array, like a reply missing a key, closes the dialog, shows an error
                    // and changes nothing.
                    if (responsObj.length() > 0) {
                        try {
                            // Element 0 carries success and errorCode; a missing key jumps to the
                            // catch below and shows the invalid-response toast.
                            successObj = responsObj.getJSONObject(0);
                            String success = successObj.getString("success");
                            errorCode = successObj.getString("errorCode");

                            System.out.println("success: " + success);

                            if (success.equals("1")) {
                                JSONObject reportObj = null;

                                // A success reply needs a second element; a one-element array
                                // makes getJSONObject(1) throw, which lands in the same catch with
                                // the dialog dismissed.
                                reportObj = responsObj.getJSONObject(1);
                                // Refreshing status here changes which path the next submit tap
                                // takes, since submitExecutiveDetails checks for "4". The status
                                // label on screen is also updated here with the returned
                                // status_desc.
                                status = reportObj.getString("status");
                                status_desc = reportObj.getString("status_desc");
                                executive_list_status.setText(status_desc);
                                exec_list_resubmit_permission = reportObj.getString("exec_list_resubmit_permission");

                                // The startup GET updates the screen silently; only SUBMIT shows
                                // the returned status_desc as a toast.
                                if(operation.equals("SUBMIT")) {
                                    Toast.makeText(getApplicationContext(), "" + status_desc, Toast.LENGTH_LONG).show();
                                }
                                progressDialog.dismiss();
                            } else {
                                System.out.println("Not Submitted");
                                // errorCode is turned into a message through the local error
                                // table.
                                String errormsgDB = dbController.getErrorMessageForErrorCodes(errorCode);
                                Toast.makeText(getApplicationContext(), errormsgDB, Toast.LENGTH_LONG).show();

                                progressDialog.dismiss();
                            }

                            System.out.println("after OTP ******************************************* 490*********** ");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or HTTP failure dismisses the dialog first and ends with the
                    // fixed connection-problem toast.
                    progressDialog.dismiss();
                    System.out.println("in login line 538..in if..error:" + error);
                    NetworkResponse networkResponse = error.networkResponse;
                    // For a server error with a body, the body is decoded with the charset from
                    // its headers, falling back to UTF-8, and logged.
                    if (error instanceof ServerError && networkResponse != null) {
                        try {
                            String res = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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
                    Toast.makeText(
                            getApplicationContext(),
                            "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)",
                            Toast.LENGTH_LONG).show();
                }
            }) {

                /**
                 * Passing the user data as POST parameters
                 */
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    System.out.println("submitZonalExecutiveDetailsToServer userData:" + userData.toString());
                    params.put("userData", userData.toString());
                    return params;
                }
            };

            // Volley waits 500000 ms on the first attempt and retries once, using the default
            // backoff multiplier to lengthen the second timeout.
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    500000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The request is handed to myCommand and sent when execute is called.
            myCommand.add(strReq);
            myCommand.execute();
    }
}
