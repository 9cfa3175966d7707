/*
 * Shows, restores and saves a collapsible unit survey form. onCreate reads the user's row from the
 * local my_details table, binds the views, fills the spinners and wires the section toggles and
 * checkboxes. Given a unitId extra, it also fills the form from the stored unit_survey row.
 * Institution checkboxes reveal section header rows, and expanding any section shows the save
 * controls for user level "4". Saving writes all fields as one row through DBController, then
 * posts that row with Volley and marks it synced when the reply reports success. Fields such as
 * selDistrict and institutions carry values between the restore, spinner and save code.
 */
package com.zenretia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenretia.bottomtab.HomeActivity;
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
 * Every form view is held as a field so that the load, restore, toggle and save methods, which run
 * at different times, all reach the same widgets. These fields are only usable after loadFields
 * and loadCheckboxFields have run in onCreate.
 */
public class UnitSurveyForm extends AppCompatActivity {

    private static final String TAG = UnitSurveyForm.class.getSimpleName();
    /**
     * Header rows of the collapsible sections. loadExplodeButtons makes a tap on a row act the
     * same as a tap on its arrow image. Rows 2 to 7 and row 10 start hidden and appear when the
     * matching institution checkbox is checked.
     */
    private LinearLayout bar_explode_1, bar_explode_2, bar_explode_3, bar_explode_4, bar_explode_5, bar_explode_6, bar_explode_7;
    private LinearLayout bar_explode_8, bar_explode_9, bar_explode_10;
    /**
     * Collapsible bodies of the form: layout_section_1 for the unit details and one per
     * institution. All start GONE, and whether any of them is VISIBLE decides whether the save
     * controls are shown.
     */
    LinearLayout layout_section_1, layout_section_palli, layout_section_madrasa, layout_section_office, layout_section_qhls;
    LinearLayout layout_section_cre, layout_section_zakat, layout_section_8, layout_section_social, layout_section_9;
    /**
     * Loaded once in onCreate and reused for every toggle. Only animSlideDown is played, and only
     * when a section expands.
     */
    Animation animSlideDown, animSlideUp;
    /**
     * Arrow images next to each header row. toggleVisibilityExplode swaps them between arrow_down
     * and arrow_up to match the state of their section.
     */
    ImageView btn_explode_1, btn_explode_2, btn_explode_3, btn_explode_4, btn_explode_5, btn_explode_6, btn_explode_7;
    ImageView btn_explode_8, btn_explode_9, btn_explode_10;
    FloatingActionButton btn_save_survey;
    Spinner revenueDistrict, thalook, municipality, corporation;
    Spinner palli_situation, madrasa_situation, madrasa_classes_low, madrasa_classes_high;
    /**
     * Text of the current district, taluk, municipality and corporation choices, all starting
     * empty. They outlive adapter rebuilds, so the district callback can re-select the same taluk
     * and municipality after it swaps in new lists.
     */
    String selDistrict = "", selThalook = "", selMunicipality = "", selCorporation = "";
    EditText panchayath, unitBorder;
    EditText palli_name, palli_locationLink, palli_secretary, palli_secretary_number, palli_president;
    EditText palli_president_number, palli_khatheeb, palli_khatheeb_number, palli_imaam, palli_imaam_number, palli_imaam_location, palli_staff_count;
    EditText madrasa_name, madrasa_locationLink, madrasa_head, madrasa_head_number, madrasa_sylabus;
    EditText madrasa_teachers_female, madrasa_teachers_male, madrasa_students_boys, madrasa_students_girl;
    EditText office_name, office_locationLink, office_space_area, office_contactNo, office_ownership, qhls_name, qhls_day;
    EditText qhls_time, qhls_locationLink, qhls_teacher, qhls_teacher_number, qhls_convenor, qhls_convenor_number, qhls_students_male;
    EditText qhls_students_female, cre_name, cre_day, cre_time, cre_locationLink, cre_teacher, cre_teacher_number, cre_convenor;
    EditText cre_convenor_number, cre_students_male, cre_students_female, zakat_cell_name, zakat_convenor, zakat_convenor_number;
    EditText zakat_needees, social_medias, social_media_leader, social_media_leader_number;
    /**
     * Copied from the my_details row in onCreate, with "0", "N" or empty defaults. A user_level of
     * "4" is the only level for which the save controls are ever shown.
     */
    String user_sublevel, legal_flag, wing, user_level;
    TextView unitName, zoneName, districtName;
    /**
     * Kept as fields so the restore code can search each adapter's items for a stored value and
     * select the matching position.
     */
    ArrayAdapter<String> dataAdapterMunicipality, dataAdapterCorporation, dataAdapterClassesHigh, dataAdapterClassesLow;
    ArrayAdapter<String> dataAdapterSituation, dataAdapterDistrict, dataAdapterTaluk;
    ProgressDialog progressDialog;
    /**
     * Pipe-joined checkbox labels built by readCheckBoxSelected. For example, two checked
     * institution boxes labelled A and B give "A|B|". Both strings are reset to empty at the start
     * of every read.
     */
    String institutions = "", palli_fecilities = "";
    CheckBox chkPalli, chkMadrasa, chkOffice, chkQhls, chkCre, chkZakatCell, chkSocialMedia;
    CheckBox chkJumua, chkZakat, chkLadies, chkUluhiya, chkIftar, chkEidgah, chkPalliQhls, chkPalliCre, chkHostel, chkPalliOthers;
    /**
     * Parts of the upload body: tableRowData wraps the stored row, and tableInfo wraps the object
     * that names the table and the sender.
     */
    JSONArray tableInfo, tableRowData;
    MyCommand myCommand;
    /**
     * Row key from the launching intent. Empty means a new survey; non-empty means the stored row
     * for that unit is restored for editing.
     */
    String unitId = "";
    /**
     * The logged-in user's ids from my_details, "0" until that row is read. They choose the names
     * shown for a new entry and the ids saved with every row.
     */
    String unit_id, zone_id, district_id;
    String userId, mobile;
    /**
     * Author id passed in when editing. It becomes added_by on the re-saved row, so an edit
     * records that id instead of the current user's.
     */
    String userId_added = "";

    DBController dbController;
    CommonFunctions commonFunctions;
    private ActionBar toolbar;
    String toolbarTittle = "Wisdom Guide";
    /**
     * Save action of the options menu. It is set in onCreateOptionsMenu and is shown or hidden
     * together with btn_save_survey.
     */
    private android.view.MenuItem item_action_save;
    /**
     * my_details is the signed-in user's local row and is read again during save for the ids.
     * memberData is the unit_survey row being edited.
     */
    JSONObject my_details = null;
    JSONObject memberData = null;


