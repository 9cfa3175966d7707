/*
 * Groups small helpers used across the app: a connectivity check, maps from stored codes to
 * display labels, zero-padding of serial numbers, a district-name lookup through DBController, an
 * alert-dialog builder, input cleanup, a storage permission check and a week-start timestamp. The
 * methods share no state and each works from its arguments, and weekStartUnix is static so it
 * needs no instance.
 */
package com.zenretia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.Calendar;

public class CommonFunctions {

     public CommonFunctions(Context context){
        this.context=context;

    }

    Context context;

    /**
     * Returns false when there is no active network, so a null from getActiveNetworkInfo is never
     * dereferenced.
     */
    public boolean isNetworkAvailable(ConnectivityManager connectivityManager) {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if(activeNetworkInfo!=null) {
            System.out.println("isNetworkAvailable line 506 activeNetworkInfo: " + activeNetworkInfo);
            System.out.println("isNetworkAvailable line 507 activeNetworkInfo: " + activeNetworkInfo.isConnected());
        }

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    /**
     * Maps wing codes "1" to "5" to a label and any other code to an empty string; the argument
     * must not be null, since equals is called on it.
     */
    public String getWingDescription(String wing){

        String wing_name = "";

        if (wing.equals("1"))
            wing_name = "Wisdom";
        else if (wing.equals("2"))
            wing_name = "Youth";
        else if (wing.equals("3"))
            wing_name = "Students";
        else if (wing.equals("4"))
            wing_name = "Women";
        else if (wing.equals("5"))
            wing_name = "Balavedi";

        return wing_name;
    }

    /**
     * Maps level codes "1" to "4" to fixed Malayalam labels and any other code to an empty string.
     */
    public String getLevelDescription(String user_level){

        String level_name = "";

        if (user_level.equals("1"))
            level_name = "സംസ്ഥാനം";
        else if (user_level.equals("2"))
            level_name = "ജില്ല";
        else if (user_level.equals("3"))
            level_name = "മണ്ഡലം";
        else if (user_level.equals("4"))
            level_name = "ശാഖ";

        return level_name;
    }

    public String getWingDescription(long wing){

        String wing_name = "";

        if (wing == 1)
            wing_name = "Wisdom";
        else if (wing == 2)
            wing_name = "Youth";
        else if (wing == 3)
            wing_name = "Students";
        else if (wing == 4)
            wing_name = "Women";
        else if (wing == 5)
            wing_name = "Balavedi";

        return wing_name;
    }

    /**
     * Left-pads to three digits: "7" becomes "007" and "12" becomes "012", while values of three
     * or more characters come back unchanged. The checks run in sequence, so a value already
     * padded is seen again by the next check and left as it is.
     */
    public String formatSrlNum(String srlNo){

        if(srlNo.length()==1)
            srlNo = "00"+srlNo;

        if(srlNo.length()==2)
            srlNo = "0"+srlNo;

        if(srlNo.length()==3)
            srlNo = ""+srlNo;

        return  srlNo;
    }

    public String formatSrlNumTwoLetter(String srlNo){

        if(srlNo.length()==1)
            srlNo = "0"+srlNo;

        if(srlNo.length()==2)
            srlNo = ""+srlNo;

        return  srlNo;
    }

    public String loadAdminDistrictToDistrictField(DBController dbController, String district_id_old){
        String district_id = district_id_old;

        // parseInt throws NumberFormatException for an id that is not numeric. Ids 10 to 17 fold
        // into 10 to 14, and lower ids pass through unchanged. Because the checks run from low to
        // high and each maps an id downwards, no id is remapped twice; for example "16" becomes
        // "13" only after the "13" check has already been passed.
        if(Integer.parseInt(district_id)>9)
        {
            if(district_id.equals("10") || district_id.equals("11") || district_id.equals("12"))
                district_id = "10";

            if(district_id.equals("13") || district_id.equals("14"))
                district_id = "11";

            if(district_id.equals("15"))
                district_id = "12";

            if(district_id.equals("16"))
                district_id = "13";

            if(district_id.equals("17"))
                district_id = "14";
        }
        // The id is placed inside quotes in the SQL text, and only rows whose delFLag is 'N'
        // match.
        String district_name = dbController.getSingleValueForQuery("Select name from profcon_districts where id = '"+district_id+"' and delFLag ='N' ");

        return district_name;
    }

    /**
     * This only builds the dialog, so the caller must call show(). The OK handler can stay empty
     * because an AlertDialog button dismisses the dialog by itself.
     */
    public AlertDialog showError(String title, String message, Context context)
    {
        AlertDialog.Builder popupBuilder;
        popupBuilder = new AlertDialog.Builder(context);

        popupBuilder.setMessage(message)
                .setCancelable(true)
                .setTitle(title)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });

        AlertDialog popupAlert = popupBuilder.create();
        return  popupAlert;
    }

    public String getSelectedValueFromSpinner(String s){

        String selectedValue = s;

        // "-Select-" is the placeholder entry, and it becomes an empty string so that callers can
        // treat it as no choice.
        if(selectedValue.equals("-Select-"))
            return "";

        return selectedValue;
    }

    public String removeSingleQuotes(String s){
        String cleanedString = s.replace("'", "");
        return cleanedString;
    }

    public boolean isStoragePermissionGranted(Activity activity, Context context) {
        // On API 23 and above, a missing write permission leads to a request for it together with
        // both location permissions under request code 0, and the method returns false at once.
        // The user's answer arrives later in the activity's onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            System.out.println("isStoragePermissionGranted ");
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AppSignatureHelper.TAG, "Permission is there");
                return true;
            } else {
                System.out.println("isStoragePermissionGranted : No per");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                Log.v(AppSignatureHelper.TAG, "No Permission");

                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AppSignatureHelper.TAG,"Permission is granted");
            System.out.println("isStoragePermissionGranted sdk<23");
            return true;
        }
    }

    public void ArrangeBottomTabs(BottomNavigationView bottomNavigationView){
    }




    /**
     * The first day of the calendar's week, at midnight, in unix seconds: the bound that tells the
     * meeting tabs' upcoming meetings from past ones.
     */
    public static long weekStartUnix(Calendar cal) {
        Calendar start = (Calendar) cal.clone();
        // Steps back to the first day of the week. For a Wednesday with Monday as the first day,
        // (4 - 2 + 7) % 7 = 2 days; for a Sunday, (1 - 2 + 7) % 7 = 6. The + 7 keeps the remainder
        // from going negative.
        start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7));
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        // Milliseconds are not reset, but the division by 1000 drops them.
        return start.getTimeInMillis() / 1000;
    }
}
