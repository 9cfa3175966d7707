/*
 * Lets a user view and edit one member's broadcast lists. When the view is created it loads the
 * member's lists through DBController, shows them in a RecyclerView and a spinner, and wires an
 * add/update button and a WhatsApp-number button. A spinner selection sets selBroadList and
 * switches the form between adding a list (the trailing "Others" entry) and updating the chosen
 * list's member count. Saving builds a row object, posts it to the server, stores the rows the
 * server answers with, and then reruns the whole setup. The host must set the ids through the
 * setters before the view is created.
 */
package com.zenretia.waves;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitMemberFragment extends Fragment {

    /**
     * Kept as a field so the selection listener can map a spinner position back to its list item.
     */
    BroadcastListSpinnerAdapter adminSpinnerAdapter;
    private Spinner spinnerCategorySelector;
    /**
     * Created in onCreateView, so it exists before onViewCreated starts the setup that reads from
     * it.
     */
    DBController dbController;
    private Button btnAddEditCategory;
    /**
     * The list item last chosen in the spinner. Only the selection listener sets it, and saving
     * reads it, so both the add and update paths take blist_id and blist_description from it.
     */
    WavesBroadcastListItem selBroadList;

    /**
     * Context passed in by the host. districtId, zoneId, unitId, memberId and memberNamePassed
     * fill the trailing Others entry, and memberId selects which lists load; userLevel and
     * memberMobilePassed are only stored and returned here.
     */
    String userLevel = "";
    String districtId = "";
    String zoneId = "";
    String unitId = "";
    String memberMobilePassed = "";
    String memberNamePassed = "";
    String memberId = "";

    public UnitMemberFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        dbController = new DBController(getContext());
        return inflater.inflate(R.layout.fragment_unit_member, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            // Setup runs only once the layout is inflated, and it runs again after every
            // successful save.
            fun_InitializeFragment();
    }

    private void fun_InitializeFragment() {
        try {
            // Each pair is a display name and a value that goes into the member-count slot of an
            // item; only the last pair, the Others entry, is read here.
            final String[][] categoryNames = new String[][]{{getString(R.string.category_1), "150"}, {getString(R.string.category_2), "200"}, {getString(R.string.category_3), "250"}, {getString(R.string.category_4), "100"}, {getString(R.string.category_others), "0"}};

            ArrayList<WavesBroadcastListItem> brdList = new ArrayList<WavesBroadcastListItem>();
            // If getBroadcastListForSpinner throws JSONException, brdList holds only "Others". The
            // list is then empty, and the button setup still runs.
            try {
                System.out.println("UnitMemberFragment passed memberId: "+memberId);
                // memberId holds whatever setMemberId last stored, or its default if the host
                // never set it.
                brdList = dbController.getBroadcastListForSpinner(memberId,"","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The last category, "Others", follows the member's lists: the groups list leaves it
            // out, and choosing it in the spinner adds a new list.
            String[] others = categoryNames[categoryNames.length - 1];
            // The synthetic entry uses "0" for id, blist_id and count and an empty description, so
            // choosing it and saving sends blist_id "0" with an empty description.
            brdList.add(new WavesBroadcastListItem("0", unitId, zoneId, districtId, memberId, "0", others[0], "", others[1], memberNamePassed));


            // Both views get the same list: the recycler drops its last element and the spinner
            // keeps it. A rerun after a save builds new adapters and listeners over the fresh
            // list.
            fun_Fill_Category_RecyclerView(brdList);
            fun_FillCategorySpinner(brdList);
            fun_AddActionListnerCategoryButton();
            fun_AddActionListnerUpdateWhatsAppNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fun_AddActionListnerUpdateWhatsAppNumber() {
        // Views are looked up through the host activity, so these ids must be unique in the
        // activity's whole view tree.
        Button btnUpdateWhatsApp = (Button) getActivity().findViewById(R.id.btnUpdateWhatsApp);
        btnUpdateWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is only echoed back as a toast; nothing is stored or sent.
                EditText mobileNoText = (EditText) getActivity().findViewById(R.id.editTextWhatsAppNo);
                String whatsPhoneNo = mobileNoText.getText().toString();
                Toast toast = Toast.makeText(getActivity(), whatsPhoneNo, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public void fun_AddActionListnerCategoryButton() {
        btnAddEditCategory = (Button) getActivity().findViewById(R.id.btnAddCategory);
        btnAddEditCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // If the count field is empty or not numeric, the parse error is shown as a
                    // toast and nothing is saved.
                    int groupMemberCount = 0;
                    try {
                        EditText editText = (EditText) getActivity().findViewById(R.id.EdittxtGroupCount);
                        // The text is trimmed first, so " 12 " gives 12; a negative such as "-3"
                        // also parses and is sent as it is.
                        groupMemberCount = Integer.parseInt(editText.getText().toString().trim());
                    } catch (Exception e) {

                        Toast toast = Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    Spinner spinner = (Spinner) getActivity().findViewById(R.id.spinnerCategorySelector);
                    // The branch is chosen by the selected item's name, not its id, so a stored
                    // list whose name equals the Others string also takes the add path.
                    String selectedItemText = ((WavesBroadcastListItem) spinner.getSelectedItem()).getBlist_name();
                    String selectedItemTextCategoryNumber = spinner.getSelectedItem().toString();
                    // If the user selected "Others" option then the user is Adding new Category
                    if (selectedItemText.equals(getString(R.string.category_others))) {
                        EditText editTextNewCategoryName = (EditText) getActivity().findViewById(R.id.EditText_CategoryNewName);
                        // The new name is trimmed before both the empty check and sending.
                        if (!editTextNewCategoryName.getText().toString().trim().equals("")) {
                            AddNewCategoryToServer(-1, editTextNewCategoryName.getText().toString().trim(), groupMemberCount);
                        } else {
                            Toast toast = Toast.makeText(getActivity(), getString(R.string.warning_empty_string_1), Toast.LENGTH_SHORT);
                            toast.show();
                        }

                    }
                    // User is updating an existing category group name or member count
                    else {
                        // The existing name is sent back unchanged, so this path changes only the
                        // count; the ids come from selBroadList, which the spinner set to this
                        // same item.
                        UpdateCategoryToServer(1, selectedItemText, groupMemberCount);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void fun_Fill_Category_RecyclerView(ArrayList<WavesBroadcastListItem> brdList) {
        try {
            RecyclerView recyclerViewBroadcastGroups = (RecyclerView) getActivity().findViewById(R.id.RV_Broadcastgroups);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerViewBroadcastGroups.setLayoutManager(linearLayoutManager);
            // The last entry is left out of the list view
            ArrayList<WavesBroadcastListItem> broadListtemp = new ArrayList<WavesBroadcastListItem>();
            // With four entries (three stored lists plus Others), indices 0 to 2 are copied; with
            // only Others, the list view shows nothing.
            for (int i = 0; i < brdList.size()-1; i++) {
                broadListtemp.add(brdList.get(i));
            }
            UnitMemberCategoryAdapter unitMemberCategoryAdapter = new UnitMemberCategoryAdapter(broadListtemp);
            recyclerViewBroadcastGroups.setAdapter(unitMemberCategoryAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fun_FillCategorySpinner(ArrayList<WavesBroadcastListItem> brdList) {
        //Fill up the spinner with broadcast lists
        try {

            spinnerCategorySelector = (Spinner) getActivity().findViewById(R.id.spinnerCategorySelector);
            adminSpinnerAdapter = new BroadcastListSpinnerAdapter(
                    getContext(), android.R.layout.simple_spinner_item, brdList);
            adminSpinnerAdapter.setDropDownViewResource(R.layout.spinner_layout);
            spinnerCategorySelector.setAdapter(adminSpinnerAdapter);
        } catch (Exception e) {
            System.out.println("ERROR1" + e.getMessage());
        }
        Button btnAddCategory = (Button) getActivity().findViewById(R.id.btnAddCategory);
        // Each selection refreshes the form, so the count field and button text match the chosen
        // item before the button is pressed.
        spinnerCategorySelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selBroadList = adminSpinnerAdapter.getItem(position);
                String selectedUsername = selBroadList.getId();
                String selectedUserId = selBroadList.getBlist_id();
                String selectedBlistname = selBroadList.getBlist_name();
                System.out.println("blist_name: "+selectedBlistname);
                // "Others" switches the form to adding a new category, any other entry to updating it
                if (selectedBlistname.trim().equals(getString(R.string.category_others))) {
                    EditText editText = (EditText) getActivity().findViewById(R.id.EdittxtGroupCount);
                    // The count field resets to 0 for a new list, and the name field is shown so
                    // the user can type its name.
                    editText.setText("0");
                    Button btnAddCategory = (Button) getActivity().findViewById(R.id.btnAddCategory);
                    btnAddCategory.setText(getString(R.string.category_Button_Text_Add_New));
                    EditText editTextNewCategoryName = (EditText) getActivity().findViewById(R.id.EditText_CategoryNewName);
                    editTextNewCategoryName.setVisibility(View.VISIBLE);
                } else {
                    EditText editText = (EditText) getActivity().findViewById(R.id.EdittxtGroupCount);
                    // The stored count text is shown as it is. Pressing update parses it, so a
                    // non-numeric stored value stops the save with a toast.
                    editText.setText(selBroadList.getBlist_members_count());
                    Button btnAddCategory = (Button) getActivity().findViewById(R.id.btnAddCategory);
                    btnAddCategory.setText(getString(R.string.category_Button_Text_Update));
                    EditText editTextNewCategoryName = (EditText) getActivity().findViewById(R.id.EditText_CategoryNewName);
                    editTextNewCategoryName.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stores a new list of this name and count for the member, sent as id "0" with this page's
     * district, zone and unit as WavesMemberBroadcastLists sends a list not yet stored; returns
     * null. Its int memberId parameter hides the String field of the same name.
     */
    public String AddNewCategoryToServer(int memberId, String categoryName, int categoryMemberCount) {
        try {
            JSONObject o = new JSONObject();
            o.put("id", "0");
            o.put("district_id", districtId);
            o.put("unit_id", unitId);
            o.put("zone_id", zoneId);
            o.put("member_id", this.memberId);
            sendCategoryToServer(o, categoryName, categoryMemberCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the new count of the chosen list (selBroadList) with its own ids; returns null.
     */
    public String UpdateCategoryToServer(int memberId, String categoryName, int categoryMemberCount) {
        try {
            JSONObject o = new JSONObject();
            // Every id comes from the chosen item, not from this fragment's fields, so the row
            // keeps its own unit, zone and district.
            o.put("id", selBroadList.getId());
            o.put("district_id", selBroadList.getDistrict_id());
            o.put("unit_id", selBroadList.getUnit_id());
            o.put("zone_id", selBroadList.getZone_id());
            o.put("member_id", selBroadList.getMember_id());
            sendCategoryToServer(o, categoryName, categoryMemberCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the list row as WavesMemberBroadcastLists saves it (userData with the row, to
     * wisdom_waves/sendNewlyAddedRowWisdomWaves.php); the row answered is stored and the lists
     * are built again from the database.
     */
    private void sendCategoryToServer(JSONObject o, String categoryName, int categoryMemberCount) throws JSONException {
        // delFlag "N" and a fresh created_at go on every save, for adds and updates alike.
        o.put("delFlag", "N");
        // The timestamp uses the device clock in its default time zone, on a 24-hour clock.
        o.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        // blist_id and the description always come from selBroadList, even when adding; for the
        // Others entry they are "0" and empty.
        o.put("blist_id", selBroadList.getBlist_id());
        o.put("blist_name", categoryName);
        o.put("blist_description", selBroadList.getBlist_description());
        // The parsed int is sent back as text, so an input of " 012" is sent as "12".
        o.put("blist_members_count", String.valueOf(categoryMemberCount));
        // userId and mobile come from the single my_details row; optString gives an empty string
        // for a missing key.
        JSONObject my_details = dbController.getTableDataSingleRow("my_details", "1=1");
        JSONObject userDataObject = new JSONObject();
        userDataObject.put("userId", my_details.optString("userId"));
        userDataObject.put("mobile", my_details.optString("mobile"));
        userDataObject.put("table", "wisdom_waves_broad_lists");
        String app_version = "1.3.1";
        // If the package lookup fails, the fallback value set just above is sent instead.
        try {
            app_version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        userDataObject.put("app_version", app_version);
        // The payload is a one-element array holding one object, whose newRowData is a one-element
        // array containing the row.
        userDataObject.put("newRowData", new JSONArray().put(o));
        final JSONArray userData = new JSONArray().put(userDataObject);
        final String URL = "https://api.example/"+"wisdom_waves/sendNewlyAddedRowWisdomWaves.php";
        // Volley calls these listeners on the main thread, possibly after the fragment has been
        // detached, which is why each UI step checks getActivity().
        StringRequest strRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("sendCategoryToServer response from API:" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // The reply must have a "success" array whose first object has a
                            // "success" value. "1" means saved; any other value shows the message
                            // DBController maps from errorCode.
                            JSONObject jsonSuccess = json.getJSONArray("success").getJSONObject(0);
                            if (jsonSuccess.getString("success").equals("1")) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.", Toast.LENGTH_LONG).show();
                                }
                                // The rows are stored even when the fragment is no longer
                                // attached; only the toast and the rebuild are skipped then.
                                dbController.insertTableDataFromServerNoSyncStatus("wisdom_waves_broad_lists", json.getJSONArray("wisdom_waves_broad_lists"));
                                if (getActivity() != null) {
                                    // Rebuilds both lists so the new or updated list appears, and
                                    // wires every button again.
                                    fun_InitializeFragment();
                                }
                            } else if (getActivity() != null) {
                                Toast.makeText(getActivity(), dbController.getErrorMessageForErrorCodes(jsonSuccess.getString("errorCode")), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors show a fixed message, and nothing is stored.
                System.out.println("sendCategoryToServer error:" + error);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as a form-encoded POST body with the single field userData.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userData", userData.toString());
                return params;
            }
        };
        // The request is added to a MyCommand for the host activity and started with execute().
        MyCommand myCommand = new MyCommand<Object>(getActivity());
        myCommand.add(strRequest);
        myCommand.execute();
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getMemberMobilePassed() {
        return memberMobilePassed;
    }

    public void setMemberMobilePassed(String memberMobilePassed) {
        this.memberMobilePassed = memberMobilePassed;
    }

    public String getMemberNamePassed() {
        return memberNamePassed;
    }

    public void setMemberNamePassed(String memberNamePassed) {
        this.memberNamePassed = memberNamePassed;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Must be called before the view is created, because the lists load for this id then. A later
     * call affects only later saves and reruns.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
