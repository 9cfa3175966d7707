package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.hbb20.CountryCodePicker;
import com.zenretia.AdapterCommon;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.Member;
import com.zenretia.Unit;
import com.zenretia.Zone;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment listing the items one level below the signed-in user: districts for level 1, zones for
 * 2, units for 3, and members grouped into five wings for 4. Rows are read from the local database
 * and refreshed from the server; saves, edits and deletes are written locally first and then sent
 * to the server.
 */
public class PrimaryListPage extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState {

    String userId = "";

    /**
     * Starts as "0", which matches no level branch, so nothing is fetched or saved until a real
     * level is set.
     */
    String user_level = "0";
    JSONObject my_details = new JSONObject();
    CountryCodePicker memberCountryCode;

    private List<District> districtList;
    private List<Zone> zoneList;
    private List<Unit> unitList;
    private List<Member> membersList_wisdom;
    private List<Member> membersList_youth;
    private List<Member> membersList_students;
    private List<Member> membersList_women;
    private List<Member> membersList_balavedi;

    String callFrom = "";
    DBController dbController;
    CommonFunctions commonFunctions;
    ConnectivityManager connectivityManager;

    LinearLayout list_heading_1, list_heading_2, list_heading_3, list_heading_4, list_heading_5;


    AlertDialog alertDialogEdit;
    TextView edit_admin_error, add_level_error, no_member_error, loading_messege;
    TextView consol_wisdom_count, consol_youth_count, consol_students_count, consol_women_count, consol_total_count, consol_balavedi_count;
    TextView wisdom_count, youth_count, students_count, women_count, balavedi_count;
    EditText levelName, levelNameMal, memberName, memberMobile;

    CheckBox check_self_mobile;
    private Spinner memberWing;

    private AdapterCommon mAdapter;
    private AdapterCommon mAdapter_wisdom;
    private AdapterCommon mAdapter_youth;
    private AdapterCommon mAdapter_students;
    private AdapterCommon mAdapter_women;
    private AdapterCommon mAdapter_balavedi;
    SwipeRefreshLayout mSwipeRefreshLayout;

    String processing = "";

