/*
 * Loads nine named JSON arrays from a response object into the local database on a background
 * thread, updates a ProgressBar, and calls a LoadingTaskFinishedListenerState when done.
 * downloadResources reads all arrays up front to get the total row count. It then inserts each
 * non-empty array through a DBController method in a fixed order that puts members last, and
 * publishes the running count as a percentage after each table. The shared Config sync flags are
 * cleared only after all tables are read. A JSONException is printed, and the listener is still
 * called from onPostExecute on the UI thread.
 */
package com.zenretia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingState extends AsyncTask<String, Integer, Integer> {
    private final ProgressBar progressBar;
    private SQLiteDatabase db = null;
    Context context;
    DBController dbController = null;
    /**
     * Notified from onPostExecute through the interface declared at the end of this class.
     */
    private final LoadingTaskFinishedListenerState finishedListener;
    /**
     * Must hold arrays under all nine keys read in downloadResources. If any one is missing, no
     * table is inserted.
     */
    JSONObject oneObject;
    /**
     * Only stores its arguments. The work starts when the task is executed, and the params passed
     * to execute are ignored.
     */
    public LoadingState(ProgressBar progressBar,LoadingTaskFinishedListenerState finishedListener, Context context, JSONObject oneObject) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
        this.oneObject = oneObject;
        this.dbController = dbController;
        this.context = context;
    }
    @Override
    protected Integer doInBackground(String... params) {
        // Runs on a worker thread. Because resourcesDontAlreadyExist returns true,
        // downloadResources always runs. onPostExecute ignores the fixed return value.
        System.out.println("doInBackground:");
        if (resourcesDontAlreadyExist()) {
            downloadResources();
        }
        return 1234;
    }
    private void downloadResources() {
        System.out.println("downloadResources:");
        try{
            // Every array is fetched before the first insert, so a missing key or a non-array
            // value throws here and nothing reaches the database.
            JSONArray jsonArrayDistrict = oneObject.getJSONArray("districts");
            JSONArray jsonArrayZones = oneObject.getJSONArray("zones");
            JSONArray jsonArrayUnits = oneObject.getJSONArray("units");
            JSONArray jsonArrayMembers = oneObject.getJSONArray("members");
            JSONArray jsonArrayUsers = oneObject.getJSONArray("users");
            JSONArray jsonArrayLiterals = oneObject.getJSONArray("literals");
            JSONArray jsonArrayUnitSur = oneObject.getJSONArray("unit_survey");
            JSONArray jsonArrayUnitExec = oneObject.getJSONArray("executive_members");
            JSONArray jsonArrayNerpatham = oneObject.getJSONArray("nerpatham_subscribers");
            // This sum is the denominator for every progress value. For example, with 5 districts,
            // 15 zones, 30 units and 50 members out of 100 rows, the published values are 5, 20
            // and 50. They stay at 50 through the empty tables and reach 100 only after members.
            int total = jsonArrayDistrict.length()+jsonArrayZones.length()+jsonArrayUnits.length()+jsonArrayMembers.length()+jsonArrayUsers.length()+jsonArrayLiterals.length()+jsonArrayUnitSur.length()+jsonArrayUnitExec.length()+jsonArrayNerpatham.length();
            System.out.println("total:" + total);
            // A new local DBController shadows the field and handles every insert below.
            DBController dbController = new DBController(context);
            int totalCount = 0;
            System.out.println("Data insert starts");
            JSONArray jsonArray = oneObject.getJSONArray("districts");
            // An empty array skips its insert but still adds 0 to totalCount and still publishes
            // progress.
            if (jsonArray.length() > 0) {
                System.out.println("json: jsonArrayDistrict:" + jsonArray);
                dbController.insertTableDataFromServer("districts", jsonArray);
            }
            totalCount += jsonArray.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            JSONArray jsonArrayz = oneObject.getJSONArray("zones");
            if (jsonArrayz.length() > 0) {
                System.out.println("json: jsonArrayZones:" + jsonArrayz);
                dbController.insertTableDataFromServer("zones", jsonArrayz);
            }
            totalCount += jsonArrayz.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            JSONArray jsonArrayd = oneObject.getJSONArray("units");
            if (jsonArrayd.length() > 0) {
                System.out.println("json: jsonArrayUnits:" + jsonArrayd);
                dbController.insertTableDataFromServer("units", jsonArrayd);
            }
            totalCount += jsonArrayd.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            // Users are inserted straight after units, because members are held back until the
            // end.
            JSONArray jsonArrayu = oneObject.getJSONArray("users");
            if (jsonArrayu.length() > 0) {
                System.out.println("json: jsonArrayUsers:" + jsonArrayu);
                // Users and nerpatham_subscribers go through insertTableDataFromServerSelector.
                // Executive_members goes through insertExecutiveDataFromServer, and the other
                // tables, members included, go through insertTableDataFromServer.
                dbController.insertTableDataFromServerSelector("users", jsonArrayu);
            }
            totalCount += jsonArrayu.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            JSONArray jsonArrayl = oneObject.getJSONArray("literals");
            if (jsonArrayl.length() > 0) {
                System.out.println("json: jsonArrayLiterals:" + jsonArrayl);
                dbController.insertTableDataFromServer("literals", jsonArrayl);
            }
            totalCount += jsonArrayl.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            JSONArray jsonArrays = oneObject.getJSONArray("unit_survey");
            if (jsonArrays.length() > 0) {
                System.out.println("json: jsonArrayUnitSur:" + jsonArrays);
                dbController.insertTableDataFromServer("unit_survey", jsonArrays);
            }
            totalCount += jsonArrays.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            JSONArray jsonArraye = oneObject.getJSONArray("executive_members");
            if (jsonArraye.length() > 0) {
                System.out.println("json: jsonArrayUnitExec:" + jsonArraye);
                dbController.insertExecutiveDataFromServer("executive_members", jsonArraye);
            }
            totalCount += jsonArraye.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            JSONArray jsonArrayn = oneObject.getJSONArray("nerpatham_subscribers");
            if (jsonArrayn.length() > 0) {
                System.out.println("json: jsonArrayNerpatham:" + jsonArrayn);
                dbController.insertTableDataFromServerSelector("nerpatham_subscribers", jsonArrayn);
            }
            totalCount += jsonArrayn.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            // Members are inserted last.
            JSONArray jsonArraym = oneObject.getJSONArray("members");
            // When members is non-empty, progress stays below 100 until this last section adds its
            // length.
            if (jsonArraym.length() > 0) {
                System.out.println("json: jsonArrayMembers:" + jsonArraym);
                dbController.insertTableDataFromServer("members", jsonArraym);
            }
            // At this point totalCount equals total, so the final value published is 100 whenever
            // total is above zero.
            totalCount += jsonArraym.length();
            System.out.println("total:" + totalCount);
            // Update progress bar
            publishProgress((int) (((float) totalCount / total) * 100));
            // These shared flags are cleared only after all nine tables were processed without a
            // JSONException.
            Config.syncProcessing = "";
            Config.data_saving = "";
            Config.sync_pressed = "";
            System.out.println("Data insert Ends");
        }catch (JSONException e) {
            // The exception is only printed and doInBackground returns normally, so the listener
            // is still called.
            e.printStackTrace();
        }
    }
    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Runs on the UI thread for each published value and uses only its first element.
        progressBar.setProgress(progress[0]);
    }
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground returns, whatever the inserts did.
        finishedListener.onTaskFinished();
    }
    /**
     * Always reports that the data still has to be loaded.
     */
    private boolean resourcesDontAlreadyExist() {
        return true;
    }
    /**
     * Implemented by the caller to learn that the background load has returned.
     */
    public interface LoadingTaskFinishedListenerState {
        void onTaskFinished();
    }
}
