/*
 * Runs a member form screen that creates a new member or edits an existing one. A member is edited
 * only when the launching intent carries a non-empty memberId; the matching local row is then
 * loaded into the fields. Saving rebuilds the checkbox strings, validates the form, and writes the
 * row through DBController. It then posts that row to the server with Volley and, on success,
 * marks it synced and opens HomeActivity. Profile pictures come from the camera or the gallery,
 * are resized into external storage, and are uploaded through MyProfile's static fields and upload
 * task. The four collapsible sections decide when the save actions are visible.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenretia.bottomtab.HomeActivity;
import com.zenretia.bottomtab.MyProfile;
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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

public class MemberForm extends AppCompatActivity {
    /**
     * Text inputs bound in loadFields. District, corporation, blood group, job, education and
     * qualification are disabled there, so their text changes only through popUpshow or through
     * loading an existing member.
     */
    EditText memberName,age,houseName,memberPlace,memberPost,memberPanchayath,
            memberState,memberDistrict,memberCorporation,memberMobile,memberMobile2,whatsapp,
            memberEmail,bloodGroup,job,jobOthers,workAreaOthers,strengthAreaOthers,educationOthers,jobDescription,jobState,jobCountry,
            institution,education,educationQualification,memberPinCode;
    /**
     * Only the R.id.male and R.id.female buttons are mapped, to "Male" and "Female". Any other
     * checked state leaves genderValue unchanged.
     */
    RadioGroup gender;
    /**
     * Both are loaded in onCreate. toggleVisibilityExplode plays animSlideDown when a section
     * opens.
     */
    Animation animSlideDown,animSlideUp;
    private static final String TAG = "MemberForm";
    /**
     * The bars toggle the same sections as the arrow icons. layout_blank_3 takes focus after the
     * fourth bar is tapped.
     */
    private LinearLayout bar_explode_1,bar_explode_2,bar_explode_3,bar_explode_4,layout_blank_3;

    /**
     * memberWing is disabled in loadFields, and its position is saved as the "wing" value. The
     * taluk and municipality spinners get new adapters every time the district text changes.
     */
    Spinner memberWing,memberThalook,memberMunicipality;
    private ActionBar toolbar;
    DBController dbController;
    /**
     * Assigned in onCreateOptionsMenu. toggleVisibilityExplode calls setVisible on it, so the
     * options menu must be created before any section is toggled.
     */
    private MenuItem item_action_save;
    /**
     * Hidden in onCreate and shown only by toggleVisibilityExplode while a section is open and the
     * user may save.
     */
    FloatingActionButton btn_save_member;
    MyCommand myCommand;
    /**
     * A new dialog is created for each save in sendMemberDetailsToServer. Both Volley listeners
     * dismiss it.
     */
    ProgressDialog progressDialog;
    private ImageView btn_explode_1,btn_explode_2,btn_explode_3,btn_explode_4;
    private LinearLayout layout_section_1,layout_section_2,layout_section_3,layout_section_4;
    private ImageView profile_pic,image_memberDistrict,image_memberCorporation,image_blood,
            image_job,image_education,image_educationQualification;

    /**
     * Each box's tag ("checkbox1", "checkbox2" or "checkbox3") decides which pipe-separated string
     * its caption goes into. The caption text itself is the stored value, so renaming a caption
     * breaks matching with saved rows.
     */
    CheckBox chkMalayalam,chkEnglish,chkArabic,chkUrudu,
            chkTamil, chkKannada,chkHindi,
    chkPrasangam,chkKhuthuba,chkAdyapanam,chkEzhuth,chkKala,chkIt1,chkSangadanam1,
    chkPattukal,chkDesigning,chkVideography,chkOthers1,
    chkSangadanam2 ,chkPrabodhanam,chkSambathikam,chkKanakkukal,chkPeaceRadio,
    chkMadrasa,chkSamohyakshemam,chkIt2,chkPalliparipalanam,
    chkSocialMedia,chkVayar,chkNotice,chkOthers2,chkLibrary,chkOffice;

    /**
     * Pipe-terminated caption lists: two checked language boxes captioned A and B give "A|B|".
     * readCheckBoxSelected rebuilds them before each save, and the editing load fills them from
     * the stored row.
     */
    String languages = "", strengthArea = "", workArea = "";
    /**
     * The user context is read from my_details in onCreate, with defaults when the table is empty.
     * memberId and userId_added come from the intent and choose between edit mode and insert mode.
     */
    String userId,legal_flag,mobile,district_id,zone_id,wing,unit_id,   user_level, user_sublevel, memberId = "",userId_added="";
    ArrayAdapter<String> dataAdapterWing;
    ArrayAdapter<String> dataAdapterTaluk,dataAdapterMunicipality;
    DynamicSpinnerAdapterPostOffices dataAdapterPostOffices;
    /**
     * processing is "Y" while a save is in flight, and both save paths skip saveMemberDetails
     * while it is "Y". The parsed server reply and the error listener in sendMemberDetailsToServer
     * set it back to "".
     */
    String selDistrict = "", selThalook = "", selMunicipality = "", selmemberCorporation = "",errorCode = "",
            processing = "";
    /**
     * Set from the intent. After a successful save, "admin" sends the user to the primary tab of
     * HomeActivity, and any other value sends them to the profile tab.
     */
    String callFrom = "";
    CommonFunctions commonFunctions;

    /**
     * Filled in sendMemberDetailsToServer and read later by the request's getParams when Volley
     * sends. They are fields so the anonymous request can reach them.
     */
    JSONArray tableInfo,tableRowData;
    /**
     * The default is replaced in onCreate by the installed package's versionName when that lookup
     * succeeds. It is sent with each row upload.
     */
    String app_version = "0.3.8";
    String toolbarTittle = "Wisdom Guide";
    /**
     * One row from the local my_details table. Saving a new member and the server upload both read
     * its "userId" key.
     */
    JSONObject my_details = null;
    JSONObject memberData = null;
    long totalSize = 0;

    /**
     * imageUri is the camera output location set in profilePictureSelection. selectedImageUri is
     * cleared at the start of every activity result.
     */
    Uri imageUri,selectedImageUri;

    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell a gallery
     * pick from a camera capture.
     */
    int PICK_IMAGE = 1; int PICK_Camera_IMAGE = 2;
    ArrayAdapter<String> dataAdapterEduQual,dataAdapterEducation;
    ArrayAdapter<String> dataAdapterJob;
    ArrayAdapter<String> dataAdaptermemberCorporation;
    ArrayAdapter<String> dataAdapterBloodGroup;
    ArrayAdapter<String> dataAdapterDistrict ;
    RelativeLayout profile_pic_layout;

    /**
     * save equal to "Y" lets the save actions appear whatever the user level. id is the key used
     * in the local queries, in the upload, and in the profile picture file name.
     */
    String save,id = "";
    String genderValue ="";

    /**
     * Choices for the district picker. The chosen string is stored verbatim as memberDistrict and
     * is used as the key for the taluk and municipality lookups.
     */
    String[] districtsItems = {"Thiruvananthapuram","Kollam","Alappuzha","Pathanamthitta","Kottayam","Idukki",
            "Ernakulam","Thrissur","Palakkad","Malappuram","Kozhikode","Wayanad","Kannur","Kasaragod"};

    /**
     * Choosing the first entry empties memberCorporation through its TextWatcher in
     * hideAndShowOthersFields, so only a corporation name or an empty string is saved.
     */
    String[] corporationItems = {"കോർപറേഷൻ അല്ല","Thiruvananthapuram","Kochi","Kozhikode","Kollam","Thrissur","Kannur"};
    String[] bloodGroupItems = {"A+", "A-", "B+", "B-", "O+", "O-", "AB+", "AB-"};
    /**
     * The last entry must match, character for character, the literal compared in
     * hideAndShowOthersFields and validateSpinnerFields. That match is what reveals jobOthers and
     * makes it required.
     */
    String[] jobItems = {"പഠിക്കുന്നു","ജോലി ഇല്ല","സർക്കാർ ഓഫീസ്","സ്വകാര്യ ഓഫീസ്","അർദ്ധ സർക്കാർ","കച്ചവടം",
            "ഡോക്ടർ","ഐടി ജോലികൾ","\u0d0e\u0d7b\u0d1c\u0d3f\u0d28\u0d40\u0d2f\u0d7c","പാരാ മെഡിക്കൽ","അഡ്വക്കേറ്റ്","അധ്യാപനം","പെൻഷണർ","ഡ്രൈവർ",
            "സൂപ്പർവൈസർ","സാധാരണ കൂലി","കൃഷി","പള്ളി, മദ്രസ","മറ്റു ജോലികൾ ( എഴുതുക)"};
    /**
     * As with jobItems, the last entry must equal the literal that reveals educationOthers and
     * makes it required.
     */
    String[] educationItems = {"പഠിക്കുന്നില്ല","ഒന്നാം ക്ലാസ്സിനു താഴെ","എൽപി സ്കൂൾ","യൂ പി സ്കൂൾ","ഹൈ സ്കൂൾ",
            "ഹയർ സെക്കണ്ടറി ","ഡിപ്ലോമ കോഴ്സ്","ഡിഗ്രി കോഴ്സ്","പി ജി കോഴ്സ്",
            "\u0d31\u0d3f\u0d38\u0d47\u0d7c\u0d1a\u0d4d\u0d1a\u0d4d \u0d38\u0d4d\u0d15\u0d4b\u0d33\u0d7c","പി.എച്ച് .ഡി",
            "മറ്റു കോഴ്സുകൾ( എഴുതുക)"};
    /**
     * Choices for educationQualification. The picked string is saved as it is, and no entry
     * triggers an extra field.
     */
    String[] educationQualificationItems = {"ഒന്നാം ക്ലാസ്സിനു താഴെ","പത്താം ക്ലാസ്സിനു താഴെ",
            "\u0d0e\u0d38\u0d4d.\u0d0e\u0d38\u0d4d.\u0d0e\u0d32\u0d4d\u200d. \u0d38\u0d3f", "പ്ലസ് ടു",
            "ഡിഗ്രി","പി.ജി","മറ്റുള്ളവ"};

    /**
     * When a suggestion is picked in the post office box, the post office name and pincode both
     * come from the same PostOffice object, so the two fields stay consistent.
     */
    private AdapterView.OnItemClickListener onItemClickListenerPost =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int i, long arg3) {
                    System.out.println("OnItemClickListener i:" + i);
                    PostOffice postOffice = (PostOffice) parent.getItemAtPosition(i);
                    System.out.println("postOffice name:"+postOffice.getName());
                    memberPost.setText(postOffice.getName());
                    memberPinCode.setText(postOffice.getPincode());


                }
            };
    /**
     * Only logs the position. memberPanchayath keeps whatever text the AutoCompleteTextView put
     * into it.
     */
    private AdapterView.OnItemClickListener onItemClickListenerPanchayat =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int i, long arg3) {
                    System.out.println("OnItemClickListener i:" + i);
                }
            };
    /**
     * The order of setup calls matters. loadFields binds the views every later step uses.
     * loadSpinnerData installs dataAdapterWing before the editing load loops over it.
     * hideAndShowOthersFields registers the district watcher before editing data is written into
     * memberDistrict.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_form);
        Intent intent = getIntent();
        // Without extras, callFrom and memberId stay "" and the form opens for a new member. A
        // missing single extra becomes null, which the memberId checks treat like "".
        if (intent.getExtras() != null) {
            callFrom = intent.getStringExtra("callFrom");
            save = intent.getStringExtra("save");
            id = intent.getStringExtra("id");
            memberId = intent.getStringExtra("memberId");
            userId_added = intent.getStringExtra("userId_added");

        }
        // Defaults that stay in effect when my_details has no row. With user_level "0" and no "Y"
        // save extra, the save actions stay hidden.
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
        dbController = new DBController(this);
        try {
            // The condition "1=1" matches every row, so whatever single row the helper returns
            // supplies the logged-in user's context.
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
        System.out.println("unit_id: "+unit_id);
        // Set up the toolbar.
        toolbarTittle = "മെമ്പർഷിപ് ഫോം";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // this line shows back button
        try {
            // Replaces the default app_version string with the installed versionName. On
            // NameNotFoundException the default is kept.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        // Publishes this activity through MyProfile's static context field before any picture work
        // starts here.
        MyProfile.context = this;
        loadFields();
        loadSpinnerData();
        loadCheckboxFields();
        loadExplodeButtons();
        loadDynamicSpinnerData();
        hideAndShowOthersFields();
        // Shows the server copy of this member's picture, named from id, with a placeholder until
        // it loads.
        loadExistingProfilePicFromServer(id);

        btn_save_member = (FloatingActionButton) findViewById(R.id.btn_save_member);
        btn_save_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The strings are rebuilt before validation because validateSpinnerFields rejects
                // an empty strengthArea or workArea.
                readCheckBoxSelected(chkMalayalam,chkEnglish,chkArabic,chkUrudu,chkTamil,chkKannada,chkHindi,chkPrasangam,chkKhuthuba,chkAdyapanam,
                        chkEzhuth,chkKala,chkIt1,chkSangadanam1,chkPattukal,chkDesigning,chkVideography,
                        chkOthers1,chkSangadanam2,chkPrabodhanam,chkSambathikam,chkKanakkukal,chkPeaceRadio,chkMadrasa,chkSamohyakshemam,
                        chkIt2,chkPalliparipalanam,chkSocialMedia,chkVayar,chkNotice,chkOthers2,chkLibrary,chkOffice );

                try {
                    if (!validateFields()){
                        System.out.println("validateFields is false");
                        return;
                    }
                    // processing blocks a second tap from starting another save while one is in
                    // flight. It is set before saveMemberDetails, so a JSONException thrown there
                    // leaves it at "Y".
                    if (!processing.equals("Y")) {
                        processing = "Y";
                        saveMemberDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The save button starts hidden because every section starts collapsed.
        btn_save_member.hide();
        // A non-empty memberId means edit mode, which fills every field from the stored row.
        if (memberId != null && !memberId.equals("")) {
            loadDataInFieldsForEditing(id, memberId,userId_added);
        }

    }

    /**
     * Loads one member row and copies its values into the text fields, radio group, spinners and
     * checkboxes. It uses the same column names that saveMemberDetails writes.
     */
    private void loadDataInFieldsForEditing(String id, String memberId, String userId_added) {
        System.out.println("loadDataInFieldsForEditing memberId: "+memberId);
        System.out.println("userId_added: "+userId_added);
        String memberDistrictValue = "", memberCorporationValue = "",bloodGroupValue = "",
                educationQualificationValue = "",educationValue= "",jobValue= "";
        try {
            // Each key goes through sqlInteger, so id "12", memberId "5" and userId_added "30"
            // give "id=12 and srlNo=5 and added_by=30". A non-numeric key becomes NULL, which
            // matches no row and leads to the toast below. Rows flagged deleted are excluded.
            memberData = dbController.getTableDataSingleRow("members"," delFlag !='Y' and id="+sqlInteger(id)+" and srlNo="+sqlInteger(memberId)+" and added_by="+sqlInteger(userId_added));
            // An empty result skips all field filling and shows a toast instead.
            if (memberData.length() > 0) {
                memberName.setText(memberData.getString("memberName"));
                age.setText(memberData.getString("age"));
                houseName.setText(memberData.getString("houseName"));
                memberPlace.setText(memberData.getString("memberPlace"));
                memberPost.setText(memberData.getString("memberPost"));
                memberPinCode.setText(memberData.getString("memberPinCode"));
                memberPanchayath.setText(memberData.getString("memberPanchayath"));
                memberState.setText(memberData.getString("memberState"));
                // Shown as "+<country_code> <number>" for display only. saveMemberDetails puts
                // memberMobile only into a new member's row, so this text is not written back.
                memberMobile.setText("+"+memberData.getString("country_code")+" "+memberData.getString("memberMobile"));
                memberMobile2.setText(memberData.getString("memberMobile2"));
                whatsapp.setText(memberData.getString("whatsapp"));
                memberEmail.setText(memberData.getString("memberEmail"));
                jobOthers.setText(memberData.getString("jobOthers"));
                strengthAreaOthers.setText(memberData.getString("strengthAreaOthers"));
                workAreaOthers.setText(memberData.getString("workAreaOthers"));
                educationOthers.setText(memberData.getString("educationOthers"));
                jobDescription.setText(memberData.getString("jobDescription"));
                jobState.setText(memberData.getString("jobState"));

                jobCountry.setText(memberData.getString("jobCountry"));
                institution.setText(memberData.getString("institution"));
                // Setting memberDistrict fires its watcher, which already rebuilds the taluk and
                // municipality adapters. The explicit rebuild further down then selects the stored
                // values.
                memberDistrict.setText(memberData.getString("memberDistrict"));
                // Setting memberCorporation fires its watcher, which empties the field if the
                // stored value is the first corporationItems entry.
                memberCorporation.setText(memberData.getString("memberCorporation"));
                bloodGroup.setText(memberData.getString("bloodGroup"));
                job.setText(memberData.getString("job"));
                education.setText(memberData.getString("education"));
                educationQualification.setText(memberData.getString("educationQualification"));

                // wing is stored as a number string equal to the spinner position written by
                // saveMemberDetails.
                String memberWingValue = memberData.getString("wing");
                String genderValue = memberData.getString("gender");
                memberDistrictValue = memberData.getString("memberDistrict");
                memberCorporationValue = memberData.getString("memberCorporation");
                bloodGroupValue = memberData.getString("bloodGroup");
                jobValue = memberData.getString("job");
                educationValue = memberData.getString("education");
                educationQualificationValue = memberData.getString("educationQualification");

                String memberThalookValue = memberData.getString("memberThalook");
                String memberMunicipalityValue = memberData.getString("memberMunicipality");
                System.out.println("memberDistrictValue:"+memberDistrictValue);
                System.out.println("memberThalookValue:"+memberThalookValue);



                // Any stored gender other than "Male" or "Female" leaves the radio group
                // unchecked, so validateFields will ask for a gender.
                if (genderValue.equals("Male")){
                    gender.check(R.id.male);
                }
                else if (genderValue.equals("Female")){
                    gender.check(R.id.female);
                }

                // Position i+1 is selected when the stored wing equals i+1, so a stored "3"
                // selects position 3, the same position saveMemberDetails read it from. Position 0
                // is "-Select-".
                for (int i = 0; i < dataAdapterWing.getCount(); i++) {
                    System.out.println("memberWingValue:"+memberWingValue);
                    if (Integer.parseInt(memberWingValue) == i+1) {
                        memberWing.setSelection(i + 1);
                        break;
                    }
                }

                // The seed list is replaced by the database result. If the lookup throws, the
                // adapter steps are skipped and the spinner keeps the adapter the district watcher
                // just installed.
                List<String> talukList =  new ArrayList<String>();
                talukList.add("-Select-");
                try {
                    talukList = dbController.getTalukListForDistrict(memberDistrictValue);

                    dataAdapterTaluk = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.spinner_layout, talukList);
                    dataAdapterTaluk
                            .setDropDownViewResource(R.layout.spinner_layout);
                    memberThalook.setAdapter(dataAdapterTaluk);
                    for (int i = 0; i < dataAdapterTaluk.getCount(); i++) {
                        System.out.println("dataAdapterTaluk.getItem(i):"+dataAdapterTaluk.getItem(i));
                        // selThalook keeps the stored taluk so the district watcher can reselect
                        // it later. Matching trims both sides and ignores case, so " Kollam"
                        // matches "kollam".
                        selThalook = memberThalookValue;
                        if (memberThalookValue.trim().equalsIgnoreCase(dataAdapterTaluk.getItem(i).trim())) {
                            memberThalook.setSelection(i);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<String> municipalityList =  new ArrayList<String>();
                municipalityList.add("-Select-");
                try {
                    municipalityList = dbController.getMunicipalityListForDistrict(memberDistrictValue);

                    dataAdapterMunicipality = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.spinner_layout, municipalityList);
                    dataAdapterMunicipality
                            .setDropDownViewResource(R.layout.spinner_layout);
                    memberMunicipality.setAdapter(dataAdapterMunicipality);
                    for (int i = 0; i < dataAdapterMunicipality.getCount(); i++) {
                        System.out.println("dataAdapterMunicipality.getItem(i):"+dataAdapterMunicipality.getItem(i));
                        // Same idea as the taluk loop: selMunicipality remembers the stored value,
                        // and the match trims both sides and ignores case.
                        selMunicipality = memberMunicipalityValue;
                        if (memberMunicipalityValue.trim().equalsIgnoreCase(dataAdapterMunicipality.getItem(i).trim())) {
                            memberMunicipality.setSelection(i);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The three stored strings are joined into one list. Each non-empty string ends
                // with "|", so "A|B|" plus "C|" gives "A|B|C|", which splits into A, B and C.
                languages = memberData.getString("languages");
                strengthArea = memberData.getString("strengthArea");
                workArea = memberData.getString("workArea");
                String tempChkVal = languages + strengthArea + workArea;

                checkingCheckBoxesFromUserData(tempChkVal,chkMalayalam,chkEnglish,chkArabic,chkUrudu,chkTamil,chkKannada,chkHindi,chkPrasangam,
                        chkKhuthuba,chkAdyapanam,chkEzhuth,chkKala,chkIt1,chkSangadanam1,chkPattukal,chkDesigning,chkVideography,
                        chkOthers1,chkSangadanam2,chkPrabodhanam,chkSambathikam,chkKanakkukal,chkPeaceRadio,chkMadrasa,chkSamohyakshemam,
                        chkIt2,chkPalliparipalanam,chkSocialMedia,chkVayar,chkNotice,chkOthers2,chkLibrary,chkOffice);

            }
            else {
                // Shows a long toast when no matching undeleted row exists. The form then stays
                // empty.
                System.out.println("Member Data is null: "+memberId);
                Toast.makeText(getApplicationContext(), "\u0d08 \u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.",
                        Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds every form view, hides the optional "others" fields, disables the picker-driven
     * fields, and wires each picker icon and the picture area.
     */
    private void loadFields() {
        memberName = (EditText) findViewById(R.id.memberName);
        age = (EditText) findViewById(R.id.age);
        houseName = (EditText) findViewById(R.id.houseName);
        memberPlace = (EditText) findViewById(R.id.memberPlace);
        memberPost = (EditText) findViewById(R.id.memberPost);
        memberPinCode = (EditText) findViewById(R.id.memberPinCode);
        memberPanchayath = (EditText) findViewById(R.id.memberPanchayath);
        memberState = (EditText) findViewById(R.id.memberState);

        memberMobile = (EditText) findViewById(R.id.memberMobile);
        memberMobile2 = (EditText) findViewById(R.id.memberMobile2);
        whatsapp = (EditText) findViewById(R.id.whatsapp);
        memberEmail = (EditText) findViewById(R.id.memberEmail);
        jobOthers = (EditText) findViewById(R.id.jobOthers);
        educationOthers = (EditText) findViewById(R.id.educationOthers);
        jobDescription = (EditText) findViewById(R.id.jobDescription);
        jobState = (EditText) findViewById(R.id.jobState);
        jobCountry = (EditText) findViewById(R.id.jobCountry);
        institution = (EditText) findViewById(R.id.institution);
        workAreaOthers = (EditText) findViewById(R.id.workAreaOthers);
        strengthAreaOthers = (EditText) findViewById(R.id.strengthAreaOthers);
        layout_blank_3 = (LinearLayout) findViewById(R.id.layout_blank_3);


        gender = (RadioGroup) findViewById(R.id.gender);
        memberWing = (Spinner) findViewById(R.id.memberWing);
        memberThalook = (Spinner) findViewById(R.id.memberThalook);
        memberMunicipality = (Spinner) findViewById(R.id.memberMunicipality);

        // These fields stay hidden until a job or education choice, or a tap on an "others"
        // checkbox, reveals them.
        jobOthers.setVisibility(View.GONE);
        workAreaOthers.setVisibility(View.GONE);
        strengthAreaOthers.setVisibility(View.GONE);
        educationOthers.setVisibility(View.GONE);
        // The wing cannot be changed by hand. Its selection comes from my_details in
        // loadSpinnerData or from the stored row when editing.
        memberWing.setEnabled(false);
        memberDistrict  = (EditText) findViewById(R.id.memberDistrict);
        memberCorporation  = (EditText) findViewById(R.id.memberCorporation);
        bloodGroup  = (EditText) findViewById(R.id.bloodGroup);
        job  = (EditText) findViewById(R.id.job);
        education  = (EditText) findViewById(R.id.education);
        educationQualification  = (EditText) findViewById(R.id.educationQualification);

        image_memberDistrict = (ImageView) findViewById(R.id.image_memberDistrict);
        image_memberCorporation = (ImageView) findViewById(R.id.image_memberCorporation);

        image_blood = (ImageView) findViewById(R.id.image_blood);
        image_job = (ImageView) findViewById(R.id.image_job);
        image_educationQualification = (ImageView) findViewById(R.id.image_educationQualification);
        image_education = (ImageView) findViewById(R.id.image_education);
        profile_pic = (ImageView) findViewById(R.id.profile_pic);
        profile_pic_layout = (RelativeLayout) findViewById(R.id.profile_pic_layout);

        // Disabled so that only the popUpshow lists write to these fields, which keeps their text
        // equal to an entry of the matching array.
        memberDistrict.setEnabled(false);
        memberCorporation.setEnabled(false);
        bloodGroup.setEnabled(false);
        job.setEnabled(false);
        educationQualification.setEnabled(false);
        education.setEnabled(false);

        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }

        });
        age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                System.out.println("age onchanged ");

            }
        });
        // Each icon opens a list dialog that writes the chosen entry into its disabled field,
        // which also fires that field's TextWatcher.
        image_memberDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpshow(memberDistrict,"ജില്ല",districtsItems);

            }});
        image_memberCorporation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpshow(memberCorporation,"കോർപറേഷൻ",corporationItems);

            }});
        image_blood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpshow(bloodGroup,"ബ്ലഡ് ഗ്രൂപ്പ്",bloodGroupItems);

            }});
        image_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpshow(job,"ജോലി",jobItems);

            }});
        image_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpshow(education,"പഠിക്കുന്ന കോഴ്സ്",educationItems);

            }});
        image_educationQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpshow(educationQualification,"വിദ്യാഭ്യാസ യോഗ്യത",educationQualificationItems);

            }});
        // Sets MyProfile's shared upload settings before picking starts. For id "12" the picture
        // name becomes "m_12", so onActivityResult writes "img_m_12.jpg", the same file
        // loadExistingProfilePic reads back.
        profile_pic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("profile_pic_layout setOnClickListener Save ");
                MyProfile.profile_pic_name = "m_"+id;
                MyProfile.uploadUrl = Config.URL;
                MyProfile.static_user_type = "M";
                profilePictureSelection();

            }});
    }

    /**
     * Binds MyProfile's progress views, checks storage permission, then offers camera, gallery or
     * cancel. The chosen intent's result arrives in onActivityResult under PICK_Camera_IMAGE or
     * PICK_IMAGE.
     */
    public void profilePictureSelection(){
        MyProfile.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) findViewById(R.id.txtPercentage);

        // Without storage permission no dialog is shown. The user must tap the picture again once
        // the permission is in place.
        if (!commonFunctions.isStoragePermissionGranted(this,getApplicationContext())){
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Items are matched by their caption strings, so those strings must stay identical
                // to the entries of items.
                if (items[item].equals("Take Photo")) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");
                    System.out.println("Take Photo values:"+ values);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to imageUri. Without the grants below,
                    // camera apps could not write to that location.
                    imageUri = MyProfile.getOutputMediaFileUri(1);
                    System.out.println("after getOutputMediaFileUri imageUri:"+imageUri);

                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                            imageUri);

                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> appsList = pm.queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    // Grants read and write access on imageUri to every activity that can handle
                    // the capture intent.
                    for (ResolveInfo ri:appsList) {
                        String packageName = ri.activityInfo.packageName;
                        grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivityForResult(intent, PICK_Camera_IMAGE);

                }
                else if (items[item].equals("Choose from Library")) {
                    try {
                        // Starts the gallery pick through a chooser. The result comes back under
                        // PICK_IMAGE.
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");

                        Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {intent});
                        startActivityForResult(chooserIntent, PICK_IMAGE);

                        if (Build.VERSION.SDK_INT<=19) {
                            Intent intent1 = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent1.setType("image/*");
                            intent1.setAction(Intent.ACTION_GET_CONTENT);
                        }


                    }
                    catch (Exception ex) {
                        Toast.makeText(getApplicationContext(),"Error IN Image Loading", Toast.LENGTH_SHORT).show();
                        Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e(ex.getClass().getName(), ex.getMessage(), ex);
                    }

                }else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }});
        builder.show();

    }

    /**
     * Handles both picture sources. Each one resizes the image, writes it as JPEG under the
     * profile picture directory, starts the upload, and shows the local copy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, so a value from an earlier pick never carries over.
        selectedImageUri = null;

        if (requestCode == PICK_IMAGE) {
            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:"+PICK_IMAGE);
            if(resultCode == RESULT_OK){
                System.out.println("onActivityResultdata.getData():"+data.getData());
                // MyProfile.getFilePath is tried first. If it returns null, the fallback depends
                // on the API level: below 11, 11 to 18, or 19 and above, each with its own
                // RealPathUtil helper.
                String filePath =  MyProfile.getFilePath(data);
                System.out.println("Image Path : " + filePath);
                if (filePath==null){
                    if( Build.VERSION.SDK_INT < 11)
                        filePath =  RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());
                    else if (Build.VERSION.SDK_INT < 19) {
                        filePath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());
                    }
                    else{
                        filePath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), data.getData());
                    }
                }
                System.out.println("Image Path : " + filePath);
                // An unresolved path stops here with a toast, before anything is copied or
                // uploaded.
                if(filePath==null){
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File mediaFile = new File(filePath);
                System.out.println("mediaFile : " + mediaFile);

                File photoFileSource = new File (filePath);
                System.out.println("photoFileSource : " + photoFileSource);
                // The profile picture folder under external storage is created if missing. A
                // failed mkdirs is only logged, and the copy that follows then fails into its
                // catch.
                File mediaStorageDir = new File(
                        Environment.getExternalStorageDirectory()
                                + Config.IMAGE_PROFILE_PIC_DIRECTORY);
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        Log.d(TAG, "Oops! Failed create "
                                + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                    }}

                // The gallery image is copied to "img_" plus profile_pic_name, then decoded,
                // resized to PROFILE_PIC_IMAGE_SIZE, and written back over that same file as JPEG
                // at quality 100.
                File photoFile = new File(mediaStorageDir + File.separator +
                        "/img_" + MyProfile.profile_pic_name + ".jpg");
                try {
                    MyProfile.copyFile(photoFileSource, photoFile);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    Bitmap bitmapNew = MyProfile.getResizedBitmap(MyProfile.decodeFile(photoFile),
                            Config.PROFILE_PIC_IMAGE_SIZE);
                    File selectedFile = new File(mediaStorageDir + File.separator +
                            "/img_" + MyProfile.profile_pic_name + ".jpg");
                    // The finally block closes the stream even if compress or flush throws. Any
                    // failure here is caught below and the upload still starts.
                    OutputStream os = new FileOutputStream(selectedFile);
                    try {
                        bitmapNew.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                    } finally {
                        os.close();
                    }

                    MyProfile.decodeFile(selectedFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // UploadFileToServer runs asynchronously and reads filePathUpload and the other
                // MyProfile statics set when the picture area was tapped.
                MyProfile.filePathUpload = photoFile.toString();
                new MyProfile.UploadFileToServer().execute();
                // Reads img_m_<id>.jpg. Because profile_pic_name is "m_"+id, that is the file just
                // written, so the view shows the resized local copy.
                Bitmap bitmap = loadExistingProfilePic(id);
                if (bitmap!=null)
                    profile_pic.setImageBitmap(bitmap);

                // The toast shows the original gallery path, not the copy.
                Toast.makeText(getApplicationContext(), mediaFile.toString(), Toast.LENGTH_SHORT).show();

            }
        }

        // For a camera capture, MyProfile.profile_pic_img is taken as the captured file. It is
        // resized and rewritten in place, then uploaded like a gallery pick.
        if (requestCode == PICK_Camera_IMAGE) {
            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:"+PICK_Camera_IMAGE);
            if (resultCode == RESULT_OK) {
                System.out.println("onActivityResult profile_pic_img:"+MyProfile.profile_pic_img);

                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                try {
                    Bitmap bitmapNew = MyProfile.getResizedBitmap(MyProfile.decodeFile(MyProfile.profile_pic_img),
                            Config.PROFILE_PIC_IMAGE_SIZE);
                    // selectedFile is the same path as the captured file, so the resized JPEG
                    // replaces the original capture.
                    File selectedFile = new File(MyProfile.filePathUpload);
                    OutputStream os = new FileOutputStream(selectedFile);
                    try {
                        bitmapNew.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                    } finally {
                        os.close();
                    }

                    MyProfile.decodeFile(selectedFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                new MyProfile.UploadFileToServer().execute();
                Bitmap bitmap = loadExistingProfilePic(id);
                if (bitmap!=null)
                profile_pic.setImageBitmap(bitmap);
            }
            else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Loads the member's picture from the server by memId with Glide. Disk caching is off, so a
     * replaced picture is fetched again, and youth_pp shows until the load finishes.
     */
    public void loadExistingProfilePicFromServer(String memId){
        System.out.println("loadExistingProfilePicFromServer memberId:"+memId);
        String imgUrl = "http://members.example/apis/uploads/images/profilepic/img_m_"+memId+".jpg";
        String imgUrl1 = "https://records.example/orgApp/uploads/images/profilepic/img_m_"+memId+".jpg";
        Glide
                .with(getApplicationContext())
                .load(imgUrl1)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.youth_pp)
                .into(profile_pic);
    }
    /**
     * Returns the locally stored picture img_m_<memId>.jpg decoded by MyProfile.decodeFile. Any
     * exception during decoding yields null, and callers then keep the current image.
     */
    public Bitmap loadExistingProfilePic(String memId){

        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory()
                        + Config.IMAGE_PROFILE_PIC_DIRECTORY);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(VolleyLog.TAG, "Oops! Failed create "
                        + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
            }}

        File photoFile = new File(mediaStorageDir + File.separator +
                "/img_m_" + memId + ".jpg");

        Bitmap bitmap = null;
        try {
            bitmap = MyProfile.decodeFile(photoFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds one JSONObject whose keys are the members table columns, inserts or updates it
     * through insertUnitLevelDetails, then uploads the saved row. Free-text fields pass through
     * removeSingleQuotes before storage.
     */
    private void saveMemberDetails() throws JSONException {
        System.out.println("memberId: "+memberId);
        System.out.println("userId_added: "+userId_added);
        // A fresh DBController is created for each save, and the server callbacks later use this
        // same instance.
        dbController = new DBController(this);
        String tableName = "members";
        String syncStatus = "N";
        String delFlag = "N";

        // genderValue is recomputed from the radio group, though validateFields has already
        // required one of the two buttons.
        if(R.id.male == gender.getCheckedRadioButtonId()){
            System.out.println("line 205.. Male is checked:");
            genderValue = "Male";
        }
        if(R.id.female == gender.getCheckedRadioButtonId()){
            System.out.println("line 210.. Female is checked:");
            genderValue = "Female";
        }

        JSONObject JsonObject = new JSONObject();
        CommonFunctions commonFunctions = new CommonFunctions(getApplicationContext());
        // Both the name column and its _mal variant get the same cleaned text.
        JsonObject.put("memberName", commonFunctions.removeSingleQuotes(memberName.getText().toString()));
        JsonObject.put("memberName_mal", commonFunctions.removeSingleQuotes(memberName.getText().toString()));



        JsonObject.put("age", age.getText().toString());
        JsonObject.put("houseName", commonFunctions.removeSingleQuotes(houseName.getText().toString()));
        JsonObject.put("memberPlace", commonFunctions.removeSingleQuotes(memberPlace.getText().toString()));
        JsonObject.put("memberPost", memberPost.getText().toString());
        JsonObject.put("memberPinCode", memberPinCode.getText().toString());
        JsonObject.put("memberPanchayath", memberPanchayath.getText().toString());

        // Municipality goes through getSelectedValueFromSpinner, while thalook is saved as the raw
        // spinner text. validateSpinnerFields has already ruled out "-Select-" for thalook.
        JsonObject.put("memberMunicipality", commonFunctions.getSelectedValueFromSpinner(memberMunicipality.getSelectedItem().toString()));
        JsonObject.put("memberCorporation", memberCorporation.getText().toString());
        JsonObject.put("memberThalook", memberThalook.getSelectedItem().toString());
        JsonObject.put("memberDistrict", memberDistrict.getText().toString());
        JsonObject.put("memberState", memberState.getText().toString());


        JsonObject.put("memberMobile2", memberMobile2.getText().toString());
        JsonObject.put("whatsapp", whatsapp.getText().toString());
        JsonObject.put("memberEmail", memberEmail.getText().toString());
        JsonObject.put("bloodGroup", bloodGroup.getText().toString());
        JsonObject.put("job", job.getText().toString());
        JsonObject.put("jobOthers", jobOthers.getText().toString());
        JsonObject.put("workAreaOthers", workAreaOthers.getText().toString());
        JsonObject.put("strengthAreaOthers", strengthAreaOthers.getText().toString());
        JsonObject.put("educationOthers", educationOthers.getText().toString());
        JsonObject.put("jobDescription", commonFunctions.removeSingleQuotes(jobDescription.getText().toString()));
        JsonObject.put("jobState", jobState.getText().toString());
        JsonObject.put("jobCountry", jobCountry.getText().toString());
        JsonObject.put("institution", commonFunctions.removeSingleQuotes(institution.getText().toString()));



        JsonObject.put("gender", genderValue);
        JsonObject.put("languages", languages);
        JsonObject.put("strengthArea", strengthArea);
        JsonObject.put("workArea", workArea);
        JsonObject.put("education", education.getText().toString());
        JsonObject.put("educationQualification", educationQualification.getText().toString());
        callFrom.equals("admin");
        System.out.println("memberWing: "+memberWing.getSelectedItemId());
        // ArrayAdapter item ids equal positions, so "-Select-" saves as 0 and the last wing entry
        // as 5. The loading loop maps these numbers back to the same positions.
        JsonObject.put("wing", memberWing.getSelectedItemId());
        JsonObject.put("wing_desc", commonFunctions.getWingDescription(memberWing.getSelectedItemId()));
        JsonObject.put("designation", "Member");
        JsonObject.put("modified_at", getDateTime());
        // "N" marks the row unsynced. It stays that way until a server reply with success "1"
        // calls updateSyncStatusInSingleRowInsertAfterUpdate.
        JsonObject.put("syncStatus", syncStatus);
        JsonObject.put("delFlag", delFlag);
        JsonObject.put("legal_flag", "N");
        JsonObject.put("otp", " ");

        // Fixed level values are written for every member saved from this form.
        JsonObject.put("user_level", "5");
        JsonObject.put("user_sublevel", "1");
        String srlNumber;
        // A new member gets an empty srlNo, is owned by the logged-in user, and gets created_at
        // and memberMobile. An edit keeps the original srlNo and owner and does not write
        // memberMobile or created_at.
        if (memberId == null || memberId.equals("")){
            JsonObject.put("memberMobile", memberMobile.getText().toString());
            JsonObject.put("srlNo", "");
            JsonObject.put("id", id);
            JsonObject.put("added_by", my_details.getString("userId"));
            JsonObject.put("created_at", getDateTime());
            // The returned serial number identifies the saved row, so the upload can read it back.
            srlNumber = dbController.insertUnitLevelDetails(tableName,my_details.getString("userId"),id, JsonObject);
        }
        else {
            JsonObject.put("id", id);
            JsonObject.put("srlNo", memberId);
            JsonObject.put("added_by", userId_added);
            srlNumber = dbController.insertUnitLevelDetails(tableName,userId_added,id, JsonObject);

        }
        // Uploads the row identified by the serial just returned, together with id and the table
        // name.
        sendMemberDetailsToServer(srlNumber,id, tableName);

    }
    /**
     * Picks a wing position from age and gender. Age "8" gives 5, a female aged 25 gives 4, a male
     * aged 50 gives 1, and a male aged 20 or 35 gives 0. A male aged exactly 10 matches no branch,
     * so the selection stays as it was.
     */
    public void changeMemberWing(){
        String ageValue = age.getText().toString();
        String genderValue = "";
        if(R.id.male == gender.getCheckedRadioButtonId()){
            System.out.println("line 205.. Male is checked:");
            genderValue = "Male";
        }
        if(R.id.female == gender.getCheckedRadioButtonId()){
            System.out.println("line 210.. Female is checked:");
            genderValue = "Female";
        }

        if (!ageValue.equals("")){
            if (Integer.parseInt(ageValue) < 10){
                memberWing.setSelection(5); // ബാലവേദി
            }
            else if (genderValue.equals("Female")) // if female add female wing name
            {
                memberWing.setSelection(4); // വനിതാ വിഭാഗം
            }
            else  {
                if (Integer.parseInt(ageValue) >= 43){
                    memberWing.setSelection(1);
                }
                if (Integer.parseInt(ageValue) > 10  && Integer.parseInt(ageValue) < 33)
                    memberWing.setSelection(Integer.parseInt("0"));
                if (Integer.parseInt(ageValue) >= 33  && Integer.parseInt(ageValue) < 43)
                    memberWing.setSelection(Integer.parseInt("0"));
            }
        }
        else if (genderValue.equals("Female")) // if female add female wing name
        {
            memberWing.setSelection(4); // വനിതാ വിഭാഗം
        }
        else {
            System.out.println("Male is checked wing:"+wing);
            memberWing.setSelection(Integer.parseInt("0"));
        }

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, after showing a toast. The
     * order is: required text fields, the local body fields, gender, then the spinner, picker and
     * checkbox rules.
     */
    public boolean validateFields(){

        if(R.id.male == gender.getCheckedRadioButtonId()){
            System.out.println("line 205.. Male is checked:");
            genderValue = "Male";
        }
        if(R.id.female == gender.getCheckedRadioButtonId()){
            System.out.println("line 210.. Female is checked:");
            genderValue = "Female";
        }

        // Each listed field must carry a tag in the layout, because its text is used in the error
        // toast.
        if (!validateEditTextFields(memberName,age,houseName,memberPlace,memberPost,memberPinCode,memberState,memberMobile))
            return false;

        // At least one of panchayath, corporation or municipality must be given.
        if (!validatePanchayathFields())
            return false;
        // An empty genderValue means neither gender button has been chosen, here or in an earlier
        // pass.
        if (genderValue.equals("")) {
            Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d30\u0d41/\u0d38\u0d4d\u0d24\u0d4d\u0d30\u0d40 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15", Toast.LENGTH_LONG)
                    .show();
            return false;
        }

        if (!validateSpinnerFields())
            return false;
        validateEditTextFields(institution);

        return true;

    }

    /**
     * Checks that wing, district and thalook are chosen, that a job is chosen, and that the
     * "others" texts are filled when required. strengthArea and workArea must already be rebuilt
     * by readCheckBoxSelected; languages may stay empty.
     */
    private boolean validateSpinnerFields() {

        if (memberWing.getSelectedItem().toString().equals("-Select-")) {
            Toast.makeText(getApplicationContext(), "വിഭാഗം സെലക്ട് ചെയ്യുക", Toast.LENGTH_LONG).show();
            return false;
        }
        if (memberDistrict.getText().toString().equals("-Select-")) {
            Toast.makeText(getApplicationContext(), "ജില്ല സെലക്ട് ചെയ്യുക", Toast.LENGTH_LONG).show();
            return false;
        }
        if (memberThalook.getSelectedItem().toString().equals("-Select-")) {
            Toast.makeText(getApplicationContext(), "താലൂക്ക് സെലക്ട് ചെയ്യുക", Toast.LENGTH_LONG).show();
            return false;
        }
        if (job.getText().toString().equals("-Select-")) {
            Toast.makeText(getApplicationContext(), "ജോലി സെലക്ട് ചെയ്യുക", Toast.LENGTH_LONG).show();
            return false;
        }
        // jobOthers is required only when the job is the last jobItems entry, the one that makes
        // jobOthers visible.
        if (job.getText().toString().equals("മറ്റു ജോലികൾ ( എഴുതുക)") && jobOthers.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "മറ്റു ജോലികൾ എഴുതുക", Toast.LENGTH_LONG).show();
            return false;
        }
        education.getText().toString().equals("-Select-");
        educationQualification.getText().toString().equals("-Select-");
        if (education.getText().toString().equals("മറ്റു കോഴ്സുകൾ( എഴുതുക)") && educationOthers.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "മറ്റു കോഴ്സ് എഴുതുക", Toast.LENGTH_LONG).show();
            return false;
        }

        // At least one box tagged "checkbox2" must be checked.
        if (strengthArea.equals("")) {
            Toast.makeText(getApplicationContext(), "\u0d28\u0d3f\u0d32\u0d35\u0d3f\u0d32\u0d41\u0d33\u0d4d\u0d33 / \u0d24\u0d3e\u0d32\u0d4d\u200d\u0d2a\u0d30\u0d4d\u0d2f\u0d2e\u0d41\u0d33\u0d4d\u0d33 \u0d15\u0d34\u0d3f\u0d35\u0d41\u0d15\u0d33\u0d4d \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15", Toast.LENGTH_LONG).show();
            return false;
        }

        // A checked chkOthers1 requires text in strengthAreaOthers, the field its click listener
        // reveals.
        if (chkOthers1.isChecked() && strengthAreaOthers.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "മറ്റുള്ളവ എഴുതുക", Toast.LENGTH_LONG).show();
            return false;
        }

        // At least one box tagged "checkbox3" must be checked.
        if (workArea.equals("")) {
            Toast.makeText(getApplicationContext(), "\u0d2a\u0d4d\u0d30\u0d35\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d24\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d28\u0d4d\u200d \u0d24\u0d3e\u0d32\u0d4d\u200d\u0d2a\u0d30\u0d4d\u0d2f\u0d2e\u0d41\u0d33\u0d4d\u0d33 \u0d2e\u0d47\u0d16\u0d32\u0d15\u0d33\u0d4d", Toast.LENGTH_LONG).show();
            return false;
        }

        if (chkOthers2.isChecked() && workAreaOthers.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "മറ്റുള്ളവ എഴുതുക", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Returns false at the first empty field and uses that field's tag as the label in the toast.
     * Whitespace counts as a value, since the text is not trimmed.
     */
    private boolean validateEditTextFields(EditText ...texts) {
        for (EditText editText : texts) {
            String value = editText.getText().toString();
            String hint = editText.getTag().toString();
            if (value.equals("")) {
                Toast.makeText(getApplicationContext(), hint+" എഴുതുക", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Fails only when both text fields are empty and the municipality spinner is still at position
     * 0, its "-Select-" seed.
     */
    private boolean validatePanchayathFields() {
        if (memberPanchayath.getText().toString().equals("") &&
                memberCorporation.getText().toString().equals("")
                && memberMunicipality.getSelectedItemId()==0) {
            Toast.makeText(getApplicationContext(), "പഞ്ചായത്ത്, മുനിസിപ്പാലിറ്റി, കോർപറേഷൻ  എന്നിവയിൽ ഏതെങ്കിലും ഒന്നു എഴുതുക ", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Re-reads the saved row from the local table and wraps it as [{added_by, table, app_version,
     * lastRowInserted:[row]}]. It POSTs that as form field tableInfo and handles a reply that is a
     * JSON array whose first object carries success, srlNo, id, added_by and errorCode.
     */
    public  void sendMemberDetailsToServer(final String selectedId, String id, String tableName)
            throws JSONException {

        System.out.println("sendMemberDetailsToServer");
        System.out.println("id: "+id);
        System.out.println("userId: "+userId);
        System.out.println("insertSrlNo: "+selectedId);
        myCommand = new MyCommand(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("വിവരങ്ങൾ സേവ് ചെയ്യുന്നു.");
        progressDialog.setMessage("ദയവായി കാത്തു നിൽക്കുക.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // For a new member the row was inserted under the logged-in user's id, so the lookup must
        // use that id as the owner.
        if (memberId == null || memberId.equals("")) // if inserted from profile page
            userId_added = my_details.getString("userId");
        // With id "12", selectedId "5" and owner "30", the condition is "id = 12 and srlNo=5 and
        // added_by=30".
        JSONObject resp = dbController.getTableDataSingleRow(tableName," id = "+sqlInteger(id)+" and srlNo="+sqlInteger(selectedId)+" and added_by="+sqlInteger(userId_added));
        tableRowData = new JSONArray();
        tableRowData.put(resp);
        JSONObject tableInfoObject = new JSONObject();
        // The envelope's added_by is the logged-in user even when the row itself belongs to
        // another adder.
        tableInfoObject.put("added_by", userId);
        tableInfoObject.put("table", tableName);
        tableInfoObject.put("app_version", app_version);
        tableInfoObject.put("lastRowInserted", tableRowData);

        tableInfo = new JSONArray();
        tableInfo.put(tableInfoObject);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://records.example/orgApp/sendNewlyAddedRow.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("sendMemberDetailsToServer response: " + response);
                JSONArray resultArray;

                try {
                    // A reply that is not a JSON array closes the dialog and stops before any
                    // local update.
                    resultArray = new JSONArray(response);
                    int total = resultArray.length();
                    System.out.println("total:"+total);
                    System.out.println("oneObject:"+resultArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // A missing key throws into the catch below. The dialog is still dismissed
                    // after that block.
                    final JSONObject jsonObjectInside = resultArray.getJSONObject(0);
                    String success = jsonObjectInside.getString("success");
                    String srlNo = jsonObjectInside.getString("srlNo");
                    String id = jsonObjectInside.getString("id");
                    String added_by = jsonObjectInside.getString("added_by");
                    errorCode = jsonObjectInside.getString("errorCode");
                    System.out.println("success: "+id);

                    // Cleared once a parseable reply arrives, so the next save can start whether
                    // the server accepted the row or not.
                    processing = "";

                    // Success "1" marks the local row synced using the ids the server echoed back,
                    // then opens HomeActivity on the tab chosen by callFrom.
                    if(success.equals("1")){
                        System.out.println("Success Updating");
                        dbController.updateSyncStatusInSingleRowInsertAfterUpdate(tableName,added_by,
                                id,srlNo);
                        Toast.makeText(getApplicationContext(), "\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",
                                Toast.LENGTH_LONG).show();

                        if (callFrom.equals("admin")) {
                            Intent i = new Intent(MemberForm.this, HomeActivity.class);
                            i.putExtra("target", "primary");
                            startActivity(i);
                        }
                        else {
                            Intent i = new Intent(MemberForm.this, HomeActivity.class);
                            i.putExtra("target", "profile");
                            startActivity(i);
                        }
                    }
                    else {
                        // On failure, a non-empty errorCode is turned into a message by
                        // DBController. An empty code shows nothing beyond closing the dialog.
                        if (!errorCode.equals("")){
                            System.out.println("Not Loaded");
                            Toast.makeText(getApplicationContext(),dbController
                                    .getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                        }
                    }

                    System.out.println("after Data insertTableDataFromServer *************** ");

                } catch (JSONException e) {

                }
                progressDialog.dismiss();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                processing = "";
                System.out.println("in login line 538..in if..error:"+ error);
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
                Toast.makeText(getApplicationContext(), "Error in Internet Connection", Toast.LENGTH_LONG)
                        .show();
            }
        }) {

            // Sends the whole envelope as one form field, tableInfo, holding the JSON array text.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> tableInfoData = new HashMap<String, String>();
                System.out.println("tableInfo:"+tableInfo.toString());
                tableInfoData.put("tableInfo",tableInfo.toString());
                return tableInfoData;

            }
        };
        // A 500000 ms (500 s) initial timeout with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myCommand.add(strReq);
        myCommand.execute();
    }

    // utility method: renders a numeric key as an SQL integer literal
    private static String sqlInteger(String value) {
        // null gives "NULL", " 42 " gives "42", and "007" gives "7". "4a", "" and values outside
        // the long range all throw inside parseLong and give "NULL". Only digits, with an optional
        // sign, can reach the query text.
        if (value == null) {
            return "NULL";
        }
        try {
            return Long.toString(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return "NULL";
        }
    }

    // utility method
    private String getDateTime() {
        // Returns the current local time as "yyyy-MM-dd HH:mm:ss" on a 24-hour clock. Used for
        // created_at and modified_at.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }
    /**
     * Wires each of the four sections so that both its arrow icon and its header bar toggle it.
     * All sections start hidden, and some taps also move focus to the section's first input.
     */
    private void loadExplodeButtons() {
        btn_explode_1 = (ImageView) findViewById(R.id.btn_explode_1);
        layout_section_1 = (LinearLayout) findViewById(R.id.layout_section_1);
        layout_section_1.setVisibility(View.GONE);
        btn_explode_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int androidVersion = android.os.Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_1,layout_section_1);
                memberName.requestFocus();
            }
        });
        bar_explode_1 = (LinearLayout) findViewById(R.id.bar_explode_1);
        bar_explode_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_1,layout_section_1);
                memberName.requestFocus();
            }
        });

        btn_explode_2 = (ImageView) findViewById(R.id.btn_explode_2);
        layout_section_2 = (LinearLayout) findViewById(R.id.layout_section_2);
        layout_section_2.setVisibility(View.GONE);
        btn_explode_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int androidVersion = android.os.Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_2,layout_section_2);
                job.requestFocus();
            }
        });

        bar_explode_2 = (LinearLayout) findViewById(R.id.bar_explode_2);
        bar_explode_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_2,layout_section_2);
                job.requestFocus();
            }
        });

        btn_explode_3 = (ImageView) findViewById(R.id.btn_explode_3);
        layout_section_3 = (LinearLayout) findViewById(R.id.layout_section_3);
        layout_section_3.setVisibility(View.GONE);
        btn_explode_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int androidVersion = android.os.Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_3,layout_section_3);

            }
        });
        bar_explode_3 = (LinearLayout) findViewById(R.id.bar_explode_3);
        bar_explode_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_3,layout_section_3);
                chkMalayalam.requestFocus();
            }
        });

        btn_explode_4 = (ImageView) findViewById(R.id.btn_explode_4);
        layout_section_4 = (LinearLayout) findViewById(R.id.layout_section_4);
        layout_section_4.setVisibility(View.GONE);
        btn_explode_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int androidVersion = android.os.Build.VERSION.SDK_INT;
                toggleVisibilityExplode(btn_explode_4,layout_section_4);

            }
        });
        bar_explode_4 = (LinearLayout) findViewById(R.id.bar_explode_4);
        bar_explode_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibilityExplode(btn_explode_4,layout_section_4);
                layout_blank_3.requestFocus();
            }
        });
    }

    /**
     * Binds the checkboxes in three groups. checkBoxOnClick sets listeners here, and
     * hideAndShowOthersFields runs later in onCreate and replaces the listeners of chkOthers1 and
     * chkOthers2, since a view keeps only one click listener.
     */
    private void loadCheckboxFields() {

        chkMalayalam = (CheckBox) findViewById(R.id.chkMalayalam);
        chkEnglish = (CheckBox) findViewById(R.id.chkEnglish);
        chkArabic = (CheckBox) findViewById(R.id.chkArabic);
        chkUrudu = (CheckBox) findViewById(R.id.chkUrudu);
        chkTamil = (CheckBox) findViewById(R.id.chkTamil);
        chkKannada = (CheckBox) findViewById(R.id.chkKannada);
        chkHindi = (CheckBox) findViewById(R.id.chkHindi);

        checkBoxOnClick(chkMalayalam,chkEnglish,chkArabic,chkUrudu,chkTamil,chkKannada,chkHindi);

        chkPrasangam = (CheckBox) findViewById(R.id.chkPrasangam);
        chkKhuthuba = (CheckBox) findViewById(R.id.chkKhuthuba);
        chkAdyapanam = (CheckBox) findViewById(R.id.chkAdyapanam);
        chkEzhuth = (CheckBox) findViewById(R.id.chkEzhuth);

        chkKala = (CheckBox) findViewById(R.id.chkKala);
        chkIt1 = (CheckBox) findViewById(R.id.chkIt1);
        chkSangadanam1 = (CheckBox) findViewById(R.id.chkSangadanam1);
        chkPattukal = (CheckBox) findViewById(R.id.chkPattukal);

        chkDesigning = (CheckBox) findViewById(R.id.chkDesigning);
        chkVideography = (CheckBox) findViewById(R.id.chkVideography);
        chkOthers1 = (CheckBox) findViewById(R.id.chkOthers1);

        checkBoxOnClick(chkPrasangam,chkKhuthuba,chkAdyapanam,chkEzhuth,chkKala,chkIt1,chkSangadanam1,
                chkPattukal,chkDesigning,chkVideography,chkOthers1);

        chkSangadanam2   = (CheckBox) findViewById(R.id.chkSangadanam2);
        chkPrabodhanam   = (CheckBox) findViewById(R.id.chkPrabodhanam);
        chkSambathikam  = (CheckBox) findViewById(R.id.chkSambathikam);
        chkKanakkukal   = (CheckBox) findViewById(R.id.chkKanakkukal);
        chkPeaceRadio   = (CheckBox) findViewById(R.id.chkPeaceRadio);
        chkMadrasa   = (CheckBox) findViewById(R.id.chkMadrasa);
        chkSamohyakshemam   = (CheckBox) findViewById(R.id.chkSamohyakshemam);
        chkIt2  = (CheckBox) findViewById(R.id.chkIt2);
        chkPalliparipalanam   = (CheckBox) findViewById(R.id.chkPalliparipalanam);
        chkSocialMedia   = (CheckBox) findViewById(R.id.chkSocialMedia);
        chkVayar   = (CheckBox) findViewById(R.id.chkVayar);
        chkNotice   = (CheckBox) findViewById(R.id.chkNotice);
        chkOthers2   = (CheckBox) findViewById(R.id.chkOthers2);
        chkLibrary = (CheckBox) findViewById(R.id.chkLibrary);
        chkOffice = (CheckBox) findViewById(R.id.chkOffice);

        checkBoxOnClick(chkSangadanam2  , chkPrabodhanam, chkSambathikam,
                chkKanakkukal,chkPeaceRadio,
                chkMadrasa,chkSamohyakshemam,
                chkIt2,chkPalliparipalanam,
                chkSocialMedia,chkVayar,
                chkNotice,chkOthers2,chkLibrary,chkOffice);
    }

    /**
     * Clears and rebuilds languages, strengthArea and workArea from the checked boxes, in argument
     * order. Two checked "checkbox2" boxes captioned A and B give strengthArea "A|B|". Every box
     * must carry a tag, and unrecognised tags are ignored.
     */
    private void readCheckBoxSelected(CheckBox... boxes) {

        languages = "";
        strengthArea = "";
        workArea = "";
        for (CheckBox itemCheckBox : boxes) {
            String caption = itemCheckBox.getText().toString();
            String groupType = itemCheckBox.getTag().toString();

            if(  groupType.equals("checkbox1")  &&
                    ( itemCheckBox.isChecked() ) )
                languages = languages+caption+"|";
            if( groupType.equals("checkbox2")  &&
                    ( itemCheckBox.isChecked() ) )
                strengthArea = strengthArea+caption+"|";
            if( groupType.equals("checkbox3")  &&
                    ( itemCheckBox.isChecked() ) )
                workArea = workArea+caption+"|";
        }
        System.out.println("languages :"+languages);
        System.out.println("strengthArea :"+strengthArea);
        System.out.println("workArea :"+workArea);

    }

    /**
     * Splits the joined string on "|", dropping trailing empty pieces, and checks each box whose
     * caption equals a piece exactly. Boxes are never unchecked, and a caption shared by boxes in
     * different groups checks all of them.
     */
    private void checkingCheckBoxesFromUserData( String userValues, CheckBox... boxes) {
        System.out.println("userValues: "+userValues);
        String[] tempValues = userValues.split("\\|");
        System.out.println("userValues length: "+tempValues.length);
        for (CheckBox itemCheckBox : boxes) {
            String caption = itemCheckBox.getText().toString();

            for( int i = 0; i< tempValues.length  ; i++) {
                if (tempValues[i].equals(caption))
                    itemCheckBox.setChecked(true);
            }
        }

    }
    /**
     * Gives each box a click listener that only reads its checked state. Every box needs a tag
     * here too.
     */
    private void checkBoxOnClick(CheckBox... boxes) {
        for (CheckBox itemCheckBox : boxes) {
            String caption = itemCheckBox.getText().toString();
            String tag = itemCheckBox.getTag().toString();

            itemCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = ((CheckBox) view).isChecked();
                }
            });

        }
    }

    /**
     * Fills the wing spinner with "-Select-" at position 0 and five wings at positions 1 to 5. It
     * then selects the logged-in user's wing from my_details, so a wing of "2" selects position 2.
     */
    private void loadSpinnerData() {

        // LOAD WING
        List<String> list = new ArrayList<String>();
        list.add("-Select-");
        list.add("\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02");

        list.add("യൂത്ത് വിഭാഗം");
        list.add("\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d41\u0d21\u0d28\u0d4d\u0d31\u0d38\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
        list.add("വനിതാ വിഭാഗം");
        list.add("ബാലവേദി");

        // Creating adapter for wing spinner
        dataAdapterWing = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_layout,
                list);
        // Drop down layout Style
        dataAdapterWing
                .setDropDownViewResource(R.layout.spinner_layout);
        // Setting the wing spinner adapter to the spinner
        memberWing.setAdapter(dataAdapterWing);

        // An empty wing keeps position 0.
        if (!wing.equals(""))
            memberWing.setSelection(Integer.parseInt(wing));

    }
    /**
     * Shows a list dialog with the given title. The chosen entry is written into textBox, which
     * fires that field's TextWatchers.
     */
    private void popUpshow(EditText textBox, String title, String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MemberForm.this);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                System.out.println("Selected Item: " + items[which]);
                textBox.setText(items[which]);
                dialog.dismiss();
            }
        });

        builder.show();
    }
    /**
     * Installs the panchayath and post office suggestion adapters. This runs once from onCreate
     * while selDistrict is still empty, and the district watcher does not rebuild these adapters.
     */
    private void loadDynamicSpinnerData() {

        List<String> panchayathList = new ArrayList<String>();
        try {
            panchayathList = dbController.getPanchayathListForDistrict(selDistrict,"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DynamicSpinnerAdapterPanchayath dataAdapterPanchayath = new DynamicSpinnerAdapterPanchayath(this,
                R.layout.dynamic_spinner_item, panchayathList, selDistrict);
        // The layout view behind memberPanchayath is an AutoCompleteTextView, so it is looked up
        // again with that type to attach the adapter.
        AutoCompleteTextView textViewPanchayath = (AutoCompleteTextView) findViewById(R.id.memberPanchayath);
        textViewPanchayath.setAdapter(dataAdapterPanchayath);
        textViewPanchayath.setOnItemClickListener(onItemClickListenerPanchayat);

        // LOAD POST OFFICE
        List<PostOffice> postOfficeList = new ArrayList<PostOffice>();
        try {
            postOfficeList = dbController.getPostOfficesListForDistrict(selDistrict,"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataAdapterPostOffices = new DynamicSpinnerAdapterPostOffices(this,
                R.layout.dynamic_spinner_item, postOfficeList, selDistrict);
        AutoCompleteTextView textViewPost = (AutoCompleteTextView) findViewById(R.id.memberPost);
        textViewPost.setAdapter(dataAdapterPostOffices);
        textViewPost.setOnItemClickListener(onItemClickListenerPost);

    }
    /**
     * Adds the watchers that show or hide the "others" fields, rebuild the district-dependent
     * spinners, and clear the first corporation choice.
     */
    private void hideAndShowOthersFields() {

        job.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String jobSelected = job.getText().toString();
                System.out.println("jobSelected: "+jobSelected);

                // Only the exact last jobItems entry shows jobOthers. Any other job hides it
                // again, without clearing text already typed.
                if  (jobSelected.equals("മറ്റു ജോലികൾ ( എഴുതുക)"))
                    jobOthers.setVisibility(View.VISIBLE);
                else
                    jobOthers.setVisibility(View.GONE);

            }
        });
        education.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String educationSelected = education.getText().toString();
                System.out.println("educationSelected: "+educationSelected);

                // The same rule for educationOthers, based on the last educationItems entry.
                if  (educationSelected.equals("മറ്റു കോഴ്സുകൾ( എഴുതുക)"))
                    educationOthers.setVisibility(View.VISIBLE);
                else
                    educationOthers.setVisibility(View.GONE);
            }
        });

        memberDistrict.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String selectedItem = memberDistrict.getText().toString();
                System.out.println("selDistrict: "+selectedItem);
                // selDistrict follows the district text, so later list lookups use the district
                // currently shown.
                selDistrict = selectedItem;
                System.out.println("selDistrictn:"+selDistrict);

                // The "-Select-" seed survives only if the lookup throws. Otherwise the database
                // list replaces it.
                List<String> talukList =  new ArrayList<String>();
                talukList.add("-Select-");
                try {
                    talukList = dbController.getTalukListForDistrict(selDistrict);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dataAdapterTaluk = new ArrayAdapter<String>(getApplicationContext(),
                        R.layout.spinner_layout, talukList);
                dataAdapterTaluk
                        .setDropDownViewResource(R.layout.spinner_layout);
                memberThalook.setAdapter(dataAdapterTaluk);
                // Reselects the remembered taluk. Only selThalook is trimmed and the comparison is
                // case-sensitive, so with selThalook "" no item matches and the spinner stays at
                // position 0.
                for (int i = 0; i < dataAdapterTaluk.getCount(); i++) {
                    if (selThalook.trim().equals(dataAdapterTaluk.getItem(i))) {
                        memberThalook.setSelection(i);
                        break;
                    }
                }
                System.out.println("Before municipalityList:");
                List<String> municipalityList =  new ArrayList<String>();
                municipalityList.add("-Select-");
                try {
                    municipalityList = dbController.getMunicipalityListForDistrict(selDistrict);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dataAdapterMunicipality = new ArrayAdapter<String>(getApplicationContext(),
                        R.layout.spinner_layout, municipalityList);
                dataAdapterMunicipality
                        .setDropDownViewResource(R.layout.spinner_layout);
                memberMunicipality.setAdapter(dataAdapterMunicipality);
                // The municipality match trims both sides and ignores case, as in the editing
                // load.
                for (int i = 0; i < dataAdapterMunicipality.getCount(); i++) {
                    System.out.println("dataAdapterMunicipality.getItem(i):"+dataAdapterMunicipality.getItem(i));
                    if (selMunicipality.trim().equalsIgnoreCase(dataAdapterMunicipality.getItem(i).trim())) {
                        memberMunicipality.setSelection(i);
                        break;
                    }
                }



            }
        });
        memberCorporation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String educationSelected = education.getText().toString();
                System.out.println("educationSelected: "+educationSelected);

                // Choosing the first corporation entry empties the field. That setText re-enters
                // this watcher, sees "", and stops.
                if  (memberCorporation.getText().toString().equals("കോർപറേഷൻ അല്ല"))
                    memberCorporation.setText("");

            }
        });

        // Shows strengthAreaOthers while chkOthers1 is checked and hides it when unchecked.
        chkOthers1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = ((CheckBox) view).isChecked();
                if (checked)
                    strengthAreaOthers.setVisibility(View.VISIBLE);
                else
                    strengthAreaOthers.setVisibility(View.GONE);
            }
        });

        // Shows workAreaOthers while chkOthers2 is checked and hides it when unchecked.
        chkOthers2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = ((CheckBox) view).isChecked();
                if (checked)
                    workAreaOthers.setVisibility(View.VISIBLE);
                else
                    workAreaOthers.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Collapses an open section or expands a closed one with the slide-down animation, and swaps
     * the arrow icon. It then recomputes whether the save button and menu item may show.
     */
    private void toggleVisibilityExplode(ImageView explodeBtn, LinearLayout currentLayout) {
        if (currentLayout.getVisibility()== View.VISIBLE){
            currentLayout.setVisibility(View.GONE);
            explodeBtn.setImageDrawable(
                    getResources().getDrawable(R.drawable.arrow_down));

        }
        else{
            currentLayout.startAnimation(animSlideDown);
            currentLayout.setVisibility(View.VISIBLE);
            explodeBtn.setImageDrawable(
                    getResources().getDrawable(R.drawable.arrow_up));
        }

        // save actions are only offered while at least one section is open
        if (layout_section_1.getVisibility() != View.VISIBLE &&
                layout_section_2.getVisibility() != View.VISIBLE &&
                layout_section_3.getVisibility() != View.VISIBLE &&
                layout_section_4.getVisibility() != View.VISIBLE ) {
            btn_save_member.hide();
            item_action_save.setVisible(false);
        }
        else {
            // With at least one section open, save shows when user_level is "4" or the intent's
            // save extra is "Y". With user_level "3" and no such extra, save stays hidden even
            // while a section is open.
            if (user_level.equals("4")) {
                btn_save_member.show();
                item_action_save.setVisible(true);
            }
            if ("Y".equals(save)) {
                btn_save_member.show();
                item_action_save.setVisible(true);
            }
        }

    }

    /**
     * Captures the save menu item for toggleVisibilityExplode. The item's first visibility comes
     * from the menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.member_form_list_bar, menu);
        item_action_save = menu.findItem(R.id.action_save);




        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Follows the same save flow as the floating button. A failed validation returns false
        // without reaching the home handling below.
        if (item.getItemId() == R.id.action_save) {
            readCheckBoxSelected(chkMalayalam,chkEnglish,chkArabic,chkUrudu,chkTamil,chkKannada,chkHindi,chkPrasangam,chkKhuthuba,chkAdyapanam,
                    chkEzhuth,chkKala,chkIt1,chkSangadanam1,chkPattukal,chkDesigning,chkVideography,
                    chkOthers1,chkSangadanam2,chkPrabodhanam,chkSambathikam,chkKanakkukal,chkPeaceRadio,chkMadrasa,chkSamohyakshemam,
                    chkIt2,chkPalliparipalanam,chkSocialMedia,chkVayar,chkNotice,chkOthers2,chkLibrary,chkOffice );

            try {
                if (!validateFields()){
                    System.out.println("validateFields is false");
                    return false;
                }

                if (!processing.equals("Y")) {
                    processing = "Y";
                    saveMemberDetails();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The up arrow just closes this activity.
        if (item.getItemId() == android.R.id.home)
        {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        Intent i;
        i = new Intent(this, PrimaryListPage.class);
        this.finish();
    }
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