    /**
     * For level 4, adds a member; for levels 1 to 3, adds a district, zone or unit. Nothing is
     * written locally while offline, so no unsent row is left behind.
     */
    private void saveLevelDetails() throws JSONException {

        System.out.println("levelName: " + levelName.getText().toString());
        System.out.println("levelNameMal: " + levelNameMal.getText().toString());

        String insertedId;

        String selectedTable = "";
        HashMap<String, String> levelDetails = new HashMap<>();

        if (!commonFunctions.isNetworkAvailable(connectivityManager)) {
            Toast.makeText(getContext(),
                    "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.",
                    Toast.LENGTH_LONG).show();
        } else {
            String memberSelf;

            // Level 4 users add members; the other levels add a sub-level row.
            if (user_level.equals("4")) {

                if (check_self_mobile.isChecked()) {
                    memberSelf = "N";
                } else {
                    memberSelf = "Y";
                }

                JSONObject memberDetails = new JSONObject();
                // The single name field is stored as both the name and the Malayalam name.
                memberDetails.put("memberName", commonFunctions.removeSingleQuotes(memberName.getText().toString()));
                memberDetails.put("memberName_mal", commonFunctions.removeSingleQuotes(memberName.getText().toString()));

                memberDetails.put("age", "");
                memberDetails.put("married", "");
                memberDetails.put("houseName", "");
                memberDetails.put("memberPlace", "");
                memberDetails.put("memberPost", "");
                memberDetails.put("memberPinCode", "");
                memberDetails.put("memberPanchayath", "");
                memberDetails.put("memberMunicipality", "");
                memberDetails.put("memberCorporation", "");
                memberDetails.put("memberThalook", "");
                memberDetails.put("memberDistrict", "");
                memberDetails.put("memberState", "");
                memberDetails.put("memberMobile", memberMobile.getText().toString());
                memberDetails.put("memberMobile2", "");
                memberDetails.put("whatsapp", "");
                memberDetails.put("memberEmail", "");
                memberDetails.put("bloodGroup", "");
                memberDetails.put("jobDescription", "");
                memberDetails.put("institution", "");
                memberDetails.put("gender", "");

                memberDetails.put("languages", "");
                memberDetails.put("strengthArea", "");
                memberDetails.put("strengthAreaOthers", "");
                memberDetails.put("workArea", "");
                memberDetails.put("workAreaOthers", "");
                memberDetails.put("job", "");
                memberDetails.put("jobOthers", "");
                memberDetails.put("education", "");
                memberDetails.put("educationOthers", "");
                memberDetails.put("educationQualification", "");

                memberDetails.put("district_id", my_details.getString("district_id"));
                memberDetails.put("zone_id", my_details.getString("zone_id"));
                memberDetails.put("unit_id", my_details.getString("unit_id"));
                // The same selected item id goes to getWingDescription, so wing and wing_desc
                // always describe the same choice.
                memberDetails.put("wing", memberWing.getSelectedItemId());
                memberDetails.put("wing_desc", commonFunctions.getWingDescription(memberWing.getSelectedItemId()));
                memberDetails.put("mobile_self", memberSelf);
                memberDetails.put("designation", "Member");
                memberDetails.put("fee_paid", "N");
                memberDetails.put("fee_amount", "0");

                // modified_at and created_at each call getDateTime, so the two can differ by a
                // second.
                memberDetails.put("modified_at", getDateTime());
                memberDetails.put("syncStatus", "N");
                memberDetails.put("delFlag", "N");
                memberDetails.put("legal_flag", "N");

                memberDetails.put("otp", " ");
                memberDetails.put("country", memberCountryCode.getDefaultCountryName());
                memberDetails.put("country_code", memberCountryCode.getSelectedCountryCode());
                memberDetails.put("fill_status", "21");
                // A member added here is always level 5, sublevel 1, unpaid, with syncStatus N.
                memberDetails.put("user_level", "5");
                memberDetails.put("user_sublevel", "1");
                memberDetails.put("srlNo", "");
                memberDetails.put("added_by", my_details.getString("userId"));

                memberDetails.put("created_at", getDateTime());

                // Marks the request as coming from save. Update and delete use "U" and "D".
                callFrom = "A";
                add_level_error.setVisibility(View.VISIBLE);
                add_level_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

                selectedTable = "members";
                // "0" is the same id that deleteLevelDetails treats as a row that exists only
                // locally.
                insertedId = dbController.insertUnitLevelDetails(selectedTable, my_details.getString("userId"), "0", memberDetails);
            } else {
                if (user_level.equals("3")) {
                    levelDetails.put("levelName", levelName.getText().toString());
                    levelDetails.put("levelNameMal", levelNameMal.getText().toString());
                    selectedTable = "units";
                } else if (user_level.equals("2")) {
                    levelDetails.put("levelName", levelName.getText().toString());
                    levelDetails.put("levelNameMal", levelNameMal.getText().toString());
                    selectedTable = "zones";
                } else if (user_level.equals("1")) {
                    levelDetails.put("levelName", levelName.getText().toString());
                    levelDetails.put("levelNameMal", levelNameMal.getText().toString());
                    selectedTable = "districts";
                }

                callFrom = "A";
                add_level_error.setVisibility(View.VISIBLE);
                add_level_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

                insertedId = dbController.insertLevels(my_details, levelDetails);
                System.out.println("insertSrlNo: " + insertedId);

                mAdapter.notifyDataSetChanged();
            }
            // Reset before the request is sent.
            processing = "";
            // insertedId goes first and "0" third. Update and delete pass their own ids in those
            // positions.
            sendLevelDetailsToServer(insertedId, userId, "0", selectedTable);
        }
    }

    /**
     * Writes the change locally, then sends it. While offline only the toast is shown and nothing
     * changes.
     */
    private void updateLevelDetails(String tableForUpdate, String idForUpdate, String statusForUpdate, String added_byForUpdate, String update_text) throws JSONException {

        System.out.println("updateLevelDetails tableForUpdate: " + tableForUpdate);
        System.out.println("idForUpdate: " + idForUpdate);
        System.out.println("srlNoForUpdate: " + statusForUpdate);
        System.out.println("added_byForUpdate: " + added_byForUpdate);
        System.out.println("fields: " + update_text);

        if (!new CommonFunctions(getContext()).isNetworkAvailable(connectivityManager)) {
            Toast.makeText(getContext(),
                    "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.",
                    Toast.LENGTH_LONG).show();
        } else {
            callFrom = "U";
            edit_admin_error.setVisibility(View.VISIBLE);
            edit_admin_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

            // The local update happens before the send, so the local copy reflects the edit even
            // if the send fails.
            dbController.updateItem(tableForUpdate, statusForUpdate, added_byForUpdate, idForUpdate, update_text);

            processing = "";
            sendLevelDetailsToServer(statusForUpdate, added_byForUpdate, idForUpdate, tableForUpdate);
        }
    }

