/*
 * Builds the home tab: a two-column grid of menu tiles read from the local database, where tapping
 * a tile opens a screen chosen by its position and passes the signed-in user's ids along as intent
 * extras. onCreateView first loads the user's profile row into string fields, which the tile click
 * handler and the popup request both read later. When the shared Config flag asks for it,
 * fnCheckSpecialPopup posts the user's details to a server, and if the reply asks for it,
 * loadPopupWindow shows a dialog whose buttons open web pages. StoreAdapter renders the gridList
 * that the fragment fills, and GridSpacingItemDecoration spaces its cells evenly.
 */
package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.HomeGridItem;
import com.zenretia.Member;
import com.zenretia.MyApplication;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.adarsha_course.WebViewOnlineCourses;
import com.zenretia.common.WebViewsCommon;
import com.zenretia.meetings.MeetingTabbedMain;
import com.zenretia.qhls.QHLSHomePage;
import com.zenretia.relief.ReliefApplicationsListLevel;
import com.zenretia.relief.ReliefSummeryListCommon;
import com.zenretia.videos.WebViewVideoMessages;
import com.zenretia.videos.WebViewVideoTutorials;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment showing the menu items in a grid
 */
public class HomeFragment extends Fragment {

	/**
	 * Log tag used by the error path of fetchStoreItems.
	 */
	private static final String TAG = HomeFragment.class.getSimpleName();

	/**
	 * Source of the JSON array that fetchStoreItems turns into grid items.
	 */
	private static final String URL = "https://api.androidhive.info/json/movies_2017.json";

	private RecyclerView recyclerView;
	private StoreAdapter mAdapter;
	/**
	 * This is the same list instance that StoreAdapter holds, so what the grid shows is whatever
	 * this list contains after notifyDataSetChanged is called.
	 */
	private List<HomeGridItem> gridList;

	/**
	 * Profile values filled from the my_details row in onCreateView; when no row exists they keep
	 * these defaults, and a location id of "0" or empty is what the relief tile treats as missing.
	 */
	String userId = "";
	String legal_flag = "N";
	String mobile = "";
	String district_id = "0";
	String zone_id = "0";
	String unit_id = "0";
	/**
	 * Parsed as an integer to decide whether tiles load (1 to 5), and compared as text to route
	 * the relief tile.
	 */
	String user_level = "0";
	String user_sublevel = "0";
	String wing="";
	JSONObject my_details = new JSONObject();
	DBController dbController;
	MyCommand myCommand;
	ProgressDialog progressDialog;

	/**
	 * Request endpoint, assembled inside fnCheckSpecialPopup.
	 */
	String url ;
	/**
	 * Single-element array sent as the userData form field; Volley reads it when it builds the
	 * request body, so it must be set before the request is queued.
	 */
	JSONArray userData;
	JSONArray wordListData;
	/**
	 * Kept as a field so the onShow and button listeners can reach the dialog created in
	 * loadPopupWindow.
	 */
	AlertDialog alertDialog;
	TextView new_version_text;
	TextView heading_add_admin;
	/**
	 * Factory that returns a fragment with an empty argument bundle attached.
	 */
	public static HomeFragment newInstance(String param1, String param2) {
		HomeFragment fragment = new HomeFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	public HomeFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_store,
				container, false);

		recyclerView = rootView.findViewById(R.id.recycler_view);
		gridList = new ArrayList<>();
		// The adapter stores the gridList reference itself rather than a copy, so later
		// clear/addAll calls on gridList reach it.
		mAdapter = new StoreAdapter(getActivity(), gridList);

