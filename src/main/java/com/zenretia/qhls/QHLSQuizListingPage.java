/*
 * Shows the list of QHLS quizzes for one member and opens a quiz when a row is tapped. onCreate
 * reads the member, quiz and quiz type from the intent, loads the user's profile row from the
 * local database, and builds an empty list bound to the adapter through loadFields. It then posts
 * the first server fetch. getTableDataFromServer asks for three quiz tables, stores the returned
 * rows in SQLite, and calls fetchQuizList, which refills the shared list from the local database.
 * Each request reuses the url, userData, progressDialog and myCommand fields, so only one request
 * should be in flight at a time. Back and Up both start QHLSHomePage.
 */
package com.zenretia.qhls;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.Member;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QHLSQuizListingPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * User profile values. They keep these defaults unless onCreate finds a non-empty my_details
     * row; they are sent with registration and table requests and passed to the home page.
     */
    String userId  = "";
    String  legal_flag = "N";
    String mobile = "";
    String district_id = "0";
    String  zone_id = "0";
    String   unit_id = "0";
    String user_level = "0";
    String user_sublevel = "0";
    String wing = "";

    // Add new member
    FloatingActionButton add_btn_primary;
    TextView add_level_error;
    ProgressBar download_progress_bar;
    CommonFunctions commonFunctions;
    TextView download_progress_text;

    MyCommand  myCommand;

    ProgressDialog progressDialog;
    ConnectivityManager connectivityManager;
    DBController dbController;
    JSONArray wordListData;
    private ActionBar toolbar;

    /**
     * Filled from the intent extras in onCreate. These values are passed on to QHLSQuizPage and
     * used to filter the local quiz query in fetchQuizList.
     */
    String memberId = "";
    String funCallFrom = "";
    String quizId = "";
    String quiz_type = "";

    String toolbarTittle = "Wisdom Guide";
    /**
     * Profile row from the local my_details table. fetchQuizList reads district, zone and unit
     * from it, and loadFields hands it to the adapter.
     */
    JSONObject my_details = new JSONObject();

    /**
     * Default reported as app_version in table fetch requests; onCreate replaces it with the
     * installed package's versionName when the lookup succeeds.
     */
    String app_version = "1.5.1";

    private RecyclerView recycler_view_members;
    /**
     * Holds the single list instance that the adapter, the row touch handler and fetchQuizList all
     * share; it is refilled in place and never replaced after loadFields.
     */
    private List<QuizMaster> wordListQuizList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterCommon mAdapter_QuizList;

    LinearLayout list_heading;
    TextView list_heading_text;
    JSONArray userData;
    TextView no_member_error, loading_messege;

    CardView main_exam_card, model_exam_1_card, model_exam_2_card, model_exam_3_card, last_date_card;
    AlertDialog alertDialog;

    /**
     * Labels for the registration choice dialog. Only index 0 triggers registration; any other
     * choice just dismisses the dialog.
     */
    String[] types = {"QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15","\u0d2e\u0d4b\u0d21\u0d7d \u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15 ","Cancel"};

    long totalSize = 0;

    // Add An Image
    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;
    /**
     * Version name read just before a registration request and sent in its payload.
     */
    String app_version_value = "";
    /**
     * Request address rebuilt by each server call; the value left by the last assignment is the
     * one the request uses.
     */
    String url  ="";
    /**
     * Error code taken from the most recent registration response and used to look up a message in
     * the local database.
     */
    String errorCode  ="";

    Uri selectedImageUri;
    Uri imageUri;

    JSONArray tableDataUnSync = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qhls_quiz_listing_page);

        Intent intent = getIntent();
        // Without extras, the three fields stay empty strings. With extras, getStringExtra returns
        // null for any key that is absent.
        if (intent.getExtras() != null)
        {

            memberId = intent.getStringExtra("memberId");
            quizId = intent.getStringExtra("quizId");
            quiz_type = intent.getStringExtra("quiz_type");

        }

        System.out.println ("QHLSQuizListingPage ");

        System.out.println ("memberId passed: "+memberId);
        System.out.println ("quizId passed: "+quizId);
        System.out.println ("quiz_type passed: "+quiz_type);


        commonFunctions = new CommonFunctions(QHLSQuizListingPage.this);

        try
        {
            // If the package lookup fails, the exception is printed and the default version string
            // stays in use.
            app_version  = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // For Tool Bar
        toolbarTittle  = "QHLS \u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37\u0d15\u0d7e";

        toolbar = getSupportActionBar();

        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dbController = new DBController(QHLSQuizListingPage.this);
        try {
            // The condition 1=1 places no filter on the my_details table. Fields are copied only
            // when the returned object has keys, and getString throws on the first missing key, so
            // the fields after that key keep their defaults.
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


        System.out.println("QHLSQuizListingPage user_level: " + user_level);
        System.out.println("QHLSQuizListingPage userId: " + userId);
        System.out.println("QHLSQuizListingPage unit_id: " + unit_id);


        // Must run after the profile load, so the adapter receives the loaded my_details. It must
        // also run before the posted runnable below, which uses loading_messege and the list views
        // that loadFields assigns.
        loadFields();




        // Clicking hides the level error and shows the registration dialog. The button is hidden
        // at the end of onCreate.
        add_btn_primary = (FloatingActionButton) findViewById(R.id.add_btn_primary);
        add_btn_primary.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                add_level_error.setVisibility(View.GONE);
                // Register for QHLS
                alertDialog.show();
            }
        });

        // Pull to refresh
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_primarylist);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the first fetch until the view is attached. An empty deep_ref makes it an
        // incremental fetch based on each table's last update time. The loading message is hidden
        // as soon as the request is queued, not when the response arrives.
        mSwipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run()
                    {
                        mSwipeRefreshLayout.setRefreshing(false);
                        System.out.println("inside run ");
                        try {

                            funCallFrom = "R";
                            getTableDataFromServer("");

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        loading_messege.setVisibility(View.GONE);

                    }
                }
        );

        // Hides the add button after setup, so its click handler is not reachable until something
        // shows the button again.
        add_btn_primary.hide();

    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {

            funCallFrom = "R";
            getTableDataFromServer("Y");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }





    /**
     * Binds the views, resets visibility to a loading state, and attaches an empty quiz list to a
     * new adapter. The adapter type is "qhls_quiz_list", and the adapter receives the current
     * my_details and user_level.
     */
    public  void loadFields()
    {
        download_progress_bar = (ProgressBar) findViewById(R.id.download_progress_bar);
        download_progress_text = (TextView) findViewById(R.id.download_progress_text);

        // Replaces the DBController that onCreate created; later database calls in this activity
        // use this application-context instance.
        dbController = new DBController(getApplicationContext());

        list_heading = (LinearLayout) findViewById(R.id.list_heading);
        list_heading_text = (TextView) findViewById(R.id.list_heading_text);

        // No Member message
        no_member_error = (TextView) findViewById(R.id.no_member_error);
        loading_messege = (TextView) findViewById(R.id.loading_messege);

        // RecyclerView
        recycler_view_members = (RecyclerView) findViewById(R.id.recycler_view_members);

        no_member_error.setVisibility(View.GONE);
        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setVisibility(View.GONE);

        loading_messege.setText("Please Wait...");
        loading_messege.setVisibility(View.VISIBLE);
        recycler_view_members.setVisibility(View.VISIBLE);

        // Creates the shared list. It is passed both to the adapter and to loadUnitMembersList, so
        // later in-place updates reach both.
        wordListQuizList = new ArrayList<QuizMaster>();

        mAdapter_QuizList = new AdapterCommon(getApplicationContext(), my_details, user_level, "qhls_quiz_list");
        mAdapter_QuizList.setQuizList(wordListQuizList);
        loadUnitMembersList(mAdapter_QuizList,recycler_view_members,wordListQuizList);

        list_heading.setVisibility(View.VISIBLE);

        list_heading_text.setText("\u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37\u0d15\u0d7e");

    }


    /**
     * Looks up the local message for errorCode. When the lookup returns an empty string, a fixed
     * escaped message is shown instead, in a dismissible dialog with a single OK button.
     */
    private void popupMessageGeneral(String errorCode)
    {

        String errorMessage  = dbController.getErrorMessageForErrorCodes(errorCode);
        String title = "\u0d28\u0d3f\u0d7c\u0d26\u0d4d\u0d26\u0d47\u0d36\u0d19\u0d4d\u0d19\u0d7e";

        if(errorMessage.equals(""))
        {
            errorMessage  = "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2e\u0d4a\u0d2c\u0d48\u0d32\u0d3f\u0d7d \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d\u0d2a\u0d4d \u0d09\u0d33\u0d4d\u0d33 \u0d06\u0d33\u0d41\u0d15\u0d33\u0d46 QHLS \u0d28\u0d41 \u0d30\u0d46\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b \u0d24\u0d3e\u0d34\u0d46\u0d2f\u0d41\u0d33\u0d4d\u0d33 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d13\u0d30\u0d4b \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d31\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d2a\u0d47\u0d30\u0d3f\u0d7d \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15. \u0d36\u0d47\u0d37\u0d02 \u0d35\u0d30\u0d41\u0d28\u0d4d\u0d28 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d0e\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.\u0d2e\u0d4b\u0d21\u0d7d \u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37 \u0d0e\u0d34\u0d41\u0d24\u0d3e\u0d7b \u0d24\u0d3e\u0d34\u0d46 \u0d15\u0d3e\u0d23\u0d41\u0d28\u0d4d\u0d28 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24 \u0d13\u0d30\u0d4b \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d31\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d2a\u0d47\u0d30\u0d3f\u0d7d \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.";
        }

        AlertDialog alertDialog_save = new AlertDialog.Builder(QHLSQuizListingPage.this).create();
        alertDialog_save.setTitle(title);

        alertDialog_save.setMessage(errorMessage);
        alertDialog_save.setCancelable(true);

        alertDialog_save.setButton(AlertDialog.BUTTON_NEUTRAL,"OK",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });

        alertDialog_save.show();

    }


    // for para list members
    private void loadUnitMembersList(final AdapterCommon mAdapter_QuizList, final RecyclerView recycler_view_members, final List<QuizMaster> quizMasters){

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_members.setLayoutManager(mLayoutManager);
        recycler_view_members.setItemAnimator(new DefaultItemAnimator());
        recycler_view_members.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_members.setAdapter(mAdapter_QuizList);
        recycler_view_members.setNestedScrollingEnabled(false);

        recycler_view_members.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_members, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position)
            {
                System.out.println("onClick line 96 ...:"+position);

                // Negative positions are ignored, so taps outside a row do nothing.
                if (position >= 0)
                {

                    QuizMaster quizMaster = quizMasters.get(position);

                    System.out.println(" quizMaster.getQuiz_name() : "+quizMaster.getQuiz_name());
                    System.out.println(" quizMaster.getAttended_status() : "+quizMaster.getAttended_status());
                    System.out.println(" quizMaster.getActive_flag() : "+quizMaster.getActive_flag());

                    // If quiz active
                    if (quizMaster.getActive_flag().equals("Y"))
                    {

                        Intent intent = new Intent(getApplicationContext(), QHLSQuizPage.class);
                        // FLAG_ACTIVITY_NO_HISTORY keeps the quiz page out of the back stack once
                        // the user leaves it. memberId and quiz_type are passed through from this
                        // page, and quizId comes from the tapped row.
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);

                        intent.putExtra("memberId",memberId);
                        intent.putExtra("quizId",quizMaster.getId());
                        intent.putExtra("quiz_type",quiz_type);
                        startActivity(intent);

                    }
                    else if (!quizMaster.getAttended_status().equals("N"))
                    {
                        //  view memark
                        Intent intent = new Intent(getApplicationContext(), QHLSQuizPage.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);

                        intent.putExtra("memberId",memberId);
                        intent.putExtra("quizId",quizMaster.getId());
                        intent.putExtra("quiz_type",quiz_type);

                        startActivity(intent);

                    }
                    else
                    {
                       Toast.makeText(getApplicationContext(), "\u0d08 \u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37 \u0d07\u0d2a\u0d4d\u0d2a\u0d4b\u0d7e \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position)
            {
                System.out.println("onLongClick line 96 ...:"+position);

                if (position >= 0)
                {

                    QuizMaster quizMaster = quizMasters.get(position);
                    System.out.println(" quizMaster.getQuiz_name() : "+quizMaster.getQuiz_name());

                }

            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe position:"+position);
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe position:"+position);
            }
        }));
    }


    // Register for QHLS

    private void  registerQhlsConfirmationPopup(final String[] types,final  Member member){


            AlertDialog.Builder builder = new AlertDialog.Builder(QHLSQuizListingPage.this);
            builder.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");
            builder.setItems(types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    System.out.println("Selected Item: " + types[which]);
                    if (which == 0){
                        try

                        {
                            registerMemberForQHLSInServer(member.getId(), member.getMemberMobile(), "REGISTER");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    dialog.dismiss();
                }
            });

            builder.show();

    }


    /**
     * Registers or updates a member for QHLS on the server. On success, it updates the local
     * members table and reloads the quiz list. The payload holds the user's mobile, id, level and
     * token plus the member's id and mobile; it is wrapped in a one-element array and sent as the
     * userData form field.
     */
    private void registerMemberForQHLSInServer(final String userMemberId, final String memberMobile, final String operation) throws JSONException
    {
        System.out.println("registerMemberForQHLSInServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("user mobileNumber: "+mobile);

        try
        {
            app_version_value  = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        myCommand  = new MyCommand(QHLSQuizListingPage.this);

        progressDialog  = new ProgressDialog(QHLSQuizListingPage.this);
        progressDialog.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        // The second setProgressStyle call wins, so the dialog shows a spinner; setMax and
        // setProgress have no visible effect in that style.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The configured URL read here is overwritten by the fixed base address on the next line,
        // and the PHP path is then appended.
        url  = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

        url  = "https://api.quizapp.example/";

        url  += "qhls/registerMemberForQhls.php";

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("userId", userId);
        jsonObject.put("memberId", userMemberId);
        jsonObject.put("memberMobile", memberMobile);
        jsonObject.put("memberMobileNew", "");
        jsonObject.put("user_level", user_level);
        jsonObject.put("app_version", app_version_value);
        jsonObject.put("operation", operation);
        jsonObject.put("change_all_number", "Y");
        // The token comes from the local parameters table and travels inside the JSON payload, not
        // as a header.
        String token  = dbController.getTableDataSingleField("parameters", "value", " name='token' ");
        jsonObject.put("token", token);
        userData = new JSONArray();
        userData.put(jsonObject);

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseArr)
                    {
                        System.out.println("registerMemberForQHLSInServer response:" + responseArr);

                        int total = 0;
                        try {
                            // The response must be a JSON array whose first element has success
                            // and errorCode strings. If errorCode is missing, getString throws
                            // even when success is "1", and the inner catch only logs, so no toast
                            // appears and the list is not reloaded.
                            JSONArray jsonarray = new JSONArray(responseArr);
                            total = jsonarray.length();
                            System.out.println("total:" + total);

                            try
                            {
                                JSONObject oneObject = jsonarray.getJSONObject(0);
                                String success = oneObject.getString("success");
                                errorCode = oneObject.getString("errorCode");

                                System.out.println("success: " + success);

                                // If server gives error, then show the errorMessages from db for the corresponding error codes
                                dbController = new DBController(getApplicationContext());
                                // Only the string "1" counts as success. Any other value shows the
                                // database message for errorCode as a toast.
                                if (success.equals("1")) {
                                    System.out.println("Verified");

                                    Toast.makeText(getApplicationContext(), "QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",
                                            Toast.LENGTH_LONG).show();

                                    // Update qhls_registered_user status
                                    dbController.registerMemberForQhls("members", memberMobile, userMemberId, operation);

                                    progressDialog.dismiss();

                                    fetchQuizList(my_details,"S", list_heading,wordListQuizList,mAdapter_QuizList,wing);


                                } else {
                                    System.out.println("Not Verified");
                                    String errorMessage  = dbController.getErrorMessageForErrorCodes(errorCode);
                                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e)
                            {
                                System.out.println ("inside catch (JSONException e) ");

                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        // Reached on every parsed path, including after the early dismiss in the
                        // success branch, so the dialog closes however the response was handled.
                        progressDialog.dismiss();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse response = error.networkResponse;
                        if (error  instanceof ServerError && response != null) {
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


                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)", Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();

                params.put("userData", userData.toString());


                return params;

            }
        };

        // The timeout is 500,000 ms with one retry and a backoff multiplier of 1.0. Volley adds
        // timeout times multiplier before the retry, so the second attempt waits 1,000,000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                1,
                1.0f));

        // Add the request to the RequestQueue.
        myCommand.add(postRequest);
        myCommand.execute();
    }

    /**
     * Formats the current time as year-month-day hour:minute:second on a 24-hour clock, a
     * 19-character string in the device's default locale.
     */
    private String getDateTime() {
        // get date time in custom format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }


    /**
     * Rebuilds the displayed list from the local database. The query uses the quiz_type, quizId
     * and memberId fields; the district, zone and unit values read here are only logged. The
     * heading is hidden when no quizzes come back, and the refresh spinner is stopped in both
     * cases.
     */
    private void fetchQuizList(JSONObject my_details,String fetch_information , LinearLayout list_heading, List<QuizMaster> quizMasters, AdapterCommon mAdapter_wordListQuizList, String wing)
    {

        String district_id = "";
        String zone_id = "";
        String unit_id = "";


        try {
            district_id = my_details.getString("district_id");
            zone_id = my_details.getString("zone_id");
            unit_id = my_details.getString("unit_id");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts as an empty list. If the query throws a JSONException, this empty list is what
        // gets copied below, which clears the displayed rows.
        List<QuizMaster> quizList = new ArrayList<QuizMaster>();

        System.out.println("fetchQuizList");

        System.out.println("district_id : "+district_id);
        System.out.println("zone_id : "+zone_id);
        System.out.println("unit_id : "+unit_id);


        try {
            quizList = dbController.getQHLSQuizList(quiz_type,quizId,memberId);

            System.out.println("member wordList: " + quizList.toString());

            if (quizList.size() <= 0) {

                list_heading.setVisibility(View.GONE);

            } else {
                list_heading.setVisibility(View.VISIBLE);
            }

            if (quizList.size() <= 0) {
                System.out.println("Member list size is zero : ");
                mSwipeRefreshLayout.setRefreshing(false);
            }
            else {
                mSwipeRefreshLayout.setRefreshing(false);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Updates the shared list in place instead of replacing it, so the adapter and the touch
        // handler keep seeing the same instance; notifyDataSetChanged then redraws the rows.
        quizMasters.clear();
        quizMasters.addAll(quizList);

        mAdapter_wordListQuizList.notifyDataSetChanged();

    }


    /**
     * Builds one table entry for the fetch payload. When deep_ref is "Y", lastModTime stays empty.
     * Otherwise it is the table's last update time from the local database. For example, on
     * pull-to-refresh the master table entry is table qhls_quiz_master with an empty lastModTime
     * and an empty limit.
     */
    private JSONObject getTableDetailsForDataFetch(String tableName,String deep_ref) throws JSONException
    {

        JSONObject jsonObject = new JSONObject();
        String lastModTime  = "";

        if (!deep_ref.equals("Y"))
        {
            lastModTime  = dbController.getLastTableUpdatedTime(tableName);
        }

        jsonObject.put("table",tableName);
        jsonObject.put("lastModTime",lastModTime);
        jsonObject.put("limit","");
        jsonObject.put("app_version",app_version);

        return jsonObject;

    }


    // Method For Getting Data From Server >>> Request
    private void getTableDataFromServer(final  String deep_ref) throws JSONException
    {


        myCommand  = new MyCommand(QHLSQuizListingPage.this);

        progressDialog  = new ProgressDialog(QHLSQuizListingPage.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Unlike the registration dialog, this one cannot be cancelled, so it stays until one of
        // the response paths dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();


        // Each later assignment replaces the previous one, so only the last fixed base address is
        // used before the PHP path is appended.
        url  = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

        url  = "http://192.168.43.233/orgapp/apis/";

        url  = "http://portal.quizapp.example/apis/";

        url  = "https://api.quizapp.example/";

        url  += "qhls/getQuizTablesData.php";

        // A fresh array is built on each call; it replaces the payload shared with getParams.
        userData = new JSONArray();

        userData.put(getTableDetailsForDataFetch("qhls_quiz_questions",deep_ref));
        userData.put(getTableDetailsForDataFetch("qhls_quiz_attempts",deep_ref));
        userData.put(getTableDetailsForDataFetch("qhls_quiz_master",deep_ref));
        
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseArr)
                    {
                        System.out.println("getTableDataFromServer response: " + responseArr);

                        JSONObject oneObject  = null;

                        try
                        {
                            // If the body is not a JSON object, the dialog and refresh spinner are
                            // stopped and the method returns without reloading the list.
                            oneObject = new JSONObject(responseArr);

                            System.out.println("total:" +1);
                            System.out.println("oneObject:" + oneObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }

                        try {


                            // Expects a success array whose first element carries the success
                            // flag, plus one array per requested table. If any of these is
                            // missing, the catch below only stops the refresh spinner, and the
                            // list is not reloaded.
                            JSONArray jsonArray = oneObject.getJSONArray("success");
                            JSONObject singleObject = jsonArray.getJSONObject(0);

                            String success = singleObject.getString("success");
                            System.out.println("success: " + success);


                            // This local DBController shadows the activity's field for the rest of
                            // the response handling.
                            DBController  dbController = new DBController(getApplicationContext());

                            // If success data return from server
                            if (success.equals("1"))
                            {
                                System.out.println("Success Loading");

                                // Sums the rows across the three tables; for example, 2 master
                                // rows, 0 questions and 3 attempts give 5. Rows are inserted only
                                // when the total is above zero, in the order master, questions,
                                // attempts.
                                int jCount  = oneObject.getJSONArray("qhls_quiz_master").length();

                                jCount += oneObject.getJSONArray("qhls_quiz_questions").length();
                                jCount += oneObject.getJSONArray("qhls_quiz_attempts").length();


                                if (jCount > 0)
                                {
                                    System.out.println("json: count greater than zero:");

                                    // Insert Json data to SQlite database
                                    dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_master", oneObject.getJSONArray("qhls_quiz_master"));
                                    dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_questions", oneObject.getJSONArray("qhls_quiz_questions"));
                                    dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_attempts", oneObject.getJSONArray("qhls_quiz_attempts"));

                                    // finish
                                    progressDialog.dismiss();

                                    System.out.println("After Loading download_progress_bar");

                                }

                                // Reloads from the local database even when nothing new arrived,
                                // so the list always reflects stored data after a successful
                                // response.
                                fetchQuizList(my_details,"S", list_heading,wordListQuizList,mAdapter_QuizList,wing);

                            }
                            // No Data to download
                            else {

                                System.out.println("Not Loaded");

                                // Any success value other than "1" shows the escaped toast, but
                                // the list is still rebuilt from what is already stored locally.
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();

                                fetchQuizList(my_details,"S", list_heading,wordListQuizList,mAdapter_QuizList,wing);
                            }

                            System.out.println("after Data insertTableDataFromServer *************** ");


                        } catch (JSONException e) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        progressDialog.dismiss();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse response = error.networkResponse;
                        if (error  instanceof ServerError && response != null) {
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


                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Sends the three-table payload, the user's mobile number and memberId as form
                // fields; quizId is always sent empty.
                Map<String, String> params = new HashMap<String, String>();

                System.out.println ("getTableDataFromServer userData:"+userData.toString());
                System.out.println ("getTableDataFromServer mobile:"+mobile);
                System.out.println ("getTableDataFromServer memberId:"+memberId);

                params.put("userData",userData.toString());
                params.put("mobile",mobile);
                params.put("memberId",memberId);
                params.put("quizId","");



                return params;

            }
        };

        // Same policy as registration: a 500,000 ms first timeout and one retry at 1,000,000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                1,
                1.0f));

        // Add the request to the RequestQueue.
        myCommand.add(postRequest);
        myCommand.execute();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {


        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up button goes back to the QHLS home page
                Intent intent = new Intent(getApplicationContext(), QHLSHomePage.class);

                intent.putExtra("zoneId", "");
                intent.putExtra("districtId", "");
                intent.putExtra("unitId", "");
                intent.putExtra("wing", wing);
                intent.putExtra("mobile", mobile);
                intent.putExtra("user_level_req", "1");
                intent.putExtra("list_req", "2");

                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), QHLSHomePage.class);

        intent.putExtra("zoneId", "");
        intent.putExtra("districtId", "");
        intent.putExtra("unitId", "");
        intent.putExtra("wing", wing);
        intent.putExtra("mobile", mobile);
        intent.putExtra("user_level_req", "1");
        intent.putExtra("list_req", "2");

        startActivity(intent);
    }


    // setters and Getters
    public JSONObject getMy_details()
    {
        return my_details;
    }

    public void setMy_details(JSONObject my_details)
    {
        this.my_details = my_details;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public void setConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
