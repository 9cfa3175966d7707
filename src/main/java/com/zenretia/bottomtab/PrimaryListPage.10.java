package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.MyCommand;
import com.zenretia.R;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the primary list. It refreshes on swipe and is notified when the Loading and
 * LoadingState background tasks finish.
 */
public class PrimaryListPage extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,Loading.LoadingTaskFinishedListener,LoadingState.LoadingTaskFinishedListenerState {

    MyCommand myCommand;

    DBController dbController;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView list_heading_text,download_progress_text;
    ProgressBar download_progress_bar;
    ProgressDialog progressDialog;
    android.app.AlertDialog alertDialog,alertDialogEdit;
    Loading.LoadingTaskFinishedListener loadingTaskFinishedListener;

    EditText levelName,levelNameMal,memberName,memberMobile;
    private EditText edit_itemName,edit_itemName_mal,edit_itemMobile;
    TextView add_level_error,edit_admin_error;
    ConnectivityManager connectivityManager;
    JSONArray jsonArrayDistrict,jsonArrayZones,jsonArrayUnits,jsonArrayMembers,jsonArrayUsers,jsonArrayLiterals,jsonArrayUnitSur;
    JSONArray tableInfo,tableRowData,wordList;
    /**
     * user_level "4" switches the add and edit forms to the member name and mobile fields. Any
     * other value uses the level name fields.
     */
    String mobile = "",user_level="0",remarks = "";
    JSONObject my_details = new JSONObject();
    String app_version = "1.3.2";
    String errorCode="";
    /**
     * These must hold a row's values from before an edit. They are written back with status
     * RE_UPDATE when an upload is skipped offline or rejected by the server.
     */
    String adminMobileOldValue="",adminNameOldValue="",countryCodeOldValue="",wingOldValue="",modifiedatOldValue="",selfMobileOldValue="";
    /**
     * "A" marks the add dialog path. Every other value is treated as an edit, and only "D"
     * restores old values when offline.
     */
    String callFrom = "";
    /**
     * Cleared when the device is offline and once a server reply has been parsed, on success and
     * on failure alike.
     */
    String processing = "";