		dbController = new DBController(getContext());
		try {
			// Asks for a single my_details row with the always-true condition "1=1"; an empty
			// object means no profile is stored, and every field keeps its default.
			my_details = dbController.getTableDataSingleRow("my_details","1=1");
			System.out.println("HomeFragment my_details length: "+my_details.length());
			// Each getString throws JSONException on a missing key, so the fields read before that
			// key are updated and the rest keep their defaults.
			if (my_details.length()>0){
				userId=my_details.getString("userId");
				legal_flag=my_details.getString("legal_flag");
				mobile=my_details.getString("mobile");
				district_id=my_details.getString("district_id");
				zone_id=my_details.getString("zone_id");
				unit_id=my_details.getString("unit_id");
				user_level=my_details.getString("user_level");
				user_sublevel=my_details.getString("user_sublevel");
				wing=my_details.getString("wing");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("HomeFragment user_level: "+user_level);
		System.out.println("HomeFragment userId: "+userId);
		System.out.println("HomeFragment unit_id: "+unit_id);
		RecyclerView.LayoutManager mLayoutManager;
			// Two columns, matching the span count given to the spacing decoration below; the two
			// numbers must change together.
			mLayoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(mLayoutManager);
		// 8 dp is converted to pixels for the current screen; includeEdge true also pads the outer
		// edges of the grid.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(8), true));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(mAdapter);
		// Leaves scrolling to an enclosing scrolling parent instead of the grid itself.
		recyclerView.setNestedScrollingEnabled(false);

		// Clicks are dispatched by adapter position, not by item content, so the order returned by
		// getHomeItems must match the indexes below; a tap at position 7 or higher does nothing.
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(),
				recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
			@Override
			public void onClick(View view, int position) {
				System.out.println("onclick line 102 ...:"+position);
				// Positions 0 to 2 open web-view screens with the same extras: the user's location
				// ids, wing, mobile and level, plus a list_req of "2".
				if (position == 0) {
					Intent intent = new Intent(getContext(), WebViewVideoTutorials.class);
					intent.putExtra("zoneId", zone_id);
					intent.putExtra("districtId", district_id);
					intent.putExtra("unitId", unit_id);
					intent.putExtra("wing", wing);
					intent.putExtra("mobile",mobile);
					intent.putExtra("user_level_req",user_level);
					intent.putExtra("list_req","2");
					startActivity(intent);
				}

				if (position == 1) {
					Intent intent = new Intent(getContext(), WebViewVideoMessages.class);
					intent.putExtra("zoneId", zone_id);
					intent.putExtra("districtId", district_id);
					intent.putExtra("unitId", unit_id);
					intent.putExtra("wing", wing);
					intent.putExtra("mobile",mobile);
					intent.putExtra("user_level_req",user_level);
					intent.putExtra("list_req","2");
					startActivity(intent);
				}
				else if (position == 2) {
					Intent intent = new Intent(getContext(), WebViewOnlineCourses.class);
					intent.putExtra("zoneId", zone_id);
					intent.putExtra("districtId", district_id);
					intent.putExtra("unitId", unit_id);
					intent.putExtra("wing", wing);
					intent.putExtra("mobile",mobile);
					intent.putExtra("user_level_req",user_level);
					intent.putExtra("list_req","2");
					startActivity(intent);
				}
				else if (position == 3) {

					// Unlike the others, this tile sends empty location ids and a fixed level of
					// "1", whatever the user's own level is.
					Intent intent = new Intent(getContext(), QHLSHomePage.class);
					intent.putExtra("zoneId", "");
					intent.putExtra("districtId", "");
					intent.putExtra("unitId", "");
					intent.putExtra("wing", wing);
					intent.putExtra("mobile",mobile);
					intent.putExtra("user_level_req","1");
					intent.putExtra("list_req","2");
					startActivity(intent);
				}
				else if (position == 4) {
					// The meetings screen reads different extra keys (wing_selected, userLevel)
					// and gets a home_tab_selected marker.
					Intent intent = new Intent( getContext(), MeetingTabbedMain.class);
					//on load logged id
					intent.putExtra("unitId", unit_id);
					intent.putExtra("zoneId",zone_id);
					intent.putExtra("districtId",district_id);
					intent.putExtra("wing_selected",wing);
					intent.putExtra("userLevel",user_level);
					intent.putExtra("home_tab_selected", "home");
					startActivity(intent);

				}

				else if (position == 5) {

					// Opens the shared web-view screen with a fixed page title and address.
					Intent intent = new Intent( getContext(), WebViewsCommon.class);
					intent.putExtra("mobile",mobile);
					intent.putExtra("page_tittle", "Registration");
					intent.putExtra("url", "https://apis.guide.example/webViews/webViewCommon/");
					startActivity(intent);
				}

				else if (position == 6) {
					Intent intent = null;
					// Levels other than 1 to 5, including the default "0", show a message and stop
					// here.
					if (user_level.equals("1")||user_level.equals("2")||user_level.equals("3")){
						intent = new Intent(getContext(), ReliefSummeryListCommon.class);
					}else if(user_level.equals("4")||user_level.equals("5")){
						intent =	new Intent(getContext(), ReliefApplicationsListLevel.class);
					}else {
						Toast.makeText(getContext(), "\u0d07\u0d2a\u0d4d\u0d2a\u0d4b\u0d7e \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32. \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d09\u0d1f\u0d28\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.",
								Toast.LENGTH_LONG).show();
						return;
					}

					// Missing location ids, either "0" or empty, are filled from the member record
					// whose mobile matches the user's and is flagged as the user's own.
					if (unit_id.equals("0") || zone_id.equals("0") || district_id.equals("0")
							|| unit_id.equals("") || zone_id.equals("") || district_id.equals("")) {
						Member memberObj = null;
						try {
							String memberQuery = " and memberMobile = '"+mobile+"' and mobile_self ='Y' ";
							memberObj =  dbController.getSingleMemberObjFromTable(memberQuery);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A lookup that finds nothing, or one that throws, leaves memberObj null,
						// so the user gets a message and no screen opens.
						if (memberObj == null) {
							Toast.makeText(getContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16 \u0d0f\u0d24\u0d46\u0d28\u0d4d\u0d28\u0d41 \u0d35\u0d4d\u0d2f\u0d15\u0d4d\u0d24\u0d2e\u0d32\u0d4d\u0d32. \u0d0e\u0d7b\u0d4d\u0d31\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d0e\u0d28\u0d4d\u0d28 \u0d13\u0d2a\u0d4d\u200c\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4b\u0d2f\u0d3f \u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d31\u0d3f\u0d2b\u0d4d\u0d30\u0d37\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.",
									Toast.LENGTH_LONG).show();
							return;
						} else {
							// These writes replace the fragment's fields, so later taps on any
							// tile also use the looked-up ids.
							district_id = memberObj.getDistrict_id();
							zone_id = memberObj.getZone_id();
							unit_id = memberObj.getUnit_id();
						}
					}

					// Launches with control "myunit" and the ids as resolved above.
					intent =	new Intent(getContext(), ReliefApplicationsListLevel.class);
					intent.putExtra("control", "myunit");
					intent.putExtra("unitId",unit_id);
					intent.putExtra("zoneId",zone_id);
					intent.putExtra("districtId",district_id);
					intent.putExtra("userLevel",user_level);
					startActivity(intent);

				}

			}

			@Override
			public void onRightSwipe(View view, int position) {
				// Swipes are only logged.
				System.out.println("onRightSwipe line 102 ...:"+position);
			}

			@Override
			public void onLeftSwipe(View view, int position) {
				System.out.println("onLeftSwipe line 107 ...:"+position);
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));

		// Starts empty so users outside levels 1 to 5 get a blank grid; for example, the default
		// level "0" fails the > 0 test, and getHomeItems is never called.
		List<HomeGridItem> itemsFromDB = new ArrayList<HomeGridItem>();
		if((Integer.parseInt(user_level)<=5) && (Integer.parseInt(user_level)>0)){
			itemsFromDB = dbController.getHomeItems();
		}

		// Clearing and refilling keeps the same list instance the adapter holds, so
		// notifyDataSetChanged is enough to redraw.
		gridList.clear();

		gridList.addAll(itemsFromDB);
		// refreshing recycler view
		mAdapter.notifyDataSetChanged();

		try {
			//check special popup window
			if (Config.popupWindow_required_flag.equals("Y")){
				fnCheckSpecialPopup();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rootView;
	}

	/**
	 * Posts the user's level, wing, id and mobile to the popup endpoint and, on a success reply
	 * that asks for it, shows the popup through loadPopupWindow. A non-cancelable progress dialog
	 * is shown first and is dismissed on the success, failure, parse-error and network-error
	 * paths.
	 */
	public void fnCheckSpecialPopup() throws JSONException {
		myCommand = new MyCommand<>(getContext());
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
		progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Keeps the user from dismissing the progress dialog with back while the request runs.
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		progressDialog.show();

		url = dbController.getTableDataSingleField("parameters","value", " name='URL' ");
		url = "http://192.168.43.233/wisdomOrg/apis/";
		url = "https://apis.guide.example/";
		// The endpoint path is appended to whatever base url holds at this point.
		url=url+"common/getSpecialPopUpDetails.php";

		// The four user fields travel as one JSON object wrapped in an array.
		JSONObject tempObject = new JSONObject();
		tempObject.put("userLevel",user_level);
		tempObject.put("wing",wing);
		tempObject.put("userId",userId);
		tempObject.put("mobile",mobile);

		userData = new JSONArray();
		userData.put(tempObject);

		final StringRequest meetingReportCriteriaRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println("getMeetingReportCriteriaFromServer meeting response: " + response);
						try {
							// A reply that is not a JSON object throws here and skips the inner
							// block; the progress dialog is still dismissed below.
							final JSONObject oneObject = new JSONObject(response);
							System.out.println("total:" + 1);
							System.out.println("oneObject:" + oneObject);

							try {
								// All ten keys are read before anything acts on them, so one
								// missing key throws into the inner catch, and neither the Config
								// flag nor the popup is updated.
								String success = oneObject.getString("success");
								String error_code = oneObject.getString("errorCode");
								String popupWindow_required_flag = oneObject.getString("popupWindow_flag");
								String popupWindow_cancellable = oneObject.getString("popupWindow_cancellable");
								String popupWindow_type = oneObject.getString("popupWindow_type");

								String popupWindow_heading = oneObject.getString("popupWindow_heading");
								String popupWindow_message = oneObject.getString("popupWindow_message");
								String popupWindow_button_1_text = oneObject.getString("popupWindow_button_1_text");
								String popupWindow_button_1_nav = oneObject.getString("popupWindow_button_1_nav");
								String popupWindow_button_2_text = oneObject.getString("popupWindow_button_2_text");
								String popupWindow_button_2_nav = oneObject.getString("popupWindow_button_2_nav");

								// Stored even when success is not "1", so the server's flag
								// governs the next check whatever the outcome.
								Config.popupWindow_required_flag = popupWindow_required_flag;
								if (success.equals("1")) {
									System.out.println("Success Loading");
									progressDialog.dismiss();

									System.out.println("success: "+success);
									System.out.println("popupWindow_flag: "+popupWindow_required_flag);

									// The popup is shown only when success is "1" and the flag is
									// "Y".
									if (popupWindow_required_flag.equals("Y")){
										loadPopupWindow(popupWindow_type,popupWindow_cancellable,popupWindow_heading,
												popupWindow_message,popupWindow_button_1_text,popupWindow_button_1_nav,
												popupWindow_button_2_text,popupWindow_button_2_nav);
									}
								}
								else {
									//Not Loaded
									System.out.println("Not Loaded");
									progressDialog.dismiss();

								}

								System.out.println("after Data insertTableDataFromServer *************** ");

							} catch (JSONException e) {
								System.out.println("exception:  " + e.getMessage());
								System.out.println("exception:  " + e.getStackTrace());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after both catches, so the dialog also closes when the reply fails
						// to parse.
						progressDialog.dismiss();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Dismissed first so the progress dialog never stays up after a timeout,
						// network failure or server failure.
						progressDialog.dismiss();
						System.out.println("in login line 538..in if..error:" + error);

						NetworkResponse response = error.networkResponse;

						// For a server error that carries a body, the body is decoded with the
						// charset named in the response headers, falling back to UTF-8, and
						// logged.
						if (error instanceof ServerError && response != null) {
							try {
								String res = new String(response.data,
										HttpHeaderParser.parseCharset(response.headers, "utf-8"));
								System.out.println("onErrorResponse line 548 resp:" + res);
								// Now you can use any deserializer to make sense of data
								JSONObject obj = new JSONObject(res);
							} catch (UnsupportedEncodingException e1) {
								// Couldn't properly decode data to string
								e1.printStackTrace();
							} catch (JSONException e2) {
								// returned data is not JSONObject?
								e2.printStackTrace();
							}
						}
						// This toast is shown for every error kind, whether or not a body was
						// decoded.
						Toast.makeText(getContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
					}
				}
		) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				System.out.println("getMeetingReportCriteriaFromServer userData:" + userData.toString());
				params.put("userData", userData.toString());
				params.put("mobile", mobile);
				return params;
			}
		};
		// Sets a timeout of 500000 ms with one retry; with Volley's backoff multiplier of 1.0, the
		// retry's timeout grows to 1000000 ms.
		meetingReportCriteriaRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
		// The request is added to MyCommand, and then execute() is called to send it.
		myCommand.add(meetingReportCriteriaRequest);
		myCommand.execute();

	}

	/**
	 * Builds and shows the server-defined popup: the heading and message go into a custom layout,
	 * and each button appears only when its text is non-empty.
	 */
	private void loadPopupWindow(String popupWindow_type, String popupWindow_cancellable,
								 String popupWindow_heading, String popupWindow_message, String popupWindow_button_1_text,
								 String popupWindow_button_1_nav,String popupWindow_button_2_text,String popupWindow_button_2_nav) {

		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		View promptView = layoutInflater.inflate(R.layout.latest_version_prompt, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
		alertDialogBuilder.setView(promptView);

		new_version_text = promptView.findViewById(R.id.new_version_text);
		heading_add_admin = promptView.findViewById(R.id.heading_add_admin);
		new_version_text.setText(""+popupWindow_message);
		heading_add_admin.setText(""+popupWindow_heading);

		if (!popupWindow_button_1_text.equals("")){
			// A null listener only creates the button; the real click handlers are attached in
			// onShow because getButton returns the buttons once the dialog is shown, and a
			// listener set directly on the Button opens the page without the dialog's own dismiss.
			alertDialogBuilder.setPositiveButton(popupWindow_button_1_text, null);
		} if (!popupWindow_button_2_text.equals("")){
			alertDialogBuilder.setNeutralButton(popupWindow_button_2_text, null);
		}

		alertDialog = alertDialogBuilder.create();

		// Only "Y" lets back or an outside tap close the popup; any other value makes it
		// non-cancelable.
		if (popupWindow_cancellable.equals("Y")){
			alertDialog.setCancelable(true);
		}else{
			alertDialog.setCancelable(false);
		}


		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				// Opens the shared web view, using the button text as the page title and the
				// button's nav value as the address.
				if (!popupWindow_button_1_text.equals("")) {
					Button buttonPositive = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
					buttonPositive.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("onclick: ");
							Intent intent = new Intent( getContext(), WebViewsCommon.class);
							intent.putExtra("mobile",mobile);
							intent.putExtra("page_tittle", popupWindow_button_1_text);
							intent.putExtra("url", popupWindow_button_1_nav);
							startActivity(intent);
						}
					});
				}

