/*
 * Runs one quiz attempt for one member: it shows instructions, lists the questions, counts down to
 * the end time, records answers and submits them. On creation it reads the member and quiz ids
 * from the launching intent, the user's row from the local my_details table and the attempt's
 * status_flag from qhls_quiz_attempts. An empty status leads to getInstructionDataFromServer and
 * the instruction dialog; starting from that dialog, or any other status, leads to
 * getTableDataFromServer, which stores the server rows locally. After either request,
 * fetchQustionsListNew rebuilds the question list from the local database and
 * initiateTimingControl starts or settles the countdown. Each answer tap and each submit posts the
 * whole answer arrays through sendAnswerToServer, and that method's response rewrites the stored
 * attempt row and endTime, which the running timer reads on every tick.
 */
package com.zenretia.qhls;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.Member;
import com.zenretia.MyCommand;
import com.zenretia.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that a swipe-down repeats the first load. It reloads the
 * instructions while status_flag is empty and the quiz tables otherwise.
 */
public class QHLSQuizPage extends AppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Default action bar title; onCreate replaces it with the fixed exam title before it is shown.
     */
    String toolbarTittle = "Wisdom Guide";
    private ActionBar toolbar;
    DBController dbController ;
    CommonFunctions commonFunctions;
    /**
     * Defaults that stay in place when the my_details table returns no row; the id fields start as
     * "0" and legal_flag as "N".
     */
    String userId ="",legal_flag="N",mobile ="",district_id="0",zone_id="0",unit_id="0",user_level="0"
            ,user_sublevel="0",wing="";

    /**
     * Fallback member id, used only when the launching intent has no extras. When extras exist,
     * getStringExtra overwrites it and yields null for a missing key.
     */
    String memberId="58684";
    /**
     * Set to "R" before the full-fetch calls from pull-to-refresh and from the instruction
     * dialog's start area.
     */
    String funCallFrom ="";
    /**
     * Fallback quiz id, replaced from the intent the same way as memberId.
     */
    String quizId ="1";
    String quiz_type ="";
    /**
     * JSON array sent as the "userData" form field. Each request method rebuilds it before
     * queueing, and getParams reads the field when Volley builds the body, so it holds whatever
     * the most recent method stored.
     */
    JSONArray userData;
    /**
     * Numeric copy of endTime, parsed again on every timer tick.
     */
    public long endTimeEpoch;
    /**
     * endTime holds the attempt's end_time_epoch as text in epoch seconds, read from the local
     * database. currentTime is the tick's clock, or the server's clock after an answer response.
     */
    public String endTime,currentTime;
    JSONArray wordListData ;
    private RecyclerView recycler_view_question_list;
    /**
     * Backing list shared with the adapter; fetchQustionsListNew clears and refills this same
     * instance so the adapter sees the new rows.
     */
    private List<Question> questionslist;
    MyAdapterQuizList adapter;
    TextView list_heading_text,no_member_error,loading_messege,time_left,quiz_maximum_mark,
            quiz_questions_count,quiz_scored_mark,quiz_name,quiz_date;
    LinearLayout list_heading,bottom_bar_lin,
            quiz_submit_linear,scored_marks_lin;
    /**
     * Starts as an empty object so that later reads do not meet null when the database returns
     * nothing.
     */
    JSONObject my_details = new JSONObject();

    private AdapterCommon mAmAdapter_qlist;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ConnectivityManager connectivityManager;
    FloatingActionButton add_btn_primary;
    ImageView quiz_submit_image;
    TextView quiz_submit_text;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    ProgressBar download_progress_bar;TextView download_progress_text;
    /**
     * app_version is replaced with the installed version name in onCreate. submitPopup ("N"/"Y")
     * makes the timeout dialog appear once per expiry and is reset to "N" when a SUBMIT request
     * answers or fails.
     */
    String app_version = "1.5.1",submitPopup ="N",quizStatusFlag="";
     String app_version_value = "",url = "";
     /**
      * Item labels for the registration chooser; choosing index 0 opens the confirmation dialog,
      * and any other choice only closes the chooser.
      */
     String[] types = {"QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15","Cancel"};
     /**
      * Single-item list for the timeout dialog, so index 0 is its only choice.
      */
     String[] typesok = {"OK"};
     String[] types1 = {"View","Phone Call","Cancel"};
     String errorCode = "";

    TextView add_level_error;
    LinearLayout instruction_lin_start;
    TextView instruction_text_1,instruction_text_2,instruction_text_3,instruction_text_4,instruction_text_5,instruction_text_6;
    /**
     * Six instruction texts copied from the first object of the server's "instructions" array, in
     * the order they fill the instruction dialog.
     */
    String srl_1 ="",srl_2 ="", srl_3 ="", srl_4 ="", srl_5 ="", srl_6 ="";
    /**
     * Instruction dialog, created by loadInstructionWindow and reopened by the floating button. It
     * is null until the instruction response has been handled.
     */
    AlertDialog alertDialog ;
    /**
     * Status of this attempt read from qhls_quiz_attempts. An empty value sends the screen to the
     * instruction flow; "C" or "V" lock the answers and hide the submit bar.
     */
    public String status_flag;
    /**
     * Array to catch selected multiple answers
     */
    String[] questionsAnswer ;
    /**
     * Sized to the question count by two in fetchQustionsListNew each time the list is rebuilt.
     */
    String[][] questionsAnswerSet;
    JSONArray tableDataUnSync = new JSONArray();

    /**
     * Question ids of the attempt, in stored order. Index i here matches index i in
     * questionsAnswer and questionsAnswer_with_qId, and the tap handler relies on that alignment.
     */
    String[] questions;
    /**
     * Per-question entries of the form questionId_answer, built on each tap and posted alongside
     * the plain answer array.
     */
    String [] questionsAnswer_with_qId;


    /**
     * Callback the adapter uses for row taps. The handler treats the position as the question
     * index plus one, so position 1 is the first question.
     */
    public interface ClickListener  {
        void onPositionClicked(int position,String answerSelected);
        void onLongClicked(int position);
    }

    /**
     * The current countdown runnable. updateTime replaces it and onDestroy removes it, so at most
     * one tick chain runs through this field.
     */
    Runnable updater  ;
    /**
     * Created with the activity on the main thread, so the countdown runnable runs there and may
     * touch the views directly.
     */
    final Handler timerHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: user details and views are set up first, and the first network load
        // is posted so that it runs only after the layout is attached.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qhls_quiz_page);
        Intent intent = getIntent();
        // When extras are present, all three values are taken from them, including nulls for any
        // key that is absent.
        if(intent.getExtras()!=null) {
            this.memberId = intent.getStringExtra("memberId");
            this.quizId = intent.getStringExtra("quizId");
            this.quiz_type = intent.getStringExtra("quiz_type");
        }
        // Clears the answer strings kept in static Config fields so a previously opened quiz does
        // not carry its selections into this one.
        Config.qhls_quiz_answers_selected = "";
        Config.qhls_quiz_answers_selected_pre ="";
        Config.qhls_quiz_answers_selected_with_qId ="";
        System.out.println("memberId passed: "+memberId);
        System.out.println("quizId passed: "+quizId);
        System.out.println("QHLSQuizPage ");
        commonFunctions = new CommonFunctions(this);
        try {
            // Installed version name, later sent as app_version in every table-fetch descriptor.
            app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "QHLS EXAM";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*get my details from db */
        dbController = new DBController(this);
        try {
                // The "1=1" condition takes the first row. If getString throws for a missing key,
                // the fields set before it keep their new values and the rest keep their defaults.
                my_details = dbController.getTableDataSingleRow("my_details","1=1");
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

        System.out.println("QHLSQuizPage user_level: "+user_level);
        System.out.println("QHLSQuizPage userId: "+userId);
        System.out.println("QHLSQuizPage unit_id: "+unit_id);
        // Must run before the posted runnable, because it binds the views and reads status_flag,
        // which that runnable branches on.
        loadFields();

        add_btn_primary = (FloatingActionButton) findViewById(R.id.add_btn_primary);
        // Reopens the instruction dialog. This needs alertDialog to have been built by an
        // instruction response; the button is hidden again at the end of onCreate.
        add_btn_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_level_error.setVisibility(View.GONE);
                alertDialog.show();

            }
        });


        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_primarylist);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);



        /*
         * First data load once the layout is ready: instructions when the quiz
         * has not been attempted yet, otherwise the quiz tables.
         */
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         // The first load passes "" to getTableDataFromServer, so
                                         // each table descriptor carries its last local update
                                         // time and the server can return changes only.
                                         mSwipeRefreshLayout.setRefreshing(false);
                                         System.out.println("inside run status_flag:"+status_flag);
                                         try {
                                             if(status_flag.equals("")) {
                                                 quiz_submit_image.setVisibility(View.GONE);
                                                 quiz_submit_text.setVisibility(View.GONE);
                                                 getInstructionDataFromServer("");
                                             }
                                             else {
                                                 getTableDataFromServer("");
                                             }

                                             // Hidden as soon as the request is queued, not when
                                             // it completes; the progress dialog covers the wait.
                                             loading_messege.setVisibility(View.GONE);
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }

                                     }
                                 }
        );

        // Hidden at start; it is only ever shown again by code outside this method.
        add_btn_primary.hide();
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            if(status_flag.equals("")) {
                quiz_submit_image.setVisibility(View.GONE);
                quiz_submit_text.setVisibility(View.GONE);
                getInstructionDataFromServer("");
            }
            else {
                this.funCallFrom = "R";
                getTableDataFromServer("Y");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds every view, resets visibility to the loading state, reads status_flag, then builds the
     * adapter with the tap handler, attaches it to the recycler and wires the submit button. It
     * must run before any fetch, since the response handlers use these views and lists.
     */
    public void loadFields() {

        this.download_progress_bar = (ProgressBar) findViewById(R.id.download_progress_bar);
        this.download_progress_text = (TextView) findViewById(R.id.download_progress_text);
        this.quiz_name =  (TextView) findViewById(R.id.quiz_name);
        this.quiz_date =  (TextView) findViewById(R.id.quiz_date);
        this.quiz_questions_count =  (TextView) findViewById(R.id.quiz_questions_count);
        this.quiz_maximum_mark =  (TextView) findViewById(R.id.quiz_maximum_mark);
        this.quiz_scored_mark =  (TextView) findViewById(R.id.quiz_scored_mark);

        // Replaces the activity-scoped controller created in onCreate with one bound to the
        // application context; later queries go through this instance.
        this.dbController = new DBController(getApplicationContext());

        this.bottom_bar_lin = (LinearLayout) findViewById(R.id.bottom_bar_lin);
        this.quiz_submit_linear = (LinearLayout) findViewById(R.id.quiz_submit_linear);
        this.scored_marks_lin = (LinearLayout) findViewById(R.id.scored_marks_lin);
        this.quiz_submit_image = (ImageView) findViewById(R.id.quiz_submit_image);
        this.quiz_submit_text = (TextView) findViewById(R.id.quiz_submit_text);
        this.list_heading = (LinearLayout) findViewById(R.id.list_heading);
        this.list_heading_text = (TextView) findViewById(R.id.list_heading_text);
        this.no_member_error = (TextView) findViewById(R.id.no_member_error);
        this.loading_messege = (TextView) findViewById(R.id.loading_messege);
        this.time_left = (TextView) findViewById(R.id.time_left);
        this.recycler_view_question_list = (RecyclerView) findViewById(R.id.recycler_view_question_list);
        this.no_member_error.setVisibility(View.GONE);
        this.download_progress_bar.setVisibility(View.GONE);
        this.download_progress_text.setVisibility(View.GONE);
        this.loading_messege.setText("Please Wait...");
        this.loading_messege.setVisibility(View.VISIBLE);
        this.recycler_view_question_list.setVisibility(View.VISIBLE);
        this.list_heading.setVisibility(View.VISIBLE);

        this.list_heading_text.setText("Questions");
        this.questionslist = new ArrayList<Question>();
        // sqlEscapeString wraps each value as a quoted SQL literal, so a memberId of 58684 becomes
        // '58684' in the condition.
        status_flag = dbController.getSingleValueForQuery("select status_flag  from qhls_quiz_attempts  where member_id = "+DatabaseUtils.sqlEscapeString(memberId)+" and quiz_id ="+DatabaseUtils.sqlEscapeString(quizId));

        // The adapter receives status_flag as it is at this moment; later changes to the field are
        // not passed to it.
        adapter = new MyAdapterQuizList(this.getApplicationContext(), questionslist,status_flag,new ClickListener() {
            @Override
            public void onPositionClicked(final int position,String answerSelected) {
                System.out.println("onPositionClicked answerSelected:"+position+answerSelected);
                // For a closed attempt ("C" or "V"), a tap only shows a toast and leaves the
                // answer arrays unchanged.
                if(status_flag.equals("C") || status_flag.equals("V")) {
                    System.out.println(" status_flag: "+status_flag);
                    try {
                        if(status_flag.equals("C") || status_flag.equals("V")) {
                            Toast.makeText(getApplicationContext(
                            ), "\u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37 Submit \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d24\u0d3f\u0d28\u0d3e\u0d7d \u0d07\u0d28\u0d3f \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d05\u0d2f\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d2a\u0d31\u0d4d\u0d31\u0d3f\u0d32\u0d4d\u0d32."
                                    , Toast.LENGTH_LONG).show();
                        }
                        else{
                            sendAnswerToServer(memberId, quizId, "MARK");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    // Position 1 maps to index 0. The arrays must already have been filled by
                    // fetchQustionsListNew, and indexList must be within the length of the stored
                    // answer string.
                    int indexList = position - 1;

                    /**
                     * Store the selected answer for this question
                     */
                    questionsAnswer[indexList] = answerSelected;
                    // For example, if questions[0] is "12" and answer "B" is chosen, entry 0
                    // becomes "12_B", replacing any earlier choice for that question.
                    questionsAnswer_with_qId[indexList] = questions[indexList]+"_"+answerSelected;
                    System.out.println(" questionsAnswer List : "+Arrays.toString(questionsAnswer));
                    System.out.println(" questionsAnswerSet List : "+Arrays.toString(questionsAnswer_with_qId ));
                    /**
                     * Send the answers to save
                     */
                    try {
                        // Every tap posts both full arrays with MARK, so the server always
                        // receives the complete current set of answers rather than a single
                        // change.
                        sendAnswerToServer(memberId, quizId, "MARK");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }




            }


            @Override
            public void onLongClicked(int position) {
                System.out.println("onPositionClicked:"+position);

            }
        });


        this.loadQuestionsListNew(this.adapter,this.recycler_view_question_list, this.questionslist);

        // Manual submit sends the same arrays with SUBMIT; the response handler then reopens this
        // screen with the updated status.
        this.quiz_submit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                   sendAnswerToServer(memberId,quizId,"SUBMIT");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reads end_time_epoch for this attempt. "0" or an empty value means no timer is shown. An
     * open attempt starts the one-second countdown. A closed attempt shows a fixed message,
     * switched to a green message on a light green bar when the quiz master's mark_display is "Y".
     */
    public void initiateTimingControl(){


        // Called after every table or instruction response, so the value reflects the attempt rows
        // just stored.
        this.endTime = this.dbController.getSingleValueForQuery("select end_time_epoch  from qhls_quiz_attempts  where member_id = "+DatabaseUtils.sqlEscapeString(memberId)+" and quiz_id ="+DatabaseUtils.sqlEscapeString(quizId));
        System.out.println("endTime:"+endTime);
        if(!(this.endTime.equals("0")) && !(this.endTime.equals(""))) {
            if(!status_flag.equals("C") && !status_flag.equals("V")) {
                updateTime();
            }
            else{
                String mark_display = this.dbController.getSingleValueForQuery("select mark_display  from qhls_quiz_master  where id ="+DatabaseUtils.sqlEscapeString(quizId));
                time_left.setText("\u0d38\u0d2e\u0d2f\u0d02 \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d1a\u0d4d\u0d1a\u0d41.");
                if(mark_display.equals("Y")){
                    time_left.setText("\u0d2b\u0d32\u0d02 \u0d2a\u0d4d\u0d30\u0d38\u0d3f\u0d26\u0d4d\u0d27\u0d40\u0d15\u0d30\u0d3f\u0d1a\u0d4d\u0d1a\u0d41.");
                    time_left.setTextColor(getApplicationContext().getResources().getColor(R.color.green1));
                    bottom_bar_lin.setBackgroundColor(getResources().getColor(R.color.light_green_bg));
                }
            }

        }
    }
    public void updateTime(){
        // Removes any earlier tick chain before creating a new runnable, so repeated calls after
        // refreshes do not stack several one-second loops.
        timerHandler.removeCallbacks(this.updater);
        this.updater = new Runnable() {
            @Override
            public void run() {
                // Whole seconds since the epoch, matching the unit of end_time_epoch.
                long unixTime = System.currentTimeMillis() / 1000L;
                currentTime = unixTime+"";
                // endTime is re-read on each tick, so a new end time stored by an answer response
                // takes effect on the next second.
                endTimeEpoch = Integer.parseInt(endTime);
                System.out.println("currentTime: "+currentTime);
                // Adds one second before subtracting. For end 1000 and clock 940, currentTime
                // becomes 941 and timeLeft is 59, shown as 0 hours, 0 minutes, 59 seconds.
                currentTime = (Integer.parseInt(currentTime)+1)+"";
                System.out.println("currentTime: "+currentTime);
                System.out.println("endTimeEpoch: "+endTimeEpoch);

                //Calculate time left in seconds
                long timeLeft =endTimeEpoch -  Integer.parseInt(currentTime);
                System.out.println("timeLeft seconds: "+timeLeft);
                String time_text = "";
                // Once timeLeft is zero or negative, every component is zero or negative; for -5
                // the split gives 0, 0, -5. No part is appended, and the empty text leads to the
                // expiry branch.
                int[] tt = splitToComponentTimes(BigDecimal.valueOf(timeLeft));

                // Zero components are left out, so 3605 seconds shows only the hour part and the
                // second part, with no minute part.
                if(tt[0]>0){
                    time_text += tt[0]+" \u0d2e\u0d23\u0d3f\u0d15\u0d4d\u0d15\u0d42\u0d7c ";
                }
                if(tt[1]>0){
                    time_text += tt[1]+" \u0d2e\u0d3f\u0d28\u0d41\u0d31\u0d4d\u0d31\u0d4d ";
                }
                if(tt[2]>0){
                    time_text += tt[2]+" \u0d38\u0d46\u0d15\u0d4d\u0d15\u0d7b\u0d31\u0d4d  ";
                }
                if(time_text.equals("")){
                    time_text ="\u0d38\u0d2e\u0d2f\u0d02 \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d1a\u0d4d\u0d1a\u0d41.";
                    time_left.setText(time_text);
                    // Re-reads the status from the database on each expired tick, because a SUBMIT
                    // response may have stored a closed status since the timer started.
                    status_flag = dbController.getSingleValueForQuery("select status_flag  from qhls_quiz_attempts where member_id = "+DatabaseUtils.sqlEscapeString(memberId)+" and quiz_id ="+DatabaseUtils.sqlEscapeString(quizId));
                    if(status_flag.equals("C") || status_flag.equals("V")) {
                        time_text ="\u0d38\u0d2e\u0d2f\u0d02 \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d1a\u0d4d\u0d1a\u0d41.";
                        time_left.setText(time_text);
                    }
                    else {

                        // The guard lets the confirmation dialog appear once even though the
                        // expired branch repeats every second; the SUBMIT response or error sets
                        // it back to "N".
                        if (!submitPopup.equals("Y")) {
                            submitPopup = "Y";
                            submitQhlsConfirmationPopup();
                        }
                    }
                }

                else{
                    time_text += "\u0d2c\u0d3e\u0d15\u0d4d\u0d15\u0d3f\u0d2f\u0d41\u0d23\u0d4d\u0d1f\u0d4d";
                    time_left.setText( time_text );
                }



                // Reschedules unconditionally, including after expiry. Only onDestroy or a new
                // updateTime call ends the chain.
                timerHandler.postDelayed(updater,1000);
            }
        };
        // First tick runs at once, so the remaining time appears without a one-second blank.
        timerHandler.post(this.updater);
    }
    /**
     * Splits a number of seconds into hours, minutes and seconds by integer division. For example,
     * 3725 gives 1 hour, a remainder of 125, then 2 minutes and 5 seconds. The cast applies before
     * the division, so the input has to fit in an int.
     */
    public static int[] splitToComponentTimes(BigDecimal biggy)
    {
        long longVal = biggy.longValue();
        int hours = (int) longVal / 3600;
        int remainder = (int) longVal - hours * 3600;
        int mins = remainder / 60;
        remainder = remainder - mins * 60;
        int secs = remainder;

        int[] ints = {hours , mins , secs};
        return ints;
    }



    /**
     * Attaches a vertical linear layout manager, the default item animator and the shared adapter,
     * and turns off the recycler's own nested scrolling.
     */
    private void loadQuestionsListNew(MyAdapterQuizList adapter, RecyclerView recycler_view_question_list
            , List<Question> questionList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_question_list.setLayoutManager(mLayoutManager);
        recycler_view_question_list.setItemAnimator(new DefaultItemAnimator());
        recycler_view_question_list.setAdapter(adapter);
        recycler_view_question_list.setNestedScrollingEnabled(false);

    }
    /**
     * Reloads everything shown for the attempt from the local database. This includes header
     * texts, question ids, previously stored answers, submit bar visibility, the score row and the
     * question rows. A JSONException in the attempt block skips the rest of that block but still
     * loads the question rows.
     */
    private void fetchQustionsListNew(JSONObject myDetails,String flagNew, LinearLayout list_heading
            , List<Question> questionList, MyAdapterQuizList adapter,String wing) {



        String district_id ="";
        String zone_id ="";
        String unit_id ="";
        try {
            QuizAttempt quiz = dbController.getQHLSQuizAttempt(this.quizId,this.memberId);
            this.quiz_name.setText(quiz.getQuiz_name());
            this.quiz_date.setText(quiz.getQuiz_date());
            this.quiz_maximum_mark.setText(quiz.getQuiz_maximum_mark());
            this.quiz_questions_count.setText(quiz.getQuiz_questions_count());
            String questionsList = quiz.getQuestions_list();
            System.out.println(" questionsList: "+questionsList );
            // Both "|" and "," are treated as separators, so "3|7,9" becomes the ids 3, 7 and 9.
            questionsList = questionsList.replace("|", ",");
            System.out.println(" questionsList new : "+questionsList );
            questions = questionsList.split(",");

            String answerList = quiz.getAnswers_selected();
            System.out.println(" answers_selected: "+answerList);
            // Drops the first and last characters, matching the bracketed Arrays.toString form
            // used when answers are sent. The stored text must be at least two characters long for
            // this substring to succeed.
            answerList =  answerList.substring(1, answerList.length()-1);
            // Unset entries become blank. "[A, null, C]" turns into "A, , C" and splits into "A",
            // " " and " C", keeping the space that follows each comma.
            answerList = answerList.replace("null","");
            System.out.println(" answers_selected new : "+answerList);

            // The array length comes from the stored string, not from the question count, and the
            // tap handler indexes it by question position.
            questionsAnswer = answerList.split(",");

            String answerListWithQId = quiz.getAnswers_selected_with_qId();
            System.out.println(" answers_selected_with_qId: "+answerListWithQId);
            answerListWithQId =  answerListWithQId.substring(1, answerListWithQId.length()-1);
            answerListWithQId = answerListWithQId.replace("null","");
            System.out.println(" answers_selected new : "+answerListWithQId);

            // Parsed the same way as the plain answers, so unset entries become blanks at the same
            // indexes.
            questionsAnswer_with_qId = answerListWithQId.split(",");
            System.out.println(" getStatus_flag : "+quiz.getStatus_flag() );
            quizStatusFlag = quiz.getStatus_flag();
            // A closed attempt hides the submit bar; any other status shows it again.
            if(quiz.getStatus_flag().equals("C") || quiz.getStatus_flag().equals("V")) {
              quiz_submit_linear.setVisibility(View.GONE);
            } else {
                quiz_submit_linear.setVisibility(View.VISIBLE);
            }

            // The score row is only made visible when mark_display is "Y"; otherwise its
            // visibility is left as the layout set it.
            String mark_display =    dbController.getSingleValueForQuery(" Select mark_display from qhls_quiz_master where id = "+DatabaseUtils.sqlEscapeString(quizId));
            if(mark_display.equals("Y")){
                scored_marks_lin.setVisibility(View.VISIBLE);
                quiz_scored_mark.setText(quiz.getMarks_total());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            // These three values are only logged here.
            district_id = myDetails.getString("district_id");
            zone_id = myDetails.getString("zone_id");
            unit_id = myDetails.getString("unit_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchQustionsListNew");
        System.out.println("district_id : "+district_id);
        System.out.println("zone_id : "+zone_id);
        System.out.println("unit_id : "+unit_id);

        List<Question> wordList = new ArrayList<Question>();

        try {


            // Question rows for this quiz and member come from the local database; the heading is
            // shown only when at least one row exists.
            wordList = dbController.getQHLSQuestionsList(quizId, memberId);

            System.out.println("member wordList: " + wordList.toString());
            this.questionsAnswerSet = new String[wordList.size()][2];
            if (wordList.size() > 0) {

                list_heading.setVisibility(View.VISIBLE);
            }
            else {
                list_heading.setVisibility(View.GONE);
            }
            if (wordList.size() <= 0) {
                System.out.println("Member list size is zero : ");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



        // Clearing and refilling the shared list keeps the instance the adapter holds, and the
        // notify call redraws every row.
        questionList.clear();
        questionList.addAll(wordList);
        adapter.notifyDataSetChanged();
    }






    /**
     * Shown when the countdown reaches zero on an open attempt. It cannot be cancelled, so its
     * single item is the only way out, and choosing it posts SUBMIT.
     */
    private void submitQhlsConfirmationPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set the dialog title
        builder.setTitle("\u0d38\u0d2e\u0d2f\u0d02 \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d1a\u0d4d\u0d1a\u0d41. \u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37 \u0d38\u0d2c\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        builder.setCancelable(false);

        // add a list
        String[] types = this.typesok;
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);

                if(which ==0){

                    try {
                        sendAnswerToServer(memberId,quizId,"SUBMIT");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }
        });


        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Posts the current answer arrays for one operation, MARK or SUBMIT, plus REGISTER from the
     * registration dialog, which passes a member id and mobile into the two parameters. A reply
     * with success "1" and attempt rows is stored locally, and for SUBMIT this screen is
     * relaunched. After any reply whose success block parses, endTime is re-read from the database
     * so the running timer picks it up.
     */
    public void sendAnswerToServer(final String memberId, final String quizId,String operation) throws JSONException {
        System.out.println("sendAnswerToServer memberId: "+ memberId);
        System.out.println(": memberMobile"+ quizId);
        System.out.println("user mobileNumber: "+mobile);
        try {
            // Version name is re-read on each call and sent with the answers.
            app_version_value = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A new command object and progress dialog are created for each request; the request is
        // added and then executed.
        myCommand = new MyCommand(this);
        progressDialog  = new ProgressDialog(this);
        if(operation.equals("MARK")) {
            progressDialog.setTitle("\u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d2e\u0d3e\u0d7c\u0d15\u0d4d\u0d15\u0d4d  \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        }
        else if(operation.equals("SUBMIT")) {
            progressDialog.setTitle("\u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d38\u0d2c\u0d4d\u200c\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        }
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Unlike the table fetches, this dialog can be cancelled by the user.
        progressDialog.setCancelable(true);
        // The later STYLE_SPINNER call is the style in effect, so the max and progress values set
        // below do not draw a bar.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        this.url = this.dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        // Requests go to the fixed base address assigned here, with the answer endpoint path
        // appended next.
        this.url = "https://api.quizservice.example/";
        this.url += "qhls/sendAnswerForQhlsQuiz.php";

        final JSONObject jsonObject = new JSONObject();


        jsonObject.put("mobile", this.mobile);
        jsonObject.put("memberId", memberId);
        jsonObject.put("quizId", quizId);
        jsonObject.put("app_version", app_version_value);
        // Arrays.toString produces "[a, b]" and writes "null" for unset entries, the form
        // fetchQustionsListNew strips and cleans when it reads the stored answers back.
        jsonObject.put("answers_selected", Arrays.toString(this.questionsAnswer));
        jsonObject.put("answers_selected_with_qId", Arrays.toString(this.questionsAnswer_with_qId));
        jsonObject.put("operation", operation);
        jsonObject.put("table", "qhls_quiz_attempts");
        jsonObject.put("token", "");
        this.userData = new JSONArray();
        this.userData.put(jsonObject);



        final StringRequest sr = new StringRequest(Request.Method.POST, this.url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("sendAnswerToServer response:" + response);
                        // Resets the timeout guard as soon as a SUBMIT reply arrives, so a later
                        // expiry can prompt again.
                        if(operation.equals("SUBMIT")) submitPopup = "N";
                        JSONObject jsonObj;
                        String status;

                        try {
                            // A body that is not a JSON object ends the handler here after closing
                            // the progress dialog.
                            jsonObj = new JSONObject(response);
                            int total = 1;
                            System.out.println("total:" + total);
                            System.out.println("oneObject:"+ jsonObj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return;

                        }

                        JSONArray jsonArray = null;
                        try {
                            // Expects a "success" array whose first object carries a "success"
                            // field, a top-level "currentTime" and, on success, a
                            // "qhls_quiz_attempts" array. A missing key lands in the silent catch,
                            // and the dialog is then closed at the end.
                            jsonArray = jsonObj.getJSONArray("success");

                            JSONObject jobj = jsonArray
                                    .getJSONObject(0);

                            status = jobj.getString("success");
                            currentTime = jsonObj.getString("currentTime");
                            System.out.println("success: " + status);
                            System.out.println("currentTime: " + currentTime);
                            DBController dbController = new DBController(getApplicationContext());
                            // Rows are stored only when the status is "1" and the attempts array
                            // is non-empty; an empty array shows no toast.
                            if(status.equals("1")) {
                                System.out.println("Success Loading");

                                JSONArray json = jsonObj.getJSONArray("qhls_quiz_attempts");
                                if (json.length() > 0) {
                                    System.out.println("json: count greater than zero:");
                                    dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_attempts", jsonObj.getJSONArray("qhls_quiz_attempts"));
                                    if(operation.equals("MARK")){
                                        Toast.makeText(getApplicationContext(),
                                                "\u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d2e\u0d3e\u0d7c\u0d15\u0d4d\u0d15\u0d4d  \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.", Toast.LENGTH_LONG).show();
                                    }

                                    if(operation.equals("SUBMIT")){
                                        Toast.makeText(getApplicationContext(),
                                                "\u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d38\u0d2c\u0d4d\u200c\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d  \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.", Toast.LENGTH_LONG).show();
                                        // Relaunches this activity for the same member and quiz,
                                        // so the page reloads with the submitted status.
                                        // FLAG_ACTIVITY_NO_HISTORY keeps the new instance out of
                                        // the back stack once the user leaves it.
                                        Intent i = new Intent(getApplicationContext(), QHLSQuizPage.class);
                                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        i.putExtra("memberId",memberId);
                                        i.putExtra("quizId",quizId);
                                        i.putExtra("quiz_type",quiz_type );

                                        startActivity(i);
                                    }
                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");

                                }



                            }else {
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(),
                                        "\u0d2a\u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d2e\u0d3e\u0d7c\u0d15\u0d4d\u0d15\u0d4d/\u0d38\u0d2c\u0d4d\u200c\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                            }
                            // Runs for success and failure statuses alike, so the timer always
                            // uses the end time currently stored for the attempt.
                            endTime = dbController.getSingleValueForQuery("select end_time_epoch  from qhls_quiz_attempts where member_id = "+DatabaseUtils.sqlEscapeString(memberId)+" and quiz_id ="+DatabaseUtils.sqlEscapeString(quizId));
                            System.out.println("endTime:"+endTime);

                            System.out.println("after Data insertTableDataFromServer *************** ");

                        } catch (JSONException e1) {

                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server failure, the dialog is closed and the timeout
                        // guard is reset so the timeout dialog can appear again.
                        progressDialog.dismiss();
                        if(operation.equals("SUBMIT")) submitPopup = "N";

                        System.out.println("in login line 538..in if..error:"+ error);
                        NetworkResponse networkResponse = error.networkResponse;
                        // For a server error with a body, the body is decoded with the charset
                        // from its headers (UTF-8 by default) and parsed as JSON; the result is
                        // only logged, and the same toast follows.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)", Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendAnswerToServer userData:"+ userData.toString() );
                params.put("userData", userData.toString());
                return params;
            }
        };

        // Uses a 500000 ms socket timeout with Volley's default retry count and backoff
        // multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request reaches Volley only through this command's add and execute pair.
        myCommand.add(sr);
        myCommand.execute();

    }


    /**
     * Chooser for the member's registration. Index 0 opens a second dialog with two fresh labels,
     * and every choice dismisses this one.
     */
    private void popUpshowRegisterQhls(final Member member) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set the dialog title
        builder.setTitle("QHLS Registration");

        // add a list

        String[] types = this.types;
        builder.setItems(types, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                if(which ==0){
                    // Local two-item array that shadows the field of the same name; its index 0 is
                    // the option that sends the request.
                    String[] typesok = new String[2];
                    typesok[0] = "\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02";
                    typesok[1] = "\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f";
                    registerQhlsConfirmationPopup(typesok,member);
                }

                else{
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Confirmation step for registration. Index 0 sends REGISTER with the member's id and mobile
     * as the id arguments, and every choice dismisses the dialog.
     */
    private void registerQhlsConfirmationPopup(String[] types,Member member) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set the dialog title
        builder.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");

        // add a list
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);

                if(which ==0){

                    try {
                        sendAnswerToServer(member.getId(),member.getMemberMobile(),"REGISTER");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                dialog.dismiss();
            }
        });


        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();

    }



    /**
     * Current device time formatted as year-month-day hours:minutes:seconds in the default locale,
     * using a 24-hour clock.
     */
    private String getDateTime() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);

    }
    /**
     * Builds one table descriptor for the fetch payload. With fetchLimit "Y", lastModTime is sent
     * empty; any other value sends the table's last local update time from the database. The limit
     * is always sent empty, and the installed version is included.
     */
    private JSONObject getTableDetailsForDataFetch(String table, String fetchLimit) throws JSONException {
        JSONObject jobject = new JSONObject();
        String last_modi_time = "";
        if(!(fetchLimit.equals("Y"))) {
            last_modi_time = this.dbController.getLastTableUpdatedTime(table);
        }
        jobject.put("table", table);
        jobject.put("lastModTime", last_modi_time);
        jobject.put("limit", "");
        jobject.put("app_version", this.app_version);

        return  jobject;

    }

    /**
     * Shows a non-cancellable progress dialog and posts descriptors for the question, attempt and
     * master tables along with mobile, memberId and quizId. On a success status it stores any
     * returned rows. It then rebuilds the list from the local database and runs
     * initiateTimingControl, whether or not new rows arrived.
     */
    private void getTableDataFromServer (final String fwdScrllStatus) throws JSONException {
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url = this.dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url = "http://192.168.43.233/quizOrg/apis/";
        url = "http://www.quizservice.example/apis/";
        url = "https://api.quizservice.example/";

        url += "qhls/getQuizTablesData.php";

        // Add table Details into JSONArray for Data Fetch
        userData = new JSONArray();
        // The descriptors are sent in a fixed order: questions, attempts, master. fwdScrllStatus
        // decides whether each one asks for changes only or for full tables.
        userData.put(this.getTableDetailsForDataFetch("qhls_quiz_questions",fwdScrllStatus));
        userData.put(this.getTableDetailsForDataFetch("qhls_quiz_attempts",fwdScrllStatus));
        userData.put(this.getTableDetailsForDataFetch("qhls_quiz_master",fwdScrllStatus));


        final StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getTableDataFromServer response: " + response);
                        JSONObject jsonObj;
                        String status;
                        try {
                            int total = 1;
                            jsonObj = new JSONObject(response);
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                            return;
                        }




                        JSONArray jsonArray = null;
                        try {
                            jsonArray = jsonObj.getJSONArray("success");

                            JSONObject jobj = jsonArray
                                    .getJSONObject(0);
                            status = jobj.getString("success");

                            System.out.println("success: " + status);


                            DBController dbController = new DBController(getApplicationContext());
                            // All three arrays must be present; a missing one throws into the
                            // catch below, which only stops the refresh spinner, so the list is
                            // not rebuilt.
                            if(status.equals("1")) {

                                System.out.println("Success Loading");
                                int jsonCount = 0;

                                JSONArray quizQuestions = jsonObj.getJSONArray("qhls_quiz_questions");
                                jsonCount += quizQuestions.length();

                                JSONArray quizAttempts = jsonObj.getJSONArray("qhls_quiz_attempts");
                                jsonCount += quizAttempts.length();

                                JSONArray quizMaster = jsonObj.getJSONArray("qhls_quiz_master");
                                jsonCount += quizMaster.length();

                                // The tables are written only when the combined row count is above
                                // zero, and then all three are written, including any empty ones.
                                if (jsonCount > 0) {

                                    System.out.println("json: count greater than zero:");

                                    dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_questions", jsonObj.getJSONArray("qhls_quiz_questions"));
                                    dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_attempts", jsonObj.getJSONArray("qhls_quiz_attempts"));
                                    dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_master", jsonObj.getJSONArray("qhls_quiz_master"));

                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");

                                }

                                    // The list is rebuilt from the local database whether or not
                                    // this response added rows.
                                    fetchQustionsListNew(my_details, "S", list_heading
                                            , questionslist, adapter, wing);

                                    mSwipeRefreshLayout.setRefreshing(false);
                                }



                            else {

                                System.out.println("Not Loaded");
                                // Nothing new fetched: show the data already stored locally
                                Toast.makeText(getApplicationContext(),
                                        "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();

                                // A non-success status still shows the locally stored questions
                                // after the toast.
                                fetchQustionsListNew(my_details, "S", list_heading
                                        , questionslist, adapter, wing);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }

                            // Runs after the list is rebuilt on both status branches, so the timer
                            // reads the attempt rows just stored.
                            initiateTimingControl();

                            System.out.println("after Data insertTableDataFromServer *************** ");

                        } catch (JSONException e1) {
                            mSwipeRefreshLayout.setRefreshing(false);

                        }

                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);

                        System.out.println("in login line 538..in if..error:"+ error);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Four form fields are sent: the table descriptors as JSON text plus the plain
                // mobile, member id and quiz id.
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer userData:"+ userData.toString() );
                System.out.println("getTableDataFromServer mobile:"+ mobile );
                System.out.println("getTableDataFromServer memberId:"+ memberId );
                System.out.println("getTableDataFromServer quizId:"+ quizId );
                params.put("userData", userData.toString());
                params.put("mobile",mobile);
                params.put("memberId",memberId);
                params.put("quizId",quizId);
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(sr);
        myCommand.execute();

    }


    /**
     * Posts an empty userData array with the member, mobile and quiz ids. On success it copies six
     * instruction texts from the first "instructions" object and opens the instruction dialog; on
     * any other status it shows the locally stored quiz. Both paths then run
     * initiateTimingControl.
     */
    private void getInstructionDataFromServer(final String fwdScrllStatus) throws JSONException {
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url = this.dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url = "https://api.quizservice.example/";

        url += "qhls/getInstructionData.php";

        userData = new JSONArray();


        final StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getInstructionDataFromServer response: " + response);
                        JSONObject jsonObj;
                        String status;
                        try {
                            int total = 1;
                            jsonObj = new JSONObject(response);
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            mSwipeRefreshLayout.setRefreshing(false);

                            return;
                        }




                        JSONArray jsonArray = null;
                        try {
                            jsonArray = jsonObj.getJSONArray("success");

                            JSONObject jobj = jsonArray
                                    .getJSONObject(0);
                            status = jobj.getString("success");

                            System.out.println("success: " + status);


                            if(status.equals("1")) {

                                System.out.println("Success Loading");
                                    JSONArray instructionsList = jsonObj.getJSONArray("instructions");

                                     // Only the first instruction object is read. A missing srl
                                     // key throws into the catch, so the dialog does not open and
                                     // only the spinner stops.
                                     JSONObject instruction = instructionsList.getJSONObject(0);
                                     srl_1 =  instruction.getString("srl_1");
                                     srl_2 =  instruction.getString("srl_2");
                                     srl_3 =  instruction.getString("srl_3");
                                     srl_4 =  instruction.getString("srl_4");
                                     srl_5 =  instruction.getString("srl_5");
                                     srl_6 =  instruction.getString("srl_6");
                                System.out.println("instructions srl_: " + srl_1+srl_2+srl_3+srl_4+srl_5+srl_6);

                                loadInstructionWindow();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }



                            else {

                                System.out.println("Not Loaded");
                                // Nothing new fetched: show the data already stored locally
                                Toast.makeText(getApplicationContext(),
                                        "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();

                                fetchQustionsListNew(my_details, "S", list_heading
                                        , questionslist, adapter, wing);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }

                            initiateTimingControl();
                            System.out.println("after Data insertTableDataFromServer *************** ");

                        } catch (JSONException e1) {
                            mSwipeRefreshLayout.setRefreshing(false);

                        }

                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);

                        System.out.println("in login line 538..in if..error:"+ error);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getInstructionDataFromServer userData:"+ userData.toString() );
                System.out.println("getInstructionDataFromServer mobile:"+ mobile );
                System.out.println("getInstructionDataFromServer memberId:"+ memberId );
                System.out.println("getInstructionDataFromServer quizId:"+ quizId );
                params.put("userData", userData.toString());
                params.put("mobile",mobile);
                params.put("memberId",memberId);
                params.put("quizId",quizId);
                return params;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(sr);
        myCommand.execute();

    }
    /**
     * Inflates the instruction layout, fills its six texts from srl_1 to srl_6 and shows it as a
     * cancelable dialog. Tapping the start area is the path that loads the quiz itself.
     */
    private void loadInstructionWindow(){

        // inflate the instructions view
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.instructions_list_prompt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(mView);

        this.instruction_lin_start = (LinearLayout) mView.findViewById(R.id.instruction_lin_start);

        this.instruction_text_1 = (TextView) mView.findViewById(R.id.instruction_text_1);
        this.instruction_text_2 = (TextView) mView.findViewById(R.id.instruction_text_2);
        this.instruction_text_3 = (TextView) mView.findViewById(R.id.instruction_text_3);
        this.instruction_text_4 = (TextView) mView.findViewById(R.id.instruction_text_4);
        this.instruction_text_5 = (TextView) mView.findViewById(R.id.instruction_text_5);
        this.instruction_text_6 = (TextView) mView.findViewById(R.id.instruction_text_6);

        instruction_text_1.setText(this.srl_1 );
        instruction_text_2.setText(this.srl_2 );
        instruction_text_3.setText(this.srl_3 );
        instruction_text_4.setText(this.srl_4 );
        instruction_text_5.setText(this.srl_5 );
        instruction_text_6.setText(this.srl_6 );

        // Kept in a field so the floating button can reopen the same dialog.
        this.alertDialog = alertDialogBuilder.create();
        this.alertDialog.setCancelable(true);

        this.alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {

                android.widget.Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });
            }
        });


        instruction_lin_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("onclick instruction_lin_start: ");
                try {
                    // Shows the submit controls hidden by the instruction flow, closes the dialog
                    // and asks for full tables with "Y", so lastModTime is sent empty.
                    quiz_submit_image.setVisibility(View.VISIBLE);
                    quiz_submit_text.setVisibility(View.VISIBLE);
                    alertDialog.cancel();
                    funCallFrom = "R";
                    getTableDataFromServer("Y");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        alertDialog.show();

    }












    /**
     * The Up button opens the quiz listing page with an empty quizId and the same member and quiz
     * type, and reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent i = new Intent(getApplicationContext(), QHLSQuizListingPage.class);
                i.putExtra("memberId",memberId);
                i.putExtra("quizId","");
                i.putExtra("quiz_type",quiz_type );

                startActivity(i);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown chain; otherwise the handler keeps posting ticks that update this
        // activity's views.
        timerHandler.removeCallbacks(updater);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), QHLSQuizListingPage.class);
        i.putExtra("memberId",memberId);
        i.putExtra("quizId","");
        i.putExtra("quiz_type",quiz_type );

        startActivity(i);
    }

    /**
     * Returns the user row read from the my_details table in onCreate, or the object set through
     * the setter.
     */
    public JSONObject getMy_details() {
        return my_details;
    }

    /**
     * Replaces the user row that fetchQustionsListNew receives when the question list is rebuilt.
     */
    public void setMy_details(JSONObject my_details) {
        this.my_details = my_details;
    }


    /**
     * Returns whatever connectivity manager was set through the setter.
     */
    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public void setConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }


}
