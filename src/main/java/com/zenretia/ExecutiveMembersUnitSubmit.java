/*
 * Shows whether a unit's executive committee is complete and submits it to the server. On creation
 * the activity reads the signed-in user from the local my_details table and fills each wing's
 * status rows through validateExecutiveData. It then posts a GET operation, so the server's
 * current submission status lands in exec_list_submitted. Tapping the submit row works only while
 * allDataFilled is still "Y". It then posts a SUBMIT operation, and first asks for confirmation
 * when the stored status is "5". Both operations share one request builder that sends a
 * single-element userData JSON array and reads a reply array of up to two elements.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the swipe-refresh listener, but a pull only clears the spinner; the status fields are
 * updated only by the GET sent from onCreate and by each submit reply.
 */
public class ExecutiveMembersUnitSubmit extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ExecutiveMembersUnitSubmit";
    Member member;
    CommonFunctions commonFunctions;
    String mobile;
    DBController dbController;
    String district_id;
    String zone_id;
    String unit_id;
    String institutions = "";
    String palli_fecilities = "";
    /**
     * Fallback unit used when the launching intent carries no extras at all; it also feeds the
     * member, department and position queries and the unit-name lookup.
     */
    String unitId = "332";
    String wing_selected = "1";
    String formGenerate = "Y";
    String id = "";
    String exec_member_id = "0";
    /**
     * Holds the server's exec_status after a successful reply; it stays "N" until the first reply
     * arrives, and the value "5" makes a later submit ask for confirmation first.
     */
    String exec_list_submitted = "N";
    String exec_list_resubmit_permission = "N";
    String toolbarTittle = "Wisdom Guide";
    JSONObject my_details = null;
    JSONObject memberData = null;
    /**
     * Fallback version string sent as app_version when the package manager cannot resolve this
     * package.
     */
    String app_version_value = "0.7.3";
    /**
     * Set from each reply's errorCode and used to look up a message in the local database when
     * success is not "1".
     */
    String errorCode = "";
    String legal_flag;
    /**
     * Gate for the submit row: validateExecutiveData sets it to "N" whenever a wing lacks a
     * department or position holder, and loadFields resets it to "Y" just before the four checks
     * that count.
     */
    String allDataFilled = "Y";
    JSONArray wordList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView image_exec_wisdom_1, image_exec_wisdom_2, image_exec_youth_1, image_exec_youth_2, image_exec_students_1, image_exec_students_2, image_exec_women_1, image_exec_women_2, image_exec_balavedi_1, image_exec_balavedi_2;
    String[] positionItems;
    String[] positionItemsBaavedi;
    String[] departmentItemsWisdom, departmentItemsYouth, departmentItemsStudents, departmentItemsWomen, departmentItemsBalavedi;
    TextView executive_status, executive_unit_name, text_exec_wisdom_1, text_exec_wisdom_2, text_exec_youth_1, text_exec_youth_2, text_exec_students_1, text_exec_students_2, text_exec_women_1, text_exec_women_2, text_exec_balavedi_1, text_exec_balavedi_2;
    LinearLayout linear_submit_executive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_unit_submit);
        // Only the intent's extras decide the unit: with any extras present the "unitId" extra
        // replaces the default, and it becomes null if that key is absent.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
        }
        System.out.println("unitId passed: " + unitId);
        // Defaults kept when my_details is empty or a read fails; district, zone, unit and levels
        // start at "0".
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        dbController = new DBController(ExecutiveMembersUnitSubmit.this);
        try {
            // The 1=1 condition takes whatever single row the table returns. Keys are read in
            // order, so if one key is missing the JSONException leaves the fields before it
            // updated and the rest at their defaults.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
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

        System.out.println("unit_id: " + unit_id);
        // Created before loadFields because validateExecutiveData calls it for the description of
        // a wing with no members.
        commonFunctions = new CommonFunctions(getApplicationContext());
        try {
            // Replaces the hard-coded default with the installed versionName; on
            // NameNotFoundException the default is kept.
            app_version_value = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        toolbarTittle = "സബ്\u200cമിറ്റ് ചെയ്യുക";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // Must run after setContentView and after dbController and commonFunctions exist, since it
        // looks views up and queries the local database.
        loadFields();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        try {
            // A GET operation only refreshes exec_list_submitted and the related fields from the
            // server; a successful GET shows no toast.
            submitUnitExecutiveDetailsToServer("GET");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        // Stops the refresh indicator at once; no data is reloaded and the wing checks are not
        // rerun.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds the views, wires the submit row, defines the position and department label arrays per
     * wing, then runs the per-wing checks that decide allDataFilled.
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
        text_exec_women_1 = (TextView) findViewById(R.id.text_exec_women_1);
        text_exec_women_2 = (TextView) findViewById(R.id.text_exec_women_2);
        text_exec_balavedi_1 = (TextView) findViewById(R.id.text_exec_balavedi_1);
        text_exec_balavedi_2 = (TextView) findViewById(R.id.text_exec_balavedi_2);
        image_exec_wisdom_1 = (ImageView) findViewById(R.id.image_exec_wisdom_1);
        image_exec_wisdom_2 = (ImageView) findViewById(R.id.image_exec_wisdom_2);
        image_exec_youth_1 = (ImageView) findViewById(R.id.image_exec_youth_1);
        image_exec_youth_2 = (ImageView) findViewById(R.id.image_exec_youth_2);
        image_exec_students_1 = (ImageView) findViewById(R.id.image_exec_students_1);
        image_exec_students_2 = (ImageView) findViewById(R.id.image_exec_students_2);
        image_exec_women_1 = (ImageView) findViewById(R.id.image_exec_women_1);
        image_exec_women_2 = (ImageView) findViewById(R.id.image_exec_women_2);
        image_exec_balavedi_1 = (ImageView) findViewById(R.id.image_exec_balavedi_1);
        image_exec_balavedi_2 = (ImageView) findViewById(R.id.image_exec_balavedi_2);
        linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);
        // The unit name comes from the local units table, matched on the current unitId.
        executive_unit_name.setText(dbController.getTableDataSingleField("units", "name", " id = " + unitId));

        linear_submit_executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allDataFilled reflects the checks made when the screen was built; nothing in
                // this class recomputes it later, so changes made elsewhere count only once the
                // activity is created again.
                if (allDataFilled.equals("Y")) {
                    Toast.makeText(getApplicationContext(), "All details Filled", Toast.LENGTH_LONG).show();
                    try {
                        submitExecutiveDetails();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "എല്ലാ വിഭാഗത്തിന്റെയും വിവരങ്ങൾ മുഴുവനായും പൂരിപ്പിച്ചിട്ടില്ല.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Five positions shared by wings 1 to 4; Balavedi uses its own two-item list.
        positionItems = new String[]{"പ്രസിഡണ്ട്", "വൈസ് പ്രസിഡണ്ട്", "സെക്രട്ടറി", "ജോ .സെക്രട്ടറി", "ട്രഷറർ"};
        positionItemsBaavedi = new String[]{"ക്യാപ്റ്റൻ", "വൈസ് ക്യാപ്റ്റൻ"};
        //wisdom
        departmentItemsWisdom = new String[]{"ഓർഗനൈസേഷൻ", "റൂട്സ്", "ഫൈനാൻസ്", "നേർപഥം & വിസ്\u200cഡം ബുക്\u200cസ്", "സകാത്ത് & സാമൂഹ്യക്ഷേമം", "വിദ്യാഭ്യാസം", "മസ്\u200cജിദ്\u200c", "ഐ.ടി & മീഡിയ"};
        //youth
        departmentItemsYouth = new String[]{"ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "ക്യു.എച്ച്.എൽ.എസ്", "സ്നേഹസ്പർശം", "ഐ.ടി & മീഡിയ", "കമ്മ്യൂണിക്കേഷൻ"};
        //students
        departmentItemsStudents = new String[]{"ഓർഗനൈസേഷൻ", "കോ-ഓർഡിനേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "സി.ആർ.ഇ", "ബാലവേദി", "ഹൈസ്\u200cകൂൾ വിംഗ്", "സ്റ്റുഡന്റസ് വെൽഫയർ", "പ്രസിദ്ധീകരണം", "സന്ദേശം", "ഐ.ടി & മീഡിയ"};
        //women
        departmentItemsWomen = new String[]{"റൂട്സ്", "ക്യു.എച്ച്.എൽ.എസ്", "വനിത വിജ്ഞാനവേദി"};
        //balavedi
        departmentItemsBalavedi = new String[]{};
        // Balavedi (wing 5) has no departments to check, and because it runs before allDataFilled
        // is reset on the next line, its result only changes its own views and never blocks
        // submission.
        validateExecutiveData("5", positionItemsBaavedi, departmentItemsBalavedi, image_exec_balavedi_1, image_exec_balavedi_2, text_exec_balavedi_1, text_exec_balavedi_2);
        allDataFilled = "Y";
        // Wings 1 to 4 decide the gate: any one of them with a missing department or position
        // leaves allDataFilled at "N".
        validateExecutiveData("1", positionItems, departmentItemsWisdom, image_exec_wisdom_1, image_exec_wisdom_2, text_exec_wisdom_1, text_exec_wisdom_2);
        validateExecutiveData("2", positionItems, departmentItemsYouth, image_exec_youth_1, image_exec_youth_2, text_exec_youth_1, text_exec_youth_2);
        validateExecutiveData("3", positionItems, departmentItemsStudents, image_exec_students_1, image_exec_students_2, text_exec_students_1, text_exec_students_2);
        validateExecutiveData("4", positionItems, departmentItemsWomen, image_exec_women_1, image_exec_women_2, text_exec_women_1, text_exec_women_2);
    }

    /**
     * Fills one wing's two status rows from the local database: row 1 lists departments without a
     * holder and row 2 positions without a holder. A wing with no members is reported as absent
     * and returns early without touching allDataFilled.
     */
    public void validateExecutiveData(String wing_id, String[] positionItems, String[] departmentItemsWisdom, ImageView image_1, ImageView image_2, TextView text_1, TextView text_2) {
        System.out.println("validateExecutiveData wing: " + wing_id);
        // The wing filter is appended as an extra SQL clause; for example, wing_id "2" gives " and
        // wing='2' ".
        String memberCount = dbController.getMembersCountForUnit(unitId, " and wing='" + wing_id + "' ");
        // Both stay empty and are passed unchanged to the two lookups below.
        String selectedPositions = "";
        String selectedDepartments = "";
        if (memberCount.equals("0")) {
            image_1.setVisibility(View.GONE);
            image_2.setVisibility(View.GONE);
            // Only row 1 stays visible, carrying the wing's description from CommonFunctions.
            text_1.setText("യൂണിറ്റിൽ " + commonFunctions.getWingDescription(Integer.parseInt(wing_id)) + " ഇല്ല ");
            text_2.setVisibility(View.GONE);
            return;
        }
        // An empty result takes the green-tick branch; any other text is shown after the label and
        // marks the data incomplete. For Balavedi the department array passed in is empty.
        String listOfDepartmentsNotSet = dbController.getDepartmentsMissed(wing_id, "4", unitId, selectedPositions, selectedDepartments, departmentItemsWisdom);
        if (listOfDepartmentsNotSet.equals("")) {
            image_1.setImageResource(R.drawable.green_tick);
            text_1.setText("എല്ലാ വകുപ്പും ചേർത്തിട്ടുണ്ട്.");
            text_1.setTextColor(getResources().getColor(R.color.green1));
        } else {
            image_1.setImageResource(R.drawable.cancel_red);
            String str = "ആളെ ചേർക്കാത്ത വകുപ്പുകൾ: " + listOfDepartmentsNotSet;
            SpannableStringBuilder word1 = new SpannableStringBuilder(str);
            ForegroundColorSpan wordColour = new ForegroundColorSpan(getResources().getColor(R.color.red));
            StyleSpan biu = new StyleSpan(Typeface.BOLD);
            // The first 26 characters are made bold and red; the rest keeps the view's default
            // styling.
            word1.setSpan(biu, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            word1.setSpan(wordColour, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_1.setText(word1);
            allDataFilled = "N";
        }
        // Same pattern as the department check, now against the position list passed for this
        // wing.
        String positionsNotSet = dbController.getPositionsMissed(wing_id, "4", unitId, selectedPositions, selectedDepartments, positionItems);
        if (positionsNotSet.equals("")) {
            image_2.setImageResource(R.drawable.green_tick);
            text_2.setText("എല്ലാ സ്ഥാനങ്ങളും ചേർത്തിട്ടുണ്ട്.");
            text_2.setTextColor(getResources().getColor(R.color.green1));
        } else {
            image_2.setImageResource(R.drawable.cancel_red);
            String str = "ആളെ ചേർക്കാത്ത സ്ഥാനങ്ങൾ: " + positionsNotSet;
            SpannableStringBuilder word2 = new SpannableStringBuilder(str);
            ForegroundColorSpan wordColour = new ForegroundColorSpan(getResources().getColor(R.color.red));
            StyleSpan biu = new StyleSpan(Typeface.BOLD);
            word2.setSpan(biu, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            word2.setSpan(wordColour, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text_2.setText(word2);
            allDataFilled = "N";
        }
    }


    /**
     * Confirmation dialog for a list already submitted; picking the first item re-posts a SUBMIT,
     * and any other item just closes the dialog.
     */
    private void popUpshow(final String[] types) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersUnitSubmit.this);
        builder.setTitle("ലിസ്റ്റ് മുമ്പ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടുണ്ട്.വീണ്ടും സബ്മിറ്റ് ചെയ്യണോ ?");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                if (which == 0) {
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
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    /**
     * Chooses between a direct SUBMIT and the confirmation dialog, using the status from the GET
     * in onCreate or from the last submit reply. If the user taps before that reply arrives, the
     * status is still "N" and the submit goes out directly.
     */
    private void submitExecutiveDetails() throws JSONException {
        System.out.println("submitExecutiveDetails exec_list_submitted: " + exec_list_submitted);
        if (exec_list_submitted.equals("5")) {
            popUpshow(new String[]{"സബ്\u200cമിറ്റ് ചെയ്യണം", "ചെയ്യേണ്ട"});
        } else {
            submitUnitExecutiveDetailsToServer("SUBMIT");
        }
    }

    AutoCompleteTextView pres_off_students, pres_off_youth, pres_off_wisdom, pres_off_women;
    CheckBox chkSign;
    EditText election_date, election_place, election_time;
    TextView zonal_admin_name_recieved, textview, pres_student, pres_wisdom, pres_women, pres_youth;
    LinearLayout election_details_filled, presiding_officers_view, presiding_officers_edit, linear_add_executive;
    CardView executive_unit_add_new_member;
    private RecyclerView recycler_view_executive_unit;
    JSONArray userData;
    String url;
    ProgressDialog progressDialog;
    public ListView list;
    JSONArray wordListData;
    private List<UnitExecutiveMember> membersList;
    private AdapterCommon mAdapter_executive_unit;
    private ActionBar toolbar;
    Animation animSlideDown, animSlideUp;
    MyCommand myCommand;
    String user_level, user_sublevel, wing;
    String userId;
    TextView send_time;
    LinearLayout.LayoutParams layoutparamsLinear, layoutparams, layoutparamsText;
    String memberId = "", positionString = "", departmentsString = "";
    int position = 0, department = 0;
    String[] departmentItems = null;
    ArrayAdapter<String> adapter = null;

    /**
     * Shared by GET and SUBMIT: shows a progress dialog, posts the operation, and on a reply
     * updates the status fields. Every success, reply-error and network-error path closes the
     * dialog.
     */
    private void submitUnitExecutiveDetailsToServer(final String operationType) throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("unitId: " + unitId);
        myCommand = new MyCommand(ExecutiveMembersUnitSubmit.this);
        progressDialog = new ProgressDialog(ExecutiveMembersUnitSubmit.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // This second style call overrides the horizontal style set above, so a spinner is shown.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The base URL is the value stored under name 'URL' in the local parameters table; the
        // script name is appended with no separator, so the stored value must already end with
        // one.
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "submitUnitExecutiveMembersDetails.php";
        // Request body: one JSON object wrapped in a one-element array and later sent as the form
        // field userData.
        JSONObject obj = new JSONObject();
        obj.put("added_by", userId);
        obj.put("app_version", app_version_value);
        obj.put("unitId", unitId);
        obj.put("mobile", mobile);
        obj.put("operation", operationType);
        userData = new JSONArray();
        userData.put(obj);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("submitUnitExecutiveDetailsToServer response from API:" + response);
                        JSONArray jsonarray;
                        JSONObject jsondata;
                        JSONObject jsonData;
                        try {
                            // Anything that is not a non-empty JSON array is rejected with the
                            // same message before any field is read.
                            jsonarray = new JSONArray(response);
                            int total = jsonarray.length();
                            System.out.println("total:" + total);
                            if (jsonarray.length() <= 0) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                            return;
                        }
                        try {
                            jsondata = jsonarray.getJSONObject(0);
                            String success = jsondata.getString("success");
                            // errorCode is read on both outcomes. A reply without it throws before
                            // the success branch and is reported like any incomplete reply.
                            errorCode = jsondata.getString("errorCode");
                            System.out.println("success: " + success);
                            if (success.equals("1")) {
                                // On success the second element carries the status; a reply with
                                // only one element throws and is reported as invalid.
                                jsonData = jsonarray.getJSONObject(1);
                                exec_list_submitted = jsonData.getString("exec_status");
                                String executive_status_desc = jsonData.getString("exec_status_desc");
                                exec_list_resubmit_permission = jsonData.getString("exec_list_resubmit_permission");
                                // GET refreshes quietly; only a SUBMIT shows the server's status
                                // description.
                                if (operationType.equals("SUBMIT")) {
                                    Toast.makeText(getApplicationContext(), executive_status_desc + "", Toast.LENGTH_LONG).show();
                                }
                                progressDialog.dismiss();
                            } else {
                                System.out.println("Not Submitted");
                                // The message text comes from the local database, keyed by the
                                // reply's errorCode.
                                String errorDesc = dbController.getErrorMessageForErrorCodes(errorCode);
                                Toast.makeText(getApplicationContext(), errorDesc, Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }

                            System.out.println("after OTP ******************************************* 490*********** ");
                        } catch (JSONException e) {
                            // an incomplete reply closes the dialog and is reported
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog closes first, so every failure kind ends with it dismissed
                        // and the toast below shown.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse response = error.networkResponse;
                        // For server errors with a body, the body is decoded with the charset
                        // named in the response headers, defaulting to UTF-8, and parsed as JSON;
                        // decode or parse failures are only printed.
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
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
                        // This toast appears for every error, server errors included.
                        Toast.makeText(getApplicationContext(),
                                "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                    }
                }) {

            //Pass Your Parameters here
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Called by Volley when the body is built, so it sends whatever userData holds at
                // that moment.
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("submitUnitExecutiveDetailsToServer wordList:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }

        };
        // Timeout of 500000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued on the MyCommand instance created for this call and then executed.
        myCommand.add(sr);
        myCommand.execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(ExecutiveMembersUnitSubmit.this, PrimaryListPage.class);
        // Back ends this screen by finishing it, without calling the superclass handler.
        finish();
    }

    /**
     * Forwards each text change to the adapter's filter, so adapter must be assigned before this
     * watcher is attached to a view.
     */
    private final TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true keeps the empty options menu enabled.
        return true;
    }
}
