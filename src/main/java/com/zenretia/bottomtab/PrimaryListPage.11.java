package com.zenretia.bottomtab;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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
 * Fragment for the primary list. It downloads table data from the server into the local database,
 * then uploads rows whose syncStatus is 'N'. Pull-to-refresh state is managed here.
 */
public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState {
    
    TextView list_heading_text;
    DBController dbController;
    JSONObject my_details = new JSONObject();
    String userId = "";
    String mobile = "";
    String user_level = "0";
    String funCallFrom = "";
    String app_version = "1.3.2";
    JSONArray jsonArrayUnits;
    JSONArray jsonArrayZones;
    ConnectivityManager connectivityManager;
    ProgressBar download_progress_bar;
    TextView download_progress_text;
    LoadingState.LoadingTaskFinishedListenerState loadingTaskFinishedListenerState;
    SwipeRefreshLayout mSwipeRefreshLayout;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    String errorCode="";
    JSONArray tableData;
    JSONArray wordList;
    /**
     * This is created once per fragment instance, and sendUnSyncedTableData only appends to it.
     */
    JSONArray tableDataUnSync=new JSONArray();
    JSONArray jsonArrayDistrict;
    JSONArray jsonArrayUsers;
    JSONArray jsonArrayLiterals;
    JSONArray jsonArrayUnitSur;
    JSONArray jsonArrayMembers;

    /**
     * Sends the userId, mobile, limit, app version and per-table last update times to the server,
     * then hands a successful response to LoadingState to save.
     */
    private void getTableDataFromServerState(String limit) throws JSONException {

        // This local userId shadows the field; the value sent here comes from my_details, while
        // getUnSyncedRecords and sendUnSyncedTableData read the field, which this method leaves
        // unchanged.
        String userId = my_details.getString("id");


        // Each table's last update time is sent under its own key.
        final String lastModTime = dbController.getLastTableUpdatedTimeFirstSync("districts");
        final String lastModTimeZone = dbController.getLastTableUpdatedTimeFirstSync("zones");
        final String lastModTimeUnit = dbController.getLastTableUpdatedTimeFirstSync("units");
        // lastModTimeMem and lastModTimeUnitExec are not read from the database, and are always
        // sent as empty strings.
        String lastModTimeMem ="";
        final String lastModTimeUsers = dbController.getLastTableUpdatedTimeFirstSync("users");
        final String lastModTimeLit = dbController.getLastTableUpdatedTimeFirstSync("literals");
        final String lastModTimeUnitSur = dbController.getLastTableUpdatedTimeFirstSync("unit_survey");
        String lastModTimeUnitExec ="";
        final String lastModTimeNerpatham = dbController.getLastTableUpdatedTimeFirstSync("nerpatham_subscribers");



        System.out.println("limit: "+limit);
        System.out.println("userId: "+userId);
        System.out.println("lastModTime: "+lastModTime);
        myCommand = new MyCommand(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be dismissed by the user; the response and error handlers close it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleLarge);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String url = "";

        // The stored URL value is joined directly to the script name, so it must end where a path
        // can follow.
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "getAllTableDataNew_state.php";

        JSONObject wordStringAll = new JSONObject();

        wordStringAll.put("userId", userId);
        wordStringAll.put("mobile", mobile);
        wordStringAll.put("limit", limit);
        wordStringAll.put("app_version", app_version);
        wordStringAll.put("lastModTimeDis", lastModTime);
        wordStringAll.put("lastModTimeZone", lastModTimeZone);
        wordStringAll.put("lastModTimeUnit", lastModTimeUnit);
        wordStringAll.put("lastModTimeMem", lastModTimeMem);
        wordStringAll.put("lastModTimeUsers", lastModTimeUsers);
        wordStringAll.put("lastModTimeUsers", lastModTimeUsers);
        wordStringAll.put("lastModTimeLit", lastModTimeLit);
        wordStringAll.put("lastModTimeUnitSur", lastModTimeUnitSur);
        wordStringAll.put("lastModTimeUnitExec", lastModTimeUnitExec);
        wordStringAll.put("lastModTimeNerpatham", lastModTimeNerpatham);


        System.out.println("lastModTimeDis: "+lastModTime);
        System.out.println("lastModTimeLit: "+lastModTimeLit);
        // wordList holds a single object, and getParams reads it only when Volley builds the body,
        // so it must not be reassigned before the request is sent.
        wordList= new JSONArray();
        wordList.put(wordStringAll);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServerState response: "+response);
                JSONObject oneObject = null;
                try {
                    oneObject       = new JSONObject(response);
                    int total=1;
                    System.out.println("total:"+total);
                    System.out.println("oneObject:" + oneObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // The response must hold a "success" array whose first object has success,
                    // totalRecordsMember and totalRecordsValidMember. A missing key falls to the
                    // empty catch below, and only the dialog is dismissed.
                    JSONArray resultArray = oneObject.getJSONArray("success");
                    JSONObject SingleObject = resultArray.getJSONObject(0);
                    String success=SingleObject.getString("success");
                    String totalRecordsMember=SingleObject.getString("totalRecordsMember");
                    String totalRecordsValidMember=SingleObject.getString("totalRecordsValidMember");

                    System.out.println("success: "+success);
                    System.out.println("totalRecordsMember: "+totalRecordsMember);
                    DBController controller = new DBController(getContext());

                    // Only "1" starts saving; any other value is reported as having nothing new to
                    // update.
                    if (success.equals("1")) {
                        System.out.println("Success Loading");
                        controller.updateParameterValue("totalRecordsMember", totalRecordsMember);
                        controller.updateParameterValue("totalRecordsValidMember", totalRecordsValidMember);
                        progressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);
                        download_progress_bar.setVisibility(View.VISIBLE);
                        download_progress_text.setVisibility(View.VISIBLE);
                        download_progress_text.setText("വിവരങ്ങൾ സേവ് ചെയ്യുന്നു. ദയവായി കാത്തു നിൽക്കുക.");

                        Toast.makeText(getActivity(), "വിവരങ്ങൾ ഡൌൺലോഡ് ചെയ്തു കഴിഞ്ഞു. സേവ് ചെയ്യുന്നത് വരെ ദയവായി കാത്തു നിൽക്കുക.", Toast.LENGTH_LONG).show();



                        // startApp reads these fields once the save task finishes. They are set
                        // only here, so they stay null until a successful response arrives.
                        jsonArrayDistrict   = oneObject.getJSONArray("districts");
                        jsonArrayZones      = oneObject.getJSONArray("zones");
                        jsonArrayUnits      = oneObject.getJSONArray("units");
                        jsonArrayMembers    = oneObject.getJSONArray("members");
                        jsonArrayUsers      = oneObject.getJSONArray("users");
                        jsonArrayLiterals   = oneObject.getJSONArray("literals");
                        jsonArrayUnitSur    = oneObject.getJSONArray("unit_survey");

                        Config.data_saving = "Y";
                        // The save task receives the whole response object and reports to
                        // loadingTaskFinishedListenerState, not necessarily to this fragment.
                        LoadingState bt = new LoadingState(download_progress_bar, loadingTaskFinishedListenerState,getContext(), oneObject);
                        bt.execute("");
                        System.out.println("After Loading download_progress_bar");


                    }  else {
                        System.out.println("Not Loaded");
                        Toast.makeText(getContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");



                } catch (JSONException e) {
                }
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);

                NetworkResponse response = error.networkResponse;
                // The body is decoded only for a ServerError that came with a response. It is only
                // logged, and the same connection toast follows for every error type.
                if (error instanceof ServerError && response != null) {
                    try {
                        // The charset is taken from the response headers, and utf-8 is used when
                        // none is given.
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }



                Toast.makeText(getActivity(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();

                mSwipeRefreshLayout.setRefreshing(false);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                System.out.println("getTableDataFromServerState tableDet:" + wordList.toString());
                params.put("tableDet", wordList.toString());
                return params;
            }
        };
        // The timeout is 500000 ms with one retry and a backoff multiplier of 1, so the retry
        // waits 500000 + 500000 = 1000000 ms, about 25 minutes in total; a retry repeats the whole
        // POST.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1f));
        myCommand.add(stringRequest);
        myCommand.execute();

    }

    @Override
    public void onTaskFinished() {
        System.out.println("onTaskFinished ");
        completeSplash();
    }

    /**
     * Runs when the save task reports that it has finished.
     */
    private void completeSplash() {
        System.out.println("completeSplash ");
        startApp();
        System.out.println("IMAGE_PROFILE_PIC_DOWNLOAD "+ Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        if(Config.IMAGE_PROFILE_PIC_DOWNLOAD.equals("N")){
        }

    }

    private void startApp() {
        System.out.println("startApp ");
        // user_level picks which list is loaded: 1 districts, 2 zones, 3 units, 4 members. Any
        // other value, including the default "0", loads no list, but the progress views are still
        // hidden.
        if (user_level.equals("1")) {
            if(jsonArrayDistrict.length()>0) {
                fetchDistrictsList(my_details, "L");
            }
        } else if(user_level.equals("2")) {
            if(jsonArrayZones.length()>0) {
                fetchZonesList(my_details, "L");
            }
        } else  if (user_level.equals("3")) {
            if(jsonArrayUnits.length()>0) {
                fetchUnitsList(my_details, "L");
            }
        } else if(user_level.equals("4")){
            // For level 4 with no downloaded members, the list is built from what is already
            // stored on the device.
            if(jsonArrayMembers.length()>0) {
                fetchMembersListForwings();
            } else {
                fetchPrimaryListItemsFromMobile();
            }
        }

        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setText("");
        download_progress_text.setVisibility(View.GONE);
        list_heading_text.setVisibility(View.VISIBLE);

        // The first run is marked done only after the save task has finished and the list has been
        // chosen.
        dbController.updateFIRST_EXEC("Y");

        System.out.println("before sendUnSyncedTableData ");

        if(funCallFrom.equals("R")){
            progressDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);

        }else{
            progressDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);

        }

    }



    /**
     * Returns {added_by, table, data}, where data holds this table's rows with syncStatus='N'.
     */
    public JSONObject getUnSyncedRecords(String tableName) {
        try {

           tableData = dbController.getUnSyncedTableDataForTable(tableName, " and syncStatus='N' ");
            System.out.println("tableDataSingleTable: "+tableData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject membersTable = new JSONObject();
        try {
            membersTable.put("added_by", userId);
            membersTable.put("table", tableName);
            membersTable.put("data", tableData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("tableData Object: "+membersTable.toString());
        return membersTable;
    }

    /**
     * Uploads unsynced rows of five tables in one POST. The server answers with one entry per row,
     * holding table, added_by, srlNo, id and errorCode.
     */
    public void sendUnSyncedTableData() throws JSONException {
        System.out.println("sendUnSyncedTableData");
        System.out.println("userId: "+userId);

        myCommand = new MyCommand(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("വിവരങ്ങൾ അയക്കുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleLarge);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "updateUnSyncedTableData.php";

        // The first entry is a header that carries app_version, with added_by, table and data left
        // empty; each table's rows follow it.
        JSONObject tableNameObject = new JSONObject();
        try {
            tableNameObject.put("app_version", app_version);
            tableNameObject.put("added_by", "");
            tableNameObject.put("table", "");
            tableNameObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tableDataUnSync.put(tableNameObject);


        JSONObject jsonObject;

        // Tables are appended in a fixed order: members, users, unit_survey, zones, units.
        jsonObject = getUnSyncedRecords("members");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("users");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("unit_survey");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("zones");
        tableDataUnSync.put(jsonObject);

        jsonObject = getUnSyncedRecords("units");
        tableDataUnSync.put(jsonObject);

        System.out.println("tableDataUnSync Data: " + tableDataUnSync.toString());
        System.out.println("tableDataUnSync length: " + tableDataUnSync.length());


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendUnSyncedTableData response: " + response);
                // the server answers with one entry per row it has stored
                JSONArray allDetailsArray = null;
                try {
                    allDetailsArray = new JSONArray(response);

                    int tableDataUnSyncLength = allDetailsArray.length();

                    for (int i = 0; i < allDetailsArray.length(); i++) {
                        try {
                            JSONObject SingleObject = allDetailsArray.getJSONObject(i);
                            String updatedTableName = SingleObject.getString("table");
                            String addedBy = SingleObject.getString("added_by");
                            String srlNo = SingleObject.getString("srlNo");
                            String id = SingleObject.getString("id");
                            // errorCode is a field, so after the loop it keeps the value from the
                            // last entry that parsed.
                            errorCode = SingleObject.getString("errorCode");

                            System.out.println("updating details table: " + updatedTableName + ", srlNo: " + srlNo + ", added_by: " + addedBy + ", id: " + id);

                            // Only a row with an empty errorCode is passed to
                            // updateSyncStatusInSingleRowInsert, so a row with an error code, or
                            // an entry missing a key, is skipped and not marked.
                            if(errorCode.equals("")) {
                                // mark the uploaded row as synced in the local table
                                dbController.updateSyncStatusInSingleRowInsert(updatedTableName, addedBy, id, srlNo);
                            }else{
                                Toast.makeText(getActivity(), "ചില വിവരങ്ങൾ അപ്‌ലോഡ്  ചെയ്തിട്ടില്ല. code:" + errorCode, Toast.LENGTH_LONG).show();

                            }
                            int increment = (i + 1) * 100 / tableDataUnSyncLength;

                        } catch (JSONException e) {
                            continue;
                        }
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();

                    Toast.makeText(getActivity(), "വിവരങ്ങൾ അപ്‌ലോഡ് ചെയ്തു കഴിഞ്ഞു.", Toast.LENGTH_LONG).show();

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);

                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }



                Toast.makeText(getActivity(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(14)", Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // This is read when Volley builds the body, so it includes everything appended to
                // tableDataUnSync by then.
                params.put("tableData", tableDataUnSync.toString());
                params.put("userId", userId);
                return params;
            }
        };

        // Same policy as the download: 500 s, then one retry of 1000 s. A retried POST sends every
        // unsynced row again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1f));
        myCommand.add(stringRequest);

        myCommand.execute();
    }




    public JSONObject getMy_details() {
        return my_details;
    }

    public void setMy_details(JSONObject  my_details) {
        this.my_details = my_details;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public void setConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

}
