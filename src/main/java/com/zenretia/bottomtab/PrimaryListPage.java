package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.hbb20.CountryCodePicker;
import com.zenretia.AdapterCommon;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.Member;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.Unit;
import com.zenretia.Zone;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home list screen whose content depends on user_level. Levels "1", "2" and "3" list districts,
 * zones and units; level "4" lists members and shows the unit forms and survey cards. It also
 * handles pull-to-refresh and the two loading-finished callbacks.
 */
public class PrimaryListPage extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,Loading.LoadingTaskFinishedListener,LoadingState.LoadingTaskFinishedListenerState {

    private RecyclerView recyclerView;
    private AdapterCommon mAdapter;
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


    private List<Member> membersList_wisdom;
    private List<Member> membersList_women;
    private List<Member> membersList_youth;
    private List<Member> membersList_students;
    private List<Member> membersList_balavedi;


    private List<Member> membersList;

    private Spinner memberWing;

    private Spinner edit_memberWing;
    private ActionBar toolbar;
    public String SERVER_CALL = "N";
    String userId ="";
    String legal_flag = "N";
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

    CountryCodePicker memberCountryCode;

    TextView exec_women_count,exec_youth_count,exec_students_count,exec_balavedi_count,exec_wisdom_count,exec_total_count,start_survey_text,unit_survey_progress_text;
    CardView unitSurvey,consolidate_form_unit,exec_form_unit;

    LinearLayout start_survey_linear,pdf_consol_form_linear,fill_consol_form_linear,unit_exec_linear,meeting_linear;

    TextView heading_add_level;
    EditText levelName,levelNameMal;
    AlertDialog alertDialog, alertDialogEdit;
    FloatingActionButton add_btn_primary;
    TextView list_heading_text;
    DBController dbController;
    LinearLayout election_exec,election_attendance,state_election_exec,state_election_attendance,nerpatham_linear,view_survey_linear;
    CardView nerpatham_card_unit,meeting_card_unit,meetings_card,profcon_card,reports_card,wisdom_waves_card,state_councilors_card,special_meeting_card,panchayath_alloted_card,wisdom_relief_card,pre_election_report_card,election_card,state_election_card,qhls_report_card;
    TextView election_card_heading;
    ArrayAdapter<String> dataAdapter1,dataAdapterWing;
    MyCommand myCommand;
    CommonFunctions commonFunctions;
    ConnectivityManager connectivityManager;
    Loading.LoadingTaskFinishedListener loadingTaskFinishedListener;
    LoadingState.LoadingTaskFinishedListenerState loadingTaskFinishedListenerState;
    LinearLayout wisdom_waves_linear,state_councilors_linear,qhls_report_linear;
    ImageView wisdom_waves_image,load_pre_election_report,image_reports_list;
    TextView panchayath_alloted_subheading,panchayath_alloted_heading;
    TextView special_meeting_subheading,special_meeting_heading,wisdom_relief_subheading,wisdom_relief_heading;
    TextView profcon_subheading,profcon_heading,wisdom_waves_subheading,wisdom_waves_heading,state_councilors_heading,pre_election_report_heading;
    private EditText edit_itemName,edit_itemName_mal;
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
    JSONArray wordList;
    JSONArray wordListData;
    JSONArray tableData;
    JSONArray tableInfo;
    JSONArray tableRowData;
    JSONArray userData;
    /**
     * The ids and user_level default to "0" and are compared as strings. A level of "0" matches
     * none of the branches in loadRecyclerViewWindows, so no list is set up.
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
    JSONObject my_details = new JSONObject();
    String app_version = "1.3.2";
    String specialMeetingId = "1";
    /**
     * The three wing arrays are parallel label lists. wingsDisExec holds the first three entries
     * of wings, and wingsDisCouncil is wingsDisExec with one extra entry in front.
     */
    final String wings[] = { "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം", "വനിതാ വിഭാഗം", "ബാലവേദി" };
    final String wingsDisCouncil[] = { "മുഴുവൻ", "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം"};
    final String wingsDisExec[] = { "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം"};
    String[] types = {"QHLS നു രജിസ്റ്റർ ചെയ്യുക","നമ്പർ മാറ്റാതെ വെരിഫൈ ചെയ്യുക","ഇപ്പോൾ വെരിഫൈ ചെയ്യേണ്ടതില്ല","നമ്പർ മാറ്റം വരുത്തുക","Add Photo","Edit","Phone Call","Save Contact to Phone","Cancel"};
    String[] types1 = {"View","Phone Call","Cancel"};
    ProgressDialog progressDialog;
    long totalSize = 0;

    SwipeRefreshLayout mSwipeRefreshLayout;

