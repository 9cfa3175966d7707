/*
 * Collects one subscriber's name, house, place, post office, pincode, district, mobile and receipt
 * number, checks them, and posts them to a server as one row of the nerpatham_subscribers table
 * using Volley. onCreate reads the intent extras and the logged-in user's row from the local
 * my_details table, binds the views, and prefills the form when a memberDetails JSON string is
 * passed in. Both save triggers, the floating button and the menu item, run validateFields, then
 * saveMemberDetails, then sendSubscriptionDetailsToServer, and the shared processing flag stops a
 * second save from being sent. An empty nerpatham_id builds a new row from the user's own
 * district, zone and unit; otherwise the row is rebuilt from the parsed memberDetails so it
 * updates that id. On server success the returned rows are written into the local table and
 * NerpathamListUnit is opened; back and home also lead to that list.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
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
 * A single activity holds all form state in fields, so the save path reads what onCreate and
 * loadFields set up earlier.
 */
public class NerpathamForm extends AppCompatActivity {


    private LinearLayout layout_blank_3;
    private LinearLayout layout_section_1,layout_section_2,layout_section_3,layout_section_4,layout_section_5;
    private ImageView image_memberDistrict;
    RelativeLayout profile_pic_layout;

    /**
     * These are the choices shown in the district dialog; the picked string itself is what gets
     * stored and sent as memberDistrict.
     */
    String[] districtsItems = {"Thiruvananthapuram","Kollam","Alappuzha","Pathanamthitta","Kottayam","Idukki",
            "Ernakulam","Thrissur","Palakkad","Malappuram","Kozhikode","Wayanad","Kannur","Kasaragod","Nilgiris"
            };
    ProgressDialog progressDialog;
    long totalSize = 0L;

    private static final String TAG = "NerpathamForm";

    MyCommand myCommand;

    EditText memberName,houseName,memberPlace,memberPost,memberPincode,memberMobile,receipt_no,job,educationOthers,age,bloodGroup,memberCorporation;
    EditText memberDistrict,whatsapp,memberPanchayath,memberMobile2;
    Spinner memberThalook,memberMunicipality,memberWing;
    EditText strengthAreaOthers, workAreaOthers, institution, jobCountry,jobState, jobOthers,educationQualification,memberEmail,memberState,jobDescription;
    CheckBox chkMalayalam,chkEnglish,chkTamil,chkKannada,chkHindi,chkUrudu,chkArabic;
    private ActionBar toolbar;
    private MenuItem item_action_save;
    RadioGroup gender;
    /**
     * These describe the logged-in user and come from my_details; district_id, zone_id and unit_id
     * place a new entry.
     */
    String userId,legal_flag,mobile,district_id,zone_id,unit_id,user_level,user_sublevel;
    /**
     * An empty value means a new entry and sends id "0"; any other value is sent as the id of the
     * record to update.
     */
    String nerpatham_id = "";
    ArrayAdapter<String> dataAdapterWing,dataAdapterDistrict,dataAdapterTaluk,dataAdapterMunicipality;
    ArrayAdapter<String> dataAdapterBloodGroup,dataAdapterEducation,dataAdapterEduQual,dataAdapterJob,dataAdaptermemberCorporation;
    String languages = "";
    String strengthArea = "";
    String workArea = "";
    String wing = "";
    String userId_added = "";
    /**
     * Only loadDataInFieldsForEditing sets these two, so on a fresh form they stay "" and the row
     * is sent with old_member "N".
     */
    String subscription_no = "";
    String member_id = "";
    String unitId = "";

    //Edit Preloaded Data below
    String memberDetails = "";
    /**
     * This holds the prefilled record and is the source of ledger, entry_date and location fields
     * when an existing row is updated.
     */
    JSONObject member_detailsObj = null;
    String callFor = "";
    String id = "";

    String errorCode = "";
    String processing = "";

