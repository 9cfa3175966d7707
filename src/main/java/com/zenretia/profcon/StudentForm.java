/*
 * Runs a form that registers a student or edits one already stored in the local database, then
 * posts the record to the server and returns to the student list. onCreate reads the caller's
 * location ids and program type from the Intent and the stored ids from the local my_details row.
 * It then wires the fields, pickers and collapsible sections and, when a student id was passed,
 * preloads that student. A save from the floating button or the action-bar item runs
 * validateFields, then saveMemberDetails builds one JSON row and sendStudentDetailsToServer posts
 * it with Volley. The processing flag is shared by both save paths and both response handlers, so
 * only one upload is started at a time; on a success reply the returned rows go into the local
 * profcon_students table before the list screen opens.
 */
package com.zenretia.profcon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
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
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.DynamicSpinnerAdapterPostOffices;
import com.zenretia.MemberListSearchAdapter;
import com.zenretia.MyCommand;
import com.zenretia.PostOffice;
import com.zenretia.R;
import com.zenretia.bottomtab.MyProfile;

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

/**
 * All form state lives in fields of the activity. A program_type of "profcon" adds the campus,
 * course, post office and pincode behaviour, and any other value keeps the plainer form.
 */
public class StudentForm extends AppCompatActivity {

    /**
     * Server id of the student being edited; null or empty means a new student, which
     * saveMemberDetails sends with id "0" and the Intent's location ids.
     */
    String studentsId = "";
    String userId_added = "";
    MemberListSearchAdapter dataAdapter;
    String selDistrict = "";
    String selThalook = "";
    String selMunicipality = "";
    String selmemberCorporation = "";
    String save = "";
    FloatingActionButton btn_save_member;

    String errorCode = "";
    DBController dbController;
    /**
     * Holds "Y" from the moment an upload starts until a response or error handler clears it; both
     * save controls check it before calling saveMemberDetails.
     */
    String processing = "";
    String callFrom = "";
    String id = "";
    String app_version = "1.7.0";
    String toolbarTittle = "Wisdom Guide";
    JSONObject my_details = null;
    JSONObject memberData = null;
    /**
     * These four defaults apply only when the Intent carries no extras at all; with extras present
     * each one is overwritten, and getStringExtra gives null for any key that was not put.
     */
    String userLevel = "4";
    String districtId = "9";
    String zoneId = "119";
    String unitId = "441";
    String  program_type = "";
    String  program_tittle = "";
    String  confirmation_required = "";
    String  fee_required = "";
    /**
     * Filled from the my_details row in onCreate, defaulting to "0" or empty; user_level "4"
     * decides whether these ids or the Intent ids feed the district field and the return
     * navigation.
     */
    String  district_id;
    String  zone_id;
    String  unit_id;
    String  user_level;
    String  user_sublevel;
    String wing;
    String registrationMode = "teenspace";
    EditText name;
    EditText age;
    RadioGroup gender;
    RadioGroup transportation;
    EditText address;
    EditText place;
    EditText post_office;
    EditText pincode;
    EditText district;
    EditText educationOthers;
    EditText phone;
    EditText whatsapp;
    EditText email;
    EditText  campus_district;
    EditText  course;
    EditText  year_end;
    private  LinearLayout campusOther_lin;
    EditText  campus;
    EditText  courseOther;
    EditText  campusOther;

    EditText  jobDescription;
    EditText  jobCountry;
    EditText  jobState;
    EditText  jobOthers;

    EditText   strengthAreaOthers;
    EditText   workAreaOthers;

    /**
     * Choices for the home district picker opened from image_district.
     */
    String [] districtsItems={"Trivandrum", "Kollam", "Alappuzha", "Pathanamthitta", "Kottayam", "Idukki",
            "Ernakulam", "Thrissur", "Palakkad", "Malappuram", "Calicut", "Wayanad", "Kannur", "Kasargode"};
    /**
     * Choices for the course picker; picking "Others" in profcon mode reveals courseOther, whose
     * text then replaces the course in the saved row.
     */
    String [] courseItems={
            "B. Tech",
            "BE",
            "M. Tech",
            "ME",
            "B.Arch",
            "M.Arch",
            "AME",
            "Diploma",
            "ITI",
            "PHD",
            "BBA",
            "BCA",
            "MCA",
            "MBA",
            "M. B. B. S.",
            "B. D. S.\u00A0",
            "B. H. M. S.",
            "B. A. M. S.",
            "M.D.\u00A0",
            "M.S.\u00A0",
            "D.M\u00A0",
            "B.Pharm\u00A0",
            "B.Sc Nursing\u00A0",
            "B.P.T",
            "B.O.T - Occupational Therapy",
            "B.U.M.S -Unani Medicine",
            "D.Pharm - Ayurvedic, Siddha Medicine",
            "BMLT\u00A0",
            "DMLT",
            "Dpharm",
            "Bpharm",
            "Mpharm",
            "Pharm D",
            "Dpharm - ayurveda",
            "Others"};
    /**
     * The year picker shows this list when program_type is "profcon" and the next list for any
     * other type.
     */
    String [] year_endItems_profcon={"1st","2nd","3rd","4th","5th","6th"};
    String [] year_endItems_teansspace={"8","9","10","11","12"};

