/*
 * Lets the user read a QR code with the camera through a Google Mobile Vision barcode detector, or
 * type it into a field, then posts the cleaned code with the user's mobile number and the app
 * version to a server endpoint through Volley. A success reply opens ScanQrCodeForVideoSuccess; a
 * failure reply shows a stored error message and starts a fresh copy of this screen. The user's
 * profile is read from the local "my_details" table in onCreate, while the district, zone and unit
 * ids received in the intent are only sent back when leaving through Up or Back. The camera
 * permission must be granted before readQrCode runs, and the codeRead flag is shared between the
 * camera surface callback and the detector processor so that one scan leads to one request.
 */
package com.zenretia.videos;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrCodeForVideo extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {
    TextView barcodeInfo;
    SurfaceView camera_view;
    /**
     * Holds the single row of the "my_details" table, loaded in onCreate; its fields supply the
     * user id, mobile, wing and the profile ids.
     */
    JSONObject my_details=null;
    TextView video_site_url;
    /**
     * Request code that onRequestPermissionsResult matches to tell the camera request apart from
     * any other permission result.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST=1;
    private SurfaceView cameraView;
    CameraSource cameraSource;
    /**
     * Set to true on the first frame that contains a code and set back to false in surfaceCreated,
     * so frames that arrive after a hit are ignored until the camera starts again.
     */
    boolean codeRead = false;
    /**
     * Built in submitScanQrDetailsToServer and read later in getParams when Volley builds the
     * body, so it must be assigned before the request is queued.
     */
    JSONArray userData;
    String url;
    EditText qr_code;
    DBController dbController;
    String userId;
    String 	legal_flag;
    String district_id;
    String unit_id;
    String mobile;
    String user_level;
    String user_sublevel;
    String zone_id;
    ImageView mark_attendance;
    String wing;
    MyCommand myCommand;
    CommonFunctions commonFunctions;
    private ActionBar toolbar;
    /**
     * These five values come from the launching intent and are passed on unchanged to
     * WebViewVideoMessages from onOptionsItemSelected and onBackPressed.
     */
    private String districtId = "";
    private String zoneId = "";
    private String unitId = "";
    private String user_level_req="";
    private String list_req="";
    /**
     * Fallback version string; onCreate replaces it with the package versionName unless the
     * package lookup fails.
     */
    String app_version="1.6.4";
    String errorCode="";
    ProgressDialog progressDialog;
    String toolbarTittle="Wisdom Guide";
    String remarks="";
    String selectedParticipantId="";

    /**
     * Reads the intent extras, loads the profile from the local database, sets up the action bar
     * and the views, and either starts the camera scanner or asks for the camera permission first.
     */
    @Override
    @TargetApi(23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_qr_code_for_video);
        Intent intent = getIntent();
        // getStringExtra returns null for any key the sender did not set, so the fields above can
        // be null even when some extras exist.
        if (intent.getExtras() != null) {
            districtId = intent.getStringExtra("districtId");
            unitId = intent.getStringExtra("unitId");
            zoneId = intent.getStringExtra("zoneId");
            wing = intent.getStringExtra("wing");
            if (wing.equals("0")) wing="";
            mobile = intent.getStringExtra("mobile");
            user_level_req = intent.getStringExtra("user_level_req");
            list_req = intent.getStringExtra("list_req");
        }
        System.out.println("ScanQrCodeForVideo  districtId: "+districtId);
        userId="";
        legal_flag="N";
        mobile="";
        district_id="0";
        zone_id="0";
        unit_id="0";
        user_level="0";
        user_sublevel="0";
        wing="";
        dbController = new DBController(this);
        // getString throws JSONException on a missing key, so fields read before such a key keep
        // their new values and those after it keep the defaults set just above.
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // JSONObject.length counts keys, so an object with no keys skips the block and every
            // default stays in place.
            if(my_details.length()>0) {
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
        System.out.println("ScanQrCodeForVideo mobile : "+mobile);
        System.out.println("unit_id: "+unit_id);
        System.out.println("ScanQrCodeForVideo user_level: "+user_level);
        System.out.println("ScanQrCodeForVideo userId: "+userId);

        commonFunctions=new CommonFunctions(getApplicationContext());
        // ###### get version name (start) ######
        try {
            // Flag 0 asks for no extra package data; only versionName is needed, and it is sent to
            // the server with every scan.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // ###### get version name (end) ######
        toolbarTittle="Scan QR Code";
        toolbar = getSupportActionBar(); // get the reference of ActionBar
        toolbar.setTitle(toolbarTittle); // set title to ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Scan QR code");
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // prepare the database helper
        dbController = new DBController(this);
        video_site_url= (TextView) findViewById(R.id.video_site_url);
        camera_view= (SurfaceView) findViewById(R.id.camera_view);
        qr_code = (EditText) findViewById(R.id.qr_code);
        // Without the permission the scanner is not started here; the answer arrives in
        // onRequestPermissionsResult, which relaunches this activity so that onCreate can take the
        // else branch.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) !=  PackageManager.PERMISSION_GRANTED)
        {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            requestPermissions(new String[]{Manifest.permission.CAMERA},CAMERA_PERMISSIONS_REQUEST);
        }else
        {
            readQrCode();
        }

        mark_attendance = (ImageView) findViewById(R.id.mark_attendance);
        // The button sends whatever was typed into the qr_code field through the same validation
        // path as a camera scan.
        mark_attendance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                readQrCodeField();
            }
        });
        // Tapping the link text copies a fixed link to the clipboard and confirms it with a long
        // toast.
        video_site_url.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "http://videos.example/");
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "ലിങ്ക് കോപ്പി ചെയ്തു.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On a grant, starts a new instance of this activity, whose onCreate now finds the permission
     * and calls readQrCode. This instance is not finished. A denial only shows a toast, so the
     * camera stays off and the user can still type a code.
     */
    @Override
    public void onRequestPermissionsResult(int requestcode,@NonNull String[] permission,@NonNull int[] grantResult)
    {
        switch (requestcode)
        {
            case CAMERA_PERMISSIONS_REQUEST:
                // Exactly one permission was requested, so a single granted result is the only
                // success case.
                if(grantResult.length==1 && grantResult[0]==PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(this,"Camera Using permission granted",Toast.LENGTH_SHORT).show();
                    Intent scan = new Intent(this,ScanQrCodeForVideo.class);
                    this.startActivity(scan);
                }else{
                    Toast.makeText(this,"Camera Using permission denied",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestcode,permission,grantResult);
        }
    }
    /**
     * Binds a QR-only detector to an autofocus CameraSource. The camera starts when the preview
     * surface is created and stops when it is destroyed. Detections go to the processor set below,
     * which hands the first code to validateVideoUrlInServer on the UI thread.
     */
    public void readQrCode(){
        BarcodeDetector barcodeDetector =new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build();
        cameraView =(SurfaceView) findViewById(R.id.camera_view);
        barcodeInfo = (TextView) findViewById(R.id.code_info);
        final BarcodeDetector barcodeDetector1 =new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build();
        // This camera source feeds its frames to barcodeDetector1, and the processor set on that
        // detector below is what receives the results.
        cameraSource = new CameraSource.Builder(this,barcodeDetector1).setAutoFocusEnabled(true).build();
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try{
                    // CameraSource.start needs the camera permission, so the surface callback
                    // checks again and leaves the camera off if the permission is missing.
                    if(ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED)
                    {
                        return;
                    }
                    // Reset before each start so that a surface recreated after returning to this
                    // screen can accept a new code.
                    codeRead = false;
                    cameraSource.start(cameraView.getHolder());
                }
                catch(IOException e)
                {
                    Log.e("CAMERA SOURCE",e.getMessage());
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releases the camera when the preview goes away, for example when another
                // activity covers this one.
                cameraSource.stop();
            }
        });
        barcodeDetector1.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // receiveDetections runs on the detector's worker thread, so the work below is
                // posted to a view to reach the UI thread, where toasts and startActivity are
                // made.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if(barcodes.size()!=0 && !codeRead)
                {
                    // Frames keep arriving until the posted runnable calls cameraSource.stop(), so
                    // only the first frame with a code queues a runnable until the camera starts again.
                    codeRead = true;
                    barcodeInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first detected code is used, and every space is removed, so
                            // " AB 12 " becomes "AB12".
                            String barcodeValue = barcodes.valueAt(0).displayValue;
                            barcodeValue=barcodeValue.trim().replace(" ","");
                            System.out.println("barcodeValue :  "+barcodeValue);
                            if(!barcodeValue.equals("")) {
                                try {
                                   validateVideoUrlInServer(barcodeValue);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                Toast.makeText(getApplicationContext(), "താങ്കൾ സ്കാൻ ചെയ്ത/നൽകിയ കോഡ് ശരിയല്ല. ദയവായി ശരിയായ QR കോഡ് സ്കാന്\u200d ചെയ്യുക...", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(getApplicationContext(), ScanQrCodeForVideo.class);
                                startActivity(i);
                            }
                            // The camera stops in both branches, and codeRead stays true, so no
                            // second request is made until surfaceCreated starts the camera again.
                            cameraSource.stop();
                        }
                    });
                }
            }
        });
    }

    /**
     * The empty check runs on the raw text and the strip happens afterwards, so a field holding
     * only spaces passes the first check, becomes "" and reaches the invalid-code toast. Unlike
     * the camera path, that toast does not restart the screen.
     */
    public void readQrCodeField(){
        if(qr_code.getText().toString().equals("")) {
            Toast.makeText(this, "ദയവായി QR കോഡ് സ്കാന്\u200d ചെയ്യുക...", Toast.LENGTH_SHORT).show();
        }else{
            String barcodeValue = qr_code.getText().toString();
            System.out.println("readQrCodeField barcodeValue :  "+barcodeValue);
            barcodeValue=barcodeValue.trim().replace(" ","");
            System.out.println("barcodeValue :  "+barcodeValue);
            if(!barcodeValue.equals("")) {
                try {
                    validateVideoUrlInServer(barcodeValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(getApplicationContext(), "താങ്കൾ സ്കാൻ ചെയ്ത/നൽകിയ കോഡ് ശരിയല്ല. ദയവായി ശരിയായ QR കോഡ് സ്കാന്\u200d ചെയ്യുക...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passes the cleaned code on to submitScanQrDetailsToServer, which makes the network call.
     */
    private void validateVideoUrlInServer(String barcodeValue) throws JSONException {
        System.out.println("barcodeValue: "+barcodeValue);
        JSONObject jsonData = new JSONObject();
        jsonData.put("districtId", districtId);
        jsonData.put("unitId", unitId);
        jsonData.put("zoneId", zoneId);
        jsonData.put("mobile",mobile);
        jsonData.put("barcodeValue", barcodeValue);
        submitScanQrDetailsToServer(barcodeValue);
    }

    /**
     * Shows a cancelable spinner dialog, wraps the code, mobile and app version in a one-element
     * JSON array, and posts it as the form field "userData". The request is handed to a MyCommand
     * and run through execute. Volley calls the listeners below on the main thread, and both
     * listeners dismiss the dialog.
     */
    private void submitScanQrDetailsToServer(final String barcodeValue) throws JSONException {
        myCommand = new MyCommand(ScanQrCodeForVideo.this);
        progressDialog = new ProgressDialog(ScanQrCodeForVideo.this);
        progressDialog.setTitle("Validating QR Code");
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url="http://192.168.43.233/wisdomOrg/apis/";
        url="https://apis.example/";
        // The endpoint path is appended to the base address chosen on the line above.
        url+="videos/validateQrCodeFromAppForVideo.php";

        JSONObject jsonData = new JSONObject();
        jsonData.put("barcodeValue", barcodeValue);
        // mobile here is the value set in onCreate from my_details, not the one received in the
        // intent.
        jsonData.put("mobile", mobile);
        jsonData.put("app_version", app_version);
        userData = new JSONArray();
        userData.put(jsonData);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Validate Data in server
                        JSONArray loginResponse = null;
                        JSONObject loginResponseObj = null;
                        int totalRecords = 0;
                        String success = "0";
                        String errorCode = "0";
                        System.out.println("submitScanQrDetailsToServer response from API:" + response);
                        try {
                            // The reply must be a JSON array; its first object supplies "success"
                            // and "errorCode". An empty array dismisses the dialog and does
                            // nothing more.
                            loginResponse = new JSONArray(response);
                            totalRecords = loginResponse.length();
                            System.out.println("total:" + totalRecords);
                            progressDialog.dismiss();
                            if(loginResponse.length()>0) {
                                try {
                                    loginResponseObj = loginResponse.getJSONObject(0);
                                    success = loginResponseObj.getString("success");
                                    errorCode = loginResponseObj.getString("errorCode");
                                    System.out.println("success: " + success);
                                    // For example, a reply of [{"success":"0","errorCode":"X"}]
                                    // shows the message stored locally for code "X" and starts a
                                    // fresh scanner, while "success":"1" opens the success screen
                                    // with the my_details ids and list_req "2".
                                    if (success.equals("1")) {
                                        Intent i = new Intent(getApplicationContext(), ScanQrCodeForVideoSuccess.class);
                                        i.putExtra("zoneId", zone_id);
                                        i.putExtra("districtId", district_id);
                                        i.putExtra("unitId", unit_id);
                                        i.putExtra("wing", wing);
                                        i.putExtra("mobile", mobile);
                                        i.putExtra("user_level_req", user_level_req);
                                        i.putExtra("list_req", "2");
                                        startActivity(i);
                                    } else {
                                        System.out.println("Not Submitted");
                                        String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                                        Intent i = new Intent(getApplicationContext(), ScanQrCodeForVideo.class);
                                        startActivity(i);
                                    }
                                    System.out.println("after OTP ******************************************* 490*********** ");
                                } catch (JSONException e) {
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        NetworkResponse networkResponse = error.networkResponse;
                        System.out.println("in login line 538..in if..error:"+error);
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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
                        Toast.makeText(getApplicationContext(),"താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                System.out.println("submitScanQrDetailsToServer userData:" + userData.toString());
                MyData.put("userData", userData.toString());
                return MyData;
            }
        };

        // Timeout of 500000 ms per attempt, one retry, and a backoff multiplier of 1.0, so the
        // retry waits the same 500 seconds.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        myCommand.add(postRequest);
        myCommand.execute();
    }

    /**
     * Picks a camera size whose aspect ratio is within 0.1 of w/h and whose height is closest to
     * h. If no size fits the ratio, it takes the closest height regardless of ratio. For w=1280
     * and h=720 (ratio 1.78), 640x480 (1.33) is skipped and 1280x720 (height difference 0) beats
     * 1920x1080 (difference 360). A null or empty list gives null, and ties keep the earlier size
     * because the comparison is strict.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes,int w,int h) {
        final double ASPECT_TOLERANCE=0.1;
        double targetRatio=(double) w/h;
        if(sizes==null)
            return null;
        Camera.Size optimalSize = null;
        double minDiff=Double.MAX_VALUE;
        int targetHeight=h;
        for(Camera.Size size: sizes){
            double ratio=(double) size.width/size.height;
            if(Math.abs(ratio-targetRatio)>ASPECT_TOLERANCE)
                continue;
            if(Math.abs(size.height-targetHeight)<minDiff){
                optimalSize=size;
                minDiff=Math.abs(size.height-targetHeight);
            }
        }
        if(optimalSize==null){
            minDiff=Double.MAX_VALUE;
            for(Camera.Size size: sizes){
                if(Math.abs(size.height-targetHeight)<minDiff){
                    optimalSize=size;
                    minDiff=Math.abs(size.height-targetHeight);
                }
            }
        }
        return optimalSize;
    }
    /**
     * Only builds the dialog; a caller must call show(). Its cancel button dismisses the dialog
     * and starts a fresh scanner screen.
     */
    private AlertDialog invalidQrCode(){
        AlertDialog myQuittingDialogBox =new AlertDialog.Builder(this)
                //set message, title, and icon
                .setTitle("QR Code Error")
                .setMessage("ക്ഷമിക്കുക! താങ്കള്\u200d നല്\u200dകിയ കോഡ് ശരിയല്ല..")
                .setIcon(R.drawable.red_cross_big)
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Intent i=new Intent(ScanQrCodeForVideo.this,ScanQrCodeForVideo.class);
                        startActivity(i);
                    }
                })
                .create();
        return myQuittingDialogBox;
    };

    /**
     * Returns true without inflating a menu, so the action bar shows no items besides Up.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up opens WebViewVideoMessages with the intent-received ids and list_req fixed at "2".
        // wing and mobile carry the values set in onCreate from my_details.
        if (id == android.R.id.home) {
            Intent i=new Intent(getApplicationContext(), WebViewVideoMessages.class);
            i.putExtra("zoneId", zoneId);
            i.putExtra("districtId", districtId);
            i.putExtra("unitId", unitId);
            i.putExtra("wing", wing);
            i.putExtra("mobile", mobile);
            i.putExtra("user_level_req", user_level_req);
            i.putExtra("list_req", "2");
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every navigation item only closes the drawer; the layout must contain drawer_layout for
        // this to work.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * super is not called, so Back does not finish this screen. It opens WebViewVideoMessages
     * instead, and FLAG_ACTIVITY_NO_HISTORY keeps that screen off the back stack once the user
     * leaves it.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(getApplicationContext(), WebViewVideoMessages.class);
        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.putExtra("zoneId", zoneId);
        i.putExtra("districtId", districtId);
        i.putExtra("unitId", unitId);
        i.putExtra("wing", wing);
        i.putExtra("mobile", mobile);
        i.putExtra("user_level_req", user_level_req);
        i.putExtra("list_req", "2");
        startActivity(i);
    }

}
