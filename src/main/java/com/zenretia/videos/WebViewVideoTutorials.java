/*
 * Displays the video tutorials web page in a WebView built in code. onCreate copies the extras
 * from the starting intent and sets up the WebView with JavaScript and a client that shows load
 * errors as toasts. It then loads a URL carrying the mobile number and makes the WebView the whole
 * content view. No URL override is set, so links open inside the same WebView. The refresh item
 * restarts the activity with the stored extras, while Up and the back button simply finish it.
 */
package com.zenretia.videos;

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

import com.zenretia.MyCommand;
import com.zenretia.R;

public class WebViewVideoTutorials extends AppCompatActivity {

    private WebView mWebview;

    private ActionBar toolbar;
    private MenuItem item_action_refresh;
    String toolbarTittle = "Wisdom Guide";

    private String districtId = "";
    private String zoneId = "";
    private String unitId = "";
    private String wing = "";
    private String mobile = "";
    private String user_level_req="";
    private String list_req="";

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

            setContentView(R.layout.adrasha_course_webview);

        toolbarTittle = "\u0d35\u0d40\u0d21\u0d3f\u0d2f\u0d4b \u0d1f\u0d4d\u0d2f\u0d41\u0d1f\u0d4d\u0d1f\u0d4b\u0d31\u0d3f\u0d2f\u0d7d";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //get the value from the previous activity

        Intent i = getIntent();


        // Same extra handling as the messages screen: a wing of "0" becomes "", and the stored
        // list_req is not reused since refresh sends "2".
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
        System.out.println("mobile passed: "+mobile);


        // Created with this activity as context rather than taken from the layout, so it has no
        // parent until setContentView adds it below.
        mWebview  = new WebView(this);
        mWebview .getSettings().setJavaScriptEnabled(true);
        final Activity activity = this;

        mWebview.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                          // Shows the description of a failed load as a short
                                          // toast.
                                          Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
                                      }

                                      // Unpacks the request and error objects so newer callbacks
                                      // reach the same toast as the older overload.
                                      @TargetApi(android.os.Build.VERSION_CODES.M)
                                      @Override
                                      public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                          // Redirect to deprecated method, so you can use it in all SDK versions
                                          onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                      }
                                  }
        );


        // Unlike the messages page, the query carries only the mobile number, with no app version.
        String url = "https://apis.videoportal.example/webViews/videoTutorials/?guide_app_mobile="+mobile;

                System.out.println("url : "+url);
                mWebview.loadUrl(MyCommand.rewriteUrl(url));
                // Replaces the layout set at the start of onCreate, so the code-built WebView
                // fills the screen and that layout's views are no longer shown.
                setContentView(mWebview);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history and finishes the activity once there is no earlier
        // page; the key is then reported as handled.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode ==  KeyEvent.KEYCODE_BACK))
        {
            if (mWebview.canGoBack() )
            {
                mWebview.goBack();
            }
            else
            {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the refresh item handled below.
        getMenuInflater().inflate(R.menu.refresh_btn_list_bar, menu);
        item_action_refresh = menu.findItem(R.id.action_refresh);

        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {


        // Refresh opens a new instance with the same extras and list_req "2" instead of reloading
        // the WebView; this instance stays open.
        if (item.getItemId() == R.id.action_refresh) {
            Intent intent = new Intent(WebViewVideoTutorials.this, WebViewVideoTutorials.class);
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

        // Up finishes this activity and still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back only finishes this activity, unlike the messages screen, which opens HomeActivity.
        super.finish();
    }



}
