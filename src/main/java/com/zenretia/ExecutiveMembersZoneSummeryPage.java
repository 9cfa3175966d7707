/*
 * Shows a summary of one zone's executive committee and its district and state council seats, and
 * links to the per-wing, council and submit screens. onCreate reads the zoneId extra and the
 * single my_details row, wires the click listeners, and posts a first getTableDataFromServer("")
 * call; a swipe refresh calls it again with "FULL". The POST response sets status, status_desc and
 * update_permission and stores executive_members rows in the local database. It then calls
 * loadExecutiveMemberSection, which counts members from that table and fills the three JSONObject
 * fields that the council and submit handlers need before they navigate. A status below 2 instead
 * opens an error dialog whose OK button closes this screen.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe container can trigger a full reload through onRefresh.
 */
public class ExecutiveMembersZoneSummeryPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ActionBar toolbar;
    TextView unitNameText,membersCount,balavedi_count,view_survey_text,add_admin_error,heading_add_admin,edit_admin_error,students_count,youth_count,women_count,wisdom_count;
    TextView exec_wisdom_count,exec_youth_count,exec_students_count,exec_women_count,exec_total_count;
    TextView district_council_wisdom_count,district_council_youth_count,district_council_students_count,district_council_women_count,district_council_total_count;
    TextView state_council_wisdom_count,state_council_youth_count,state_council_students_count,state_council_women_count,state_council_total_count;
    TextView no_members_error,studentsAdminList,youthAdminList,womenAdminList,wisdomAdminList,consol_wisdom_count,consol_youth_count,consol_students_count,consol_women_count,consol_total_count,consol_balavedi_count;
    JSONArray tableInfo,userData,tableRowData;
    CardView studentsCard,youthCard,womenCard,wisdomCard,unitSurvey,consolidate_form_unit,exec_form_unit;
    /**
     * wisdom, youth, students and women hold the per-wing flags from the server's wings_formed
     * object. popUpWings treats only the exact value "Y" as a formed wing, so null or any other
     * value sends the user to the convener page.
     */
    String zoneId,mobile, wisdom,students,youth,women, legal_flag,user_sublevel, user_level,wing,unit_id,district_id,unitId, userId,zone_id;
    JSONObject my_details = null;
    String toolbarTittle="Wisdom Guide";
    DBController dbController;
    FloatingActionButton add_btn_unit;
    Spinner wingSpinner,admin_list,admin_wing;
    AlertDialog alertDialog,alertDialogEdit;
    LinearLayout wisdomCardSpacing,studentCardSpacing,youthCardSpacing,womenCardSpacing,memberList_heading,zone_exec_linear,district_council_linear,state_council_linear,summery_submit_linear;
    ImageView sync_status_student,sync_status_wisdom,sync_status_women,sync_status_youth;
    ProgressBar unit_survey_progress_bar;
    TextView unit_survey_progress_text;
    private AdapterCommon mAdapter;
    private List<Member> membersList;
    private RecyclerView recyclerView;
    ArrayAdapter<String> dataAdapter1,dataAdapterWing;
    AdminSpinnerAdapter adminSpinnerAdapter;
    AdminSpinner selAdmin;
    EditText adminMobile,adminName,edit_adminName,edit_adminMobile,districtName;
    /**
     * This default is replaced in onCreate by the installed package's versionName and is sent to
     * the server as app_version.
     */
    String app_version_value = "0.7.9";
    ArrayList<Member> wordList;
    ProgressDialog progressDialog;
    MyCommand myCommand;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * status, status_desc and update_permission are overwritten on each successful response and
     * forwarded as extras by every navigation from this screen.
     */
    String status_desc="",status="",errorCode="";
    String adminMobileOldValue="",adminNameOldValue="",modifiedatOldValue="",callFrom="",processing="";

    /**
     * Position in this array plus one gives the wing number 1 to 4, the same number used in the
     * wing column of the executive_members count queries.
     */
    final String[] wings = new String[]{"വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം", "വനിതാ വിഭാഗം"};
    CommonFunctions commonFunctions;

    String update_permission = "";
    /**
     * The three council and wing objects stay null until loadExecutiveMemberSection parses them.
     * The district, state and submit click handlers do nothing while any of them is null.
     */
    JSONObject district_councilObj = null;
    JSONObject state_councilObj = null;
    JSONObject wings_formedObj = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_zone_summery_page);

        Intent i = getIntent();

        // zoneId is assigned only when the Intent carries extras; every later query and request
        // uses whatever value it holds.
        if(i.getExtras() != null){
            zoneId = i.getStringExtra("zoneId").toString();

        }
        // Defaults that remain in effect when no my_details row is found.
        userId= "";
        legal_flag="N";
        mobile="";
        district_id="0";
        zone_id="0";
        unit_id="0";
        user_level="0";
        user_sublevel="0";
        wing="";

        commonFunctions = new CommonFunctions(getApplicationContext());
        // If the package lookup throws NameNotFoundException, the field keeps its initial version
        // string.
        try {
            app_version_value = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        dbController = new DBController(this);

        try {
            // The "1=1" condition matches every row, and a single-row read keeps one of them. The
            // fields are copied only when the returned object has keys, so an empty result leaves
            // the defaults above. The userId field comes from the "userId" key, whereas the
            // request built in getTableDataFromServer sends the "id" key.
            my_details = dbController.getTableDataSingleRow("my_details","1=1");
            if(my_details.length()>0) {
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


        System.out.println("selected zoneId: "+zoneId);

        // Replaces the initial "Wisdom Guide" title before it is applied to the action bar.
        toolbarTittle ="മണ്ഡലം പ്രവർത്തക സമിതി";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The zone executive row has no null guard because popUpWings needs only the wing flags.
        // Before the first load they are null, so every choice opens the convener page.
        zone_exec_linear = (LinearLayout) findViewById(R.id.zone_exec_linear);
        zone_exec_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWings();
            }
        });

        // level_selected "2" opens the council screen for the district council. The state council
        // row below passes "1" with otherwise identical extras.
        district_council_linear = (LinearLayout) findViewById(R.id.district_council_linear);
        district_council_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wings_formedObj == null || district_councilObj == null || state_councilObj == null){
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ExecutiveMembersZoneCouncil.class);
                intent.putExtra("level_selected","2");
                intent.putExtra("zoneId",zoneId);
                intent.putExtra("status",status);
                intent.putExtra("status_desc",status_desc);
                intent.putExtra("update_permission",update_permission);
                // The three objects are passed as JSON text, so the receiving screen gets the
                // values from the latest successful load.
                intent.putExtra("wings_formed",wings_formedObj.toString());
                intent.putExtra("district_councilObj",district_councilObj.toString());
                intent.putExtra("state_councilObj",state_councilObj.toString());
                startActivity(intent);
            }
        });

        state_council_linear = (LinearLayout) findViewById(R.id.state_council_linear);
        state_council_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wings_formedObj == null || district_councilObj == null || state_councilObj == null){
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ExecutiveMembersZoneCouncil.class);
                intent.putExtra("level_selected","1");
                intent.putExtra("zoneId",zoneId);
                intent.putExtra("status",status);
                intent.putExtra("status_desc",status_desc);
                intent.putExtra("update_permission",update_permission);
                intent.putExtra("wings_formed",wings_formedObj.toString());
                intent.putExtra("district_councilObj",district_councilObj.toString());
                intent.putExtra("state_councilObj",state_councilObj.toString());
                startActivity(intent);
            }
        });

        // The submit screen gets the same status, permission and JSON extras as the council
        // screens but no level_selected.
        summery_submit_linear = (LinearLayout) findViewById(R.id.summery_submit_linear);
        summery_submit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wings_formedObj == null || district_councilObj == null || state_councilObj == null){
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ExecutiveMembersZoneSubmit.class);
                intent.putExtra("zoneId",zoneId);
                intent.putExtra("status",status);
                intent.putExtra("status_desc",status_desc);
                intent.putExtra("update_permission",update_permission);
                intent.putExtra("wings_formed",wings_formedObj.toString());
                intent.putExtra("state_councilObj",state_councilObj.toString());
                intent.putExtra("district_councilObj",district_councilObj.toString());
                startActivity(intent);
            }
        });
        // The swipe container drives manual reloads through onRefresh; the four colour resources
        // cycle in the refresh indicator.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posting the runnable delays the first load until the view is attached, so
        // setRefreshing(true) can show the indicator. The empty argument asks for an incremental
        // load keyed on the last local update time.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                System.out.println("inside run ");
                try {
                    getTableDataFromServer("");
                } catch (JSONException e) {
                    // A JSONException here comes from reading my_details before the request is
                    // built, so no request is sent and only the toast appears.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ ലോഡ് ചെയ്യാൻ കഴിഞ്ഞില്ല", Toast.LENGTH_LONG).show();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });



    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");

        try {
            // "FULL" makes getTableDataFromServer send an empty lastModTimeUnitExec instead of the
            // last local update time of executive_members.
            getTableDataFromServer("FULL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the four wing labels. The chosen wing opens the executive screen if its formed flag is
     * "Y" and the convener screen otherwise.
     */
    private void popUpWings() {
        System.out.println("popUpWings");
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builderSingle.setItems(wings, new DialogInterface.OnClickListener() {
            // Wings whose committee is not formed yet open the convener page instead
            public void onClick(DialogInterface dialog, int select) {
                System.out.println("Selected Member Nme: " + wings[select]);
                // The dialog index is zero-based, so adding one matches the wing numbering.
                // Example: tapping the third label gives select 2 and selectedWing 3. If students
                // is not "Y", the intent is swapped for ExecutiveMembersZoneConvener.
                int selectedWing = select+1;
                Intent intent = new Intent(getApplicationContext(), ExecutiveMembersZone.class);

                // Each check replaces the default ExecutiveMembersZone intent only for its own
                // wing number. At most one of the four conditions can match a given selection.
                if(selectedWing == 1 && !"Y".equals(wisdom)){
                    intent = new Intent(getApplicationContext(), ExecutiveMembersZoneConvener.class);
                }

                if(selectedWing == 2 && !"Y".equals(youth)){
                    intent = new Intent(getApplicationContext(), ExecutiveMembersZoneConvener.class);
                }

                if(selectedWing == 3 && !"Y".equals(students)){
                    intent = new Intent(getApplicationContext(), ExecutiveMembersZoneConvener.class);
                }

                if(selectedWing == 4 && !"Y".equals(women)){
                    intent = new Intent(getApplicationContext(), ExecutiveMembersZoneConvener.class);
                }

                // Both target screens receive the same extras, with the wing number sent as a
                // string.
                intent.putExtra("wing_selected",String.valueOf(selectedWing));
                intent.putExtra("zoneId",zoneId);
                intent.putExtra("status",status);
                intent.putExtra("status_desc",status_desc);
                intent.putExtra("update_permission",update_permission);
                startActivity(intent);

                dialog.dismiss();
            }

        });
        builderSingle.show();
    }

    /**
     * Fills the executive, district council and state council sections. It takes the first element
     * of each array returned by the server and saves the parsed objects and wing flags for the
     * click handlers.
     */
    public void loadExecutiveMemberSection(JSONArray districtCouncilObj,JSONArray stateCouncilObj,JSONArray wingsFormObj){
        exec_wisdom_count = (TextView) findViewById(R.id.exec_wisdom_count);
        exec_youth_count = (TextView) findViewById(R.id.exec_youth_count);
        exec_students_count = (TextView) findViewById(R.id.exec_students_count);
        exec_women_count = (TextView) findViewById(R.id.exec_women_count);
        exec_total_count = (TextView) findViewById(R.id.exec_total_count);
        // Each count comes from the local executive_members table: rows with delFlag 'N',
        // user_level '3', this zone and wing n. The table was just updated from the response, so
        // the counts include the rows inserted by this load.
        exec_wisdom_count.setText(
                dbController.getTableDataSingleField("executive_members","count(0)","delFlag ='N' and user_level ='3' and zone_id='"+zoneId+"' and wing='1' ")
        );
        exec_youth_count.setText(
                dbController.getTableDataSingleField("executive_members","count(0)","delFlag ='N' and user_level ='3' and zone_id='"+zoneId+"' and wing='2' ")
        );
        exec_students_count.setText(
                dbController.getTableDataSingleField("executive_members","count(0)","delFlag ='N' and user_level ='3' and zone_id='"+zoneId+"' and wing='3' ")
        );
        exec_women_count.setText(
                dbController.getTableDataSingleField("executive_members","count(0)","delFlag ='N' and user_level ='3' and zone_id='"+zoneId+"' and wing='4' ")
        );
        // The total excludes only wing 5, so rows with any other wing value are counted. Example:
        // wings 1 to 4 holding 5, 4, 3 and 2 members plus 1 row in wing 5 gives a total of 14.
        exec_total_count.setText(
                dbController.getTableDataSingleField("executive_members","count(0)","delFlag ='N' and user_level ='3' and zone_id='"+zoneId+"' and wing !='5' ")
        );

        // The council sections look up only wisdom, youth and students views; the declared women
        // fields for the councils are never assigned.
        district_council_wisdom_count = (TextView) findViewById(R.id.district_council_wisdom_count);
        district_council_youth_count = (TextView) findViewById(R.id.district_council_youth_count);
        district_council_students_count = (TextView) findViewById(R.id.district_council_students_count);
        district_council_total_count = (TextView) findViewById(R.id.district_council_total_count);

        state_council_wisdom_count = (TextView) findViewById(R.id.state_council_wisdom_count);
        state_council_youth_count = (TextView) findViewById(R.id.state_council_youth_count);
        state_council_students_count = (TextView) findViewById(R.id.state_council_students_count);
        state_council_total_count = (TextView) findViewById(R.id.state_council_total_count);

        try {
            // Objects are parsed in order district, state, then wings. A missing key throws at
            // that point and skips the rest. Example: if the state object lacks a key,
            // district_councilObj is updated but state_councilObj and wings_formedObj keep their
            // earlier values, which are null on a first load, so the council handlers still do
            // nothing.
            district_councilObj = districtCouncilObj.getJSONObject(0);

            String district_council_max_wisdom_count = district_councilObj.getString("district_council_max_wisdom_count");
            String district_council_max_youth_count = district_councilObj.getString("district_council_max_youth_count");
            String district_council_max_students_count = district_councilObj.getString("district_council_max_students_count");

            String districtWisdomCount = district_councilObj.getString("district_council_wisdom_count");
            String districtYouthCount = district_councilObj.getString("district_council_youth_count");
            String districtStudentsCount = district_councilObj.getString("district_council_students_count");


            System.out.println("district_council_max_wisdom_count:"+district_council_max_wisdom_count);

            state_councilObj = stateCouncilObj.getJSONObject(0);

            String state_council_max_wisdom_count = state_councilObj.getString("state_council_max_wisdom_count");
            String state_council_max_youth_count = state_councilObj.getString("state_council_max_youth_count");
            String state_council_max_students_count = state_councilObj.getString("state_council_max_students_count");

            String stateWisdomCount = state_councilObj.getString("state_council_wisdom_count");
            String stateYouthCount = state_councilObj.getString("state_council_youth_count");
            String stateStudentsCount = state_councilObj.getString("state_council_students_count");


            System.out.println("state_council_max_wisdom_count:"+state_council_max_wisdom_count);

            // Each count is shown with its maximum in brackets
            district_council_wisdom_count.setText(districtWisdomCount+" ( "+district_council_max_wisdom_count+" )");
            district_council_youth_count.setText(districtYouthCount+" ( "+district_council_max_youth_count+" )");
            district_council_students_count.setText(districtStudentsCount+" ( "+district_council_max_students_count+" )");

            // The district total is the integer sum of the three wing counts without their
            // maximums. Example: "4", "3" and "2" give "9".
            String total_count =   String.valueOf(
                    Integer.parseInt(
                            districtWisdomCount)
                            +Integer.parseInt(districtYouthCount)
                            +Integer.parseInt(districtStudentsCount)
            );

            district_council_total_count.setText(total_count);

            state_council_wisdom_count.setText(stateWisdomCount+" ( "+state_council_max_wisdom_count+" )");
            state_council_youth_count.setText(stateYouthCount+" ( "+state_council_max_youth_count+" )");
            state_council_students_count.setText(stateStudentsCount+" ( "+state_council_max_students_count+" )");

            // The state total is summed the same way from the state wing counts.
            String state_total_count =   String.valueOf(
                    Integer.parseInt(
                            stateWisdomCount)
                            +Integer.parseInt(stateYouthCount)
                            +Integer.parseInt(stateStudentsCount)
            );

            state_council_total_count.setText(state_total_count);

            // The wing flags are read last, so popUpWings sees updated flags only after both
            // council objects parsed without error.
            wings_formedObj = wingsFormObj.getJSONObject(0);
            wisdom =  wings_formedObj.getString("wisdom");
            youth = wings_formedObj.getString("youth");
            students = wings_formedObj.getString("students");
            women = wings_formedObj.getString("women");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and queues a POST request for the zone's executive data. The response listener stores
     * rows locally and refreshes the summary; the error listener shows a connection toast.
     */
    private void getTableDataFromServer(String refreshFull) throws JSONException {

          String userId,lastModTimeUnitExec;

          // The request's user id is the "id" key of my_details, held in a local variable that
          // shadows the userId field. If the key is missing, the JSONException is thrown before
          // any dialog or request exists.
          userId = my_details.getString("id");

          // Any argument other than "FULL", including the empty string from the first load, sends
          // the last local update time of executive_members. "FULL" sends an empty value.
          if(!refreshFull.equals("FULL")){
                lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
            }else{
                lastModTimeUnitExec = "";
            }

            System.out.println("userId: "+userId);
            System.out.println("lastModTimeUnitExec: "+lastModTimeUnitExec);

            // A new MyCommand and ProgressDialog are created on each call. The dialog is not
            // cancelable, so it stays until one of the listeners dismisses it. The later style
            // call sets a spinner.
            myCommand = new MyCommand(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
            progressDialog.setMessage("കാത്തു നിൽക്കുക...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();

            // The endpoint is the value stored under name 'URL' in the parameters table with the
            // script name appended.
            String URL = dbController.getTableDataSingleField("parameters","value"," name='URL' ")+"getZoneExecutiveTableData.php";

            // unitId and limit are always sent as empty strings; only the zone, user, mobile,
            // version and last-modified time vary.
            JSONObject fields = new JSONObject();
            fields.put( "userId", userId );
            fields.put( "mobile", mobile);
            fields.put( "unitId", "" );
            fields.put( "zoneId", zoneId );
            fields.put( "limit", "" );
            fields.put( "app_version", app_version_value);
            fields.put( "lastModTimeUnitExec", lastModTimeUnitExec );

            // The field holds the payload wrapped in a one-element array. getParams reads this
            // field when the request asks for its parameters, not a copy taken here.
            userData = new JSONArray();
            userData.put(fields);

            StringRequest request = new StringRequest(Request.Method.POST, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            System.out.println("getTableDataFromServer response: "+response);
                            JSONObject oneObject;
                            int total = 1;
                            try {
                                // A body that is not a JSON object ends the handler after hiding
                                // both progress indicators, with no message to the user.
                                oneObject = new JSONObject(response);
                                System.out.println("total:"+total);
                                System.out.println("oneObject:"+oneObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                mSwipeRefreshLayout.setRefreshing(false);
                                progressDialog.dismiss();
                                return;
                            }

                            try {
                                // The response must hold a "success" array whose first object
                                // carries success, status, status_desc and update_permission.
                                // Missing keys fall through to the JSONException catch and its
                                // toast.
                                JSONArray jsonArray = oneObject.getJSONArray("success");
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String success = jsonObject.getString("success");

                                System.out.println("success: "+success);

                                JSONArray jsonArrayZoneExec;

                                DBController controller = new DBController(getApplicationContext());
                                if (success.equals("1")) {
                                    System.out.println("Success Loading");


                                    status_desc = jsonObject.getString("status_desc");
                                    status = jsonObject.getString("status");
                                    update_permission = jsonObject.getString("update_permission");
                                    System.out.println("status:"+status);

                                    // status must parse as an integer. Example: "1" shows the
                                    // error dialog and returns before any local data changes,
                                    // while "2" or higher continues to the insert.
                                    if(Integer.parseInt(status)<2){
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        progressDialog.dismiss();
                                        popUpshowPreElectionReportError();
                                        return ;

                                    }

                                    // Rows are inserted only when the server returned some, so an
                                    // incremental load with no changes leaves the local table as
                                    // it is.
                                    jsonArrayZoneExec = oneObject.getJSONArray("executive_members");
                                    if(jsonArrayZoneExec.length()>0) {
                                        System.out.println("json: jsonArrayZoneExec:"+jsonArrayZoneExec);
                                        controller.insertExecutiveDataFromServer("executive_members", jsonArrayZoneExec);
                                    }

                                    // All three arrays must be present. A missing one raises
                                    // JSONException before loadExecutiveMemberSection runs,
                                    // leaving the earlier counts on screen.
                                    JSONArray jsonArrayDistrictCouncil = oneObject.getJSONArray("district_council");
                                    JSONArray jsonArrayStateCouncil = oneObject.getJSONArray("state_council");
                                    JSONArray jsonArrayWingsForm = oneObject.getJSONArray("wings_formed");

                                    loadExecutiveMemberSection(jsonArrayDistrictCouncil,jsonArrayStateCouncil,jsonArrayWingsForm);

                                    mSwipeRefreshLayout.setRefreshing(false);
                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");


                                } else {
                                    System.out.println("Not Loaded");
                                    Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                System.out.println("after Data insertTableDataFromServer *************** ");

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ ലോഡ് ചെയ്യാൻ കഴിഞ്ഞില്ല", Toast.LENGTH_LONG).show();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            // Every path that does not return early reaches this dismissal,
                            // including the JSONException catch.
                            progressDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The dialog is hidden first so the toast shows on every failure type.
                            progressDialog.dismiss();
                            System.out.println("in login line 538..in if..error:" + error);
                            NetworkResponse response = error.networkResponse;
                            // Only a ServerError with a response body is decoded, using the
                            // charset from the response headers and falling back to UTF-8. The
                            // decoded text is printed, and decoding or JSON errors are only
                            // logged.
                            if (error instanceof ServerError && response != null) {
                                try {
                                    String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                    System.out.println("onErrorResponse line 548 resp:" + res);
                                    new JSONObject(res);

                                } catch (UnsupportedEncodingException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                            }

                            // Every error, whatever its kind, ends with the same connection toast
                            // and stops the refresh indicator.
                            Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    System.out.println("getTableDataFromServer userData:" + userData.toString());
                    params.put("userData", userData.toString());
                    return params;
                }
            };

            // The timeout is 500000 ms (500 seconds), with the default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            myCommand.add(request);
            myCommand.execute();
    }

    /**
     * Shows the message stored for error code "024", or the built-in text when the lookup returns
     * an empty string.
     */
    private void popUpshowPreElectionReportError() {
        String errorString = dbController.getErrorMessageForErrorCodes("024");
        if(errorString.equals("")){
            errorString = "ഈ മണ്ഡലത്തിലെ പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട് സബ്‌മിറ്റ് ചെയ്തിട്ടില്ല. ജില്ലാ അഡ്മിനുമായി ബന്ധപ്പെടുക. പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട് സബ്‌മിറ്റ് ചെയ്തതിനു ശേഷം മാത്രമേ ഇലക്ഷൻ വിവരങ്ങൾ നൽകാൻ കഴിയൂ.";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alert = builder.create();
        alert.setTitle("Error");
        alert.setMessage(errorString);
        // Because the dialog is not cancelable, only the OK button closes it. OK finishes this
        // activity and returns to the previous screen.
        alert.setCancelable(false);
        alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                Intent intent = new Intent(getApplicationContext(), Unitpage.class);
                intent.putExtra("unitId",unitId);
                finish();
            }
        });

        alert.show();
    }


    /**
     * The home arrow closes this screen. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    /**
     * Back only finishes this activity; the PrimaryListPage intent is created but never started.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, PrimaryListPage.class);

        finish();


    }
}
