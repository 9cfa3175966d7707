/*
 * Main list screen of the app, a support-library Fragment whose content is chosen by the signed-in
 * user's level string ("1" to "4"), read from the my_details JSON object. onCreateView binds the
 * views, shows or hides feature cards by level, and then posts a first load. Levels "1" to "3"
 * read districts, zones or units from the local database and also ask the server for changes;
 * level "4" downloads changes straight away and shows its members in five per-wing lists. A server
 * reply is handed to a Loading or LoadingState task that saves it, and the fragment's
 * onTaskFinished callback then redraws the lists through completeSplash and startApp. Adds, edits
 * and deletes are written to the local tables first and then posted one row at a time by
 * sendLevelDetailsToServer, which marks the row synced or rolls it back according to the reply.
 */
package com.zenretia.bottomtab;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;
import com.zenretia.AdapterCommon;
import com.zenretia.AppSignatureHelper;
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.ConsolidatedFormUnit;
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.DistrictCouncilExecutiveMembers;
import com.zenretia.DistrictPage;
import com.zenretia.DistrictPreElectionReport;
import com.zenretia.DistrictStateCouncilAttendance;
import com.zenretia.DividerItemDecoration;
import com.zenretia.DownloadTask;
import com.zenretia.ExecutiveMembersUnit;
import com.zenretia.ExecutiveMembersZoneAttendance;
import com.zenretia.ExecutiveMembersZoneSummeryPage;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.Member;
import com.zenretia.MemberForm;
import com.zenretia.MemberFormDisplay;
import com.zenretia.MemberVerification;
import com.zenretia.MyCommand;
import com.zenretia.NerpathamListUnit;
import com.zenretia.NerpathamSummeryListCommon;
import com.zenretia.R;
import com.zenretia.RealPathUtil;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.StateCouncilExecutiveMembers;
import com.zenretia.Unit;
import com.zenretia.UnitSurveyForm;
import com.zenretia.UnitSurveyFormDisplay;
import com.zenretia.Unitpage;
import com.zenretia.WebViewStateCouncilors;
import com.zenretia.ZonalPage;
import com.zenretia.Zone;
import com.zenretia.ZonePreElectionReport;
import com.zenretia.meetings.MeetingReportDistrictPage;
import com.zenretia.meetings.MeetingReportMainPage;
import com.zenretia.meetings.MeetingReportStatePage;
import com.zenretia.meetings.MeetingReportZonalPage;
import com.zenretia.meetings.SpecialMeetingParticipantListLevelGlide;
import com.zenretia.meetings.SpecialMeetingsSummeryListCommon;
import com.zenretia.panchayath.PanchayathAllotedListLevel;
import com.zenretia.panchayath.PanchayathAllotedSummeryListCommon;
import com.zenretia.profcon.ProfconStudentsListLevel;
import com.zenretia.profcon.ProfconSummeryListCommon;
import com.zenretia.qhls.QhlsReportMainPage;
import com.zenretia.relief.ReliefApplicationsListLevel;
import com.zenretia.relief.ReliefSummeryListCommon;
import com.zenretia.waves.WavesMembersListLevel;
import com.zenretia.waves.WavesSummeryListCommon;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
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

/**
 * Implements the swipe layout's refresh callback and both loading-task listener interfaces, so the
 * Loading and LoadingState tasks started after a download can call back into this fragment when
 * the data has been saved.
 */
public class PrimaryListPage extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,Loading.LoadingTaskFinishedListener,LoadingState.LoadingTaskFinishedListenerState {

    private RecyclerView recyclerView;
    private AdapterCommon mAdapter;
    /**
     * Only one of districtList, zoneList and unitList is created, chosen by user_level in
     * loadRecyclerViewWindows; the other two stay null. The touch handlers and fetch methods pick
     * the list by the same level, so any new code that touches them must check the level first.
     */
    private List<District> districtList;
    private List<Zone> zoneList;
    private List<Unit> unitList;



    private RecyclerView recycler_view_wisdomlist;
    private RecyclerView recycler_view_womenlist;
    private RecyclerView recycler_view_youthlist;
    private RecyclerView recycler_view_studentslist;
    private RecyclerView recycler_view_balavedilist;

    private AdapterCommon mAdapter_wisdom;
    private AdapterCommon mAdapter_women;
    private AdapterCommon mAdapter_youth;
    private AdapterCommon mAdapter_students;
    private AdapterCommon mAdapter_balavedi;


    /**
     * The five member lists back the five per-wing recycler views shown to level "4" users.
     * fetchMembersList refills each in place with clear and addAll, so every adapter keeps the
     * list object it was given in loadRecyclerViewMember and positions from the touch listener
     * match the rows.
     */
    private List<Member> membersList_wisdom;
    private List<Member> membersList_women;
    private List<Member> membersList_youth;
    private List<Member> membersList_students;
    private List<Member> membersList_balavedi;


    private List<Member> membersList;

    /**
     * Wing spinner of the add-member dialog; its selected position is used directly as the wing
     * code, 0 being the prompt entry.
     */
    private Spinner memberWing;

    private Spinner edit_memberWing;
    private ActionBar toolbar;
    public String SERVER_CALL = "N";
    String userId ="";
    String legal_flag = "N";
    /**
     * Busy flag: "" when idle and "Y" while a save, update or delete is being started. The dialog
     * buttons test it before calling, so a quick double tap does not start the same write twice;
     * the save, update and delete paths set it back to "".
     */
    String processing ="";
    LinearLayout list_heading;
    LinearLayout list_heading_1;
    LinearLayout list_heading_2;
    LinearLayout list_heading_3;
    LinearLayout list_heading_4;
    LinearLayout list_heading_5;
    EditText memberName;
    EditText memberMobile;
    CheckBox check_self_mobile;
    CheckBox check_self_mobile_edit;

    TextView add_level_error;
    TextView no_member_error;

    /**
     * Country picker of the add-member dialog. Its selected calling code feeds both the
     * libphonenumber check and the saved country_code, and its country name is saved as country.
     */
    CountryCodePicker memberCountryCode;

    TextView exec_women_count,exec_youth_count,exec_students_count,exec_balavedi_count,exec_wisdom_count,exec_total_count,start_survey_text,unit_survey_progress_text;
    CardView unitSurvey,consolidate_form_unit,exec_form_unit;

    LinearLayout start_survey_linear,pdf_consol_form_linear,fill_consol_form_linear,unit_exec_linear,meeting_linear;

    TextView heading_add_level;
    EditText levelName,levelNameMal;
    /**
     * alertDialog is built once per view by loadAddLevelDialogBoxPrimaryPage and reused for every
     * add; alertDialogEdit is built anew for each long press by populateEditAdminBox.
     * sendLevelDetailsToServer closes one or the other depending on callFrom.
     */
    AlertDialog alertDialog, alertDialogEdit;
    FloatingActionButton add_btn_primary;
    TextView list_heading_text;
    // object to db access
    DBController dbController;
    LinearLayout election_exec,election_attendance,state_election_exec,state_election_attendance,nerpatham_linear,view_survey_linear;
    CardView nerpatham_card_unit,meeting_card_unit,meetings_card,profcon_card,reports_card,wisdom_waves_card,state_councilors_card,special_meeting_card,panchayath_alloted_card,wisdom_relief_card,pre_election_report_card,election_card,state_election_card,qhls_report_card;
    TextView election_card_heading;
    ArrayAdapter<String> dataAdapter1,dataAdapterWing;
    MyCommand myCommand;
    CommonFunctions commonFunctions;
    ConnectivityManager connectivityManager;
    /**
     * Both listener fields are set to this fragment in loadFields and passed to the Loading and
     * LoadingState tasks, whose finish callback is onTaskFinished.
     */
    Loading.LoadingTaskFinishedListener loadingTaskFinishedListener;
    LoadingState.LoadingTaskFinishedListenerState loadingTaskFinishedListenerState;
    LinearLayout wisdom_waves_linear,state_councilors_linear,qhls_report_linear;
    ImageView wisdom_waves_image,load_pre_election_report,image_reports_list;
    TextView panchayath_alloted_subheading,panchayath_alloted_heading;
    TextView special_meeting_subheading,special_meeting_heading,wisdom_relief_subheading,wisdom_relief_heading;
    TextView profcon_subheading,profcon_heading,wisdom_waves_subheading,wisdom_waves_heading,state_councilors_heading,pre_election_report_heading;
    private EditText edit_itemName,edit_itemName_mal;
    /**
     * PICK_IMAGE (1) and PICK_Camera_IMAGE (2) are the request codes given to
     * startActivityForResult; onActivityResult uses them to tell a gallery pick from a camera
     * capture.
     */
    private TextView edit_item_heading;int PICK_IMAGE = 1;
    private EditText edit_itemMobile;
    LinearLayout edit_layout_mobile;
    TextView consol_youth_count,consol_students_count,consol_balavedi_count,consol_wisdom_count,consol_total_count;
    TextView youth_count,students_count,balavedi_count,wisdom_count,women_count;
    TextView consol_women_count;
    ProgressBar unit_survey_progress_bar,download_progress_bar;
    TextView download_progress_text;
    TextView edit_admin_error;
    public ArrayList<String> profilePics;
    Uri imageUri;
    Uri selectedImageUri;

    TextView loading_messege;
    JSONArray jsonArrayUsers;
    JSONArray jsonArrayLiterals;
    JSONArray jsonArrayZones;
    JSONArray jsonArrayDistrict;
    JSONArray jsonArrayUnits;
    JSONArray jsonArrayUnitSur;
    JSONArray jsonArrayMembers;
    /**
     * Request bodies are kept in fields (wordList here, tableInfo and userData elsewhere) because
     * Volley calls getParams later, while it builds the request. A second request of the same kind
     * started before the first is sent replaces the body the first one would read.
     */
    JSONArray wordList;
    JSONArray wordListData;
    JSONArray tableData;
    JSONArray tableInfo;
    JSONArray tableRowData;
    JSONArray userData;
    /**
     * Defaults used while my_details is empty. onCreateView overwrites them from my_details, and
     * from then on they are sent as extras to the pages the cards open and as query values in
     * report URLs.
     */
    String district_id = "0";
    String zone_id = "0";
    String unit_id = "0";
    String user_level = "0";
    String user_sublevel = "0";
    String wing = "";
    String mobile = "";
    String remarks = "";
    String funCallFrom = "";
    /**
     * The signed-in user's row, supplied through setMy_details. onCreateView reads user_level, id,
     * unit_id, wing, mobile, zone_id, district_id and remarks from it; saveLevelDetails also reads
     * district_id, zone_id, unit_id and userId, and the server calls read id.
     */
    JSONObject my_details = new JSONObject();
    /**
     * Fallback only: onCreateView replaces it with the installed package's versionName, and it is
     * then sent as app_version in the download and upload requests.
     */
    String app_version = "1.3.2";
    /**
     * Sent unchanged as the meetingId extra when the special meeting card is tapped.
     */
    String specialMeetingId = "1";
    /**
     * Labels for the wing pickers. popUpWings and the executive popups send the tapped index plus
     * one, so the first label of wings and of wingsDisExec maps to code "1", the same code counted
     * for wing='1' in loadExecutiveMemberSection. wingsDisCouncil has an extra leading entry and
     * its popups send the index unchanged, so its entries from the second on line up with the same
     * codes.
     */
    final String wings[] = { "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം", "വനിതാ വിഭാഗം", "ബാലവേദി" };
    final String wingsDisCouncil[] = { "മുഴുവൻ", "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം"};
    final String wingsDisExec[] = { "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം"};
    /**
     * Items of the member action menu in popUpshowEditAddPhoto. The handler branches on the tapped
     * index, so the order here must match those branches: 0 to 3 lead to QHLS registration, the
     * two verification confirmations and the number page, 4 adds a photo, 5 edits, 6 calls, 7
     * saves a contact and 8 closes.
     */
    String[] types = {"QHLS നു രജിസ്റ്റർ ചെയ്യുക","നമ്പർ മാറ്റാതെ വെരിഫൈ ചെയ്യുക","ഇപ്പോൾ വെരിഫൈ ചെയ്യേണ്ടതില്ല","നമ്പർ മാറ്റം വരുത്തുക","Add Photo","Edit","Phone Call","Save Contact to Phone","Cancel"};
    /**
     * Items of popUpshowViewCall: 0 opens the read-only member form, 1 calls the member and 2
     * closes the menu.
     */
    String[] types1 = {"View","Phone Call","Cancel"};
    /**
     * One dialog field shared by every server call. Each call replaces it with a new dialog, and
     * startApp dismisses whatever it holds at that moment, which is the dialog of the latest call.
     */
    ProgressDialog progressDialog;
    long totalSize = 0;

    SwipeRefreshLayout mSwipeRefreshLayout;

    int PICK_Camera_IMAGE = 2;
    String app_version_value = "";
    String url = "";
    /**
     * Key of the row chosen by the last long press: table, srlNo, added_by and id. The buttons of
     * the edit box pass these to updateLevelDetails and deleteLevelDetails, so they must be set
     * before populateEditAdminBox opens the box, as both long-press handlers do.
     */
    private String tableForUpdate = "";
    private String srlNoForUpdate = "";
    private String added_byForUpdate = "";
    private String idForUpdate = "";

    /**
     * Values the edit box opened with, copied in populateEditAdminBox. sendLevelDetailsToServer
     * writes them back with a RE_UPDATE action when the server rejects an edit or when a delete
     * finds no network.
     */
    String errorCode = "";String adminMobileOldValue = "";String adminNameOldValue = "";String countryCodeOldValue = "";String wingOldValue = "";String modifiedatOldValue = "";String selfMobileOldValue = "";
    /**
     * Which write started the current upload: "A" for an add, "U" for an update and "D" for a
     * delete. sendLevelDetailsToServer reads it to choose the dialog to close and the sync-status
     * update to apply.
     */
    String callFrom = "";
    int progress = 0;
    JSONArray tableDataUnSync = new JSONArray();

    /**
     * Creates the fragment with an empty arguments bundle; the level and user row come from
     * setMy_details and the network manager from setConnectivityManager, both of which must be
     * called before the view is created.
     */
    public static PrimaryListPage newInstance(String type,String user_level) {
        PrimaryListPage primaryListPage = new PrimaryListPage();

        Bundle args = new Bundle();
        primaryListPage.setArguments(args);

        return primaryListPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the screen in a fixed order. The level and ids are read from my_details first because
     * every load method below shows or hides its card by user_level, and loadFields runs before
     * the others because they use the views it finds and the DBController it creates. The first
     * data load is posted to the swipe layout and runs after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_primary_list, container,
                false);


        commonFunctions = new CommonFunctions(getContext());
        try {
            // Replaces the app_version fallback with the installed versionName; if the package
            // lookup fails the fallback stays and is sent to the server instead.
            app_version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // An empty my_details keeps every id at "0", so no level branch in the load methods
        // matches and each level-gated card stays hidden. If one key is missing, getString throws
        // at that key and it and the keys after it keep their defaults.
        if(my_details.length() > 0)
        {
            try {
                user_level = my_details.getString("user_level");
                userId = my_details.getString("id");
                unit_id = my_details.getString("unit_id");
                wing = my_details.getString("wing");
                mobile = my_details.getString("mobile");
                zone_id = my_details.getString("zone_id");
                district_id = my_details.getString("district_id");
                remarks = my_details.getString("remarks");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        System.out.println("PrimaryListPage user_level: "+user_level);
        System.out.println("PrimaryListPage userId: "+userId);

        System.out.println("PrimaryListPage unit_id: "+unit_id);
        System.out.println("PrimaryListPage remarks: "+remarks);

        loadFields(v);
        loadElectionDetailsCardsZoneDistrict(v);
        loadCouncilorsList(v);
        loadSpecialMeetingsDetailsCard(v);
        loadProfconDetailsCard(v);
        loadPanchayathAllotedDetailsCard(v);
        loadWisdomReliefDetailsCard(v);
        loadWisdomWavesDetailsCard(v);
        loadNerpathamCards(v);
        loadRecyclerViewWindows(v);
        meetingsReportCards(v);
        qhlsReportCards(v);


        add_btn_primary = (FloatingActionButton) v.findViewById(R.id.add_btn_primary);

        // The click only shows alertDialog, which loadAddLevelDialogBoxPrimaryPage builds further
        // down in onCreateView, before any click can arrive. Hiding the error text first clears a
        // message left from an earlier attempt.
        add_btn_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_level_error.setVisibility(View.GONE);
                alertDialog.show();

            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.swipe_container_primarylist);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the first load until the layout is attached, so the swipe layout can
        // change its spinner and the progress dialog has a window.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                mSwipeRefreshLayout.setRefreshing(false);

                System.out.println("inside run ");

                // Level "4" asks the server at once for changes since the newest local times.
                // Other levels go through fetchPrimaryListItems, which shows the local rows and,
                // because it passes mode "S", also requests changes from the server.
                if(user_level.equals("4"))
                {
                    try {
                        getTableDataFromServer("");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else {
                    fetchPrimaryListItems(my_details);
                }


                // The wait text is hidden as soon as the load has been started, not when it ends;
                // from here the progress dialog and the download bar show the progress.
                loading_messege.setVisibility(View.GONE);


            }
        });

        loadAddLevelDialogBoxPrimaryPage();
        // The button is wired up and the dialog is built, but the button starts hidden; startApp
        // shows it for levels "2" to "4" once the list is loaded.
        add_btn_primary.hide();



        return v;
    }

    /**
     * Pull-to-refresh entry. funCallFrom is set to "R" before the request so startApp can tell
     * that a refresh started the load.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            // Level "4" passes "R", which getTableDataFromServer reads as a request for a full
            // download from its fixed start time; any level other than "1" passes "" and gets only
            // changes since the newest local times; level "1" uses the state endpoint instead.
            funCallFrom = "R";
            if(user_level.equals("4"))
            {
                getTableDataFromServer("R");
            }
            else if(!user_level.equals("1"))
            {
                getTableDataFromServer("");
            }
            else
            {
                getTableDataFromServerState("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



        /**
         * Creates the list and adapter for the user's level and hands the empty list to the
         * adapter; the fetch methods later fill that same list object. Levels "1" to "3" share the
         * single recyclerView through loadRecyclerView, while level "4" gets the five per-wing
         * lists plus the survey, consolidated form and executive cards. Any other level sets
         * nothing up and leaves the list fields null.
         */
        public void loadRecyclerViewWindows(View v)
    {
        if(user_level.equals("1"))
        {
            districtList = new ArrayList<>();
            mAdapter = new AdapterCommon(getActivity(), my_details,user_level, "districts");
            mAdapter.setDistrictList(districtList);

            list_heading_text.setText("ജില്ലകളുടെ ലിസ്റ്റ്");
            loadRecyclerView();


        }
        else  if(user_level.equals("2"))
        {
            zoneList = new ArrayList<>();
            mAdapter = new AdapterCommon(getActivity(), my_details,user_level, "zones");
            mAdapter.setZoneList(zoneList);
            list_heading_text.setText("എൻ്റെ ജില്ലയിലെ മണ്ഡലങ്ങളുടെ ലിസ്റ്റ്");
            loadRecyclerView();


        }
        else  if(user_level.equals("3"))
        {
            unitList = new ArrayList<>();
            mAdapter = new AdapterCommon(getActivity(), my_details,user_level, "units");
            mAdapter.setUnitList(unitList);
            list_heading_text.setText("എൻ്റെ മണ്ഡലത്തിലെ ശാഖകളുടെ ലിസ്റ്റ്");
            loadRecyclerView();
        }
        else  if(user_level.equals("4")) {
            // Order matters here: loadExecutiveMemberSection uses count views found in loadFields,
            // and loadUnitSurveyProgressForUnitAdmins sets listeners on start_survey_linear,
            // view_survey_linear and the two consolidated form links, so those lookups must come
            // before it.
            loadRecyclerViewMember();
            consolidate_form_unit.setVisibility(View.VISIBLE);
            exec_form_unit.setVisibility(View.VISIBLE);
            loadExecutiveMemberSection();
            unit_survey_progress_bar = (ProgressBar)v. findViewById(R.id.unit_survey_progress_bar);
            unit_survey_progress_text = (TextView)v. findViewById(R.id.unit_survey_progress_text);
            unit_survey_progress_text = (TextView)v. findViewById(R.id.unit_survey_progress_text);
            start_survey_linear = (LinearLayout)v. findViewById(R.id.start_survey_linear);
            view_survey_linear = (LinearLayout)v. findViewById(R.id.view_survey_linear);
            pdf_consol_form_linear = (LinearLayout)v. findViewById(R.id.pdf_consol_form_linear);
            fill_consol_form_linear = (LinearLayout)v. findViewById(R.id.fill_consol_form_linear);
            // Cleared until fetchMembersListForwings writes the consolidated counts after the
            // member lists are loaded.
            consol_women_count.setText("");
            start_survey_text = (TextView) v.findViewById(R.id.start_survey_text);
            unitSurvey.setVisibility(View.VISIBLE);
            list_heading.setVisibility(View.VISIBLE);
            list_heading_text.setText("എൻ്റെ ശാഖയിലെ അംഗങ്ങളുടെ ലിസ്റ്റ്");
            loadUnitSurveyProgressForUnitAdmins();

        }


    }


