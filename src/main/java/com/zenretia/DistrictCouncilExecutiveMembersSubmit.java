/*
 * Shows a district's checklist of executive members and sends that list to a server. onCreate
 * reads the district id from the launching intent and the user's details from the local my_details
 * table. loadFields then checks each of the three wing codes 1, 2 and 3 and marks which
 * departments and positions still have no member; any gap sets allDataFilled to N. onCreate next
 * asks the server for the current submission status with a GET operation and keeps the returned
 * status in exec_list_submitted. Tapping the submit row sends a SUBMIT operation, and asks for
 * confirmation first when that status is 5.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own pull-to-refresh listener. View setup, the validation pass and the
 * network callbacks all share their state through the instance fields below.
 */
public class DistrictCouncilExecutiveMembersSubmit extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onRefresh() {
        System.out.println("onRefresh " );
        mSwipeRefreshLayout.setRefreshing(false);

    }
    private static final String TAG = "DistrictCouncilExecutiveMembersSubmit";

    CheckBox chkSign;
    LinearLayout linear_add_executive, linear_submit_executive;
    CardView executive_unit_add_new_member;
    TextView text_exec_wisdom_1, text_exec_wisdom_2, text_exec_youth_1, text_exec_youth_2, text_exec_students_1, text_exec_students_2, text_exec_women_1, text_exec_women_2, text_exec_balavedi_1, text_exec_balavedi_2;
    ImageView image_exec_wisdom_1, image_exec_wisdom_2, image_exec_students_1, image_exec_students_2, image_exec_youth_1, image_exec_youth_2, image_exec_women_1, image_exec_women_2, image_exec_balavedi_1, image_exec_balavedi_2;
    DBController dbController;
    Member member;
    public ListView list;
    CommonFunctions commonFunctions;
    private AdapterCommon mAdapter_executive_unit;
    TextView executive_status, executive_unit_name;
    LinearLayout.LayoutParams layoutparams, layoutparamsText, layoutparamsLinear;
    LinearLayout presiding_officers_edit, presiding_officers_view, election_details_filled;
    TextView pres_wisdom, pres_youth, pres_student, pres_women;
    AutoCompleteTextView pres_off_wisdom, pres_off_youth, pres_off_students, pres_off_women;
    EditText election_date, election_place, election_time;
    TextView send_time, textview;
    TextView zonal_admin_name_recieved;
    String institutions = "";
    String palli_fecilities = "";
    /**
     * Starts as 1 and is replaced in onCreate whenever the intent has extras. It keys the district
     * name lookup, the missing-item queries and the server request.
     */
    String districtId = "1";
    String wing_selected = "1";//WISDOM=1,YOUTH=2,STUDENTS=3
    String formGenerate = "Y";
    String id = "";
    ProgressDialog progressDialog;
    String exec_member_id = "0";
    /**
     * Holds the status from the second object of each successful server reply, and stays N until
     * the first such reply arrives. submitExecutiveDetails treats 5 as already submitted and asks
     * before sending again.
     */
    String exec_list_submitted = "N";
    String exec_list_resubmit_permission = "N";
    private List<UnitExecutiveMember> membersList;
    private ActionBar toolbar;
    String toolbarTittle = "Wisdom Guide";
    JSONObject my_details = null;
    JSONObject memberData = null;
    /**
     * This version is sent as app_version only when the package lookup in onCreate fails.
     * Otherwise the installed versionName replaces it.
     */
    String app_version_value = "0.9.3";
    MyCommand myCommand;
    JSONArray userData;
    JSONArray wordListData;
    JSONArray wordList;
    String url;
    String errorCode = "";
    String userId;String legal_flag;String mobile;String district_id;String zone_id;String unit_id;String user_level;String user_sublevel;String wing;
    Animation animSlideDown, animSlideUp;
    private RecyclerView recycler_view_executive_unit;
    /**
     * Starts as Y. validateExecutiveData sets it to N whenever any wing has a missing department
     * or position, and no code here sets it back to Y. A single gap therefore blocks the submit
     * row for the life of the activity.
     */
    String allDataFilled = "Y";
    /**
     * All three wings share this position list; each wing has its own department list below. The
     * entries are passed to the DBController checks, which return the ones that have no member
     * yet.
     */
    String[] positionItems = {"പ്രസിഡണ്ട്","വൈസ് പ്രസിഡണ്ട്","സെക്രട്ടറി","ജോ .സെക്രട്ടറി","ട്രഷറർ"};
    String[] departmentItemsWisdom = {"ഓർഗനൈസേഷൻ", "റൂട്സ്", "ഫൈനാൻസ്", "നേർപഥം", "വിസ്\u200cഡം ബുക്\u200cസ്", "സകാത്ത് & സാമൂഹ്യക്ഷേമം", "വിദ്യാഭ്യാസം", "പബ്ലിക് റിലേഷൻ", "ഐ.ടി & മീഡിയ", "വിസ്\u200cഡം മൊബയിൽ", "വിസ്\u200cഡം ഹെൽത്ത് കെയർ", "മസ്ജിദ് & ലീഗൽ"};
    String[] departmentItemsYouth = {"ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "വിജ്ഞാനവേദി", "ക്യു.എച്ച്.എൽ.എസ്", "സ്നേഹസ്പർശം", "നേർപഥം & വിസ്\u200cഡം ബുക്\u200cസ്", "ഐ.ടി & മീഡിയ സ്\u200cകൂൾ", "ഫോക്കസ്", "കമ്മ്യൂണിക്കേഷൻ", "ഗൈഡൻസ്", "മീഡിയ & പബ്ലിക് റിലേഷൻ", "ഫാമിലി സെൽ", "വിസ്\u200cഡം മൊബയിൽ", "വിസ്\u200cഡം എൻവയോൺമെന്റ് കെയർ", "എംപ്ലോയീസ് & ടീച്ചേർസ്"};
    String[] departmentItemsStudents = {"ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "സി.ആർ.ഇ", "ബാലവേദി", "ഹൈസ്\u200cകൂൾ വിംഗ്", "സ്റ്റുഡന്റസ് വെൽഫയർ", "കാമ്പസ് വിംഗ്", "കോ-ഓർഡിനേഷൻ", "സന്ദേശം", "ഐ.ടി", "പബ്ലിക് റിലേഷൻ & മീഡിയ", "അക്കാഡമിക്", "മീഡിയ സ്\u200cകൂൾ"};

    ArrayList departmentsSelected = new ArrayList<>();
    String[] departmentItems = null;
    /**
     * Sized from the youth list, which at 16 entries is longer than the wisdom list of 12 and the
     * students list of 14. That size leaves room for a flag per department of any wing.
     */
    boolean[] departmentsSelectedChecked = new boolean[departmentItemsYouth.length];
    String memberId = "";
    String positionString = "";
    String departmentsString = "";
    int position = 0;
    int department = 0;
    ArrayAdapter<String> adapter = null;

    /**
     * Sends every text change to the adapter's filter, so adapter must be assigned before this
     * watcher is attached to a field that takes input.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            adapter.getFilter().filter(s);
        }
    };
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_council_executive_members_submit);

        Intent intent = getIntent();
        // If the intent has extras but no districtId key, getStringExtra returns null and the
        // default of 1 is lost.
        if (intent.getExtras() != null) {
            districtId = intent.getStringExtra("districtId");
        }
        System.out.println("districtId passed: " + districtId);
        userId = "";
        // These defaults remain in place when my_details yields no data. They are what the request
        // then sends for the user and mobile.
        legal_flag = "N"; mobile = "";district_id = "0";zone_id = "0"; unit_id = "0";user_level="0";user_sublevel="0";wing="";
        dbController = new DBController(this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // Each getString throws when its key is absent, which jumps to the catch. Fields
            // assigned before the missing key keep the new values and the rest keep the defaults:
            // if zone_id is missing, userId through district_id are read and zone_id onward stay
            // 0.
            if(my_details.length()>0){
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level=my_details.getString("user_level");
                user_sublevel=my_details.getString("user_sublevel");
                wing=my_details.getString("wing");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("unit_id: "+unit_id);
        commonFunctions =new CommonFunctions(getApplicationContext());
        try{
            // Replaces the built-in fallback with the installed package's versionName. This value
            // travels as app_version in every request.
            app_version_value = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        toolbarTittle = "സബ്\u200cമിറ്റ് ചെയ്യുക";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//use for back button
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // dbController and districtId must already be set at this point, because loadFields
        // queries the district name and the missing items straight away.
        loadFields();

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        try {
            // The first GET fills in the status text and exec_list_submitted before the user can
            // tap submit. The submit path therefore knows whether to ask for confirmation.
            submitUnitExecutiveDetailsToServer("GET");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void loadFields() {
        executive_status = (TextView) findViewById(R.id.executive_list_status);
        executive_unit_name = (TextView) findViewById(R.id.executive_unit_name);
        executive_unit_name = (TextView) findViewById(R.id.executive_unit_name);

        text_exec_wisdom_1 = findViewById(R.id.text_exec_wisdom_1);
        text_exec_wisdom_2 = findViewById(R.id.text_exec_wisdom_2);
        text_exec_youth_1 = findViewById(R.id.text_exec_youth_1);
        text_exec_youth_2 = findViewById(R.id.text_exec_youth_2);
        text_exec_students_1 = findViewById(R.id.text_exec_students_1);
        text_exec_students_2 = findViewById(R.id.text_exec_students_2);

        image_exec_wisdom_1 = findViewById(R.id.image_exec_wisdom_1);
        image_exec_wisdom_2 = findViewById(R.id.image_exec_wisdom_2);
        image_exec_youth_1 = findViewById(R.id.image_exec_youth_1);
        image_exec_youth_2 = findViewById(R.id.image_exec_youth_2);
        image_exec_students_1 = findViewById(R.id.image_exec_students_1);
        image_exec_students_2 = findViewById(R.id.image_exec_students_2);

        linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);

        // sqlEscapeString quotes the id as a SQL string literal before it is placed in the where
        // clause for the districts lookup.
        executive_unit_name.setText(dbController.getTableDataSingleField("districts", "name", " id = "+DatabaseUtils.sqlEscapeString(String.valueOf(districtId))));

        linear_submit_executive.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // allDataFilled already holds the result of the three validation calls below. They
                // run inside loadFields, before any tap can reach this listener.
                if (allDataFilled.equals("Y")) {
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
        // Each call checks one wing code and can only lower allDataFilled to N. The order of the
        // calls does not change the outcome, because a single gap in any wing is enough.
        validateExecutiveData("1", positionItems, departmentItemsWisdom, image_exec_wisdom_1, image_exec_wisdom_2, text_exec_wisdom_1, text_exec_wisdom_2);
        validateExecutiveData("2", positionItems, departmentItemsYouth, image_exec_youth_1, image_exec_youth_2, text_exec_youth_1, text_exec_youth_2);
        validateExecutiveData("3", positionItems, departmentItemsStudents, image_exec_students_1, image_exec_students_2, text_exec_students_1, text_exec_students_2);
    }

    /**
     * Checks a single wing. It asks DBController which entries of departmentItems and
     * positionItems have no stored member for this district, passing level 2 and two empty
     * filters, then shows a green tick or a red cross with the missing names. The wing_selected
     * parameter hides the field of the same name, so the field is left unchanged.
     */
    public void validateExecutiveData(String wing_selected, String[] positionItems, String[] departmentItems, ImageView image_view_1, ImageView image_view_2, TextView text_view_1, TextView text_view_2){
        System.out.println("validateExecutiveData wing: "+wing_selected);
        String departmentMissedItems = dbController.getDepartmentsMissed(
                wing_selected, "2", "", "", districtId, departmentItems);
        // An empty string from the query means nothing is missing. Any other text is the list of
        // missing names and is shown after the label.
        if (departmentMissedItems.equals("")) {
            image_view_1.setImageResource(R.drawable.green_tick);
            text_view_1.setText("എല്ലാ വകുപ്പും ചേർത്തിട്ടുണ്ട്.");
            text_view_1.setTextColor(getResources().getColor(R.color.green1));
        } else {
            String original_text = "ആളെ ചേർക്കാത്ത വകുപ്പുകൾ: " + departmentMissedItems;
            SpannableStringBuilder spannable = new SpannableStringBuilder(original_text);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.red));
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            // The first 26 characters are made red and bold; the names after them keep the view's
            // own colour. Only the tick branch sets the green text colour.
            spannable.setSpan(fcsRed, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(boldStyle, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            image_view_1.setImageResource(R.drawable.cancel_red);
            text_view_1.setText(spannable);
            allDataFilled = "N";
        }
        String positionMissedItems = dbController.getPositionsMissed(
                wing_selected, "2", "", "", districtId, positionItems);
        // Positions get the same check as departments, with the result on the second image and
        // text view. A gap here also sets allDataFilled to N.
        if (positionMissedItems.equals("")) {
            image_view_2.setImageResource(R.drawable.green_tick);
            text_view_2.setText("എല്ലാ സ്ഥാനങ്ങളും ചേർത്തിട്ടുണ്ട്.");
            text_view_2.setTextColor(getResources().getColor(R.color.green1));
        } else {
            String original_text = "ആളെ ചേർക്കാത്ത സ്ഥാനങ്ങൾ: " + positionMissedItems;
            SpannableStringBuilder spannable = new SpannableStringBuilder(original_text);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.red));
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(fcsRed, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(boldStyle, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            image_view_2.setImageResource(R.drawable.cancel_red);
            text_view_2.setText(spannable);
            allDataFilled = "N";
        }
    }
    /**
     * Shows the given labels as a list of choices. Only index 0 sends SUBMIT; any other choice
     * just closes the dialog, because dismiss runs for every pick.
     */
    private void popUpshow(String[] positionType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ലിസ്റ്റ് മുമ്പ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടുണ്ട്.വീണ്ടും സബ്മിറ്റ് ചെയ്യണോ ?");
        builder.setItems(positionType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + positionType[which]);
                if (which == 0) { // Check if the first item in the dropdown is selected
                    try {
                        submitUnitExecutiveDetailsToServer("SUBMIT");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs the new pointer capture state; the screen does not react to it.
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    private void submitExecutiveDetails() throws JSONException {
        System.out.println("submitExecutiveDetails exec_list_submitted: "+exec_list_submitted);
        // A status of 5 from the last server reply routes the tap through the confirmation dialog.
        // Any other status, including the starting N when no reply has arrived yet, submits at
        // once.
        if(exec_list_submitted.equals("5")){
            String [] positionType = new String[]{"സബ്\u200cമിറ്റ് ചെയ്യണം","ചെയ്യേണ്ട"};
            popUpshow(positionType);
        }else{
            submitUnitExecutiveDetailsToServer("SUBMIT");
        }
    }

    /**
     * Posts one request with the user, app version, district, mobile and operation, where GET
     * reads the status and SUBMIT sends the list. The endpoint sits under the base URL stored in
     * the parameters table, and a progress dialog stays up until a reply or an error arrives.
     */
    private void submitUnitExecutiveDetailsToServer(final String operation) throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("districtId: " + districtId);
        myCommand = new MyCommand<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // This second style call replaces the horizontal one, so a spinner is shown. The max and
        // progress values set after it never advance.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The endpoint name is appended straight after the stored value, so the base URL must
        // already end where a file name can follow.
        String url_common = this.dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url_common + "submitDistrictExecutiveMembersDetails.php";
        JSONObject obj = new JSONObject();
        obj.put("added_by", userId);
        obj.put("app_version", app_version_value);
        obj.put("districtId", districtId);
        obj.put("mobile", mobile);
        obj.put("operation", operation);
        // The request object is wrapped in a one-element array and sent as the form field
        // userData. The userData field points at the same array.
        final JSONArray requestData = new JSONArray();
        requestData.put(obj);
        userData = requestData;
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("submitUnitExecutiveDetailsToServer response from API:" + response);
                        try {
                            // The reply must be a JSON array. Any other text fails here and
                            // reaches the outer catch, which closes the dialog and shows the
                            // invalid response message.
                            JSONArray result = new JSONArray(new String(response));
                            int total = result.length();
                            System.out.println("total:" + total);
                            // An empty array skips every branch, so no message appears and the
                            // progress dialog stays open until the user cancels it, which
                            // setCancelable(true) allows.
                            if (result.length() > 0) {
                                try {
                                    JSONObject obj2 = result.getJSONObject(0);
                                    final String success = obj2.getString("success");
                                    // errorCode is read before success is checked, so it must be
                                    // present even in a successful reply. Otherwise the catch
                                    // below is taken and the dialog is closed with a message.
                                    errorCode = obj2.getString("errorCode");
                                    System.out.println("success: " + success);
                                    if (success.equals("1")) {
                                        // A successful reply needs a second object. For example, a
                                        // first object with success 1 plus an errorCode, followed
                                        // by a second object with status 5, status_desc and
                                        // exec_list_resubmit_permission, stores status 5 here; the
                                        // next submit tap then asks for confirmation. Without the
                                        // second object, getJSONObject(1) throws and the inner
                                        // catch shows the invalid response message.
                                        JSONObject obj3 = result.getJSONObject(1);
                                        exec_list_submitted = obj3.getString("status");
                                        String exec_status_desc = obj3.getString("status_desc");
                                        exec_list_resubmit_permission = obj3.getString("exec_list_resubmit_permission");
                                        System.out.println("exec_status_desc: " + exec_status_desc);
                                        executive_status.setText(exec_status_desc);
                                        executive_status.setTextColor(getResources().getColor(R.color.green1));
                                        // The toast appears only for SUBMIT, so the GET made at
                                        // start-up updates the status text without a message.
                                        if (operation.equals("SUBMIT")) {
                                            Toast.makeText(getApplicationContext(), ""+exec_status_desc, Toast.LENGTH_LONG).show();
                                        }
                                        progressDialog.dismiss();
                                    }
                                    else {
                                        System.out.println("Not Submitted");
                                        // Turns the server's error code into readable text through
                                        // a lookup in the local database, and shows that text in
                                        // place of the raw code.
                                        String faultName = dbController.getErrorMessageForErrorCodes(errorCode);
                                        Toast.makeText(getApplicationContext(), faultName, Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                    System.out.println("after OTP ******************************************* 490*********** ");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed before anything else, so every Volley failure, with
                        // or without a body, closes it.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse networkResponse = error.networkResponse;
                        // For HTTP error replies the body is decoded with the charset named in the
                        // headers, or UTF-8 when none is named, and then logged. The connection
                        // message below is shown in every case.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                    }

                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the request body. It sends the array built
                // for this call, so a later call does not change the data this request carries.
                Map<String, String> newparams = new HashMap<>();
                System.out.println("submitUnitExecutiveDetailsToServer wordList:" + requestData.toString());
                newparams.put("userData", requestData.toString());
                return newparams;
            }
        };
        // Sets an initial timeout of 500000 ms, about 8.3 minutes, with Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new MyCommand is created on each call. The request is added to it before execute is
        // called.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows only the up arrow enabled
        // in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes this activity and returns to the screen below it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back closes this activity through finish, just as the up arrow does.
        Intent PrimaryListPage = new Intent(DistrictCouncilExecutiveMembersSubmit.this, PrimaryListPage.class);
        finish();
    }


}
