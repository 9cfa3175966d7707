/*
 * An activity that shows the public registrations page in a WebView, filtered to the user's
 * district or zone. onCreate reads the user's details from the launching intent, sets the toolbar
 * title, and installs a WebViewClient that keeps links inside the view and hands "tel:" links to
 * the dialer. It then builds webviewUrl from the base URL and userLevel and loads it through
 * MyCommand.rewriteUrl. The back key steps back through the page history before closing the
 * activity, and the refresh menu item reloads the same webviewUrl in place.
 */
package com.zenretia.profcon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenretia.MyCommand;
import com.zenretia.R;

public class WebViewsPublicRegistrations extends AppCompatActivity {

    private WebView mWebview;
    private ActionBar toolbar;
    /**
     * getStringExtra returns null for a key that is missing, so these "" defaults only hold when
     * the intent has no extras at all.
     */
    private String districtId = "", zoneName = "", userLevel = "", zoneId = "", mobile = "", page_tittle = "", url = "";
    private MenuItem item_action_refresh;
    FloatingActionButton scan_btn_video;
    /**
     * webviewUrl stays "" unless userLevel is "2" or "3", and in that case rewriteUrl is given an
     * empty string.
     */
    public String webviewUrl = "";
    String toolbarTittle = "Wisdom Guide";

    @Override
    public void onCreate(Bundle savyedInstanceSate) {

        super.onCreate(savyedInstanceSate);
        setContentView(R.layout.webview_apk_download);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {

            mobile = intent.getStringExtra("mobile");
            userLevel = intent.getStringExtra("userLevel");
            districtId = intent.getStringExtra("districtId");
            zoneName = intent.getStringExtra("zoneName");
            zoneId = intent.getStringExtra("zoneId");

        }


        // The base URL ends with "?", so exactly one query parameter is appended to it directly.
        url = "https://regsite.example/registrations?";

        System.out.println("mobile passed: " + mobile);

        System.out.println("districtId passed: " + districtId);

        System.out.println("zoneName passed: " + zoneName);

        page_tittle = "Public Registrations";

        toolbarTittle = page_tittle;
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWebview = new WebView(this);
        // The WebView comes from the layout's R.id.mWebview; that view is the one configured and
        // loaded from here on.
        mWebview = (WebView) findViewById(R.id.mWebview);
        mWebview.getSettings().setJavaScriptEnabled(true); // enable javascript

        final Activity activity = this;
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each load error shows its description in a short toast; the page is not retried.
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.i("Main", "Processing webview url click...url:" + url);

                // ACTION_DIAL only opens the dialer with the number filled in. The page is
                // reloaded, and returning true stops the WebView from trying to load the tel: URL
                // itself.
                if (url.startsWith("tel:")) {
                    Intent intent
                            = new Intent(Intent.ACTION_DIAL, Uri.parse(url));

                    startActivity(intent);
                    view.reload();
                    return true;
                } else if (url.contains("drive.google") || url.contains("regsite")) {
                    view.loadUrl(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // For example, userLevel "2" with districtId "7" gives the base URL plus "dist=7", and
        // userLevel "3" with zoneId "12" gives "center=12". These two checks are separate ifs, and
        // a user level can match at most one of them.
        if (userLevel.equals("2")) {// If district
            webviewUrl = url + "dist=" + districtId;
        }

        if (userLevel.equals("3")) {// If zone
            webviewUrl = url + "center=" + zoneId;
        }

        System.out.println("webviewUrl : " + webviewUrl);
        mWebview.loadUrl(MyCommand.rewriteUrl(webviewUrl));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first moves back through the WebView's page history and only closes the
        // activity once there is none left.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) mWebview.goBack();
            else finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh_btn_list_bar, menu);
        item_action_refresh = menu.findItem(R.id.action_refresh);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_refresh) {
            Intent n = new Intent(this, WebViewsPublicRegistrations.class);
            n.setFlags(n.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            n.putExtra("userLevel", userLevel);
            n.putExtra("mobile", mobile);
            n.putExtra("districtId", districtId);
            n.putExtra("zoneName", zoneName);
            n.putExtra("zoneId", zoneId);
            // Refresh reloads the current webviewUrl in the same WebView, so the back history is
            // kept.
            mWebview.loadUrl(MyCommand.rewriteUrl(webviewUrl));
            Toast.makeText(getApplicationContext(), "റിഫ്രഷ് ചെയ്തു.", Toast.LENGTH_LONG).show();
        }

        // The toolbar's up arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The back key is already handled in onKeyDown, so this only runs for other back events,
        // and it closes the activity without going through the page history.
        finish();
    }


}
