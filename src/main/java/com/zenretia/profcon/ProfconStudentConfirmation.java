/*
 * Displays one locally stored student record and lets the user set participation confirmed or not,
 * fee paid or not, programme notice handed over or not, and the transportation method, then posts
 * the updated row to a server. onCreate reads the intent extras and the signed-in user's row from
 * DBController, then loadFields binds the views, fills them from the record for studentsId and
 * wires the click handlers. A save tap passes validateFields, then saveMemberDetails merges the
 * screen choices into the stored record, and sendStudentConfirmationToServer posts it as a Volley
 * StringRequest queued on MyCommand. The success listener writes the returned rows to the local
 * table and opens ProfconStudentsListLevel, and the processing flag, shared by the click handler
 * and both listeners, blocks repeat submits. The back key and the home arrow both rebuild the list
 * intent with the programme extras.
 */
package com.zenretia.profcon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.MemberListSearchAdapter;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.bottomtab.MyProfile;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfconStudentConfirmation extends AppCompatActivity {

    private EditText member_details = null;

    /**
     * Created in onCreate and replaced with an application-context instance inside the success
     * listener before the returned rows are stored.
     */
    DBController dbController;
    /**
     * userId, legal_flag, mobile and the district_id to wing group are filled from the my_details
     * row in onCreate; if that row is empty they keep the defaults set there (empty, "N" or "0").
     */
    String userId;
    String legal_flag;
    String mobile;

    String district_id;
    String zone_id;

    String unit_id;
    String user_level;
    String user_sublevel;

    String wing;


    ArrayAdapter<String> dataAdapterEduQual;
    ArrayAdapter<String> dataAdapterMunicipality;
    ArrayAdapter<String> dataAdapterJob, dataAdapterBloodGroup;
    ArrayAdapter<String> dataAdapterDistrict, dataAdapterEducation, dataAdapterTaluk, dataAdapterWing;
    public ListView list;

    Institution institution;

    ArrayAdapter<String> dataAdaptermemberCorporation;



    TextView name,  phone, campus;
    TextView institution_district, institution_name, institution_place;
    TextView member_name, searcher_subheading;

    String languages="";
    String strengthArea="";
    String workArea="";

    CheckBox chkPaid, chkNotPaid,  chkConfirmed, chkNotConfirmed, chkHandedOver, chkNotHandedOver;

    Animation animSlideDown, animSlideUp;


    /**
     * Id of the record being edited, taken from the intent; loadFields and saveMemberDetails use
     * it to load the record, and it is sent as the payload's "id".
     */
    String studentsId = "";


    private static final String TAG = "ProfconStudentConfirmation";

    private static final String TAG1 = "CityList";

    MemberListSearchAdapter dataAdapter;

    Dialog listDialog;

    String userId_added="";

    JSONArray userData;

    String selDistrict="";
    String selThalook="";
    String selMunicipality="";
    String selmemberCorporation="";
    CommonFunctions commonFunctions;


    String save="";

    JSONArray tableRowData;
    JSONArray tableInfo;


    String errorCode ="";
    /**
     * Holds "Y" while a save request is in flight and "" otherwise; the save handler sets it and
     * the listeners reset it.
     */
    String processing = "";
    String callFrom="";


    String id = "";

    LinearLayout layout_fee_paid;
    LinearLayout confirmation_save_lin, transportation_layout;

    EditText transportation,transportationOther;

    ImageView transportation_image;

    /**
     * Fallback only: onCreate overwrites it with the installed package's versionName, and the
     * value goes into every request envelope.
     */
    String app_version = "1.1.3";
    String toolbarTittle="Wisdom Guide";

    JSONObject my_details = null;

    JSONObject memberData =null;

    ProgressDialog progressDialog;

    /**
     * Defaults used only when the intent carries no extras; when extras exist they replace these,
     * and a missing key yields null. The success listener and the non-level-4 back path forward
     * these values.
     */
    String userLevel = "4";
    String districtId = "9";
    String zoneId = "119";
    String unitId = "441";



    /**
     * Passed through unchanged to the list screen on every navigation; fee_required equal to "Y"
     * also makes the fee checkboxes visible.
     */
    String program_type = "";
    String program_tittle = "";
    String confirmation_required ="";
    String fee_required = "";


    /**
     * Order matters: popUpshow treats index 2 as the free-text choice, and saveMemberDetails
     * compares the field text with the exact label "Other".
     */
    String[] transportationItems =
            {"Home","Campus","Other"};

    ArrayAdapter<String> adapter = null;
    ArrayList<Institution> institutions = null;


    private MenuItem item_action_save;

    private ActionBar toolbar;

    /**
     * Binds views, sets fee visibility, wires the chooser and save handlers, then prefills the
     * controls from the stored record. It reads fee_required and dbController, so it has to run
     * after onCreate has set both.
     */
    private void loadFields(){

        name =(TextView) findViewById(R.id.name);
        phone =(TextView) findViewById(R.id.phone);

        campus =(TextView) findViewById(R.id.campus);
        layout_fee_paid =(LinearLayout) findViewById(R.id.layout_fee_paid);
        confirmation_save_lin =(LinearLayout) findViewById(R.id.confirmation_save_lin);

        transportation_layout =(LinearLayout) findViewById(R.id.transportation_layout);

        transportationOther =(EditText) findViewById(R.id.transportationOther);
        transportation =(EditText) findViewById(R.id.transportation);

        chkConfirmed =(CheckBox) findViewById(R.id.chkConfirmed);
        chkNotConfirmed =(CheckBox) findViewById(R.id.chkNotConfirmed);
        chkPaid =(CheckBox) findViewById(R.id.chkPaid);
        chkNotPaid =(CheckBox) findViewById(R.id.chkNotPaid);
        chkHandedOver =(CheckBox) findViewById(R.id.chkHandedOver);
        chkNotHandedOver =(CheckBox) findViewById(R.id.chkNotHandedOver);

        transportation_image = (ImageView) findViewById(R.id.transportation_image);


        // Only the exact value "Y" shows the fee row; any other value, including "", hides it.
        // fee_required is compared with equals, so it must not be null here.
        if(fee_required.equals("Y")){
            layout_fee_paid.setVisibility(View.VISIBLE);
        }else{
            layout_fee_paid.setVisibility(View.GONE);
        }

        // Both the text field and the icon open the same chooser, and both write the choice into
        // transportation.
        transportation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popUpshow(transportation, "Transportation Method",transportationItems);
            }
        });
        transportation_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popUpshow(transportation, "Transportation Method",transportationItems);
            }
        });


        // Saving requires validateFields to pass. processing is set to "Y" before the request so
        // further taps are ignored while it is in flight. It is cleared in the success listener
        // once the server's success array has been read, or in the error listener.
        confirmation_save_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {

                    if (validateFields() == false) {
                        System.out.println("validateFields is false");
                        return;
                    } else {
                        if (!processing.equals("Y")) {

                            processing = "Y";
                            saveMemberDetails("N");
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        try {
            // Looks the record up by id with every other filter empty; get(0) needs at least one
            // matching row, and this catch handles only JSONException.
            ProfconStudent profconStudent = dbController.getProfconStudentsList(
                    studentsId,"","","",
                    "","").get(0);


            name.setText(profconStudent.getName());
           phone.setText(profconStudent.getPhone());
            campus.setText(profconStudent.getCampus());
            // Shows the stored value as it is; a free-text method saved through "Other" appears
            // here as that text, not as "Other".
            transportation.setText(profconStudent.getTransportation());

            // Remarks are matched case-insensitively against two exact phrases. Any other value
            // leaves both boxes unchecked, and validateFields then forces a choice before saving.
            if(profconStudent.getRemarks().equalsIgnoreCase("Confirmed")){
                chkConfirmed.setChecked(true);
            }
            if(profconStudent.getRemarks().equalsIgnoreCase("Not Confirmed")){
                chkNotConfirmed.setChecked(true);
            }
            // Fee is matched case-sensitively; a value such as "paid" or "" leaves both fee boxes
            // unchecked.
            if(profconStudent.getFee().equals("Paid")){
                chkPaid.setChecked(true);
            }else if(profconStudent.getFee().equals("Not Paid")){
                chkNotPaid.setChecked(true);
            }
            System.out.println("chkHandedOver: "+profconStudent.getNotice_handedOver());
            // Anything other than "Yes" (in any case) checks the not-handed-over box, so one box
            // of this pair is always preselected.
            if(profconStudent.getNotice_handedOver().equalsIgnoreCase("Yes")){
                chkHandedOver.setChecked(true);
            }else{
                chkNotHandedOver.setChecked(true);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }



    }


    /**
     * Order of setup: layout, then intent extras, then the user's stored details, then the action
     * bar and version, and loadFields last, because it needs the extras and dbController.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profcon_student_confirmation);


        Intent intent = getIntent();


        // With extras present, all eight values are replaced; a key missing from the intent sets
        // its field to null.
        if(intent.getExtras() !=null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");

            studentsId = intent.getStringExtra("studentsId");

            program_type = intent.getStringExtra("program_type");
            program_tittle = intent.getStringExtra("program_tittle");
            confirmation_required = intent.getStringExtra("confirmation_required");
            fee_required= intent.getStringExtra("fee_required");
            System.out.println("values passed available confirmation_required: " + confirmation_required);

        }else{
            System.out.println("values passed NOT available confirmation_required: " + confirmation_required);
        }
        System.out.println(" ProfconStudentConfirmation user_level passed: "+userLevel );
        System.out.println("districtId passed: " + districtId);
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("unitId passed: " + unitId);
        System.out.println("program_type passed: "+program_type );
        System.out.println("program_tittle passed: " +program_tittle);
        System.out.println("confirmation_required passed: " + confirmation_required);
        System.out.println("fee_required passed: " + fee_required);



        // Defaults are set before the table read so these fields are non-null even when my_details
        // is empty or the read throws.
        userId = "";
        legal_flag = "N";
        mobile = "";

        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";

        user_sublevel =  "0"; wing= "";

        commonFunctions = new CommonFunctions(getApplicationContext());

        dbController = new DBController(this);
        try {
            // The "1=1" condition takes the table's single row without filtering; the length check
            // skips an empty result.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if (my_details.length() > 0) {

                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");

                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");

                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");

                user_sublevel =  my_details.getString("user_sublevel"); wing= my_details.getString("wing");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



        System.out.println("unit_id: " + unit_id);

        // action bar
        toolbarTittle = "Confirm Student";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        try {
            // Replaces the fallback version with the installed versionName; on
            // NameNotFoundException the fallback stays.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // Publishes this activity through a static field on MyProfile; onDestroy clears it only if
        // it still points here.
        MyProfile.context = ProfconStudentConfirmation.this;


        loadFields();

    }//onCreate


    /**
     * Treats each checkbox pair as a single choice: exactly one of confirmed/not confirmed and one
     * of handed over/not handed over must be checked. For example, both confirmation boxes checked
     * gives the "Only One Option" toast and false. The fee pair is not checked here, so none or
     * both fee boxes pass.
     */
    public boolean validateFields() {

        if(chkConfirmed.isChecked() == false && chkNotConfirmed.isChecked() == false){
            Toast.makeText(getApplicationContext(), "Please select Participation Confirmed or not", Toast.LENGTH_LONG).show();
            return false;

        }
        if(chkConfirmed.isChecked() == true  && chkNotConfirmed.isChecked() == true){
            Toast.makeText(getApplicationContext(), "Please Select Only One Option; Participation Confirmed or not Confirmed", Toast.LENGTH_LONG).show();
            return false;

        }

        if(chkHandedOver.isChecked() == false && chkNotHandedOver.isChecked() == false){
            Toast.makeText(getApplicationContext(), "Please select Programme Notice Handed over", Toast.LENGTH_LONG).show();
            return false;

        }
        if(chkHandedOver.isChecked() == true  && chkNotHandedOver.isChecked() == true){
            Toast.makeText(getApplicationContext(), "Please Select Only One Option; Notice Handed over or not Handed over", Toast.LENGTH_LONG).show();
            return false;

        }

        return true;
    }


    /**
     * Stops at the first empty field and shows "Enter " plus that field's tag, so an empty field
     * tagged "Name" gives "Enter Name". Every field passed in must have a tag, because
     * getTag().toString() runs on each one.
     */
    private boolean validateEditTextFields( EditText...  editTextFields) {

        for(EditText editText:editTextFields)
        {
            String currentValue=editText.getText().toString();

            String tag = editText.getTag().toString();
            if (currentValue.equals("")) {
                Toast.makeText(getApplicationContext(), "Enter " + tag, Toast.LENGTH_LONG).show();

                return false;
            }
        }

        return true;
    }


    /**
     * Wraps studentData in a one-element array under "newRowData" inside an envelope with userId,
     * mobile, table and app_version, then wraps the envelope in a one-element array posted as the
     * single form field "userData". The operation argument is only logged.
     */
    private void sendStudentConfirmationToServer(String table, JSONObject studentData, String operation) throws JSONException {

        System.out.println("sendStudentConfirmationToServer table: "+table);
        System.out.println("operation: "+operation);

        myCommand = new MyCommand(ProfconStudentConfirmation.this);
        // A new dialog is made per call and kept in a field so that either listener can dismiss
        // it. Because it is cancelable, the user can close it while the request continues and
        // processing stays "Y" until a listener runs.
        progressDialog   =new ProgressDialog(this);
        progressDialog.setTitle("Saving Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // This second style call overrides the horizontal style set above, so a spinner is shown
        // and the max and progress values have no visible effect.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();




        String url ="";

        dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

        url =  "https://apis.guide.example/" + "profcon/sendNewlyAddedRowProfcon_1.php";


        JSONArray tableRowData = new JSONArray();
        tableRowData.put(studentData);


        JSONObject array_content1 = new JSONObject();
        array_content1.put("userId", userId);
        array_content1.put("mobile", mobile);
        array_content1.put("table", table);
        array_content1.put("app_version", app_version);
        array_content1.put("newRowData", tableRowData);

        // Kept in a field because getParams in the anonymous request subclass reads it when Volley
        // builds the body.
        userData = new JSONArray();
        userData.put(array_content1);

        System.out.println("sendStudentConfirmationToServer response  url:" + url);
        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                createMyReqSuccessListener(table),
                createMyReqErrorListener()) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap();

                System.out.println("sendStudentConfirmationToServer userData:"+userData.toString());

                params.put("userData", userData.toString());

                return params;
            }
        };

        // The timeout is 500*1000 ms, that is 500 seconds per attempt, with Volley's default retry
        // count and backoff multiplier.
        myReq.setRetryPolicy(new DefaultRetryPolicy(500*1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));




        myCommand.add(myReq);
        myCommand.execute();



    }//sendStudentConfirmationToServer


    /**
     * Replaced with a new instance on every send.
     */
    MyCommand myCommand;


    /**
     * Expects a JSON object with a "success" array whose first element has "success", "errorCode"
     * and "id" keys. On success it also expects an array keyed by the table name. A missing key
     * raises a JSONException; the inner catch closes the dialog, clears processing and shows a
     * message.
     */
    private Response.Listener<String> createMyReqSuccessListener(final String table) {

        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendStudentConfirmationToServer response from API:" + response);

                try {
                    JSONObject json = new JSONObject(response);
                    int total = json.length();
                    System.out.println("total:" + total);

                    // An empty object such as "{}" skips all handling below, so neither the dialog
                    // nor processing is changed; text that is not JSON reaches the outer catch,
                    // which only prints the trace.
                    if (json.length() > 0) {
                        try {

                            JSONArray jsonArray = json.getJSONArray("success");

                            JSONObject jsonObject = jsonArray.getJSONObject(0);


                            String success = jsonObject.getString("success");
                            String errorCode = jsonObject.getString("errorCode");
                            // Reading "id" only checks that the key exists; the value is dropped,
                            // and a missing key jumps to the inner catch.
                            jsonObject.getString("id");


                            System.out.println("success: " + success);
                            // Cleared before branching so the user can tap save again after either
                            // a success or a server-reported failure.
                            processing = "";

                            // Only the string "1" counts as success; any other value, such as "0",
                            // shows the message that getErrorMessageForErrorCodes returns for
                            // errorCode.
                            if (success.equals("1")) {

                                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();

                                dbController = new DBController(getApplicationContext());


                                // The server returns the saved rows under a key equal to the table
                                // name ("profcon_students" from saveMemberDetails), and they are
                                // stored without a sync status. If that key is missing, the inner
                                // catch runs after the success toast has already been shown.
                                JSONArray jsonArrayTableData = json.getJSONArray(table);
                                if(jsonArrayTableData.length()>0){
                                    System.out.println("json: jsonArrayTableData:"+jsonArrayTableData);
                                    dbController.insertTableDataFromServerNoSyncStatus(table, jsonArrayTableData);
                                }

                                progressDialog.dismiss();

                                Intent intent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
                                // With NO_HISTORY the list screen is not kept in the back stack
                                // once the user leaves it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                // The list always opens at level "4" with the ids that came in the
                                // intent, whatever the signed-in user's level is.
                                intent.putExtra("userLevel", "4");


                                    intent.putExtra("districtId", districtId);
                                    intent.putExtra("zoneId", zoneId);
                                    intent.putExtra("unitId", unitId);


                                intent.putExtra("program_type", program_type);
                                intent.putExtra("program_tittle", program_tittle);
                                intent.putExtra("confirmation_required", confirmation_required);
                                intent.putExtra("fee_required", fee_required);
                                startActivity(intent);

                            } //success ==1
                            else {

                                System.out.println("Not Submitted");
                                String errorCodeMessage = dbController.getErrorMessageForErrorCodes(errorCode);

                                Toast.makeText(getApplicationContext(), errorCodeMessage, Toast.LENGTH_LONG).show();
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
        };
    }



    /**
     * The dialog is dismissed and processing is cleared first so that a retry is possible. For a
     * ServerError with a body, the body is decoded with the response charset (utf-8 if none is
     * given) and parsed only so the output can be logged; the parsed object is dropped and every
     * error shows the same toast.
     */
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                processing = "";
                System.out.println("in login line 538..in if..error:"+error);

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    String resp = null;
                    try {
                        resp = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:"+resp);
                        new JSONObject(resp);

                    } catch (UnsupportedEncodingException e) {
                        // Couldn't properly decode data to string
                        e.printStackTrace();
                    } catch (JSONException e) {
                        // returned data is not JSONObject?
                        e.printStackTrace();
                    }
                }

                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();


            }
        };
    }

    /**
     * Formats the current time with the pattern yyyy-MM-dd HH:mm:ss in the default locale.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Builds the full row the server expects: every column is copied from the stored record, and
     * only remarks, fee, transportation and notice_handedOver come from the screen.
     */
    private void saveMemberDetails(String update) throws JSONException {

        System.out.println("studentsId: "+studentsId);

        ProfconStudent profconStudent = new ProfconStudent();

        // The later check wins, but validateFields has already ensured exactly one box of this
        // pair is checked, so the result matches the box the user ticked.
        String chkConfirm = "Not Confirmed";
        if(chkConfirmed.isChecked() == true){
            chkConfirm = "Confirmed";
        }
        if(chkNotConfirmed.isChecked() == true){
            chkConfirm = "Not Confirmed";
        }

        // The fee pair is not validated: with neither box checked an empty string is sent, and
        // with both checked "Not Paid" wins.
        String chkFee = "";
        if(chkPaid.isChecked() == true){
            chkFee = "Paid";
        }
        if(chkNotPaid.isChecked() == true){
            chkFee = "Not Paid";
        }

        String chkHandedOver1 = "No";
        if(chkHandedOver.isChecked() == true){
            chkHandedOver1 = "Yes";
        }
        if(chkNotHandedOver.isChecked() == true){
            chkHandedOver1 = "No";
        }


        // The "Other" label is replaced by the free-text entry; if that entry is empty, an empty
        // string is sent.
        if(transportation.getText().toString().equals("Other")){
            transportationValue = transportationOther.getText().toString();
        }else{
            transportationValue = transportation.getText().toString();
        }

        JSONObject array_content1 = new JSONObject();
        try {
            // Re-reads the stored record so that unchanged columns go back as stored. If this
            // throws, the blank ProfconStudent created above supplies those values.
            profconStudent = dbController.getProfconStudentsList(
                    studentsId,"","","",
                    "","").get(0);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        array_content1.put("id", studentsId);
        array_content1.put("district_id", profconStudent.getDistrict_id());
        array_content1.put("unit_id", profconStudent.getUnit_id());
        array_content1.put("zone_id", profconStudent.getZone_id());
        array_content1.put("created_at", profconStudent.getCreated_at());

        array_content1.put("name", profconStudent.getName());
        array_content1.put("age", profconStudent.getAge());
        array_content1.put("gender", profconStudent.getGender());
        array_content1.put("address", profconStudent.getAddress());

        array_content1.put("place", profconStudent.getPlace());

        array_content1.put("post_office", profconStudent.getPost_office());
        array_content1.put("pincode", profconStudent.getPincode());
        array_content1.put("district", profconStudent.getDistrict());

        array_content1.put("phone", profconStudent.getPhone());
        array_content1.put("phone_self", profconStudent.getPhone_self());
        array_content1.put("email", profconStudent.getEmail());
        array_content1.put("remarks", chkConfirm);
        array_content1.put("fee", chkFee);
        array_content1.put("transportation", transportationValue);
        array_content1.put("notice_handedOver", chkHandedOver1);

        array_content1.put("campus_district", profconStudent.getCampus_district());
        array_content1.put("campus_location", profconStudent.getCampus_location());
        array_content1.put("campus", profconStudent.getCampus());
        array_content1.put("campus_id", profconStudent.getCampus_id());
        array_content1.put("course", profconStudent.getCourse());
        array_content1.put("year_start", profconStudent.getYear_start());
        array_content1.put("year_end\t", profconStudent.getYear_end());
        array_content1.put("delFlag", profconStudent.getDelFlag());
        array_content1.put("created_by", profconStudent.getCreated_by());
        array_content1.put("from_device", profconStudent.getFrom_device());
        array_content1.put("modified_at", profconStudent.getModified_at());
        array_content1.put("present", profconStudent.getPresent());
        // Comments are always sent empty, whatever the stored record holds.
        array_content1.put("comments", "");


        System.out.println("array_content1: "+array_content1);
        // Always targets the profcon_students table with operation "N".
        sendStudentConfirmationToServer("profcon_students",array_content1, "N");

    }

    /**
     * Writes the chosen label into the given field and then toggles transportation_layout by
     * index, so the "Other" text box follows whatever choice was made last.
     */
    private void popUpshow(final EditText editText, String title, final String[]  types) {


        AlertDialog.Builder builder = new AlertDialog.Builder(ProfconStudentConfirmation.this);

        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected Item: "+types[which]);

                editText.setText(types[which]);
                dialog.dismiss();

                // the third item ("Other") needs the free-text field
                if(which ==2){
                    transportation_layout.setVisibility(View.VISIBLE);
                }
                else{
                    transportation_layout.setVisibility(View.GONE);
                }


            }
        });

        builder.show();



    }//pop up

    String genderValue="";
    String transportationValue="";

    /**
     * No items are added, so the action bar shows only the up arrow that onCreate enables.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    Institution institutionSelected = null;
    /**
     * Handles only the up arrow. Level-4 users go back with their own ids from my_details, and
     * every other level goes back with the ids from the intent; both paths pass userLevel "4" and
     * the programme extras.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle Toolbar item clicks here.
        int id = item.getItemId();

        switch (item.getItemId()) {
            case android.R.id.home:

                // This first intent is replaced in both branches below.
                Intent intent_programs_list = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);

                if(user_level.equals("4")){
                    intent_programs_list = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
                    intent_programs_list.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    intent_programs_list.putExtra("userLevel", "4");
                    intent_programs_list.putExtra("unitId", unit_id);
                    intent_programs_list.putExtra("zoneId", zone_id);
                    intent_programs_list.putExtra("districtId", district_id);
                    intent_programs_list.putExtra("program_type", program_type);
                    intent_programs_list.putExtra("program_tittle", program_tittle);
                    intent_programs_list.putExtra("confirmation_required", confirmation_required);
                    intent_programs_list.putExtra("fee_required", fee_required);

                    startActivity(intent_programs_list);

                }else{
                    intent_programs_list = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
                    intent_programs_list.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);


                    intent_programs_list.putExtra("userLevel", "4");
                    intent_programs_list.putExtra("unitId", unitId);
                    intent_programs_list.putExtra("zoneId", zoneId);
                    intent_programs_list.putExtra("districtId", districtId);
                    intent_programs_list.putExtra("program_type", program_type);
                    intent_programs_list.putExtra("program_tittle", program_tittle);
                    intent_programs_list.putExtra("confirmation_required", confirmation_required);
                    intent_programs_list.putExtra("fee_required", fee_required);

                    startActivity(intent_programs_list);

                }
                break;

            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    /**
     * Mirrors the up-arrow handling. super.onBackPressed is not called, so the default finish does
     * not run and the list screen is started instead.
     */
    @Override
    public void onBackPressed() {

        Intent intent_programs_list = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);

        if(user_level.equals("4")){
            intent_programs_list = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
            intent_programs_list.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);


            intent_programs_list.putExtra("userLevel", "4");
            intent_programs_list.putExtra("unitId", unit_id);
            intent_programs_list.putExtra("zoneId", zone_id);
            intent_programs_list.putExtra("districtId", district_id);
            intent_programs_list.putExtra("program_type", program_type);
            intent_programs_list.putExtra("program_tittle", program_tittle);
            intent_programs_list.putExtra("confirmation_required", confirmation_required);
            intent_programs_list.putExtra("fee_required", fee_required);

            startActivity(intent_programs_list);

        }else{
            intent_programs_list = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
            intent_programs_list.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);


            intent_programs_list.putExtra("userLevel", "4");
            intent_programs_list.putExtra("unitId", unitId);
            intent_programs_list.putExtra("zoneId", zoneId);
            intent_programs_list.putExtra("districtId", districtId);
            intent_programs_list.putExtra("program_type", program_type);
            intent_programs_list.putExtra("program_tittle", program_tittle);
            intent_programs_list.putExtra("confirmation_required", confirmation_required);
            intent_programs_list.putExtra("fee_required", fee_required);

            startActivity(intent_programs_list);

        }
    }


    /**
     * The identity check keeps a newer screen's reference from being cleared when an older
     * instance is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (MyProfile.context == this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces the content of frame_container and adds the change to the fragment back stack, so
     * this needs a layout that contains frame_container.
     */
    private void loadFragment(Fragment fragment) {

        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.replace(R.id.frame_container, fragment);
        tran.addToBackStack(null);
        tran.commit();
    }
}
