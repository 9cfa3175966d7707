/*
 * Shows one member's stored record as read-only cards of label and value rows. onCreate reads the
 * extras that identify the record, loads the signed-in user's row from my_details, and then
 * fetches the member row into memberData. The cards are built only after that fetch, because
 * loadDetailsCardForFacility reads memberData for every value it shows. Each card lists the label
 * rows that DBController returns for one literal type (basic, job, education and strength), and a
 * padded empty layout follows each card. The up arrow and the back key both close the screen with
 * finish().
 */
package com.zenretia;

import android.app.ProgressDialog;
import android.content.Intent;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberFormDisplay extends AppCompatActivity {


    private static final String TAG = "MemberFormDisplay";

    private ActionBar toolbar;


    DBController dbController;
    MyCommand myCommand;
    String zone_id, unit_id;

    Animation animSlideUp,animSlideDown;

    Spinner revenueDistrict, thalook, madrasa_situation, madrasa_classes_low,
            madrasa_classes_high, palli_situation;
    LinearLayout linearViewMain;
    LinearLayout layout_section_9, layout_section_1,
            layout_section_office, layout_section_qhls,
            layout_section_cre, layout_section_madrasa,
            layout_section_8, layout_section_palli,
            layout_section_zakat, layout_section_social;
    EditText office_space_area,office_name, office_contactNo, office_locationLink, office_ownership;
    EditText cre_name, cre_day, cre_time, cre_convenor, cre_convenor_number,cre_locationLink,cre_teacher,cre_teacher_number,cre_students_male,cre_students_female;
    EditText qhls_name, qhls_day, qhls_time, qhls_convenor, qhls_convenor_number,qhls_locationLink,qhls_teacher,qhls_teacher_number,qhls_students_male,qhls_students_female;
    EditText madrasa_name, madrasa_locationLink, madrasa_head, madrasa_head_number,madrasa_sylabus,madrasa_teachers_male,madrasa_teachers_female,madrasa_students_boys,madrasa_students_girl;
    EditText palli_name, palli_locationLink, palli_president,palli_president_number,palli_secretary,palli_secretary_number,palli_khatheeb,palli_khatheeb_number,palli_imaam,palli_imaam_number,palli_imaam_location,palli_staff_count;
    EditText zakat_cell_name, zakat_convenor,zakat_convenor_number,zakat_needees;
    EditText social_medias, social_media_leader, social_media_leader_number;

    CheckBox chkJumua, chkZakat, chkQhls, chkPalli, chkMadrasa, chkHostel, chkIftar, chkEidgah, chkUluhiya, chkCre,
            chkSocialMedia, chkLadies, chkZakatCell, chkOffice, chkPalliCre, chkPalliQhls, chkPalliOthers;
    EditText panchayath;
    EditText unitBorder;
    TextView textview;
    ProgressDialog progressDialog;
    ArrayAdapter<String>  dataAdapter2, dataAdapterTaluk, dataAdapterDistrict, dataAdapterClassesHigh,
            dataAdapterClassesLow, dataAdapterSituation;
    String institutions = "";
    String palli_fecilities = "";
    String unitId = "";
    String userId_added = "";
    String memberId = "";
    String save = "";
    String id = "";

    ImageView btn_explode_1, btn_explode_2, btn_explode_3, btn_explode_4, btn_explode_5, btn_explode_6, btn_explode_7, btn_explode_8, btn_explode_9, btn_explode_10;
    private LinearLayout bar_explode_1, bar_explode_2, bar_explode_3, bar_explode_4, bar_explode_5, bar_explode_6, bar_explode_7, bar_explode_8, bar_explode_9, bar_explode_10;
    FloatingActionButton btn_save_survey;
    String wing, callFrom, district_id;
    String userId, legal_flag, mobile;
    JSONObject my_details = null;
    String user_level, user_sublevel;
    String toolbarTittle = "Wisdom Guide";

    LinearLayout.LayoutParams layoutparams, layoutparamsLinear, layoutparamsText;

    /**
     * callFrom starts as an empty string so it has a value when the launching intent carries no
     * extras; onCreate overwrites it only when extras exist.
     */
    public MemberFormDisplay() {
        callFrom = "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_form_display);

        Intent callerIntent = getIntent();
        // Extras are read only when present. getStringExtra returns null for a missing key, and
        // numericLiteral later turns such a null into the SQL literal null.
        if (callerIntent.getExtras() != null) {
            callFrom = callerIntent.getStringExtra("callFrom");
            save = callerIntent.getStringExtra("save");
            id = callerIntent.getStringExtra("id");
            memberId = callerIntent.getStringExtra("memberId");
            userId_added = callerIntent.getStringExtra("userId_added");
        }

        // These defaults stay in place when my_details has no row. For example, district_id,
        // zone_id and unit_id stay "0", and legal_flag stays "N".
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(this);
        try {
            // The condition 1=1 applies no filter, and only the single returned row is used. An
            // empty result object skips the copy below and leaves the defaults.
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
            // getString throws for a missing key. Fields copied before the failing key keep the
            // loaded values, and the fields after it keep their defaults.
            e.printStackTrace();
        }


        System.out.println("unit_id: " + unit_id);

        // The title is written as Unicode escapes and replaces the default value set on the field.
        toolbarTittle = "\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d \u0d2b\u0d4b\u0d02";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // This shows the up arrow. onOptionsItemSelected handles its android.R.id.home click by
        // calling finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        linearViewMain = findViewById(R.id.linearViewMain);

        // This full-width, wrap-height instance is shared by the cards, the spacer layouts and the
        // inner card layouts.
        layoutparams= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);         // Width. Height

        // One instance is shared by every TextView in the cards, so a margin set on it while a
        // value view is built reaches every view that holds it.
        layoutparamsText= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);         // Width. Height

        layoutparamsLinear= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);         // Width. Height


        try {
            // Each identifier passes through numericLiteral before it is joined into the WHERE
            // clause, so only a whole number or null reaches SQL, and rows with delFlag 'Y' are
            // left out. For example, id "15", memberId "3" and userId_added "x" give "id=15 and
            // srlNo=3 and added_by=null", which matches no row.
            memberData = dbController.getTableDataSingleRowMemberDisplay("members", " delFlag !='Y' and id=" + numericLiteral(id) + " and srlNo=" + numericLiteral(memberId) + " and added_by=" + numericLiteral(userId_added));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Cards are added in a fixed order: basic, job, education and then strength. The CardView
        // created first is replaced by the card that loadDetailsCardForFacility returns.
        CardView cardview = new CardView(this.getApplicationContext());
        cardview = loadDetailsCardForFacility("basic", "\u0d2a\u0d47\u0d30\u0d41\u0d02 \u0d2e\u0d47\u0d32\u0d4d\u200d\u0d35\u0d3f\u0d32\u0d3e\u0d38\u0d35\u0d41\u0d02");
        linearViewMain.addView(cardview);
        // A padded empty LinearLayout is placed after each card as vertical spacing.
        LinearLayout layoutEmpty = new LinearLayout(this.getApplicationContext());
        layoutEmpty.setLayoutParams(layoutparams);
        layoutEmpty.setPadding(5, 10, 5, 10);
        linearViewMain.addView(layoutEmpty);

        cardview = new CardView(this.getApplicationContext());
        cardview = loadDetailsCardForFacility("job","\u0d1c\u0d4b\u0d32\u0d3f/\u0d2a\u0d20\u0d28\u0d02 ");
        linearViewMain.addView(cardview);

        layoutEmpty = new LinearLayout(this.getApplicationContext());
        layoutEmpty.setLayoutParams(layoutparams);
        layoutEmpty.setPadding(5, 10, 5, 10);
        linearViewMain.addView(layoutEmpty);

        cardview = new CardView(this.getApplicationContext());
        cardview = loadDetailsCardForFacility("education", "\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d2d\u0d4d\u0d2f\u0d3e\u0d38\u0d02");
        linearViewMain.addView(cardview);

        layoutEmpty = new LinearLayout(this.getApplicationContext());
        layoutEmpty.setLayoutParams(layoutparams);
        layoutEmpty.setPadding(5, 10, 5, 10);
        linearViewMain.addView(layoutEmpty);

        cardview = new CardView(this.getApplicationContext());
        cardview = loadDetailsCardForFacility("strength", "\u0d15\u0d34\u0d3f\u0d35\u0d41\u0d15\u0d33\u0d4d\u200d");
        linearViewMain.addView(cardview);

        layoutEmpty = new LinearLayout(this.getApplicationContext());
        layoutEmpty.setLayoutParams(layoutparams);
        layoutEmpty.setPadding(5, 10, 5, 10);
        linearViewMain.addView(layoutEmpty);
    }


    /**
     * Holds the member row fetched in onCreate. It stays null if that fetch throws. Each card
     * reads it by column key.
     */
    JSONObject memberData = null;

    /**
     * The value is normalised by parsing it as a long, so " 007 " becomes "7" and "-3" stays "-3".
     * Null, non-numeric text, and numbers outside the long range all return the text "null". A
     * comparison with null in SQL is never true.
     */
    private static String numericLiteral(String value) {
        if (value != null) {
            try {
                return Long.toString(Long.parseLong(value.trim()));
            } catch (NumberFormatException e) {
                // not a number; matches no row
            }
        }
        return "null";
    }


    /**
     * Builds one detached card with a bold title row and then one row for each literal entry of
     * literalType. Each row pairs a label with the member's value for that entry. The caller adds
     * the card to linearViewMain.
     */
    private CardView loadDetailsCardForFacility(String literalType, String cardTittle) {
        CardView cardview = new CardView(this.getApplicationContext());
        cardview.setLayoutParams(layoutparams);
        cardview.setRadius(15);
        cardview.setPadding(5, 5, 5, 5);
        cardview.setCardBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        cardview.setMaxCardElevation(30);
        // The second call runs last, so the maximum elevation that takes effect is 6.
        cardview.setMaxCardElevation(6);

        LinearLayout linearViewCard = new LinearLayout(this.getApplicationContext());
        linearViewCard.setLayoutParams(layoutparams);
        linearViewCard.setPadding(5, 5, 5, 5);
        linearViewCard.setGravity(Gravity.LEFT);
        linearViewCard.setOrientation(LinearLayout.VERTICAL);


        LinearLayout linearViewCardLayout = new LinearLayout(this.getApplicationContext());
        linearViewCardLayout.setLayoutParams(layoutparams);
        linearViewCardLayout.setPadding(5, 5, 5, 5);
        linearViewCardLayout.setGravity(Gravity.LEFT);
        linearViewCardLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearViewCardTitleLayout = new LinearLayout(this.getApplicationContext());
        linearViewCardTitleLayout.setLayoutParams(layoutparamsLinear);
        linearViewCardTitleLayout.setPadding(5, 3, 0, 3);
        linearViewCardTitleLayout.setGravity(Gravity.LEFT);
        linearViewCardTitleLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv = new TextView(getApplicationContext());
        tv.setLayoutParams(layoutparamsText);
        tv.setText(cardTittle);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
        tv.setPadding(3, 3, 0, 3);
        tv.setGravity(Gravity.LEFT);

        linearViewCardTitleLayout.addView(tv);

        linearViewCard.addView(linearViewCardTitleLayout);


        // If the literal query throws, the empty array is kept, and the card shows only its title.
        JSONArray literalDataArray = new JSONArray();
        try {
            literalDataArray = dbController.getLiteralsForMemberShipFormDisplay(literalType);
        } catch (JSONException e) {
           e.printStackTrace();
        }

        int literalCount = literalDataArray.length();
        List<String> literalModelList = new ArrayList<>(literalCount);

        JSONObject literalJson = null;

        String literalkey = "";
        String literaltValue = "";

        // Each entry becomes one row, so the row count equals the number of literal entries.
        for (int k = 0; k < literalCount; k++) {
            try {


                literalJson = literalDataArray.getJSONObject(k);

                // Every key in the entry is visited, but literalkey and literaltValue keep only
                // the last pair. With one key per entry, the key names the memberData column and
                // its value is the label text. An empty entry leaves the previous row's pair in
                // place, because both variables are declared outside the loop.
                Iterator<String> iter2 = literalJson.keys();

                while (iter2.hasNext()) {

                    literalkey = iter2.next();

                    System.out.println("Key : " + literalkey);

                    try {
                        literaltValue = literalJson.getString(literalkey);
                        System.out.println("value : " + literaltValue);


                    } catch (JSONException e) {
                        // Something went wrong!
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            LinearLayout linearViewRowForTextView = new LinearLayout(this.getApplicationContext());
            linearViewRowForTextView.setLayoutParams(layoutparamsLinear);
            linearViewRowForTextView.setPadding(5, 3, 0, 3);
            linearViewRowForTextView.setGravity(Gravity.LEFT);
            linearViewRowForTextView.setOrientation(LinearLayout.HORIZONTAL);


            // The label shows the entry's value, in a smaller, lighter style than the member value
            // beside it.
            TextView literalTv = new TextView(getApplicationContext());
            literalTv.setLayoutParams(layoutparamsText);
            literalTv.setText(literaltValue);
            literalTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            literalTv.setTextColor(getResources().getColor(R.color.light_black));
            literalTv.setPadding(3, 3, 0, 3);
            literalTv.setGravity(Gravity.LEFT);
            linearViewRowForTextView.addView(literalTv);


            TextView memberTv = new TextView(getApplicationContext());
            // A left margin of 20 separates the member value from its label in the horizontal row.
            layoutparamsText.setMargins(20, 0, 0, 0);
            memberTv.setLayoutParams(layoutparamsText);
            try {
                // When memberData has no fields, the value view stays blank. A key that memberData
                // lacks makes getString throw, and the catch then sets empty text.
                if (memberData.length() > 0) {
                    memberTv.setText(memberData.getString(literalkey));
                }
            } catch (JSONException e) {
                memberTv.setText("");
                e.printStackTrace();
            }
            memberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            memberTv.setTypeface(memberTv.getTypeface(), Typeface.BOLD);
            memberTv.setTextColor(getResources().getColor(R.color.primary));
            memberTv.setPadding(3, 3, 0, 3);
            memberTv.setGravity(Gravity.LEFT);
            linearViewRowForTextView.addView(memberTv);

            linearViewCard.addView(linearViewRowForTextView);

        }

        // The vertical layout holding the title row and every data row becomes the card's only
        // child.
        cardview.addView(linearViewCard);
        return cardview;
    }



    private AdapterView.OnItemClickListener onItemClickListenerPanchayat = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

            // The click handler only prints the clicked position.
            System.out.println("OnItemClickListener i:" + i);
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu shows an options menu that has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home id is the up arrow enabled in onCreate, and finishing here closes the screen.
        // Other ids fall through to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, PrimaryListPage.class);
        finish();
    }

    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes the fragment currently in frame_container before the new one is shown.
        // addToBackStack(null) records the change without a name.
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