    /**
     * Finds the views shared by all levels and starts them hidden, leaving only the wait text
     * visible. It also sets both listener fields to this fragment and creates the DBController
     * that the rest of the class uses, so it must run before every other load method.
     */
    public void loadFields(View v){

        download_progress_bar=(ProgressBar)v.findViewById(R.id.download_progress_bar);
        download_progress_text=(TextView)v.findViewById(R.id.download_progress_text);
        // The downloads pass these fields, rather than this, to the Loading and LoadingState
        // tasks, so they must be set before the first server reply arrives.
        loadingTaskFinishedListener=this;
        loadingTaskFinishedListenerState=this;

        dbController=new DBController(getContext());
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_primary);
        unitSurvey = (CardView) v.findViewById(R.id.unitSurvey);
        list_heading= (LinearLayout) v.findViewById(R.id.list_heading);
        list_heading_text = (TextView) v.findViewById(R.id.list_heading_text);
        no_member_error = (TextView) v.findViewById(R.id.no_member_error);
        loading_messege = (TextView) v.findViewById(R.id.loading_messege);

        consolidate_form_unit = (CardView) v.findViewById(R.id.consolidate_form_unit);
        exec_form_unit = (CardView) v.findViewById(R.id.exec_form_unit);

        recycler_view_wisdomlist = (RecyclerView) v.findViewById(R.id.recycler_view_wisdomlist);
        recycler_view_studentslist = (RecyclerView) v.findViewById(R.id.recycler_view_studentslist);
        recycler_view_youthlist = (RecyclerView) v.findViewById(R.id.recycler_view_youthlist);
        recycler_view_womenlist = (RecyclerView) v.findViewById(R.id.recycler_view_womenlist);
        recycler_view_balavedilist = (RecyclerView) v.findViewById(R.id.recycler_view_balavedilist);
        list_heading_1 = (LinearLayout) v.findViewById(R.id.list_heading_1);
        list_heading_2 = (LinearLayout) v.findViewById(R.id.list_heading_2);
        list_heading_3 = (LinearLayout) v.findViewById(R.id.list_heading_3);
        list_heading_4 = (LinearLayout) v.findViewById(R.id.list_heading_4);
        list_heading_5 = (LinearLayout) v.findViewById(R.id.list_heading_5);

        wisdom_count = (TextView) v.findViewById(R.id.wisdom_count);
        youth_count = (TextView) v.findViewById(R.id.youth_count);
        students_count = (TextView) v.findViewById(R.id.students_count);
        women_count = (TextView) v.findViewById(R.id.women_count);
        balavedi_count = (TextView) v.findViewById(R.id.balavedi_count);

        consol_wisdom_count = (TextView) v.findViewById(R.id.consol_wisdom_count);
        consol_youth_count = (TextView) v.findViewById(R.id.consol_youth_count);
        consol_students_count = (TextView) v.findViewById(R.id.consol_students_count);
        consol_women_count = (TextView) v.findViewById(R.id.consol_women_count);
        consol_balavedi_count = (TextView) v.findViewById(R.id.consol_balavedi_count);
        consol_total_count = (TextView) v.findViewById(R.id.consol_total_count);

        unit_exec_linear = (LinearLayout) v.findViewById(R.id.unit_exec_linear);
        exec_wisdom_count = (TextView) v.findViewById(R.id.exec_wisdom_count);
        exec_youth_count = (TextView) v.findViewById(R.id.exec_youth_count);
        exec_students_count = (TextView) v.findViewById(R.id.exec_students_count);
        exec_women_count = (TextView) v.findViewById(R.id.exec_women_count);
        exec_balavedi_count = (TextView) v.findViewById(R.id.exec_balavedi_count);
        exec_total_count = (TextView) v.findViewById(R.id.exec_total_count);

