/*
 * Displays the video messages web page for a user and links it to the QR scan screen. onCreate
 * copies the extras from the starting intent and configures the layout's WebView with JavaScript
 * and a client. That client shows load errors as toasts and sends some links to an outside viewer.
 * onCreate then loads a URL built from the app version and the mobile number. The floating button
 * and the refresh item start new screens carrying the stored extras with list_req set to "2",
 * while Up and back open HomeActivity. The back key first walks the WebView's own history.
 */
package com.zenretia.videos;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

public class WebViewVideoMessages extends AppCompatActivity {

    private WebView mWebview;
    private ActionBar toolbar;
    private MenuItem item_action_refresh;
    String toolbarTittle = "Wisdom Guide";

    private String districtId = "";
    private String zoneId = "";
    private String unitId = "";
    private String wing = "";
    private String mobile = "";
    private String user_level_req = "";
    private String list_req = "";

    FloatingActionButton scan_btn_video;


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.adrasha_course_webview);

        toolbarTittle = "\u0d35\u0d40\u0d21\u0d3f\u0d2f\u0d4b \u0d2e\u0d46\u0d38\u0d4d\u0d38\u0d47\u0d1c\u0d4d";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //get the value from the previous activity

        Intent i = getIntent();


        // Without extras every field stays "". A wing of "0" becomes "", and list_req is read but
        // each outgoing intent sends "2".
        if (i.getExtras() != null) {
            districtId = i.getStringExtra("districtId");
            unitId = i.getStringExtra("unitId");
            zoneId = i.getStringExtra("zoneId");
            wing = i.getStringExtra("wing");
            if (wing.equals("0")){
                wing = "";
            }

            mobile = i.getStringExtra("mobile");
            user_level_req = i.getStringExtra("user_level_req");
            list_req = i.getStringExtra("list_req");

        }
        System.out.println("mobile passed: " + mobile);



        mWebview = new WebView(this);
        // The layout's WebView replaces the instance created on the line above, and it is this one
        // that gets the settings, client and URL.
        mWebview = (WebView) findViewById(R.id.mWebview);



        mWebview.getSettings().setJavaScriptEnabled(true);
        final Activity activity = this;

        mWebview.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                          // Shows the error description as a short toast; nothing
                                          // here retries the load.
                                          Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
                                      }

                                      // Pulls the code, description and failing URL out of the
                                      // request and error objects so both overloads end in the
                                      // same toast.
                                      @TargetApi(android.os.Build.VERSION_CODES.M)
                                      @Override
                                      public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                          // Redirect to deprecated method, so you can use it in all SDK versions
                                          onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                      }


                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          Log.i("Main", "Processing webview url click..." + "url:" + url);

                                          // Drive and own-site links open outside the app
                                          if (url.contains("drive.google") || url.contains("videoportal")) {
                                              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                              startActivity(intent);
                                          } else {
                                              view.loadUrl(url);
                                          }
                                          return true;
                                      }


                                  }
        );


        // This is the default used when the package lookup fails. Otherwise the version name with
        // its dots stripped is parsed, so "1.7.5" becomes "175" and then 175; only the lookup
        // failure is caught.
        int currVersionCode = 175;
        try {
            String curr_version_name = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            System.out.println("curr_version_name:" + curr_version_name);
            currVersionCode = Integer.parseInt(curr_version_name.replace(".", ""));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The mobile number is appended as is, without URL encoding; a null extra would be written
        // as the text "null".
        String url ="https://apis.videoportal.example/webViews/videoMessages/?app_version="+
                currVersionCode+
                "&guide_app_mobile="+mobile;

        System.out.println("url : "+url);
        mWebview.loadUrl(MyCommand.rewriteUrl(url));




        scan_btn_video = (FloatingActionButton) findViewById(R.id.scan_btn_video);

        // Opens the scan screen with the stored extras and list_req "2"; with
        // FLAG_ACTIVITY_NO_HISTORY the scan screen is not kept in the back stack once the user
        // moves on.
        scan_btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebViewVideoMessages.this, ScanQrCodeForVideo.class);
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
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages opened inside the WebView, and only when there is no earlier
        // page does it finish the activity. Returning true marks the key as handled, while other
        // keys go to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the refresh item that onOptionsItemSelected reacts to.
        getMenuInflater().inflate(R.menu.refresh_btn_list_bar, menu);
        item_action_refresh = menu.findItem(R.id.action_refresh);

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {


        // Refresh starts a new copy of this activity with the same extras instead of reloading the
        // WebView; the current instance is not finished here.
        if (item.getItemId() == R.id.action_refresh) {
            Intent intent = new Intent(WebViewVideoMessages.this, WebViewVideoMessages.class);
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

        // Up goes to HomeActivity with target "home"; both branches then fall through to the
        // superclass result.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(WebViewVideoMessages.this, HomeActivity.class);
            intent.putExtra("target", "home");
            startActivity(intent);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Without calling super, back opens HomeActivity with target "home" rather than finishing,
        // matching the Up branch above.
        Intent intent = new Intent(WebViewVideoMessages.this, HomeActivity.class);
        intent.putExtra("target", "home");
        startActivity(intent);
    }


}
