package com.zenretia.bottomtab;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;
import com.zenretia.AppSignatureHelper;
import com.zenretia.DBController;
import com.zenretia.DownloadTask;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.R;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/**
 * Fragment for the primary list tab. user_level decides which reports the user can download and
 * what the add dialog asks for: "1" to "3" add a named level, "4" adds a member.
 */
public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState {
    FloatingActionButton add_btn_primary;
    DBController dbController;
    private                   Spinner                  memberWing;
    /**
     * These defaults match no user_level branch, so the fields must be set before any dialog
     * opens.
     */
    String                     zone_id      = "0";
    String                     district_id  = "0";
    String                     user_level   = "0";
    String                              mobile       = "";
    ArrayAdapter<String> dataAdapterWing;

    /**
     * The position of the tapped item picks the report. Level "3" gets zone reports and level "2"
     * gets district reports. Position 3 is handled only for level "2".
     */
    private void popUpReports(final String[] items){
        System.out.println("popUpReports");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String URL         = "";
                String fileName    = "";
                System.out.println("Selected Member Nme: " + items[item]);
                // The server base URL is read from the parameters table on every tap, and each
                // report path is appended to it as is.
                String AppURL  = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

                if (item==0){

                    if(user_level.equals("3")){
                        URL 	  	       		= AppURL+"pdf/reportZoneGeneralCouncil.php?zone_id="+zone_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "ZonalCouncilors_"+zone_id+".pdf";
                    }

                    // This check is separate from the level "3" one, so it runs whichever level
                    // matched first. The district name goes only into the local file name.
                    if(user_level.equals("2")){ // District Reports
                        String district_name     = dbController.getTableDataSingleField("districts", "name", "id="+district_id);
                        URL 	  	       		= AppURL+"pdf/printDistrictCouncilListDistrict.php?district_id="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "DistrictCouncilors_"+district_name+".pdf";
                    }
                    // If permission is missing, this starts the permission request and skips this
                    // download. The user has to pick the report again after granting it.
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);

                } else if (item==1){

                    if(user_level.equals("3")) {
                        URL = AppURL + "pdf/reportZoneGeneralCouncilAttendance.php?zone_id=" + zone_id + "&wing=ALL&mobile=" + mobile;
                        fileName = "ZonalCouncilorsAttendance_" + zone_id + ".pdf";
                    }

                    if(user_level.equals("2")) {
                        String district_name        = dbController.getTableDataSingleField("districts","name","id="+district_id);
                        // The same district id is sent as both s and e, so the range covers one
                        // district.
                        URL 		  	      		= AppURL+"pdf/printStateDistrictCouncilList.php?s="+district_id+"&e="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "DistrictCouncilors_"+district_name+".pdf";
                    }
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);

                } else if (item==2){

                    if(user_level.equals("3")) {
                        URL = AppURL + "pdf/reportZoneUnitsSecretariate.php?zone_id=" + zone_id + "&wing=ALL&mobile=" + mobile;
                        fileName = "UnitSecretariateList_" + zone_id + ".pdf";
                    }

                    if(user_level.equals("2")) {
                        String  district_name        = dbController.getTableDataSingleField("districts","name","id="+district_id);
                        URL 		  	      		= AppURL+"pdf/printStateCouncilorsListDistrictLevel.php?s="+district_id+"&e="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "StateCouncilors_"+district_name+".pdf";
                    }
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);
                } else if (item==3){

                    if(user_level.equals("2")) {
                        String  district_name        = dbController.getTableDataSingleField("districts","name","id="+district_id);
                        URL 		  	      		= AppURL+"excel/stateCouncilorsDistrictLevel.php?s="+district_id+"&e="+district_id+"&wing=ALL&mobile="+mobile;
                        fileName    = "StateCouncilors_"+district_name+".xls";
                    }
                    if(isStoragePermissionGranted())
                        new DownloadTask(getContext(),URL,fileName);
                }

                // The dialog is dismissed whether or not a download started.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns whether writing to external storage is allowed, and asks for it if not. Runtime
     * permissions began with API 23 (M), so older versions have it from install. The request also
     * asks for the two location permissions, with request code 0.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println("isStoragePermissionGranted ");
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AppSignatureHelper.TAG,"Permission is there");
                return true;
            } else {
                System.out.println("isStoragePermissionGranted : No per");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                Log.v(AppSignatureHelper.TAG,"No Permission");
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AppSignatureHelper.TAG,"Permission is granted");
            System.out.println("isStoragePermissionGranted sdk<23");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("onRequestPermissionsResult ");
        if (grantResults.length> 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            Log.v(AppSignatureHelper.TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
        }
    }
    AlertDialog alertDialog;

    TextView heading_add_level;
    TextView add_level_error;
    EditText levelName, levelNameMal;
    /**
     * Builds the add dialog and stores it in alertDialog. The input fields are kept in fields so
     * the button handler can read them later.
     */
    private void loadAddLevelDialogBoxPrimaryPage(){
        View          view      = LayoutInflater.from(getContext()).inflate(R.layout.add_level_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        levelName       = view.findViewById(R.id.levelName);
        levelNameMal    = view.findViewById(R.id.levelNameMal);
        heading_add_level    = view.findViewById(R.id.heading_add_level);
        add_level_error = view.findViewById(R.id.add_level_error);

        if(user_level.equals("1")){
            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d1c\u0d3f\u0d32\u0d4d\u0d32");
            levelName.setHint("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            levelNameMal.setHint("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
            // Level "1" also hides the add button.
            add_btn_primary.hide();
        } else if(user_level.equals("2")){
            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            levelName.setHint("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            levelNameMal.setHint("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d47\u0d30\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
        } else if(user_level.equals("3")){
            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d36\u0d3e\u0d16 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            levelName.setHint(" \u0d36\u0d3e\u0d16\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            levelNameMal.setHint(" \u0d36\u0d3e\u0d16\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d4d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
        } else if(user_level.equals("4")){
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.add_member_basic_prompt, null);

            // Level "4" replaces the builder and view with the member form. levelName and
            // levelNameMal then refer to a view that is never shown, so the click handler checks
            // level "4" first and never reads them for that level.
            builder = new AlertDialog.Builder(getContext());
            builder.setView(view1);

            heading_add_level           = view1.findViewById(R.id.heading_add_level);
            memberName                  = view1.findViewById(R.id.memberName);
            memberMobile                = view1.findViewById(R.id.memberMobile);
            add_level_error             = view1.findViewById(R.id.add_level_error);
            memberWing                  = view1.findViewById(R.id.memberWing);
            check_self_mobile           = view1.findViewById(R.id.check_self_mobile);
            memberCountryCode           = view1.findViewById(R.id.memberCountryCode);

            check_self_mobile.setVisibility(View.GONE);
            // Order matters. Position 0 is a placeholder that validation rejects, and positions
            // above 2 show the self-mobile checkbox.
            List<String> list = new ArrayList<String>();
            list.add("-\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02-");
            list.add("\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02");
            list.add("\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
            list.add("\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d41\u0d21\u0d28\u0d4d\u0d31\u0d38\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
            list.add("\u0d35\u0d28\u0d3f\u0d24\u0d3e \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
            list.add("\u0d2c\u0d3e\u0d32\u0d35\u0d47\u0d26\u0d3f");
            dataAdapterWing = new ArrayAdapter<String>(getContext(), R.layout.spinner_layout, list);
            dataAdapterWing.setDropDownViewResource(R.layout.spinner_layout);
            memberWing.setAdapter(dataAdapterWing);

            heading_add_level.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            memberName.setHint("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d47\u0d30\u0d4d");
            memberMobile.setHint("\u0d2e\u0d4a\u0d2c\u0d48\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d7c");

            memberWing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("loadAddLevelDialogBoxPrimaryPage onItemSelected:");
                    // For an ArrayAdapter the item id equals the position, so this compares
                    // against list positions.
                    if(memberWing.getSelectedItemId()>2)
                        check_self_mobile.setVisibility(View.VISIBLE);
                    else
                        check_self_mobile.setVisibility(View.GONE);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    check_self_mobile.setVisibility(View.GONE);
                }
            });
        }

        // No listeners are set here. The real handlers are attached in onShow, so a failed
        // validation leaves the dialog open instead of closing it.
        builder.setPositiveButton("ADD", null);
        builder.setNegativeButton("CANCEL",null);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if(user_level.equals("4")){

                                // Spaces are removed and written back into the field, so the later
                                // checks and the saved value use the compacted number.
                                memberMobile.setText(memberMobile.getText().toString().replace(" ",""));
                                String countryName = memberCountryCode.getSelectedCountryName();
                                String countryCode = memberCountryCode.getSelectedCountryCode();
                                
                                System.out.println("populateAdminBox countryCode:"+countryCode);
                                System.out.println("populateAdminBox countryName:"+countryName);

                                // Checks run in this order and only the first failure is shown:
                                // name, mobile present, general phone pattern, country-specific
                                // validity, then wing.
                                if (memberName.getText().toString().equals("")){
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText(memberName.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                                }else if (memberMobile.getText().toString().equals("")){
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText(memberMobile.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                                }else if (!isValidPhoneNumber(memberMobile.getText().toString())){
                                    Toast.makeText(getContext(),"\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.",Toast.LENGTH_LONG).show();
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText("\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.");
                                }else if (!validateUsing_libphonenumber(countryCode, memberMobile.getText().toString())){
                                    Toast.makeText(getContext(),"\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.",Toast.LENGTH_LONG).show();
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText("\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d36\u0d30\u0d3f\u0d2f\u0d32\u0d4d\u0d32.");
                                }
                                else if (memberWing.getSelectedItemId()==0){
                                    add_level_error.setVisibility(View.VISIBLE);
                                    add_level_error.setText("\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
                                }else if(processing.equals("")){
                                    processing="Y";
                                    saveLevelDetails();
                                }

                            } else if (levelName.getText().toString().equals("")){
                                add_level_error.setVisibility(View.VISIBLE);
                                add_level_error.setText(levelName.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            }else if (levelNameMal.getText().toString().equals("")){
                                add_level_error.setVisibility(View.VISIBLE);
                                add_level_error.setText(levelNameMal.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            }
                            else if(processing.equals("")){
                                processing="Y";
                                saveLevelDetails();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                Button buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                buttonNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing processing lets the next submit go through after the dialog is
                        // closed.
                        processing = "";
                        alertDialog.cancel();
                    }
                });
            }
        });
    }

    String processing = "";
    EditText memberName,memberMobile;
    CheckBox check_self_mobile;
    /**
     * This is a loose pattern check. Empty or null input returns false without running the
     * pattern.
     */
    private boolean isValidPhoneNumber(CharSequence target) {
        if (!TextUtils.isEmpty(target)){
            System.out.println("isValidPhoneNumber:"+ Patterns.PHONE.matcher(target).matches());
            return Patterns.PHONE.matcher(target).matches();
        } else {
            return false;
        }
    }
    CountryCodePicker memberCountryCode;
    /**
     * countryCode is the numeric calling code from the picker. For example, "91" gives region
     * "IN", and a national number is then read as if dialled in that region. A number written with
     * a leading + keeps its own country code.
     */
    private boolean validateUsing_libphonenumber(String countryCode,  String phNumber )
    {

        String isoCode  = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(countryCode));

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();


        com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = null;

        try {
            // If parsing fails, the exception is printed and phoneNumber stays null, which leads
            // to false below.
            phoneNumber = phoneUtil.parse(phNumber, isoCode);
        } catch (NumberParseException e) {
            System.err.println(e);
        }

        // an unparsable number is treated as invalid
        boolean isValid = phoneNumber != null && phoneUtil.isValidNumber(phoneNumber);
        if (isValid) {
            phoneUtil.format(phoneNumber,
                    com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            return true;

        } else {
            return false;
        }
    }
}