        recycler_view_wisdomlist.setVisibility(View.GONE);
        recycler_view_studentslist.setVisibility(View.GONE);
        recycler_view_youthlist.setVisibility(View.GONE);
        recycler_view_womenlist.setVisibility(View.GONE);
        recycler_view_balavedilist.setVisibility(View.GONE);
        consolidate_form_unit.setVisibility(View.GONE);
        exec_form_unit.setVisibility(View.GONE);
        list_heading_1.setVisibility(View.GONE);
        list_heading_2.setVisibility(View.GONE);
        list_heading_3.setVisibility(View.GONE);
        list_heading_4.setVisibility(View.GONE);
        list_heading_5.setVisibility(View.GONE);
        unitSurvey.setVisibility(View.GONE);
        no_member_error.setVisibility(View.GONE);
        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setVisibility(View.GONE);
        loading_messege.setText("Please Wait...");
        loading_messege.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the pre-election report, election and reports cards. The click handlers check
     * user_level again on every tap, so level "2" opens district-wide pages and level "3"
     * zone-wide ones, and the state election rows respond only to level "1".
     */
    public void loadElectionDetailsCardsZoneDistrict(View v){

        pre_election_report_card = (CardView) v.findViewById(R.id.pre_election_report_card);
        election_card = (CardView) v.findViewById(R.id.election_card);
        reports_card = (CardView) v.findViewById(R.id.reports_card);
        pre_election_report_card.setVisibility(View.GONE);
        reports_card.setVisibility(View.GONE);
        election_card.setVisibility(View.GONE);

        pre_election_report_heading = (TextView) v.findViewById(R.id.pre_election_report_heading);
        election_card_heading = (TextView) v.findViewById(R.id.election_card_heading);

        load_pre_election_report = (ImageView) v.findViewById(R.id.load_pre_election_report);

        election_attendance = (LinearLayout) v.findViewById(R.id.election_attendance);
        election_exec = (LinearLayout) v.findViewById(R.id.election_exec);
        image_reports_list = (ImageView) v.findViewById(R.id.image_reports_list);

        state_election_attendance = (LinearLayout) v.findViewById(R.id.state_election_attendance);
        state_election_exec = (LinearLayout) v.findViewById(R.id.state_election_exec);

        // Levels "3" and "2" show the pre-election report, report and election cards. Any other
        // level leaves them hidden, as set just above.
        if(user_level.equals("3") || user_level.equals("2")){
            pre_election_report_card.setVisibility(View.VISIBLE);
            reports_card.setVisibility(View.VISIBLE);
            election_card.setVisibility(View.VISIBLE);
        }
        
        // The zone and district levels get different heading texts; any other level keeps the
        // texts from the layout.
        if(user_level.equals("3")){
            pre_election_report_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d");
            election_card_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b");
        }
        if(user_level.equals("2")){
            pre_election_report_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d");
            election_card_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b");
        }
        // Opens the zone pre-election report with zoneId for level "3" or the district report with
        // districtId for level "2"; other levels do nothing, and the card is hidden for them
        // anyway.
        load_pre_election_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(user_level.equals("3")){
                    Intent intent = new Intent(getContext(), ZonePreElectionReport.class);
                    intent.putExtra("zoneId",zone_id);
                    startActivity(intent);
                }
                if(user_level.equals("2")){
                    Intent intent = new Intent(getContext(), DistrictPreElectionReport.class);
                    intent.putExtra("districtId",district_id);
                    startActivity(intent);
                }

            }
        });

        // Level "2" first picks a wing through popUpWingsForDistrictStateCouncilAttendance with
        // "2", which scopes it to the user's district; level "3" goes straight to the zone
        // attendance page for its zone.
        election_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(user_level.equals("2")){
                    popUpWingsForDistrictStateCouncilAttendance("2");
                }

                if(user_level.equals("3")){

                    Intent intent = new Intent(getContext(), ExecutiveMembersZoneAttendance.class);
                    intent.putExtra("zoneId",zone_id);
                    startActivity(intent);
                }


            }
        });

        // Level "2" picks a wing and opens the district executive list; level "3" opens the zone
        // executive summary for its zone.
        election_exec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(user_level.equals("2")){
                    popUpWingsForDistrictStateExecutive("2");
                }

                if(user_level.equals("3")){

                    Intent intent = new Intent(getContext(), ExecutiveMembersZoneSummeryPage.class);
                    intent.putExtra("zoneId",zone_id);
                    startActivity(intent);
                }
            }
        });

        // Both state election rows react only to level "1" and pass "1", which makes the popups
        // send an empty districtId for a state-wide list.
        state_election_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(user_level.equals("1")){
                    popUpWingsForDistrictStateCouncilAttendance("1");
                }

            }
        });

        state_election_exec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(user_level.equals("1")){
                    popUpWingsForDistrictStateExecutive("1");
                }

            }
        });

        // The report list depends on the level: three zone reports and a final fourth item for
        // level "3", four district reports for level "2". popUpReports maps the tapped index to a
        // URL using the same level, so the order of these arrays must stay in step with its index
        // branches.
        image_reports_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(user_level.equals("3")){
                    String[] wings={"\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d1c\u0d28\u0d31\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d7d (pdf)","\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d1c\u0d28\u0d31\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d7d (attendance sheet)","\u0d36\u0d3e\u0d16\u0d3e \u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f\u0d2f\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (pdf)","Cancel"};
                    popUpReports(wings);
                }

                if(user_level.equals("2")){
                    String[] wings={"\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d24\u0d3f\u0d30\u0d3f\u0d1a\u0d4d\u0d1a\u0d41\u0d33\u0d4d\u0d33 \u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (pdf)","\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d24\u0d3f\u0d30\u0d3f\u0d1a\u0d4d\u0d1a\u0d41\u0d33\u0d4d\u0d33 \u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (pdf)","\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c (pdf)","\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c (excel)"};
                    popUpReports(wings);
                }

            }
        });

    }

    /**
     * Shows the special meeting card for levels "1" to "4". A tap opens the participant list for
     * level "4" and the summary list otherwise, with the user's wing, level and meetingId.
     */
    public void loadSpecialMeetingsDetailsCard(View v){

        special_meeting_card = (CardView) v.findViewById(R.id.special_meeting_card);
        special_meeting_card.setVisibility(View.GONE);

        special_meeting_heading = (TextView) v.findViewById(R.id.special_meeting_heading);
        special_meeting_subheading = (TextView) v.findViewById(R.id.special_meeting_subheading);

        if(user_level.equals("1") || user_level.equals("2") || user_level.equals("3") || user_level.equals("4")){
            special_meeting_card.setVisibility(View.VISIBLE);
        }

        special_meeting_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                if(user_level.equals("4")){
                    intent = new Intent(getContext(), SpecialMeetingParticipantListLevelGlide.class);
                }
                else {
                    intent = new Intent(getContext(), SpecialMeetingsSummeryListCommon.class);
                }

                // All three place extras start empty and only the one matching the level is
                // filled, so a level "3" page gets zoneId but an empty districtId, and a level "1"
                // page gets none.
                intent.putExtra("unitId","");
                intent.putExtra("zoneId","");
                intent.putExtra("districtId","");

                intent.putExtra("wing_selected",wing);
                intent.putExtra("userLevel",user_level);
                intent.putExtra("meetingId",specialMeetingId);

                if(user_level.equals("4")){
                    intent.putExtra("unitId",unit_id);
                }
                if(user_level.equals("3")){
                    intent.putExtra("zoneId",zone_id);
                }
                if(user_level.equals("2")){
                    intent.putExtra("districtId",district_id);
                }



                startActivity(intent);
            }
        });

    }

    /**
     * Shows the Profcon card for levels "1" to "4". Unlike the special meeting card, the place
     * extras nest: level "4" sends unit, zone and district ids, level "3" sends zone and district,
     * level "2" sends district. program_type, the Registration title and the two "N" flags are
     * fixed for this entry point.
     */
    public void loadProfconDetailsCard(View v){

        profcon_card = (CardView) v.findViewById(R.id.profcon_card);
        profcon_card.setVisibility(View.GONE);

        profcon_heading = (TextView) v.findViewById(R.id.profcon_heading);
        profcon_subheading = (TextView) v.findViewById(R.id.profcon_subheading);

        if(user_level.equals("1") || user_level.equals("2") || user_level.equals("3") || user_level.equals("4")){
            profcon_card.setVisibility(View.VISIBLE);
        }

        profcon_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                if(user_level.equals("4")){
                    intent = new Intent(getContext(), ProfconStudentsListLevel.class);
                }
                else {
                    intent = new Intent(getContext(), ProfconSummeryListCommon.class);
                }

                intent.putExtra("unitId","");
                intent.putExtra("zoneId","");
                intent.putExtra("districtId","");

                intent.putExtra("userLevel",user_level);
                intent.putExtra("program_type","");
                intent.putExtra("program_tittle","Registration");

                intent.putExtra("confirmation_required","N");
                intent.putExtra("fee_required","N");



                if(user_level.equals("4")){
                    intent.putExtra("unitId",unit_id);
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("3")){
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("2")){
                    intent.putExtra("districtId",district_id);
                }

                startActivity(intent);
            }
        });

    }

    /**
     * Same visibility rule and nested place extras as the Profcon card, opening the allotment list
     * for level "4" and the summary list for the higher levels, with no program fields.
     */
    public void loadPanchayathAllotedDetailsCard(View v){

        panchayath_alloted_card = (CardView) v.findViewById(R.id.panchayath_alloted_card);
        panchayath_alloted_card.setVisibility(View.GONE);

        panchayath_alloted_heading = (TextView) v.findViewById(R.id.panchayath_alloted_heading);
        panchayath_alloted_subheading = (TextView) v.findViewById(R.id.panchayath_alloted_subheading);

        if(user_level.equals("1") || user_level.equals("2") || user_level.equals("3") || user_level.equals("4")){
            panchayath_alloted_card.setVisibility(View.VISIBLE);
        }

        panchayath_alloted_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                if(user_level.equals("4")){
                    intent = new Intent(getContext(), PanchayathAllotedListLevel.class);
                }
                else {
                    intent = new Intent(getContext(), PanchayathAllotedSummeryListCommon.class);
                }

                intent.putExtra("unitId","");
                intent.putExtra("zoneId","");
                intent.putExtra("districtId","");

                intent.putExtra("userLevel",user_level);

                if(user_level.equals("4")){
                    intent.putExtra("unitId",unit_id);
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("3")){
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("2")){
                    intent.putExtra("districtId",district_id);
                }

                startActivity(intent);
            }
        });

    }




    /**
     * Same visibility rule and nested place extras as the Profcon card, opening the applications
     * list for level "4" and the summary list otherwise.
     */
    public void loadWisdomReliefDetailsCard(View v) {

        wisdom_relief_card = (CardView) v.findViewById(R.id.wisdom_relief_card);
        wisdom_relief_card.setVisibility(View.GONE);
        wisdom_relief_heading = (TextView) v.findViewById(R.id.wisdom_relief_heading);
        wisdom_relief_subheading = (TextView) v.findViewById(R.id.wisdom_relief_subheading);

        if (user_level.equals("1") ||
                user_level.equals("2") ||
                user_level.equals("3") ||
                user_level.equals("4")) {

            wisdom_relief_card.setVisibility(View.VISIBLE);
        }

        wisdom_relief_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                if (user_level.equals("4"))
                    intent = new Intent(getContext(), ReliefApplicationsListLevel.class);
                else
                    intent = new Intent(getContext(), ReliefSummeryListCommon.class);

                // The control extra is always sent empty from this card.
                intent.putExtra("control", "");
                intent.putExtra("unitId", "");
                intent.putExtra("zoneId", "");
                intent.putExtra("districtId", "");
                intent.putExtra("userLevel", user_level);

                if (user_level.equals("4")) {
                    intent.putExtra("unitId", unit_id);
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("3")) {
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("2")) {
                    intent.putExtra("districtId", district_id);
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Same pattern again: level "4" opens the members list with its unit, zone and district ids,
     * other levels the summary list scoped by their own ids.
     */
    public void loadWisdomWavesDetailsCard(View v) {

        wisdom_waves_card = (CardView) v.findViewById(R.id.wisdom_waves_card);
        wisdom_waves_card.setVisibility(View.GONE);
        wisdom_waves_heading = (TextView) v.findViewById(R.id.wisdom_waves_heading);
        wisdom_waves_subheading = (TextView) v.findViewById(R.id.wisdom_waves_subheading);

        if (user_level.equals("1") ||
                user_level.equals("2") ||
                user_level.equals("3") ||
                user_level.equals("4")) {

            wisdom_waves_card.setVisibility(View.VISIBLE);
        }

        wisdom_waves_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                if (user_level.equals("4"))
                    intent = new Intent(getContext(), WavesMembersListLevel.class);
                else
                    intent = new Intent(getContext(), WavesSummeryListCommon.class);

                intent.putExtra("unitId", "");
                intent.putExtra("zoneId", "");
                intent.putExtra("districtId", "");
                intent.putExtra("userLevel", user_level);

                if (user_level.equals("4")) {
                    intent.putExtra("unitId", unit_id);
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("3")) {
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("2")) {
                    intent.putExtra("districtId", district_id);
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the state councilors card and the state election card, and wires both the councilors
     * card and its row to the same wing popup.
     */
    public void loadCouncilorsList(View v) {

        state_councilors_card = (CardView) v.findViewById(R.id.state_councilors_card);
        state_councilors_heading = (TextView) v.findViewById(R.id.state_councilors_heading);
        state_election_card = (CardView) v.findViewById(R.id.state_election_card);
        state_councilors_linear = (LinearLayout) v.findViewById(R.id.state_councilors_linear);

        // The state election rows are reachable only for level "1"; every other level hides their
        // card here.
        if (!user_level.equals("1")) {
            state_election_card.setVisibility(View.GONE);
        }

        // The heading text names the scope: district for level "2", zone for level "3"; level "1"
        // hides it and clears its text.
        if (user_level.equals("1")) {
            state_councilors_card.setVisibility(View.GONE);
            state_councilors_heading.setVisibility(View.GONE);
            state_councilors_heading.setText("");
        } else if (user_level.equals("2")) {
            state_councilors_card.setVisibility(View.VISIBLE);
            state_councilors_heading.setVisibility(View.VISIBLE);
            state_councilors_heading.setText("\u0d08 \u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d3f\u0d32\u0d46 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c");
        } else if (user_level.equals("3")) {
            state_councilors_card.setVisibility(View.VISIBLE);
            state_councilors_heading.setVisibility(View.VISIBLE);
            state_councilors_heading.setText("\u0d08 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d46 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c");
        } else {
            state_councilors_card.setVisibility(View.GONE);
        }
        state_councilors_card.setVisibility(View.GONE);

        state_councilors_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popUpWingsForStateCouncilorsPage();
            }
        });

        state_councilors_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popUpWingsForStateCouncilorsPage();
            }
        });

    }

    /**
     * Lists wingsDisCouncil and opens the councilors web page for the tapped wing, sending the
     * index itself as wing, so the leading entry sends "0". user_level_req "1" and list_req "2"
     * are fixed, along with the user's mobile.
     */
    private void popUpWingsForStateCouncilorsPage() {

        System.out.println("popUpWingsForStateCouncilorsPage");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wingsDisCouncil, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisCouncil[which]);

                Intent intent = new Intent(getContext(), WebViewStateCouncilors.class);

                // Place ids narrow with the level: none for "1", the district for "2", zone and
                // district for "3". For any other level no place extras are set.
                if (user_level.equals("1")) {
                    intent.putExtra("zoneId", "");
                    intent.putExtra("districtId", "");
                } else if (user_level.equals("2")) {
                    intent.putExtra("zoneId", "");
                    intent.putExtra("districtId", district_id);
                } else if (user_level.equals("3")) {
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                intent.putExtra("unitId", "");
                intent.putExtra("wing", String.valueOf(which));
                intent.putExtra("mobile", mobile);
                intent.putExtra("user_level_req", "1");
                intent.putExtra("list_req", "2");

                startActivity(intent);

                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * This card has no visibility rule here, so the layout decides whether it shows. Levels "1" to
     * "3" open the summary list with ids down to their own level; any other level outside "1" to
     * "4" starts the summary page with no extras.
     */
    public void loadNerpathamCards(View v) {

        System.out.println("loadNerpathamCards: " + user_level);

        nerpatham_card_unit = (CardView) v.findViewById(R.id.nerpatham_card_unit);
        nerpatham_linear = (LinearLayout) v.findViewById(R.id.nerpatham_linear);

        nerpatham_card_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), NerpathamSummeryListCommon.class);

                if (user_level.equals("1")) {
                    i = new Intent(getContext(), NerpathamSummeryListCommon.class);
                    i.putExtra("userLevel", "1");
                    i.putExtra("districtId", "");
                    i.putExtra("zoneId", "");
                    i.putExtra("unitId", "");
                }

                if (user_level.equals("2")) {
                    i = new Intent(getContext(), NerpathamSummeryListCommon.class);
                    i.putExtra("userLevel", "2");
                    i.putExtra("districtId", district_id);
                    i.putExtra("zoneId", "");
                    i.putExtra("unitId", "");
                }

                if (user_level.equals("3")) {
                    i = new Intent(getContext(), NerpathamSummeryListCommon.class);
                    i.putExtra("userLevel", "3");
                    i.putExtra("districtId", district_id);
                    i.putExtra("zoneId", zone_id);
                    i.putExtra("unitId", "");
                }

                // Level "4" opens the unit list with only unitId. FLAG_ACTIVITY_NO_HISTORY keeps
                // that page out of the back stack, so leaving it does not return to it.
                if (user_level.equals("4")) {
                    i = new Intent(getContext(), NerpathamListUnit.class);
                    i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    i.putExtra("unitId", unit_id);
                }

                startActivity(i);
            }
        });
    }

    /**
     * meeting_card has no visibility rule here and always opens the main meeting report page with
     * the user's level and all three ids as read from my_details.
     */
    public void meetingsReportCards(View v) {

        System.out.println("meetingsReportCards: " + user_level);

        meeting_card_unit = (CardView) v.findViewById(R.id.meeting_card);
        meeting_linear = (LinearLayout) v.findViewById(R.id.meeting_linear);

        meeting_card_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), MeetingReportMainPage.class);
                i.putExtra("userLevel", user_level);
                i.putExtra("districtId", district_id);
                i.putExtra("zoneId", zone_id);
                i.putExtra("unitId", unit_id);
                startActivity(i);
            }
        });

        // The meetings drill-down from the user's own place: the state's districts, the district's
        // zones or the zone's units. Hidden for the other levels.
        meetings_card = (CardView) v.findViewById(R.id.meetings_card);
        meetings_card.setVisibility(View.GONE);
        if(user_level.equals("1") || user_level.equals("2") || user_level.equals("3")){
            meetings_card.setVisibility(View.VISIBLE);
        }
        meetings_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as the state page with no extras, which is what level "1" gets; levels
                // "2" and "3" replace it with the district or zone page and a meeting_level equal
                // to their own level.
                Intent i = new Intent(getContext(), MeetingReportStatePage.class);
                if(user_level.equals("2")){
                    i = new Intent(getContext(), MeetingReportDistrictPage.class);
                    i.putExtra("meeting_level", "2");
                    i.putExtra("zoneId", "");
                    i.putExtra("unitId", "");
                    i.putExtra("districtId", district_id);
                }
                if(user_level.equals("3")){
                    i = new Intent(getContext(), MeetingReportZonalPage.class);
                    i.putExtra("meeting_level", "3");
                    i.putExtra("zoneId", zone_id);
                    i.putExtra("unitId", "");
                    i.putExtra("districtId", "");
                }
                startActivity(i);
            }
        });
    }

    /**
     * Opens the QHLS report page with the user's level and ids; like the level "4" Nerpatham page
     * it is started with FLAG_ACTIVITY_NO_HISTORY.
     */
    public void qhlsReportCards(View v) {

        System.out.println("qhlsReportCards: " + user_level);

        qhls_report_card = (CardView) v.findViewById(R.id.qhls_report_card);
        qhls_report_linear = (LinearLayout) v.findViewById(R.id.qhls_report_linear);

        qhls_report_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), QhlsReportMainPage.class);
                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                i.putExtra("userLevel", user_level);
                i.putExtra("districtId", district_id);
                i.putExtra("zoneId", zone_id);
                i.putExtra("unitId", unit_id);
                startActivity(i);
            }
        });
    }

    /**
     * Fills the unit's executive counts from the local executive_members table: one count(0) query
     * per wing code "1" to "5" plus one without a wing filter for the total, each limited to rows
     * with delFlag 'N', user_level '4' and this unit_id. It runs once while the view is built, so
     * later syncs in this class do not update these numbers.
     */
    public void loadExecutiveMemberSection() {

        exec_wisdom_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "1" + "' "));
        exec_youth_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "2" + "' "));
        exec_students_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "3" + "' "));
        exec_women_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "4" + "' "));
        exec_balavedi_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "5" + "' "));
        exec_total_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' "));

        // Tapping the executive row asks for a wing and then opens that wing's executive list for
        // this unit.
        unit_exec_linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                popUpWings();
            }
        });
    }

    /**
     * Lists the five wings and opens ExecutiveMembersUnit for the unit; which + 1 turns the
     * zero-based index into the wing code, so the third entry sends "3".
     */
    private void popUpWings() {

        System.out.println("popUpWings");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wings, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected Member Nme: " + wings[which]);

                Intent intent = new Intent(getContext(), ExecutiveMembersUnit.class);
                intent.putExtra("wing_selected", String.valueOf(which + 1));
                intent.putExtra("unitId", unit_id);
                startActivity(intent);

                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shared by levels "1" and "2": user_level_selected "1" sends an empty districtId for the
     * state-wide view, any other value sends the user's district. wing_selected is the raw index
     * into wingsDisCouncil, so the leading entry sends "0" and the second sends "1".
     */
    private void popUpWingsForDistrictStateCouncilAttendance(final String user_level_selected) {

        System.out.println("popUpWings");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");
        builder.setItems(wingsDisCouncil, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisCouncil[which]);

                Intent intent = new Intent(getContext(), DistrictStateCouncilAttendance.class);
                intent.putExtra("wing_selected", String.valueOf(which));

                if (user_level_selected.equals("1")) {
                    intent.putExtra("districtId", "");
                } else
                    intent.putExtra("districtId", district_id);

                intent.putExtra("user_level_selected", user_level_selected);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * The level argument picks the page: "1" opens the state executive list with an empty
     * districtId, any other value opens the district list for the user's district. The index is
     * shifted by one because wingsDisExec has no leading entry, so the second entry sends "2".
     */
    private void popUpWingsForDistrictStateExecutive(final String user_level_selected) {

        System.out.println("popUpWingsForDistrictStateExecutive");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wingsDisExec, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisExec[which]);

                Intent intent;

                if (user_level_selected.equals("1")) {
                    intent = new Intent(getContext(), StateCouncilExecutiveMembers.class);
                    intent.putExtra("districtId", "");
                } else {
                    intent = new Intent(getContext(), DistrictCouncilExecutiveMembers.class);
                    intent.putExtra("districtId", district_id);
                }

                intent.putExtra("wing_selected", String.valueOf(which + 1));

                intent.putExtra("user_level_selected", user_level_selected);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Opens the district executive list for the user's district with the tapped wing's code, index
     * + 1, without asking for a level.
     */
    private void popUpWingsForStateExecutive() {

        System.out.println("popUpWingsForStateExecutive");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wingsDisExec, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisExec[which]);

                Intent intent = new Intent(getContext(), DistrictCouncilExecutiveMembers.class);
                intent.putExtra("wing_selected", String.valueOf(which + 1));
                intent.putExtra("districtId", district_id);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }


    /**
     * Sets up the single list used by levels "1" to "3". Taps open the page for the chosen
     * district, zone or unit, long presses on a zone or unit load it into the edit box, and swipes
     * only log. loadRecyclerViewWindows calls it once per view; a second call would add a second
     * divider and a second touch listener to the same recyclerView.
     */
    private void loadRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)); // adds a line between rows
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // User card clicks
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                if (position >= 0) {
                    Intent intent = new Intent();
                    if (user_level.equals("1")) {  // Districts
                        District district = districtList.get(position); // Districts
                        System.out.println(" district.getName() : " + district.getName());
                        intent = new Intent(getContext(), DistrictPage.class);
                        intent .putExtra("districtId", district.getId()); // Districts
                    } else if (user_level.equals("2")) {  // Zones
                        intent = new Intent(getContext(), ZonalPage.class);
                        Zone zone = zoneList.get(position);
                        System.out.println(" zone.getName() : " + zone.getName());
                        System.out.println(" zone.getId() : " + zone.getId());
                        // A zone id of "0" marks a row that has no server id yet. The id is then
                        // looked up in the local zones table by srlNo and the current user as
                        // added_by, both quoted by sqlEscapeString: srlNo "7" and user "12" give
                        // srlNo = '7' and added_by='12'.
                        if (zone.getId().equals("0")) {
                            System.out.println(" zone.getSrlNo() : " + zone.getSrlNo());

                            String zoneIdSelected = dbController.getTableDataSingleField("zones", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(zone.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                            System.out.println(" zoneIdSelected : " + zoneIdSelected);
                            intent.putExtra("zoneId", zoneIdSelected);
                        } else
                            intent.putExtra("zoneId", zone.getId()); // Zone ids
                    } else if (user_level.equals("3")) {  // Units
                        intent = new Intent(getContext(), Unitpage.class);
                        Unit unit = unitList.get(position);
                        System.out.println(" unit.getName() : " + unit.getName());
                        System.out.println(" unit.getId() : " + unit.getId());
                        if (unit.getId().equals("0")) {  // id not assigned yet, look it up locally by srlNo
                            System.out.println(" unit.getSrlNo() : " + unit.getSrlNo());

                            String unitIdSelected = dbController.getTableDataSingleField("units", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(unit.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                            System.out.println(" unitIdSelected : " + unitIdSelected);
                            intent.putExtra("unitId", unitIdSelected);
                        } else
                            intent.putExtra("unitId", unit.getId());  // Unit ids
                    } else if (user_level.equals("4")) {  // Members
                        Member member = membersList.get(position);
                        System.out.println(" unit.getName() : " + member.getMemberName());
                        intent = new Intent(getContext(), MemberForm.class);
                        intent.putExtra("callFrom", "admin");
                        intent.putExtra("save", "Y");
                        intent.putExtra("id", member.getId());
                        intent.putExtra("memberId", member.getSrlNo());
                        intent.putExtra("userId_added", member.getAdded_by());
                    }
                    startActivity(intent);
                }
            }

            // A long press copies the row's id, srlNo and added_by into the ForUpdate fields that
            // the edit box's buttons use, then opens populateEditAdminBox. The raw id is kept, so
            // a row whose id is still "0" is later removed only locally with REAL_DELETE by
            // deleteLevelDetails.
            @Override
            public void onLongClick(View view, final int position) {
                System.out.println("onLongClick line 96 ...:"+position);
                if (position >= 0) {
                    Intent intent = new Intent();
                    // District rows have no edit box; a long press only logs the name.
                    if (user_level.equals("1")) {  // Districts
                        District district = districtList.get(position); // Districts
                        System.out.println(" district.getName() : " + district.getName());
                    } else if (user_level.equals("2")) {  // Zones
                        Zone zone = zoneList.get(position);
                        System.out.println(" zone.getName() : " + zone.getName());
                        System.out.println(" zone.getId() : " + zone.getId());
                        String zoneIdSelected = zone.getId();
                        if (zone.getId().equals("0")) {
                            System.out.println(" zone.getSrlNo() : " + zone.getSrlNo());

                            zoneIdSelected = dbController.getTableDataSingleField("zones", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(zone.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                            System.out.println(" zoneIdSelected : " + zoneIdSelected);

                        }
                        System.out.println(" zoneIdSelected : " + zoneIdSelected);

                        idForUpdate = zone.getId(); // Zone ids
                        srlNoForUpdate = zone.getSrlNo();
                        added_byForUpdate = zone.getAdded_by();

                        // Zones and units pass their English and Malayalam names; the last three
                        // arguments are empty because wing, self-mobile flag and country code
                        // apply only to members.
                        populateEditAdminBox(zone.getName(), zone.getName_mal(), zone.getModified_at(), "", "", "");

                    } else if (user_level.equals("3")) {  // Units
                        Unit unit = unitList.get(position);
                        System.out.println(" unit.getName() : " + unit.getName());
                        System.out.println(" unit.getId() : " + unit.getId());
                        String unitIdSelected = unit.getId();
                        if (unit.getId().equals("0")) {  // id not assigned yet, look it up locally by srlNo
                            System.out.println(" unit.getSrlNo() : " + unit.getSrlNo());

                            unitIdSelected = dbController.getTableDataSingleField("units", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(unit.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                        }
                        System.out.println(" unitIdSelected : " + unitIdSelected);
                        System.out.println(" unit.getAdded_by() : " + unit.getAdded_by());

                        idForUpdate = unit.getId();
                        srlNoForUpdate = unit.getSrlNo();
                        added_byForUpdate = unit.getAdded_by();

                        // Populate unit values into the edit box
                        populateEditAdminBox(unit.getName(), unit.getName_mal(), unit.getModified_at(), "", "", "");
                    } else if (user_level.equals("4")) {  // Members
                            Member member = membersList.get(position);
                        System.out.println(" unit.getName() : " + member.getMemberName());
                        String unitIdSelected = member.getId();
                        if (member.getId().equals("0")) {  // id not assigned yet, look it up locally by srlNo
                            System.out.println(" unit.getSrlNo() : " + member.getSrlNo());

                            unitIdSelected = dbController.getTableDataSingleField("units", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(member.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(member.getAdded_by()));
                        }
                        System.out.println(" unitIdSelected : " + unitIdSelected);

                        // For a member the second argument carries the mobile number, which
                        // populateEditAdminBox puts into the mobile field, and the last three
                        // carry wing, mobile_self and country code; the id copied here is the
                        // member's own id.
                        idForUpdate = member.getId();
                        srlNoForUpdate = member.getSrlNo();
                        added_byForUpdate = member.getAdded_by();

                        // Populate member values into the edit box
                        populateEditAdminBox(member.getMemberName_mal(), member.getMemberMobile(), member.getModified_at(),
                                member.getWing(), member.getMobile_self(), member.getCountry_code());
                    }
                }
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:"+position);
            }
        }));
    }

    /**
     * Reads the profile picture names for the user's unit, zone and district from the local
     * database and hands them all to one DownloadFileFromURL task, which fetches them one after
     * another on a background thread. It returns at once, without downloading, if CommonFunctions
     * reports no storage permission.
     */
    public void downloadProfilePictures() {
        // Download profile pictures to a profile pics folder
        if (!commonFunctions.isStoragePermissionGranted(getActivity(), getContext())) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        String filenames[] = {
                "img_m_2543.jpg",
                "img_m_4506.jpg",
                "img_m_33280.jpg",
                "img_m_1239.jpg",
                "img_m_1245.jpg",
                "img_m_16739.jpg",
                "img_m_4277.jpg",
                "img_m_1240.jpg",
                "img_m_4495.jpg",
                "img_m_22887.jpg",
                "img_m_10320.jpg",
                "img_m_13209.jpg"
        };  // static test file names
        profilePics = new ArrayList<>();
        try {
            // If the lookup throws, the exception is printed and the list stays empty, so the task
            // receives an empty array and downloads nothing.
            profilePics = dbController.getMembersProfilePics(unit_id, zone_id, district_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("on load IMAGE_PROFILE_PIC_DOWNLOAD: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        String imagesArray[] = new String[ profilePics.size()];

        for (int i=0; i< profilePics.size(); i++)
            imagesArray[i] = profilePics.get(i);

        new DownloadFileFromURL().execute(imagesArray);

        if (Config.IMAGE_PROFILE_PIC_DOWNLOAD.equals("Y"))
            return;
        for (int i=0; i< profilePics.size(); i++) {
            Config.IMAGE_PROFILE_PIC_DOWNLOAD = "Y";

        }   // end of for loop

        // reset
        System.out.println("MAGE_PROFILE_PIC_DOWNLOAD reset: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        Config.IMAGE_PROFILE_PIC_DOWNLOAD = "N";


    }

    /**
     * Queues one DownloadManager request per member with a profile picture, under the stored base
     * URL plus uploads/images/profilepic/. After each request it stores that member's modified_at
     * as PROFILE_PIC_LASTMOD_TIME, so the parameter ends as the time of the last member in the
     * order getMembersProfilePicsObj returns. The flag is "Y" while the loop runs and "N" after
     * it, while the queued downloads go on in the system service.
     */
    public void downloadProfilePicturesDownloadManager() {
        // Download profile pictures to a profile pics folder
        // Read from parameter and form the url for the image to download
        if (!commonFunctions.isStoragePermissionGranted(getActivity(), getContext())) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        ArrayList<Member> members = new ArrayList<>();
        try {
            members = dbController.getMembersProfilePicsObj(unit_id, zone_id, district_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i=0; i<members.size(); i++) {
            // we are downloading profile pics to internal/extral drive
            // Update the last modified (modified_at) in the parameter PROFILE_PIC_LASTMOD_TIME for each profile picture
            Config.IMAGE_PROFILE_PIC_DOWNLOAD = "Y";
            // The base URL is read once before the loop, and the file name of each member is
            // appended by downloadFileDownloadmanager.
            downloadFileDownloadmanager(url+"uploads/images/profilepic/", members.get(i).getProfile_pic_name(), getContext());
            dbController.updateParameterValue("PROFILE_PIC_LASTMOD_TIME", members.get(i).getModified_at());

        }   // end of for loop

        // reset
        System.out.println("IMAGE_PROFILE_PIC_DOWNLOAD reset: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        Config.IMAGE_PROFILE_PIC_DOWNLOAD = "N";

    }

    /**
     * Static, so it needs only a Context. Creates the profile picture folder on external storage,
     * deletes any existing file of the same name so the download replaces it, and enqueues a
     * request with the system DownloadManager. The request URL is url followed by fileName, so url
     * must end with a slash: base "B/" and "img_m_5.jpg" give "B/img_m_5.jpg".
     */
    public static void downloadFileDownloadmanager(String url, String fileName, Context context) {

        File direct = new File(Environment.getExternalStorageDirectory(), Config.IMAGE_PROFILE_PIC_DIRECTORY);
        if (!direct.exists())
            direct.mkdirs();

        System.out.println("IMAGE_PROFILE_PIC_DOWNLOAD: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        System.out.println("downloadFileDownloadmanager url: " + url);
        System.out.println("fileName: "+fileName);
        // check if the file already exists, then delete it to replace new
        File file = new File(direct + File.separator + fileName);
        // The deletion happens before enqueueing, so the old picture is gone even if the new
        // download later fails.
        if (file.exists())
            file.delete();

        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url+fileName);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allowed over Wi-Fi and mobile data, including metered and roaming connections, shown in
        // the downloads UI, and saved under the same public folder name that was created above.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setTitle("Wisdom Guide - Downloading "+fileName)
                .setVisibleInDownloadsUi(true)
                .setDestinationInExternalPublicDir(Config.IMAGE_PROFILE_PIC_DIRECTORY, fileName);

        downloadmanager.enqueue(request);

    }

    /**
     * Action menu for a member tapped by a level "4" user. Index 0 asks to confirm QHLS
     * registration, 1 asks to confirm verification with flag "Y", 2 asks for a reason with flag
     * "P", 3 opens MemberVerification with the member's id and mobile, 4 starts the photo picker,
     * 5 opens the editable member form, 6 calls and 7 opens the contacts insert screen. The dialog
     * is dismissed after any choice.
     */
    private void popUpshowEditAddPhoto(final Member member) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Edit ot Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                // The nested menus get their own two or four options; only the option handling in
                // the confirmation popup decides what is sent to the server.
                if(which == 0) {
                    final String[] types  = {"\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02",
                            "\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f"};
                    registerQhlsConfirmationPopup(types, member);
                } else if(which == 1) {
                    final String[] types  = {"\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02",
                            "\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f"};
                    verifyMemberInServerConfirmationPopup("\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?", types, member, "Y");
                } else if(which == 2) {
                    final String[] types  = {"\u0d35\u0d3f\u0d26\u0d47\u0d36\u0d24\u0d4d\u0d24\u0d4d \u0d06\u0d2f\u0d24\u0d3f\u0d28\u0d3e\u0d7d",
                            "\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d15\u0d43\u0d24\u0d4d\u0d2f\u0d2e\u0d3e\u0d2f\u0d3f \u0d32\u0d2d\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d24\u0d3f\u0d28\u0d3e\u0d7d",
                            "\u0d2a\u0d3f\u0d28\u0d4d\u0d28\u0d40\u0d1f\u0d4d  \u0d12\u0d34\u0d3f\u0d35\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d28\u0d3e\u0d7d",
                            "\u0d2e\u0d30\u0d23\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d4d\u0d1f\u0d24\u0d3f\u0d28\u0d3e\u0d7d"};
                    // With flag "P" every one of the four options is sent, as reason code index +
                    // 1, so the third option sends reason "3".
                    verifyMemberInServerConfirmationPopup("\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d24\u0d46 \u0d07\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d15\u0d3e\u0d30\u0d23\u0d02", types, member, "P");
                } else if(which == 3) {
                    Intent intent = new Intent(getContext(), MemberVerification.class);
                    intent.putExtra("memberId", member.getId());
                    intent.putExtra("memberMobile", member.getMemberMobile());
                    startActivity(intent);
                }
                // Points MyProfile's static fields at this member before the picker runs: the
                // picture name "m_" plus the member id ("m_42" for id 42), user type "M" and the
                // base URL. onActivityResult reads the same static fields when the photo comes
                // back, so they must be set before profilePictureSelection.
                if(which == 4) {
                    MyProfile.context          = getContext();
                    MyProfile.profile_pic_name = "m_"+member.getId();
                    System.out.println( "MyProfile.profile_pic_name: "+ MyProfile.profile_pic_name );
                    MyProfile.static_user_type = "M";
                    MyProfile.uploadUrl = Config.URL;
                    profilePictureSelection();
                } else if(which == 5) {
                    Intent intent = new Intent(getContext(), MemberForm.class);
                    intent.putExtra("callFrom", "admin");
                    intent.putExtra("save", "Y");
                    intent.putExtra("id", member.getId());
                    intent.putExtra("memberId", member.getSrlNo());
                    intent.putExtra("userId_added", member.getAdded_by());
                    startActivity(intent);
                } else if(which == 6) {
                    // make a phone call
                    String mobileNumber = member.getCountry_code()+member.getMemberMobile();
                    System.out.println("mobileNumber: "+mobileNumber);
                    // From API 23 on, CALL_PHONE is granted at run time; without it the request
                    // dialog is shown and no call is placed, so the user has to pick the item
                    // again after granting. The number is dialled as "+" plus country code plus
                    // mobile, so "44" and "700" give tel:+44700.
                    if(Build.VERSION.SDK_INT >= 23 )
                    {
                        if ( ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED )
                        {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                        else
                        {
                            Log.v("TAG","Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+"+mobileNumber));
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Log.v("TAG","Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+"+mobileNumber));
                        startActivity(intent);

                    }
                } else if(which == 7) {
                    // Opens the contacts insert screen prefilled with the member's name and
                    // mobile; unlike the call branch, the number is passed without the country
                    // code.
                    String displayName=member.getMemberName();
                    String displayPhone = member.getMemberMobile();

                    Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);

                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, displayName).
                            putExtra(ContactsContract.Intents.Insert.PHONE, displayPhone);
                    startActivity(intent);
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        // Start the dialog and display it on screen.
        AlertDialog alert = builder.show();
    }

    /**
     * Menu used when the tapping user is not level "4": 0 opens MemberFormDisplay with save "N", 1
     * calls the member with the same permission handling as the full menu, and any other item
     * closes the menu.
     */
    private void popUpshowViewCall(final Member member) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Edit or Verify");
        builder.setItems(types1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types1[which]);
                if(which == 0) {
                    Intent intent = new Intent(getContext(), MemberFormDisplay.class);
                    intent.putExtra("callFrom", "admin");
                    intent.putExtra("save", "N");
                    intent.putExtra("id", member.getId());
                    intent.putExtra("memberId", member.getSrlNo());
                    intent.putExtra("userId_added", member.getAdded_by());
                    startActivity(intent);
                } else if(which == 1) {
                    // make a phone call
                    String mobileNumber = member.getCountry_code()+member.getMemberMobile();
                    System.out.println("mobileNumber: "+mobileNumber);
                    if(Build.VERSION.SDK_INT >= 23 )
                    {
                        if ( ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED )
                        {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                        else
                        {
                            Log.v("TAG","Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+"+mobileNumber));
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Log.v("TAG","Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+"+mobileNumber));
                        startActivity(intent);
                    }
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        // Start the dialog and display it on screen.
        AlertDialog alert = builder.show();
    }


    /**
     * Shows the given options under the given title and sends the VERIFY operation for the member
     * according to verifyFlag.
     */
    private void verifyMemberInServerConfirmationPopup(String title, final String
            [] types, final Member member, final String verifyFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                // With flag "Y" only the first option sends the request, with an empty reason; the
                // second option just closes the dialog.
                if(verifyFlag.equals("Y")) {
                    if (which == 0) {
                        try {
                            verifyMemberInServer(member.getId(), member.getMemberMobile(), "VERIFY", verifyFlag, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Any other choice is sent as a 1-based reason code
                    try {
                        verifyMemberInServer(member.getId(), member.getMemberMobile(), "VERIFY", verifyFlag, String.valueOf(which + 1));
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
     * Confirmation for QHLS registration: the first option sends REGISTER for the member, the
     * second only closes the dialog.
     */
    private void registerQhlsConfirmationPopup( final String
            [] types, final Member member) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                if (which == 0) {
                    try {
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
     * Same two-option confirmation for the members meet registration; the first option sends
     * REGISTER through registerMemberForMembersMeetServer.
     */
    private void registerMembersMeetConfirmationPopup( final String
            [] types, final Member member) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d47\u0d34\u0d4d\u200c\u0d38\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                if (which == 0) {
                    try {
                        registerMemberForMembersMeetServer(member.getId(), member.getMemberMobile(), "REGISTER");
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
     * Posts one verification request while a spinner is shown. The body is the form field userData
     * holding a one-element JSON array with the user's mobile and id, the member's id and mobile,
     * level, app version, operation, flag, reason, change_all_number "Y" and the stored token. The
     * reply must be a JSON array whose first object has success and errorCode; "1" updates the
     * local member and redraws the lists, anything else shows the message DBController gives for
     * the errorCode.
     */
    private void verifyMemberInServer(final String userMemberId,final String memberMobile,final String operation,final String verifyFlag, final String reason)throws JSONException {

        System.out.println("verifyMemberInServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("verifyFlag: "+verifyFlag);
        try {
            app_version_value = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myCommand = new MyCommand<String>(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d\u0d2a\u0d4d \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        // The later STYLE_SPINNER call replaces STYLE_HORIZONTAL, so the max and progress values
        // are not shown. The dialog is cancelable, which closes only the dialog; the request keeps
        // running.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        // The stored URL is replaced by the fixed server address
        url="https://backend.example/";
        url=url+"member_verify/submitMemberVerification.php";
        // Only the first element of userData is ever filled; getParams sends the whole array as a
        // string.
        JSONObject jObj = new JSONObject();
        jObj.put("mobile", mobile);
        jObj.put("userId", userId);
        jObj.put("memberId", userMemberId);
        jObj.put("memberMobile", memberMobile);
        jObj.put("memberMobileNew", "");
        jObj.put("user_level", user_level);
        jObj.put("app_version", app_version_value);
        jObj.put("operation", operation);
        jObj.put("verifyFlag", verifyFlag);
        jObj.put("reason", reason);
        jObj.put("change_all_number", "Y");
        jObj.put("token", dbController.getTableDataSingleField("parameters","value"," name='token' "));

        // userData is read by getParams when Volley builds the body, so it must be set before the
        // request is added and must not be replaced until it is sent.
        userData = new JSONArray();
        userData.put(jObj);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("verifyMemberInServer response:"+response);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total=jsonArray.length();
                    System.out.println("total:"+total);
                        JSONObject object = null;
                        try {
                            object = jsonArray.getJSONObject(0);
                            String success=object.getString("success");
                            errorCode=object.getString("errorCode");
                            System.out.println("success: "+success);
                            dbController = new DBController(getContext());
                            // Only success "1" counts. On success verifyMember updates the local
                            // members table with this request's flag, mobile and operation before
                            // the lists are redrawn from it.
                            if(success.equals("1")){
                                System.out.println("Verified");
                                Toast.makeText(getContext(),"\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",Toast.LENGTH_LONG).show();
                                dbController.verifyMember("members",verifyFlag,memberMobile,"","",operation,"Y");
                                progressDialog.dismiss();
                                // Reload current fragment
                                fetchPrimaryListItemsFromMobile();



                            }
                            else{
                                System.out.println("Not Verified");
                                Toast.makeText(getContext(),dbController.getErrorMessageForErrorCodes(errorCode),Toast.LENGTH_LONG).show();
                            }
                            System.out.println("after verifyOtpInServer ******************** ");
                        } catch (JSONException e) {
                            System.out.println("inside catch (JSONException e) ");
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dismissed after every reply, including the failure branch and replies that are
                // not valid JSON, whose exceptions are caught above.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // error
                System.out.println("in login line 538..in if..error:"+error);
                // For a ServerError with a body, the body is decoded with the charset from the
                // response headers, utf-8 if none is given, and parsed only so it can be logged.
                // Every error ends with the same fixed toast, tagged (6).
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)",
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userData", userData.toString());
                return params;
            }
        };
        // 500,000 ms (500 s) initial timeout with Volley's default retry count; with backoff
        // multiplier 1.0 Volley doubles the timeout on each retry, so the retry may wait up to
        // 1,000 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        // A new MyCommand is created for each call and holds only this request; execute starts it.
        myCommand.add(stringRequest);
        myCommand.execute();
    }
    /**
     * Same request, spinner and reply handling as verifyMemberInServer, posted to the QHLS
     * registration script without verifyFlag and reason. On success registerMemberForQhls records
     * the registration in the local members table and the lists are redrawn.
     */
    private void registerMemberForQHLSInServer(final String userMemberId,final String memberMobile,final String operation)throws JSONException {

        System.out.println("registerMemberForQHLSInServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("user mobileNumber: "+mobile);

        try {
            app_version_value = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myCommand = new MyCommand<String>(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url="https://backend.example/";
        url=url+"qhls/registerMemberForQhls.php";
        JSONObject jObj = new JSONObject();
        jObj.put("mobile", mobile);
        jObj.put("userId", userId);
        jObj.put("memberId", userMemberId);
        jObj.put("memberMobile", memberMobile);
        jObj.put("memberMobileNew", "");
        jObj.put("user_level", user_level);
        jObj.put("app_version", app_version_value);
        jObj.put("operation", operation);
        jObj.put("change_all_number", "Y");
        jObj.put("token", dbController.getTableDataSingleField("parameters","value"," name='token' "));

        userData = new JSONArray();
        userData.put(jObj);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("registerMemberForQHLSInServer response:"+response);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total=jsonArray.length();
                    System.out.println("total:"+total);
                    JSONObject object = null;
                    try {
                        object = jsonArray.getJSONObject(0);
                        String success=object.getString("success");
                        errorCode=object.getString("errorCode");
                        System.out.println("success: "+success);
                        dbController = new DBController(getContext());
                        if(success.equals("1")){
                            System.out.println("Verified");
                            Toast.makeText(getContext(),"QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",Toast.LENGTH_LONG).show();
                            dbController.registerMemberForQhls("members",memberMobile,userMemberId,operation);
                            // Reload current fragment
                            fetchPrimaryListItemsFromMobile();
                            progressDialog.dismiss();

                        }
                        else{
                            System.out.println("Not Verified");
                            Toast.makeText(getContext(),dbController.getErrorMessageForErrorCodes(errorCode),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        System.out.println("inside catch (JSONException e) ");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // error
                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)",
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userData", userData.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        myCommand.add(stringRequest);
        myCommand.execute();
    }



    /**
     * Same flow for the members meet registration; the body also leaves out memberMobileNew and
     * change_all_number, and the progress dialog reuses the QHLS registration title text.
     */
    private void registerMemberForMembersMeetServer(final String userMemberId,final String memberMobile,final String operation)throws JSONException {

        System.out.println("registerMemberForMembersMeetServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("user mobileNumber: "+mobile);

        try {
            app_version_value = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myCommand = new MyCommand<String>(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url="https://backend.example/";
        url=url+"member_verify/registerMemberForMembersMeet.php";
        JSONObject jObj = new JSONObject();
        jObj.put("mobile", mobile);
        jObj.put("userId", userId);
        jObj.put("memberId", userMemberId);
        jObj.put("memberMobile", memberMobile);
        jObj.put("user_level", user_level);
        jObj.put("app_version", app_version_value);
        jObj.put("operation", operation);
        jObj.put("token", dbController.getTableDataSingleField("parameters","value"," name='token' "));

        userData = new JSONArray();
        userData.put(jObj);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("registerMemberForMembersMeetServer response:"+response);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total=jsonArray.length();
                    System.out.println("total:"+total);
                    JSONObject object = null;
                    try {
                        object = jsonArray.getJSONObject(0);
                        String success=object.getString("success");
                        errorCode=object.getString("errorCode");
                        System.out.println("success: "+success);
                        dbController = new DBController(getContext());
                        if(success.equals("1")){
                            System.out.println("Verified");
                            Toast.makeText(getContext(),"\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d47\u0d34\u0d4d\u200c\u0d38\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",Toast.LENGTH_LONG).show();
                            dbController.registerMemberForMembersMeet("members",memberMobile,userMemberId,operation);
                            // Reload current fragment
                            fetchPrimaryListItemsFromMobile();
                            progressDialog.dismiss();

                        }
                        else{
                            System.out.println("Not Verified");
                            Toast.makeText(getContext(),dbController.getErrorMessageForErrorCodes(errorCode),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        System.out.println("inside catch (JSONException e) ");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // error
                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)",
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userData", userData.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        myCommand.add(stringRequest);
        myCommand.execute();
    }



    /**
     * Points MyProfile's static progress views at this fragment's views, returns without a menu if
     * CommonFunctions reports no storage permission, then offers camera, gallery or cancel. Both
     * picks come back through onActivityResult with PICK_Camera_IMAGE or PICK_IMAGE.
     */
    public void profilePictureSelection() {
        MyProfile.progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) getView().findViewById(R.id.txtPercentage);

       if(!commonFunctions.isStoragePermissionGranted(getActivity(), getContext()))
       {
           System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");

           return;
       }
        final CharSequence[] items = { "Take Photo", "Choose from Library",
                "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so changing an item label also requires
                // changing the matching equals check.
                if (items[item].equals("Take Photo")) {

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");

                    System.out.println("Take Photo values:"+values);

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The camera writes the full image to this URI, given as EXTRA_OUTPUT. Because
                    // the camera runs in another package, each app that can handle the intent is
                    // granted read and write access to the URI before it starts.
                    imageUri = MyProfile.getOutputMediaFileUri(1);
                    System.out.println("after getOutputMediaFileUri imageUri:"+imageUri);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                    // Only activities matching MATCH_DEFAULT_ONLY are granted access, which are
                    // the ones that can receive this implicit intent.
                    List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION|
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, PICK_Camera_IMAGE);

                }
                else if (items[item].equals("Choose from Library")) {
                    try{
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {intent});
                        startActivityForResult(chooserIntent, PICK_IMAGE);

                        if(Build.VERSION.SDK_INT <= 19) {
                            Intent getContentIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            getContentIntent.setType("image/*");
                            getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
                        }

                    } catch (Exception ex) {
                        Toast.makeText(getContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                        Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e(ex.getClass().getName() ,ex.getMessage(), ex);
                    }

                }
                else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();


    }
    /**
     * Handles both photo sources. For a gallery pick the image is copied to the profile picture
     * folder, scaled and uploaded; for a camera capture the captured file is scaled in place and
     * uploaded. Both paths then redraw the lists from the local database without waiting for the
     * upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectedImageUri = null;
        if (requestCode == PICK_IMAGE) {
            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:"+PICK_IMAGE);
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("onActivityResultdata.getData():"+data.getData());
                String filePath = MyProfile.getFilePath(data);
                System.out.println("Image Path : " + filePath);
                // When MyProfile.getFilePath gives no path, RealPathUtil is tried by API level; if
                // that also gives null, an error toast is shown and the method returns before
                // copying anything.
                if(filePath==null)
                {
                    if (Build.VERSION.SDK_INT < 11)
                        filePath = RealPathUtil.getRealPathFromURI_BelowAPI11(getContext(), data.getData());

                        // API 11 to 18
                    else if (Build.VERSION.SDK_INT < 19)
                        filePath = RealPathUtil.getRealPathFromURI_API11to18(getContext(), data.getData());

                        // API 19 (Android 4.4) and above
                    else
                        filePath = RealPathUtil.getRealPathFromURI_API19(getContext(), data.getData());
                }
                System.out.println("Image Path : " + filePath);
                if(filePath==null){
                    Toast.makeText(getContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File mediaFile = new File(filePath);
                System.out.println( "mediaFile : " +  mediaFile );
                File photoFileSource = new File(filePath);
                System.out.println( "photoFileSource : " +  photoFileSource );
                File profile_pic_dir = new File( Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY );
                // Create the storage directory if it does not exist
                if (!profile_pic_dir.exists()) {
                    if (!profile_pic_dir.mkdirs()) {
                        Log.d(AppSignatureHelper.TAG, "Oops! Failed create "
                                + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                    }
                }
                // The copy is named "img_" plus MyProfile.profile_pic_name, so member 42 becomes
                // img_m_42.jpg, the same pattern as the picture names that downloadProfilePictures
                // fetches.
                File photoFileDestination = new File(profile_pic_dir + File.separator + "/img_"  + MyProfile.profile_pic_name + ".jpg");

                try {
                    MyProfile.copyFile(photoFileSource, photoFileDestination);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {



                    // The copy is decoded, scaled by MyProfile.getResizedBitmap to
                    // Config.PROFILE_PIC_IMAGE_SIZE and written back over itself as JPEG at
                    // quality 100. Any exception is printed, and the upload below still runs with
                    // whatever file is at that path.
                    Bitmap photo = MyProfile.decodeFile(photoFileDestination);


                    Bitmap resizedBitmap = MyProfile.getResizedBitmap(photo, Config.PROFILE_PIC_IMAGE_SIZE);

                    File file = new File( profile_pic_dir + File.separator + "/img_"  + MyProfile.profile_pic_name + ".jpg");
                    OutputStream os = new FileOutputStream(file);
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                    MyProfile.decodeFile(file);



                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The upload task is started with no arguments; the path is placed in
                // MyProfile.filePathUpload beforehand, and the list redraw runs at once.
                MyProfile.filePathUpload = photoFileDestination.toString();
                MyProfile.UploadFileToServer task = new MyProfile.UploadFileToServer();
                task.execute();
                fetchPrimaryListItemsFromMobile();
                Toast.makeText(getContext(), mediaFile.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        // On RESULT_OK the captured file MyProfile.profile_pic_img is decoded, scaled and written
        // back to the same path before upload; a cancel or any other result code shows the same
        // toast and uploads nothing.
        if (requestCode == PICK_Camera_IMAGE) {
            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:"+PICK_Camera_IMAGE);
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("onActivityResult profile_pic_img:"+MyProfile.profile_pic_img);
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                try {

                    Bitmap photo = MyProfile.decodeFile(MyProfile.profile_pic_img);


                    Bitmap resizedBitmap = MyProfile.getResizedBitmap(photo, Config.PROFILE_PIC_IMAGE_SIZE);

                    File file = new File( MyProfile.filePathUpload );
                    OutputStream os = new FileOutputStream(file);
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                    MyProfile.decodeFile(file);



                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                MyProfile.UploadFileToServer task = new MyProfile.UploadFileToServer();
                task.execute();
                fetchPrimaryListItemsFromMobile();

            } else if (resultCode == Activity.RESULT_CANCELED)
                Toast.makeText(getContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Creates one adapter and empty list per wing in the order wisdom, youth, students, women,
     * balavedi, which matches the wing codes "1" to "5" used by fetchMembersListForwings, and
     * wires each through loadUnitMembersList. The five adapters share my_details and the level and
     * differ only in their list.
     */
    private void loadRecyclerViewMember() {
        recycler_view_wisdomlist.setVisibility(View.VISIBLE);
        recycler_view_studentslist.setVisibility(View.VISIBLE);
        recycler_view_youthlist.setVisibility(View.VISIBLE);
        recycler_view_womenlist.setVisibility(View.VISIBLE);
        recycler_view_balavedilist.setVisibility(View.VISIBLE);
        membersList_wisdom = new ArrayList<>();
        mAdapter_wisdom = new AdapterCommon(getActivity(), my_details, user_level, "members");
        mAdapter_wisdom.setMemberList(membersList_wisdom);
        loadUnitMembersList(mAdapter_wisdom, recycler_view_wisdomlist,  membersList_wisdom);

        membersList_youth = new ArrayList<>();
        mAdapter_youth = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_youth.setMemberList(membersList_youth);
        loadUnitMembersList(mAdapter_youth, recycler_view_youthlist,  membersList_youth);


        membersList_students = new ArrayList<>();
        mAdapter_students = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_students.setMemberList(membersList_students);
        loadUnitMembersList(mAdapter_students, recycler_view_studentslist,  membersList_students);

        membersList_women = new ArrayList<>();
        mAdapter_women = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_women.setMemberList(membersList_women);
        loadUnitMembersList(mAdapter_women, recycler_view_womenlist,  membersList_women);

        membersList_balavedi = new ArrayList<>();
        mAdapter_balavedi = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_balavedi.setMemberList(membersList_balavedi);
        loadUnitMembersList(mAdapter_balavedi, recycler_view_balavedilist,  membersList_balavedi);
    }

    /**
     * Sets up one wing's list. The touch handlers read from the members list passed in, the same
     * object the adapter shows, so a position always names the row the user touched while the list
     * changes only through clear, addAll and notifyDataSetChanged.
     */
    private void loadUnitMembersList(AdapterCommon mAdapter_members_for, RecyclerView recycler_view_memberslist, List<Member> members) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager( getContext());
        recycler_view_memberslist.setLayoutManager(mLayoutManager);
        recycler_view_memberslist.setItemAnimator(new DefaultItemAnimator());
        recycler_view_memberslist.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recycler_view_memberslist.setAdapter(mAdapter_members_for);
        recycler_view_memberslist.setNestedScrollingEnabled(false);
        recycler_view_memberslist.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recycler_view_memberslist, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe position:" + position);
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe position:" + position);
                final Member thisValue;
                // A right swipe on any real row places a call, only for level "4" users. The
                // number is "+" + country code + mobile, e.g. code "91" and mobile "12345" give
                // "tel:+9112345".
                if(position > -1  && user_level.equals("4"))
                {
                    thisValue = members.get(position);
                    System.out.println(" member.getName() : " + thisValue.getMemberName());
                    String countryCode = thisValue.getCountry_code();
                    String mobileMember = thisValue.getMemberMobile();
                    final String mobileNumber = countryCode + mobileMember;
                    System.out.println("mobileNumber: " + mobileNumber);
                    if(Build.VERSION.SDK_INT>=23){
                        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CALL_PHONE},0);

                        }else {
                            Log.v("TAG","Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri call = Uri.parse("tel:" + "+"+mobileNumber);
                            intent.setData(call);
                            startActivity(intent);
                        }
                    }else {
                        Log.v("TAG","Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri call = Uri.parse("tel:" + "+"+mobileNumber);
                        intent.setData(call);
                        startActivity(intent);
                    }
                }

            }

            // Level "4" gets the full action menu; any other level gets the view-and-call menu.
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                final Member thisValue;
                if(position > -1)
                {
                    Intent intent = new Intent();

                    if(user_level.equals("4")) {
                        thisValue = members.get(position);
                        System.out.println(" unit.getName() : " + thisValue.getMemberName());
                        popUpshowEditAddPhoto(thisValue);
                    }
                    else {
                        thisValue = members.get(position);
                        System.out.println(" unit.getName() : " + thisValue.getMemberName());
                        popUpshowViewCall( thisValue);
                    }
                }
            }

            // Only level "4" opens the edit box. The member's own id, srlNo and added_by go into
            // the ForUpdate fields read by the edit box's buttons, and its name, mobile, modified
            // time, wing, self-mobile flag and country code fill the box.
            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                final Member thisValue;
                if(position > -1)
                {
                    Intent intent = new Intent();
                    String unitIdSelected;
                    String adminName, adminMobile, modifiedat, zone_or_wing, mobile_self, country_code;
                    if(user_level.equals("4")) {
                        thisValue = members.get(position);
                        System.out.println(" unit.getName() : " + thisValue.getMemberName());
                        unitIdSelected = thisValue.getId();
                        if(thisValue.getId().equals("0"))
                        {
                            System.out.println(" unit.getSrlNo() : " + thisValue.getSrlNo());
                            unitIdSelected = dbController.getTableDataSingleField("units", "id", " srlNo = "+thisValue.getSrlNo()+" and added_by="+thisValue.getAdded_by() );
                        }
                        System.out.println(" unitIdSelected : " + unitIdSelected);
                        idForUpdate = thisValue.getId();
                        srlNoForUpdate = thisValue.getSrlNo();
                        added_byForUpdate = thisValue.getAdded_by();
                        adminName = thisValue.getMemberName_mal();
                        adminMobile = thisValue.getMemberMobile();
                        modifiedat = thisValue.getModified_at();
                        zone_or_wing = thisValue.getWing();
                        mobile_self = thisValue.getMobile_self();
                        country_code = thisValue.getCountry_code();
                        populateEditAdminBox(adminName, adminMobile, modifiedat, zone_or_wing, mobile_self, country_code);
                    }
                }
            }
        }));
    }

    /**
     * Shows how much of the unit survey row with srlNo 1 is filled, as the percentage from
     * getProgressForDataEntry: 40 shows "40%" over "Done" on a second line. The four links then
     * open the survey form, the survey display, the consolidated form and a PDF members list for
     * this unit.
     */
    private void loadUnitSurveyProgressForUnitAdmins() {
        String dbName = "unit_survey";
        String whereClause = " srlNo=1 ";
        int progressCount =dbController.getProgressForDataEntry(dbName,whereClause );

        unit_survey_progress_bar.setProgress(progressCount);
        unit_survey_progress_bar.setRotation(0);
        unit_survey_progress_text.setText(Integer.toString(progressCount) + "%\n Done");
        unit_survey_progress_text.setTextSize(12);
        // Any progress above zero changes the start link's text; at 0 the layout's text stays.
        if(progressCount >0) {
            start_survey_text.setText("\u0d38\u0d7c\u0d35\u0d47 \u0d2a\u0d42\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d2f\u0d3e\u0d15\u0d4d\u0d15\u0d41\u0d15");
        }

        start_survey_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UnitSurveyForm.class);
                intent.putExtra("unitId", unit_id);
                intent.putExtra("userId_added", userId);
                startActivity(intent);
            }
        });
        view_survey_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UnitSurveyFormDisplay.class);
                intent.putExtra("unitId", unit_id);
                intent.putExtra("userId_added", userId);
                startActivity(intent);
            }
        });
        fill_consol_form_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ConsolidatedFormUnit.class);
                intent.putExtra("unitId", unit_id);
                intent.putExtra("userId_added", userId);
                startActivity(intent);
            }
        });
        pdf_consol_form_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query carries the unit id and the user's mobile, so unit 15 and mobile 555
                // give unit_id=15&mobile=555.
                String url = "https://reports.example/org/pdf/printMembersListForUnit.php?unit_id=";
                url += unit_id+"&mobile="+mobile;
                // Without storage permission the check requests it and returns false, so nothing
                // is downloaded and the user has to tap again after granting.
                if(isStoragePermissionGranted())
                {
                    new DownloadTask(getContext(),url,"MembersList.pdf");

                }
            }
        });


    }


    /**
     * Builds a download from the stored base URL, the tapped index and user_level: indexes 0 to 2
     * have a zone report for level "3" and a district report for level "2", and index 3 has the
     * district Excel list for level "2". The dialog is dismissed after any choice.
     */
    private void popUpReports(final String[] items){
        System.out.println("popUpReports");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String URL         = "";
                String fileName    = "";
                System.out.println("Selected Member Nme: " + items[item]);
                String AppURL  = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

                // Zone files are named with the zone id, so zone 8 gives ZonalCouncilors_8.pdf;
                // district files use the district's name read from the local districts table by
                // id.
                if (item==0){

                    if(user_level.equals("3")){
                        URL 	  	       		= AppURL+"pdf/reportZoneGeneralCouncil.php?zone_id="+zone_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "ZonalCouncilors_"+zone_id+".pdf";
                    }

                    if(user_level.equals("2")){ // District Reports
                        // The district name is read only to build the file name; the URL itself
                        // carries the district id.
                        String district_name     = dbController.getTableDataSingleField("districts", "name", "id="+district_id);
                        URL 	  	       		= AppURL+"pdf/printDistrictCouncilListDistrict.php?district_id="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "DistrictCouncilors_"+district_name+".pdf";
                    }
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);

                } else if (item==1){

                    if(user_level.equals("3")) {
                        URL = AppURL + "pdf/reportZoneGeneralCouncilAttendance.php?zone_id=" + zone_id + "&wing=ALL&mobile=" + mobile;
                        fileName = "ZonalCouncilorsAttendance_" + zone_id + ".pdf";
                    }

                    if(user_level.equals("2")) {
                        String district_name        = dbController.getTableDataSingleField("districts","name","id="+district_id);
                        URL 		  	      		= AppURL+"pdf/printStateDistrictCouncilList.php?s="+district_id+"&e="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "DistrictCouncilors_"+district_name+".pdf";
                    }
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);

                } else if (item==2){

                    if(user_level.equals("3")) {
                        URL = AppURL + "pdf/reportZoneUnitsSecretariate.php?zone_id=" + zone_id + "&wing=ALL&mobile=" + mobile;
                        fileName = "UnitSecretariateList_" + zone_id + ".pdf";
                    }

                    if(user_level.equals("2")) {
                        String  district_name        = dbController.getTableDataSingleField("districts","name","id="+district_id);
                        URL 		  	      		= AppURL+"pdf/printStateCouncilorsListDistrictLevel.php?s="+district_id+"&e="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "StateCouncilors_"+district_name+".pdf";
                    }
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);
                } else if (item==3){

                    if(user_level.equals("2")) {
                        String  district_name        = dbController.getTableDataSingleField("districts","name","id="+district_id);
                        URL 		  	      		= AppURL+"excel/stateCouncilorsDistrictLevel.php?s="+district_id+"&e="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "StateCouncilors_"+district_name+".xls";
                    }
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);
                }

                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Below API 23 it returns true at once, since storage permission comes with the install. From
     * API 23 on it checks WRITE_EXTERNAL_STORAGE; if missing, it requests that and both location
     * permissions with request code 0 and returns false, so the caller's download does not run.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println("isStoragePermissionGranted ");
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AppSignatureHelper.TAG,"Permission is there");
                return true;
            } else {
                System.out.println("isStoragePermissionGranted : No per");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                Log.v(AppSignatureHelper.TAG,"No Permission");
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AppSignatureHelper.TAG,"Permission is granted");
            System.out.println("isStoragePermissionGranted sdk<23");
            return true;
        }
    }

    /**
     * Only logs the first permission when it was granted; nothing that was waiting on the
     * permission is run again from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("onRequestPermissionsResult ");
        if (grantResults.length> 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            Log.v(AppSignatureHelper.TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
        }
    }
    /**
     * Builds the add dialog once per view and stores it in alertDialog. Levels "1" to "3" use
     * add_level_prompt with a name and a Malayalam name, while level "4" uses
     * add_member_basic_prompt for name, mobile, country and wing. The buttons are created with
     * null listeners and wired in onShow, which keeps the dialog open when a check fails.
     */
    private void loadAddLevelDialogBoxPrimaryPage(){
        View          view      = LayoutInflater.from(getContext()).inflate(R.layout.add_level_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        levelName       = view.findViewById(R.id.levelName);
        levelNameMal    = view.findViewById(R.id.levelNameMal);
        heading_add_level    = view.findViewById(R.id.heading_add_level);
        add_level_error = view.findViewById(R.id.add_level_error);

        if(user_level.equals("1")){
            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d1c\u0d3f\u0d32\u0d4d\u0d32");
            levelName.setHint("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            levelNameMal.setHint("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
            add_btn_primary.hide();
        } else if(user_level.equals("2")){
            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            levelName.setHint("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            levelNameMal.setHint("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d47\u0d30\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
        } else if(user_level.equals("3")){
            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d36\u0d3e\u0d16 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            levelName.setHint(" \u0d36\u0d3e\u0d16\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            levelNameMal.setHint(" \u0d36\u0d3e\u0d16\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
        } else if(user_level.equals("4")){
            // The builder is replaced, so the add_level_prompt view set above is dropped, yet
            // levelName and levelNameMal still point at its fields. saveLevelDetails logs their
            // text for every level, so those lookups must stay in place even for level "4".
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.add_member_basic_prompt, null);

            builder = new AlertDialog.Builder(getContext());
            builder.setView(view1);

            heading_add_level           = view1.findViewById(R.id.heading_add_level);
            memberName                  = view1.findViewById(R.id.memberName);
            memberMobile                = view1.findViewById(R.id.memberMobile);
            add_level_error             = view1.findViewById(R.id.add_level_error);
            memberWing                  = view1.findViewById(R.id.memberWing);
            check_self_mobile           = view1.findViewById(R.id.check_self_mobile);
            memberCountryCode           = view1.findViewById(R.id.memberCountryCode);

            check_self_mobile.setVisibility(View.GONE);
            // Spinner position equals the wing code: 0 is the prompt entry and 1 to 5 are the
            // codes used across the class.
            List<String> list = new ArrayList<String>();
            list.add("-\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02-");
            list.add("\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02");
            list.add("\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
            list.add("\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d41\u0d21\u0d28\u0d4d\u0d31\u0d38\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
            list.add("\u0d35\u0d28\u0d3f\u0d24\u0d3e \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
            list.add("\u0d2c\u0d3e\u0d32\u0d35\u0d47\u0d26\u0d3f");
            dataAdapterWing = new ArrayAdapter<String>(getContext(), R.layout.spinner_layout, list);
            dataAdapterWing.setDropDownViewResource(R.layout.spinner_layout);
            memberWing.setAdapter(dataAdapterWing);

            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            memberName.setHint("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            memberMobile.setHint("\u0d2e\u0d4a\u0d2c\u0d48\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d7c");

            memberWing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("loadAddLevelDialogBoxPrimaryPage onItemSelected:");
                    // The self-mobile checkbox shows only for positions above 2, that is codes "3"
                    // to "5"; it hides again when the selection drops to 2 or below.
                    if(memberWing.getSelectedItemId()>2)
                        check_self_mobile.setVisibility(View.VISIBLE);
                    else
                        check_self_mobile.setVisibility(View.GONE);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    check_self_mobile.setVisibility(View.GONE);
                }
            });
        }

        // Null listeners here; the real ones are set in onShow below, after the buttons exist.
        builder.setPositiveButton("ADD", null);
        builder.setNegativeButton("CANCEL",null);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order and stop at the first failure, shown in
                        // add_level_error: empty name, empty mobile, failed Patterns.PHONE match,
                        // failed libphonenumber check for the chosen country, then wing still at
                        // the prompt entry. Spaces are first removed in the field itself, so "98
                        // 76" is checked as "9876".
                        try {
                            if(user_level.equals("4")){

                                memberMobile.setText(memberMobile.getText().toString().replace(" ",""));
                                String countryName = memberCountryCode.getSelectedCountryName();
                                String countryCode = memberCountryCode.getSelectedCountryCode();
                                
                                System.out.println("populateAdminBox countryCode:"+countryCode);
                                System.out.println("populateAdminBox countryName:"+countryName);

                                if (memberName.getText().toString().equals("")){
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText(memberName.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                                }else if (memberMobile.getText().toString().equals("")){
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText(memberMobile.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                                }else if (!isValidPhoneNumber(memberMobile.getText().toString())){
                                    Toast.makeText(getContext(),"\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.",Toast.LENGTH_LONG).show();
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText("\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.");
                                }else if (!validateUsing_libphonenumber(countryCode, memberMobile.getText().toString())){
                                    Toast.makeText(getContext(),"\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.",Toast.LENGTH_LONG).show();
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText("\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.");
                                }
                                else if (memberWing.getSelectedItemId()==0){
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText("\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
                                }else if(processing.equals("")){
                                    processing="Y";
                                    saveLevelDetails();
                                }

                            } else if (levelName.getText().toString().equals("")){
                                add_level_error.setVisibility(View.VISIBLE);
                                add_level_error.setText(levelName.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            }else if (levelNameMal.getText().toString().equals("")){
                                add_level_error.setVisibility(View.VISIBLE);
                                add_level_error.setText(levelNameMal.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            }
                            else if(processing.equals("")){
                                processing="Y";
                                saveLevelDetails();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // CANCEL clears processing and cancels the dialog; the typed text stays in the
                // fields for the next time the dialog is shown.
                Button buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                buttonNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processing = "";
                        alertDialog.cancel();
                    }
                });
            }
        });
    }
    /**
     * Empty or null input is false. Otherwise the whole text must match Android's Patterns.PHONE,
     * which accepts digits with spaces, dots, dashes, brackets and a leading + group, but needs at
     * least three characters in the number part, so "12" fails and "123" passes.
     */
    private boolean isValidPhoneNumber(CharSequence target) {
        if (!TextUtils.isEmpty(target)){
            System.out.println("isValidPhoneNumber:"+ Patterns.PHONE.matcher(target).matches());
            return Patterns.PHONE.matcher(target).matches();
        } else {
            return false;
        }
    }
    /**
     * Converts the picker's calling code to a region with libphonenumber, "91" giving "IN", parses
     * the number for that region and returns true only if parsing succeeds and isValidNumber
     * accepts the result. An unparsable number is logged and counts as invalid.
     */
    private boolean validateUsing_libphonenumber(String countryCode,  String phNumber )
    {

        // countryCode must be a numeric string; Integer.parseInt throws NumberFormatException on
        // anything else, and callers here catch only JSONException.
        String isoCode  = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(countryCode));

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();


        com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = null;

        try {
            phoneNumber = phoneUtil.parse(phNumber, isoCode);
        } catch (NumberParseException e) {
            System.err.println(e);
        }

        // an unparsable number is treated as invalid
        boolean isValid = phoneNumber != null && phoneUtil.isValidNumber(phoneNumber);
        if (isValid) {
            phoneUtil.format(phoneNumber,
                    com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            return true;

        } else {
            return false;
        }
    }



    /**
     * Builds a new edit dialog for each long press and stores it in alertDialogEdit. Level "2"
     * edits a zone's two names, level "3" a unit's, and level "4" a member's name, mobile, country
     * code, wing and self-mobile flag; tableForUpdate is set to match. The opening values are kept
     * in the OldValue fields so a rejected change can be rolled back.
     */
    private void populateEditAdminBox(String itemName, String itemNameMal, String modified_at, String wing, String mobileSelf, String country_code) {
        System.out.println("populateEditAdminBox itemName:"+itemName);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.edit_item_prompt, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);

        //IDs
        edit_item_heading = (TextView) dialogView.findViewById(R.id.edit_item_heading);
        edit_itemName = (EditText) dialogView.findViewById(R.id.edit_itemName);
        edit_itemName_mal = (EditText) dialogView.findViewById(R.id.edit_itemName_mal);
        edit_itemMobile = (EditText) dialogView.findViewById(R.id.edit_itemMobile);
        edit_layout_mobile = (LinearLayout) dialogView.findViewById(R.id.edit_mobile_layout);
        edit_memberWing = (Spinner) dialogView.findViewById(R.id.edit_memberWing);
        edit_admin_error = (TextView) dialogView.findViewById(R.id.edit_admin_error);
        final CountryCodePicker memberCountryCode = (CountryCodePicker) dialogView.findViewById(R.id.memberCountryCode);

        edit_admin_error.setVisibility(View.GONE);
        edit_memberWing.setVisibility(View.GONE);
        edit_layout_mobile.setVisibility(View.GONE);

        if(user_level.equals("2")){
            edit_item_heading.setText("മണ്ഡലം വിവരങ്ങൾ മാറ്റുക");
            edit_itemName.setHint("മണ്ഡലത്തിന്റെ പേര് ");
            edit_itemName.setText(itemName);
            edit_itemName_mal.setHint("മണ്ഡലത്തിന്റെ പേര് മലയാളം");
            edit_itemName_mal.setText(itemNameMal);
            tableForUpdate = "zones" ;
        }else if(user_level.equals("3")){
            edit_item_heading.setText("ശാഖ വിവരങ്ങൾ മാറ്റുക");
            edit_itemName.setHint("ശാഖയുടെ പേര്");
            edit_itemName.setText(itemName);
            edit_itemName_mal.setHint("ശാഖയുടെ പേര് മലയാളം");
            edit_itemName_mal.setText(itemNameMal);
            tableForUpdate = "units" ;
        }else if(user_level.equals("4")){
            edit_item_heading.setText("അംഗത്വ വിവരങ്ങൾ മാറ്റുക");
            edit_itemName.setHint("അംഗത്തിന്റെ പേര്");
            edit_itemName.setText(itemName);
            edit_itemName_mal.setVisibility(View.GONE);
            edit_itemMobile.setVisibility(View.VISIBLE);
            edit_memberWing.setVisibility(View.VISIBLE);
            edit_layout_mobile.setVisibility(View.VISIBLE);
            edit_itemMobile.setHint("മൊബൈൽ നമ്പർ");
            edit_itemMobile.setText(itemNameMal);
            // For a member both country_code and wing go through Integer.parseInt, so they must be
            // numeric strings or opening the box throws.
            memberCountryCode.setCountryForPhoneCode(Integer.parseInt(country_code));
            tableForUpdate = "members" ;

            check_self_mobile_edit = (CheckBox) dialogView.findViewById(R.id.check_self_mobile_edit);

            check_self_mobile_edit.setVisibility(View.GONE);
            System.out.println("populateEditAdminBox self_mobile:"+mobileSelf);
            if(Integer.parseInt(wing)>2) {
                check_self_mobile_edit.setVisibility(View.VISIBLE);
            }
            // mobile_self "N" is shown as a ticked box; saving maps a ticked box back to "N" and
            // an unticked one to "Y".
            if(mobileSelf.equals("N")) {
                check_self_mobile_edit.setChecked(true);
            }
            List<String> WingList = new ArrayList<String>();
            WingList.add("-വിഭാഗം-");
            WingList.add("വിസ്‌ഡം");
            WingList.add("യൂത്ത് വിഭാഗം");
            WingList.add("സ്റ്റുഡന്റ്സ് വിഭാഗം");
            WingList.add("വനിതാ വിഭാഗം");
            WingList.add("ബാലവേദി");
            dataAdapterWing = new ArrayAdapter<String>(this.getContext(), R.layout.spinner_layout, WingList);
            dataAdapterWing.setDropDownViewResource(R.layout.spinner_layout);
            edit_memberWing.setAdapter(dataAdapterWing);
            // Selecting by the stored wing code works because position equals code, so wing "4"
            // selects the fifth entry.
            edit_memberWing.setSelection(Integer.parseInt(wing));

            edit_memberWing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View selectedItemView, int position, long id) {
                    System.out.println("populateEditAdminBox onItemSelected:");
                    if(edit_memberWing.getSelectedItemId()>2){
                        check_self_mobile_edit.setVisibility(View.VISIBLE);
                    }else {
                        check_self_mobile_edit.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    check_self_mobile_edit.setVisibility(View.GONE);
                }
            });
        }

        // These copies are taken every time the box opens, so they always describe the row of the
        // latest long press.
        adminNameOldValue = itemName;
        adminMobileOldValue = itemNameMal;
        countryCodeOldValue = country_code;
        wingOldValue = wing;
        modifiedatOldValue = modified_at;
        selfMobileOldValue = mobileSelf;

        dialogBuilder.setPositiveButton("UPDATE", null);
        dialogBuilder.setNegativeButton("DELETE", null);
        dialogBuilder.setNeutralButton("CANCEL", null);

        alertDialogEdit = dialogBuilder.create();

        alertDialogEdit.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // As in the add dialog, listeners are set in onShow so a failed check leaves the
                // box open. UPDATE validates in the same order as the add dialog and builds a SQL
                // SET fragment for updateItem, with names passed through removeSingleQuotes before
                // they are put between quotes.
                Button btn1 = alertDialogEdit.getButton(AlertDialog.BUTTON_POSITIVE);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String country_name="", country_code="";
                            //onclick UPDATE
                            String memberDetails = "" ;
                            if(user_level.equals("4")){
                                System.out.println("edit_itemMobile length: "+ edit_itemMobile.getText().toString().length());
                                country_name=memberCountryCode.getSelectedCountryName();
                                country_code=memberCountryCode.getSelectedCountryCode();

                                edit_itemMobile.setText(edit_itemMobile.getText().toString().replace(" ", ""));

                                if(edit_itemName.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemName.getHint() + " എഴുതുക" );
                                }else if(edit_itemMobile.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemMobile.getHint() + " എഴുതുക");
                                }else if(!isValidPhoneNumber(edit_itemMobile.getText().toString())) {
                                    Toast.makeText(getContext(), "ഫോൺ നമ്പർ ശരിയല്ല.", Toast.LENGTH_LONG).show();
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText("ഫോൺ നമ്പർ ശരിയല്ല.");
                                }else if(!validateUsing_libphonenumber(country_code, edit_itemMobile.getText().toString())) {
                                    Toast.makeText(getContext(), "ഫോൺ നമ്പർ ശരിയല്ല.", Toast.LENGTH_LONG).show();
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText("ഫോൺ നമ്പർ ശരിയല്ല.");
                                }else if(edit_memberWing.getSelectedItemId()==0){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText("വിഭാഗം സെലക്ട് ചെയ്യുക" );
                                }else {
                                    // This check_self_mobile is a local string, separate from the
                                    // add dialog's checkbox field of the same name.
                                    String check_self_mobile = "Y" ;
                                    if(check_self_mobile_edit.isChecked()) {
                                        System.out.println("check_self_mobile_edit is checked: ");
                                        check_self_mobile = "N" ;
                                    }

                                    // For a member the edited name fills both memberName and
                                    // memberName_mal, so "abc" gives memberName = 'abc',
                                    // memberName_mal='abc'; wing and wing_desc come from the
                                    // spinner position.
                                    memberDetails = " memberName = '"+commonFunctions.removeSingleQuotes(edit_itemName.getText().toString())+"',  memberName_mal='"+commonFunctions.removeSingleQuotes(edit_itemName.getText().toString())+"',  memberMobile= '"+edit_itemMobile.getText().toString()+"', mobile_self= '"+check_self_mobile+"',  country_code= '"+memberCountryCode.getSelectedCountryCode()+"',  wing= '"+edit_memberWing.getSelectedItemId()+"', wing_desc= '"+commonFunctions.getWingDescription(edit_memberWing.getSelectedItemId())+"' ";
                                    if (processing.equals("")) {
                                        processing = "Y" ;
                                        updateLevelDetails(tableForUpdate, idForUpdate , srlNoForUpdate, added_byForUpdate, memberDetails);
                                    }
                                }
                            }else{
                                if(edit_itemName.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemName.getHint() + " എഴുതുക" );
                                }else if(edit_itemName_mal.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemName_mal.getHint() + " എഴുതുക");
                                }else {
                                    // Zones and units update only name and name_mal.
                                    memberDetails = " name = '"+commonFunctions.removeSingleQuotes(edit_itemName.getText().toString())+"', name_mal='"+commonFunctions.removeSingleQuotes(edit_itemName_mal.getText().toString())+"' ";
                                    if (processing.equals("")) {
                                        processing = "Y" ;
                                        updateLevelDetails(tableForUpdate, idForUpdate , srlNoForUpdate, added_byForUpdate, memberDetails);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

                // DELETE has no confirmation step; it goes straight to deleteLevelDetails under
                // the processing guard.
                Button btn2 = alertDialogEdit.getButton(AlertDialog.BUTTON_NEGATIVE);
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //onclick DELETE
                        try {
                            if (processing.equals("")) {
                                processing = "Y" ;
                                deleteLevelDetails(tableForUpdate, idForUpdate , srlNoForUpdate, added_byForUpdate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                Button btn3 = alertDialogEdit.getButton(AlertDialog.BUTTON_NEUTRAL);
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //onclick CANCEL
                        alertDialogEdit.cancel();
                    }
                });
            }
        });

        alertDialogEdit.show();
    }


    /**
     * Writes the new row to the local database first and then uploads it. Level "4" inserts a full
     * member record through insertUnitLevelDetails; levels "1" to "3" insert a district, zone or
     * unit name pair through insertLevels. The returned key is passed to sendLevelDetailsToServer
     * as its srlNo, with id "0" for a row the server has not seen yet.
     */
    private void saveLevelDetails() throws JSONException {

        System.out.println("levelName: " + levelName.getText().toString());
        System.out.println("levelNameMal: " + levelNameMal.getText().toString());

        String insertedId;

        String selectedTable = "";
        HashMap<String, String> levelDetails = new HashMap<>();

        // Offline, only a toast is shown and nothing is inserted.
        if (!commonFunctions.isNetworkAvailable(connectivityManager)) {
            Toast.makeText(getContext(),
                    "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.",
                    Toast.LENGTH_LONG).show();
        } else {
            String memberSelf;

            if (user_level.equals("4")) {

                if (check_self_mobile.isChecked()) {
                    memberSelf = "N";
                } else {
                    memberSelf = "Y";
                }

                JSONObject memberDetails = new JSONObject();
                memberDetails.put("memberName", commonFunctions.removeSingleQuotes(memberName.getText().toString()));
                memberDetails.put("memberName_mal", commonFunctions.removeSingleQuotes(memberName.getText().toString()));

                memberDetails.put("age", "");
                memberDetails.put("married", "");
                memberDetails.put("houseName", "");
                memberDetails.put("memberPlace", "");
                memberDetails.put("memberPost", "");
                memberDetails.put("memberPinCode", "");
                memberDetails.put("memberPanchayath", "");
                memberDetails.put("memberMunicipality", "");
                memberDetails.put("memberCorporation", "");
                memberDetails.put("memberThalook", "");
                memberDetails.put("memberDistrict", "");
                memberDetails.put("memberState", "");
                memberDetails.put("memberMobile", memberMobile.getText().toString());
                memberDetails.put("memberMobile2", "");
                memberDetails.put("whatsapp", "");
                memberDetails.put("memberEmail", "");
                memberDetails.put("bloodGroup", "");
                memberDetails.put("jobDescription", "");
                memberDetails.put("institution", "");
                memberDetails.put("gender", "");

                memberDetails.put("languages", "");
                memberDetails.put("strengthArea", "");
                memberDetails.put("strengthAreaOthers", "");
                memberDetails.put("workArea", "");
                memberDetails.put("workAreaOthers", "");
                memberDetails.put("job", "");
                memberDetails.put("jobOthers", "");
                memberDetails.put("education", "");
                memberDetails.put("educationOthers", "");
                memberDetails.put("educationQualification", "");

                // Place ids come from my_details rather than the fields, so my_details must carry
                // them or getString throws before anything is inserted.
                memberDetails.put("district_id", my_details.getString("district_id"));
                memberDetails.put("zone_id", my_details.getString("zone_id"));
                memberDetails.put("unit_id", my_details.getString("unit_id"));
                memberDetails.put("wing", memberWing.getSelectedItemId());
                memberDetails.put("wing_desc", commonFunctions.getWingDescription(memberWing.getSelectedItemId()));
                memberDetails.put("mobile_self", memberSelf);
                memberDetails.put("designation", "Member");
                memberDetails.put("fee_paid", "N");
                memberDetails.put("fee_amount", "0");

                memberDetails.put("modified_at", getDateTime());
                memberDetails.put("syncStatus", "N");
                memberDetails.put("delFlag", "N");
                memberDetails.put("legal_flag", "N");

                memberDetails.put("otp", " ");
                memberDetails.put("country", memberCountryCode.getSelectedCountryName());
                memberDetails.put("country_code", memberCountryCode.getSelectedCountryCode());
                memberDetails.put("fill_status", "21");
                memberDetails.put("user_level", "5");
                memberDetails.put("user_sublevel", "1");
                memberDetails.put("srlNo", "");
                // added_by reads the key userId, while onCreateView reads the user's id from the
                // key id; my_details must hold both, or this throws a JSONException that the ADD
                // handler only prints.
                memberDetails.put("added_by", my_details.getString("userId"));

                memberDetails.put("created_at", getDateTime());

                callFrom = "A";
                add_level_error.setVisibility(View.VISIBLE);
                add_level_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

                selectedTable = "members";
                insertedId = dbController.insertUnitLevelDetails(selectedTable, my_details.getString("userId"), "0", memberDetails);
            } else {
                if (user_level.equals("3")) {
                    levelDetails.put("levelName", levelName.getText().toString());
                    levelDetails.put("levelNameMal", levelNameMal.getText().toString());
                    selectedTable = "units";
                } else if (user_level.equals("2")) {
                    levelDetails.put("levelName", levelName.getText().toString());
                    levelDetails.put("levelNameMal", levelNameMal.getText().toString());
                    selectedTable = "zones";
                } else if (user_level.equals("1")) {
                    levelDetails.put("levelName", levelName.getText().toString());
                    levelDetails.put("levelNameMal", levelNameMal.getText().toString());
                    selectedTable = "districts";
                }

                callFrom = "A";
                add_level_error.setVisibility(View.VISIBLE);
                add_level_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

                // insertLevels receives the whole user row along with the names; the table to use
                // is not passed, and selectedTable is used only for the upload below.
                insertedId = dbController.insertLevels(my_details, levelDetails);
                System.out.println("insertSrlNo: " + insertedId);

                // The adapter is told to redraw now, but the list itself is refilled only when the
                // upload succeeds or finds no network and calls fetchPrimaryListItemsFromMobile.
                mAdapter.notifyDataSetChanged();
            }
            processing = "";
            // If insertLevels returns "17", the upload reads back the row with id '0', srlNo '17'
            // and added_by equal to the user id field.
            sendLevelDetailsToServer(insertedId, userId, "0", selectedTable);
        }
    }

    /**
     * The statusForUpdate parameter carries the row's srlNo, as its log label shows. The local row
     * is changed with updateItem, then uploaded with callFrom "U". Offline nothing is written and
     * processing is cleared so the user can try again.
     */
    private void updateLevelDetails(String tableForUpdate, String idForUpdate, String statusForUpdate, String added_byForUpdate, String update_text) throws JSONException {

        System.out.println("updateLevelDetails tableForUpdate: " + tableForUpdate);
        System.out.println("idForUpdate: " + idForUpdate);
        System.out.println("srlNoForUpdate: " + statusForUpdate);
        System.out.println("added_byForUpdate: " + added_byForUpdate);
        System.out.println("fields: " + update_text);

        if (!new CommonFunctions(getContext()).isNetworkAvailable(connectivityManager)) {
            processing = "";
            Toast.makeText(getContext(),
                    "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.",
                    Toast.LENGTH_LONG).show();
        } else {
            callFrom = "U";
            edit_admin_error.setVisibility(View.VISIBLE);
            edit_admin_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

            // The local change is made before the upload, so a rejected upload must roll it back;
            // sendLevelDetailsToServer does this with the OldValue fields.
            dbController.updateItem(tableForUpdate, statusForUpdate, added_byForUpdate, idForUpdate, update_text);

            processing = "";
            sendLevelDetailsToServer(statusForUpdate, added_byForUpdate, idForUpdate, tableForUpdate);
        }
    }

    /**
     * Deletes the row chosen by the last long press. Offline nothing is written and processing is
     * cleared.
     */
    private void deleteLevelDetails(String tableForUpdate, String idForUpdate, String statusForUpdate, String added_byForUpdate) throws JSONException {

        System.out.println("deleteLevelDetails tableForUpdate: " + tableForUpdate);
        System.out.println("idForUpdate: " + idForUpdate);
        System.out.println("srlNoForUpdate: " + statusForUpdate);
        System.out.println("added_byForUpdate: " + added_byForUpdate);

        if (!new CommonFunctions(getContext()).isNetworkAvailable(connectivityManager)) {
            processing = "";
            Toast.makeText(getContext(),
                    "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.",
                    Toast.LENGTH_LONG).show();
        } else {
            callFrom = "D";
            edit_admin_error.setVisibility(View.VISIBLE);
            edit_admin_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
            String action;
            // A row with id "0" never reached the server, so it is removed locally with
            // REAL_DELETE by added_by and srlNo, the box closes and the list is redrawn without
            // any request. Any other row goes through deleteItem and the change is uploaded with
            // callFrom "D".
            if (idForUpdate.equals("0")) {
                action = "REAL_DELETE";
                System.out.println("REAL_DELETE: ");
                dbController.updateLevelDetails(tableForUpdate, action, "", "", "", "", "", "", added_byForUpdate, statusForUpdate);
                alertDialogEdit.cancel();
                processing = "";
                fetchPrimaryListItemsFromMobile();
            } else {
                dbController.deleteItem(tableForUpdate, statusForUpdate, added_byForUpdate, idForUpdate);
                processing = "";
                sendLevelDetailsToServer(statusForUpdate, added_byForUpdate, idForUpdate, tableForUpdate);
            }
        }
    }


    /**
     * Local device time in the pattern yyyy-MM-dd HH:mm:ss with a 24-hour clock and no time zone,
     * used for the new member's created_at and modified_at.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Redraws the user's list from the local database. Mode "L" makes the fetch*List methods go to
     * the server only when the local list comes back empty; level "4" refreshes all five wing
     * lists, which never call the server.
     */
    private void fetchPrimaryListItemsFromMobile() {
        if (user_level.equals("1")) {
            fetchDistrictsList(my_details, "L");
        } else if (user_level.equals("2")) {
            fetchZonesList(my_details, "L");
        } else if (user_level.equals("3")) {
            fetchUnitsList(my_details, "L");
        } else if (user_level.equals("4")) {
            fetchMembersListForwings();
        }
        loading_messege.setVisibility(View.GONE);
    }

    /**
     * First-load path for levels "1" to "3": re-reads user_level from the given row, then fetches
     * with mode "S", which always also asks the server for changes. Level "4" has no branch here
     * because onCreateView sends it to getTableDataFromServer directly.
     */
    private void fetchPrimaryListItems(JSONObject row) {

        try {
            user_level = row.getString("user_level");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (user_level.equals("1")) {
            fetchDistrictsList(row, "S");
        } else if (user_level.equals("2")) {
            fetchZonesList(row, "S");
        } else if (user_level.equals("3")) {
            fetchUnitsList(row, "S");
        }

    }

    /**
     * Reads the districts for row from the local table and shows them.
     */
    private void fetchDistrictsList(JSONObject row, String mode) {

        List<District> my_row = new ArrayList<>();
        String district_id = "";
        try {
            district_id = row.getString("district_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchDistrictsList");
        System.out.println("district_id : " + district_id);

        try {
            my_row = dbController.getDistrictsListAsObjFromTable("districts", row);

            System.out.println("districtList size : " + my_row.size());

            // With mode "S" or an empty local list the state endpoint is called; otherwise the
            // refresh spinner is stopped here. The server call only starts the request, so the
            // local rows are shown at once and the downloaded data replaces them later through
            // startApp.
            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("District list is empty ");
                getTableDataFromServerState("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the local read throws, my_row stays empty and the shown list is cleared.
        districtList.clear();
        districtList.addAll(my_row);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Same as fetchDistrictsList for the zones of row's district, except that the server call goes
     * through getTableDataFromServer with "".
     */
    private void fetchZonesList(JSONObject row, String mode) {

        List<Zone> my_row = new ArrayList<>();
        String district_id = "";
        String zone_id = "";
        try {
            district_id = row.getString("district_id");
            zone_id = row.getString("zone_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchZonesList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        try {
            my_row = dbController.getZonesListAsObjFromTable(district_id);

            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("Zone size is zero : ");

                getTableDataFromServer("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        zoneList.clear();
        zoneList.addAll(my_row);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Same again for the units of row's zone; the unit id is read from row only for logging.
     */
    private void fetchUnitsList(JSONObject row, String mode) {

        List<Unit> my_row = new ArrayList<>();
        String district_id = "";
        String zone_id = "";
        String unit_id = "";
        try {
            district_id = row.getString("district_id");
            zone_id = row.getString("zone_id");
            unit_id = row.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchUnitsList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);

        try {
            my_row = dbController.getUnitsListAsObjFromTable(zone_id);

            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("unit size is zero : ");

                getTableDataFromServer("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        unitList.clear();
        unitList.addAll(my_row);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Fills one wing's list from the local members table for row's unit and the given wing code,
     * and hides that wing's heading when the list is empty. It never calls the server.
     */
    private void fetchMembersList(JSONObject row, String mode, LinearLayout listHeading, List<Member> membersList, AdapterCommon my_mAdapter, String memberWing) {

        List<Member> my_row = new ArrayList<>();
        String district_id = "";
        String zone_id = "";
        String unit_id = "";
        try {
            district_id = row.getString("district_id");
            zone_id = row.getString("zone_id");
            unit_id = row.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("fetchMembersList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);

        try {
            my_row = dbController.getMembersListAsObjFromTable(unit_id, memberWing);

            // Zero rows hides the heading so an empty wing takes no space on the screen.
            if (my_row.size() <= 0) {
                listHeading.setVisibility(View.GONE);
            } else {
                listHeading.setVisibility(View.VISIBLE);
            }

            // Mode here only decides the refresh spinner: with "L" and at least one row it is
            // stopped, otherwise it is left as it was.
            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("Member list size is zero : ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        membersList.clear();
        membersList.addAll(my_row);
        my_mAdapter.notifyDataSetChanged();

    }

    /**
     * Refreshes the five wing lists in code order "1" to "5" and writes their sizes, formatted by
     * formatSrlNum, into the count views. When all five are empty the no-members hint is shown
     * instead.
     */
    private void fetchMembersListForwings() {

        // Wisdom uses mode "S" and the rest "L", so the refresh spinner is stopped only if one of
        // the other four wings has rows.
        fetchMembersList(my_details, "S", list_heading_1, membersList_wisdom, mAdapter_wisdom, "1");
        fetchMembersList(my_details, "L", list_heading_2, membersList_youth, mAdapter_youth, "2");
        fetchMembersList(my_details, "L", list_heading_3, membersList_students, mAdapter_students, "3");
        fetchMembersList(my_details, "L", list_heading_4, membersList_women, mAdapter_women, "4");
        women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));

        fetchMembersList(my_details, "L", list_heading_5, membersList_balavedi, mAdapter_balavedi, "5");

        System.out.println("membersList_wisdom size " + membersList_wisdom.size());
        System.out.println("membersList_youth size " + membersList_youth.size());
        System.out.println("membersList_students size " + membersList_students.size());
        System.out.println("membersList_women size " + membersList_women.size());

        wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
        youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
        students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));
        balavedi_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_balavedi.size())));

        if (user_level.equals("4")) {
            consol_wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
            consol_youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
            consol_students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));

            consol_women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));
            consol_balavedi_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_balavedi.size())));

            // The total is the sum of the five list sizes, so 3, 0, 2, 5 and 1 members show 11.
            consol_total_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size() + membersList_youth.size() +
                    membersList_students.size() + membersList_women.size() + membersList_balavedi.size())));
        }

        // The same sum decides whether the no-members hint appears.
        if ((membersList_wisdom.size() + membersList_youth.size() + membersList_students.size() + membersList_women.size() +
                membersList_balavedi.size()) == 0) {
            no_member_error.setText("\u0d08 \u0d2a\u0d47\u0d1c\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d0f\u0d31\u0d4d\u0d31\u0d35\u0d41\u0d02 \u0d24\u0d3e\u0d34\u0d46\u0d2f\u0d3e\u0d2f\u0d3f  \u0d35\u0d32\u0d24\u0d41 \u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d41 \u0d12\u0d30\u0d41 + (\u0d2a\u0d4d\u0d32\u0d38\u0d4d) \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d15\u0d3e\u0d23\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d. \u0d08 \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d32\u0d46 \u0d0e\u0d32\u0d4d\u0d32\u0d3e \u0d05\u0d02\u0d17\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02  \u0d15\u0d30\u0d1f\u0d4d \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d  \u0d06\u0d26\u0d4d\u0d2f\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            no_member_error.setVisibility(View.VISIBLE);
        } else {
            no_member_error.setVisibility(View.GONE);
        }

    }



    /**
     * Uploads one row after an add, update or delete, identified by id, srlNo and added_by. Online
     * it posts the row with the table name, added_by and app version as the tableInfo form field;
     * the reply decides whether the row is marked synced or rolled back.
     */
    public void sendLevelDetailsToServer(final String insertSrlNo, final String added_by, final String idForUpdate, final String tableName)throws JSONException {
        System.out.println("sendLevelDetailsToServer");
        System.out.println("added_by: "+added_by);
        System.out.println("insertSrlNo: "+insertSrlNo);
        System.out.println("idForUpdate: "+idForUpdate);

        /////////// Checking whether the mobile network is available
        boolean isNetworkAvailable = new CommonFunctions(getContext()).isNetworkAvailable(connectivityManager);

        // Offline, an add only closes the add dialog and keeps the inserted row locally; a delete
        // first writes the old values back with RE_UPDATE, and an update or delete then closes the
        // edit box. The list is redrawn from the local tables in each case.
        if(!isNetworkAvailable){

            processing = "";

            if(callFrom.equals("A")) {
                alertDialog.cancel();
            }else{
                // Only a delete is rolled back here; an offline update keeps its local change.
                if (callFrom.equals("D")) {

                    dbController.updateLevelDetails(tableName,"RE_UPDATE",adminNameOldValue,adminMobileOldValue,wingOldValue,
                            modifiedatOldValue,selfMobileOldValue,countryCodeOldValue,added_by,insertSrlNo);
                }
                alertDialogEdit.cancel();
            }

            Toast.makeText(getContext(),"\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();
            fetchPrimaryListItemsFromMobile();

        }else {

            myCommand = new MyCommand(getContext());
            // The row to send is read back from the local table by id, srlNo and added_by, each
            // quoted with sqlEscapeString; for a new row id is "0", so srlNo and added_by pick the
            // row.
            final String c = dbController.getTableDataSingleField("parameters","value"," name='URL' ") + "sendNewlyAddedRow.php";
            //////////// Preparing phone row array
            JSONObject tableInfoObject = dbController.getTableDataSingleRow(tableName, " id = " + DatabaseUtils.sqlEscapeString(String.valueOf(idForUpdate))
                    + " and srlNo=" + DatabaseUtils.sqlEscapeString(String.valueOf(insertSrlNo))
                    + " and added_by=" + DatabaseUtils.sqlEscapeString(String.valueOf(added_by)));
            tableRowData = new JSONArray();
            tableRowData.put(tableInfoObject);

            JSONObject object = new JSONObject();
            object.put("added_by", added_by);
            object.put("table", tableName);
            object.put("app_version", app_version);
            object.put("lastRowInserted",tableRowData);

            // tableInfo is a field because getParams reads it when the request is built.
            tableInfo = new JSONArray();
            tableInfo.put(object);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, c, new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println("sendLevelDetailsToServer response: " + response);
                    JSONArray oneObject;
                    try {
                        oneObject = new JSONArray(response);
                        int total = oneObject.length();
                        System.out.println("total:" + total);
                        System.out.println("oneObject:" + oneObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    try {

                        // The reply is a JSON array whose first object carries success, srlNo, id,
                        // added_by and errorCode; a reply that is not a JSON array is printed and
                        // ignored.
                        JSONObject jsonObject = oneObject.getJSONObject(0);

                        final String success = jsonObject.getString("success");
                        final String srlNo = jsonObject.getString("srlNo");
                        final String new_id = jsonObject.getString("id");
                        final String added_by = jsonObject.getString("added_by");
                        errorCode = jsonObject.getString("errorCode");

                        System.out.println("success: "+new_id);

                        // processing is cleared before the outcome is examined, so a new action
                        // can start whatever the server answered.
                        processing = "";


                        // On success an add marks the row synced with the server's id through
                        // updateSyncStatusInSingleRowInsert and clears the add fields; an update
                        // or delete uses updateSyncStatusInSingleRowInsertAfterUpdate and clears
                        // the edit fields. Either way its dialog closes and the list is redrawn.
                        if (success.equals("1")) {

                            if(callFrom.equals("A")){

                                System.out.println("Success Updating After addition");

                                // The added_by, id and srlNo used here come from the reply, not
                                // from the arguments, so the server's id replaces the "0" of a new
                                // row.
                                dbController.updateSyncStatusInSingleRowInsert(tableName, added_by, new_id, srlNo);

                                if(user_level.equals("4")){
                                    memberName.setText("");
                                    memberMobile.setText("");
                                }else{
                                    levelName.setText("");
                                    levelNameMal.setText("");
                                }
                                alertDialog.cancel();

                            }else{

                                System.out.println("Success Updating after updating");

                                dbController.updateSyncStatusInSingleRowInsertAfterUpdate(tableName, added_by, new_id, srlNo);


                                if(user_level.equals("4")){
                                    edit_itemName.setText("");
                                    edit_itemMobile.setText("");
                                }else{
                                    edit_itemName.setText("");
                                    edit_itemName_mal.setText("");
                                }
                                alertDialogEdit.cancel();
                            }

                            Toast.makeText(getActivity(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41.", Toast.LENGTH_LONG).show();

                            fetchPrimaryListItemsFromMobile();

                        } else {
                            System.out.println("Not Loaded");
                            System.out.println("adminMobileOldValue: "+adminMobileOldValue);
                            System.out.println("modifiedatOldValue: "+modifiedatOldValue);
                            System.out.println("adminNameOldValue: "+adminNameOldValue);

                            // With an errorCode, new_id "0" means a new row was refused, so its
                            // local copy is removed with REAL_DELETE and the message goes to the
                            // add dialog; any other id means an edit was refused, so the old
                            // values are written back with RE_UPDATE and the message goes to the
                            // edit box. In both cases the dialog stays open.
                            if(!errorCode.equals("")) {

                                if(new_id.equals("0")){

                                    /////// New Admin Addition Error ///////

                                    System.out.println("New Admin addition");
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText(dbController.getErrorMessageForErrorCodes(errorCode));


                                    ///// updating that particular row in the table, setting the sync_status as "REAL_DELETE"
                                    dbController.updateLevelDetails(tableName, "REAL_DELETE","","","","","","",
                                            added_by, srlNo);

                                }else{
                                    /////// Existing Admin modification Error ///////

                                    System.out.println("Existing admin modification");
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(dbController.getErrorMessageForErrorCodes(errorCode));


                                    ///// updating that particular row in the table, setting the sync_status as "RE_UPDATE"
                                    ////    with old values ////
                                    dbController.updateLevelDetails(tableName, "RE_UPDATE",adminNameOldValue,adminMobileOldValue,
                                           wingOldValue,modifiedatOldValue,selfMobileOldValue,countryCodeOldValue, added_by, srlNo);
                                }

                            }else{
                                // Without an errorCode only a fixed text is set on the add
                                // dialog's error view, whichever dialog started the upload.
                                add_level_error.setVisibility(View.VISIBLE);
                                add_level_error.setText("User Not added");
                            }

                            Toast.makeText(getActivity(), "Not Uploaded", Toast.LENGTH_LONG).show();
                        }
                        System.out.println("after Data insertTableDataFromServer *************** ");


                    } catch (JSONException e) {
                    }
                }

            }, new com.android.volley.Response.ErrorListener() {
                // A network or server error only logs and shows a toast tagged (12); the local
                // change stays as written and the dialog stays open.
                @Override
                public void onErrorResponse(VolleyError error) {

                    System.out.println("in login line 538..in if..error:" + error);

                    NetworkResponse networkResponse = error.networkResponse;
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
                            // returned data is not a JSONObject
                            e2.printStackTrace();
                        }
                    }
                    Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(12)", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> param = new HashMap<String, String>();
                    System.out.println("sendLevelDetailsToServer tableInfo:" + tableInfo.toString());

                    param.put("tableInfo", tableInfo.toString());

                    return param;
                }
            };
            // 500 s initial timeout with one retry; with multiplier 1.0 the retry's timeout
            // doubles to 1,000 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 1000, 1,
                    1.0f));
            myCommand.add(stringRequest);
            myCommand.execute();
        }
    }

    /**
     * Downloads changes for nine tables in one request. On success the whole reply object is
     * handed to a Loading task that saves it while the download bar shows progress, and the task's
     * finish callback redraws the lists through startApp. The user id comes from my_details under
     * the key id, so a missing key throws to the caller before any request.
     */
    private void getTableDataFromServer(String lastModTime) throws JSONException{

        ///////// userId.
        String userId = my_details.getString("id");

        String lastModTimeDis;
        String lastModTimeZone;
        String lastModTimeUnit;
        String lastModTimeMem;
        String lastModTimeUsers;
        String lastModTimeLit;
        String lastModTimeUnitSur;
        String lastModTimeUnitExec;
        String lastModTimeNerpatham;

        // An empty lastModTime sends each table's newest local modification time, with members
        // read through getLastTableUpdatedTimeMembersTable and remarks; any other value sends one
        // fixed start time for every table, which requests all rows.
        if (lastModTime.equals("")) {

            lastModTimeDis = dbController.getLastTableUpdatedTime("districts");
            lastModTimeZone = dbController.getLastTableUpdatedTime("zones");
            lastModTimeUnit = dbController.getLastTableUpdatedTime("units");
            lastModTimeMem = dbController.getLastTableUpdatedTimeMembersTable("members",remarks);
            lastModTimeUsers = dbController.getLastTableUpdatedTime("users");
            lastModTimeLit = dbController.getLastTableUpdatedTime("literals");
            lastModTimeUnitSur = dbController.getLastTableUpdatedTime("unit_survey");
            lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
            lastModTimeNerpatham = dbController.getLastTableUpdatedTime("nerpatham_subscribers");

        } else {

            // Any other value requests a full download from the start date
            lastModTimeDis = "2019-07-01 00:00:00";
            lastModTimeZone = "2019-07-01 00:00:00";
            lastModTimeUnit = "2019-07-01 00:00:00";
            lastModTimeMem = "2019-07-01 00:00:00";
            lastModTimeUsers = "2019-07-01 00:00:00";
            lastModTimeLit = "2019-07-01 00:00:00";
            lastModTimeUnitSur = "2019-07-01 00:00:00";
            lastModTimeUnitExec = "2019-07-01 00:00:00";
            lastModTimeNerpatham = "2019-07-01 00:00:00";

        }
        // The list heading is hidden while the download runs; startApp shows it again.
        list_heading_text.setVisibility(View.GONE);

        System.out.println("userId: " + userId);
        System.out.println("lastModTime: " + lastModTimeDis);

        myCommand = new MyCommand(getContext());

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // The dialog can't be closed by the user. It is dismissed on every reply and in the error
        // listener.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // Endpoint is the stored base URL plus the script name, so the URL parameter must end with
        // a slash.
        final String c = dbController.getTableDataSingleField("parameters","value"," name='URL' ") + "getAllTableDataNew_9.php";
        System.out.println("c:" + c);

        JSONObject object = new JSONObject();
        object.put("userId", userId);
        object.put("mobile", mobile);
        object.put("limit","");
        object.put("app_version",app_version);
        object.put("lastModTimeDis", lastModTimeDis);
        object.put("lastModTimeZone", lastModTimeZone);
        object.put("lastModTimeUnit", lastModTimeUnit);
        object.put("lastModTimeMem", lastModTimeMem);
        object.put("lastModTimeUsers", lastModTimeUsers);
        object.put("lastModTimeLit", lastModTimeLit);
        object.put("lastModTimeUnitSur", lastModTimeUnitSur);
        object.put("lastModTimeUnitExec", lastModTimeUnitExec);
        object.put("lastModTimeNerpatham", lastModTimeNerpatham);

        System.out.println("lastModTimeDis: " + lastModTimeDis);
        System.out.println("lastModTimeLit: " + lastModTimeLit);
        // The body is a one-element JSON array sent as the tableDet form field, read by getParams
        // when the request is built.
        wordList = new JSONArray();
        wordList.put(object);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, c, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: " + response);
                JSONObject oneObject;
                try {
                    oneObject = new JSONObject(response);
                    int total = oneObject.length();
                    System.out.println("total:" + total);
                    System.out.println("oneObject:" + oneObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }


                try {

                    // The reply is a JSON object whose success key holds an array; its first
                    // element's success value "1" means the per-table arrays follow under their
                    // table names.
                    JSONArray jsonArray = oneObject.getJSONArray("success");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);


                    String success = jsonObject.getString("success");

                    System.out.println("success: "+success);
                    DBController dbController = new DBController(getContext());

                    if (success.equals("1")) {
                        System.out.println("Success Loading");

                        progressDialog.dismiss();

                        mSwipeRefreshLayout.setRefreshing(false);

                        download_progress_bar.setVisibility(View.VISIBLE);
                        download_progress_text.setVisibility(View.VISIBLE);
                        download_progress_text.setText("\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41. \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
                        Toast.makeText(getActivity(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d21\u0d4c\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41. \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d35\u0d30\u0d46 \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();

                        // A missing table key throws before the task starts, so nothing is saved
                        // and only the dialog is closed. startApp later reads jsonArrayDistrict,
                        // jsonArrayZones, jsonArrayUnits or jsonArrayMembers, by level, to decide
                        // whether rows arrived.
                        jsonArrayDistrict = oneObject.getJSONArray("districts");
                        jsonArrayZones = oneObject.getJSONArray("zones");
                        jsonArrayUnits = oneObject.getJSONArray("units");
                        jsonArrayMembers = oneObject.getJSONArray("members");
                        jsonArrayUsers = oneObject.getJSONArray("users");
                        jsonArrayLiterals = oneObject.getJSONArray("literals");
                        jsonArrayUnitSur = oneObject.getJSONArray("unit_survey");

                        Config.data_saving = "Y";
                        // The Loading task receives the whole reply object and reports back
                        // through loadingTaskFinishedListener, which is this fragment.
                        Loading loading = new Loading(download_progress_bar,loadingTaskFinishedListener,getContext(),oneObject);
                        loading.execute("");

                        System.out.println("After Loading download_progress_bar");

                    } else {
                        System.out.println("Not Loaded");
                        progressDialog.dismiss();
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");


                } catch (JSONException e) {
                    progressDialog.dismiss();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);

                NetworkResponse networkResponse = error.networkResponse;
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
                        // returned data is not a JSONObject
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(10)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> param = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:" + wordList.toString());

                param.put("tableDet", wordList.toString());

                return param;
            }
        };
        // Same 500 s timeout, one retry and doubling backoff as the row upload.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 1000, 1,
                1.0f));
        myCommand.add(stringRequest);
        myCommand.execute();
    }


    /**
     * Level "1" counterpart of getTableDataFromServer, posting to the state script. On success it
     * also stores totalRecordsMember and totalRecordsValidMember as parameters and hands the reply
     * to a LoadingState task, whose finish callback leads to startApp; any other success value
     * shows a toast and stops the refresh spinner.
     */
    private void getTableDataFromServerState(String limit) throws JSONException {

        String userId = my_details.getString("id");


        // Times come from getLastTableUpdatedTimeFirstSync for each table; members and executive
        // members are sent with empty times.
        final String lastModTime = dbController.getLastTableUpdatedTimeFirstSync("districts");
        final String lastModTimeZone = dbController.getLastTableUpdatedTimeFirstSync("zones");
        final String lastModTimeUnit = dbController.getLastTableUpdatedTimeFirstSync("units");
        String lastModTimeMem ="";
        final String lastModTimeUsers = dbController.getLastTableUpdatedTimeFirstSync("users");
        final String lastModTimeLit = dbController.getLastTableUpdatedTimeFirstSync("literals");
        final String lastModTimeUnitSur = dbController.getLastTableUpdatedTimeFirstSync("unit_survey");
        String lastModTimeUnitExec ="";
        final String lastModTimeNerpatham = dbController.getLastTableUpdatedTimeFirstSync("nerpatham_subscribers");



        System.out.println("limit: "+limit);
        System.out.println("userId: "+userId);
        System.out.println("lastModTime: "+lastModTime);
        myCommand = new MyCommand(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String url = "";

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "getAllTableDataNew_state.php";

        JSONObject wordStringAll = new JSONObject();

        wordStringAll.put("userId", userId);
        wordStringAll.put("mobile", mobile);
        wordStringAll.put("limit", limit);
        wordStringAll.put("app_version", app_version);
        wordStringAll.put("lastModTimeDis", lastModTime);
        wordStringAll.put("lastModTimeZone", lastModTimeZone);
        wordStringAll.put("lastModTimeUnit", lastModTimeUnit);
        wordStringAll.put("lastModTimeMem", lastModTimeMem);
        wordStringAll.put("lastModTimeUsers", lastModTimeUsers);
        wordStringAll.put("lastModTimeUsers", lastModTimeUsers);
        wordStringAll.put("lastModTimeLit", lastModTimeLit);
        wordStringAll.put("lastModTimeUnitSur", lastModTimeUnitSur);
        wordStringAll.put("lastModTimeUnitExec", lastModTimeUnitExec);
        wordStringAll.put("lastModTimeNerpatham", lastModTimeNerpatham);


        System.out.println("lastModTimeDis: "+lastModTime);
        System.out.println("lastModTimeLit: "+lastModTimeLit);
        wordList= new JSONArray();
        wordList.put(wordStringAll);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServerState response: "+response);
                JSONObject oneObject = null;
                try {
                    oneObject       = new JSONObject(response);
                    int total=1;
                    System.out.println("total:"+total);
                    System.out.println("oneObject:" + oneObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // The first success object must also carry totalRecordsMember and
                    // totalRecordsValidMember; both are read before success is tested.
                    JSONArray resultArray = oneObject.getJSONArray("success");
                    JSONObject SingleObject = resultArray.getJSONObject(0);
                    String success=SingleObject.getString("success");
                    String totalRecordsMember=SingleObject.getString("totalRecordsMember");
                    String totalRecordsValidMember=SingleObject.getString("totalRecordsValidMember");

                    System.out.println("success: "+success);
                    System.out.println("totalRecordsMember: "+totalRecordsMember);
                    DBController controller = new DBController(getContext());

                    // The two totals are saved as parameters only when success is "1", before the
                    // data itself is saved.
                    if (success.equals("1")) {
                        System.out.println("Success Loading");
                        controller.updateParameterValue("totalRecordsMember", totalRecordsMember);
                        controller.updateParameterValue("totalRecordsValidMember", totalRecordsValidMember);
                        progressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);
                        download_progress_bar.setVisibility(View.VISIBLE);
                        download_progress_text.setVisibility(View.VISIBLE);
                        download_progress_text.setText("വിവരങ്ങൾ സേവ് ചെയ്യുന്നു. ദയവായി കാത്തു നിൽക്കുക.");

                        Toast.makeText(getActivity(), "വിവരങ്ങൾ ഡൌൺലോഡ് ചെയ്തു കഴിഞ്ഞു. സേവ് ചെയ്യുന്നത് വരെ ദയവായി കാത്തു നിൽക്കുക.", Toast.LENGTH_LONG).show();



                        jsonArrayDistrict   = oneObject.getJSONArray("districts");
                        jsonArrayZones      = oneObject.getJSONArray("zones");
                        jsonArrayUnits      = oneObject.getJSONArray("units");
                        jsonArrayMembers    = oneObject.getJSONArray("members");
                        jsonArrayUsers      = oneObject.getJSONArray("users");
                        jsonArrayLiterals   = oneObject.getJSONArray("literals");
                        jsonArrayUnitSur    = oneObject.getJSONArray("unit_survey");

                        Config.data_saving = "Y";
                        // LoadingState reports back through loadingTaskFinishedListenerState,
                        // which is this fragment, so the same onTaskFinished runs after a state
                        // download.
                        LoadingState bt = new LoadingState(download_progress_bar, loadingTaskFinishedListenerState,getContext(), oneObject);
                        bt.execute("");
                        System.out.println("After Loading download_progress_bar");


                    }  else {
                        System.out.println("Not Loaded");
                        Toast.makeText(getContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");



                } catch (JSONException e) {
                }
                // Dismissed after every reply that reaches the second try block, including one
                // that fails inside it.
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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



                Toast.makeText(getActivity(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();

                mSwipeRefreshLayout.setRefreshing(false);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                System.out.println("getTableDataFromServerState tableDet:" + wordList.toString());
                params.put("tableDet", wordList.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1f));
        myCommand.add(stringRequest);
        myCommand.execute();

    }

    /**
     * Callback from the Loading or LoadingState task that this fragment was passed to as listener;
     * it continues with completeSplash.
     */
    @Override
    public void onTaskFinished() {
        System.out.println("onTaskFinished ");
        completeSplash();
    }

    /**
     * Runs startApp once the downloaded data has been saved, then logs the picture download flag.
     */
    private void completeSplash() {
        System.out.println("completeSplash ");
        startApp();
        System.out.println("IMAGE_PROFILE_PIC_DOWNLOAD "+ Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        if(Config.IMAGE_PROFILE_PIC_DOWNLOAD.equals("N")){
        }

    }

    /**
     * Redraws the list from the local tables if the download brought rows for the user's level;
     * level "4" redraws in both cases. It then hides the download bar, shows the list heading
     * again and shows the add button for levels "2" to "4".
     */
    private void startApp() {
        System.out.println("startApp ");
        if (user_level.equals("1")) {
            if(jsonArrayDistrict.length()>0) {
                fetchDistrictsList(my_details, "L");
            }
        } else if(user_level.equals("2")) {
            if(jsonArrayZones.length()>0) {
                fetchZonesList(my_details, "L");
            }
        } else  if (user_level.equals("3")) {
            if(jsonArrayUnits.length()>0) {
                fetchUnitsList(my_details, "L");
            }
        } else if(user_level.equals("4")){
            if(jsonArrayMembers.length()>0) {
                fetchMembersListForwings();
            } else {
                fetchPrimaryListItemsFromMobile();
            }
        }

        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setText("");
        download_progress_text.setVisibility(View.GONE);
        list_heading_text.setVisibility(View.VISIBLE);
        // This is the only place the add button is shown, so it appears only after a download has
        // been saved.
        if(user_level.equals("2") || user_level.equals("3") || user_level.equals("4")){
            add_btn_primary.show();
        }

        // FIRST_EXEC "Y" is stored after each finished download, followed by stopping the dialog
        // and refresh spinner.
        dbController.updateFIRST_EXEC("Y");

        System.out.println("before sendUnSyncedTableData ");

        if(funCallFrom.equals("R")){
            progressDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);

        }else{
            progressDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);

        }

    }



    /**
     * Collects the rows of one table whose syncStatus is 'N' and wraps them as added_by (the user
     * id field), table and data, e.g. {"added_by":"12","table":"members","data":[...]}.
     */
    public JSONObject getUnSyncedRecords(String tableName) {
        try {

           tableData = dbController.getUnSyncedTableDataForTable(tableName, " and syncStatus='N' ");
            System.out.println("tableDataSingleTable: "+tableData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject membersTable = new JSONObject();
        try {
            membersTable.put("added_by", userId);
            membersTable.put("table", tableName);
            membersTable.put("data", tableData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("tableData Object: "+membersTable.toString());
        return membersTable;
    }

    /**
     * Uploads the unsynced rows of members, users, unit_survey, zones and units in one request, as
     * the tableData form field along with userId. The reply holds one object per stored row.
     */
    public void sendUnSyncedTableData() throws JSONException {
        System.out.println("sendUnSyncedTableData");
        System.out.println("userId: "+userId);

        myCommand = new MyCommand(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("വിവരങ്ങൾ അയക്കുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "updateUnSyncedTableData.php";

        // The first object in the array carries the app version, with added_by, table and data
        // left empty; the per-table objects follow it in the order members, users, unit_survey,
        // zones, units.
        JSONObject tableNameObject = new JSONObject();
        try {
            tableNameObject.put("app_version", app_version);
            tableNameObject.put("added_by", "");
            tableNameObject.put("table", "");
            tableNameObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tableDataUnSync.put(tableNameObject);


        JSONObject jsonObject;

        // Each call to getUnSyncedRecords reads the local table afresh, so rows changed after this
        // point are not part of the request.
        jsonObject = getUnSyncedRecords("members");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("users");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("unit_survey");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("zones");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("units");
        tableDataUnSync.put(jsonObject);

        System.out.println("tableDataUnSync Data: " + tableDataUnSync.toString());
        System.out.println("tableDataUnSync length: " + tableDataUnSync.length());


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendUnSyncedTableData response: " + response);
                // the server answers with one entry per row it has stored
                JSONArray allDetailsArray = null;
                try {
                    allDetailsArray = new JSONArray(response);

                    int tableDataUnSyncLength = allDetailsArray.length();

                    // Rows are handled one by one, so a failing row does not stop later rows from
                    // being marked synced.
                    for (int i = 0; i < allDetailsArray.length(); i++) {
                        try {
                            JSONObject SingleObject = allDetailsArray.getJSONObject(i);
                            String updatedTableName = SingleObject.getString("table");
                            String addedBy = SingleObject.getString("added_by");
                            String srlNo = SingleObject.getString("srlNo");
                            String id = SingleObject.getString("id");
                            errorCode = SingleObject.getString("errorCode");

                            System.out.println("updating details table: " + updatedTableName + ", srlNo: " + srlNo + ", added_by: " + addedBy + ", id: " + id);

                            // An empty errorCode means the row was stored; a non-empty one shows a
                            // toast with that code and leaves the row unsynced for a later upload.
                            if(errorCode.equals("")) {
                                // mark the uploaded row as synced in the local table
                                dbController.updateSyncStatusInSingleRowInsert(updatedTableName, addedBy, id, srlNo);
                            }else{
                                Toast.makeText(getActivity(), "ചില വിവരങ്ങൾ അപ്‌ലോഡ്  ചെയ്തിട്ടില്ല. code:" + errorCode, Toast.LENGTH_LONG).show();

                            }
                            // Percentage of rows handled so far: for 4 rows the second gives (1 +
                            // 1) × 100 / 4 = 50.
                            int increment = (i + 1) * 100 / tableDataUnSyncLength;

                        } catch (JSONException e) {
                            // A row object missing one of its keys is skipped and the loop moves
                            // on.
                            continue;
                        }
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();

                    Toast.makeText(getActivity(), "വിവരങ്ങൾ അപ്‌ലോഡ് ചെയ്തു കഴിഞ്ഞു.", Toast.LENGTH_LONG).show();

                } catch (JSONException e) {

                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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



                Toast.makeText(getActivity(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(14)", Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("tableData", tableDataUnSync.toString());
                params.put("userId", userId);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1f));
        myCommand.add(stringRequest);

        myCommand.execute();
    }




    public JSONObject getMy_details() {
        return my_details;
    }

    /**
     * Must be called before onCreateView; the level and ids are read from this object only there.
     */
    public void setMy_details(JSONObject  my_details) {
        this.my_details = my_details;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    /**
     * Supplies the manager passed to CommonFunctions.isNetworkAvailable by each save, update,
     * delete and row upload, so it must be set before any of them runs.
     */
    public void setConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }



    /**
     * Downloads profile pictures by file name on a background thread: each name is appended to the
     * stored base URL plus uploads/images/profilepic/ and written into the profile picture folder
     * under the same name. Files are fetched one after another, and the first exception ends the
     * remaining downloads and is only logged.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

                System.out.println("doInBackground 3198:" + f_url.length);

                // The base URL is read once for all names, from the outer fragment's DBController,
                // on the background thread.
                for (int i = 0; i < f_url.length; i++) {

                    URL url_ = new URL(url + "uploads/images/profilepic/" +f_url[i]);

                    System.out.println("doInBackground f_url:" + f_url[i]);

                    // This connection supplies the content length; openStream below opens a second
                    // connection for the data itself.
                    URLConnection conection = url_.openConnection();

                    conection.connect();
                    // this will be useful so that you can show a tipical 0-100%
                    // progress bar
                    int lenghtOfFile = conection.getContentLength();

                    File root= new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);

                    File imgFile = new File( root + File.separator + f_url[i]);
                    // The input is buffered with 8 KB and copied in 1 KB chunks; the finally block
                    // closes both streams even if a write fails.
                    InputStream is = new BufferedInputStream(url_.openStream(), 8192);
                    OutputStream output = null;
                    try {
                        System.out.println("Data::" + f_url[i]);

                        byte data[] = new byte[1024];

                        long total = 0;
                        output = new FileOutputStream(imgFile);

                        while ((count = is.read(data)) != -1) {
                            // The published percent is bytes so far × 100 / content length, so 512
                            // of 2048 bytes gives 25.
                            total += count;
                            // publishing the progress....
                            publishProgress((int) (total * 100 / lenghtOfFile));
                            output.write(data, 0, count);
                        }

                        // flushing output
                        output.flush();
                    } finally {
                        // closing streams
                        if (output != null)
                            output.close();
                        is.close();
                    }

                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String file_url) {
        }

    }

    /**
     * Touch listener that colours a view while it is dragged: green growing from the start edge
     * for a left-to-right drag, red from the end edge for a right-to-left drag, then fades the
     * view on release. A drag counts only if it starts within THRESHOLD_VALUE (400 px) of the edge
     * it moves away from.
     */
    private class MyCustomTouchListener implements View.OnTouchListener {

        /**
         * UNKOWN until the first move fixes a side; reset to UNKOWN on release.
         */
        private int direction = UNKOWN; // Horizontal direction

        private static final int UNKOWN = 0;

        private static final int LEFT_TO_RIGHT = 1;

        private static final int RIGHT_TO_LEFT = 2;

        private ClipDrawable clipDrawable;

        private int startX, endX;


        //This threshold can be adjusted to determine at what distance the followed background begins to execute the animation
        private static final int THRESHOLD_VALUE = 400;

        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            int action = motionEvent.getAction();

            System.out.println("onTouch action:" + action);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Down only records the start; returning true asks for the move and up events
                    // that follow.
                    startX = (int) motionEvent.getX();

                    // For a view at x 0 this is its width; the clip level below is computed
                    // against it.
                    endX = (int) (view.getWidth() - view.getX());

                    return true;

                case MotionEvent.ACTION_UP:
                    //Sets the clear background animation
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

                    // The fade runs over 300 ms from opaque to transparent. Without fillAfter the
                    // view is drawn normally again when the animation ends, and the end callback
                    // sets the clip level to 0 so the colour is gone for the next drag.
                    alphaAnimation.setDuration(300);

                    //Resets the clip level once the fade has finished
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (clipDrawable != null) {
                                //Set the level of the cutting to zero
                                clipDrawable.setLevel(0);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    //View Start the background fading animation.
                    view.startAnimation(alphaAnimation);

                    // Clearing direction on release lets the next drag choose its side again.
                    direction = UNKOWN;

                    return true;
                case MotionEvent.ACTION_MOVE:
                    System.out.println("MotionEvent.ACTION_MOVE direction:" + direction);
                    System.out.println("MotionEvent.ACTION_MOVE startX:" + startX);
                    System.out.println("MotionEvent.ACTION_MOVE endX:" + endX);
                    System.out.println("MotionEvent.ACTION_MOVE motionEvent.getX():" + motionEvent.getX());
                    System.out.println("MotionEvent.ACTION_MOVE view.getX():" + view.getX());

                    // On the first move the side is fixed: moving right from a start within 400 px
                    // of the view's x picks LEFT_TO_RIGHT, any other move from a start within 400
                    // px of endX picks RIGHT_TO_LEFT. Otherwise false is returned and the touch is
                    // not consumed.
                    if (direction == UNKOWN) {
                        if (motionEvent.getX() > startX) {
                            if (startX < view.getX() + THRESHOLD_VALUE) {
                                direction = LEFT_TO_RIGHT;

                                clipDrawable = new ClipDrawable(getResources().getDrawable(R.color.green1), Gravity.START,
                                        ClipDrawable.HORIZONTAL);
                                // setBackground exists only from API 16; below that the drawable
                                // is still created and its level updated, but it is not shown.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackground(clipDrawable);
                                }

                            } else {
                                return false;
                            }
                        } else {
                            if (startX > endX - THRESHOLD_VALUE) {
                                direction = RIGHT_TO_LEFT;

                                clipDrawable = new ClipDrawable(getResources().getDrawable(R.color.red), Gravity.END,
                                        ClipDrawable.HORIZONTAL);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackground(clipDrawable);
                                }

                            } else {
                                return false;
                            }
                        }
                    } else if (clipDrawable != null) {
                        // ClipDrawable levels run from 0 to 10000. Left-to-right shows x × 10000 /
                        // endX of the colour, so x 270 on a 1080 px view gives 2500, a quarter;
                        // right-to-left shows the rest, 7500 at the same x.
                        if (direction == LEFT_TO_RIGHT) {
                            //The dynamic setting of the background size
                            clipDrawable.setLevel((int) motionEvent.getX()
                                    * 10000 / endX);
                        } else {
                            //The dynamic setting of the background size
                            clipDrawable.setLevel(10000 - (int) motionEvent.getX()
                                    * 10000 / endX);
                        }
                    } else {
                        return false;
                    }

                    return true;
                // Any other action, including a cancel, returns false and leaves direction and the
                // clip level unchanged.
                default:
                    return false;
            }
        }
    }
}