    /**
     * Uploads one locally saved row, found by id, srlNo and added_by, then updates its sync status
     * from the server reply.
     */
    public void sendLevelDetailsToServer(final String insertSrlNo, final String added_by, final String idForUpdate, final String tableName)throws JSONException {
        System.out.println("sendLevelDetailsToServer");
        System.out.println("added_by: "+added_by);
        System.out.println("insertSrlNo: "+insertSrlNo);
        System.out.println("idForUpdate: "+idForUpdate);

        /////////// Checking whether the mobile network is available
        boolean isNetworkAvailable = new CommonFunctions(getContext()).isNetworkAvailable(connectivityManager);

        // Offline: nothing is sent. The open dialog is closed and the list is reloaded from the
        // local database.
        if(!isNetworkAvailable){

            processing = "";

            if(callFrom.equals("A")) {
                alertDialog.cancel();
            }else{
                if (callFrom.equals("D")) {

                    // Puts the pre-edit values back, so the row stays marked for a later
                    // re-upload.
                    dbController.updateLevelDetails(tableName,"RE_UPDATE",adminNameOldValue,adminMobileOldValue,wingOldValue,
                            modifiedatOldValue,selfMobileOldValue,countryCodeOldValue,added_by,insertSrlNo);
                }
                alertDialogEdit.cancel();
            }

            Toast.makeText(getContext(),"\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();
            fetchPrimaryListItemsFromMobile();

        }else {

            myCommand = new MyCommand(getContext());
            // The endpoint name is appended directly to the stored URL parameter, so that value
            // has to end with a path separator.
            final String c = dbController.getTableDataSingleField("parameters","value"," name='URL' ") + "sendNewlyAddedRow.php";
            //////////// Preparing phone row array
            JSONObject tableInfoObject = dbController.getTableDataSingleRow(tableName, " id = " + DatabaseUtils.sqlEscapeString(String.valueOf(idForUpdate))
                    + " and srlNo=" + DatabaseUtils.sqlEscapeString(String.valueOf(insertSrlNo))
                    + " and added_by=" + DatabaseUtils.sqlEscapeString(String.valueOf(added_by)));
            // The row read above is sent as a one-element array under "lastRowInserted".
            // sqlEscapeString quotes each key and doubles any quote inside it before the lookup.
            tableRowData = new JSONArray();
            tableRowData.put(tableInfoObject);

            JSONObject object = new JSONObject();
            object.put("added_by", added_by);
            object.put("table", tableName);
            object.put("app_version", app_version);
            object.put("lastRowInserted",tableRowData);

            tableInfo = new JSONArray();
            tableInfo.put(object);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, c, new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println("sendLevelDetailsToServer response: " + response);
                    JSONArray oneObject;
                    try {
                        // The reply must be a JSON array. If parsing fails, the method returns
                        // without clearing processing or closing a dialog.
                        oneObject = new JSONArray(response);
                        int total = oneObject.length();
                        System.out.println("total:" + total);
                        System.out.println("oneObject:" + oneObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    try {

                        // Only the first element is read. If any of the five keys is missing,
                        // getString throws and the empty catch below leaves the UI as it is.
                        JSONObject jsonObject = oneObject.getJSONObject(0);

                        final String success = jsonObject.getString("success");
                        final String srlNo = jsonObject.getString("srlNo");
                        final String new_id = jsonObject.getString("id");
                        // This local holds the added_by returned by the server. The sync-status
                        // updates below use it, not the method argument.
                        final String added_by = jsonObject.getString("added_by");
                        errorCode = jsonObject.getString("errorCode");

                        System.out.println("success: "+new_id);

                        processing = "";


                        if (success.equals("1")) {

                            // After an add, the row gets the server-assigned id. After an edit, a
                            // separate update marks the existing row as synced.
                            if(callFrom.equals("A")){

                                System.out.println("Success Updating After addition");

                                dbController.updateSyncStatusInSingleRowInsert(tableName, added_by, new_id, srlNo);

                                if(user_level.equals("4")){
                                    memberName.setText("");
                                    memberMobile.setText("");
                                }else{
                                    levelName.setText("");
                                    levelNameMal.setText("");
                                }
                                alertDialog.cancel();

                            }else{

                                System.out.println("Success Updating after updating");

                                dbController.updateSyncStatusInSingleRowInsertAfterUpdate(tableName, added_by, new_id, srlNo);


                                if(user_level.equals("4")){
                                    edit_itemName.setText("");
                                    edit_itemMobile.setText("");
                                }else{
                                    edit_itemName.setText("");
                                    edit_itemName_mal.setText("");
                                }
                                alertDialogEdit.cancel();
                            }

                            Toast.makeText(getActivity(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41.", Toast.LENGTH_LONG).show();

                            // Reloaded after the status change so the list shows the synced row.
                            fetchPrimaryListItemsFromMobile();

                        } else {
                            System.out.println("Not Loaded");
                            System.out.println("adminMobileOldValue: "+adminMobileOldValue);
                            System.out.println("modifiedatOldValue: "+modifiedatOldValue);
                            System.out.println("adminNameOldValue: "+adminNameOldValue);

                            // A non-empty errorCode means the server rejected the row. new_id "0"
                            // means an add failed, so the local row is marked REAL_DELETE.
                            // Otherwise an edit failed and the old values are restored.
                            if(!errorCode.equals("")) {

                                if(new_id.equals("0")){

                                    /////// New Admin Addition Error ///////

                                    System.out.println("New Admin addition");
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText(dbController.getErrorMessageForErrorCodes(errorCode));


                                    ///// updating that particular row in the table, setting the sync_status as "REAL_DELETE"
                                    dbController.updateLevelDetails(tableName, "REAL_DELETE","","","","","","",
                                            added_by, srlNo);

                                }else{
                                    /////// Existing Admin modification Error ///////

                                    System.out.println("Existing admin modification");
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(dbController.getErrorMessageForErrorCodes(errorCode));


                                    ///// updating that particular row in the table, setting the sync_status as "RE_UPDATE"
                                    ////    with old values ////
                                    dbController.updateLevelDetails(tableName, "RE_UPDATE",adminNameOldValue,adminMobileOldValue,
                                           wingOldValue,modifiedatOldValue,selfMobileOldValue,countryCodeOldValue, added_by, srlNo);
                                }

                            }else{
                                // A failure with no errorCode shows a fixed message on the add
                                // form only and leaves the local row as it is.
                                add_level_error.setVisibility(View.VISIBLE);
                                add_level_error.setText("User Not added");
                            }

                            Toast.makeText(getActivity(), "Not Uploaded", Toast.LENGTH_LONG).show();
                        }
                        System.out.println("after Data insertTableDataFromServer *************** ");


                    } catch (JSONException e) {
                    }
                }

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    System.out.println("in login line 538..in if..error:" + error);

                    NetworkResponse networkResponse = error.networkResponse;
                    // A ServerError body is decoded using the charset from the headers, with utf-8
                    // as the fallback, and only logged. The user always sees the same toast.
                    if (error instanceof ServerError && networkResponse != null) {
                        try {
                            String res = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                            System.out.println("onErrorResponse line 548 resp:" + res);
                            JSONObject obj = new JSONObject(res);
                        } catch (UnsupportedEncodingException e1) {
                            // Couldn't properly decode data to string
                            e1.printStackTrace();
                        } catch (JSONException e2) {
                            // returned data is not a JSONObject
                            e2.printStackTrace();
                        }
                    }
                    // The number in brackets tells this upload failure apart from the download
                    // failure, which shows "(10)".
                    Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(12)", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when building the request body. It reads the tableInfo
                    // field at send time, so a later call of the enclosing method can replace what
                    // an earlier queued request sends.
                    HashMap<String, String> param = new HashMap<String, String>();
                    System.out.println("sendLevelDetailsToServer tableInfo:" + tableInfo.toString());

                    param.put("tableInfo", tableInfo.toString());

                    return param;
                }
            };
            // Timeout is 500 * 1000 = 500000 ms. With one retry and a multiplier of 1.0, the retry
            // also waits 500 s, so about 1000 s can pass before the error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 1000, 1,
                    1.0f));
            myCommand.add(stringRequest);
            myCommand.execute();
        }
    }