    int PICK_Camera_IMAGE = 2;
    String app_version_value = "";
    String url = "";
    private String tableForUpdate = "";
    private String srlNoForUpdate = "";
    private String added_byForUpdate = "";
    private String idForUpdate = "";

    String errorCode = "";String adminMobileOldValue = "";String adminNameOldValue = "";String countryCodeOldValue = "";String wingOldValue = "";String modifiedatOldValue = "";String selfMobileOldValue = "";
    String callFrom = "";
    int progress = 0;
    JSONArray tableDataUnSync = new JSONArray();

    /**
     * The returned fragment gets an empty argument bundle. Its level and ids are read from
     * my_details in onCreateView.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_primary_list, container,
                false);


        commonFunctions = new CommonFunctions(getContext());
        // If the package lookup fails, app_version keeps its built-in default.
        try {
            app_version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // With empty details, every field keeps its default. The keys are read in this order, so a
        // missing key throws and leaves it and all later fields at their defaults.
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

        // These loaders run after user_level has been read, because loadRecyclerViewWindows
        // branches on it.
        loadFields(v);
        loadElectionDetailsCardsZoneDistrict(v);
        loadCouncilorsList(v);
        loadSpecialMeetingsDetailsCard(v);
        loadProfconDetailsCard(v);
        loadPanchayathAllotedDetailsCard(v);
        loadWisdomReliefDetailsCard(v);
        loadRecyclerViewWindows(v);
        meetingsReportCards(v);
        qhlsReportCards(v);


        add_btn_primary = (FloatingActionButton) v.findViewById(R.id.add_btn_primary);

        add_btn_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error left from an earlier attempt so the dialog opens clean.
                add_level_error.setVisibility(View.GONE);
                // alertDialog is built by loadAddLevelDialogBoxPrimaryPage below, before any click
                // can arrive.
                alertDialog.show();

            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.swipe_container_primarylist);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the first fetch until the view is attached. By then onCreateView has
        // finished, including building the add dialog.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                // Clears any spinner left over before the initial fetch starts.
                mSwipeRefreshLayout.setRefreshing(false);

                System.out.println("inside run ");

                // Unit admins (level "4") load table data from the server. Every other level,
                // including the "0" default, goes through fetchPrimaryListItems.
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


                // Hidden once the fetch has been started, even if getTableDataFromServer threw.
                loading_messege.setVisibility(View.GONE);


            }
        });

        loadAddLevelDialogBoxPrimaryPage();
        // The button is wired up and the dialog is built, but the button starts hidden.
        add_btn_primary.hide();



        return v;
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            // Set before the fetch so the fetch can tell a pull-to-refresh apart from the first
            // load.
            funCallFrom = "R";
            // Only level "4" passes "R" as the call origin. Levels other than "1", including the
            // "0" default, use the same server call with "". Level "1" uses the state variant.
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
         * Builds the list for the user's level. Levels "1" to "3" each get a fresh empty list, an
         * adapter of the matching type and a heading, then loadRecyclerView. Any other value
         * leaves the list and heading untouched.
         */
        public void loadRecyclerViewWindows(View v)
    {
        if(user_level.equals("1"))
        {
            // Starts empty each time the view is created; the adapter is handed this same list.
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
            // Unit admins get the member list plus the consolidated and executive form cards.
            loadRecyclerViewMember();
            consolidate_form_unit.setVisibility(View.VISIBLE);
            exec_form_unit.setVisibility(View.VISIBLE);
            loadExecutiveMemberSection();
            // These survey views are looked up only for level "4", so they remain unset for other
            // levels.
            unit_survey_progress_bar = (ProgressBar)v. findViewById(R.id.unit_survey_progress_bar);
            unit_survey_progress_text = (TextView)v. findViewById(R.id.unit_survey_progress_text);
            unit_survey_progress_text = (TextView)v. findViewById(R.id.unit_survey_progress_text);
            start_survey_linear = (LinearLayout)v. findViewById(R.id.start_survey_linear);
            view_survey_linear = (LinearLayout)v. findViewById(R.id.view_survey_linear);
            pdf_consol_form_linear = (LinearLayout)v. findViewById(R.id.pdf_consol_form_linear);
            fill_consol_form_linear = (LinearLayout)v. findViewById(R.id.fill_consol_form_linear);
            // Clears the count before the data arrives so an old value is not shown.
            consol_women_count.setText("");
            start_survey_text = (TextView) v.findViewById(R.id.start_survey_text);
            unitSurvey.setVisibility(View.VISIBLE);
            list_heading.setVisibility(View.VISIBLE);
            list_heading_text.setText("എൻ്റെ ശാഖയിലെ അംഗങ്ങളുടെ ലിസ്റ്റ്");
            // Runs after the progress bar, progress text and survey layouts above have been looked
            // up.
            loadUnitSurveyProgressForUnitAdmins();

        }


    }



}