				if (!popupWindow_button_2_text.equals("")) {
					Button buttonNeutral = (alertDialog).getButton(AlertDialog.BUTTON_NEUTRAL);
					buttonNeutral.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							System.out.println("onclick: ");
							Intent intent = new Intent( getContext(), WebViewsCommon.class);
							intent.putExtra("mobile",mobile);
							intent.putExtra("page_tittle", popupWindow_button_2_text);
							intent.putExtra("url", popupWindow_button_2_nav);
							startActivity(intent);

						}
					});

				}

				Button buttonNegative = (alertDialog).getButton(AlertDialog.BUTTON_NEGATIVE);
				buttonNegative.setOnClickListener(new View.OnClickListener() {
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
	 * Downloads a JSON array from URL, maps it with Gson into HomeGridItem objects by field name,
	 * and replaces the grid contents; network errors are logged and shown in a short toast.
	 */
	private void fetchStoreItems() {
		JsonArrayRequest request = new JsonArrayRequest(URL,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						if (response == null) {
							Toast.makeText(getActivity(), "Couldn't fetch the store items! Pleas try again.", Toast.LENGTH_LONG).show();
							return;
						}

						// The TypeToken subclass keeps the List<HomeGridItem> element type at
						// runtime, so Gson builds HomeGridItem objects rather than generic maps.
						List<HomeGridItem> items = new Gson().fromJson(response.toString(), new TypeToken<List<HomeGridItem>>(){}.getType());

						// adding items to store list
						gridList.clear();
						gridList.addAll(items);

						// refreshing recycler view
						mAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "Error: " + error.getMessage());
				Toast.makeText(getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
		// Sent through the application-wide request queue, unlike the popup request, which goes
		// through MyCommand.
		MyApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Converting dp to pixel
	 */
	private int dpToPx(int dp) {
		// applyDimension multiplies dp by the screen density; for example, 8 dp at density 2.0
		// gives 16.0, which rounds to 16 px.
		Resources r = getResources();
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

	/**
	 * Binds each HomeGridItem to a row showing its heading and thumbnail; it reads the list passed
	 * in at construction, so it reflects every change the fragment makes to that list.
	 */
	class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.MyViewHolder> {

		private Context context;
		private List<HomeGridItem> gridList;

		public StoreAdapter(Context context, List<HomeGridItem> CategoryAllDataList) {
			this.context = context;
			this.gridList = CategoryAllDataList;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.store_item_row, parent, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			HomeGridItem HomeGridItem = gridList.get(position);

			holder.name.setText(HomeGridItem.getHeading());

			// Glide loads the thumbnail address asynchronously into the row's image view, using
			// the adapter's context.
			Glide.with(context)
					.load(HomeGridItem.getThumbnail())
					.into(holder.thumbnail);
		}

		@Override
		public int getItemCount() {
			return gridList.size();
		}

		public class MyViewHolder extends RecyclerView.ViewHolder {
			public TextView name, price;
			public ImageView thumbnail;

			public MyViewHolder(View view) {
				super(view);
				name = (TextView) view.findViewById(R.id.title);
				thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
			}
		}
	}

	/**
	 * RecyclerView item decoration - give equal margin around grid item
	 */
	public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int position = parent.getChildAdapterPosition(view); // item position
			// Gives the column index, assuming every item spans one cell; for example, with
			// spanCount 2, position 5 is column 1.
			int column = position % spanCount; // item column

			if (includeEdge) {
				// Integer division splits the spacing so every gap matches: with spacing 16 and 2
				// columns, column 0 gets left 16 and right 8, and column 1 gets left 8 and right
				// 16, so the middle gap is 8+8=16, the same as each edge.
				outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
				outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

				// Only the first row gets top spacing, since later rows are already separated by
				// the bottom spacing of the row above.
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				// Without edges, with spacing 16 and 2 columns, column 0 gets left 0 and right 8,
				// and column 1 gets left 8 and right 0, so space appears only between columns.
				outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
				outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
				// Every row but the first gets top spacing and none gets bottom spacing, so
				// vertical space falls only between rows.
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		}
	}
}
