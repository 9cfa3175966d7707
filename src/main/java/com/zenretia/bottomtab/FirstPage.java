/*
 * Launch screen that decides where the app starts and keeps the app current. onCreate reads the
 * stored server base address from the local database; a value of "0" opens HomeActivity at once,
 * otherwise getGlobalParameterFromServer fetches a global parameters JSON. On success that
 * response either raises an update prompt (loadUpdateNewVersion, then loadBrowserDownloadPopup)
 * when the server's version code exceeds the installed one, or stores the server address, starts
 * getTableDataFromServer to sync literal rows into the database and opens HomeActivity; it also
 * copies special-button settings into Config. DownloadFileFromURL saves an APK into Downloads, and
 * it and installInstructionsMain/openFileMain hand an APK file to the system installer.
 */
package com.zenretia.bottomtab;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.PhoneCallListener;
import com.zenretia.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstPage extends AppCompatActivity {
    /**
     * Holds the prompt most recently built by loadUpdateNewVersion or loadBrowserDownloadPopup;
     * each of them reassigns it.
     */
    AlertDialog alertDialog;
    /**
     * Rebuilt by each server call, and the table-sync callbacks dismiss this field, so it refers
     * to the dialog of the latest call.
     */
    ProgressDialog progressDialog;
    MyCommand myCommand;
    JSONObject my_details = new JSONObject();
    /**
     * Last special button values read from the global parameters response; they are also copied
     * into Config.
     */
    String button_heading, button_subheading, special_button_1_visible;

    /**
     * Request payloads: wordList carries app_version for the global parameters call and
     * wordListData carries the per-table last-modified times for the sync; each is a one-element
     * array serialised into the tableDet parameter.
     */
    JSONArray wordList,jsonArrayLiterals;
    /**
     * Filled from the sync response with optJSONArray, so any table absent from the response
     * leaves its field null.
     */
    JSONArray jsonArrayDistrict,jsonArrayZones,jsonArrayUnits,jsonArrayMembers,jsonArrayUsers,jsonArrayUnitSur;
    JSONArray wordListData;

    /**
     * Numeric versions compared in the global parameters callback: latest_version comes from the
     * server's version_code and curr_version from the installed versionName with its dots removed.
     * These starting values stand only until that callback overwrites them.
     */
    int curr_version = 32;
    int latest_version = 30;
    TextView new_version_text;
    /**
     * Version and APK details are overwritten for each entry of the server's version array;
     * apk_url feeds the browser popup and apk_file_name names the downloaded file.
     */
    String version_code = "";
    String version_name = "";
    String apk_url = "";
    String apk_file_name = "";
    /**
     * Driven by DownloadFileFromURL: shown in onPreExecute, updated per chunk, dismissed in
     * onPostExecute.
     */
    ProgressDialog mProgressDialog;
    public static final int progress_bar_type = 0;
    private Handler mHandler;

    /**
     * Created in onCreate and used by the global parameters callback and by
     * getTableDataFromServer, so those must run after onCreate has set it.
     */
    DBController dbController;
    ImageView reload_button;
    /**
     * The same instance is kept so onDestroy can unregister exactly the listener that onCreate
     * registered.
     */
    PhoneCallListener phoneListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page);

        getSupportActionBar().hide();

        // Registers phoneListener for call-state events for the life of this activity; onDestroy
        // undoes it.
        phoneListener = new PhoneCallListener();
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        reload_button = findViewById(R.id.reload_button);
        // Starts a fresh FirstPage, which runs this whole startup sequence again; the error paths
        // of getGlobalParameterFromServer make this button visible.
        reload_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(FirstPage.this, FirstPage.class);
                startActivity(intent);
            }
        });

        dbController = new DBController(getApplicationContext());
        // Reads the parameters row named URL; its value decides below whether the server is
        // contacted at all.
        String url_temp= dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        Config.URL = url_temp;
        Config.data_saving = "";

        Config.URL = "https://prms.peaceradio.com/wisdomOrg/";

        try {
            // A stored value of "0" skips the server round trip and opens HomeActivity directly;
            // any other value loads the global parameters, whose callback opens HomeActivity
            // itself.
            if (url_temp.equals("0")){
                startActivity(new Intent(FirstPage.this, HomeActivity.class));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);
            }else{
                getGlobalParameterFromServer();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        // Passing LISTEN_NONE for the same listener stops call-state callbacks once this activity
        // is gone.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    public void FirstPage(){

    }

    /**
     * Fetches the global parameters JSON with a GET and acts on it in the response callback. The
     * expected shape is success[0].success equal to "1" plus version, url and special_buttons
     * arrays. A body that is not JSON is dropped silently; later JSON errors, a success flag other
     * than "1" and transport failures show a toast and reveal reload_button so the user can retry.
     */
    private void getGlobalParameterFromServer() throws JSONException {

        myCommand = new MyCommand(getApplicationContext());

        progressDialog = new android.app.ProgressDialog(getApplicationContext());
        progressDialog.setTitle("Loading Data from Server");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        String url = "https://prms.peaceradio.com/wisdomOrg/global_parameters.json";

        // The installed versionName is sent as app_version inside tableDet; if the package lookup
        // fails the fixed fallback is sent instead.
        String app_version = "";
        try {
            app_version = (getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0)).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_version = "1.0.8";
        }
        JSONObject wordlistObj = new JSONObject();
        wordlistObj.put("app_version",app_version);
        wordList = new JSONArray();
        wordList.put(wordlistObj);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            // Volley delivers this callback on the main thread, so it can touch views and start
            // activities directly.
            @Override
            public void onResponse(String response) {
                JSONObject oneObject = null;
                try {
                    // A body that is not a JSON object ends the callback here with no toast,
                    // leaving the screen as it is.
                    oneObject = new JSONObject(response);
                    int total = oneObject.length();
                    System.out.println("total:"+total);
                    System.out.println("oneObject:"+oneObject);
                }

                catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                try {

                    // Throws if success is missing or empty; the outer catch then shows the
                    // connection toast and the reload button.
                    String j = oneObject.getJSONArray("success").getJSONObject(0).getString("success");

                    System.out.println("success: "+j);

                    if(j.equals("1")){
                        System.out.println("Success Loading");

                        JSONArray jsonArrayVersion;
                        jsonArrayVersion = oneObject.getJSONArray("version");
                        if (jsonArrayVersion.length() > 0) {
                            System.out.println("jsonArrayVersion:"+jsonArrayVersion);
                            // Each version entry overwrites the version fields and runs the
                            // comparison, so with several entries each one may prompt or start
                            // navigation.
                            for (int i = 0; i < jsonArrayVersion.length(); i++)
                            {
                                try {
                                    JSONObject json = jsonArrayVersion.getJSONObject(i);
                                    version_code  = json.getString("version_code");
                                    version_name  = json.getString("version_name");
                                    apk_url  = json.getString("apk_url");
                                    apk_file_name  = json.getString("apk_file_name");
                                    System.out.println("version_code:"+version_code);
                                    System.out.println("version_name:"+version_name);

                                    // version_code must be a plain integer string, e.g. "110"
                                    // gives 110.
                                    latest_version = Integer.parseInt(version_code);
                                    try {
                                        //GET VERSION OF THE APP INSTALLED
                                        String curr_version_name = (getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0)).versionName;
                                        System.out.println("curr_version_name:"+curr_version_name);

                                        // Turns the dotted versionName into one number by dropping
                                        // the dots, e.g. "1.0.8" becomes 108; against a server
                                        // value of 110 the check below shows the update prompt.
                                        curr_version = Integer.parseInt(curr_version_name.replace(".",""));

                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    System.out.println("latest_version:"+latest_version);
                                    System.out.println("curr_version:"+curr_version);

                                    // A newer server version shows the update prompt and skips
                                    // storing the URL and syncing tables; otherwise the normal
                                    // startup path continues.
                                    if (latest_version > curr_version) {
                                        loadUpdateNewVersion();
                                    }else{
                                        //DOWNLOAD URL AND UPDATE TO DB
                                        JSONArray jsonArrayUrl = oneObject.getJSONArray("url");
                                        // For each url entry the address is saved to Config and
                                        // the database, the table sync starts and HomeActivity
                                        // opens. The sync reads the address back from the
                                        // database, so updateURL has to come before
                                        // getTableDataFromServer.
                                        if (jsonArrayUrl.length() > 0) {
                                            for (int m = 0; m < jsonArrayUrl.length(); m++)
                                            {
                                                try {
                                                    JSONObject json_url = jsonArrayUrl.getJSONObject(m);
                                                    String url = json_url.getString("url");
                                                    Config.URL = url;
                                                    dbController.updateURL(url);
                                                    getTableDataFromServer();
                                                    Intent intent = new Intent(FirstPage.this, HomeActivity.class);
                                                    intent.putExtra("target", "primary");
                                                    intent.putExtra("target", "home");
                                                    startActivity(intent);
                                                }catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        JSONArray jsonArraySpecialButton;
                        // Special button settings are read even when the update prompt was shown;
                        // a missing special_buttons key throws into the outer catch and shows the
                        // connection toast.
                        jsonArraySpecialButton = oneObject.getJSONArray("special_buttons");
                        if (jsonArraySpecialButton.length() > 0) {
                            System.out.println("jsonArraySpecialButton:"+jsonArraySpecialButton);
                            for (int i = 0; i < jsonArraySpecialButton.length(); i++)
                            {
                                try {
                                    JSONObject json_special_button = jsonArraySpecialButton.getJSONObject(i);
                                    button_heading  = json_special_button.getString("button_heading");
                                    button_subheading  = json_special_button.getString("button_subheading");
                                    special_button_1_visible  = json_special_button.getString("visible");

                                    System.out.println("button_heading:"+button_heading);
                                    System.out.println("button_subheading:"+button_subheading);
                                    System.out.println("special_button_1_visible:"+special_button_1_visible);

                                    // Config carries these values to other screens; with several
                                    // entries the last one wins.
                                    Config.special_button_1_heading = button_heading;
                                    Config.special_button_1_subheading = button_subheading;
                                    Config.special_button_1_visible = special_button_1_visible;

                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }else{
                        // A success flag other than "1" is handled like a connection problem:
                        // toast plus reload button.
                        System.out.println("Not Loaded");
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(1)", Toast.LENGTH_LONG).show();
                        reload_button.setVisibility(View.VISIBLE);
                    }
                    System.out.println("after getGlobalParameterFromServer *************** ");

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(1)", Toast.LENGTH_LONG).show();
                    reload_button.setVisibility(View.VISIBLE);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("in login line 538..in if..error:" + error);

                // For a ServerError with a body, the body is decoded with the response charset
                // (UTF-8 if none is given) and printed; the parsed object is not used further.
                // Every error ends with the toast and the reload button below.
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res.toString());
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(2)", Toast.LENGTH_LONG).show();
                reload_button.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Supplies tableDet from wordList, the one-element array holding app_version.
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getGlobalParameterFromServer wordlist:"+wordList.toString());
                params.put("tableDet", wordList.toString());
                return params;
            }

        };

        // Initial timeout 50000 ms, with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy( 50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myCommand.add(strReq);
        myCommand.execute();
    }

    /**
     * Incremental table sync: collects the last update time the database reports for nine tables,
     * POSTs them as tableDet to getAllTableDataNew_9.php under the stored base address, and writes
     * the returned literals rows into the database. Other returned tables stay in the jsonArray
     * fields only. It runs asynchronously, and its caller opens HomeActivity without waiting for
     * it.
     */
    private void getTableDataFromServer() throws JSONException {
        String lastModTimeDis = dbController.getLastTableUpdatedTime("districts");
        String lastModTimeZone = dbController.getLastTableUpdatedTime("zones");
        String lastModTimeUnit = dbController.getLastTableUpdatedTime("units");
        String lastModTimeMem = dbController.getLastTableUpdatedTime("members");
        String lastModTimeUsers = dbController.getLastTableUpdatedTime("users");
        String lastModTimeLit = dbController.getLastTableUpdatedTime("literals");
        String lastModTimeUnitSur = dbController.getLastTableUpdatedTime("unit_survey");
        String lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
        String lastModTimeNerpatham = dbController.getLastTableUpdatedTime("nerpatham_subscribers");

        String userId = "";
        String mobile = "";
        String limit = "";

        System.out.println("userId: "+userId);
        System.out.println("lastModTime: "+lastModTimeDis);

        myCommand = new MyCommand(getApplicationContext());

        progressDialog = new android.app.ProgressDialog(getApplicationContext());
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        // The endpoint is built from the database URL value, so the caller must store the new
        // address first; the base needs a trailing slash, e.g. a base ending in /app/ gives
        // .../app/getAllTableDataNew_9.php.
        String url = dbController.getTableDataSingleField("parameters","value"," name='URL' ")+"getAllTableDataNew_9.php";

        JSONObject wordlistObj = new JSONObject();
        wordlistObj.put("userId",userId);
        wordlistObj.put("mobile",mobile);
        wordlistObj.put("limit",limit);
        // Each lastModTime key carries the value read above for one table, under a name the server
        // side reads.
        wordlistObj.put("lastModTimeDis",lastModTimeDis);
        wordlistObj.put("lastModTimeZone",lastModTimeZone);
        wordlistObj.put("lastModTimeUnit",lastModTimeUnit);
        wordlistObj.put("lastModTimeMem",lastModTimeMem);
        wordlistObj.put("lastModTimeUsers",lastModTimeUsers);
        wordlistObj.put("lastModTimeLit",lastModTimeLit);
        wordlistObj.put("lastModTimeUnitSur",lastModTimeUnitSur);
        wordlistObj.put("lastModTimeUnitExec",lastModTimeUnitExec);
        wordlistObj.put("lastModTimeNerpatham",lastModTimeNerpatham);

        System.out.println("lastModTimeDis: "+lastModTimeDis);
        System.out.println("lastModTimeLit: "+lastModTimeLit);

        wordListData = new JSONArray();
        wordListData.put(wordlistObj);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: "+response);
                JSONObject oneObject = null;
                int total = 1;
                try {
                    oneObject = new JSONObject(response);
                    System.out.println("total:"+total);
                    System.out.println("oneObject:"+oneObject);
                }

                catch (JSONException e) {
                    // An unparseable body dismisses the dialog and stops; nothing is written to
                    // the database.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }

                try {

                    String j = oneObject.getJSONArray("success").getJSONObject(0).getString("success");

                    System.out.println("success: "+j);

                    // This local DBController shadows the field inside the callback.
                    DBController dbController = new DBController(getApplicationContext());

                    if(j.equals("1")){
                        System.out.println("Success Loading");

                        // optJSONArray yields null for absent tables, but literals uses
                        // getJSONArray, so a response without literals throws and skips the
                        // insert.
                        jsonArrayDistrict = oneObject.optJSONArray("districts");
                        jsonArrayZones = oneObject.optJSONArray("zones");
                        jsonArrayUnits = oneObject.optJSONArray("units");
                        jsonArrayMembers = oneObject.optJSONArray("members");
                        jsonArrayUsers = oneObject.optJSONArray("users");
                        jsonArrayLiterals = oneObject.getJSONArray("literals");
                        jsonArrayUnitSur = oneObject.optJSONArray("unit_survey");

                        // Only literals are written to the database, and only when the array is
                        // non-empty.
                        if (jsonArrayLiterals.length() > 0) {
                            System.out.println("json: jsonArrayLiterals:"+jsonArrayLiterals);
                            dbController.insertTableDataFromServer("literals",jsonArrayLiterals);
                        }

                        System.out.println("After inserting literals");
                    }else{
                        System.out.println("Not Loaded");
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on every path except the early return above, which dismisses on its own.
                progressDialog.dismiss();

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed first whatever the error; unlike the global parameters call, sync
                // failures show no toast and do not reveal the reload button.
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);

                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res.toString());
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:"+wordListData.toString());
                params.put("tableDet", wordListData.toString());
                return params;
            }

        };

        // 500000 ms initial timeout, ten times that of the global parameters call, with default
        // retries and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy( 500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myCommand.add(strReq);
        myCommand.execute();
    }

    /**
     * Shows a prompt naming version_name with two choices: this app's store page, or the popup
     * with the direct APK link. setCancelable(false) means back presses and outside taps do not
     * dismiss it.
     */
    private void loadUpdateNewVersion(){

        View promptsView = LayoutInflater.from(FirstPage.this).inflate(R.layout.latest_version_prompt, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FirstPage.this);
        alertDialogBuilder.setView(promptsView);

        new_version_text = promptsView.findViewById(R.id.new_version_text);
        new_version_text.setText("പുതിയ വേർഷൻ "+version_name+" ഇൻസ്റ്റാൾ ചെയ്യുക");
        TextView install_playstore_text = promptsView.findViewById(R.id.install_playstore);
        TextView install_server_text = promptsView.findViewById(R.id.install_server);
        LinearLayout install_server_ll = promptsView.findViewById(R.id.install_server_lin);
        LinearLayout install_playstore_ll = promptsView.findViewById(R.id.install_playstore_lin);

        install_playstore_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("onclick: ");
                String appPackageName = getPackageName();
                System.out.println("appPackageName: "+appPackageName);
                try {
                    // Tries the market: scheme first; if no app handles it, the
                    // ActivityNotFoundException branch opens the web store page for the same
                    // package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        install_server_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                System.out.println("install_server_lin ");

                loadBrowserDownloadPopup();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Displays apk_url and lets the user copy it to the clipboard or open it with whatever app
     * handles ACTION_VIEW for that URI. It reassigns the shared alertDialog field, and unlike the
     * update prompt it can be cancelled.
     */
    public void loadBrowserDownloadPopup(){

        View promptsView = LayoutInflater.from(this).inflate(R.layout.browser_download_prompt, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        TextView download_link = promptsView.findViewById(R.id.download_link);
        download_link.setText(apk_url);
        LinearLayout copy_link_lin = promptsView.findViewById(R.id.copy_link_lin);
        LinearLayout open_browser_lin = promptsView.findViewById(R.id.open_browser_lin);
        copy_link_lin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("copy_link_lin: ");

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the copied text is apk_url exactly as
                // received from the server.
                ClipData clip = ClipData.newPlainText("app apk url",apk_url);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getApplicationContext(), "ലിങ്ക് കോപ്പി ചെയ്തു.", Toast.LENGTH_LONG).show();
            }
        });

        open_browser_lin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                System.out.println("install_server_lin ");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URI is parsed from the server value unchanged, so its scheme decides which
                // app opens it.
                intent.setData(Uri.parse(apk_url));
                startActivity(intent);

            }
        });

        alertDialog= alertDialogBuilder.create();
        alertDialog.setCancelable(true);

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });

            }
        });

        alertDialog.show();
    }

    /**
     * Asks for confirmation before installing the given APK: INSTALL dismisses and calls
     * openFileMain, CANCEL only dismisses. The local alertDialog shadows the field, so the shared
     * prompts are untouched, and it cannot be cancelled by back presses.
     */
    private void installInstructionsMain(final File apkFileNameDownloaded) {

        System.out.println("installInstructions");
        AlertDialog alertDialog = new AlertDialog.Builder(FirstPage.this).create();
        alertDialog.setTitle("ശ്രദ്ധിക്കുക");
        alertDialog.setMessage("ആപ്പ് ഇൻസ്റ്റാൾ ചെയ്യാൻ ആവശ്യമായ apk ഫയൽ Downloads ഫോൾഡറിൽ സേവ് ചെയ്തിട്ടുണ്ട്. \nതാഴെയുള്ള INSTALL ബട്ടൺ ഉപയോഗിച്ച് ഇൻസ്റ്റാൾ ചെയ്യാവുന്നതാണ്. \nആ ഓപ്\u200cഷൻ വർക്ക് ചെയ്തില്ലെങ്കിൽ Downloads ഫോൾഡറിൽ ഉള്ള wisdom_guide.apk ഫയൽ ഉപയോഗിച്ച് ഇൻസ്റ്റാൾ ചെയുക. \nവീണ്ടും പ്രശ്നം നേരിടുന്നു എങ്കിൽ ആപ്പ് uninstall ചെയ്തു ശ്രമിച്ചു നോക്കുക.");
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "INSTALL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openFileMain(apkFileNameDownloaded);
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Hands an APK file to the system installer. On Android 8.0 and later it first opens the
     * unknown-sources settings page when this app may not request installs, then requests storage
     * permissions if missing, and finally sends an install intent if the file exists, otherwise
     * only showing a toast.
     */
    protected void openFileMain(File fileName) {

        System.out.println("openFileMain fileName::" + fileName);

        Toast.makeText(getApplicationContext(), "ദയവായി കാത്തു നിൽക്കുക...", Toast.LENGTH_LONG).show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls reports whether the user has allowed this app to install
            // packages; the settings screen is opened for this package with request code 1234.
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {
                //end user must grant us permission for this
                startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName()))), 1234);
            }
        }

        // Requests both storage permissions when read is missing, then write alone when write is
        // missing; both use request code 1.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(FirstPage.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(FirstPage.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        if (fileName.exists()) {

            System.out.println("fileName exists::");

            // ACTION_VIEW with the APK MIME type targets the package installer; NEW_TASK is needed
            // because the start goes through the application context, and the read grant lets the
            // installer open the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uriFromFileMain(getApplicationContext(), fileName), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                getApplicationContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Log.e("TAG", "Error in opening the file!");
            }
        } else {
            Toast.makeText(getApplicationContext(), "installing", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * From API 24 a file: URI handed to another app raises FileUriExposedException, so a
     * FileProvider content URI with authority com.zenretia.provider is used; that authority must
     * match a declared provider whose paths cover the file. Older versions use the plain file URI.
     */
    Uri uriFromFileMain(Context context, File file) {
        System.out.println("uriFromFile 809::");
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, "com.zenretia.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Downloads each given URL into one APK file in the public Downloads folder on a background
     * thread, keeping the CPU awake and showing percent progress in mProgressDialog, then offers
     * installation. As an inner class it reads apk_file_name and mProgressDialog from the
     * activity; openFile and uriFromFile repeat openFileMain and uriFromFileMain for its own file.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /**
         * Fixed when the task object is created: the Downloads directory plus only the last
         * segment of apk_file_name, e.g. apps/app.apk gives app.apk, so the task must be created
         * after the server response has set apk_file_name.
         */
        File apkFileNameDownloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new File(apk_file_name).getName());
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        public DownloadFileFromURL(Context context) {
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running while the screen may turn off; it is
            // tagged with this class name and released in onPostExecute.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        /**
         * Same confirmation as installInstructionsMain, but INSTALL opens this task's
         * apkFileNameDownloaded.
         */
        private void installInstructions() {

            System.out.println("installInstructions");
            AlertDialog alertDialog = new AlertDialog.Builder(FirstPage.this).create();
            alertDialog.setTitle("ശ്രദ്ധിക്കുക");
            alertDialog.setMessage("ആപ്പ് ഇൻസ്റ്റാൾ ചെയ്യാൻ ആവശ്യമായ apk ഫയൽ Downloads ഫോൾഡറിൽ സേവ് ചെയ്തിട്ടുണ്ട്. \nതാഴെയുള്ള INSTALL ബട്ടൺ ഉപയോഗിച്ച് ഇൻസ്റ്റാൾ ചെയ്യാവുന്നതാണ്. ആ ഓപ്\u200cഷൻ വർക്ക് ചെയ്തില്ലെങ്കിൽ Downloads ഫോൾഡറിൽ ഉള്ള wisdom_guide.apk ഫയൽ ഉപയോഗിച്ച് ഇൻസ്റ്റാൾ ചെയുക. \nവീണ്ടും പ്രശ്നം നേരിടുന്നു എങ്കിൽ ആപ്പ് uninstall ചെയ്തു ശ്രമിച്ചു നോക്കുക.");
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "INSTALL",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openFile(apkFileNameDownloaded);
                        }
                    });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                int count;
                System.out.println("doInBackground 3198:"+params.length);
                for (int m = 0; m < params.length; m++) {

                    URL url = new URL(params[m]);

                    System.out.println("doInBackground f_url:"+params[m]);

                    // This first connection is used only to read the content length; the data
                    // comes from a second stream opened by url.openStream().
                    URLConnection conexion = url.openConnection();
                    conexion.connect();

                    int lengthOfFile = conexion.getContentLength();
                    System.out.println("lengthOfFile :"+lengthOfFile);
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    System.out.println("Data::" + params[m]);
                    OutputStream output = new FileOutputStream(apkFileNameDownloaded);

                    byte data[] = new byte[1024];
                    long total = 0;
                    // Reads up to 1024 bytes per pass until read returns -1 at end of stream.
                    while ((count = input.read(data)) != -1) {

                        total += count;
                        System.out.println("publishProgress total::"+total);
                        // publishing the progress....
                        publishProgress((int) (total * 100 / lengthOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }


        @Override
        protected void onPostExecute(String result) {

            System.out.println("onPostExecute result::"+result);

            mWakeLock.release();
            mProgressDialog.dismiss();

            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                Toast.makeText(context, "ഡൗൺലോഡ് ചെയ്തു കഴിഞ്ഞു.", Toast.LENGTH_LONG).show();
                installInstructions();
            }
        }

        /**
         * Mirrors openFileMain: install-permission check on Android 8.0 and later, storage
         * permission requests with code 1, then an installer intent when the file exists;
         * getPackageManager and startActivityForResult resolve to the enclosing activity.
         */
        protected void openFile(File fileName) {

            Toast.makeText(getApplicationContext(), "ദയവായി കാത്തു നിൽക്കുക...", Toast.LENGTH_LONG).show();

            System.out.println("openFile fileName::" + fileName);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    //end user must grant us permission for this
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName()))), 1234);
                }
            }

            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(FirstPage.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            }
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FirstPage.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }

            if (fileName.exists()) {

                System.out.println("fileName exists::");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uriFromFile(getApplicationContext(), fileName), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    getApplicationContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Log.e("TAG", "Error in opening the file!");
                }
            } else {
                Toast.makeText(getApplicationContext(), "installing", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Same URI choice as uriFromFileMain: a FileProvider content URI from API 24, the plain
         * file URI before.
         */
        Uri uriFromFile(Context context, File file) {
            System.out.println("uriFromFile 809::");
            if (Build.VERSION.SDK_INT >= 24) {
                return FileProvider.getUriForFile(context, "com.zenretia.provider", file);
            } else {
                return Uri.fromFile(file);
            }
        }
    }
}