    /**
     * Deletes a row. An id of "0" means the row was never given a server id, so it is removed
     * locally only. Any other id is deleted locally and the delete is sent to the server.
     */
    private void deleteLevelDetails(String tableForUpdate, String idForUpdate, String statusForUpdate, String added_byForUpdate) throws JSONException {

        System.out.println("deleteLevelDetails tableForUpdate: " + tableForUpdate);
        System.out.println("idForUpdate: " + idForUpdate);
        System.out.println("srlNoForUpdate: " + statusForUpdate);
        System.out.println("added_byForUpdate: " + added_byForUpdate);

        if (!new CommonFunctions(getContext()).isNetworkAvailable(connectivityManager)) {
            Toast.makeText(getContext(),
                    "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.",
                    Toast.LENGTH_LONG).show();
        } else {
            callFrom = "D";
            edit_admin_error.setVisibility(View.VISIBLE);
            edit_admin_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
            String action;
            // This path never reaches the server. It closes the edit dialog and reloads the list
            // from local rows itself.
            if (idForUpdate.equals("0")) {
                action = "REAL_DELETE";
                System.out.println("REAL_DELETE: ");
                dbController.updateLevelDetails(tableForUpdate, action, "", "", "", "", "", "", added_byForUpdate, statusForUpdate);
                alertDialogEdit.cancel();
                processing = "";
                fetchPrimaryListItemsFromMobile();
            } else {
                dbController.deleteItem(tableForUpdate, statusForUpdate, added_byForUpdate, idForUpdate);
                processing = "";
                sendLevelDetailsToServer(statusForUpdate, added_byForUpdate, idForUpdate, tableForUpdate);
            }
        }
    }


    /**
     * Uses 24-hour fields in the default locale and time zone. A new formatter is made on each
     * call because SimpleDateFormat keeps mutable state.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Reloads the current level's list from local rows only. Mode "L" lets a non-empty local
     * result end the refresh spinner without asking the server.
     */
    private void fetchPrimaryListItemsFromMobile() {
        if (user_level.equals("1")) {
            fetchDistrictsList(my_details, "L");
        } else if (user_level.equals("2")) {
            fetchZonesList(my_details, "L");
        } else if (user_level.equals("3")) {
            fetchUnitsList(my_details, "L");
        } else if (user_level.equals("4")) {
            fetchMembersListForwings();
        }
        // Hidden for every level, including one that matches no branch.
        loading_messege.setVisibility(View.GONE);
    }

