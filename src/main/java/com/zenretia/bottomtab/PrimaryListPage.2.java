package com.zenretia.bottomtab;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zenretia.DBController;
import com.zenretia.DistrictPreElectionReport;
import com.zenretia.ExecutiveMembersZoneAttendance;
import com.zenretia.ExecutiveMembersZoneSummeryPage;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.R;
import com.zenretia.ZonePreElectionReport;
import com.zenretia.meetings.SpecialMeetingParticipantListLevelGlide;
import com.zenretia.meetings.SpecialMeetingsSummeryListCommon;
import com.zenretia.panchayath.PanchayathAllotedListLevel;
import com.zenretia.panchayath.PanchayathAllotedSummeryListCommon;
import com.zenretia.profcon.ProfconStudentsListLevel;
import com.zenretia.profcon.ProfconSummeryListCommon;

/**
 * The fragment is its own refresh and loading-task listener. loadFields stores this into both
 * listener fields.
 */
public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState{
    TextView
            list_heading_text,no_member_error,loading_messege,
            wisdom_count,youth_count,students_count,women_count,balavedi_count,
            consol_wisdom_count,consol_youth_count,consol_students_count,consol_women_count,consol_balavedi_count,consol_total_count,
            exec_wisdom_count,exec_youth_count,exec_students_count,exec_women_count,exec_balavedi_count,exec_total_count,
            pre_election_report_heading,election_card_heading,
            special_meeting_heading,special_meeting_subheading,
            profcon_heading,profcon_subheading,
            panchayath_alloted_heading,panchayath_alloted_subheading;

    CardView
            unitSurvey,pre_election_report_card,reports_card,election_card,special_meeting_card,profcon_card,panchayath_alloted_card,
            exec_form_unit;

    LinearLayout
            list_heading,list_heading_1,list_heading_2,
            list_heading_3,list_heading_4,list_heading_5,
            unit_exec_linear,election_attendance,election_exec,
            state_election_attendance,state_election_exec;

    ImageView load_pre_election_report,image_reports_list;

    private RecyclerView recycler_view_wisdomlist,recycler_view_studentslist,recycler_view_youthlist,
            recycler_view_womenlist,recycler_view_balavedilist;

    CardView consolidate_form_unit;
    /**
     * With these defaults, user_level "0" matches none of the level checks below. Every card stays
     * hidden and every click handler does nothing until a real level is assigned.
     */
    String district_id="0",zone_id="0",unit_id="0",user_level="0",wing="",specialMeetingId="1";
    private RecyclerView recyclerView;


    DBController dbController;
    ProgressBar download_progress_bar;
    TextView download_progress_text;
    Loading.LoadingTaskFinishedListener loadingTaskFinishedListener;
    LoadingState.LoadingTaskFinishedListenerState loadingTaskFinishedListenerState;

    /**
     * Must run before any other load method that touches these views. It finds the views and
     * returns the screen to a "loading" state: every list, count form and heading is hidden and
     * only the wait message shows. A missing view id makes the setVisibility calls below fail.
     */
    public void loadFields(View v){

        download_progress_bar=(ProgressBar)v.findViewById(R.id.download_progress_bar);
        download_progress_text=(TextView)v.findViewById(R.id.download_progress_text);
        loadingTaskFinishedListener=this;
        loadingTaskFinishedListenerState=this;

        dbController=new DBController(getContext());
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_primary);
        unitSurvey = (CardView) v.findViewById(R.id.unitSurvey);
        list_heading= (LinearLayout) v.findViewById(R.id.list_heading);
        list_heading_text = (TextView) v.findViewById(R.id.list_heading_text);
        no_member_error = (TextView) v.findViewById(R.id.no_member_error);
        loading_messege = (TextView) v.findViewById(R.id.loading_messege);

        consolidate_form_unit = (CardView) v.findViewById(R.id.consolidate_form_unit);
        exec_form_unit = (CardView) v.findViewById(R.id.exec_form_unit);

        recycler_view_wisdomlist = (RecyclerView) v.findViewById(R.id.recycler_view_wisdomlist);
        recycler_view_studentslist = (RecyclerView) v.findViewById(R.id.recycler_view_studentslist);
        recycler_view_youthlist = (RecyclerView) v.findViewById(R.id.recycler_view_youthlist);
        recycler_view_womenlist = (RecyclerView) v.findViewById(R.id.recycler_view_womenlist);
        recycler_view_balavedilist = (RecyclerView) v.findViewById(R.id.recycler_view_balavedilist);
        list_heading_1 = (LinearLayout) v.findViewById(R.id.list_heading_1);
        list_heading_2 = (LinearLayout) v.findViewById(R.id.list_heading_2);
        list_heading_3 = (LinearLayout) v.findViewById(R.id.list_heading_3);
        list_heading_4 = (LinearLayout) v.findViewById(R.id.list_heading_4);
        list_heading_5 = (LinearLayout) v.findViewById(R.id.list_heading_5);

        wisdom_count = (TextView) v.findViewById(R.id.wisdom_count);
        youth_count = (TextView) v.findViewById(R.id.youth_count);
        students_count = (TextView) v.findViewById(R.id.students_count);
        women_count = (TextView) v.findViewById(R.id.women_count);
        balavedi_count = (TextView) v.findViewById(R.id.balavedi_count);

        consol_wisdom_count = (TextView) v.findViewById(R.id.consol_wisdom_count);
        consol_youth_count = (TextView) v.findViewById(R.id.consol_youth_count);
        consol_students_count = (TextView) v.findViewById(R.id.consol_students_count);
        consol_women_count = (TextView) v.findViewById(R.id.consol_women_count);
        consol_balavedi_count = (TextView) v.findViewById(R.id.consol_balavedi_count);
        consol_total_count = (TextView) v.findViewById(R.id.consol_total_count);

        unit_exec_linear = (LinearLayout) v.findViewById(R.id.unit_exec_linear);
        exec_wisdom_count = (TextView) v.findViewById(R.id.exec_wisdom_count);
        exec_youth_count = (TextView) v.findViewById(R.id.exec_youth_count);
        exec_students_count = (TextView) v.findViewById(R.id.exec_students_count);
        exec_women_count = (TextView) v.findViewById(R.id.exec_women_count);
        exec_balavedi_count = (TextView) v.findViewById(R.id.exec_balavedi_count);
        exec_total_count = (TextView) v.findViewById(R.id.exec_total_count);

        // Starting state: nothing is shown except the loading message. Lists and headings have to
        // be shown again explicitly once data is ready.
        recycler_view_wisdomlist.setVisibility(View.GONE);
        recycler_view_studentslist.setVisibility(View.GONE);
        recycler_view_youthlist.setVisibility(View.GONE);
        recycler_view_womenlist.setVisibility(View.GONE);
        recycler_view_balavedilist.setVisibility(View.GONE);
        consolidate_form_unit.setVisibility(View.GONE);
        exec_form_unit.setVisibility(View.GONE);
        list_heading_1.setVisibility(View.GONE);
        list_heading_2.setVisibility(View.GONE);
        list_heading_3.setVisibility(View.GONE);
        list_heading_4.setVisibility(View.GONE);
        list_heading_5.setVisibility(View.GONE);
        unitSurvey.setVisibility(View.GONE);
        no_member_error.setVisibility(View.GONE);
        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setVisibility(View.GONE);
        loading_messege.setText("Please Wait...");
        loading_messege.setVisibility(View.VISIBLE);
    }

    /**
     * user_level must be set before this runs, because card visibility and headings are decided
     * once, here. The click handlers below read user_level again at click time, so a later change
     * affects clicks but not what is shown.
     */
    public void loadElectionDetailsCardsZoneDistrict(View v){

        pre_election_report_card = (CardView) v.findViewById(R.id.pre_election_report_card);
        election_card = (CardView) v.findViewById(R.id.election_card);
        reports_card = (CardView) v.findViewById(R.id.reports_card);
        pre_election_report_card.setVisibility(View.GONE);
        reports_card.setVisibility(View.GONE);
        election_card.setVisibility(View.GONE);

        pre_election_report_heading = (TextView) v.findViewById(R.id.pre_election_report_heading);
        election_card_heading = (TextView) v.findViewById(R.id.election_card_heading);

        load_pre_election_report = (ImageView) v.findViewById(R.id.load_pre_election_report);

        election_attendance = (LinearLayout) v.findViewById(R.id.election_attendance);
        election_exec = (LinearLayout) v.findViewById(R.id.election_exec);
        image_reports_list = (ImageView) v.findViewById(R.id.image_reports_list);

        state_election_attendance = (LinearLayout) v.findViewById(R.id.state_election_attendance);
        state_election_exec = (LinearLayout) v.findViewById(R.id.state_election_exec);

        // Levels "3" and "2" show the report and election cards. Any other level leaves them
        // hidden, as set just above.
        if(user_level.equals("3") || user_level.equals("2")){
            reports_card.setVisibility(View.VISIBLE);
            election_card.setVisibility(View.VISIBLE);
        }
        
        // Headings are replaced only for levels "3" and "2". Other levels keep whatever text the
        // layout provides.
        if(user_level.equals("3")){
            pre_election_report_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d");
            election_card_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b");
        }
        if(user_level.equals("2")){
            pre_election_report_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d");
            election_card_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b");
        }
        load_pre_election_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Zone level opens the zone report with zoneId, and district level opens the
                // district report with districtId. Any other level makes the click do nothing.
                if(user_level.equals("3")){
                    Intent intent = new Intent(getContext(), ZonePreElectionReport.class);
                    intent.putExtra("zoneId",zone_id);
                    startActivity(intent);
                }
                if(user_level.equals("2")){
                    Intent intent = new Intent(getContext(), DistrictPreElectionReport.class);
                    intent.putExtra("districtId",district_id);
                    startActivity(intent);
                }

            }
        });

        election_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // District level opens a wing pop-up, passing "2". Zone level skips the pop-up and
                // goes straight to the zone attendance screen.
                if(user_level.equals("2")){
                    popUpWingsForDistrictStateCouncilAttendance("2");
                }

                if(user_level.equals("3")){

                    Intent intent = new Intent(getContext(), ExecutiveMembersZoneAttendance.class);
                    intent.putExtra("zoneId",zone_id);
                    startActivity(intent);
                }


            }
        });

        election_exec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(user_level.equals("2")){
                    popUpWingsForDistrictStateExecutive("2");
                }

                if(user_level.equals("3")){

                    Intent intent = new Intent(getContext(), ExecutiveMembersZoneSummeryPage.class);
                    intent.putExtra("zoneId",zone_id);
                    startActivity(intent);
                }
            }
        });

        // The state handlers act only at level "1". This method never changes these layouts'
        // visibility.
        state_election_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(user_level.equals("1")){
                    popUpWingsForDistrictStateCouncilAttendance("1");
                }

            }
        });

        state_election_exec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(user_level.equals("1")){
                    popUpWingsForDistrictStateExecutive("1");
                }

            }
        });

        image_reports_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The zone list has four entries ending in "Cancel". The district list below also
                // has four entries but no "Cancel". Both arrays go to popUpReports unchanged.
                if(user_level.equals("3")){
                    String[] wings={"\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d1c\u0d28\u0d31\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d7d (pdf)","\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d1c\u0d28\u0d31\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d7d (attendance sheet)","\u0d36\u0d3e\u0d16\u0d3e \u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f\u0d2f\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (pdf)","Cancel"};
                    popUpReports(wings);
                }

                if(user_level.equals("2")){
                    String[] wings={"\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d24\u0d3f\u0d30\u0d3f\u0d1a\u0d4d\u0d1a\u0d41\u0d33\u0d4d\u0d33 \u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (pdf)","\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d24\u0d3f\u0d30\u0d3f\u0d1a\u0d4d\u0d1a\u0d41\u0d33\u0d4d\u0d33 \u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (pdf)","\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c (pdf)","\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c (excel)"};
                    popUpReports(wings);
                }

            }
        });

    }

    public void loadSpecialMeetingsDetailsCard(View v){

        special_meeting_card = (CardView) v.findViewById(R.id.special_meeting_card);
        special_meeting_card.setVisibility(View.GONE);

        special_meeting_heading = (TextView) v.findViewById(R.id.special_meeting_heading);
        special_meeting_subheading = (TextView) v.findViewById(R.id.special_meeting_subheading);

        // The card is shown only for levels "1" to "4". The click listener is attached either way,
        // but a hidden card cannot be clicked.
        if(user_level.equals("1") || user_level.equals("2") || user_level.equals("3") || user_level.equals("4")){
            special_meeting_card.setVisibility(View.VISIBLE);
        }

        special_meeting_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // Unit level ("4") opens the participant list directly. Every higher level opens
                // the summary list.
                if(user_level.equals("4")){
                    intent = new Intent(getContext(), SpecialMeetingParticipantListLevelGlide.class);
                }
                else {
                    intent = new Intent(getContext(), SpecialMeetingsSummeryListCommon.class);
                }

                // Every id key is first put as an empty string so the receiving screen always
                // finds all three, and only the id for the user's own level then overwrites its
                // key. At level "3" this sends unitId "", zoneId = zone_id and districtId "". At
                // level "1" all three stay empty.
                intent.putExtra("unitId","");
                intent.putExtra("zoneId","");
                intent.putExtra("districtId","");

                intent.putExtra("wing_selected",wing);
                intent.putExtra("userLevel",user_level);
                // specialMeetingId starts as "1", and nothing in this class changes it, so this
                // value is what is sent unless it is set elsewhere.
                intent.putExtra("meetingId",specialMeetingId);

                if(user_level.equals("4")){
                    intent.putExtra("unitId",unit_id);
                }
                if(user_level.equals("3")){
                    intent.putExtra("zoneId",zone_id);
                }
                if(user_level.equals("2")){
                    intent.putExtra("districtId",district_id);
                }



                startActivity(intent);
            }
        });

    }

    public void loadProfconDetailsCard(View v){

        profcon_card = (CardView) v.findViewById(R.id.profcon_card);
        profcon_card.setVisibility(View.GONE);

        profcon_heading = (TextView) v.findViewById(R.id.profcon_heading);
        profcon_subheading = (TextView) v.findViewById(R.id.profcon_subheading);

        // Same visibility rule as the special meeting card: only levels "1" to "4".
        if(user_level.equals("1") || user_level.equals("2") || user_level.equals("3") || user_level.equals("4")){
            profcon_card.setVisibility(View.VISIBLE);
        }

        profcon_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // Unit level opens the student list. Other levels open the summary list.
                if(user_level.equals("4")){
                    intent = new Intent(getContext(), ProfconStudentsListLevel.class);
                }
                else {
                    intent = new Intent(getContext(), ProfconSummeryListCommon.class);
                }

                intent.putExtra("unitId","");
                intent.putExtra("zoneId","");
                intent.putExtra("districtId","");

                intent.putExtra("userLevel",user_level);
                intent.putExtra("program_type","");
                // These are fixed values for this entry point. The key "program_tittle" must keep
                // this exact spelling, because extras are matched by key string.
                intent.putExtra("program_tittle","Registration");

                // Both flags are always "N" when launched from this card.
                intent.putExtra("confirmation_required","N");
                intent.putExtra("fee_required","N");



                // Unlike the special meeting card, this card passes every id above the user's
                // level too. Level "4" sends unit, zone and district; "3" sends zone and district;
                // "2" sends district only; "1" sends none. The panchayath card follows the same
                // pattern.
                if(user_level.equals("4")){
                    intent.putExtra("unitId",unit_id);
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("3")){
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("2")){
                    intent.putExtra("districtId",district_id);
                }

                startActivity(intent);
            }
        });

    }

    public void loadPanchayathAllotedDetailsCard(View v){

        panchayath_alloted_card = (CardView) v.findViewById(R.id.panchayath_alloted_card);
        panchayath_alloted_card.setVisibility(View.GONE);

        panchayath_alloted_heading = (TextView) v.findViewById(R.id.panchayath_alloted_heading);
        panchayath_alloted_subheading = (TextView) v.findViewById(R.id.panchayath_alloted_subheading);

        // Only levels "1" to "4" see this card.
        if(user_level.equals("1") || user_level.equals("2") || user_level.equals("3") || user_level.equals("4")){
            panchayath_alloted_card.setVisibility(View.VISIBLE);
        }

        panchayath_alloted_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // Unit level opens the allotted list. Other levels open the summary.
                if(user_level.equals("4")){
                    intent = new Intent(getContext(), PanchayathAllotedListLevel.class);
                }
                else {
                    intent = new Intent(getContext(), PanchayathAllotedSummeryListCommon.class);
                }

                // The ids start empty, so the receiver always gets all three keys; the level
                // checks below then fill them.
                intent.putExtra("unitId","");
                intent.putExtra("zoneId","");
                intent.putExtra("districtId","");

                intent.putExtra("userLevel",user_level);

                if(user_level.equals("4")){
                    intent.putExtra("unitId",unit_id);
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("3")){
                    intent.putExtra("zoneId",zone_id);
                    intent.putExtra("districtId",district_id);
                }
                if(user_level.equals("2")){
                    intent.putExtra("districtId",district_id);
                }

                startActivity(intent);
            }
        });

    }


}
