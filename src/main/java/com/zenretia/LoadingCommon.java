/*
 * Inserts the districts array from a response object into the local database on a background
 * thread, then clears the shared Config sync flags. downloadResources inserts districts through
 * insertTableDataFromServerNoSyncStatus when the object has any key, and publishes one progress
 * value. It then reads all nine named arrays only to print their combined length. Progress reaches
 * a ProgressBar through onProgressUpdate, and onPostExecute calls the listener once the background
 * work returns.
 */
package com.zenretia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingCommon extends AsyncTask<String, Integer, Integer> {
    private final ProgressBar progressBar;
    private SQLiteDatabase db = null;
    Context context;
    DBController dbController = null;
    private final LoadingTaskFinishedListener finishedListener;
    JSONObject oneObject;
    public LoadingCommon(ProgressBar progressBar,LoadingTaskFinishedListener finishedListener, Context context, JSONObject oneObject) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
        this.oneObject = oneObject;
        this.dbController = dbController;
        this.context = context;
    }
    @Override
    protected Integer doInBackground(String... params) {
        System.out.println("doInBackground:");
        // resourcesDontAlreadyExist returns true, so downloadResources runs on every execution.
        if (resourcesDontAlreadyExist()) {
            downloadResources();
        }
        return 1234;
    }
    private void downloadResources() {
        System.out.println("downloadResources:");

        // The block body runs once when oneObject has at least one top-level key. It catches its
        // own JSONException, so a missing districts array does not stop the code after it.
        Iterator<String> iterator = oneObject.keys();
        int totalCount = 0;
        if(iterator.hasNext()){
            // Advance the iterator past the first key
            iterator.next();
            try{
                System.out.println("Data insert starts");
                // The DBController is created inside this block, so when oneObject has no keys
                // nothing is inserted and no progress is published.
                DBController dbController = new DBController(context);
                JSONArray jsonArrayDistrict = oneObject.getJSONArray("districts");
                System.out.println("Data insert starts");
                if(jsonArrayDistrict.length()>0) {
                    System.out.println("json: jsonArray:" + jsonArrayDistrict);
                    dbController.insertTableDataFromServerNoSyncStatus("districts", jsonArrayDistrict);
                }
                // The divisor below is the districts length itself, so any non-empty array
                // publishes 100. An empty array gives 0/0, which is NaN as a float and casts to 0.
                totalCount += jsonArrayDistrict.length();
                System.out.println("total:" + totalCount);
                // Update progress bar
                publishProgress((int) (((float) totalCount / jsonArrayDistrict.length()) * 100));
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try{
            // This block inserts nothing. It reads all nine arrays only to print their combined
            // length, and a missing key throws before the Config flags are cleared.
            JSONArray jsonArrayDistrict = oneObject.getJSONArray("districts");
            JSONArray jsonArrayZones = oneObject.getJSONArray("zones");
            JSONArray jsonArrayUnits = oneObject.getJSONArray("units");
            JSONArray jsonArrayMembers = oneObject.getJSONArray("members");
            JSONArray jsonArrayUsers = oneObject.getJSONArray("users");
            JSONArray jsonArrayLiterals = oneObject.getJSONArray("literals");
            JSONArray jsonArrayUnitSur = oneObject.getJSONArray("unit_survey");
            JSONArray jsonArrayUnitExec = oneObject.getJSONArray("executive_members");
            JSONArray jsonArrayNerpatham = oneObject.getJSONArray("nerpatham_subscribers");
            int total = jsonArrayDistrict.length()+jsonArrayZones.length()+jsonArrayUnits.length()+jsonArrayMembers.length()+jsonArrayUsers.length()+jsonArrayLiterals.length()+jsonArrayUnitSur.length()+jsonArrayUnitExec.length()+jsonArrayNerpatham.length();
            System.out.println("total:" + total);
            // The flags are cleared even if the districts insert above threw, because that block
            // caught its own exception.
            Config.syncProcessing = "";
            Config.data_saving = "";
            Config.sync_pressed = "";
            System.out.println("Data insert Ends");
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Runs on the UI thread. It sets the bar from the single value published in
        // downloadResources.
        progressBar.setProgress(progress[0]);
    }
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Called on the UI thread after doInBackground returns, including after either caught
        // JSONException.
        finishedListener.onTaskFinished();
    }
    /**
     * Always reports that the data still has to be loaded.
     */
    private boolean resourcesDontAlreadyExist() {
        return true;
    }
    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