    private LinearLayout layout_section_1;
    private LinearLayout layout_section_2;
    private LinearLayout layout_section_4;
    private LinearLayout layout_section_5;
    private LinearLayout layout_blank_3;
    private LinearLayout bar_explode_1;
    private LinearLayout bar_explode_2;
    private LinearLayout bar_explode_3;
    private LinearLayout bar_explode_4;
    public ListView list;
    Dialog listDialog;
    TextView member_name;
    TextView searcher_subheading;
    private ActionBar toolbar;
    private ImageView btn_explode_1;
    private ImageView btn_explode_2;
    private ImageView btn_explode_3;
    private ImageView btn_explode_4;
    private ImageView image_district;
    private ImageView image_campus;
    private ImageView image_course;

    private ImageView image_year;
    private ImageView image_campus_district;
    private ImageView profile_pic;
    CommonFunctions commonFunctions;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    String legal_flag;
    String mobile;
    String userId;

    Animation animSlideDown ;
    Animation animSlideUp;


    private MenuItem item_action_save;



    private static final String TAG1 = "CityList";

    JSONArray userData;

    DynamicSpinnerAdapterPostOffices dataAdapterPostOffices;
    //Institution
    Institution institution;


    TextInputLayout pincode_layout;
    TextInputLayout post_office_layout;

