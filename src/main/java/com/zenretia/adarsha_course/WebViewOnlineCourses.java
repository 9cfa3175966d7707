/*
 * Builds and shows the online-courses web page for the place and user given in the intent extras.
 * onCreate reads districtId, zoneId, unitId, wing, mobile and user_level_req, adds them as query
 * parameters to the server URL stored in the parameters table, passes the result through
 * MyCommand.rewriteUrl and loads it in a WebView made in code. Load errors appear as toasts with
 * the error description. The key handler, the refresh item and Up each lead away from the page in
 * their own way, as described where they are handled.
 */
package com.zenretia.adarsha_course;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

/**
 * Loads the online courses (Adarsha course) page. Like the video tutorials screen, the WebView is
 * built in code and becomes the whole content view. The page lives under the app's server URL.
 */
public class WebViewOnlineCourses extends AppCompatActivity {

    private WebView mWebview;

    private ActionBar toolbar;
    private MenuItem item_action_refresh;
    String toolbarTittle = "Wisdom Guide";

    /**
     * Kept as fields so the refresh item can pass them on unchanged; each stays "" when the
     * activity starts with no extras.
     */
    private String districtId = "";
    private String zoneId = "";
    private String unitId = "";
    private String wing = "";
    private String mobile = "";
    private String user_level_req = "";
    private String list_req = "";

    DBController dbController;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This layout is shown only until the WebView replaces it as the content view at the end
        // of onCreate.
        setContentView(R.layout.adrasha_course_webview);

        toolbarTittle = "ഓൺലൈൻ കോഴ്സുകൾ";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get the value from the previous activity

        Intent i = getIntent();

        if (i.getExtras() != null) {
            districtId = i.getStringExtra("districtId");
            unitId = i.getStringExtra("unitId");
            zoneId = i.getStringExtra("zoneId");
            wing = i.getStringExtra("wing");
            // A wing of "0" is turned into an empty wing= parameter in the URL, and the empty
            // value is also what refresh passes on.
            if (wing.equals("0")) {
                wing = "";
            }

            mobile = i.getStringExtra("mobile");
            user_level_req = i.getStringExtra("user_level_req");
            list_req = i.getStringExtra("list_req");

        }
        System.out.println("mobile passed: " + mobile);

        mWebview = new WebView(this);
        mWebview.getSettings().setJavaScriptEnabled(true);
        final Activity activity = this;

        mWebview.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                          Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
                                      }

                                      @TargetApi(android.os.Build.VERSION_CODES.M)
                                      @Override
                                      public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                          // Redirect to deprecated method, so you can use it in all SDK versions
                                          onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                      }
                                  }
        );

        dbController = new DBController(this);
        // The base URL is the value of the row named URL in the parameters table; the path is
        // appended with no separator, so the stored URL is expected to end in a slash.
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        // For example districtId 4, zoneId 12, unitId 0, an empty wing and level 2 give
        // webViews/onlineCourses/?district_id=4&zone_id=12&unit_id=0&wing=&user_level=2&guide_app_mobile=
        // followed by the mobile. Values are joined as they are, with no URL encoding.
        url = url + "webViews/onlineCourses/?district_id=" + districtId + "&zone_id=" + zoneId + "&unit_id=" + unitId
                + "&wing=" + wing + "&user_level=" + user_level_req + "&guide_app_mobile=" + mobile;
        url = MyCommand.rewriteUrl(url);

        System.out.println("url : " + url);
        mWebview.loadUrl(url);
        // The inflated layout is dropped here; the WebView made above becomes the whole screen
        // while it keeps loading the URL.
        setContentView(mWebview);

    }

    /**
     * Back walks the WebView history first and finishes the activity only when no history remains.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }
            // Back is consumed in both cases, so the default key handling does not also run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_btn_list_bar, menu);
        item_action_refresh = menu.findItem(R.id.action_refresh);

        return true;
    }

    /**
     * Refresh starts a new instance of this activity with the same extras. Up opens HomeActivity
     * with target "home".
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_refresh) {
            Intent intent = new Intent(WebViewOnlineCourses.this, WebViewOnlineCourses.class);
            // NO_HISTORY keeps the new instance off the back stack once the user leaves it, while
            // this instance is not finished and stays beneath it.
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

        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(WebViewOnlineCourses.this, HomeActivity.class);
            // This screen is not finished, so it stays beneath the new HomeActivity.
            intent.putExtra("target", "home");
            startActivity(intent);
        }

        // The super call runs for every item, after whichever branch matched.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Ends the screen directly, without stepping back through the WebView history.
        super.finish();
    }

}
