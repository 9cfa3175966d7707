/*
 * Shows a relief application form served by the server inside a WebView. The form is built from
 * the filter values in the launching Intent plus the mobile number from the locally stored
 * profile. onCreate reads the Intent extras, loads the profile row from my_details, then builds
 * the form URL from the stored base URL, passes it through MyCommand.rewriteUrl and loads it. The
 * activity registers itself as the JavaScript object "Android", so onBackPressed runs both from
 * the back key and from the page. Either way it reopens the applications list with the original
 * filters.
 */
package com.zenretia.relief;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenretia.DBController;
import com.zenretia.MyCommand;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewWisdomReliefApplicationForm extends Activity {
	private WebView mWebview;
	/**
	 * These filters start as empty strings, but getStringExtra returns null for any key missing
	 * from extras that do exist, so a missing filter reaches the URL as "null".
	 */
	private String unitId = "";
	private String districtId = "";
	private String zoneId = "";
	private String userLevel = "";
	private String application_id = "";
	private String delFlag = "";
	private String view = "";
	/**
	 * The profile values stay null if the my_details row is empty, while otp and control come from
	 * the Intent instead.
	 */
	String otp,user_level,user_sublevel,userId,district_id,zone_id,mobile,legal_flag, wing, unit_id, control;
	JSONObject my_details = null;

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		Intent reliefAppLevelIntent = getIntent();
		if (reliefAppLevelIntent.getExtras() != null) {
			unitId = reliefAppLevelIntent.getStringExtra("unitId");
			districtId = reliefAppLevelIntent.getStringExtra("districtId");
			zoneId =  reliefAppLevelIntent.getStringExtra("zoneId");
			userLevel = reliefAppLevelIntent.getStringExtra("userLevel");
			application_id = reliefAppLevelIntent.getStringExtra("application_id"); 
			delFlag = reliefAppLevelIntent.getStringExtra("delFlag");
			view = reliefAppLevelIntent.getStringExtra("view");
			otp = reliefAppLevelIntent.getStringExtra("otp");
			control =  reliefAppLevelIntent.getStringExtra("control");
		}

		System.out.println("districtId passed: " + districtId);
		System.out.println("unitId passed: " + unitId);
		System.out.println("application_id passed: " + application_id);

		DBController controller = new DBController(this);
		try {
			// The condition 1=1 matches any row, so whichever single row comes back is used. A
			// JSONException stops the assignments at the first missing key, leaving the later
			// fields null.
			my_details = controller.getTableDataSingleRow("my_details","1=1");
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
		
		
		System.out.println("unit_id: " + unit_id);

		System.out.println("MyProfile user_level: " + user_level);
		System.out.println("MyProfile userId: " + userId);

		// The form page is on the server of the relief sync; it calls Android.onBackPressed()
		// to return to the applications list.
		mWebview = new WebView(this);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.setWebViewClient(new WebViewClient());
		mWebview.addJavascriptInterface(this, "Android");
		// The query values are joined as they are. For example, application_id 12 and view 1 give
		// "...reliefApplicationForm.php?application_id=12&view=1&delFlag=...".
		String url = controller.getTableDataSingleField("parameters", "value", " name='URL' ");
		url = url + "wisdom_relief/reliefApplicationForm.php?application_id=" + application_id + "&view=" + view
				+ "&delFlag=" + delFlag + "&unit_id=" + unitId + "&zone_id=" + zoneId + "&district_id=" + districtId
				+ "&user_level=" + userLevel + "&otp=" + otp + "&guide_app_mobile=" + mobile;
		url = MyCommand.rewriteUrl(url);
		System.out.println("url : " + url);
		mWebview.loadUrl(url);
		setContentView(mWebview);
	}

	/**
	 * Page script can call this method, and so can the back key. It never calls super, so closing
	 * this screen is left to CLEAR_TOP.
	 */
	@JavascriptInterface
	@Override
	public void onBackPressed() {
		Intent specificRELdLevelIntent;
		// "4".equals tolerates a null user_level left by an empty profile row.
		if ("4".equals(user_level)) {

			specificRELdLevelIntent = new Intent(getApplicationContext(), ReliefApplicationsListLevel.class);
		} else {

			specificRELdLevelIntent = new Intent(getApplicationContext(), ReliefApplicationsListLevel.class);
		}

		// The filters received from the launching Intent are sent back unchanged, including
		// userLevel from the Intent rather than user_level from the profile. CLEAR_TOP returns to
		// the list beneath, started again with them, instead of stacking another one.
		specificRELdLevelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		specificRELdLevelIntent.putExtra("control", control);
		specificRELdLevelIntent.putExtra("unitId", unitId);
		specificRELdLevelIntent.putExtra("zoneId", zoneId);
		specificRELdLevelIntent.putExtra("districtId", districtId);
		specificRELdLevelIntent.putExtra("userLevel", userLevel);
		startActivity(specificRELdLevelIntent);
	}
}