    /**
     * Attached to the post office auto-complete; picking a suggestion writes both the office name
     * and its pincode from the same PostOffice, so the two fields agree.
     */
    private ListView.OnItemClickListener onItemClickListenerPost = new ListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int i, long id) {
            System.out.println("OnItemClickListener i:"+i);

            PostOffice postOffice =(PostOffice) parent.getItemAtPosition(i);
            System.out.println("postOffice name:"+postOffice.getName());
            post_office.setText(postOffice.getName());
            pincode.setText(postOffice.getPincode());
        }
    };
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;
    ArrayList<Institution> institutions = null;
    /**
     * Attached to the search box of the institutions dialog. Each keystroke re-filters the adapter
     * field, which showInstitutionsListDialog assigns before the dialog is shown and so before any
     * text can be typed.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }
        // filtering the ListView by the input text do this in the adapter class

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            adapter.getFilter().filter(s);
        }
    };

    /**
     * Read from the radio groups at validation and save time, not on each check change;
     * genderValue is only overwritten, never reset.
     */
    String genderValue = "";
    String transportationValue = "";
    /**
     * The institution chosen in the dialog, or null when none was picked or a watcher cleared it;
     * saveMemberDetails sends its id as campus_id, or "0" when null.
     */
    Institution institutionSelected=null;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profcon_student_form);


        // Extras are read before loadFields because loadFields branches on program_type; with no
        // extras program_type stays empty and the profcon watchers are not attached.
        Intent myIntent = getIntent();
        if(myIntent.getExtras() != null) {
            //This part is for level_wise members list..
            this.unitId = myIntent.getStringExtra("unitId");
            this.districtId = myIntent.getStringExtra("districtId");
            this.zoneId = myIntent.getStringExtra("zoneId");
            this.userLevel = myIntent.getStringExtra("userLevel");
            this.studentsId = myIntent.getStringExtra("studentsId");
            this.program_type = myIntent.getStringExtra("program_type");
            this.program_tittle = myIntent.getStringExtra("program_tittle");
            this.confirmation_required = myIntent.getStringExtra("confirmation_required");
            this.fee_required = myIntent.getStringExtra("fee_required");
        }
        System.out.println(" StudentForm user_level passed: " + this.userLevel);
        System.out.println("districtId passed: " + this.districtId);
        System.out.println("zoneId passed: " + this.zoneId);
        System.out.println("unitId passed: " + this.unitId);
        System.out.println("program_type passed: " + this.program_type);
        System.out.println("program_tittle passed: " + this.program_tittle);
        System.out.println("confirmation_required passed: " + this.confirmation_required);
        System.out.println("fee_required passed: " + this.fee_required);

        // Defaults for the my_details values, kept for any value that is not read below.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        commonFunctions = new CommonFunctions(getApplicationContext());

        dbController = new DBController(StudentForm.this);
        try {

            // The 1=1 condition takes the row without filtering. The keys are read in order, so if
            // one is absent the JSONException is printed and that key and every later one keep
            // their defaults.
            my_details = dbController.getTableDataSingleRow("my_details","1=1");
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
        toolbarTittle = "Register Student";;
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);

        // The up arrow reaches the home branch of onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // The installed versionName replaces the built-in app_version and is sent with every
            // upload.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // animSlideDown is played by toggleVisibilityExplode when a section opens.
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);


        // Publishes this activity through a static field; onDestroy clears it again only while it
        // still points here.
        MyProfile.context = StudentForm.this;

        // Order matters: loadFields binds the views, including image_campus_district, which
        // loadSpinnerFromDB attaches to, and its district lookup needs the user_level read above.
        loadFields();
        loadSpinnerFromDB();
        loadExplodeButtons();
        // Runs while selDistrict is still empty, so the post office list is built for an empty
        // district.
        loadDynamicSpinnerData();

        btn_save_member = (FloatingActionButton) findViewById(R.id.btn_save_member);
        btn_save_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if(!validateFields()) {
                        System.out.println("validateFields is false");
                        return;
                    }else{
                        // The flag is cleared in onResponse, after the server's success entry
                        // has been read, or in onErrorResponse. Until then, further taps on either save control are
                        // ignored.
                        if(!processing.equals("Y")) {
                            //This variable is to prevent double processing.
                            processing = "Y";

                            saveMemberDetails("N");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The floating button starts hidden; the action-bar save item leads to the same validation
        // and upload.
        btn_save_member.hide();

        // Loading happens after every watcher is attached, so in profcon mode the loaded texts
        // also run the campus, district and course watchers.
        if(this.studentsId!=null && !this.studentsId.equals("")) {
           //Load data in fields when Edit button clicked in the Student List..
            loadDataInFieldsForEditing(this.studentsId);
        }
    }

    /**
     * Fills the form from the local profcon_students row with the given id. The setText order
     * follows the profcon watchers: campus_district first, because its watcher blanks and disables
     * campus, then campus, whose watcher can reveal campusOther. institutionSelected is looked up
     * afterwards from the stored campus id because both watchers may set it to null. Gender is
     * checked only for exactly Male or Female; any other stored value leaves the group unchecked.
     */
    private void loadDataInFieldsForEditing(String studentsId) {

        System.out.println("loadDataInFieldsForEditing studentsId: "+studentsId);
        System.out.println("userId_added: "+userId_added);

        try {
            //Fetch record from the local database profcon_students table
            ProfconStudent profconStudent = null;
            // Filtered by id alone, and only the first returned row is used.
            ArrayList<ProfconStudent> profcon_students =  dbController.getProfconStudentsList(studentsId,"","","","","");
            if(profcon_students.size()>0){
                profconStudent = profcon_students.get(0);

                name.setText(profconStudent.getName());
                place.setText(profconStudent.getPlace());
                post_office.setText(profconStudent.getPost_office());
                pincode.setText(profconStudent.getPincode());
                district.setText(profconStudent.getDistrict());
                phone.setText(profconStudent.getPhone());
                whatsapp.setText(profconStudent.getWhatsapp());
                campus_district.setText(profconStudent.getCampus_district());
                campus.setText(profconStudent.getCampus());

                course.setText(profconStudent.getCourse());
                year_end.setText(profconStudent.getYear_end());

                // An unknown campus id gives an empty list and institutionSelected stays null, so
                // the row would be saved with campus_id "0" unless the user picks an institution.
                ArrayList<Institution> prof_institutions = dbController.getProfconInstitutionsListForDistricts(profconStudent.getCampus_id(),"","","");
                if(prof_institutions.size()>0){
                    institutionSelected = prof_institutions.get(0);
                }

                String feeValue =  profconStudent.getFee();
                String transportationValue =  profconStudent.getTransportation();

                String genderProfconStudent =  profconStudent.getGender();
                if(genderProfconStudent.equals("Male"))
                {
                    gender.check(R.id.male);
                }else if(genderProfconStudent.equals("Female"))
                {
                    gender.check(R.id.female);
                }

                //In the profcon registration, campus id 1697 lets the user edit the campus name.
                if(this.program_type.equals("profcon") && profconStudent.getCampus_id().equals("1697")) {
                    // The campus_district watcher has just disabled campus, so this is the one
                    // loaded case where campus stays editable.
                    campus.setEnabled(true);
                }

            }else{
                System.out.println("Member Data is null: "+studentsId);
                Toast.makeText(getApplicationContext(), "Details are not available for this Student.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the campus districts from the local database into an array for the picker behind
     * image_campus_district. If the query throws, the list stays empty and the picker opens with
     * no items. The array is built once, so districts stored later appear only after the screen is
     * created again.
     */
    private void loadSpinnerFromDB(){
        ArrayList<String> dataList_districts = new ArrayList<String>();
        try {
            dataList_districts = dbController.getProfconDistricts("");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String[] campus_districts = new String[dataList_districts.size()];
        for (int i=0;i<dataList_districts.size();i++){
            campus_districts[i] = dataList_districts.get(i);
        }

        image_campus_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpshow(campus_district,"Districts",campus_districts);
            }
        });
    }

    /**
     * Binds every view used by the form, disables the fields that are filled by pickers or
     * loading, and attaches the listeners. The three profcon watchers are attached only when
     * program_type is "profcon", and they fire on setText from code as well as on typing.
     */
    private void loadFields() {

        name = (EditText) findViewById(R.id.name);
        age = (EditText) findViewById(R.id.age);
        gender = (RadioGroup) findViewById(R.id.gender);

        transportation = (RadioGroup) findViewById(R.id.transportation);

        address = (EditText) findViewById(R.id.address);
        place = (EditText) findViewById(R.id.place);
        post_office = (EditText) findViewById(R.id.post_office);
        pincode = (EditText) findViewById(R.id.pincode);
        district = (EditText) findViewById(R.id.district);

        phone = (EditText) findViewById(R.id.phone);
        email = (EditText) findViewById(R.id.email);
        whatsapp = (EditText) findViewById(R.id.whatsapp);

        campus_district = (EditText) findViewById(R.id.campus_district);
        campus = (EditText) findViewById(R.id.campus);
        course = (EditText) findViewById(R.id.course);
        year_end = (EditText) findViewById(R.id.year_end);
        campusOther_lin  = (LinearLayout) findViewById(R.id.campusOther_lin);

        courseOther = (EditText) findViewById(R.id.courseOther);
        campusOther  = (EditText) findViewById(R.id.campusOther);

        image_district = (ImageView) findViewById(R.id.image_district);
        image_campus_district = (ImageView) findViewById(R.id.image_campus_district);
        image_campus = (ImageView) findViewById(R.id.image_campus);
        image_course = (ImageView) findViewById(R.id.image_course);
        image_year = (ImageView) findViewById(R.id.image_year);
        pincode_layout  = (TextInputLayout) findViewById(R.id.pincode_layout);
        post_office_layout  = (TextInputLayout) findViewById(R.id.post_office_layout);

        // These three fields are filled by pickers or by loading; being disabled stops them from
        // being typed into.
        district.setEnabled(false);
        campus_district.setEnabled(false);
        course.setEnabled(false);

        // Needs user_level and district_id from my_details, which onCreate reads before calling
        // loadFields.
        loadAdminDistrictToDistrictField();

        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {

            }
        });

        if(this.program_type.equals("profcon")) {

            image_campus.setVisibility(View.VISIBLE);
            post_office_layout.setVisibility(View.VISIBLE);
            pincode_layout.setVisibility(View.VISIBLE);


            //In the profcon registration if the campus district is Outside Kerala then prompt for the name of the campus.
            campus_district.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The comparison ignores case, so any casing of Outside Kerala unlocks campus;
                    // any other district clears campus and locks it again, so the campus has to
                    // come from the institutions dialog.
                    if (campus_district.getText().toString().equalsIgnoreCase("Outside Kerala")) {
                        //Allow typing the campus name
                        campus.setEnabled(true);
                        campus.setText("");
                        institutionSelected = null;

                        Toast.makeText(getApplicationContext(), "Please Enter Institution Name.", Toast.LENGTH_LONG).show();
                    }else{
                        campus.setText("");
                        campus.setEnabled(false);
                    }
                }
            });

            //In the profcon registration if the campus is selected as Others then prompt for the name of the campus.
            campus.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Matching ignores case; institutionSelected is cleared so that, unless an
                    // institution is chosen again, the row goes out with campus_id "0" and the
                    // typed campusOther name.
                    if (campus.getText().toString().equalsIgnoreCase("Others")) {
                        //Show the TextField for data entry
                        campusOther.setVisibility(View.VISIBLE);
                        campusOther_lin.setVisibility(View.VISIBLE);
                        institutionSelected = null;

                        Toast.makeText(getApplicationContext(), "Please Enter Institution Name.", Toast.LENGTH_LONG).show();
                    }else{
                        //Hide the TextField for data entry
                        campusOther.setText("");
                        campusOther.setVisibility(View.GONE);
                        campusOther_lin.setVisibility(View.GONE);
                    }
                }
            });

            //In the profcon registration if the course is selected as Others then prompt for the name of the course.
            course.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // courseOther is emptied on hide so an old entry does not come back if Others
                    // is chosen again.
                    if (course.getText().toString().equalsIgnoreCase("Others")) {
                        //Show the TextField for data entry
                        courseOther.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(), "Please Enter Course.", Toast.LENGTH_LONG).show();
                    }else{
                        //Hide the TextField for data entry
                        courseOther.setText("");
                        courseOther.setVisibility(View.GONE);
                    }
                }
            });
        }

        image_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpshow(district,"Districts",districtsItems);
            }
        });
        campus_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpshow(district,"Districts",districtsItems);
            }
        });

        // The dialog needs a district first; this check reads the home district field, while the
        // list itself is filtered by campus_district.
        image_campus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (district.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),"Please Select District.",Toast.LENGTH_LONG).show();
                } else {
                    showInstitutionsListDialog();
                }
            }
        });

        image_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpshow(course,"COURSE",courseItems);
            }
        });

        image_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year list is chosen each time the picker opens, from the current
                // program_type.
                popUpshow(year_end,"YEAR",program_type.equals("profcon") ? year_endItems_profcon : year_endItems_teansspace);
            }
        });
    }

    /**
     * Fills the home district field from a district id: a level "4" user gets district_id from
     * my_details, and every other level gets the districtId from the Intent, or the built-in
     * default when no extras came. For example, user_level "2" with extra districtId "5" looks up
     * district "5". The id-to-name lookup is done by CommonFunctions.
     */
    private void loadAdminDistrictToDistrictField() {
        String districtIdForAdminDistrict="";
        if (user_level.equals("4")) {
            districtIdForAdminDistrict = district_id;
        }else {
            districtIdForAdminDistrict = districtId;
        }
        district.setText(commonFunctions.loadAdminDistrictToDistrictField(dbController,districtIdForAdminDistrict));
    }

    //DynamicData in the DropDown
    private void loadDynamicSpinnerData() {

        List<PostOffice> postOfficesList= new ArrayList<PostOffice>();
        try {
            //Load post office list from the database.
            postOfficesList = dbController.getPostOfficesListForDistrict(selDistrict,"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataAdapterPostOffices = new DynamicSpinnerAdapterPostOffices(this, R.layout.dynamic_spinner_item, postOfficesList,selDistrict);
        // The same view is also held in the post_office field as an EditText; this cast to
        // AutoCompleteTextView is what exposes setAdapter and the item-click hook.
        AutoCompleteTextView post_office = (AutoCompleteTextView) findViewById(R.id.post_office);
        post_office.setAdapter(dataAdapterPostOffices);

        post_office.setOnItemClickListener(onItemClickListenerPost);
    }

    /**
     * Opens a searchable list of institutions for the current campus district. The loaded list is
     * also stored in Config.dataList_for_institution, which the item-click handler reads back by
     * position. Tapping an entry writes its name into campus, which runs the campus watcher in
     * profcon mode, and records the entry in institutionSelected so its id is saved as campus_id.
     */
    private void showInstitutionsListDialog() {

        // The campus district and course are put in static Config fields before the adapter is
        // created.
        Config.district_for_profcon_institutions  = campus_district.getText().toString();
        Config.course_for_profcon_institutions    = course.getText().toString();

        listDialog = new Dialog(this);
        listDialog.setTitle("Select Institution");
        LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.custom_layout, null, true);

        member_name = view.findViewById(R.id.member_name);
        searcher_subheading =view.findViewById(R.id.searcher_subheading);
        member_name.setText("Institutions");
        searcher_subheading.setVisibility(View.GONE);

        member_details = view.findViewById(R.id.member_details);
        // The watcher uses the adapter field, which is assigned below, before the dialog can
        // receive any input.
        member_details.addTextChangedListener(filterTextWatcher);

        list  = (ListView) view.findViewById(R.id.listview);

        institutions = new ArrayList<Institution>();
        try {

            // Only the campus district filter is set; the first three filters are empty.
            institutions = dbController.getProfconInstitutionsListForDistricts("","","",Config.district_for_profcon_institutions);
            Config.dataList_for_institution = institutions;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reassigned on every opening, so the shared filterTextWatcher always filters the list in
        // the dialog that is showing.
        adapter = new InstitutionsListSearchAdapter(this, R.layout.profcon_institutions_searcher, institutions,"profcon_institutions_list");
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                System.out.println("OnItemClickListener showInstitutionsListDialog position:"+position);
                System.out.println("id:"+id);

                Institution selected_institution = Config.dataList_for_institution.get(position);
                institution = selected_institution;
                // setText runs before the assignment below: if the campus watcher sees "Others" it
                // sets institutionSelected to null, and assigning afterwards keeps the entry that
                // was tapped.
                campus.setText(institution.getName());
                //Set the selected Institution in a global field.
                institutionSelected = institution;

                listDialog.dismiss();

            }
        });

        listDialog.setContentView(view);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs; pointer capture has no effect on the form.
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }

    /**
     * Checks required fields in a fixed order and stops at the first problem, showing one toast.
     * The order is name, place, district and phone; gender; course in profcon mode;
     * campus_district and year_end; courseOther when the profcon course is Others; then campus,
     * and campusOther when the campus is Others, both skipped when campus_district is exactly
     * Outside Kerala. For example, a profcon form that is complete except for an empty courseOther
     * under course Others fails at the courseOther check.
     */
    public boolean validateFields(){
        // From the RadioGroup get the selected radio button id.
        if (R.id.male == gender.getCheckedRadioButtonId()) {
            System.out.println("line 205.. Male is checked:" );
            // Male is checked
            genderValue = "Male";
        }
        if (R.id.female == gender.getCheckedRadioButtonId()) {
            System.out.println("line 210.. Female is checked:" );
            // Female is checked
            genderValue = "Female";
        }
        // Emptied here and set again only in saveMemberDetails from the transportation group.
        transportationValue = "";

        if(!validateEditTextFields(name,place,district,phone)){
            return false;
        }
        // genderValue keeps its last value between calls, so it is empty only while no gender has
        // ever been checked.
        if(genderValue.equals(""))
        {
            Toast.makeText(this.getApplicationContext(), "Please select gender",Toast.LENGTH_LONG).show();
            return false;
        }

        if(this.program_type.equals("profcon")) {
            if(!validateEditTextFields(course)){
                return false;
            }
        }

        if(!validateEditTextFields(campus_district,year_end)){
            return false;
        }

        if(this.program_type.equals("profcon")) {
            if (course.getText().toString().equalsIgnoreCase("Others")) {
                if(!validateEditTextFields(courseOther)){
                    return false;
                }
            }
        }
        // This comparison is exact, whereas the campus_district watcher ignores case.
        if(!campus_district.getText().toString().equals("Outside Kerala")){
            //Check this one only when Inside Kerala selected
            if(!validateEditTextFields(campus)){
                return false;
            }
            if (campus.getText().toString().equalsIgnoreCase("Others")) {
                if(!validateEditTextFields(campusOther)){
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns false at the first empty field and names it with the field's view tag, e.g. an empty
     * field tagged Name shows Enter Name; later fields are not checked. Each field passed in needs
     * a tag, because getTag() is called on it before the empty test. Whitespace counts as content,
     * so a single space passes.
     */
    private boolean validateEditTextFields(EditText... editTexts) {

        for(EditText editText:editTexts) {

            String editTextValue = editText.getText().toString();
            String editTextTag = editText.getTag().toString();
            if(editTextValue.equals(""))
            {
                Toast.makeText(this.getApplicationContext(), "Enter " + editTextTag,Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the single JSON row for the profcon_students table and hands it to
     * sendStudentDetailsToServer. Gender and transportation are read from their radio groups
     * again. A new student gets id "0" and the Intent's location ids; an edited student keeps its
     * server id and takes its location ids, fee, transportation, notice and remarks from the local
     * row, so those values pass through unchanged. Values this form does not collect, such as age,
     * address and email, are sent empty.
     */
    private void saveMemberDetails(String delFlag) throws JSONException {

        System.out.println("studentsId: "+ studentsId);
        // From the RadioGroup get the selected radio button id.
        if (R.id.male == gender.getCheckedRadioButtonId()) {
            System.out.println("Male is checked:" );
            // Male is checked
            genderValue = "Male";
        }
        if (R.id.female == gender.getCheckedRadioButtonId()) {
            System.out.println("Female is checked:" );
            // Female is checked
            genderValue = "Female";
        }
        if (R.id.home == transportation.getCheckedRadioButtonId()) {
            System.out.println("Home is checked:" );
            // Home is checked
            transportationValue = "Home";
        }
        if (R.id.college == transportation.getCheckedRadioButtonId()) {
            System.out.println("College is checked:" );
            // College is checked
            transportationValue = "College";
        }

        JSONObject jsonObject_content_row = new JSONObject();

        if(studentsId == null || studentsId.equals("")) {
            //New student not uploaded to the server yet
            jsonObject_content_row.put("id","0");
            jsonObject_content_row.put("district_id",districtId);
            jsonObject_content_row.put("unit_id",unitId);
            jsonObject_content_row.put("zone_id",zoneId);
        }else{
            //Already uploaded student. keep the server id
            jsonObject_content_row.put("id",studentsId);

            //Fetch record from the local database profcon_students table
            ProfconStudent profconStudent = null;
            try {
                ArrayList<ProfconStudent> profcon_students =  dbController.getProfconStudentsList(studentsId,"","","","","");
                // If no local row is found, the location ids and the carried-over values are left
                // out of the JSON.
                if(profcon_students.size()>0) {
                    profconStudent = profcon_students.get(0);

                    jsonObject_content_row.put("district_id",profconStudent.getDistrict_id());
                    jsonObject_content_row.put("unit_id",profconStudent.getUnit_id());
                    jsonObject_content_row.put("zone_id",profconStudent.getZone_id());

                    jsonObject_content_row.put("fee",profconStudent.getFee());
                    jsonObject_content_row.put("transportation",profconStudent.getTransportation());
                    jsonObject_content_row.put("notice_handedOver",profconStudent.getNotice_handedOver());
                    jsonObject_content_row.put("remarks",profconStudent.getRemarks());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // created_at is the device's current time from getDateTime.
        jsonObject_content_row.put("created_at",getDateTime());
        jsonObject_content_row.put("name",name.getText().toString());
        jsonObject_content_row.put("age","");
        jsonObject_content_row.put("gender",genderValue);
        jsonObject_content_row.put("address","");
        jsonObject_content_row.put("place",place.getText().toString());
        jsonObject_content_row.put("post_office",post_office.getText().toString());
        jsonObject_content_row.put("pincode",pincode.getText().toString());
        jsonObject_content_row.put("district",district.getText().toString());
        jsonObject_content_row.put("phone",phone.getText().toString());
        jsonObject_content_row.put("whatsapp",whatsapp.getText().toString());
        jsonObject_content_row.put("phone_self","Y");
        jsonObject_content_row.put("email","");
        jsonObject_content_row.put("campus_district",campus_district.getText().toString());
        jsonObject_content_row.put("campus_location","");
        // For a campus of Others the typed campusOther name is sent in its place; the match
        // ignores case, like the watcher's.
        if(campus.getText().toString().equalsIgnoreCase("Others")){
            jsonObject_content_row.put("campus",campusOther.getText().toString());
        }else{
            jsonObject_content_row.put("campus",campus.getText().toString());
        }

        // campus_id "0" is sent whenever no institution object is held, e.g. after choosing
        // Outside Kerala, where the campus name is typed.
        if(institutionSelected!=null){
            jsonObject_content_row.put("campus_id",institutionSelected.getId());
        }else{
            jsonObject_content_row.put("campus_id","0");
        }

        // course is sent only in profcon mode; other programs leave the key out.
        if (this.program_type.equals("profcon")) {
            if(course.getText().toString().equalsIgnoreCase("Others")){
                jsonObject_content_row.put("course",courseOther.getText().toString());
            }else{
                jsonObject_content_row.put("course",course.getText().toString());
            }
        }
        jsonObject_content_row.put("year_start","");
        jsonObject_content_row.put("year_end\t",year_end.getText().toString());
        // Both callers pass "N".
        jsonObject_content_row.put("delFlag",delFlag);
        jsonObject_content_row.put("created_by",userId);
        jsonObject_content_row.put("from_device","WG");
        jsonObject_content_row.put("modified_at","");
        jsonObject_content_row.put("present","N");
        jsonObject_content_row.put("comments","");

        System.out.println("array_content1: "+jsonObject_content_row);
        String table_name = "profcon_students";
        // The third argument is only logged by sendStudentDetailsToServer.
        sendStudentDetailsToServer(table_name,jsonObject_content_row,"N");

    }

    /**
     * Posts one row and handles the reply. The row is wrapped twice: into newRowData, an array
     * holding only this row, inside an envelope with userId, mobile, table and app_version, and
     * that envelope into the one-element userData array, which getParams sends as a single form
     * field. A readable reply whose success is "1" stores the rows returned under the table's name
     * in the local database and opens the student list. Any other success value shows the message
     * looked up for the returned errorCode.
     */
    private void sendStudentDetailsToServer(final String table,JSONObject newRowData,String is_auth) throws JSONException {

        System.out.println("sendStudentDetailsToServer table: "+table);
        System.out.println("operation: "+is_auth);

        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(StudentForm.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress dialog visibility
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        dbController.getTableDataSingleField("parameters","value"," name='URL' ");

        String url = "https://server.example/" +"profcon/sendNewlyAddedRowProfcon_1.php";

        JSONArray rowArrayData = new JSONArray();
        rowArrayData.put(newRowData);

        JSONObject jsonObject_content = new JSONObject();
        jsonObject_content.put("userId", userId);
        jsonObject_content.put("mobile", mobile);
        jsonObject_content.put("table", table);
        jsonObject_content.put("app_version", app_version);
        jsonObject_content.put("newRowData", rowArrayData);

        // Kept in a field because Volley calls getParams later and it reads the envelope from
        // here.
        this.userData = new JSONArray();
        this.userData.put(jsonObject_content);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println("sendStudentDetailsToServer response from API:" + response);

                    JSONObject json;
                    try {
                        json = new JSONObject(response);
                        int total = json.length();
                        System.out.println("total:" + total);
                        if (json.length() > 0) {

                            try {
                                JSONArray jsonArray_successData = json.getJSONArray("success");

                                // Only the first entry of the success array is read; it must carry
                                // success, errorCode and id, or the handler below closes the
                                // dialog and clears processing.
                                JSONObject responseObj = jsonArray_successData.getJSONObject(0);
                                String success = responseObj.getString("success");
                                String errorCode = responseObj.getString("errorCode");
                                String service_id = responseObj.getString("id");

                                System.out.println("success: " + success);

                                // Cleared before branching, so after a success or a rejected save
                                // the form can be submitted again.
                                processing = "";

                                if (success.equals("1")) {
                                    Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();
                                    // A fresh DBController on the application context does the
                                    // write of the returned rows.
                                    dbController = new DBController(getApplicationContext());
                                    JSONArray jsonArrayTableData = json.getJSONArray(table);
                                    if (jsonArrayTableData.length() > 0) {
                                        System.out.println("json: jsonArrayTableData:" + jsonArrayTableData);
                                        // An empty array skips the write, but the list still
                                        // opens.
                                        dbController.insertTableDataFromServerNoSyncStatus(table, jsonArrayTableData);
                                    }

                                    progressDialog.dismiss();

                                    Intent myIntent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
                                    // The list starts with FLAG_ACTIVITY_NO_HISTORY and userLevel
                                    // "4", and receives the ids and program settings this form was
                                    // given.
                                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                    myIntent.putExtra("userLevel", "4");
                                    myIntent.putExtra("districtId", districtId);
                                    myIntent.putExtra("zoneId", zoneId);
                                    myIntent.putExtra("unitId", unitId);
                                    myIntent.putExtra("program_type", program_type);
                                    myIntent.putExtra("program_tittle", program_tittle);
                                    myIntent.putExtra("confirmation_required", confirmation_required);
                                    myIntent.putExtra("fee_required", fee_required);

                                    startActivity(myIntent);

                                } else {
                                    System.out.println("Not Submitted");
                                    // errorCode here is the local value from the reply, not the
                                    // class field of the same name.
                                    String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                                System.out.println("after OTP ******************************************* 490*********** ");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                processing = "";
                                Toast.makeText(getApplicationContext(), "Could not read the server response.", Toast.LENGTH_LONG).show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {

            @Override
                public void onErrorResponse(VolleyError error) {
                // The dialog is closed and processing cleared first, so a network or server
                // failure leaves the form ready for another try.
                progressDialog.dismiss();
                processing = "";
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                // A server error with a body has that body decoded with the charset from the
                // response headers, falling back to UTF-8, and logged.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        JSONObject obj = new JSONObject(res);

                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
            }
        }) {
                // Volley calls this when it builds the POST body; the map becomes a form-encoded
                // body with the single key userData.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendStudentDetailsToServer userData:" + userData.toString());
                params.put("userData", userData.toString());

                return params;
            }
        };

        // 500000 ms is 500 seconds, the timeout of the first attempt; DefaultRetryPolicy raises it
        // by the backoff multiplier on each retry, up to the default retry count.
        int socketTimeout = 500000; // milliseconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);

        // The request is added to MyCommand and sent when execute is called.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    /**
     * Formats the current device time in the default time zone as yyyy-MM-dd HH:mm:ss with a
     * 24-hour clock, so 9:05:07 in the evening shows as 21:05:07; this is the created_at value.
     */
    @SuppressLint("SimpleDateFormat")
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Wires the two collapsible sections: the arrow image and the bar around it both toggle the
     * same section through toggleVisibilityExplode, so a tap on either behaves the same. Each tap
     * on section 1's controls also moves focus to the name field, whether the section opens or
     * closes.
     */
    private void loadExplodeButtons() {

        //Explodable Bar with arrow down up clicks..
        btn_explode_1 = findViewById(R.id.btn_explode_1);
        layout_section_1 = findViewById(R.id.layout_section_1);
        btn_explode_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk_version = android.os.Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_1, layout_section_1);
                name.requestFocus();
            }
        });

        //Explodable Bar with arrow down up clicks..
        bar_explode_1 = findViewById(R.id.bar_explode_1);
        bar_explode_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_1, layout_section_1);
                name.requestFocus();
            }
        });

        //Explodable Bar with arrow down up clicks..
        btn_explode_2 = findViewById(R.id.btn_explode_2);
        layout_section_2 = findViewById(R.id.layout_section_2);
        btn_explode_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk_version = android.os.Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_2, layout_section_2);
            }
        });

        //Explodable Bar with arrow down up clicks..
        bar_explode_2 = findViewById(R.id.bar_explode_2);
        bar_explode_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_2, layout_section_2);
            }
        });

    }

    /**
     * Shows a single-choice list and writes the tapped item into editText. For example, tapping
     * the last course item, Others, sets course to Others, which in profcon mode runs the course
     * watcher and reveals courseOther. The handler uses the same items array that was shown, so
     * the index which maps to the tapped entry.
     */
    private void popUpshow(final EditText editText, String title, final String [] items)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + items[which]);
                editText.setText(items[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //Explodable Bar with arrow down up clicks..
    private void toggleVisibilityExplode(ImageView button, LinearLayout layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            //Invisible this explodable layout
            layout.setVisibility(View.GONE);
            button.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
        } else {
            //visible this explodable layout
            layout.startAnimation(animSlideDown);
            layout.setVisibility(View.VISIBLE);
            button.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
        }

        if (layout_section_1.getVisibility() == View.VISIBLE || layout_section_2.getVisibility() == View.VISIBLE) {
            if (user_level.equals("4")) {
                btn_save_member.show();
            }
            if (save.equals("Y")) {
                btn_save_member.show();
            }
            btn_save_member.show();
            item_action_save.setVisible(true);

        } else {
            //All sections closed
            btn_save_member.hide();
            item_action_save.setVisible(false);
        }

        btn_save_member.hide();


    }

    //Act BAr
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.member_form_list_bar, menu);
        // Kept in a field so toggleVisibilityExplode can show or hide the save item.
        item_action_save = menu.findItem(R.id.action_save);

        return true;
    }

    /**
     * The save item passes through the same validation and processing guard as the floating
     * button. After that, any item other than home, save included, goes to the superclass. Home
     * opens the student list with FLAG_ACTIVITY_NO_HISTORY: a level "4" user passes the unit, zone
     * and district ids from my_details, and any other level passes the Intent ids. userLevel is
     * sent as "4" in both cases.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        if (id == R.id.action_save) {

            try {
                if(!validateFields()) {
                    System.out.println("validateFields is false");
                    // Returning false reports the save item as not handled.
                    return false;
                }else{
                    if(!processing.equals("Y")) {
                        //This variable is to prevent double processing.
                        processing = "Y";

                        saveMemberDetails("N");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        Intent myIntent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);

        if (user_level.equals("4")) {

            myIntent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            myIntent.putExtra("userLevel", "4");
            myIntent.putExtra("unitId", unit_id);
            myIntent.putExtra("zoneId", zone_id);
            myIntent.putExtra("districtId", district_id);
            myIntent.putExtra("program_type", program_type);
            myIntent.putExtra("program_tittle", program_tittle);
            myIntent.putExtra("confirmation_required", confirmation_required);
            myIntent.putExtra("fee_required", fee_required);

            startActivity(myIntent);


        }else{
            myIntent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            myIntent.putExtra("userLevel", "4");
            myIntent.putExtra("unitId", unitId);
            myIntent.putExtra("zoneId", zoneId);
            myIntent.putExtra("districtId", districtId);
            myIntent.putExtra("program_type", program_type);
            myIntent.putExtra("program_tittle", program_tittle);
            myIntent.putExtra("confirmation_required", confirmation_required);
            myIntent.putExtra("fee_required", fee_required);

            startActivity(myIntent);

        }

        return true;
    }

    //When the Back Button Pressed
    @Override
    public void onBackPressed() {

        Intent myIntent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);

        if (user_level.equals("4")) {

            myIntent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            myIntent.putExtra("userLevel", "4");
            myIntent.putExtra("unitId", unit_id);
            myIntent.putExtra("zoneId", zone_id);
            myIntent.putExtra("districtId", district_id);
            myIntent.putExtra("program_type", program_type);
            myIntent.putExtra("program_tittle", program_tittle);
            myIntent.putExtra("confirmation_required", confirmation_required);
            myIntent.putExtra("fee_required", fee_required);

            startActivity(myIntent);


        }else{
            myIntent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            myIntent.putExtra("userLevel", "4");
            myIntent.putExtra("unitId", unitId);
            myIntent.putExtra("zoneId", zoneId);
            myIntent.putExtra("districtId", districtId);
            myIntent.putExtra("program_type", program_type);
            myIntent.putExtra("program_tittle", program_tittle);
            myIntent.putExtra("confirmation_required", confirmation_required);
            myIntent.putExtra("fee_required", fee_required);

            startActivity(myIntent);

        }
    }

    /**
     * Clears the static MyProfile.context only while it still refers to this activity, so another
     * screen that has since stored itself there keeps its reference.
     */
    @Override
    protected void onDestroy() {
        if (MyProfile.context == StudentForm.this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }

    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
