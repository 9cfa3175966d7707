/*
 * Shows, for one district passed in by the launching screen, whether every wing's executive list
 * has a member in each department and position, and lets the user submit that list to a server.
 * onCreate reads the signed-in user's row from the local database, binds the views, runs the
 * completeness checks through validateExecutiveData, then sends a "GET" request whose response
 * fills in the current list status. Tapping the submit bar is allowed only while allDataFilled is
 * "Y". It then either posts "SUBMIT" at once or, when the last known status is "5", asks first
 * through popUpshow. Both operations share one request builder, whose response handler writes the
 * status fields that the next submit decision reads.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe container registered in onCreate calls onRefresh on
 * this activity.
 */
public class StateCouncilExecutiveMembersSubmit extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = "StateCouncilExecutiveMembersSubmit";
    public ListView list;
    TextView executive_unit_name,executive_status;
    String id = "";
    String exec_member_id = "0";
    /**
     * Holds the list status returned by the server; it starts as "N" and is replaced on each
     * successful response, and the value "5" makes a later submit ask for confirmation first.
     */
    String exec_list_submitted = "N";
    String exec_list_resubmit_permission = "N";
    String toolbarTittle = "Wisdom Guide";
    TextView send_time, zonal_admin_name_recieved;
    private RecyclerView recycler_view_executive_unit;
    private AdapterCommon mAdapter_executive_unit;
    private List<UnitExecutiveMember> membersList;
    JSONObject my_details =null;
    ImageView image_exec_wisdom_1,image_exec_wisdom_2,image_exec_youth_1,
            image_exec_youth_2,image_exec_students_1,image_exec_students_2,
            image_exec_women_1,image_exec_women_2,
            image_exec_balavedi_1,image_exec_balavedi_2;
    TextView text_exec_wisdom_1,text_exec_wisdom_2,text_exec_youth_1,
            text_exec_youth_2,text_exec_students_1,text_exec_students_2,
            text_exec_women_1,text_exec_women_2,
            text_exec_balavedi_1,text_exec_balavedi_2;

    /**
     * Placeholder version sent with each request until onCreate replaces it with the installed
     * package's versionName; it keeps this value if the package lookup fails.
     */
    String app_version_value = "0.9.3";
    String errorCode = "";
    /**
     * Completeness flag for the submit button: it starts as "Y" and any missing department or
     * position in validateExecutiveData sets it to "N"; nothing in this class sets it back to "Y".
     */
    String allDataFilled = "Y";
    CommonFunctions commonFunctions;
    /**
     * Identity and location of the signed-in user, copied from the local "my_details" row in
     * onCreate and sent to the server as added_by and mobile.
     */
    String userId,legal_flag,mobile,wing,district_id,zone_id,unit_id,user_level,user_sublevel;
    LinearLayout linear_submit_executive;
    Member member;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_council_executive_members_submit);
        Intent intent = getIntent();
        // districtId keeps its field default "" when the intent carries no extras at all.
        if (intent.getExtras() != null) {
            districtId = intent.getStringExtra("districtId");
        }

        System.out.println("districtId passed: " +districtId);
        // Defaults are set before the database read so that each field still has a value when the
        // row is empty or a key is missing.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id= "0";
        zone_id= "0";
        unit_id= "0";
        user_level= "0";
        user_sublevel= "0";
        wing= "";

        // The database controller must exist before loadFields runs, because the completeness
        // checks inside it query the database.
        dbController = new DBController(this);

        try {
            // When the row is empty, the defaults above stay. When a key is missing, getString
            // throws, so fields read before that key take the new values and later ones keep their
            // defaults.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if (my_details.length()>0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id= my_details.getString("district_id");
                zone_id= my_details.getString("zone_id");
                unit_id= my_details.getString("unit_id");
                user_level= my_details.getString("user_level");
                user_sublevel= my_details.getString("user_sublevel");
                wing= my_details.getString("wing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("unit_id: " +unit_id);
        commonFunctions  = new CommonFunctions(getApplicationContext());
        try {
            // Looks up this app's own package to send its real version name to the server.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version_value = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        toolbarTittle = "സബ്\u200cമിറ്റ് ചെയ്യുക";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // Must run after dbController is set; the department and position arrays it passes are
        // field initializers, so they are already filled even though they are declared lower in
        // the class.
        loadFields();

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        try {
            // Initial "GET" call that only loads the current status and description of the list;
            // it does not submit anything.
            submitUnitExecutiveDetailsToServer("GET");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onRefresh() {

        System.out.println("onRefresh ");

        // A pull-to-refresh only stops the spinner; no data is reloaded.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Binds the status views and the image/text pairs, hooks the submit bar, and runs the
     * completeness check for wings "1", "2" and "3", in that order.
     */
    private void loadFields() {

        executive_status = (TextView) findViewById(R.id.executive_list_status);
        executive_unit_name = (TextView) findViewById(R.id.executive_unit_name);

        executive_unit_name = (TextView) findViewById(R.id.executive_unit_name);

        text_exec_wisdom_1 = (TextView) findViewById(R.id.text_exec_wisdom_1);
        text_exec_wisdom_2 = (TextView) findViewById(R.id.text_exec_wisdom_2);
        text_exec_youth_1 = (TextView) findViewById(R.id.text_exec_youth_1);
        text_exec_youth_2 = (TextView) findViewById(R.id.text_exec_youth_2);
        text_exec_students_1 = (TextView) findViewById(R.id.text_exec_students_1);
        text_exec_students_2 = (TextView) findViewById(R.id.text_exec_students_2);

        image_exec_wisdom_1 = (ImageView) findViewById(R.id.image_exec_wisdom_1);
        image_exec_wisdom_2 = (ImageView) findViewById(R.id.image_exec_wisdom_2);
        image_exec_youth_1 = (ImageView) findViewById(R.id.image_exec_youth_1);
        image_exec_youth_2 = (ImageView) findViewById(R.id.image_exec_youth_2);
        image_exec_students_1 = (ImageView) findViewById(R.id.image_exec_students_1);
        image_exec_students_2 = (ImageView) findViewById(R.id.image_exec_students_2);

        linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);

        // The unit name view is hidden on this screen.
        executive_unit_name.setVisibility(View.GONE);

        linear_submit_executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allDataFilled reflects only the checks made in loadFields, so editing data
                // elsewhere does not change it until this activity is created again.
                if (allDataFilled.equals("Y")) {
                    Toast.makeText(getApplicationContext(),"All details Filled", Toast.LENGTH_LONG).show();
                    try {
                        submitExecutiveDetails();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),"എല്ലാ വിഭാഗത്തിന്റെയും വിവരങ്ങൾ മുഴുവനായും പൂരിപ്പിച്ചിട്ടില്ല.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Each wing is checked against the same five positions but its own department list; any
        // one failure sets allDataFilled to "N" for the whole screen.
        validateExecutiveData("1",positionItems,departmentItemsWisdom,image_exec_wisdom_1,image_exec_wisdom_2,text_exec_wisdom_1,text_exec_wisdom_2);
        validateExecutiveData("2",positionItems,departmentItemsYouth,image_exec_youth_1,image_exec_youth_2,text_exec_youth_1,text_exec_youth_2);
        validateExecutiveData("3",positionItems,departmentItemsStudents,image_exec_students_1,image_exec_students_2,text_exec_students_1,text_exec_students_2);
    }

    // First image/text pair shows missing departments, second pair shows missing positions.
    public void validateExecutiveData(String wing, String[] positionItems, String[] departmentItems, ImageView imageView1, ImageView imageView2, TextView text1, TextView text2) {
        // Runs two independent database checks for the given wing; each either shows a tick with a
        // green message or a cross with a red, bold label followed by the names the database
        // reports as missing.
        System.out.println("validateExecutiveData wing: " +wing);
        // An empty result means every listed department has a member; any other string is shown
        // after the label as it is.
        String missing = dbController.getDepartmentsMissed(wing,"1","","","",departmentItems);
        if (missing.equals("")) {
            imageView1.setImageResource(R.drawable.green_tick);
            text1.setText("എല്ലാ വകുപ്പും ചേർത്തിട്ടുണ്ട്.");
            text1.setTextColor(getResources().getColor(R.color.green1));
        } else {
            imageView1.setImageResource(R.drawable.cancel_red);
            String finalText = "ആളെ ചേർക്കാത്ത വകുപ്പുകൾ: " + missing;
            SpannableStringBuilder sb = new SpannableStringBuilder(finalText);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.red));
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
            // Colour and bold cover a fixed range of the first 26 characters, where the label
            // begins; the missing names after that range keep the default style.
            sb.setSpan(fcsRed, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(bss, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text1.setText(sb);
            // Only failures write this flag, so a later passing wing cannot undo an earlier
            // failure.
            allDataFilled = "N";
        }

        // Same check for positions, using the five-entry position list shared by all wings.
        missing = dbController.getPositionsMissed(wing,"1","","","",positionItems);
        if (missing.equals("")) {
            imageView2.setImageResource(R.drawable.green_tick);
            text2.setText("എല്ലാ സ്ഥാനങ്ങളും ചേർത്തിട്ടുണ്ട്.");
            text2.setTextColor(getResources().getColor(R.color.green1));
        } else {
            imageView2.setImageResource(R.drawable.cancel_red);
            String finalText = "ആളെ ചേർക്കാത്ത സ്ഥാനങ്ങൾ: " + missing;
            SpannableStringBuilder sb = new SpannableStringBuilder(finalText);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.red));
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
            sb.setSpan(fcsRed, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(bss, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text2.setText(sb);
            allDataFilled = "N";
        }

    }

    /**
     * Confirmation dialog for a list that has already been submitted; the two options come from
     * submitExecutiveDetails.
     */
    private void popUpshow(String[] items) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(StateCouncilExecutiveMembersSubmit.this);
        dialog.setTitle("ലിസ്റ്റ് മുമ്പ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടുണ്ട്.വീണ്ടും സബ്മിറ്റ് ചെയ്യണോ ?");
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+items[which]);
                // Only the first option sends the "SUBMIT" request; choosing any other option just
                // closes the dialog.
                if (which == 0) {
                    try {
                        submitUnitExecutiveDetailsToServer("SUBMIT");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is dismissed in both cases, after the request has been queued.
                dialog.dismiss();
            }
        })

        ;
        dialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs the pointer-capture change.
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }


    /**
     * Decides how a submit proceeds from the status last stored by a server response; before any
     * response has arrived the status is still "N", so the request is sent directly.
     */
    private void submitExecutiveDetails() throws JSONException {
        System.out.println("submitExecutiveDetails exec_list_submitted: "+exec_list_submitted);
        // Example: if the GET response set status to "5", tapping submit opens the confirm dialog
        // instead of posting at once.
        if (exec_list_submitted.equals("5")) {
            String[] items = {"സബ്\u200cമിറ്റ് ചെയ്യണം","ചെയ്യേണ്ട"};
            popUpshow(items);
        } else {
            submitUnitExecutiveDetailsToServer("SUBMIT");
        }
    }
    /**
     * Endpoint of the most recent request, rebuilt on every call from the stored base URL.
     */
    String url;
    /**
     * Keeps the payload of the most recent request; each call replaces it.
     */
    JSONArray userData;
    // SubmitOrGet is sent as the "operation" value ("GET" or "SUBMIT").
    private void submitUnitExecutiveDetailsToServer(final String SubmitOrGet) throws JSONException {
        System.out.println("mobile: " +mobile);
        System.out.println("districtId: " +districtId);
        // A new MyCommand is created for every call, so each request is added to a fresh instance.
        myCommand = new MyCommand(StateCouncilExecutiveMembersSubmit.this);
        // A new progress dialog is created on each call and the field is overwritten, so the
        // response handlers dismiss whichever dialog was created last.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // This second style call is the one in effect, because show() comes after it, so the
        // dialog appears as a spinner.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The base URL comes from the "parameters" table row named 'URL' and the script name is
        // appended directly, so the stored value needs its own trailing slash.
        url = dbController.getTableDataSingleField("parameters", "value"," name='URL' ");
        url = url + "submitDistrictExecutiveMembersDetails.php";
        JSONObject object = new JSONObject();

        object.put("added_by", userId);
        object.put("app_version", app_version_value);
        object.put("districtId", districtId);
        object.put("mobile", mobile);
        object.put("operation", SubmitOrGet);
        // The server receives a JSON array holding one object with the user, app version,
        // district, mobile and operation.
        final JSONArray requestData = new JSONArray();
        requestData.put(object);
        userData = requestData;
        // POST with form parameters built in getParams below; both handlers run on the main
        // thread, which is why they can touch views.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("submitUnitExecutiveDetailsToServer response from API:" +response);
                        JSONArray main_UnitArray_Array;
                        try {
                            // A body that is not a JSON array goes to the outer catch, which
                            // closes the dialog and shows the invalid-response toast.
                            main_UnitArray_Array = new JSONArray(response);
                            int total = main_UnitArray_Array.length();
                            System.out.println("total:" +total);
                            if (main_UnitArray_Array.length() > 0) {
                                JSONObject load_error_single = null;
                                String success = "";
                                try {
                                    // Element 0 carries the outcome: "success" and "errorCode".
                                    // errorCode is stored in the field for the message lookup
                                    // below.
                                    load_error_single = main_UnitArray_Array.getJSONObject(0);
                                    success = load_error_single.getString("success");
                                    errorCode = load_error_single.getString("errorCode");
                                    System.out.println("success: " + success);

                                    // On success, element 1 must hold "status", "status_desc" and
                                    // "exec_list_resubmit_permission"; status feeds the next
                                    // submitExecutiveDetails decision.
                                    if (success.equals("1")) {
                                        JSONObject load_mandalam_mahila_executive_status = main_UnitArray_Array.getJSONObject(1);
                                        exec_list_submitted = load_mandalam_mahila_executive_status.getString("status");
                                        String status_desc = load_mandalam_mahila_executive_status.getString("status_desc");
                                        exec_list_resubmit_permission = load_mandalam_mahila_executive_status.getString("exec_list_resubmit_permission");
                                        System.out.println("exec_status_desc: " + status_desc);
                                        executive_status.setText(status_desc);
                                        executive_status.setTextColor(getResources().getColor(R.color.green1));
                                        // The status description is always written to the screen,
                                        // but it is also shown as a toast only after a submit, not
                                        // after the initial GET.
                                        if (SubmitOrGet.equals("SUBMIT")) {
                                            Toast.makeText(getApplicationContext(), "" + status_desc, Toast.LENGTH_LONG).show();
                                        }
                                        progressDialog.dismiss();
                                    } else {
                                        System.out.println("Not Submitted");
                                        // The message shown for a failure is looked up in the
                                        // local database by the server's errorCode.
                                        String ErrorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                        Toast.makeText(getApplicationContext(), ErrorMessage, Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                    System.out.println("after OTP ******************************************* 490*********** ");
                                } catch (JSONException e) {

                                }
                            }
                        } catch (JSONException e) {
                            // Reached when the response body cannot be parsed as a JSON array at
                            // all.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed first so it never stays up after a network or HTTP
                        // error.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" +error);
                        NetworkResponse response = error.networkResponse;
                        // For HTTP error responses with a body, the body is decoded with the
                        // charset from the response headers, falling back to UTF-8, and parsed as
                        // JSON for logging only.
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:" +res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                        // Every error path ends with the same fixed Malayalam toast, whatever the
                        // cause.
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String,String>getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                // The array built for this call is read here when Volley builds the body, so a
                // later call does not change the data this request carries.
                System.out.println("submitUnitExecutiveDetailsToServer wordList:" +requestData.toString());
                params.put("userData",requestData.toString());
                return params;
            }
        };
        // Volley's DefaultRetryPolicy with a 500000 ms (500 s) timeout and one retry; with
        // multiplier 1.0 the timeout grows by 500000 × 1.0, so the retry waits up to 1,000,000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        // The request is added before execute is called on the same MyCommand instance.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    MyCommand myCommand;
    ProgressDialog progressDialog;
    /**
     * Created in onCreate and used by the completeness checks, the URL lookup and the
     * error-message lookup.
     */
    DBController dbController;


    private ActionBar toolbar;
    String institutions = "";
    String palli_fecilities = "";
    /**
     * Set from the "districtId" intent extra in onCreate and sent with every request.
     */
    String districtId = "";
    /**
     * Bound in onCreate to the swipe container, which calls onRefresh.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    Animation animSlideDown, animSlideUp;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Only the Up/Home button is handled here; it finishes the activity, and every other item
        // goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen with finish(), so the user returns to the activity below it on
        // the back stack.
        Intent i = new Intent(this,
                PrimaryListPage.class);
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the action bar shows only the Up button.
        return true;
    }
    String wing_selected = "1";
    String formGenerate = "Y";
    LinearLayout.LayoutParams layoutparams,layoutparamsText,layoutparamsLinear;
    TextView pres_student,pres_youth,pres_wisdom,pres_women;
    CheckBox chkSign;
    AutoCompleteTextView pres_off_students,pres_off_youth,pres_off_wisdom,pres_off_women;
    EditText election_place,election_date,election_time;
    LinearLayout election_details_filled,presiding_officers_view,presiding_officers_edit;
    LinearLayout linear_add_executive;
    CardView executive_unit_add_new_member;
    /**
     * Five positions that each wing must fill; they are passed to getPositionsMissed for every
     * wing.
     */
    String[] positionItems = {"പ്രസിഡണ്ട്", "വൈസ് പ്രസിഡണ്ട്", "സെക്രട്ടറി", "ജോ .സെക്രട്ടറി", "ട്രഷറർ"};
    /**
     * Twelve departments checked for wing "1".
     */
    String[] departmentItemsWisdom = {"ഓർഗനൈസേഷൻ", "റൂട്സ്", "ഫൈനാൻസ്", "നേർപഥം", "വിസ്\u200cഡം ബുക്\u200cസ്", "സകാത്ത് & സാമൂഹ്യക്ഷേമം", "വിദ്യാഭ്യാസം", "പബ്ലിക് റിലേഷൻ", "ഐ.ടി & മീഡിയ", "വിസ്\u200cഡം മൊബയിൽ", "വിസ്\u200cഡം ഹെൽത്ത് കെയർ", "മസ്ജിദ് & ലീഗൽ"};
    /**
     * Sixteen departments checked for wing "2".
     */
    String[] departmentItemsYouth = {"ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "വിജ്ഞാനവേദി", "ക്യു.എച്ച്.എൽ.എസ്", "സ്നേഹസ്പർശം", "നേർപഥം & വിസ്\u200cഡം ബുക്\u200cസ്", "ഐ.ടി & മീഡിയ സ്\u200cകൂൾ", "ഫോക്കസ്", "കമ്മ്യൂണിക്കേഷൻ", "ഗൈഡൻസ്", "മീഡിയ & പബ്ലിക് റിലേഷൻ", "ഫാമിലി സെൽ", "വിസ്\u200cഡം മൊബയിൽ", "വിസ്\u200cഡം എൻവയോൺമെന്റ് കെയർ", "എംപ്ലോയീസ് & ടീച്ചേർസ്"};
    /**
     * Fourteen departments checked for wing "3".
     */
    String[] departmentItemsStudents = {"ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "സി.ആർ.ഇ", "ബാലവേദി", "ഹൈസ്\u200cകൂൾ വിംഗ്", "സ്റ്റുഡന്റസ് വെൽഫയർ", "കാമ്പസ് വിംഗ്", "കോ-ഓർഡിനേഷൻ", "സന്ദേശം", "ഐ.ടി", "പബ്ലിക് റിലേഷൻ & മീഡിയ", "അക്കാഡമിക്", "മീഡിയ സ്\u200cകൂൾ"};
    ArrayList departmentsSelected = new ArrayList<>();
    String[] departmentItems = null;
    /**
     * Sized from the sixteen youth departments when the object is created, so it has one slot for
     * each entry of that list.
     */
    boolean departmentsSelectedChecked [] = new boolean[departmentItemsYouth.length];
    TextView textview;
    String memberId = "";
    String positionString = "";
    String departmentsString = "";
    JSONArray wordList;
    JSONArray wordListData;
    JSONObject memberData;
    int position = 0;
    int department = 0;
    ArrayAdapter<String> adapter = null;
    /**
     * Forwards each text change to the adapter's filter, so adapter must be assigned before this
     * watcher is attached to any field.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs through the adapter's own Filter, which updates the suggestions it
            // shows.
            adapter.getFilter().filter(s);
        }
    };

}
