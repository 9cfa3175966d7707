package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenretia.DBController;
import com.zenretia.DistrictCouncilExecutiveMembers;
import com.zenretia.DistrictStateCouncilAttendance;
import com.zenretia.ExecutiveMembersUnit;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.NerpathamListUnit;
import com.zenretia.NerpathamSummeryListCommon;
import com.zenretia.R;
import com.zenretia.StateCouncilExecutiveMembers;
import com.zenretia.WebViewStateCouncilors;
import com.zenretia.meetings.MeetingReportMainPage;
import com.zenretia.qhls.QhlsReportMainPage;
import com.zenretia.relief.ReliefApplicationsListLevel;
import com.zenretia.relief.ReliefSummeryListCommon;
import com.zenretia.waves.WavesMembersListLevel;
import com.zenretia.waves.WavesSummeryListCommon;

/**
 * Home tab fragment whose cards are shown or hidden and routed by user_level, which holds "1" to
 * "4". Deeper levels carry more ids: 2 adds district, 3 adds zone, 4 adds unit.
 */
public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        Loading.LoadingTaskFinishedListener,
        LoadingState.LoadingTaskFinishedListenerState {
    DBController dbController;
    String mobile = "";
    /**
     * The ids default to "0", not "". Screens opened before they are set receive "0".
     */
    String zone_id = "0", unit_id = "0", district_id = "0";
    CardView state_councilors_card, state_election_card;
    LinearLayout state_councilors_linear;
    CardView wisdom_relief_card, wisdom_waves_card;
    TextView wisdom_relief_heading, wisdom_relief_subheading, wisdom_waves_heading, wisdom_waves_subheading,
            state_councilors_heading;
    TextView exec_wisdom_count, exec_youth_count, exec_students_count, exec_women_count, exec_balavedi_count, exec_total_count;
    /**
     * "0" matches none of the levels, so cards gated on levels 1 to 4 stay hidden until this is
     * set.
     */
    String user_level = "0";
    LinearLayout unit_exec_linear, nerpatham_linear, meeting_linear, qhls_report_linear;
    CardView nerpatham_card_unit, meeting_card_unit, qhls_report_card;

    public void loadWisdomReliefDetailsCard(View v) {

        wisdom_relief_card = (CardView) v.findViewById(R.id.wisdom_relief_card);
        // The card is hidden first so that calling this again after user_level changes resets it.
        // Only levels 1 to 4 make it visible again.
        wisdom_relief_card.setVisibility(View.GONE);
        wisdom_relief_heading = (TextView) v.findViewById(R.id.wisdom_relief_heading);
        wisdom_relief_subheading = (TextView) v.findViewById(R.id.wisdom_relief_subheading);

        if (user_level.equals("1") ||
                user_level.equals("2") ||
                user_level.equals("3") ||
                user_level.equals("4")) {

            wisdom_relief_card.setVisibility(View.VISIBLE);
        }

        wisdom_relief_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                // Level 4 opens the application list directly, and every other level opens the
                // summary list.
                if (user_level.equals("4"))
                    intent = new Intent(getContext(), ReliefApplicationsListLevel.class);
                else
                    intent = new Intent(getContext(), ReliefSummeryListCommon.class);

                // Each id is first set to "" and then overwritten below for the levels that own
                // it. A later putExtra with the same key replaces the value, so a level 1 user
                // sends all blanks, level 2 sends only districtId, level 3 adds zoneId and level 4
                // adds unitId.
                intent.putExtra("control", "");
                intent.putExtra("unitId", "");
                intent.putExtra("zoneId", "");
                intent.putExtra("districtId", "");
                intent.putExtra("userLevel", user_level);

                if (user_level.equals("4")) {
                    intent.putExtra("unitId", unit_id);
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("3")) {
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("2")) {
                    intent.putExtra("districtId", district_id);
                }

                startActivity(intent);
            }
        });
    }

    public void loadWisdomWavesDetailsCard(View v) {

        wisdom_waves_card = (CardView) v.findViewById(R.id.wisdom_waves_card);
        wisdom_waves_card.setVisibility(View.GONE);
        wisdom_waves_heading = (TextView) v.findViewById(R.id.wisdom_waves_heading);
        wisdom_waves_subheading = (TextView) v.findViewById(R.id.wisdom_waves_subheading);

        if (user_level.equals("1") ||
                user_level.equals("2") ||
                user_level.equals("3") ||
                user_level.equals("4")) {

            wisdom_waves_card.setVisibility(View.VISIBLE);
        }

        wisdom_waves_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                if (user_level.equals("4"))
                    intent = new Intent(getContext(), WavesMembersListLevel.class);
                else
                    intent = new Intent(getContext(), WavesSummeryListCommon.class);

                // Same blank-then-overwrite order as the relief card, but no "control" extra is
                // sent.
                intent.putExtra("unitId", "");
                intent.putExtra("zoneId", "");
                intent.putExtra("districtId", "");
                intent.putExtra("userLevel", user_level);

                if (user_level.equals("4")) {
                    intent.putExtra("unitId", unit_id);
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("3")) {
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                if (user_level.equals("2")) {
                    intent.putExtra("districtId", district_id);
                }

                startActivity(intent);
            }
        });
    }

    public void loadCouncilorsList(View v) {

        state_councilors_card = (CardView) v.findViewById(R.id.state_councilors_card);
        state_councilors_heading = (TextView) v.findViewById(R.id.state_councilors_heading);
        state_election_card = (CardView) v.findViewById(R.id.state_election_card);
        state_councilors_linear = (LinearLayout) v.findViewById(R.id.state_councilors_linear);

        // The election card is only ever hidden here, for every level except "1", and never made
        // visible.
        if (!user_level.equals("1")) {
            state_election_card.setVisibility(View.GONE);
        }

        if (user_level.equals("1")) {
            state_councilors_card.setVisibility(View.GONE);
            state_councilors_heading.setVisibility(View.GONE);
            state_councilors_heading.setText("");
        } else if (user_level.equals("2")) {
            state_councilors_card.setVisibility(View.VISIBLE);
            state_councilors_heading.setVisibility(View.VISIBLE);
            state_councilors_heading.setText("\u0d08 \u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d3f\u0d32\u0d46 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c");
        } else if (user_level.equals("3")) {
            state_councilors_card.setVisibility(View.VISIBLE);
            state_councilors_heading.setVisibility(View.VISIBLE);
            state_councilors_heading.setText("\u0d08 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d46 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c");
        } else {
            state_councilors_card.setVisibility(View.GONE);
        }
        state_councilors_card.setVisibility(View.GONE);

        // The card and its inner layout both open the same wing picker, so a tap on either area
        // behaves the same.
        state_councilors_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popUpWingsForStateCouncilorsPage();
            }
        });

        state_councilors_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popUpWingsForStateCouncilorsPage();
            }
        });

    }

    private void popUpWingsForStateCouncilorsPage() {

        System.out.println("popUpWingsForStateCouncilorsPage");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wingsDisCouncil, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisCouncil[which]);

                Intent intent = new Intent(getContext(), WebViewStateCouncilors.class);

                // Only levels 1 to 3 set zoneId and districtId. For any other level these extras
                // are never put.
                if (user_level.equals("1")) {
                    intent.putExtra("zoneId", "");
                    intent.putExtra("districtId", "");
                } else if (user_level.equals("2")) {
                    intent.putExtra("zoneId", "");
                    intent.putExtra("districtId", district_id);
                } else if (user_level.equals("3")) {
                    intent.putExtra("zoneId", zone_id);
                    intent.putExtra("districtId", district_id);
                }

                intent.putExtra("unitId", "");
                // The zero-based row index is sent unchanged as the wing, with no +1 as in
                // popUpWings. user_level_req and list_req are fixed at "1" and "2" for every user
                // level.
                intent.putExtra("wing", String.valueOf(which));
                intent.putExtra("mobile", mobile);
                intent.putExtra("user_level_req", "1");
                intent.putExtra("list_req", "2");

                startActivity(intent);

                dialog.dismiss();
            }
        });

        builder.show();
    }

    public void loadNerpathamCards(View v) {

        System.out.println("loadNerpathamCards: " + user_level);

        nerpatham_card_unit = (CardView) v.findViewById(R.id.nerpatham_card_unit);
        nerpatham_linear = (LinearLayout) v.findViewById(R.id.nerpatham_linear);

        nerpatham_card_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For a level outside 1 to 4, this default intent is started with no extras at
                // all.
                Intent i = new Intent(getContext(), NerpathamSummeryListCommon.class);

                if (user_level.equals("1")) {
                    i = new Intent(getContext(), NerpathamSummeryListCommon.class);
                    i.putExtra("userLevel", "1");
                    i.putExtra("districtId", "");
                    i.putExtra("zoneId", "");
                    i.putExtra("unitId", "");
                }

                if (user_level.equals("2")) {
                    i = new Intent(getContext(), NerpathamSummeryListCommon.class);
                    i.putExtra("userLevel", "2");
                    i.putExtra("districtId", district_id);
                    i.putExtra("zoneId", "");
                    i.putExtra("unitId", "");
                }

                if (user_level.equals("3")) {
                    i = new Intent(getContext(), NerpathamSummeryListCommon.class);
                    i.putExtra("userLevel", "3");
                    i.putExtra("districtId", district_id);
                    i.putExtra("zoneId", zone_id);
                    i.putExtra("unitId", "");
                }

                if (user_level.equals("4")) {
                    i = new Intent(getContext(), NerpathamListUnit.class);
                    // Level 4 goes straight to the unit list with NO_HISTORY, so that screen is
                    // not kept on the back stack. Only unitId is sent, with no userLevel.
                    i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    i.putExtra("unitId", unit_id);
                }

                startActivity(i);
            }
        });
    }

    public void meetingsReportCards(View v) {

        System.out.println("meetingsReportCards: " + user_level);

        meeting_card_unit = (CardView) v.findViewById(R.id.meeting_card);
        meeting_linear = (LinearLayout) v.findViewById(R.id.meeting_linear);

        meeting_card_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), MeetingReportMainPage.class);
                // All four ids and the level are passed as they stand for every level. Unset ids
                // arrive as "0".
                i.putExtra("userLevel", user_level);
                i.putExtra("districtId", district_id);
                i.putExtra("zoneId", zone_id);
                i.putExtra("unitId", unit_id);
                startActivity(i);
            }
        });
    }

    public void qhlsReportCards(View v) {

        System.out.println("qhlsReportCards: " + user_level);

        qhls_report_card = (CardView) v.findViewById(R.id.qhls_report_card);
        qhls_report_linear = (LinearLayout) v.findViewById(R.id.qhls_report_linear);

        qhls_report_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), QhlsReportMainPage.class);
                // NO_HISTORY keeps the report screen off the back stack once the user leaves it.
                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                i.putExtra("userLevel", user_level);
                i.putExtra("districtId", district_id);
                i.putExtra("zoneId", zone_id);
                i.putExtra("unitId", unit_id);
                startActivity(i);
            }
        });
    }

    /**
     * dbController, the six count TextViews and unit_exec_linear must be assigned before this is
     * called. Each count covers only rows with delFlag 'N' and user_level '4' for the current
     * unit_id.
     */
    public void loadExecutiveMemberSection() {

        exec_wisdom_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "1" + "' "));
        exec_youth_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "2" + "' "));
        exec_students_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "3" + "' "));
        exec_women_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "4" + "' "));
        exec_balavedi_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' and wing='" + "5" + "' "));
        // The total has no wing filter, so it equals the sum of the five wing counts only when no
        // row has another wing value.
        exec_total_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='" + "4" + "' and unit_id='" + unit_id + "' "));

        unit_exec_linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                popUpWings();
            }
        });
    }

    private void popUpWings() {

        System.out.println("popUpWings");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wings, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected Member Nme: " + wings[which]);

                Intent intent = new Intent(getContext(), ExecutiveMembersUnit.class);
                // Wing codes are 1-based here: list row 0 is sent as "1", matching wing='1' in the
                // executive member counts. Dropping the +1 would open the wrong wing.
                intent.putExtra("wing_selected", String.valueOf(which + 1));
                intent.putExtra("unitId", unit_id);
                startActivity(intent);

                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void popUpWingsForDistrictStateCouncilAttendance(final String user_level_selected) {

        System.out.println("popUpWings");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");
        builder.setItems(wingsDisCouncil, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisCouncil[which]);

                Intent intent = new Intent(getContext(), DistrictStateCouncilAttendance.class);
                // Unlike the executive pickers, this sends the zero-based row index unchanged, so
                // row 0 goes out as "0".
                intent.putExtra("wing_selected", String.valueOf(which));

                // A state selection ("1") sends a blank districtId. Any other value sends the
                // stored district_id.
                if (user_level_selected.equals("1")) {
                    intent.putExtra("districtId", "");
                } else
                    intent.putExtra("districtId", district_id);

                intent.putExtra("user_level_selected", user_level_selected);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void popUpWingsForDistrictStateExecutive(final String user_level_selected) {

        System.out.println("popUpWingsForDistrictStateExecutive");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wingsDisExec, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisExec[which]);

                Intent intent;

                // Only "1" opens the state executive list. Every other value, including an
                // unexpected one, opens the district list with district_id.
                if (user_level_selected.equals("1")) {
                    intent = new Intent(getContext(), StateCouncilExecutiveMembers.class);
                    intent.putExtra("districtId", "");
                } else {
                    intent = new Intent(getContext(), DistrictCouncilExecutiveMembers.class);
                    intent.putExtra("districtId", district_id);
                }

                // 1-based like popUpWings, so list row 0 is sent as wing "1".
                intent.putExtra("wing_selected", String.valueOf(which + 1));

                intent.putExtra("user_level_selected", user_level_selected);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private void popUpWingsForStateExecutive() {

        System.out.println("popUpWingsForStateExecutive");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");

        builder.setItems(wingsDisExec, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                System.out.println("Selected wing Name: " + wingsDisExec[which]);

                // This always opens the district executive list with the stored district_id and
                // sends no user_level_selected extra.
                Intent intent = new Intent(getContext(), DistrictCouncilExecutiveMembers.class);
                intent.putExtra("wing_selected", String.valueOf(which + 1));
                intent.putExtra("districtId", district_id);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