    /**
     * An empty lastModTime asks only for rows changed since each local table's last update. Any
     * other value sends a fixed start time for every table, so all rows are downloaded again.
     */
    private void getTableDataFromServer(String lastModTime) throws JSONException{

        ///////// userId.
        String userId = my_details.getString("id");

        String lastModTimeDis;
        String lastModTimeZone;
        String lastModTimeUnit;
        String lastModTimeMem;
        String lastModTimeUsers;
        String lastModTimeLit;
        String lastModTimeUnitSur;
        String lastModTimeUnitExec;
        String lastModTimeNerpatham;

        // lastModTime must not be null. Pass "" for an incremental sync.
        if (lastModTime.equals("")) {

            lastModTimeDis = dbController.getLastTableUpdatedTime("districts");
            lastModTimeZone = dbController.getLastTableUpdatedTime("zones");
            lastModTimeUnit = dbController.getLastTableUpdatedTime("units");
            // Members use their own lookup, filtered by remarks.
            lastModTimeMem = dbController.getLastTableUpdatedTimeMembersTable("members",remarks);
            lastModTimeUsers = dbController.getLastTableUpdatedTime("users");
            lastModTimeLit = dbController.getLastTableUpdatedTime("literals");
            lastModTimeUnitSur = dbController.getLastTableUpdatedTime("unit_survey");
            lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
            lastModTimeNerpatham = dbController.getLastTableUpdatedTime("nerpatham_subscribers");

        } else {

            // Any other value requests a full download from the start date
            lastModTimeDis = "2019-07-01 00:00:00";
            lastModTimeZone = "2019-07-01 00:00:00";
            lastModTimeUnit = "2019-07-01 00:00:00";
            lastModTimeMem = "2019-07-01 00:00:00";
            lastModTimeUsers = "2019-07-01 00:00:00";
            lastModTimeLit = "2019-07-01 00:00:00";
            lastModTimeUnitSur = "2019-07-01 00:00:00";
            lastModTimeUnitExec = "2019-07-01 00:00:00";
            lastModTimeNerpatham = "2019-07-01 00:00:00";

        }
        list_heading_text.setVisibility(View.GONE);

        System.out.println("userId: " + userId);
        System.out.println("lastModTime: " + lastModTimeDis);

        myCommand = new MyCommand(getContext());

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // The dialog can't be closed by the user. It is dismissed only on a "1" success and in the
        // error listener.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleLarge);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        final String c = dbController.getTableDataSingleField("parameters","value"," name='URL' ") + "getAllTableDataNew_9.php";
        System.out.println("c:" + c);

        JSONObject object = new JSONObject();
        object.put("userId", userId);
        object.put("mobile", mobile);
        // limit is always sent empty.
        object.put("limit","");
        object.put("app_version",app_version);
        object.put("lastModTimeDis", lastModTimeDis);
        object.put("lastModTimeZone", lastModTimeZone);
        object.put("lastModTimeUnit", lastModTimeUnit);
        object.put("lastModTimeMem", lastModTimeMem);
        object.put("lastModTimeUsers", lastModTimeUsers);
        object.put("lastModTimeLit", lastModTimeLit);
        object.put("lastModTimeUnitSur", lastModTimeUnitSur);
        object.put("lastModTimeUnitExec", lastModTimeUnitExec);
        object.put("lastModTimeNerpatham", lastModTimeNerpatham);

        System.out.println("lastModTimeDis: " + lastModTimeDis);
        System.out.println("lastModTimeLit: " + lastModTimeLit);
        wordList = new JSONArray();
        wordList.put(object);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, c, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: " + response);
                JSONObject oneObject;
                try {
                    oneObject = new JSONObject(response);
                    int total = oneObject.length();
                    System.out.println("total:" + total);
                    System.out.println("oneObject:" + oneObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }


                try {

                    // The reply is an object. Its "success" array holds the status in its first
                    // element, and the table arrays sit alongside it.
                    JSONArray jsonArray = oneObject.getJSONArray("success");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);


                    String success = jsonObject.getString("success");

                    System.out.println("success: "+success);
                    DBController dbController = new DBController(getContext());

                    if (success.equals("1")) {
                        System.out.println("Success Loading");

                        progressDialog.dismiss();

                        // Stops the swipe spinner on success.
                        mSwipeRefreshLayout.setRefreshing(false);

                        download_progress_bar.setVisibility(View.VISIBLE);
                        download_progress_text.setVisibility(View.VISIBLE);
                        download_progress_text.setText("\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41. \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
                        Toast.makeText(getActivity(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d21\u0d4c\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41. \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d35\u0d30\u0d46 \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();

                        // These seven arrays must be present, or getJSONArray throws before the
                        // data is saved. The whole reply object is also passed on to Loading.
                        jsonArrayDistrict = oneObject.getJSONArray("districts");
                        jsonArrayZones = oneObject.getJSONArray("zones");
                        jsonArrayUnits = oneObject.getJSONArray("units");
                        jsonArrayMembers = oneObject.getJSONArray("members");
                        jsonArrayUsers = oneObject.getJSONArray("users");
                        jsonArrayLiterals = oneObject.getJSONArray("literals");
                        jsonArrayUnitSur = oneObject.getJSONArray("unit_survey");

                        // Set before the background save starts.
                        Config.data_saving = "Y";
                        // loadingTaskFinishedListener must already be set here, because Loading
                        // reports completion through it.
                        Loading loading = new Loading(download_progress_bar,loadingTaskFinishedListener,getContext(),oneObject);
                        loading.execute("");

                        System.out.println("After Loading download_progress_bar");

                    } else {
                        System.out.println("Not Loaded");
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");


                } catch (JSONException e) {
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);

                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not a JSONObject
                        e2.printStackTrace();
                    }
                }
                // "(10)" marks a download failure, unlike "(12)" used for uploads.
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(10)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> param = new HashMap<String, String>();
                // Reads the wordList field at send time, the same as the upload request reads
                // tableInfo.
                System.out.println("getTableDataFromServer tableDet:" + wordList.toString());

                param.put("tableDet", wordList.toString());

                return param;
            }
        };
        // Same policy as the upload: 500 s per attempt and one retry, so up to about 1000 s in
        // total.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 1000, 1,
                1.0f));
        myCommand.add(stringRequest);
        myCommand.execute();
    }
}
