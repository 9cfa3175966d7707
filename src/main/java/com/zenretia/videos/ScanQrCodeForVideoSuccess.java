/*
 * Shows a screen with one fixed message and routes every exit back to WebViewVideoMessages.
 * onCreate copies the location, wing, mobile and request extras from the starting intent into
 * fields. Both the Up button and the back key rebuild an intent from those fields, so the values
 * survive the round trip. list_req is always sent as "2" on the way out, whatever arrived, and
 * FLAG_ACTIVITY_NO_HISTORY keeps the started screen out of the back stack once it is left. The
 * drawer callback only closes the drawer.
 */
package com.zenretia.videos;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.vision.CameraSource;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONObject;

public class ScanQrCodeForVideoSuccess extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final int CAMERA_PERMISSIONS_REQUEST = 1;
    TextView barcodeInfo;
    private SurfaceView cameraView;
    CameraSource cameraSource;
    CommonFunctions commonFunctions;
    ImageView mark_attendance;
    ProgressDialog progressDialog;
    TextView code_info;
    DBController dbController;


    EditText qr_code;
    JSONObject my_details = null;

    private ActionBar toolbar;

    private String districtId = "";
    private String zoneId = "";
    private String unitId = "";
    private String user_level_req = "";
    private String list_req = "";


    String user_level;
    String user_sublevel;
    String userId;
    String district_id;
    String zone_id;
    String unit_id;
    String mobile;
    String wing;
    String legal_flag;
    String app_version = "1.7.0";

    String errorCode = "";
    String toolbarTittle = "Wisdom Guide";
    String fromPage = "";
    String selectedParticipantId = "";


    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_qr_code_success);


        //get the value from the previous activity

        Intent i = getIntent();


        // Without extras the fields keep their defaults, and those are what the exit intents
        // forward: "" for the id and request fields, null for wing and mobile.
        if (i.getExtras() != null) {
            districtId = i.getStringExtra("districtId");
            unitId = i.getStringExtra("unitId");
            zoneId = i.getStringExtra("zoneId");
            wing = i.getStringExtra("wing");
            // A wing of "0" is stored as empty, so the next screen receives "" rather than "0".
            if (wing.equals("0")) {
                wing = "";
            }

            mobile = i.getStringExtra("mobile");
            user_level_req = i.getStringExtra("user_level_req");
            // Read here but not forwarded; both exit paths send "2" in its place.
            list_req = i.getStringExtra("list_req");

        }

        System.out.println("ScanQrCodeForVideoSuccess  ");
        System.out.println("districtId passed: " + districtId);

        // Overrides the field's initial title before it is applied to the action bar.
        toolbarTittle = "Video Link Verification";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // Enabling Up makes the action bar deliver android.R.id.home to onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(toolbarTittle);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        code_info = (TextView) findViewById(R.id.code_info);
        // The message is written as Unicode escapes and is the only text this class puts in
        // code_info.
        code_info.setText("\u0d35\u0d40\u0d21\u0d3f\u0d2f\u0d4b \u0d32\u0d3f\u0d19\u0d4d\u0d15\u0d4d \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d35\u0d3f\u0d1c\u0d2f\u0d15\u0d30\u0d2e\u0d3e\u0d2f\u0d3f \u0d2a\u0d42\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d2f\u0d3e\u0d2f\u0d3f. \n\u0d07\u0d2a\u0d4d\u0d2a\u0d4b\u0d7e \u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d15\u0d2e\u0d4d\u0d2a\u0d4d\u0d2f\u0d42\u0d1f\u0d4d\u0d1f\u0d31\u0d3f\u0d7d \u0d35\u0d40\u0d21\u0d3f\u0d2f\u0d4b \u0d32\u0d3f\u0d19\u0d4d\u0d15\u0d4d \u0d13\u0d2a\u0d4d\u0d2a\u0d7a \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d23\u0d4d\u0d1f\u0d3e\u0d15\u0d41\u0d02.");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled; it returns true so the framework does no further Up
        // navigation, and any other item goes to the superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Intent intent = new Intent(getApplicationContext(), WebViewVideoMessages.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("zoneId", zoneId);
                intent.putExtra("districtId", districtId);
                intent.putExtra("unitId", unitId);
                intent.putExtra("wing", wing);
                intent.putExtra("mobile", mobile);
                intent.putExtra("user_level_req", user_level_req);
                intent.putExtra("list_req", "2");
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The id is read but not checked: any drawer item only closes the drawer from the start
        // edge and is reported as handled.
        int id = item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onBackPressed() {

        // This does not call super, so the back key does not simply finish this screen. It opens
        // WebViewVideoMessages with the same extras as the Up button, and the two blocks must stay
        // in step.
        Intent intent = new Intent(getApplicationContext(), WebViewVideoMessages.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("zoneId", zoneId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("unitId", unitId);
        intent.putExtra("wing", wing);
        intent.putExtra("mobile", mobile);
        intent.putExtra("user_level_req", user_level_req);
        intent.putExtra("list_req", "2");
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items while the Up
        // button still works.
        return true;
    }

}