    //----------------------Panchayat---------------------
    private AdapterView.OnItemClickListener onItemClickListenerPanchayat =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    // Only logs the chosen position. Choosing a suggestion puts its text into the
                    // panchayath field, and save reads that text.
                    System.out.println("OnItemClickListener i:" + position);
                }
            };
    //----------------------Panchayat end ---------------------

    //----------------------onCreate start ---------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_survey_form);

        // The launching intent may carry unitId and userId_added. Without extras, both keep their
        // empty initial values, which onCreate treats as a new survey.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            this.unitId = intent.getStringExtra("unitId");
            this.userId_added = intent.getStringExtra("userId_added");
        }


        // Defaults used when my_details has no row or lacks a key. The ids and levels default to
        // "0", and legal_flag defaults to "N".
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        commonFunctions = new CommonFunctions(this);
        dbController = new DBController(this);
        try {
            // The "1=1" condition matches any row of my_details. The keys are read in order, so a
            // missing key throws part way through. For example, if "mobile" is absent, userId and
            // legal_flag are already set, while mobile and every key after it keep their defaults.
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

        // Replaces the default title with a fixed title string before it is applied to the action
        // bar.
        toolbarTittle = "\u0d36\u0d3e\u0d16\u0d3e \u0d38\u0d7c\u0d35\u0d47 \u0d2b\u0d4b\u0d31\u0d02";
        toolbar = getSupportActionBar();
        this.toolbar.setTitle(toolbarTittle);
        // Shows the up arrow. Pressing it reaches onOptionsItemSelected as android.R.id.home,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // Order matters. loadFields binds the views the later steps use, loadSpinnerData creates
        // the adapters the restore code searches, and loadCheckboxFields attaches the listeners
        // that checkingCheckBoxesFromUserData triggers with callOnClick.
        loadFields();
        loadSpinnerData();
        // The panchayath suggestions are built from selDistrict as it stands at this point. The
        // district spinner's callback does not rebuild them.
        loadDynamicSpinnerData();
        loadExplodeButtons();
        loadCheckboxFields();

        btn_save_survey = (FloatingActionButton) findViewById(R.id.btn_save_survey);
        btn_save_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Saving writes the row locally and hands the upload to Volley, whose result
                    // is reported by its own listeners rather than by this handler. HomeActivity
                    // is then opened with target "primary". A JSONException during save skips the
                    // navigation, so the user stays on this screen.
                    saveUnitSurveyDetails();
                    Intent intent = new Intent(UnitSurveyForm.this, HomeActivity.class);
                    intent.putExtra("target", "primary");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Stays hidden until some section is expanded by a user whose level is "4"; see
        // toggleVisibilityExplode.
        btn_save_survey.hide();
        // Edit mode fills the form from the stored row, then binds the checkboxes again. The
        // second loadCheckboxFields re-finds the same views and replaces their click listeners
        // with equivalent ones, so the restored checked states remain.
        if (!unitId.equals("")) {
            loadDataInFieldsForEditing(unitId, userId_added);
            loadCheckboxFields();
        }
    }
    //----------------------onCreate end ---------------------

    //----------------------Load input field objects ---------------------
    private void loadFields() {
        // Binds every widget by id. Every later method reads these fields, so this must run before
        // anything else in onCreate.
        unitName = (TextView) findViewById(R.id.unitName);
        zoneName = (TextView) findViewById(R.id.zoneName);
        districtName = (TextView) findViewById(R.id.districtName);
        revenueDistrict = (Spinner) findViewById(R.id.revenueDistrict);
        thalook = (Spinner) findViewById(R.id.thalook);
        municipality = (Spinner) findViewById(R.id.municipality);
        corporation = (Spinner) findViewById(R.id.corporation);
        unitBorder = (EditText) findViewById(R.id.unitBorder);
        // Declared as an EditText, but loadDynamicSpinnerData looks up the same id as an
        // AutoCompleteTextView to attach panchayath suggestions to it.
        panchayath = (EditText) findViewById(R.id.panchayath);

        //palli_staff
        palli_name = (EditText) findViewById(R.id.palli_name);
        palli_situation = (Spinner) findViewById(R.id.palli_situation);
        palli_locationLink = (EditText) findViewById(R.id.palli_locationLink);
        palli_secretary = (EditText) findViewById(R.id.palli_secretary);
        palli_secretary_number = (EditText) findViewById(R.id.palli_secretary_number);
        palli_president = (EditText) findViewById(R.id.palli_president);
        palli_president_number = (EditText) findViewById(R.id.palli_president_number);
        palli_khatheeb = (EditText) findViewById(R.id.palli_khatheeb);
        palli_khatheeb_number = (EditText) findViewById(R.id.palli_khatheeb_number);
        palli_imaam = (EditText) findViewById(R.id.palli_imaam);
        palli_imaam_number = (EditText) findViewById(R.id.palli_imaam_number);
        palli_imaam_location = (EditText) findViewById(R.id.palli_imaam_location);
        palli_staff_count = (EditText) findViewById(R.id.palli_staff_count);

        //madrasa
        madrasa_name = (EditText) findViewById(R.id.madrasa_name);
        madrasa_situation = (Spinner) findViewById(R.id.madrasa_situation);
        madrasa_locationLink = (EditText) findViewById(R.id.madrasa_locationLink);
        madrasa_head = (EditText) findViewById(R.id.madrasa_head);
        madrasa_head_number = (EditText) findViewById(R.id.madrasa_head_number);
        madrasa_sylabus = (EditText) findViewById(R.id.madrasa_sylabus);
        madrasa_classes_low = (Spinner) findViewById(R.id.madrasa_classes_low);
        madrasa_classes_high = (Spinner) findViewById(R.id.madrasa_classes_high);
        madrasa_teachers_female = (EditText) findViewById(R.id.madrasa_teachers_female);
        madrasa_teachers_male = (EditText) findViewById(R.id.madrasa_teachers_male);
        madrasa_students_boys = (EditText) findViewById(R.id.madrasa_students_boys);
        madrasa_students_girl = (EditText) findViewById(R.id.madrasa_students_girl);

        //office_space
        office_name = (EditText) findViewById(R.id.office_name);
        office_locationLink = (EditText) findViewById(R.id.office_locationLink);
        office_space_area = (EditText) findViewById(R.id.office_space_area);
        office_contactNo = (EditText) findViewById(R.id.office_contactNo);
        office_ownership = (EditText) findViewById(R.id.office_ownership);

        //qhls
        qhls_name = (EditText) findViewById(R.id.qhls_name);
        qhls_day = (EditText) findViewById(R.id.qhls_day);
        qhls_time = (EditText) findViewById(R.id.qhls_time);
        qhls_locationLink = (EditText) findViewById(R.id.qhls_locationLink);
        qhls_teacher = (EditText) findViewById(R.id.qhls_teacher);
        qhls_teacher_number = (EditText) findViewById(R.id.qhls_teacher_number);
        qhls_convenor = (EditText) findViewById(R.id.qhls_convenor);
        qhls_convenor_number = (EditText) findViewById(R.id.qhls_convenor_number);
        qhls_students_male = (EditText) findViewById(R.id.qhls_students_male);
        qhls_students_female = (EditText) findViewById(R.id.qhls_students_female);

        //cre
        cre_name = (EditText) findViewById(R.id.cre_name);
        cre_day = (EditText) findViewById(R.id.cre_day);
        cre_time = (EditText) findViewById(R.id.cre_time);
        cre_locationLink = (EditText) findViewById(R.id.cre_locationLink);
        cre_teacher = (EditText) findViewById(R.id.cre_teacher);
        cre_teacher_number = (EditText) findViewById(R.id.cre_teacher_number);
        cre_convenor = (EditText) findViewById(R.id.cre_convenor);
        cre_convenor_number = (EditText) findViewById(R.id.cre_convenor_number);
        cre_students_male = (EditText) findViewById(R.id.cre_students_male);
        cre_students_female = (EditText) findViewById(R.id.cre_students_female);

        //zakat_cell
        zakat_cell_name = (EditText) findViewById(R.id.zakat_cell_name);
        zakat_convenor = (EditText) findViewById(R.id.zakat_convenor);
        zakat_convenor_number = (EditText) findViewById(R.id.zakat_convenor_number);
        zakat_needees = (EditText) findViewById(R.id.zakat_needees);

        //social_media
        social_medias = (EditText) findViewById(R.id.social_medias);
        social_media_leader = (EditText) findViewById(R.id.social_media_leader);
        social_media_leader_number = (EditText) findViewById(R.id.social_media_leader_number);

        // Arrow images and header rows are bound here for sections 1 to 7 and 10. Each pair
        // toggles one layout_section.
        btn_explode_1 = (ImageView) findViewById(R.id.btn_explode_1);
        btn_explode_2 = (ImageView) findViewById(R.id.btn_explode_2);
        btn_explode_3 = (ImageView) findViewById(R.id.btn_explode_3);
        btn_explode_4 = (ImageView) findViewById(R.id.btn_explode_4);
        btn_explode_5 = (ImageView) findViewById(R.id.btn_explode_5);
        btn_explode_6 = (ImageView) findViewById(R.id.btn_explode_6);
        btn_explode_7 = (ImageView) findViewById(R.id.btn_explode_7);
        btn_explode_10 = (ImageView) findViewById(R.id.btn_explode_10);

        bar_explode_1 = (LinearLayout) findViewById(R.id.bar_explode_1);
        bar_explode_2 = (LinearLayout) findViewById(R.id.bar_explode_2);
        bar_explode_3 = (LinearLayout) findViewById(R.id.bar_explode_3);
        bar_explode_4 = (LinearLayout) findViewById(R.id.bar_explode_4);
        bar_explode_5 = (LinearLayout) findViewById(R.id.bar_explode_5);
        bar_explode_6 = (LinearLayout) findViewById(R.id.bar_explode_6);
        bar_explode_7 = (LinearLayout) findViewById(R.id.bar_explode_7);
        bar_explode_10 = (LinearLayout) findViewById(R.id.bar_explode_10);

        //section
        layout_section_1 = (LinearLayout) findViewById(R.id.layout_section_1);
        layout_section_palli = (LinearLayout) findViewById(R.id.layout_section_palli);
        layout_section_madrasa = (LinearLayout) findViewById(R.id.layout_section_madrasa);
        layout_section_office = (LinearLayout) findViewById(R.id.layout_section_office);
        layout_section_qhls = (LinearLayout) findViewById(R.id.layout_section_qhls);
        layout_section_cre = (LinearLayout) findViewById(R.id.layout_section_cre);
        layout_section_zakat = (LinearLayout) findViewById(R.id.layout_section_zakat);
        layout_section_social = (LinearLayout) findViewById(R.id.layout_section_social);

        // Every section starts collapsed, so toggleVisibilityExplode starts from a state with no
        // open section.
        layout_section_1.setVisibility(View.GONE);
        layout_section_palli.setVisibility(View.GONE);
        layout_section_madrasa.setVisibility(View.GONE);
        layout_section_office.setVisibility(View.GONE);
        layout_section_qhls.setVisibility(View.GONE);
        layout_section_cre.setVisibility(View.GONE);
        layout_section_zakat.setVisibility(View.GONE);
        layout_section_social.setVisibility(View.GONE);

        // Institution header rows start hidden, while bar 1 for the unit details stays visible.
        // toogleLayoutVisibility shows a row when its institution checkbox is checked.
        bar_explode_2.setVisibility(View.GONE);
        bar_explode_3.setVisibility(View.GONE);
        bar_explode_4.setVisibility(View.GONE);
        bar_explode_5.setVisibility(View.GONE);
        bar_explode_6.setVisibility(View.GONE);
        bar_explode_7.setVisibility(View.GONE);
        bar_explode_10.setVisibility(View.GONE);

    }
    //----------------------Load input field objects end---------------------

    //----------------------Load data members totally with unitId---------------------
    private void loadDataInFieldsForEditing(String unitId, String userId_added) {
        // Fills the form from the unit_survey row whose unit_id matches unitId. When no such row
        // exists, it shows the names of the user's own unit, zone and district for a new entry.
        System.out.println("loadDataInFieldsForEditing unitId: " + unitId);
        System.out.println("userId_added: " + userId_added);
        try {
            // sqlEscapeString wraps unitId in single quotes and doubles any quote inside it, so
            // the value is compared as a string literal. For example, unit 12 becomes the
            // condition unit_id='12'.
            memberData = dbController.getTableDataSingleRow("unit_survey", " unit_id=" + DatabaseUtils.sqlEscapeString(unitId));
            if (memberData.length() > 0) {
                unitName.setText(memberData.getString("unitName"));
                zoneName.setText(memberData.getString("zoneName"));
                districtName.setText(memberData.getString("districtName"));
                unitBorder.setText(memberData.getString("unitBorder"));
                panchayath.setText(memberData.getString("panchayath"));

                // Stored as pipe-joined labels. Checking the boxes also fires their click
                // listeners, which reveals the matching section header rows.
                String selectedInstitutions = memberData.getString("institutions");
                checkingCheckBoxesFromUserData(selectedInstitutions, chkPalli, chkMadrasa, chkOffice, chkQhls, chkCre, chkZakatCell, chkSocialMedia);

                //palli_fecilities
                String selectedPalliFecilities = memberData.getString("palli_fecilities");
                checkingCheckBoxesFromUserData(selectedPalliFecilities, chkJumua, chkZakat, chkLadies, chkUluhiya, chkIftar, chkEidgah, chkPalliQhls, chkPalliCre, chkHostel, chkPalliOthers);

                //palli_staff
                palli_name.setText(memberData.getString("palli_name"));
                palli_locationLink.setText(memberData.getString("palli_locationLink"));
                palli_secretary.setText(memberData.getString("palli_secretary"));
                palli_secretary_number.setText(memberData.getString("palli_secretary_number"));
                palli_president.setText(memberData.getString("palli_president"));
                palli_president_number.setText(memberData.getString("palli_president_number"));
                palli_khatheeb.setText(memberData.getString("palli_khatheeb"));
                palli_khatheeb_number.setText(memberData.getString("palli_khatheeb_number"));
                palli_imaam.setText(memberData.getString("palli_imaam"));
                palli_imaam_number.setText(memberData.getString("palli_imaam_number"));
                palli_imaam_location.setText(memberData.getString("palli_imaam_location"));
                palli_staff_count.setText(memberData.getString("palli_staff_count"));

                //madrasa
                madrasa_name.setText(memberData.getString("madrasa_name"));
                madrasa_locationLink.setText(memberData.getString("madrasa_locationLink"));
                madrasa_head.setText(memberData.getString("madrasa_head"));
                madrasa_head_number.setText(memberData.getString("madrasa_head_number"));
                madrasa_sylabus.setText(memberData.getString("madrasa_sylabus"));
                madrasa_teachers_female.setText(memberData.getString("madrasa_teachers_female"));
                madrasa_teachers_male.setText(memberData.getString("madrasa_teachers_male"));
                madrasa_students_boys.setText(memberData.getString("madrasa_students_boys"));
                madrasa_students_girl.setText(memberData.getString("madrasa_students_girl"));

                //office_space
                office_name.setText(memberData.getString("office_name"));
                office_locationLink.setText(memberData.getString("office_locationLink"));
                office_space_area.setText(memberData.getString("office_space_area"));
                office_contactNo.setText(memberData.getString("office_contactNo"));
                office_ownership.setText(memberData.getString("office_ownership"));

                //qhls
                qhls_name.setText(memberData.getString("qhls_name"));
                qhls_day.setText(memberData.getString("qhls_day"));
                qhls_time.setText(memberData.getString("qhls_time"));
                qhls_locationLink.setText(memberData.getString("qhls_locationLink"));
                qhls_teacher.setText(memberData.getString("qhls_teacher"));
                qhls_teacher_number.setText(memberData.getString("qhls_teacher_number"));
                qhls_convenor.setText(memberData.getString("qhls_convenor"));
                qhls_convenor_number.setText(memberData.getString("qhls_convenor_number"));
                qhls_students_male.setText(memberData.getString("qhls_students_male"));
                qhls_students_female.setText(memberData.getString("qhls_students_female"));

                //cre
                cre_name.setText(memberData.getString("cre_name"));
                cre_day.setText(memberData.getString("cre_day"));
                cre_time.setText(memberData.getString("cre_time"));
                cre_locationLink.setText(memberData.getString("cre_locationLink"));
                cre_teacher.setText(memberData.getString("cre_teacher"));
                cre_teacher_number.setText(memberData.getString("cre_teacher_number"));
                cre_convenor.setText(memberData.getString("cre_convenor"));
                cre_convenor_number.setText(memberData.getString("cre_convenor_number"));
                cre_students_male.setText(memberData.getString("cre_students_male"));
                cre_students_female.setText(memberData.getString("cre_students_female"));

                //zakat_cell
                zakat_cell_name.setText(memberData.getString("zakat_cell_name"));
                zakat_convenor.setText(memberData.getString("zakat_convenor"));
                zakat_convenor_number.setText(memberData.getString("zakat_convenor_number"));
                zakat_needees.setText(memberData.getString("zakat_needees"));

                //social_media
                social_medias.setText(memberData.getString("social_medias"));
                social_media_leader.setText(memberData.getString("social_media_leader"));
                social_media_leader_number.setText(memberData.getString("social_media_leader_number"));

                //Data loading to spinner
                String revenueDistrictData = memberData.getString("revenueDistrict");
                String thalookData = memberData.getString("thalook");
                String palli_situationData = memberData.getString("palli_situation");
                String madrasa_situationData = memberData.getString("madrasa_situation");
                String madrasa_classes_lowData = memberData.getString("madrasa_classes_low");
                String madrasa_classes_highData = memberData.getString("madrasa_classes_high");
                // An empty stored district maps to "-Select-", which is item 0 of the district
                // list, so the loop still finds a match.
                if (revenueDistrictData.equals("")) {
                    revenueDistrictData = "-Select-";
                }
                // Once the district matches, the taluk and municipality adapters are rebuilt for
                // it. This happens before the loops below run, so those loops search that
                // district's lists rather than lists installed earlier.
                for (int i = 0; i < dataAdapterDistrict.getCount(); i++){
                    if (revenueDistrictData.trim().equals(dataAdapterDistrict.getItem(i))) {
                        revenueDistrict.setSelection(i);
                        selDistrict = dataAdapterDistrict.getItem(i);
                        System.out.println("selDistrictn:" + selDistrict);
                        List<String> talukList = new ArrayList<>();
                        talukList.add("-Select-");
                        try {
                            talukList = dbController.getTalukListForDistrict(selDistrict);
                            dataAdapterTaluk = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, talukList);
                            dataAdapterTaluk.setDropDownViewResource(R.layout.spinner_layout);
                            thalook.setAdapter(dataAdapterTaluk);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<String> municipalityList = new ArrayList<>();
                        municipalityList.add("-Select-");
                        try {
                            municipalityList = dbController.getMunicipalityListForDistrict(selDistrict);
                            dataAdapterMunicipality = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, municipalityList);
                            dataAdapterMunicipality.setDropDownViewResource(R.layout.spinner_layout);
                            municipality.setAdapter(dataAdapterMunicipality);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stops at the first match. The district names are all distinct, so at
                        // most one entry can match.
                        break;
                    }
                }
                // selThalook is recorded as well as the selection because the district spinner's
                // own callback runs after this and rebuilds the taluk list. That callback
                // re-selects selThalook in the new list. The same holds for selMunicipality
                // further down.
                for (int i = 0; i < dataAdapterTaluk.getCount(); i++) {
                    if (thalookData.trim().equals(dataAdapterTaluk.getItem(i))) {
                        thalook.setSelection(i);
                        selThalook = thalookData;
                        break;
                    }
                }
                System.out.println("selThalook: " + selThalook);

                // palli_situation and madrasa_situation share one adapter, so both loops search
                // the same four entries.
                for (int i = 0; i < dataAdapterSituation.getCount(); i++) {
                    if (palli_situationData.trim().equals(dataAdapterSituation.getItem(i))) {
                        palli_situation.setSelection(i);
                        break;
                    }
                }
                for (int i = 0; i < dataAdapterSituation.getCount(); i++) {
                    if (madrasa_situationData.trim().equals(dataAdapterSituation.getItem(i))) {
                        madrasa_situation.setSelection(i);
                        break;
                    }
                }
                // Class values are matched as text. The low list holds "-Select-", "KG", "1" and
                // "2"; the high list runs from "3" to "9".
                for (int i = 0; i < dataAdapterClassesLow.getCount(); i++) {
                    if (madrasa_classes_lowData.trim().equals(dataAdapterClassesLow.getItem(i))) {
                        madrasa_classes_low.setSelection(i);
                        break;
                    }
                }
                for (int i = 0; i < dataAdapterClassesHigh.getCount(); i++) {
                    if (madrasa_classes_highData.trim().equals(dataAdapterClassesHigh.getItem(i))) {
                        madrasa_classes_high.setSelection(i);
                        break;
                    }
                }

                // Corporation is matched against the fixed corporation list, which does not depend
                // on the district.
                String municipalityData = memberData.getString("municipality");
                String corporationData = memberData.getString("corporation");
                if (corporationData == "") {
                    corporationData = "-Select-";
                }
                for (int i = 0; i < dataAdapterCorporation.getCount(); i++) {
                    if (corporationData.trim().equals(dataAdapterCorporation.getItem(i))) {
                        corporation.setSelection(i);
                        selCorporation = corporationData;
                        break;
                    }
                }
                System.out.println("selCorporation: " + selCorporation);

                if (municipalityData == "") {
                    municipalityData = "-Select-";
                }
                // Searches the municipality adapter that was rebuilt above for the matched
                // district.
                for (int i = 0; i < dataAdapterMunicipality.getCount(); i++) {
                    if (municipalityData.trim().equals(dataAdapterMunicipality.getItem(i))) {
                        municipality.setSelection(i);
                        selMunicipality = municipalityData;
                        break;
                    }
                }
                System.out.println("selMunicipality: " + selMunicipality);
            } //End if(memberData.length() > 0)
            else {
                //New Data Entry setting
                System.out.println("Member Data is null: " + unitId);
                // New entry: the names come from the units, zones and districts tables by the
                // user's own ids. For example, unit_id stays "0" when my_details was empty, and
                // the lookup then uses id=0.
                unitName.setText(dbController.getTableDataSingleField("units", "name", "id=" + unit_id));
                zoneName.setText(dbController.getTableDataSingleField("zones", "name", "id=" + zone_id));
                districtName.setText(dbController.getTableDataSingleField("districts", "name", "id=" + district_id));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //----------------------Load data members totally with unitId end---------------------
    //----------------------saveUnitSurveyDetails---------------------
    private void saveUnitSurveyDetails() throws JSONException {
        // Collects every field into one JSON object, stores it as a unit_survey row, then uploads
        // that row. Checkbox sets become pipe-joined labels, and spinner text goes through
        // commonFunctions.getSelectedValueFromSpinner. The unit, zone and district ids and names
        // come from the user's own my_details row, not from the row being edited.
        System.out.println("unitId: " + unitId);
        System.out.println("userId_added: " + userId_added);
        // Receives the key returned by the insert, which is used to read the row back for upload.
        String srlNo = "";

        dbController = new DBController(this);
        JSONObject members = new JSONObject();

        // Each spinner value starts from the text of its selected item. A spinner the user never
        // touched yields its first entry, which for the fixed lists is "-Select-".
        members.put("revenueDistrict", commonFunctions.getSelectedValueFromSpinner(revenueDistrict.getSelectedItem().toString()));
        members.put("thalook", commonFunctions.getSelectedValueFromSpinner(thalook.getSelectedItem().toString()));
        members.put("panchayath", panchayath.getText().toString());
        // Only unitBorder passes through removeSingleQuotes. The other text fields are stored
        // exactly as typed.
        members.put("unitBorder", commonFunctions.removeSingleQuotes(unitBorder.getText().toString()));
        members.put("municipality", commonFunctions.getSelectedValueFromSpinner(municipality.getSelectedItem().toString()));
        members.put("corporation", commonFunctions.getSelectedValueFromSpinner(corporation.getSelectedItem().toString()));
        //institutions Start
        readCheckBoxSelected(chkPalli, chkMadrasa, chkOffice, chkQhls, chkCre, chkZakatCell, chkSocialMedia);
        members.put("institutions", institutions);
        members.put("palli_name", palli_name.getText().toString());
        members.put("palli_situation", commonFunctions.getSelectedValueFromSpinner(palli_situation.getSelectedItem().toString()));
        members.put("palli_locationLink", palli_locationLink.getText().toString());
        members.put("palli_secretary", palli_secretary.getText().toString());
        members.put("palli_secretary_number", palli_secretary_number.getText().toString());
        members.put("palli_president", palli_president.getText().toString());
        members.put("palli_president_number", palli_president_number.getText().toString());
        members.put("palli_khatheeb", palli_khatheeb.getText().toString());
        members.put("palli_khatheeb_number", palli_khatheeb_number.getText().toString());
        members.put("palli_imaam", palli_imaam.getText().toString());
        members.put("palli_imaam_number", palli_imaam_number.getText().toString());
        members.put("palli_imaam_location", palli_imaam_location.getText().toString());
        members.put("palli_staff_count", palli_staff_count.getText().toString());
        //palli_fecilities Start
        readCheckBoxSelected(chkJumua, chkZakat, chkLadies, chkUluhiya, chkIftar, chkEidgah, chkPalliQhls, chkPalliCre, chkHostel, chkPalliOthers);
        members.put("palli_fecilities", palli_fecilities);
        //palli_fecilities End
        //madrasa Start
        members.put("madrasa_name", madrasa_name.getText().toString());
        members.put("madrasa_situation", commonFunctions.getSelectedValueFromSpinner(madrasa_situation.getSelectedItem().toString()));
        members.put("madrasa_locationLink", madrasa_locationLink.getText().toString());
        members.put("madrasa_head", madrasa_head.getText().toString());
        members.put("madrasa_head_number", madrasa_head_number.getText().toString());
        members.put("madrasa_sylabus", madrasa_sylabus.getText().toString());
        members.put("madrasa_classes_low", commonFunctions.getSelectedValueFromSpinner(madrasa_classes_low.getSelectedItem().toString()));
        members.put("madrasa_classes_high", commonFunctions.getSelectedValueFromSpinner(madrasa_classes_high.getSelectedItem().toString()));
        members.put("madrasa_teachers_female", madrasa_teachers_female.getText().toString());
        members.put("madrasa_teachers_male", madrasa_teachers_male.getText().toString());
        members.put("madrasa_students_boys", madrasa_students_boys.getText().toString());
        members.put("madrasa_students_girl", madrasa_students_girl.getText().toString());
        //madrasa End
        //office_space Start
        members.put("office_name", office_name.getText().toString());
        members.put("office_locationLink", office_locationLink.getText().toString());
        members.put("office_space_area", office_space_area.getText().toString());
        members.put("office_contactNo", office_contactNo.getText().toString());
        members.put("office_ownership", office_ownership.getText().toString());
        //office_space End
        //qhls Start
        members.put("qhls_name", qhls_name.getText().toString());
        members.put("qhls_day", qhls_day.getText().toString());
        members.put("qhls_time", qhls_time.getText().toString());
        members.put("qhls_locationLink", qhls_locationLink.getText().toString());
        members.put("qhls_teacher", qhls_teacher.getText().toString());
        members.put("qhls_teacher_number", qhls_teacher_number.getText().toString());
        members.put("qhls_convenor", qhls_convenor.getText().toString());
        members.put("qhls_convenor_number", qhls_convenor_number.getText().toString());
        members.put("qhls_students_male", qhls_students_male.getText().toString());
        members.put("qhls_students_female", qhls_students_female.getText().toString());
        //qhls End
        //cre Start
        members.put("cre_name", cre_name.getText().toString());
        members.put("cre_day", cre_day.getText().toString());
        members.put("cre_time", cre_time.getText().toString());
        members.put("cre_locationLink", cre_locationLink.getText().toString());
        members.put("cre_teacher", cre_teacher.getText().toString());
        members.put("cre_teacher_number", cre_teacher_number.getText().toString());
        members.put("cre_convenor", cre_convenor.getText().toString());
        members.put("cre_convenor_number", cre_convenor_number.getText().toString());
        members.put("cre_students_male", cre_students_male.getText().toString());
        members.put("cre_students_female", cre_students_female.getText().toString());
        //cre End
        //zakat_cell Start
        members.put("zakat_cell_name", zakat_cell_name.getText().toString());
        members.put("zakat_convenor", zakat_convenor.getText().toString());
        members.put("zakat_convenor_number", zakat_convenor_number.getText().toString());
        members.put("zakat_needees", zakat_needees.getText().toString());
        //zakat_cell End
        //social_medias Start
        members.put("social_medias", social_medias.getText().toString());
        members.put("social_media_leader", social_media_leader.getText().toString());
        members.put("social_media_leader_number", social_media_leader_number.getText().toString());
        //social_medias End
        members.put("unit_id", my_details.getString("unit_id"));
        members.put("zone_id", my_details.getString("zone_id"));
        members.put("district_id", my_details.getString("district_id"));
        // Names are looked up by the same user ids, so the saved names always match the saved ids.
        members.put("unitName", dbController.getTableDataSingleField("units", "name", "id=" + unit_id));
        members.put("zoneName", dbController.getTableDataSingleField("zones", "name", "id=" + zone_id));
        members.put("districtName", dbController.getTableDataSingleField("districts", "name", "id=" + district_id));

        // ---------------------Data insert--------start------------
        if (unitId.equals("")) {
            members.put("srlNo", "1");
            members.put("added_by", my_details.getString("userId"));
            srlNo = dbController.insertUnitSurveyDetails("unit_survey", my_details.getString("userId"), members);
        } else {
            members.put("srlNo", "1");
            members.put("added_by", userId_added);
            srlNo = dbController.insertUnitSurveyDetails("unit_survey", userId_added, members);
        }
        // ---------------------Data insert--------end------------
        sendSurveyDetailsToServer(srlNo, "unit_survey");
    }

    //----------------------saveUnitSurveyDetails end---------------------
    //----------------------loadExplodeButtons---------------------
    private void loadExplodeButtons() {
        // Each section gets two triggers, its arrow image and its header row, and both call
        // toggleVisibilityExplode with the same pair. Either tap therefore flips the same section
        // and arrow.
        btn_explode_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_1, layout_section_1);
            }
        });
        btn_explode_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_2, layout_section_palli);
            }
        });
        btn_explode_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_3, layout_section_madrasa);
            }
        });
        btn_explode_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_4, layout_section_office);
            }
        });
        btn_explode_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_5, layout_section_qhls);
            }
        });
        btn_explode_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_6, layout_section_cre);
            }
        });
        btn_explode_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_7, layout_section_zakat);
            }
        });
        btn_explode_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_10, layout_section_social);
            }
        });
        // Header rows repeat the arrow handlers so that the whole row is tappable, not just the
        // image.
        bar_explode_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_1, layout_section_1);
            }
        });
        bar_explode_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_2, layout_section_palli);
            }
        });
        bar_explode_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_3, layout_section_madrasa);
            }
        });
        bar_explode_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_4, layout_section_office);
            }
        });
        bar_explode_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_5, layout_section_qhls);
            }
        });
        bar_explode_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_6, layout_section_cre);
            }
        });
        bar_explode_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_7, layout_section_zakat);
            }
        });
        bar_explode_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_10, layout_section_social);
            }
        });
    }

    //----------------------loadExplodeButtons end---------------------
    //----------------------checkingCheckBoxesFromUserData---------------------
    private void checkingCheckBoxesFromUserData(String varName, CheckBox... checkBoxs) {
        // Checks every box whose label appears among the pipe-separated values, then calls its
        // click listener so the form reacts as if the user had ticked it. callOnClick only runs
        // the listener and does not toggle the box, so the listener sees the checked state set
        // just before.
        System.out.println("userValues: " + varName);
        // split takes a regular expression, which is why the pipe is escaped. Trailing empty parts
        // are dropped, so "A|B|" gives ["A","B"]. An empty string gives one empty element, which
        // matches only a box with an empty label.
        String[] varNameArray = varName.split("\\|");
        System.out.println("userValues length: " + varNameArray.length);

        for (CheckBox box : checkBoxs) {
            String label = box.getText().toString();
            // The comparison is exact and case-sensitive. A stored label that equals no box's text
            // is ignored.
            for (int i = 0; i < varNameArray.length; i++) {
                if (varNameArray[i].equals(label)) {
                    box.setChecked(true);
                    box.callOnClick();
                    break;
                }
            }
        }
    }

    //----------------------checkingCheckBoxesFromUserData end---------------------
    //----------------------checkBoxOnClick---------------------
    private void checkBoxOnClick(CheckBox... checkBoxs) {
        // Attaches to each box a listener that shows or hides a section by the box's label as read
        // at this moment. Each box needs a tag, because getTag().toString() is called on it.
        for (CheckBox box : checkBoxs) {
            final String checkBoxValue = box.getText().toString();
            String checkBoxTag = box.getTag().toString();
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    // The state read here is the state after the click has toggled it. Checked
                    // means the user just ticked the box, and "Y" reveals its header row.
                    if (cb.isChecked()) {
                        toogleLayoutVisibility(checkBoxValue, "Y");
                    } else {
                        toogleLayoutVisibility(checkBoxValue, "N");
                    }
                }
            });
        }
    }

    //----------------------checkBoxOnClick end---------------------
    //----------------------toogleLayoutVisibility---------------------
    private void toogleLayoutVisibility(String checkBoxValue, String display) {
        // Maps a box label to one section among seven fixed labels. "Y" shows only the header row
        // and leaves the section collapsed until tapped; any other value hides both the section
        // body and its row. A label matching none of the seven changes nothing.
        if (display.equals("Y")) {
            // Rows 2 to 7 pair with the palli, madrasa, office, qhls, cre and zakat sections, and
            // row 10 pairs with the social section. The same pairing repeats in the hide branch.
            if (checkBoxValue.equals("\u0d2a\u0d33\u0d4d\u0d33\u0d3f")) {
                bar_explode_2.setVisibility(View.VISIBLE);
            } else if (checkBoxValue.equals("\u0d2e\u0d26\u0d4d\u0d30\u0d38")) {
                bar_explode_3.setVisibility(View.VISIBLE);
            } else if (checkBoxValue.equals("\u0d13\u0d2b\u0d40\u0d38\u0d4d")) {
                bar_explode_4.setVisibility(View.VISIBLE);
            } else if (checkBoxValue.equals("\u0d15\u0d4d\u0d2f\u0d41.\u0d0e\u0d1a\u0d4d\u0d1a\u0d4d.\u0d0e\u0d7d.\u0d0e\u0d38\u0d4d")) {
                bar_explode_5.setVisibility(View.VISIBLE);
            } else if (checkBoxValue.equals("\u0d38\u0d3f.\u0d05\u0d7c.\u0d07")) {
                bar_explode_6.setVisibility(View.VISIBLE);
            } else if (checkBoxValue.equals("\u0d38\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d4d \u0d38\u0d46\u0d7d")) {
                bar_explode_7.setVisibility(View.VISIBLE);
            } else if (checkBoxValue.equals("\u0d38\u0d4b\u0d37\u0d4d\u0d2f\u0d7d \u0d2e\u0d40\u0d21\u0d3f\u0d2f")) {
                bar_explode_10.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding the body as well as the row means that unticking an institution leaves no
            // open section behind a hidden row.
            if (checkBoxValue.equals("\u0d2a\u0d33\u0d4d\u0d33\u0d3f")) {
                layout_section_palli.setVisibility(View.GONE);
                bar_explode_2.setVisibility(View.GONE);
            } else if (checkBoxValue.equals("\u0d2e\u0d26\u0d4d\u0d30\u0d38")) {
                layout_section_madrasa.setVisibility(View.GONE);
                bar_explode_3.setVisibility(View.GONE);
            } else if (checkBoxValue.equals("\u0d13\u0d2b\u0d40\u0d38\u0d4d")) {
                layout_section_office.setVisibility(View.GONE);
                bar_explode_4.setVisibility(View.GONE);
            } else if (checkBoxValue.equals("\u0d15\u0d4d\u0d2f\u0d41.\u0d0e\u0d1a\u0d4d\u0d1a\u0d4d.\u0d0e\u0d7d.\u0d0e\u0d38\u0d4d")) {
                layout_section_qhls.setVisibility(View.GONE);
                bar_explode_5.setVisibility(View.GONE);
            } else if (checkBoxValue.equals("\u0d38\u0d3f.\u0d05\u0d7c.\u0d07")) {
                layout_section_cre.setVisibility(View.GONE);
                bar_explode_6.setVisibility(View.GONE);
            } else if (checkBoxValue.equals("\u0d38\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d4d \u0d38\u0d46\u0d7d")) {
                layout_section_zakat.setVisibility(View.GONE);
                bar_explode_7.setVisibility(View.GONE);
            } else if (checkBoxValue.equals("\u0d38\u0d4b\u0d37\u0d4d\u0d2f\u0d7d \u0d2e\u0d40\u0d21\u0d3f\u0d2f")) {
                layout_section_social.setVisibility(View.GONE);
                bar_explode_10.setVisibility(View.GONE);
            }
        }
    }

    //----------------------toogleLayoutVisibility end---------------------
    //----------------------readCheckBoxSelected---------------------
    private void readCheckBoxSelected(CheckBox... checkBoxs) {
        // Resets both accumulators on every call, whichever boxes are passed. It then appends the
        // label plus "|" for each checked box to the string chosen by its tag. For example,
        // checked boxes A and C tagged "checkbox1" give institutions "A|C|". A box tagged with
        // neither value adds nothing.
        institutions = ""; //Reset before collecting
        palli_fecilities = ""; //Reset before collecting
        for (CheckBox box : checkBoxs) {
            String label = box.getText().toString();
            String boxTag = box.getTag().toString();
            // The tag decides the target string, not which call passed the box. A "checkbox1" box
            // passed in the facility call would still be added to institutions.
            if (boxTag.equals("checkbox1") && box.isChecked()) {
                institutions += label + "|";
            }
            if (boxTag.equals("checkbox2") && box.isChecked()) {
                palli_fecilities += label + "|";
            }
        }
        System.out.println("institutions :" + institutions);
        System.out.println("palli_fecilities :" + palli_fecilities);
    }

    //----------------------readCheckBoxSelected end---------------------
    //----------------------loadSpinnerData---------------------
    private void loadSpinnerData() {
        //*******************revenueDistrict start***********************
        List<String> list = new ArrayList<String>();
        // Item 0 is the "-Select-" placeholder, which lets the restore code map an empty stored
        // district to position 0.
        list.add("-Select-");
        list.add("Thiruvananthapuram");
        list.add("Kollam");
        list.add("Alappuzha");
        list.add("Pathanamthitta");
        list.add("Kottayam");
        list.add("Idukki");
        list.add("Ernakulam");
        list.add("Thrissur");
        list.add("Palakkad");
        list.add("Malappuram");
        list.add("Kozhikode");
        list.add("Wayanadu");
        list.add("Kannur");
        list.add("Kasaragod");

        // Creating adapter for spinner
        dataAdapterDistrict = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);

        // Drop down layout style
        dataAdapterDistrict.setDropDownViewResource(R.layout.spinner_layout);
        // attaching data adapter to spinner
        revenueDistrict.setAdapter(dataAdapterDistrict);

        // Spinner click listener
        revenueDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Fires on each district selection, including one set by the restore code. It rebuilds
            // the taluk and municipality lists for the chosen district, then re-selects selThalook
            // and selMunicipality if they appear in the new lists.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // This can be "-Select-" at position 0, which is passed to the DBController
                // lookups like any other name.
                selDistrict = dataAdapterDistrict.getItem(position);
                System.out.println("in loadSpinnerData:");
                System.out.println("selDistrictn:" + selDistrict);
                //*************Taluk start***********************
                List<String> taluk = new ArrayList<String>();
                // The placeholder list is replaced by the lookup result. If the lookup throws,
                // setAdapter is never reached and the previous taluk adapter stays on the spinner.
                taluk.add("-Select-");
                try {
                    taluk = dbController.getTalukListForDistrict(selDistrict);
                    dataAdapterTaluk = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, taluk);
                    dataAdapterTaluk.setDropDownViewResource(R.layout.spinner_layout);
                    thalook.setAdapter(dataAdapterTaluk);
                    // Keeps a taluk chosen earlier when it exists in the new district's list.
                    // Otherwise the spinner shows the first item of the new list.
                    for (int i = 0; i < dataAdapterTaluk.getCount(); i++) {
                        if (selThalook.trim().equals(dataAdapterTaluk.getItem(i))) {
                            thalook.setSelection(i);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //*************Taluk end***********************
                List<String> municipalityList = new ArrayList<String>();
                municipalityList.add("-Select-");

                try {
                    municipalityList = dbController.getMunicipalityListForDistrict(selDistrict);
                    dataAdapterMunicipality = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, municipalityList);
                    dataAdapterMunicipality.setDropDownViewResource(R.layout.spinner_layout);
                    municipality.setAdapter(dataAdapterMunicipality);
                    // Keeps an earlier municipality choice in the same way when the new district's
                    // list contains it.
                    for (int i = 0; i < dataAdapterMunicipality.getCount(); i++) {
                        if (selMunicipality.trim().equals(dataAdapterMunicipality.getItem(i))) {
                            municipality.setSelection(i);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //*******************revenueDistrict end***********************
        //*******************palli_situation,madrasa_situation start***********************
        List<String> situationList, classesList;
        situationList = new ArrayList<String>();
        situationList.add("-Select-");
        // Four entries shared by both situation spinners. Save and restore compare the entry text,
        // so rows saved earlier match only while these labels stay the same.
        situationList.add("\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02");
        situationList.add("\u0d38\u0d02\u0d2f\u0d41\u0d15\u0d4d\u0d24\u0d02");
        situationList.add("\u0d2e\u0d31\u0d4d\u0d31\u0d41\u0d33\u0d4d\u0d33\u0d35");
        dataAdapterSituation = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, situationList);
        dataAdapterSituation.setDropDownViewResource(R.layout.spinner_layout);
        palli_situation.setAdapter(dataAdapterSituation);
        madrasa_situation.setAdapter(dataAdapterSituation);

        // Low-class entries, stored and restored by their text.
        classesList = new ArrayList<String>();
        classesList.add("-Select-");
        classesList.add("KG");
        classesList.add("1");
        classesList.add("2");
        dataAdapterClassesLow = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, classesList);
        dataAdapterClassesLow.setDropDownViewResource(R.layout.spinner_layout);
        madrasa_classes_low.setAdapter(dataAdapterClassesLow);
        //*******************palli_situation,madrasa_situation end ***********************
        //madrasa_classes_high start
        classesList = new ArrayList<String>();
        classesList.add("-Select-");
        classesList.add("3");
        classesList.add("4");
        classesList.add("5");
        classesList.add("6");
        classesList.add("7");
        classesList.add("8");
        classesList.add("9");
        dataAdapterClassesHigh = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, classesList);
        dataAdapterClassesHigh.setDropDownViewResource(R.layout.spinner_layout);
        madrasa_classes_high.setAdapter(dataAdapterClassesHigh);
        //madrasa_classes_high end

        List<String> list2 = new ArrayList<String>();
        // The corporation list does not depend on the district. Unlike the other spinners, its
        // closed view also uses spinner_layout.
        list2.add("-Select-");
        list2.add("Thiruvananthapuram");
        list2.add("Kochi");
        list2.add("Kozhikode");
        list2.add("Kollam");
        list2.add("Thrissur");
        list2.add("Kannur");
        dataAdapterCorporation = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_layout, list2);
        dataAdapterCorporation.setDropDownViewResource(R.layout.spinner_layout);
        corporation.setAdapter(dataAdapterCorporation);

    }

    //----------------------loadSpinnerData end---------------------
    // ---------------------Load Dynamic Spinner Data---------start------------
    private void loadDynamicSpinnerData() {
        // Builds panchayath suggestions for selDistrict through DBController and attaches them to
        // the panchayath field. A JSONException leaves the list empty, and the adapter is still
        // attached.
        List<String> panchayathList = new ArrayList<String>();
        try {
            panchayathList = dbController.getPanchayathListForDistrict(selDistrict, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DynamicSpinnerAdapterPanchayath panchayathAdapter = new DynamicSpinnerAdapterPanchayath(this,R.layout.dynamic_spinner_item, panchayathList, selDistrict);
        AutoCompleteTextView panchayathField = (AutoCompleteTextView) findViewById(R.id.panchayath);
        panchayathField.setAdapter(panchayathAdapter);
        // The item listener only logs the position; see onItemClickListenerPanchayat.
        panchayathField.setOnItemClickListener(onItemClickListenerPanchayat);
    }

    // ---------------------Load Dynamic Spinner Data---------end------------
    //----------------------toggleVisibilityExplode---------------------
    private void toggleVisibilityExplode(ImageView btn_explode, LinearLayout explodeLayout) {
        // Flips one section. A visible section is set to GONE at once with a down arrow, without
        // animSlideUp. Any other state plays the slide-down animation, becomes VISIBLE and shows
        // an up arrow. All eight sections are then re-checked to decide the save controls.
        if (explodeLayout.getVisibility() == View.VISIBLE) {
            explodeLayout.setVisibility(View.GONE);
            btn_explode.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
        } else {
            explodeLayout.startAnimation(animSlideDown);
            explodeLayout.setVisibility(View.VISIBLE);
            btn_explode.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
        }
        // If any section is open and user_level is "4", the floating button and the menu item are
        // shown. If none is open, both are hidden whatever the level. With a section open and a
        // different level, neither is changed, so the floating button stays hidden as set in
        // onCreate.
        if (layout_section_1.getVisibility() == View.VISIBLE
                || layout_section_palli.getVisibility() == View.VISIBLE
                || layout_section_madrasa.getVisibility() == View.VISIBLE
                || layout_section_office.getVisibility() == View.VISIBLE
                || layout_section_qhls.getVisibility() == View.VISIBLE
                || layout_section_cre.getVisibility() == View.VISIBLE
                || layout_section_zakat.getVisibility() == View.VISIBLE
                || layout_section_social.getVisibility() == View.VISIBLE) {
            if (user_level.equals("4")) { //For Unit Part
                btn_save_survey.show();
                // item_action_save is assigned in onCreateOptionsMenu, so this depends on the menu
                // having been created before the first toggle.
                item_action_save.setVisible(true);
            }
        } else {
            btn_save_survey.hide();
            item_action_save.setVisible(false);
        }
    }

    //----------------------toggleVisibilityExplode end---------------------
    //----------------------loadCheckboxFields---------------------
    private void loadCheckboxFields() {
        //institutions
        chkPalli = (CheckBox) findViewById(R.id.chkPalli);
        // Binds the seven institution boxes and the ten facility boxes and attaches click
        // listeners to both sets. It runs once in onCreate and again after a row is restored, and
        // each run re-finds the same views and replaces their listeners.
        chkMadrasa = (CheckBox) findViewById(R.id.chkMadrasa);
        chkOffice = (CheckBox) findViewById(R.id.chkOffice);
        chkQhls = (CheckBox) findViewById(R.id.chkQhls);
        chkCre = (CheckBox) findViewById(R.id.chkCre);
        chkZakatCell = (CheckBox) findViewById(R.id.chkZakatCell);
        chkSocialMedia = (CheckBox) findViewById(R.id.chkSocialMedia);
        //institutions
        checkBoxOnClick(chkPalli, chkMadrasa, chkOffice, chkQhls, chkCre, chkZakatCell, chkSocialMedia);
        //palli_fecilities
        chkJumua = (CheckBox) findViewById(R.id.chkJumua);
        chkLadies = (CheckBox) findViewById(R.id.chkLadies);
        chkIftar = (CheckBox) findViewById(R.id.chkIftar);
        chkZakat = (CheckBox) findViewById(R.id.chkZakat);
        chkUluhiya = (CheckBox) findViewById(R.id.chkUluhiya);
        chkEidgah = (CheckBox) findViewById(R.id.chkEidgah);
        chkPalliQhls = (CheckBox) findViewById(R.id.chkPalliQhls);
        chkPalliCre = (CheckBox) findViewById(R.id.chkPalliCre);
        chkHostel = (CheckBox) findViewById(R.id.chkHostel);
        chkPalliOthers = (CheckBox) findViewById(R.id.chkPalliOthers);
        checkBoxOnClick(chkJumua, chkZakat, chkLadies, chkUluhiya, chkIftar, chkEidgah, chkPalliQhls, chkPalliCre, chkHostel, chkPalliOthers);
    }

    //----------------------loadCheckboxFields end---------------------
    //----------------------sendSurveyDetailsToServer start---------------------
    private void sendSurveyDetailsToServer(String insertSrlNo, String tableName) throws JSONException {
        // Reads the stored row back by srlNo and posts it as a form parameter named tableInfo. Its
        // value is a JSON array such as
        // [{"added_by":userId,"table":"unit_survey","lastRowInserted":[row]}]. When the first
        // object of the reply has success "1", the local row is marked synced with the server's
        // id; other replies and network errors only show a toast.
        System.out.println("sendSurveyDetailsToServer");
        System.out.println("userId: " + userId);
        System.out.println("insertSrlNo: " + insertSrlNo);

        String login_url = "https://server.example/api/sendNewlyAddedRow.php";
        myCommand = new MyCommand(this.getApplicationContext());
        // The row is read from the table rather than reused from the members object, so what is
        // sent matches what was stored.
        JSONObject dataObject = dbController.getTableDataSingleRow(tableName, "srlNo=" + insertSrlNo);

        tableRowData = new JSONArray();
        tableRowData.put(dataObject);
        JSONObject rowData = new JSONObject();
        // This added_by is always the signed-in userId, even when editing, whereas the row's own
        // added_by may be the original author taken from the intent.
        rowData.put("added_by", userId);
        rowData.put("table", tableName);
        rowData.put("lastRowInserted", tableRowData);
        tableInfo = new JSONArray();
        tableInfo.put(rowData);
        // Serialised once here. getParams returns this same text each time Volley builds the body,
        // including on a retry.
        final String tableInfoParam = tableInfo.toString();
        StringRequest stringRequest = new StringRequest
                (
                        Request.Method.POST,
                        login_url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                System.out.println("sendSurveyDetailsToServer response: " + response);
                                JSONObject oneObject = null;
                                try {
                                    // Expects a JSON array. A reply that is not an array throws at
                                    // this parse and is only logged.
                                    JSONArray jsonarray = new JSONArray(response);
                                    int total = jsonarray.length();
                                    System.out.println("total:" + total);
                                    System.out.println("oneObject:" + jsonarray);
                                    try {
                                        // Reads success, srlNo, id and added_by from the first
                                        // element. If any of them is missing, the inner catch ends
                                        // the handling with no toast and no sync update.
                                        oneObject = jsonarray.getJSONObject(0);
                                        String success = oneObject.getString("success");
                                        String srlNo = oneObject.getString("srlNo");
                                        String id = oneObject.getString("id");
                                        String added_by = oneObject.getString("added_by");
                                        System.out.println("success: " + id);
                                        // Only the string "1" counts as success. The id, srlNo and
                                        // added_by from the server are passed to
                                        // updateSyncStatusInSingleRowInsert to mark the local row.
                                        if (success.equals("1")) {
                                            System.out.println("Success Updating");
                                            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41.", Toast.LENGTH_LONG).show();
                                            dbController.updateSyncStatusInSingleRowInsert(tableName, added_by, id, srlNo);
                                        } else {
                                            System.out.println("Not Loaded");
                                            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d2a\u0d30\u0d3e\u0d1c\u0d2f\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d4d\u0d1f\u0d41.", Toast.LENGTH_LONG).show();
                                        }

                                        System.out.println("after Data insertTableDataFromServer *************** ");
                                    } catch (JSONException e) {
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println("in login line 538..in if..error:" + error);
                                // networkResponse is null for failures with no HTTP reply, such as
                                // timeouts. The body is therefore decoded only for server errors
                                // that returned one.
                                NetworkResponse networkResponse = error.networkResponse;
                                if (error instanceof ServerError && networkResponse != null) {
                                    String err_resp = null;
                                    try {
                                        // Decodes the body with the charset named in the
                                        // Content-Type header, falling back to utf-8 when none is
                                        // given.
                                        err_resp = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                        System.out.println("onErrorResponse line 548 resp:" + err_resp);
                                        new JSONObject(err_resp);
                                    } catch (UnsupportedEncodingException e1) {
                                        e1.printStackTrace();
                                    } catch (JSONException je) {
                                        je.printStackTrace();
                                    }
                                }
                                // Every error path ends with this toast, whether or not a body was
                                // decoded.
                                Toast.makeText(getApplicationContext(), "Error in Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        }

                ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Adding parameters to request
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendSurveyDetailsToServer tableInfo:" + tableInfoParam);
                // The tableInfo value is copied when the request is queued, so a later save does
                // not change this request's body.
                params.put("tableInfo", tableInfoParam);
                // The map holds the single tableInfo entry, which Volley form-encodes as the POST
                // body.
                return params;
            }
        };
        // Sets a 500000 ms timeout with Volley's default retry count. Volley adds timeout times
        // multiplier after each retry, so 1.0f doubles the timeout: 500000 ms on the first try,
        // then 1000000 ms on the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy( 500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,1.0f));
        // The request goes to a MyCommand created for this call, and execute is called right after
        // the request is added.
        myCommand.add(stringRequest);
        myCommand.execute();
    }
    //----------------------sendSurveyDetailsToServer end---------------------

    //----------------------onCreateOptionsMenu---------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.member_form_list_bar, menu);
        // Kept so that toggleVisibilityExplode can show or hide the save action together with the
        // floating button.
        item_action_save = menu.findItem(R.id.action_save);
        return true;
    }
    //----------------------onCreateOptionsMenu end---------------------
    //----------------------onOptionsItemSelected---------------------

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        // The save action does what the floating button does: save, upload and open HomeActivity
        // with target "primary". It then falls through to the switch and, since it is not home,
        // returns the result from super.
        if (id == R.id.action_save) {
            try {
                saveUnitSurveyDetails();
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("target", "primary");
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (id) {
            // The up arrow enabled in onCreate closes the screen without saving.
            case android.R.id.home:
                finish();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //----------------------onOptionsItemSelected end---------------------

    //----------------------Back button on click event--------------------
    @Override
    public void onBackPressed() {
        // Finishes without calling super, so a back press only closes this screen and saves
        // nothing.
        Intent i = new Intent(this, PrimaryListPage.class);
        this.finish();
    }
    //----Back button event end---

    //----------------------loadFragment---------------------
    private void loadFragment(Fragment fragment) {
        // Replace fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replaces the fragment in frame_container and adds the change to the back stack, so Back
        // reverses it.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
    //----------------------loadFragment end---------------------
}
//----------------------All  end---------------------
