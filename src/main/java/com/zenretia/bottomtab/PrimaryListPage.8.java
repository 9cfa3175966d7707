package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.hbb20.CountryCodePicker;
import com.zenretia.CommonFunctions;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.R;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState {

    private EditText edit_itemName, edit_itemName_mal , edit_itemMobile;
    private Spinner edit_memberWing;
    private TextView edit_item_heading;
    TextView edit_admin_error;
    CheckBox check_self_mobile_edit;
    AlertDialog alertDialogEdit;
    CommonFunctions commonFunctions;
    LinearLayout edit_layout_mobile ;
    CountryCodePicker memberCountryCode ;
    String user_level="0";
    ArrayAdapter<String> dataAdapterWing;
    private String tableForUpdate="", srlNoForUpdate="", added_byForUpdate="" , idForUpdate="";
    String adminMobileOldValue="", adminNameOldValue="", countryCodeOldValue="", wingOldValue="", modifiedatOldValue="", selfMobileOldValue="";
    String processing="";


    private void populateEditAdminBox(String itemName, String itemNameMal, String modified_at, String wing, String mobileSelf, String country_code) {
        System.out.println("populateEditAdminBox itemName:"+itemName);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.edit_item_prompt, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogView);

        //IDs
        edit_item_heading = (TextView) dialogView.findViewById(R.id.edit_item_heading);
        edit_itemName = (EditText) dialogView.findViewById(R.id.edit_itemName);
        edit_itemName_mal = (EditText) dialogView.findViewById(R.id.edit_itemName_mal);
        edit_itemMobile = (EditText) dialogView.findViewById(R.id.edit_itemMobile);
        edit_layout_mobile = (LinearLayout) dialogView.findViewById(R.id.edit_mobile_layout);
        edit_memberWing = (Spinner) dialogView.findViewById(R.id.edit_memberWing);
        edit_admin_error = (TextView) dialogView.findViewById(R.id.edit_admin_error);
        memberCountryCode = (CountryCodePicker) dialogView.findViewById(R.id.memberCountryCode);

        edit_admin_error.setVisibility(View.GONE);
        edit_memberWing.setVisibility(View.GONE);
        edit_layout_mobile.setVisibility(View.GONE);

        if(user_level.equals("2")){
            edit_item_heading.setText("മണ്ഡലം വിവരങ്ങൾ മാറ്റുക");
            edit_itemName.setHint("മണ്ഡലത്തിന്റെ പേര് ");
            edit_itemName.setText(itemName);
            edit_itemName_mal.setHint("മണ്ഡലത്തിന്റെ പേര് മലയാളം");
            edit_itemName_mal.setText(itemNameMal);
            tableForUpdate = "zones" ;
        }else if(user_level.equals("3")){
            edit_item_heading.setText("ശാഖ വിവരങ്ങൾ മാറ്റുക");
            edit_itemName.setHint("ശാഖയുടെ പേര്");
            edit_itemName.setText(itemName);
            edit_itemName_mal.setHint("ശാഖയുടെ പേര് മലയാളം");
            edit_itemName_mal.setText(itemNameMal);
            tableForUpdate = "units" ;
        }else if(user_level.equals("4")){
            edit_item_heading.setText("അംഗത്വ വിവരങ്ങൾ മാറ്റുക");
            edit_itemName.setHint("അംഗത്തിന്റെ പേര്");
            edit_itemName.setText(itemName);
            edit_itemName_mal.setVisibility(View.GONE);
            edit_itemMobile.setVisibility(View.VISIBLE);
            edit_memberWing.setVisibility(View.VISIBLE);
            edit_layout_mobile.setVisibility(View.VISIBLE);
            edit_itemMobile.setHint("മൊബൈൽ നമ്പർ");
            edit_itemMobile.setText(itemNameMal);
            memberCountryCode.setCountryForPhoneCode(Integer.parseInt(country_code));
            tableForUpdate = "members" ;

            check_self_mobile_edit = (CheckBox) dialogView.findViewById(R.id.check_self_mobile_edit);

            check_self_mobile_edit.setVisibility(View.GONE);
            System.out.println("populateEditAdminBox self_mobile:"+mobileSelf);
            if(Integer.parseInt(wing)>2) {
                check_self_mobile_edit.setVisibility(View.VISIBLE);
            }
            if(mobileSelf.equals("N")) {
                check_self_mobile_edit.setChecked(true);
            }
            List<String> WingList = new ArrayList<String>();
            WingList.add("-വിഭാഗം-");
            WingList.add("വിസ്‌ഡം");
            WingList.add("യൂത്ത് വിഭാഗം");
            WingList.add("സ്റ്റുഡന്റ്സ് വിഭാഗം");
            WingList.add("വനിതാ വിഭാഗം");
            WingList.add("ബാലവേദി");
            dataAdapterWing = new ArrayAdapter<String>(this.getContext(), R.layout.spinner_layout, WingList);
            dataAdapterWing.setDropDownViewResource(R.layout.spinner_layout);
            edit_memberWing.setAdapter(dataAdapterWing);
            edit_memberWing.setSelection(Integer.parseInt(wing));

            edit_memberWing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View selectedItemView, int position, long id) {
                    System.out.println("populateEditAdminBox onItemSelected:");
                    if(edit_memberWing.getSelectedItemId()>2){
                        check_self_mobile_edit.setVisibility(View.VISIBLE);
                    }else {
                        check_self_mobile_edit.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    check_self_mobile_edit.setVisibility(View.GONE);
                }
            });
        }

        adminNameOldValue = itemName;
        adminMobileOldValue = itemNameMal;
        countryCodeOldValue = country_code;
        wingOldValue = wing;
        modifiedatOldValue = modified_at;
        selfMobileOldValue = mobileSelf;

        dialogBuilder.setPositiveButton("UPDATE", null);
        dialogBuilder.setNegativeButton("DELETE", null);
        dialogBuilder.setNeutralButton("CANCEL", null);

        alertDialogEdit = dialogBuilder.create();

        alertDialogEdit.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btn1 = alertDialogEdit.getButton(AlertDialog.BUTTON_POSITIVE);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String country_name="", country_code="";
                            //onclick UPDATE
                            String memberDetails = "" ;
                            if(user_level.equals("4")){
                                System.out.println("edit_itemMobile length: "+ edit_itemMobile.getText().toString().length());
                                country_name=memberCountryCode.getSelectedCountryName();
                                country_code=memberCountryCode.getSelectedCountryCode();

                                edit_itemMobile.setText(edit_itemMobile.getText().toString().replace(" ", ""));

                                if(edit_itemName.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemName.getHint() + " എഴുതുക" );
                                }else if(edit_itemMobile.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemMobile.getHint() + " എഴുതുക");
                                }else if(!isValidPhoneNumber(edit_itemMobile.getText().toString())) {
                                    Toast.makeText(getContext(), "ഫോൺ നമ്പർ ശരിയല്ല.", Toast.LENGTH_LONG).show();
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText("ഫോൺ നമ്പർ ശരിയല്ല.");
                                }else if(!validateUsing_libphonenumber(country_code, edit_itemMobile.getText().toString())) {
                                    Toast.makeText(getContext(), "ഫോൺ നമ്പർ ശരിയല്ല.", Toast.LENGTH_LONG).show();
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText("ഫോൺ നമ്പർ ശരിയല്ല.");
                                }else if(edit_memberWing.getSelectedItemId()==0){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText("വിഭാഗം സെലക്ട് ചെയ്യുക" );
                                }else {
                                    String check_self_mobile = "Y" ;
                                    if(check_self_mobile_edit.isChecked()) {
                                        System.out.println("check_self_mobile_edit is checked: ");
                                        check_self_mobile = "N" ;
                                    }

                                    memberDetails = " memberName = '"+commonFunctions.removeSingleQuotes(edit_itemName.getText().toString())+"',  memberName_mal='"+commonFunctions.removeSingleQuotes(edit_itemName.getText().toString())+"',  memberMobile= '"+edit_itemMobile.getText().toString()+"', mobile_self= '"+check_self_mobile+"',  country_code= '"+memberCountryCode.getSelectedCountryCode()+"',  wing= '"+edit_memberWing.getSelectedItemId()+"', wing_desc= '"+commonFunctions.getWingDescription(edit_memberWing.getSelectedItemId())+"' ";
                                    if (processing.equals("")) {
                                        processing = "Y" ;
                                        updateLevelDetails(tableForUpdate, idForUpdate , srlNoForUpdate, added_byForUpdate, memberDetails);
                                    }
                                }
                            }else{
                                if(edit_itemName.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemName.getHint() + " എഴുതുക" );
                                }else if(edit_itemName_mal.getText().toString().equals("")){
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_itemName_mal.getHint() + " എഴുതുക");
                                }else {
                                    memberDetails = " name = '"+commonFunctions.removeSingleQuotes(edit_itemName.getText().toString())+"', name_mal='"+commonFunctions.removeSingleQuotes(edit_itemName_mal.getText().toString())+"' ";
                                    if (processing.equals("")) {
                                        processing = "Y" ;
                                        updateLevelDetails(tableForUpdate, idForUpdate , srlNoForUpdate, added_byForUpdate, memberDetails);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

                Button btn2 = alertDialogEdit.getButton(AlertDialog.BUTTON_NEGATIVE);
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //onclick DELETE
                        try {
                            if (processing.equals("")) {
                                processing = "Y" ;
                                deleteLevelDetails(tableForUpdate, idForUpdate , srlNoForUpdate, added_byForUpdate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                Button btn3 = alertDialogEdit.getButton(AlertDialog.BUTTON_NEUTRAL);
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //onclick CANCEL
                        alertDialogEdit.cancel();
                    }
                });
            }
        });

        alertDialogEdit.show();
    }
}
