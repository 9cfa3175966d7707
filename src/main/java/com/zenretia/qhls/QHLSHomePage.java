/*
 * Shows a QHLS web page from the server in a WebView and gives a button that opens the QHLS quiz
 * list. onCreate reads the district, zone, unit, wing, mobile and request extras from the intent,
 * takes the member id from my_details, builds the page URL from the stored base URL with the wing
 * and mobile as query values, and loads it. Back goes through the web page history first; once it
 * is used up, Back opens the home screen. The refresh menu item restarts this page with the same
 * extras, which is why those extras are kept in fields.
 */
package com.zenretia.qhls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QHLS home: the QHLS page of the app's server in a WebView, and the button into the quiz list.
 * The quiz list is opened for the signed-in user's own member id (kept in my_details.remarks).
 */
public class QHLSHomePage extends AppCompatActivity {

    private WebView mWebview;
    private ActionBar toolbar;
    private MenuItem item_action_refresh;
    String toolbarTittle = "Wisdom Guide";

    /**
     * Kept only so the refresh menu item can pass them to the new instance; the page URL uses only
     * wing and mobile.
     */
    private String districtId = "";
    private String zoneId = "";
    private String unitId = "";
    private String wing = "";
    private String mobile = "";
    private String user_level_req = "";
    private String list_req = "";

    /**
     * The quiz type of the QHLS quizzes in qhls_quiz_master.
     */
    String quiz_type = "1";
    String memberId = "";

    DBController dbController;
    JSONObject my_details = new JSONObject();
    Button qhls_quiz_button;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qhls_home);

        toolbarTittle = "QHLS";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent i = getIntent();

        // Without extras all of these stay empty, and the URL then carries empty wing and mobile
        // values.
        if (i.getExtras() != null) {
            districtId = i.getStringExtra("districtId");
            unitId = i.getStringExtra("unitId");
            zoneId = i.getStringExtra("zoneId");
            wing = i.getStringExtra("wing");
            // A wing of "0" is sent as an empty wing value in the URL.
            if (wing.equals("0")) {
                wing = "";
            }

            mobile = i.getStringExtra("mobile");
            user_level_req = i.getStringExtra("user_level_req");
            list_req = i.getStringExtra("list_req");

        }
        System.out.println("mobile passed: " + mobile);

        dbController = new DBController(this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // With no my_details row, memberId stays empty and the quiz list gets an empty member
            // id.
            if (my_details.length() > 0) {
                memberId = my_details.getString("remarks");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("memberId: " + memberId);

        mWebview = (WebView) findViewById(R.id.mWebview);
        mWebview.getSettings().setJavaScriptEnabled(true);
        final Activity activity = this;

        // Both error callbacks end in a short toast with the error description; the newer one
        // forwards to the older one, so the toast code lives in one place.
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

        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        // The wing and mobile are added to the query string as they are, without encoding, and the
        // result goes through MyCommand.rewriteUrl before it is loaded.
        url = url + "webViews/qhls/?wing=" + wing + "&guide_app_mobile=" + mobile;
        url = MyCommand.rewriteUrl(url);
        System.out.println("url : " + url);
        mWebview.loadUrl(url);

        qhls_quiz_button = (Button) findViewById(R.id.qhls_quiz_button);
        qhls_quiz_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QHLSHomePage.this, QHLSQuizListingPage.class);
                intent.putExtra("memberId", memberId);
                // An empty quizId is passed along with the member id and the QHLS quiz type.
                intent.putExtra("quizId", "");
                intent.putExtra("quiz_type", quiz_type);
                startActivity(intent);
            }
        });

    }

    /**
     * Back first goes back through the WebView's own history; only when there is none left does
     * the key reach the default handling, which calls onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_btn_list_bar, menu);
        // The refresh item is kept in a field; nothing in this class reads it afterwards.
        item_action_refresh = menu.findItem(R.id.action_refresh);

        return true;
    }

    /**
     * Refresh starts a new instance of this activity with the same extras. Up and Back open
     * HomeActivity with target "home", since the quiz list opens this page again on its way back.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_refresh) {
            Intent intent = new Intent(QHLSHomePage.this, QHLSHomePage.class);
            // NO_HISTORY keeps the refreshed copy out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("districtId", districtId);
            intent.putExtra("unitId", unitId);
            intent.putExtra("wing", wing);
            intent.putExtra("mobile", mobile);
            intent.putExtra("user_level_req", user_level_req);
            intent.putExtra("list_req", list_req);
            startActivity(intent);
        }

        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(QHLSHomePage.this, HomeActivity.class);
            intent.putExtra("target", "home");
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // This opens HomeActivity and does not call super or finish, so this instance is not
        // closed here.
        Intent intent = new Intent(QHLSHomePage.this, HomeActivity.class);
        intent.putExtra("target", "home");
        startActivity(intent);
    }

}
