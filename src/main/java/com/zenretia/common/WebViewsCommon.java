/*
 * Shows one web page inside the app, taken from the "url" extra and titled from the "page_tittle"
 * extra. onCreate reads the extras, sets the action bar title, and loads the start URL into a
 * WebView with JavaScript turned on, after passing it through MyCommand.rewriteUrl. The
 * WebViewClient handles each link the user taps: tel: links go to the dialer, and any other link
 * is rewritten and loaded in the same WebView. Load errors appear as short toasts. The back key
 * steps through page history, the refresh item reloads the start URL, and the up arrow closes the
 * screen.
 */
package com.zenretia.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

/**
 * Shows the page of the "url" extra in a WebView, titled with "page_tittle". Used by the
 * registration tile, notification navigation and the buttons of the special popup.
 */
public class WebViewsCommon extends AppCompatActivity {

    private WebView mWebview;
    private ActionBar toolbar;
    /**
     * These start as empty strings, but getStringExtra returns null for a key that is absent from
     * a non-empty bundle, so any of them can end up null.
     */
    private String mobile = "", page_tittle = "", url = "";
    private MenuItem item_action_refresh;
    /**
     * Holds the rewritten start URL; the refresh item reloads it.
     */
    public String webviewUrl = "";
    /**
     * onCreate always replaces this default with page_tittle before the title is shown.
     */
    String toolbarTittle = "Wisdom Guide";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_apk_download);

        Intent intent = getIntent();
        // With no extras at all, the three fields keep their empty-string defaults.
        if (intent.getExtras() != null) {

            mobile = intent.getStringExtra("mobile");
            page_tittle = intent.getStringExtra("page_tittle");
            url = intent.getStringExtra("url");

        }

        System.out.println("mobile passed: " + mobile);
        System.out.println("page_tittle passed: " + page_tittle);
        System.out.println("url passed: " + url);

        toolbarTittle = page_tittle;
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWebview = (WebView) findViewById(R.id.mWebview);
        mWebview.getSettings().setJavaScriptEnabled(true); // enable javascript

        // Inside the anonymous client, this means the client itself, so the activity is captured
        // here for the toasts.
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.i("Main", "Processing webview url click...url:" + url);

                // tel: links open the dialer with the number filled in.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    // Returning true keeps the WebView from trying to load the tel: URL itself.
                    view.reload();
                    return true;
                } else {
                    // Links go through the same rewrite as the start URL. The WebView loads the
                    // result here, so true is returned because the link has been handled.
                    view.loadUrl(MyCommand.rewriteUrl(url));
                }
                return true;
            }
        });

        // The rewritten value is kept, so refresh reloads exactly what was first loaded.
        webviewUrl = MyCommand.rewriteUrl(url);
        System.out.println("webviewUrl : " + webviewUrl);
        mWebview.loadUrl(webviewUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. It closes the screen only when there is no
        // earlier page.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) mWebview.goBack();
            else finish();
            return true;
        }
        // Any key other than back keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_btn_list_bar, menu);
        item_action_refresh = menu.findItem(R.id.action_refresh);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_refresh) {
            // Reloads the start URL, not whatever page the user has navigated to since.
            mWebview.loadUrl(webviewUrl);
            Toast.makeText(getApplicationContext(), "റിഫ്രഷ് ചെയ്തു.", Toast.LENGTH_LONG).show();
        }

        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen at once, without stepping back through page history. super is
            // still called and its result returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes without going back through page history. Back key presses are already consumed by
        // onKeyDown, which returns true for them.
        finish();
    }

}
