/*
 * Lets a user replace a member's mobile number. onCreate loads the caller's own identity from the
 * my_details row and the member's name from the members table. The submit button cleans and checks
 * the new number, then calls verifyMemberInServer. That method posts a one-object JSON array as
 * the form field userData through Volley and MyCommand. On a success answer it updates the local
 * members row and closes; on any other answer it shows the text mapped from the error code. Up,
 * back and success all end the screen with finish().
 */
package com.zenretia;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Change the number" entry of the member menu: verifies one member with a new mobile number.
 * The member is sent to member_verify/submitMemberVerification.php like the verify popups of the
 * member lists, with memberMobileNew filled and operation "CHANGE_NUMBER". When the server answers
 * [{"success":"1","errorCode":""}], the local member row takes the new number, verified.
 */
public class MemberVerification extends AppCompatActivity {

    private ActionBar toolbar;
    String toolbarTittle = "Wisdom Guide";
    DBController dbController;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    JSONObject my_details = null;
    JSONArray userData;
    String url = "", errorCode = "", app_version_value = "";
    String userId, legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel, wing;
    String memberId = "", memberMobile = "";

    TextView member_verify_name, member_verify_mobile, member_verify_error;
    EditText member_verify_new_mobile;
    Button member_verify_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_verification);

        // memberId picks the local row to show and later update; memberMobile is the current
        // number, shown and sent as the old one.
        memberId = getIntent().getStringExtra("memberId");
        memberMobile = getIntent().getStringExtra("memberMobile");
        System.out.println("memberId passed: " + memberId);
        System.out.println("memberMobile passed: " + memberMobile);

        // These defaults stand when my_details is empty. If a key is missing, getString throws,
        // and the fields after it keep their defaults.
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

        toolbarTittle = "നമ്പർ മാറ്റം വരുത്തുക";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        member_verify_name = (TextView) findViewById(R.id.member_verify_name);
        member_verify_mobile = (TextView) findViewById(R.id.member_verify_mobile);
        member_verify_error = (TextView) findViewById(R.id.member_verify_error);
        member_verify_new_mobile = (EditText) findViewById(R.id.member_verify_new_mobile);
        member_verify_submit = (Button) findViewById(R.id.member_verify_submit);
        // The error line stays hidden until a check or the server fails.
        member_verify_error.setVisibility(View.GONE);

        try {
            // sqlEscapeString wraps the id in quotes and escapes any quotes inside, so it enters
            // the where clause as one literal.
            Member member = dbController.getSingleMemberObjFromTable(" and id=" + DatabaseUtils.sqlEscapeString(memberId));
            if (member != null) {
                member_verify_name.setText(member.getMemberName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The old number shown comes from the extra, not from the member row.
        member_verify_mobile.setText(memberMobile);

        member_verify_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces and plus signs are removed before the length check, as in the admin forms.
                member_verify_new_mobile.setText(member_verify_new_mobile.getText().toString().replace(" ", ""));
                member_verify_new_mobile.setText(member_verify_new_mobile.getText().toString().replace("+", ""));
                // Only a cleaned value of exactly 10 characters is sent: "+91 12345 67890" becomes
                // "911234567890", which has 12 characters and is rejected with the length message.
                if (member_verify_new_mobile.getText().toString().equals("")) {
                    member_verify_error.setVisibility(View.VISIBLE);
                    member_verify_error.setText(member_verify_new_mobile.getHint() + " എഴുതുക");
                } else if (member_verify_new_mobile.getText().toString().length() != 10) {
                    member_verify_error.setVisibility(View.VISIBLE);
                    member_verify_error.setText(member_verify_new_mobile.getHint() + " 10 അക്കം എഴുതുക");
                } else {
                    member_verify_error.setVisibility(View.GONE);
                    try {
                        // The verify flag "Y" is what the member's legal_flag becomes on success.
                        verifyMemberInServer(memberId, memberMobile, member_verify_new_mobile.getText().toString(), "CHANGE_NUMBER", "Y");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void verifyMemberInServer(String userMemberId, final String memberMobile, final String memberMobileNew, final String operation, final String verifyFlag) throws JSONException {
        System.out.println("verifyMemberInServer userMemberId: " + userMemberId);
        System.out.println("memberMobileNew: " + memberMobileNew);

        try {
            // The installed versionName is sent as app_version; if the lookup fails, the previous
            // value, "" at first, is sent instead.
            app_version_value = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("മെമ്പർഷിപ്പ് വെരിഫൈ ചെയ്യുന്നു.");
        progressDialog.setMessage("കാത്തു നിൽക്കുക.");
        progressDialog.setCancelable(true);
        // The dialog is cancelable, and cancelling it does not stop the request.
        progressDialog.show();
        // The base URL comes from the parameters table and the script path is appended directly,
        // so the stored value must end with a slash.
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "member_verify/submitMemberVerification.php";

        JSONObject jobj = new JSONObject();
        jobj.put("mobile", mobile);
        jobj.put("userId", userId);
        jobj.put("memberId", userMemberId);
        jobj.put("memberMobile", memberMobile);
        jobj.put("memberMobileNew", memberMobileNew);
        jobj.put("user_level", user_level);
        jobj.put("app_version", app_version_value);
        jobj.put("operation", operation);
        jobj.put("verifyFlag", verifyFlag);
        jobj.put("reason", "");
        jobj.put("change_all_number", "Y");
        jobj.put("token", dbController.getTableDataSingleField("parameters", "value", " name='token' "));
        // userData is kept in a field because Volley calls getParams later, when it builds the
        // request body.
        userData = new JSONArray();
        userData.put(jobj);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("verifyMemberInServer response:" + response);
                try {
                    // The answer must be a JSON array whose first object has success and
                    // errorCode; anything else throws and falls to the generic message below.
                    JSONArray one = new JSONArray(response);
                    JSONObject oneObject = one.getJSONObject(0);
                    String success = oneObject.getString("success");
                    errorCode = oneObject.getString("errorCode");
                    System.out.println("success: " + success);
                    dbController = new DBController(getApplicationContext());

                    if (success.equals("1")) {
                        System.out.println("Verified");
                        // The member keeps the new number, verified.
                        ContentValues values = new ContentValues();
                        values.put("memberMobile", memberMobileNew);
                        values.put("legal_flag", verifyFlag);
                        // The update matches the activity's memberId, the same value passed in as
                        // userMemberId, and writes the new number and a legal_flag of "Y".
                        dbController.getWritableDatabase().update("members", values, "id=?", new String[]{memberId});
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ മെമ്പർഷിപ് വെരിഫൈ ചെയ്തു.", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        finish();
                    } else {
                        System.out.println("Not Verified");
                        member_verify_error.setVisibility(View.VISIBLE);
                        // DBController maps the server's error code to the text shown both on
                        // screen and in the toast.
                        member_verify_error.setText(dbController.getErrorMessageForErrorCodes(errorCode));
                        Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    member_verify_error.setVisibility(View.VISIBLE);
                    member_verify_error.setText("വെരിഫൈ ചെയ്യാൻ കഴിഞ്ഞില്ല. വീണ്ടും ശ്രമിക്കുക.");
                    Toast.makeText(getApplicationContext(), "വെരിഫൈ ചെയ്യാൻ കഴിഞ്ഞില്ല. വീണ്ടും ശ്രമിക്കുക.", Toast.LENGTH_LONG).show();
                }

                // This runs after every branch of the try, so the dialog closes whether or not the
                // answer parsed.
                progressDialog.dismiss();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        System.out.println("verifyMemberInServer error:" + error);

                        NetworkResponse networkResponse = error.networkResponse;
                        // For a server error that has a body, the body is decoded with the charset
                        // from its headers, UTF-8 by default, and only logged. The user always
                        // gets the same connection toast.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse resp:" + res);
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(6)", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // The whole request is one form field, userData, holding the array text such as
                // [{"mobile":...,"operation":"CHANGE_NUMBER",...}].
                hashMap.put("userData", userData.toString());
                return hashMap;
            }
        };
        // 500000 ms sets a 500-second timeout, with at most one retry and a backoff multiplier of
        // 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation only finishes, the same as back, and returns to whatever screen started
        // this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