    Uri selectedImageUri;
    Uri imageUri;
    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;
    FloatingActionButton btn_save_member;
    String save;
    /**
     * These are rebuilt on each send, and getParams serialises userData when Volley builds the
     * request body.
     */
    JSONArray userData,tableInfo,tableRowData;
    DBController dbController;
    CommonFunctions commonFunctions;
    TextView subscription_no_text;
    LinearLayout subscription_no_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nerpatham_form);
        //retrieve extras
        Intent intent = getIntent();
        // The extras are read only when a bundle is present; with no bundle the "" initialisers
        // stay, which means a new entry with no prefill.
        if(intent.getExtras() != null){
            callFor = intent.getStringExtra("callFor");
            memberDetails = intent.getStringExtra("memberDetails");
            unitId = intent.getStringExtra("unitId");
            nerpatham_id = intent.getStringExtra("nerpatham_id");

        }
        // These defaults apply when my_details has no row: the ids become "0" and legal_flag
        // becomes "N".
        userId= "";
        legal_flag= "N";
        mobile= "";
        district_id= "0";
        zone_id= "0";
        unit_id= "0";
        user_level= "0";
        user_sublevel= "0";
        wing= "";
        commonFunctions = new CommonFunctions(getApplicationContext());
        dbController = new DBController(this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details","1=1");
            // An empty object keeps the defaults above. A new entry reads my_details "userId"
            // when sending, falling back to userId if the key is absent.
            if(my_details.length()>0){
                // getString throws on a missing key, so the values read before it are kept and the
                // rest keep their defaults; for example, a missing "district_id" leaves
                // district_id, zone_id, unit_id and the later values at "0" or "".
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

        // The escaped title replaces the "Wisdom Guide" initialiser as the action bar text.
        toolbarTittle = "\u0d28\u0d47\u0d7c\u0d2a\u0d25\u0d02 \u0d2b\u0d4b\u0d02";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // get app version
        try {
            // If the package lookup fails, app_version keeps its "0.9.2" initialiser, and that
            // value is sent with every save.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // onDestroy clears this static reference only while it still points here, so a newer
        // activity's reference is not wiped.
        MyProfile.context = this;

        // This must run before the prefill and the validateEnglishCharacter calls below, because
        // those use the views it binds.
        loadFields();
        btn_save_member = (FloatingActionButton) findViewById(R.id.btn_save_member);
        btn_save_member.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // The same guard appears in onOptionsItemSelected. Once processing is "Y" it
                    // stays "Y" until a save attempt fails, so only one save is sent at a time.
                    if (!validateFields()) {
                        System.out.println("validateFields is false");
                        return;
                    }else if (!processing.equals("Y")) {
                        processing = "Y";
                        saveMemberDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //Load preloaded memberDetails for editing
        if(!memberDetails.equals("")){
            loadDataInFieldsForEditing(memberDetails);
        }

        // Only these three typed fields lose non-ASCII characters when they lose focus; the other
        // fields are left unchanged.
        validateEnglishCharacter(memberName);
        validateEnglishCharacter(houseName);
        validateEnglishCharacter(memberPlace);

    }

    JSONObject my_details = null;
    JSONObject memberData = null;

    /**
     * The method parses the passed JSON, copies its values into the form, and keeps
     * subscription_no and member_id for saveMemberDetails.
     */
    private void loadDataInFieldsForEditing(String datastring) {
        System.out.println("loadDataInFieldsForEditing memberDetails: " + datastring);

        if(!datastring.equals("")) {
            try {
                // The parse and every getString share one catch, so the first missing key stops
                // the fill and leaves the later fields empty. For example, a record without
                // "subscription_no" fills nothing at all.
                member_detailsObj = new JSONObject(datastring);

                // The subscription number row is made visible on this editing path only.
                subscription_no_lin.setVisibility(View.VISIBLE);
                subscription_no_text.setText(member_detailsObj.getString("subscription_no"));

                memberName.setText(member_detailsObj.getString("memberName"));
                houseName.setText(member_detailsObj.getString("houseName"));
                memberPlace.setText(member_detailsObj.getString("memberPlace"));
                memberPost.setText(member_detailsObj.getString("memberPost"));
                memberPincode.setText(member_detailsObj.getString("memberPincode"));
                memberMobile.setText(member_detailsObj.getString("memberMobile"));
                receipt_no.setText(member_detailsObj.getString("receipt_no"));
                memberDistrict.setText(member_detailsObj.getString("memberDistrict"));

                // Storing these lets a resend with an empty nerpatham_id carry the existing
                // subscription number and mark the row old_member "Y".
                subscription_no = member_detailsObj.getString("subscription_no");
                member_id = member_detailsObj.getString("member_id");
                String memberDistrictValue = member_detailsObj.getString("memberDistrict");
                System.out.println("memberDistrictValue:"+memberDistrictValue);
                System.out.println("subscription_no:"+subscription_no);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    PostOffice selPostOffice;
    DynamicSpinnerAdapterPostOffices dataAdapterPostOffices;
    /**
     * Choosing a suggestion fills memberPost with the office name and memberPincode with its
     * pincode, so the two stay consistent.
     */
    private AdapterView.OnItemClickListener onItemClickListenerPost = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
            System.out.println("OnItemClickListener i:"+position);
            PostOffice postOffice = (PostOffice) listView.getItemAtPosition(position);
            System.out.println("postOffice name:"+postOffice.getName());
            memberPost.setText(postOffice.getName());
            memberPincode.setText(postOffice.getPincode());
        }
    };

    private void loadFields(){

        subscription_no_text = (TextView) findViewById(R.id.subscription_no_text);
        subscription_no_lin = (LinearLayout) findViewById(R.id.subscription_no_lin);

        memberName = (EditText) findViewById(R.id.memberName);
        houseName = (EditText) findViewById(R.id.houseName);
        memberPlace = (EditText) findViewById(R.id.memberPlace);
        memberPost = (EditText) findViewById(R.id.memberPost);
        memberPincode = (EditText) findViewById(R.id.memberPincode);
        memberMobile = (EditText) findViewById(R.id.memberMobile);
        receipt_no = (EditText) findViewById(R.id.receipt_no);
        // district is picked from a dialog, not typed
        memberDistrict = (EditText) findViewById(R.id.memberDistrict);
        image_memberDistrict = (ImageView) findViewById(R.id.image_memberDistrict);
        // A disabled field can't be typed into, so the district can only come from popUpshow and
        // always matches an entry of districtsItems.
        memberDistrict.setEnabled(false);

        image_memberDistrict.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                popUpshow(memberDistrict, "\u0d1c\u0d3f\u0d32\u0d4d\u0d32", districtsItems);
            }
        });

        //Auto complete post office list
        List<PostOffice> setPostOffice = new ArrayList<PostOffice>();
        try {
            // Both filters are empty strings; if the lookup throws, the suggestion list stays
            // empty and the post office can still be typed.
            setPostOffice = dbController.getPostOfficesListForDistrict("","");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataAdapterPostOffices = new DynamicSpinnerAdapterPostOffices(this,R.layout.dynamic_spinner_item, setPostOffice, "");

        // This looks up the same view as memberPost, viewed as an AutoCompleteTextView so it can
        // take the adapter.
        AutoCompleteTextView autv = (AutoCompleteTextView) findViewById(R.id.memberPost);
        autv.setAdapter(dataAdapterPostOffices);
        autv.setOnItemClickListener(onItemClickListenerPost);

    }

    // Build the subscriber row and send it to the server
    private void saveMemberDetails() throws JSONException {

        System.out.println("nerpatham_id: "+nerpatham_id);

        JSONObject memberDetails_Obj = new JSONObject();
        //Remove single quotes from free-text fields
        CommonFunctions cf = new CommonFunctions(getApplicationContext());
        // Single quotes are stripped only from these three typed fields; post, pincode, mobile and
        // receipt are sent as typed.
        memberDetails_Obj.put("memberName", cf.removeSingleQuotes(memberName.getText().toString()));
        memberDetails_Obj.put("houseName", cf.removeSingleQuotes(houseName.getText().toString()));
        memberDetails_Obj.put("memberPlace", cf.removeSingleQuotes(memberPlace.getText().toString()));
        memberDetails_Obj.put("memberPost", memberPost.getText().toString());
        memberDetails_Obj.put("memberPincode", memberPincode.getText().toString());
        memberDetails_Obj.put("memberDistrict", memberDistrict.getText().toString());
        memberDetails_Obj.put("memberMobile", memberMobile.getText().toString());
        memberDetails_Obj.put("receipt_no", receipt_no.getText().toString());

        // New entry: location comes from the logged-in user rather than from any prefilled record.
        if ( nerpatham_id.equals("") ) {
            memberDetails_Obj.put("district_id", district_id);
            memberDetails_Obj.put("zone_id", zone_id);
            memberDetails_Obj.put("unit_id", unit_id);

            // Names are looked up in the local districts, zones and units tables by id; with the
            // default ids this queries " id = 0".
            memberDetails_Obj.put("districtName", dbController.getTableDataSingleField("districts", "name", " id = " + district_id));
            memberDetails_Obj.put("zoneName", dbController.getTableDataSingleField("zones", "name", " id = " + zone_id));
            memberDetails_Obj.put("unitName", dbController.getTableDataSingleField("units", "name", " id = " + unit_id));

            memberDetails_Obj.put("delFlag", "N");
            memberDetails_Obj.put("subscription_no", subscription_no);
            memberDetails_Obj.put("member_id", member_id);
            memberDetails_Obj.put("ledger", "");
            memberDetails_Obj.put("entry_date", "");
            memberDetails_Obj.put("freetext_1", "");

            memberDetails_Obj.put("id","0"); // new entry
            // For example, a form prefilled with subscription_no "1200" but sent with an empty
            // nerpatham_id gives old_member "Y", while a blank form gives "N".
            if ( subscription_no.equals("") ) {
                memberDetails_Obj.put("old_member", "N");
            } else {
                memberDetails_Obj.put("old_member", "Y");
            }
        }else{
            // Update: every value is copied from member_detailsObj, so memberDetails must have
            // been passed and parsed. A missing key throws JSONException up to the click handler's
            // catch, and nothing is sent.
            memberDetails_Obj.put("district_id", member_detailsObj.getString("district_id") );
            memberDetails_Obj.put("zone_id", member_detailsObj.getString("zone_id") );
            memberDetails_Obj.put("unit_id", member_detailsObj.getString("unit_id") );

            memberDetails_Obj.put("districtName", member_detailsObj.getString("districtName") );
            memberDetails_Obj.put("zoneName", member_detailsObj.getString("zoneName") );
            memberDetails_Obj.put("unitName", member_detailsObj.getString("unitName") );

            memberDetails_Obj.put("delFlag", "N");
            memberDetails_Obj.put("subscription_no", member_detailsObj.getString("subscription_no") );
            memberDetails_Obj.put("ledger", member_detailsObj.getString("ledger") );
            memberDetails_Obj.put("entry_date", member_detailsObj.getString("entry_date"));
            memberDetails_Obj.put("member_id", member_detailsObj.getString("member_id") );
            memberDetails_Obj.put("freetext_1", member_detailsObj.getString("freetext_1"));
            memberDetails_Obj.put("old_member", member_detailsObj.getString("old_member"));


            // The server tells an update from an insert by this id, which is "0" for a new row.
            memberDetails_Obj.put("id",nerpatham_id); //existing id for update
        }

        sendSubscriptionDetailsToServer(memberDetails_Obj);
    }

    /**
     * The listener is attached on focus change, so the text is cleaned only when the user leaves
     * the field, not while typing.
     */
    public void validateEnglishCharacter(EditText editText){
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    Toast.makeText(NerpathamForm.this, "focus loosed",Toast.LENGTH_LONG).show();
                    String value = editText.getText().toString();
                    // Every character outside ASCII is removed; for example, "Café" becomes "Caf".
                    String conventedToUnicode = value.replaceAll("[^\\p{ASCII}]", "");
                    editText.setText(conventedToUnicode);
                }else
                    Toast.makeText(NerpathamForm.this, "focused",Toast.LENGTH_LONG).show();
            }
        });
    }

    public boolean validateFields(){

        // Checks run in this order and stop at the first empty field, so only one toast shows.
        // Each of these views needs a tag in the layout, because the tag text is used as the field
        // label.
        if( ! validateEditTextFields(receipt_no,memberName,memberMobile,houseName,memberPlace,memberPost,memberPincode) ) return false;
        if( ! validateSpinnerFields() ) return false;

        return true;
    }

    private boolean validateSpinnerFields() {

        // An empty district fails the form, since the field can only be filled from the dialog.
        if(memberDistrict.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(), "\u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;

    }

    private boolean validateEditTextFields(EditText... texts) {

        for(EditText etext :  texts){
            String edtStr = etext.getText().toString();
            // getTag().toString() needs a tag set on every EditText passed in here.
            String edtName = etext.getTag().toString();
            if(edtStr.equals("")){
                Toast.makeText(getApplicationContext(), edtName+" \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;

    }

    public void sendSubscriptionDetailsToServer(JSONObject rowData) throws JSONException {
        System.out.println("sendSubscriptionDetailsToServer");
        System.out.println("id: "+id);
        System.out.println("userId: "+userId);

        myCommand = new MyCommand(getApplicationContext());
        // The dialog stays up until a response or an error dismisses it; it can be cancelled, but
        // cancelling does not stop the request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // This later call sets the style again, so the spinner style is the one shown.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        if(nerpatham_id.equals("")) {
            // This is taken from my_details and falls back to userId only when the key is absent.
            userId_added = my_details.optString("userId", userId);
        }

        // The payload is an array holding one object; that object carries the user's mobile,
        // app_version, added_by, the table name, and lastRowInserted, an array holding the single
        // row.
        tableRowData = new JSONArray();
        tableRowData.put(rowData);

        JSONObject member = new JSONObject();
        member.put("mobile", mobile);
        member.put("app_version", app_version);
        member.put("added_by", userId);
        member.put("table", "nerpatham_subscribers");
        member.put("lastRowInserted", tableRowData);
        userData = new JSONArray();
        userData.put(member);

        // The payload is posted to this endpoint as a form field; see getParams below.
        String URL = "https://api.orgserver.example/wisdomOrg/updateNerpathamSubscribers.php";

        //sending post method

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONObject json;
                int total;
                try {
                    // A body that is not a JSON object dismisses the dialog and returns before any
                    // further handling.
                    json = new JSONObject(response);
                    total = json.length();
                    System.out.println("total:" + total);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }
                try {

                    // The response must carry "success" as an array whose first object holds
                    // success, errorCode and id; a missing key goes to the empty catch below, and
                    // the dialog is still dismissed.
                    JSONObject success = json.getJSONArray("success").getJSONObject(0);
                    String strSuccess = success.getString("success");
                    String errorCode = success.getString("errorCode");
                    String id = success.getString("id");  // getting the new id - record id
                    System.out.println("success: " + strSuccess);
                    System.out.println("id: " + id);

                    // Only the string "1" counts as success; on this path processing is not reset
                    // here.
                    if (strSuccess.equals("1")) {

                        Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();
                        System.out.println("Success Updating");

                        dbController = new DBController(getApplicationContext());

                        // The server's copy of the rows is written into the local table, and the
                        // list opens only when that array has at least one row.
                        JSONArray jsonArrayNerpatham = json.getJSONArray("nerpatham_subscribers");
                        if (jsonArrayNerpatham.length() > 0) {

                            System.out.println("json: jsonArrayNerpatham:" + jsonArrayNerpatham);
                            dbController.insertTableDataFromServer("nerpatham_subscribers", jsonArrayNerpatham);

                            Intent intent = new Intent(NerpathamForm.this, NerpathamListUnit.class);
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            // This passes the user's own unit_id, while the back and home paths
                            // pass the unitId extra.
                            intent.putExtra("unitId", unit_id);
                            startActivity(intent);
                        }

                    } else {
                        // Clearing the flag allows another save after a rejected one; the user
                        // sees a message only when the server sent an error code.
                        processing = "";
                        if (!errorCode.equals("")) {
                            System.out.println("Not Loaded");
                            Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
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
                // On a transport or HTTP error, the dialog is closed and the flag cleared so the
                // user can retry.
                progressDialog.dismiss();
                processing = "";
                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                // The error body is decoded with the charset from the response headers, defaulting
                // to utf-8, and parsed only for logging; the same toast is shown in every case.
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
                Toast.makeText(getApplicationContext(), "Error in Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            /**
             * Passing parameters to the server
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when building the POST body, so userData must be set before
                // the request is added.
                Map<String, String> params = new HashMap<String, String>();

                System.out.println("sendSubscriptionDetailsToServer userData:" + userData.toString());

                params.put("userData", userData.toString());

                return params;
            }

        };

        // Each attempt waits up to 50000 ms, and Volley retries DEFAULT_MAX_RETRIES times with the
        // default backoff multiplier.
        int socketTimeout = 50000;//50 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Adding request to request queue
        myCommand.add(strReq);
        myCommand.execute();

    }

    /**
     * The result is the current local time in the pattern "yyyy-MM-dd HH:mm:ss", formatted with
     * the default locale.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * The dialog lists items in order; which is the index of the tapped item, so the matching
     * string is written into the target field.
     */
    private void popUpshow(final EditText editText, String title, final String[] items) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NerpathamForm.this);

        alertDialog.setTitle(title);
        final String[] Items = items;

        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + (Items[which]));
                editText.setText(Items[which]);
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /**
         * Inflate menu to enable/disable items in ActionBar
         */
        getMenuInflater().inflate(R.menu.member_form_list_bar, menu);
        // The save item reference is kept so it can be reached after the menu is built.
        item_action_save = menu.findItem(R.id.action_save);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_save) {
            try {
                // A failed check returns false; after a save the code falls through to the home
                // check and then to super.
                if (!validateFields()) {
                    System.out.println("validateFields is false");
                    return false;
                }else  if (!processing.equals("Y")) {
                    processing = "Y";
                    saveMemberDetails();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //ActionBar back button
        if (item.getItemId() == android.R.id.home) {

            // Home opens the unit list with the unitId extra but does not call finish, unlike
            // onBackPressed.
            Intent intent = new Intent(this, NerpathamListUnit.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("unitId", unitId);
            startActivity(intent);

            return  true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Back replaces the default behaviour: it opens the unit list, and
        // FLAG_ACTIVITY_NO_HISTORY keeps that list out of the back stack once it is left; this
        // form then finishes.
        Intent intent = new Intent(this, NerpathamListUnit.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("unitId", unitId);
        startActivity(intent);

        finish();

    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only when this instance still owns it, so another screen
        // that set it later keeps its value.
        if (MyProfile.context == this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }

    Animation animSlideDown;
    Animation animSlideUp;
    /**
     * This default is sent when the package version can't be read in onCreate.
     */
    String app_version = "0.9.2";
    String toolbarTittle = "Wisdom Guide";
}
