/*
 * Shows a read-only view of one unit's survey, built entirely in code rather than from layout XML.
 * onCreate takes the unit id from the launching intent and reads the device user's row from
 * my_details, then reads the unit_survey row for that unit into memberData. After that it asks
 * loadDetailsCardForFacility for eight cards in a fixed order. Each card gets its label rows from
 * DBController for one facility key and fills the value of each row from memberData under the same
 * column key, so memberData has to be loaded before the first card is built. Both Back and Up
 * close the activity.
 */
package com.zenretia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenretia.bottomtab.PrimaryListPage;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitSurveyFormDisplay extends AppCompatActivity {

    private static final String TAG = UnitSurveyFormDisplay.class.getSimpleName();
    ProgressDialog progressDialog;
    DBController dbController;
    MyCommand myCommand;
    FloatingActionButton btn_save_survey;
    LinearLayout layout_section_1, layout_section_madrasa, layout_section_palli,
            layout_section_office, layout_section_qhls, layout_section_cre, layout_section_zakat, layout_section_social,
            layout_section_8, layout_section_9;

    private LinearLayout bar_explode_1, bar_explode_2, bar_explode_3, bar_explode_4,
            bar_explode_5, bar_explode_6, bar_explode_7, bar_explode_8, bar_explode_9, bar_explode_10;

    Animation animSlideDown, animSlideUp;
    TextView textview;
    CheckBox chkEidgah, chkUluhiya, chkQhls, chkMadrasa, chkOffice, chkPalli, chkCre, chkZakat, chkZakatCell, chkSocialMedia,
            chkPalliQhls, chkPalliCre, chkPalliOthers, chkIftar, chkHostel, chkJumua, chkLadies;
    ImageView btn_explode_1, btn_explode_2, btn_explode_3, btn_explode_4, btn_explode_5, btn_explode_6, btn_explode_7,
            btn_explode_8, btn_explode_9, btn_explode_10;
    private ActionBar toolbar;

    Spinner revenueDistrict, thalook,  madrasa_classes_low, madrasa_classes_high, madrasa_situation, palli_situation;

    EditText  panchayath, unitBorder, madrasa_name, madrasa_locationLink, madrasa_students_boys, madrasa_students_girl,
            madrasa_sylabus, madrasa_head, madrasa_head_number, madrasa_teachers_female, madrasa_teachers_male,

            palli_name, palli_locationLink, palli_staff_count, palli_khatheeb, palli_khatheeb_number, palli_imaam, palli_imaam_number,
            palli_imaam_location, palli_secretary, palli_secretary_number, palli_president, palli_president_number,

            office_name, office_ownership, office_space_area, office_locationLink, office_contactNo,

            qhls_name, qhls_locationLink, qhls_students_female, qhls_students_male, qhls_convenor, qhls_convenor_number,
            qhls_teacher, qhls_teacher_number, qhls_day, qhls_time,
            cre_name, cre_locationLink, cre_students_female, cre_students_male, cre_convenor, cre_convenor_number,
            cre_teacher, cre_teacher_number, cre_day, cre_time,  zakat_needees,
            zakat_convenor, zakat_convenor_number, zakat_cell_name, social_medias, social_media_leader, social_media_leader_number;

    ArrayAdapter<String> dataAdapterSituation, dataAdapterDistrict, dataAdapterTaluk, dataAdapterClassesLow, dataAdapterClassesHigh, dataAdapter2;
    LinearLayout linearViewMain;
    LinearLayout.LayoutParams layoutparams, layoutparamsText, layoutparamsLinear;
    /**
     * These have working defaults, "0" for the ids and levels and empty or "N" for the rest, so
     * they still hold values when my_details has no row or lacks a key.
     */
    String userId, legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel,wing;
    String institutions = "";
    String palli_fecilities = "";
    String unitId = "";
    String userId_added = "";
    String selDistrict = "";
    String selThalook = "";
    String toolbarTittle = "Wisdom Guide";
    JSONObject my_details = null;
    /**
     * The unit_survey row for unitId; loadDetailsCardForFacility reads a value from it for every
     * label row.
     */
    JSONObject memberData = null;
    JSONArray tableRowData, tableInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_survey_form_display);
        Intent intent = getIntent();
        // When there are no extras, unitId keeps its empty default. When extras exist but lack
        // "unitId", getStringExtra gives null, and String.valueOf later turns it into the text
        // "null", so the query looks for unit_Id='null'.
        if (intent.getExtras() != null) {
            this.unitId = intent.getStringExtra("unitId");
            System.out.println("unitId passed: "+unitId);
            this.userId_added = intent.getStringExtra("userId_added");
        }

        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        dbController = new DBController(UnitSurveyFormDisplay.this);

        try {
            // The where clause "1=1" matches every row; the result is read as the one row of
            // my_details.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // An empty object means no row, and the defaults above are kept. The reads run in
            // order, and a missing key throws and stops the rest: if "zone_id" is absent,
            // district_id already holds the row's value while zone_id, unit_id, user_level,
            // user_sublevel and wing keep their defaults.
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id =  my_details.getString("district_id");
                zone_id =  my_details.getString("zone_id");
                unit_id =  my_details.getString("unit_id");
                user_level =  my_details.getString("user_level");
                user_sublevel =  my_details.getString("user_sublevel");
                wing =  my_details.getString("wing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("unit_id: "+unit_id);

        // The title is given as escaped Unicode text and replaces the initial toolbarTittle value
        // before it is shown.
        toolbarTittle = "\u0D36\u0D3E\u0D16\u0D3E \u0D38\u0D7C\u0D35\u0D47 \u0D2B\u0D4B\u0D31\u0D02";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // Shows the Up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);


        linearViewMain = (LinearLayout) findViewById(R.id.linearViewMain);
        // Full width and wrap height. This one instance is shared by every card, every spacer and
        // the inner layouts of each card, so changing it would change all of them.
        layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Shared by the title and every label view in all cards. Value views get their own copy
        // with a left margin in loadDetailsCardForFacility.
        layoutparamsText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Shared by the heading row and every label/value row in all cards.
        layoutparamsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );


        try {
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so
            // 12'3 becomes the literal '12''3'. If the call throws, memberData stays null, and the
            // card builder that reads it catches only JSONException.
            memberData = dbController.getTableDataSingleRow("unit_survey", " unit_Id=" + DatabaseUtils.sqlEscapeString(String.valueOf(unitId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CardView cardView = new CardView(getApplicationContext());

            // The first argument picks which label rows DBController returns, and the second is
            // the heading shown on the card. The blocks below repeat this pattern, and their order
            // is the order the cards appear on screen.
            cardView = loadDetailsCardForFacility("basic", "\u0d05\u0d1f\u0d3f\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e");
        linearViewMain.addView(cardView);
        // An empty LinearLayout after each card acts only as a gap: 10 pixels of top and 10 of
        // bottom padding give 20 pixels between cards.
        LinearLayout linearCard1 = new LinearLayout(getApplicationContext());
        linearCard1.setLayoutParams(layoutparams);
        linearCard1.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard1);

        cardView = new CardView(getApplicationContext());

            cardView = loadDetailsCardForFacility("palli", "\u0d2a\u0d33\u0d4d\u0d33\u0d3f");
        linearViewMain.addView(cardView);
        LinearLayout linearCard2 = new LinearLayout(getApplicationContext());
        linearCard2.setLayoutParams(layoutparams);
        linearCard2.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard2);

        cardView = new CardView(getApplicationContext());

            cardView = loadDetailsCardForFacility("madrasa", "\u0d2e\u0d26\u0d4d\u0d30\u0d38");
        linearViewMain.addView(cardView);
        LinearLayout linearCard3 = new LinearLayout(getApplicationContext());
        linearCard3.setLayoutParams(layoutparams);
        linearCard3.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard3);

        cardView = new CardView(getApplicationContext());

            cardView = loadDetailsCardForFacility("office", "\u0d13\u0d2b\u0d40\u0d38\u0d4d");
        linearViewMain.addView(cardView);
        LinearLayout linearCard4 = new LinearLayout(getApplicationContext());
        linearCard4.setLayoutParams(layoutparams);
        linearCard4.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard4);

        cardView = new CardView(getApplicationContext());

            cardView = loadDetailsCardForFacility("qhls", "\u0d15\u0d4d\u0d2f\u0d41. \u0d0e\u0d1a\u0d4d\u0d1a\u0d4d. \u0d0e\u0d7d. \u0d0e\u0d38\u0d4d");
        linearViewMain.addView(cardView);
        LinearLayout linearCard5 = new LinearLayout(getApplicationContext());
        linearCard5.setLayoutParams(layoutparams);
        linearCard5.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard5);

        cardView = new CardView(getApplicationContext());

            cardView = loadDetailsCardForFacility("cre", "\u0d38\u0d3f. \u0d05\u0d7c. \u0d07");
        linearViewMain.addView(cardView);
        LinearLayout linearCard6 = new LinearLayout(getApplicationContext());
        linearCard6.setLayoutParams(layoutparams);
        linearCard6.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard6);

        cardView = new CardView(getApplicationContext());

            cardView = loadDetailsCardForFacility("zakat", "\u0d38\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d4d \u0d38\u0d46\u0d7d");
        linearViewMain.addView(cardView);
        LinearLayout linearCard7 = new LinearLayout(getApplicationContext());
        linearCard7.setLayoutParams(layoutparams);
        linearCard7.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard7);

        cardView = new CardView(getApplicationContext());

            cardView = loadDetailsCardForFacility("social", "\u0d38\u0d4b\u0d37\u0d4d\u0d2f\u0d7d \u0d2e\u0d40\u0d21\u0d3f\u0d2f");
        linearViewMain.addView(cardView);
        LinearLayout linearCard8 = new LinearLayout(getApplicationContext());
        linearCard8.setLayoutParams(layoutparams);
        linearCard8.setPadding(5, 10, 5, 10);
        linearViewMain.addView(linearCard8);

    }

    /**
     * Builds a card that is not yet attached. It holds a bold heading row with facilityName, then
     * one horizontal row for each literal row of the facility: the label on the left and the
     * survey value on the right. The caller adds the returned card to the screen.
     */
    private CardView loadDetailsCardForFacility(String facility, String facilityName) {
        CardView cardView = new CardView(getApplicationContext());
        cardView.setLayoutParams(layoutparams);
        cardView.setRadius(15);
        cardView.setPadding(5, 5, 5, 5);
        cardView.setCardBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        cardView.setMaxCardElevation(30);
        cardView.setMaxCardElevation(6);

        // Vertical container that receives the heading row and every label/value row, and is added
        // to the card as its only child at the end.
        LinearLayout linearCard2 = new LinearLayout(getApplicationContext());
        linearCard2.setLayoutParams(layoutparams);
        linearCard2.setPadding(5, 5, 5, 5);
        linearCard2.setGravity(Gravity.LEFT);
        linearCard2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearCardContent = new LinearLayout(getApplicationContext());
        linearCardContent.setLayoutParams(layoutparams);
        linearCardContent.setPadding(5, 5, 5, 5);
        linearCardContent.setGravity(Gravity.LEFT);
        linearCardContent.setOrientation(LinearLayout.VERTICAL);


        LinearLayout linearCardContentTop = new LinearLayout(getApplicationContext());
        linearCardContentTop.setLayoutParams(layoutparamsLinear);
        linearCardContentTop.setPadding(5, 3, 0, 3);
        linearCardContentTop.setGravity(Gravity.LEFT);
        linearCardContentTop.setOrientation(LinearLayout.HORIZONTAL);

        TextView textview = new TextView(getApplicationContext());
        textview.setLayoutParams(layoutparamsText);
        textview.setText(facilityName);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textview.setTypeface(textview.getTypeface(), Typeface.BOLD);
        textview.setTextColor(getResources().getColor(R.color.colorAccent));
        textview.setPadding(3, 3, 0, 3);
        textview.setGravity(Gravity.LEFT);

        linearCardContentTop.addView(textview);
        linearCard2.addView(linearCardContentTop);

        // Starts as an empty array, so if the literal lookup throws, arraySize is 0 and the card
        // shows only its heading.
        JSONArray basicUnitInformationDataDisplay = new JSONArray();
        try {
            basicUnitInformationDataDisplay = dbController.getLiteralsForUnitSurveyDisplay(facility);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int arraySize = basicUnitInformationDataDisplay.length();
        ArrayList<String> it = new ArrayList<String>(arraySize);
        // Declared outside the loop, so if a row fails to parse, that row reuses the previous
        // row's key and value. For the first row they stay empty.
        String key = "";
        String value = "";
        for (int j = 0; j < arraySize; j++) {
            // Each literal row maps a survey column (key) to its display label (value)
            try {
                JSONObject jsonObject = basicUnitInformationDataDisplay.getJSONObject(j);
                Iterator<String> keys = jsonObject.keys();

                // Every key of the row is visited, and only the last one the iterator yields
                // remains in key and value. A row with two pairs therefore shows just one of them.
                while (keys.hasNext()) {
                    key = keys.next();
                    System.out.println("Key : " + key);
                    try {
                        // If this fails, value keeps the text from the previous key or row, and
                        // the label shown is stale rather than empty.
                        value = jsonObject.getString(key);
                        System.out.println("value : " + value);
                    } catch (JSONException e) {
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


                LinearLayout linearCardContentBottom = new LinearLayout(getApplicationContext());
                linearCardContentBottom.setLayoutParams(layoutparamsLinear);
                linearCardContentBottom.setPadding(5, 3, 0, 3);
                linearCardContentBottom.setGravity(Gravity.LEFT);
                linearCardContentBottom.setOrientation(LinearLayout.HORIZONTAL);

                // Despite its name, this view shows the label text taken from the literal row, and
                // text_designation next to it shows the survey value.
                TextView text_name = new TextView(getApplicationContext());
                text_name.setLayoutParams(layoutparamsText);
                text_name.setText(value);
                text_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                text_name.setTextColor(getResources().getColor(R.color.light_black));
                text_name.setPadding(3, 3, 0, 3);
                text_name.setGravity(Gravity.LEFT);
                linearCardContentBottom.addView(text_name);

                TextView text_designation = new TextView(getApplicationContext());
                // This margin is set on params owned by this value view only, so labels and
                // card headings keep no margin.
                LinearLayout.LayoutParams layoutparamsValue = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutparamsValue.setMargins(20,0,0,0);
                text_designation.setLayoutParams(layoutparamsValue);
                // When memberData is an empty object, no lookup is made and the value view stays
                // blank. When the survey row has no column for key, getString throws and the catch
                // sets an empty value, so a missing column gives a blank value instead of ending
                // the card.
                try {
                    if (memberData.length() > 0) {
                        text_designation.setText(memberData.getString(key));
                    }
                } catch (JSONException e) {
                    text_designation.setText("");
                    e.printStackTrace();
                }
                text_designation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                text_designation.setTypeface(text_designation.getTypeface(), Typeface.BOLD);
                text_designation.setTextColor(getResources().getColor(R.color.primary));
                text_designation.setPadding(3, 3, 0, 3);
                text_designation.setGravity(Gravity.LEFT);

                linearCardContentBottom.addView(text_designation);
                linearCard2.addView(linearCardContentBottom);

            }

            // The card is returned with its content already attached, and the caller only adds it
            // to linearViewMain.
            cardView.addView(linearCard2);
        return cardView;
    }

    /**
     * The Up arrow finishes this activity, which returns to whatever activity is below it in the
     * task.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true without inflating any menu, so the action bar shows the Up arrow and the title
     * but no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Finishes without calling super, so Back always closes this screen directly, the same as Up.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(UnitSurveyFormDisplay.this, PrimaryListPage.class);
        finish();
    }

    /**
     * Replaces whatever frame_container holds and records the change on the back stack. Because
     * onBackPressed here finishes without calling super, pressing Back closes the activity instead
     * of popping that entry.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Only prints the position that was tapped; it selects nothing and changes no state.
     */
    private AdapterView.OnItemClickListener onItemClickListenerPanchayat = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

            System.out.println("OnItemClickListener i:" + i);
        }
    };
}