    /**
     * Takes the level from the given row. If the key is missing, the previous user_level is kept.
     * Mode "S" always triggers a server fetch. Level 4 has no branch here.
     */
    private void fetchPrimaryListItems(JSONObject row) {

        try {
            user_level = row.getString("user_level");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (user_level.equals("1")) {
            fetchDistrictsList(row, "S");
        } else if (user_level.equals("2")) {
            fetchZonesList(row, "S");
        } else if (user_level.equals("3")) {
            fetchUnitsList(row, "S");
        }

    }

    /**
     * mode "S", or an empty local result, asks the server for data. Otherwise the spinner stops.
     * This is the only list that uses getTableDataFromServerState.
     */
    private void fetchDistrictsList(JSONObject row, String mode) {

        List<District> my_row = new ArrayList<>();
        String district_id = "";
        try {
            // If the key is missing, district_id stays "" and is only logged. The whole row is
            // still passed to the query.
            district_id = row.getString("district_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchDistrictsList");
        System.out.println("district_id : " + district_id);

        try {
            my_row = dbController.getDistrictsListAsObjFromTable("districts", row);

            System.out.println("districtList size : " + my_row.size());

            // In mode "S" the spinner is left running even when local rows exist.
            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("District list is empty ");
                getTableDataFromServerState("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The list instance is kept and refilled in place. If the query threw, my_row is still the
        // empty list made above, so the list ends up empty.
        districtList.clear();
        districtList.addAll(my_row);
        mAdapter.notifyDataSetChanged();

    }

    private void fetchZonesList(JSONObject row, String mode) {

        List<Zone> my_row = new ArrayList<>();
        String district_id = "";
        String zone_id = "";
        try {
            district_id = row.getString("district_id");
            zone_id = row.getString("zone_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchZonesList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        try {
            // Zones are looked up by district_id alone, which is "" if the key was missing.
            my_row = dbController.getZonesListAsObjFromTable(district_id);

            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("Zone size is zero : ");

                getTableDataFromServer("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        zoneList.clear();
        zoneList.addAll(my_row);
        mAdapter.notifyDataSetChanged();

    }

    private void fetchUnitsList(JSONObject row, String mode) {

        List<Unit> my_row = new ArrayList<>();
        String district_id = "";
        String zone_id = "";
        String unit_id = "";
        try {
            district_id = row.getString("district_id");
            zone_id = row.getString("zone_id");
            unit_id = row.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchUnitsList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);

        try {
            // Units are looked up by zone_id alone.
            my_row = dbController.getUnitsListAsObjFromTable(zone_id);

            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("unit size is zero : ");

                getTableDataFromServer("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        unitList.clear();
        unitList.addAll(my_row);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Loads one wing's members for the unit into the given list and adapter. The heading is hidden
     * when the wing is empty. Unlike the other lists, an empty or "S" result never contacts the
     * server; the spinner is just left as is.
     */
    private void fetchMembersList(JSONObject row, String mode, LinearLayout listHeading, List<Member> membersList, AdapterCommon my_mAdapter, String memberWing) {

        List<Member> my_row = new ArrayList<>();
        String district_id = "";
        String zone_id = "";
        String unit_id = "";
        try {
            district_id = row.getString("district_id");
            zone_id = row.getString("zone_id");
            unit_id = row.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("fetchMembersList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);

        try {
            my_row = dbController.getMembersListAsObjFromTable(unit_id, memberWing);

            if (my_row.size() <= 0) {
                listHeading.setVisibility(View.GONE);
            } else {
                listHeading.setVisibility(View.VISIBLE);
            }

            // Only a non-empty wing loaded in mode "L" stops the spinner. If every "L" wing is
            // empty, the spinner keeps running.
            if (my_row.size() > 0 && !mode.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("Member list size is zero : ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        membersList.clear();
        membersList.addAll(my_row);
        my_mAdapter.notifyDataSetChanged();

    }

    /**
     * Wing ids "1" to "5" select wisdom, youth, students, women and balavedi in that order.
     */
    private void fetchMembersListForwings() {

        // Wisdom is loaded in mode "S", so it never stops the spinner. Only the later wings can
        // end the refresh.
        fetchMembersList(my_details, "S", list_heading_1, membersList_wisdom, mAdapter_wisdom, "1");
        fetchMembersList(my_details, "L", list_heading_2, membersList_youth, mAdapter_youth, "2");
        fetchMembersList(my_details, "L", list_heading_3, membersList_students, mAdapter_students, "3");
        fetchMembersList(my_details, "L", list_heading_4, membersList_women, mAdapter_women, "4");
        // Set right after the women list is filled. It does not depend on the wings loaded after
        // it.
        women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));

        fetchMembersList(my_details, "L", list_heading_5, membersList_balavedi, mAdapter_balavedi, "5");

        System.out.println("membersList_wisdom size " + membersList_wisdom.size());
        System.out.println("membersList_youth size " + membersList_youth.size());
        System.out.println("membersList_students size " + membersList_students.size());
        System.out.println("membersList_women size " + membersList_women.size());

        wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
        youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
        students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));
        balavedi_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_balavedi.size())));

        if (user_level.equals("4")) {
            consol_wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
            consol_youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
            consol_students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));

            consol_women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));
            consol_balavedi_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_balavedi.size())));

            // The total is the sum of all five wing sizes. For example, 3, 0, 2, 1 and 0 give 6.
            consol_total_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size() + membersList_youth.size() +
                    membersList_students.size() + membersList_women.size() + membersList_balavedi.size())));
        }

        // The empty-state message appears only when all five wings are empty. A single member in
        // any wing hides it.
        if ((membersList_wisdom.size() + membersList_youth.size() + membersList_students.size() + membersList_women.size() +
                membersList_balavedi.size()) == 0) {
            no_member_error.setText("\u0d08 \u0d2a\u0d47\u0d1c\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d0f\u0d31\u0d4d\u0d31\u0d35\u0d41\u0d02 \u0d24\u0d3e\u0d34\u0d46\u0d2f\u0d3e\u0d2f\u0d3f  \u0d35\u0d32\u0d24\u0d41 \u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d41 \u0d12\u0d30\u0d41 + (\u0d2a\u0d4d\u0d32\u0d38\u0d4d) \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d15\u0d3e\u0d23\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d. \u0d08 \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d32\u0d46 \u0d0e\u0d32\u0d4d\u0d32\u0d3e \u0d05\u0d02\u0d17\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02  \u0d15\u0d30\u0d1f\u0d4d \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d  \u0d06\u0d26\u0d4d\u0d2f\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
            no_member_error.setVisibility(View.VISIBLE);
        } else {
            no_member_error.setVisibility(View.GONE);
        }

    }

}
