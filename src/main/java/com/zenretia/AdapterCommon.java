/*
 * Drives a single RecyclerView list whose row kind is picked by the mode string listRequired. The
 * modes cover home tiles, notifications, the district, zone and unit hierarchy, member and quiz
 * lists, meetings and several summary and participant lists. A caller builds the adapter with one
 * of the two constructors, then passes the data list for its mode through the matching setter
 * before the list is shown. onCreateViewHolder inflates the layout for the mode, MyViewHolder
 * looks up only the views that mode uses, onBindViewHolder fills them from the item at the
 * position, and getItemCount returns the size of that same list. Every callback reads the mode,
 * the user level and the lists as shared adapter state, and question rows also write the chosen
 * answer into static Config fields.
 */
package com.zenretia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenretia.bottomtab.MyProfile;
import com.zenretia.meetings.MeetingDetails;
import com.zenretia.meetings.MeetingMinutes;
import com.zenretia.meetings.MeetingParticipant;
import com.zenretia.meetings.MeetingsAgenda;
import com.zenretia.meetings.SpecialMeetingsSummeryLevelItem;
import com.zenretia.notification.Notification;
import com.zenretia.others.SMS;
import com.zenretia.panchayath.PanchayathAllotedSummeryLevelItem;
import com.zenretia.panchayath.PanchayathAllotedUnit;
import com.zenretia.panchayath.PanchayathMainSpot;
import com.zenretia.profcon.ProfconStudent;
import com.zenretia.profcon.ProfconSummeryLevelItem;
import com.zenretia.qhls.Question;
import com.zenretia.qhls.QuizMaster;
import com.zenretia.relief.ReliefApplication;
import com.zenretia.relief.ReliefSummeryLevelItem;
import com.zenretia.waves.WavesBroadcastListItem;
import com.zenretia.waves.WavesMember;
import com.zenretia.waves.WavesSummeryLevelItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is meant to show one mode; every callback compares listRequired again on each call
 * rather than caching a decision, so the mode string is the single switch that keeps layout,
 * holder lookups, binding and count in step.
 */
public class AdapterCommon extends RecyclerView.Adapter<AdapterCommon.MyViewHolder> {


    /**
     * Used for colour lookups, Glide requests and the local database in binding; set by both
     * constructors and replaceable through setContext.
     */
    private Context context;
    /**
     * Profile object handed to the second constructor; only its wing entry is read, and only when
     * the object holds at least one key.
     */
    JSONObject my_details = null;
    /**
     * listRequired is the mode string; userLevel chooses which hierarchy list the districts mode
     * shows and is also passed around by the summary item types; userSubLevel is stored and
     * exposed through its accessors but the binding code does not read it; wing comes from the
     * first constructor or from myDetails.
     */
    private String listRequired, userLevel, userSubLevel, wing;
    /**
     * Data lists, one per kind of row; each is read only while listRequired names its mode, and
     * getItemCount dereferences it directly, so the list for the current mode must be set before
     * the RecyclerView first asks for the count.
     */
    private List<Unit> unitList;
    private List<Zone> zoneList;
    private List<District> districtList;
    private List<Member> memberList;

    /**
     * Notifications arrive through the first constructor or setNotificationList; homeItems has no
     * constructor parameter, so the home mode only works after setHomeItems.
     */
    private List<Notification> notificationList;
    private List<HomeGridItem> homeItems;
    /**
     * Shared by the executive, council, zone attendance and state attendance modes; which
     * attendance field a row shows depends on the mode, not on the list.
     */
    private List<UnitExecutiveMember> unitExecutiveMembers;
    /**
     * Subscriber rows and the per-level subscription counts read by the two nerpatham modes.
     */
    private List<NerpathamSubscriber> nerpathamSubscriberList;
    private List<NerpathamSummeryLevelItem> nerpathamSummeryLevelItems;
    /**
     * The four meeting lists feed the participant, agenda, minutes and meeting list modes; both
     * participant modes read the same participant list.
     */
    private List<MeetingParticipant> meetingParticipantList;
    private List<MeetingsAgenda> meetingsAgendaList;
    private List<MeetingMinutes> meetingMinutesList;
    private List<MeetingDetails> meetingDetailsList;
    private List<SpecialMeetingsSummeryLevelItem> specialMeetingsSummeryLevelItems;

    /**
     * Panchayath, profcon and waves lists each back one list mode of their own, bound from the
     * matching setter.
     */
    private List<PanchayathAllotedUnit> panchayathAllotedUnitList;
    private List<PanchayathMainSpot> panchayathMainSpotList;
    private List<ProfconStudent> profconStudents;
    private List<ProfconSummeryLevelItem> profconSummeryLevelItems;
    private List<PanchayathAllotedSummeryLevelItem> panchayathAllotedSummeryLevelItems;
    private List<WavesSummeryLevelItem> wavesSummeryLevelItems;
    private List<WavesMember> wavesMembers;
    private List<WavesBroadcastListItem> wavesBroadcastListItems;
    /**
     * Questions and quizzes back the two quiz modes; while a question row is shown, taps on its
     * options write the picked answer into Config.
     */
    private List<Question> questionList;
    private List<QuizMaster> quizList;
    /**
     * SMS rows are counted through getSmsList, which returns this same field.
     */
    private List<SMS> smsList;
    private List<ReliefApplication> reliefApplications;

    /**
     * Relief summaries and applications back the two relief modes.
     */
    private List<ReliefSummeryLevelItem> reliefSummeryLevelItems;
    // Initialized before the constructor body runs, so the context is still unset here
    CommonFunctions commonFunctions = new CommonFunctions(getContext());

    /**
     * Hierarchy constructor: stores the five lists exactly as given, so a caller may pass null for
     * any list its mode never reads; every other list stays null until its setter runs.
     */
    public AdapterCommon(Context context, String listRequired, String userLevel, String userSubLevel, String wing, List<Zone> zoneList, List<District> districtList, List<Unit> unitList, List<Member> memberList, List<Notification> notificationList) {
        this.context = context;
        this.listRequired = listRequired;
        this.userLevel = userLevel;
        this.userSubLevel = userSubLevel;
        this.wing = wing;
        // The lists are kept by reference, so later edits by the caller appear in the rows once
        // the RecyclerView is notified of the change.
        this.zoneList = zoneList;
        this.districtList = districtList;
        this.unitList = unitList;
        this.memberList = memberList;
        this.notificationList = notificationList;
        System.out.println("in AdpterCommon default userLevel:" + userLevel);
    }

    /**
     * Constructor for modes fed through setters: it clears the hierarchy, notification and home
     * lists and takes wing from the profile object; userSubLevel is left null.
     */
    public AdapterCommon(Context context, JSONObject myDetails, String userLevel, String listRequired) {
        this.context = context;
        this.userLevel = userLevel;
        this.listRequired = listRequired;
        // myDetails must not be null, because its length is read below without a check.
        this.my_details = myDetails;

        // Setting these to null means any mode that reads them needs its setter called before the
        // list binds or counts.
        this.districtList = null;
        this.zoneList = null;
        this.unitList = null;
        this.memberList = null;
        this.notificationList = null;
        this.homeItems = null;
        // An empty object skips the lookup and leaves wing null; a missing wing key raises
        // JSONException, which is printed and also leaves wing null, so construction never fails
        // on a bad profile.
        try {
            if (myDetails.length() > 0) {
                wing = myDetails.getString("wing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("in AdpterCommon userLevel:" + userLevel);
    }



    /**
     * Chooses the row layout from listRequired alone; viewType is not consulted because the
     * adapter never reports more than one view type.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("in onCreateViewHolder userLevel:" + userLevel);
        // Each branch inflates with attachToRoot false so the RecyclerView attaches the row
        // itself; the MyViewHolder constructor then looks up the views that the same mode expects
        // to find in that layout.
        if (listRequired.equals("home")) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("districts"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.district_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("zones"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("units"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unit_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("members"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.members_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("qhls_members"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.qhls_members_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if (listRequired.equals("qhls_quiz_list")) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.qhls_quiz_list_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if (listRequired.equals("qhls_quiz_questions")) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.qhls_question_list_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("executive_members"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unit_exec_members_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("executive_members_zone"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.executive_members_zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("executive_members_zone_attendance"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.executive_members_zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        }
        else if ((listRequired.equals("district_council_attendance"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.executive_members_zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        }
        else if ((listRequired.equals("state_council_attendance"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.executive_members_zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("council_zone"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.executive_members_zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        }
        else if (listRequired.equals("notifications")) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notifications_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("nerpatham_summery_list_districts"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nerpatham_summery_list_common_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("nerpatham_subscribers_unit"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.executive_members_zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("meetings_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meetings_list_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("meetings_participants"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meetings_participants_item_row, parent, false);
            // Both participant modes share one layout; the binding decides which of its fields are
            // filled and which are hidden.
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("meetings_participants_pre"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meetings_participants_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("meetings_agenda"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meetings_agenda_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("meetings_minutes"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meetings_minutes_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("special_meeting_summery_list_districts"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.special_meetings_summery_list_common_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("panchayath_alloted_summery_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.panchayath_alloted_list_common_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("panchayath_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.panchayath_alloted_panchayath_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("sms"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sms_user_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else if ((listRequired.equals("panchayath_spots_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.panchayath_main_spot_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("profcon_summery_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profcon_summery_list_common_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("waves_summery_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.waves_summery_list_common_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("waves_members_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.waves_member_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("waves_broadcast_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.waves_broadcast_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("profcon_participants_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profcon_participant_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("relief_summery_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.relief_summery_list_common_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("relief_applications_list"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.relief_application_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("districts_meetings"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.district_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("zones_meetings"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zone_item_row, parent, false);
            return new MyViewHolder(itemView);
        }else if ((listRequired.equals("units_meetings"))) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unit_item_row, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.district_item_row, parent, false);
            return new MyViewHolder(itemView);
        }

    }

    /**
     * Fills one row from the list of the current mode at position; each branch reads the same list
     * getItemCount sized, so position stays in range as long as the list is not changed without
     * notifying the RecyclerView.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Home tiles show only their heading, in the districtName view found by the holder's
        // default branch.
        if (listRequired.equals("home")) {
            HomeGridItem h = homeItems.get(position);
            holder.districtName.setText(h.getHeading());
            return;
        } else if (listRequired.equals("notifications")) {
            Notification notification = notificationList.get(position);
            holder.notificationFrom.setText(notification.getMessegeFrom());
            holder.notificationTittle.setText(notification.getTitle());
            holder.notificationMessage.setText(notification.getMessage());
            holder.notificationTime.setText(notification.getTimestamp());

            // The badge shows the first character of the sender, so the sender name must be
            // non-empty; an empty name makes substring throw.
            holder.srlNum.setText(notification.getMessegeFrom().substring(0,1));
            // The badge background in the notification layout must be a StateListDrawable, or this
            // cast throws ClassCastException.
            StateListDrawable shapeDrawable = (StateListDrawable) holder.srlNum.getBackground();
            int n = position;
            // Cycles ten tint colours by position: position 13 gives remainder 3 and the orange
            // badge, position 20 gives remainder 0 and green1; SRC_ATOP draws the colour only over
            // the drawable's own pixels, so the badge keeps its shape.
            int remainder = n % 10;
            if (remainder==0){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.green1), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==1){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==2){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==3){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==4){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.colorFAB1), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==5){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.SpinnerBack), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==6){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.headerColor), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==7){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.bg_screen4), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==8){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.title), PorterDuff.Mode.SRC_ATOP);

            }else if (remainder==9){
                shapeDrawable.setColorFilter(context.getResources().getColor(R.color.bg_screen2), PorterDuff.Mode.SRC_ATOP);
            }

            // Read flag "Y" sets normal weight on the three texts and hides the new marker; any
            // other value, including empty, bolds sender and title and shows the marker. Both
            // cases set the marker so a recycled holder does not keep the state of the row it
            // showed before.
            if (notification.getReadFlag().equals("Y")) {
                // Typeface.create with NORMAL derives a regular version of the current face, which
                // replaces a bold face left on this view by an earlier unread row.
                holder.notificationFrom.setTypeface(Typeface.create(holder.notificationFrom.getTypeface(), Typeface.NORMAL));
                holder.notificationTittle.setTypeface(Typeface.create(holder.notificationTittle.getTypeface(), Typeface.NORMAL));
                holder.notificationMessage.setTypeface(Typeface.create(holder.notificationMessage.getTypeface(), Typeface.NORMAL));
                holder.text_new.setVisibility(View.GONE);
            } else {
                // The message text is not bolded for unread rows, only sender and title.
                holder.notificationFrom.setTypeface(holder.notificationFrom.getTypeface(), Typeface.BOLD);
                holder.notificationTittle.setTypeface(holder.notificationTittle.getTypeface(), Typeface.BOLD);
                holder.text_new.setVisibility(View.VISIBLE);
            }


        } else if ((listRequired.equals("districts"))) {
            // In districts mode userLevel decides which list feeds the row: "1" districts with
            // zone and member counts, "2" zone names, "3" unit names with member counts, "4"
            // member names. getItemCount uses the same mapping and returns 0 for any other level,
            // so no row binds then.
            if (userLevel.equals("1")) {
                District d = districtList.get(position);
                holder.districtName.setText(d.getName());
                holder.zoneCount.setText(d.getZones_count());
                holder.total_members.setText(d.getMembers_count());
                holder.members_filled.setText(d.getRemarks());
                // members_filled is always green; the member total and the bar text turn green as
                // well only when the filled count equals the member count as strings and is not
                // "0". For example "25" of "25" qualifies, "0" of "0" and "24" of "25" do not.
                holder.members_filled.setTextColor(context.getResources().getColor(R.color.green1));
                if (d.getRemarks() != null) {
                    if (d.getRemarks().equals(d.getMembers_count()) && (!d.getRemarks().equals("0"))) {
                        holder.total_members.setTextColor(context.getResources().getColor(R.color.green1));
                        holder.members_filled.setTextColor(context.getResources().getColor(R.color.green1));
                        holder.text_bar.setTextColor(context.getResources().getColor(R.color.green1));
                    }
                }

            } else if (userLevel.equals("2")) {
                // Zones are shown by their name_mal text, which the zones mode uses too.
                Zone z = getZoneList().get(position);
                holder.districtName.setText(z.getName_mal());
            } else if (userLevel.equals("3")) {
                // Units at this level show the plain name and the member count in zoneCount.
                Unit u = getUnitList().get(position);
                holder.districtName.setText(u.getName());
                holder.zoneCount.setText(u.getMembers_count());
            } else if (userLevel.equals("4")) {
                // Member rows at level "4" only show the member name in the district layout.
                Member m = getMemberList().get(position);
                holder.districtName.setText(m.getMemberName());
            }
            return;
        } else if ((listRequired.equals("zones"))) {
            // Zone rows show name, unit count, member progress and a sync marker; getSyncStatus
            // must not be null because equals is called on it.
            Zone z = getZoneList().get(position);
            holder.districtName.setText(z.getName_mal());
            holder.zoneCount.setText(z.getUnits_count());
            // Status "Y" hides the marker; any other value shows it, so unsynced rows stand out.
            if (z.getSyncStatus().equals("Y")) {
                holder.sync_status.setVisibility(View.GONE);
            } else {
                holder.sync_status.setVisibility(View.VISIBLE);
            }
            holder.total_members.setText(z.getMembers_count());
            holder.members_filled.setText(z.getRemarks());
            holder.members_filled.setTextColor(context.getResources().getColor(R.color.green1));
            // Same completion rule as the district rows: remarks and member count compared as
            // text, and "0" never counts as complete.
            if (z.getRemarks() != null) {
                if (z.getRemarks().equals(z.getMembers_count()) && (!z.getRemarks().equals("0"))) {
                    holder.total_members.setTextColor(context.getResources().getColor(R.color.green1));
                    holder.members_filled.setTextColor(context.getResources().getColor(R.color.green1));
                    holder.text_bar.setTextColor(context.getResources().getColor(R.color.green1));
                }
            }

        } else if ((listRequired.equals("units"))) {
            // Unit rows mirror zone rows, with the member count shown both as the unit's count and
            // as the progress total.
            Unit u = getUnitList().get(position);
            holder.districtName.setText(u.getName_mal());
            holder.zoneCount.setText(u.getMembers_count());
            // The sync marker follows the same "Y" rule as zones and needs a non-null status.
            if (u.getSyncStatus().equals("Y")) {
                holder.sync_status.setVisibility(View.GONE);
            } else {
                holder.sync_status.setVisibility(View.VISIBLE);
            }
            // The total and filled texts feed the same completion check as districts and zones.
            holder.total_members.setText(u.getMembers_count());
            holder.members_filled.setText(u.getRemarks());
            holder.members_filled.setTextColor(context.getResources().getColor(R.color.green1));
            if (u.getRemarks() != null) {
                if (u.getRemarks().equals(u.getMembers_count()) && (!u.getRemarks().equals("0"))) {
                    holder.total_members.setTextColor(context.getResources().getColor(R.color.green1));
                    holder.members_filled.setTextColor(context.getResources().getColor(R.color.green1));
                    holder.text_bar.setTextColor(context.getResources().getColor(R.color.green1));
                }
            }

        } else if ((listRequired.equals("members"))) {
            // Member rows show serial number, name, mobile, wing, who added the member,
            // verification and registration states, sync state and a picture.
            Member m = getMemberList().get(position);
            // The serial number is position plus one passed as text to formatSrlNum, so the first
            // row is formatted from "1".
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getMemberName_mal());
            // Mobile is shown as plus sign, country code, space, number; country code 91 and
            // number 12345 give "+91 12345".
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMemberMobile());
            holder.memberWing.setText(m.getWing_desc());
            // The same "Added by" text is set again further down, with the same value.
            holder.memberAddedBy.setText("Added by " + m.getAdded_by_name());
            System.out.println("member.getFill_status(): " + m.getFill_status());
            System.out.println("getMemberName: " + m.getMemberName());
            System.out.println("getLegal_flag: " + m.getLegal_flag());
                // Legal flag maps to the verification badge: "Y" shows the verified icon and green
                // text, "N" and the empty string a red cancel, "P" the orange pending icon. A null
                // flag or any other value leaves the badge views as they were.
                if (m.getLegal_flag()!=null) {
                    if (m.getLegal_flag().equals("Y")) {
                        System.out.println("getLegal_flag is Y ");

                        holder.filledStatusIcon.setVisibility(View.VISIBLE);
                        holder.filledStatusIcon.setImageResource(R.drawable.ic_badge_verified);
                        holder.filledStatus.setTextColor(context.getResources().getColor(R.color.green1));
                        holder.filledStatus.setText("VERIFIED ");
                    } else if (m.getLegal_flag().equals("N")) {
                        System.out.println("getLegal_flag is N ");

                        holder.filledStatusIcon.setVisibility(View.VISIBLE);
                        holder.filledStatusIcon.setImageResource(R.drawable.cancel_red);
                        holder.filledStatus.setTextColor(context.getResources().getColor(R.color.red));
                        holder.filledStatus.setText("NOT VERIFIED ");

                    } else if (m.getLegal_flag().equals("P")) {
                        System.out.println("getLegal_flag is P ");

                        holder.filledStatusIcon.setVisibility(View.VISIBLE);
                        holder.filledStatusIcon.setImageResource(R.drawable.pending_orange);
                        holder.filledStatus.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.filledStatus.setText("VERIFICATION PENDING ");

                    } else if (m.getLegal_flag().equals("")) {
                        System.out.println("getLegal_flag is N ");

                        holder.filledStatusIcon.setVisibility(View.VISIBLE);
                        holder.filledStatusIcon.setImageResource(R.drawable.cancel_red);
                        holder.filledStatus.setTextColor(context.getResources().getColor(R.color.red));
                        holder.filledStatus.setText("NOT VERIFIED ");

                    }
                }
            // QHLS registration: null clears the text and "Y" shows the registered label; any
            // other value leaves the text unchanged.
            if (m.getQhls_2020()==null) {
                holder.qhlsRegisterStatus.setText("");
            } else if (m.getQhls_2020().equals("Y")) {
                holder.qhlsRegisterStatus.setText("QHLS \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41");
            }

            // Unlike the QHLS field this check ends in an else, so null and every value other than
            // "Y" clear the text.
            if (m.getQhls_2020_marhala()==null) {
                holder.membersMeetRegisterStatus.setText("");
            } else if (m.getQhls_2020_marhala().equals("Y")) {
                holder.membersMeetRegisterStatus.setText("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d47\u0d34\u0d4d\u200c\u0d38\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41");
            }else{
                holder.membersMeetRegisterStatus.setText("");
            }

            holder.memberAddedBy.setText("Added by " + m.getAdded_by_name());
            System.out.println("member.getSyncStatus: " + m.getSyncStatus());
            // Sync status must be non-null; anything other than "Y" shows the pending-sync marker.
            if (m.getSyncStatus().equals("Y")) {
                holder.sync_status.setVisibility(View.GONE);
            } else {
                holder.sync_status.setVisibility(View.VISIBLE);
            }

            // Wing code picks the placeholder avatar: "1" to "5" each have their own drawable and
            // any other code falls back to youth_pp. getWing must not be null since equals is
            // called on it.
            int placeHolder;
            if (m.getWing().equals("1")) {
                placeHolder = R.drawable.wisdom_pp;
            } else if (m.getWing().equals("2")) {
                placeHolder = R.drawable.youth_pp;
            } else if (m.getWing().equals("3")) {
                placeHolder = R.drawable.student_pp;
            } else if (m.getWing().equals("4")) {
                placeHolder = R.drawable.women_pp;
            } else if (m.getWing().equals("5")) {
                placeHolder = R.drawable.balavedi_pp;
            } else {
                placeHolder = R.drawable.youth_pp;
            }
            // Without a stored picture name Glide gets an empty model instead of an address, so
            // the row keeps the wing placeholder; otherwise the picture is requested from the
            // server path built from the member id.
            if (m.getProfile_pic_name()==null || m.getProfile_pic_name().length()==0){
                System.out.println("getProfile_pic_name is null : ");
                System.out.println("member.getProfile_pic_name() not null :" + m.getProfile_pic_name());
                String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                // DiskCacheStrategy.NONE keeps the picture out of Glide's disk cache, so a changed
                // picture is fetched again, and thumbnail(0.5f) first shows a half-size version
                // while the full image loads.
                Glide.with(context).load("").thumbnail(0.5f).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        placeholder(placeHolder).
                        into(holder.profile_pic);
            }else {
                System.out.println("member.getProfile_pic_name() not null :" + m.getProfile_pic_name());
                String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                Glide.with(context).load(imageServer_prms).thumbnail(0.5f).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        placeholder(placeHolder).
                        into(holder.profile_pic);

            }
        } else if ((listRequired.equals("executive_members"))) {
            // Executive rows show position, department list, sync state and a picture; the picture
            // path uses member_id rather than the row id.
            UnitExecutiveMember m = getUnitExecutiveMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMobile());
            holder.memberPosition.setText(m.getUser_sublevel_desc());

            // The label before " : " is nine characters, so with the separator the first 12
            // characters are exactly that prefix.
            String departments = "\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d41\u0d15\u0d7e : " + m.getDepartments();
            SpannableStringBuilder str = new SpannableStringBuilder(departments);
            int foregroundColor = getContext().getResources().getColor(R.color.blue);
            ForegroundColorSpan fcs = new ForegroundColorSpan(foregroundColor);
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);

            // setSpan from 0 to 12 colours only the prefix blue and leaves the department names
            // plain; since the prefix is always present, index 12 stays within the text even when
            // the department list is empty.
            str.setSpan(fcs, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.departments.setText(str);

            System.out.println("memberName.: " + m.getName());
            // A null sync status would throw here; only "Y" hides the marker.
            if (m.getSyncStatus().equals("Y")) {
                holder.sync_status.setVisibility(View.GONE);
            } else {
                holder.sync_status.setVisibility(View.VISIBLE);
            }

            // Same wing-to-placeholder mapping as the member rows, with youth_pp for unknown
            // codes.
            int placeHolder;
            if (m.getWing().equals("1")) {
                placeHolder = R.drawable.wisdom_pp;
            } else if (m.getWing().equals("2")) {
                placeHolder = R.drawable.youth_pp;
            } else if (m.getWing().equals("3")) {
                placeHolder = R.drawable.student_pp;
            } else if (m.getWing().equals("4")) {
                placeHolder = R.drawable.women_pp;
            } else if (m.getWing().equals("5")) {
                placeHolder = R.drawable.balavedi_pp;
            } else {
                placeHolder = R.drawable.youth_pp;
            }
            String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
            // Unlike member rows, executive rows always request the picture, whether or not one
            // was uploaded.
            String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getMember_id() + ".jpg";
            Glide.with(context).load(imageServer_prms).thumbnail(0.5f).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    placeholder(placeHolder).
                    into(holder.profile_pic);
            return;
        }else if ((listRequired.equals("qhls_members"))) {
            // QHLS member rows show serial number, name, wing, the QHLS registration state, sync
            // state and a picture.
            Member m = getMemberList().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getMemberName_mal());
            holder.memberWing.setText(m.getWing_desc());

            System.out.println("member.getFill_status(): " + m.getFill_status());
            // Every registration value is handled: null and any value other than "Y" show the
            // not-registered label in red with a cancel icon, "Y" shows the registered label with
            // a green tick.
            if (m.getQhls_2020()==null) {
                holder.qhlsRegisterStatus.setText("QHLS \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32");
                holder.qhlsRegisterStatus.setTextColor(context.getResources().getColor(R.color.red));
                holder.qhlsStatusIcon.setVisibility(View.VISIBLE);
                holder.qhlsStatusIcon.setImageResource(R.drawable.cancel_red);
            } else if (m.getQhls_2020().equals("Y")) {
                holder.qhlsRegisterStatus.setText("QHLS \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41");
                holder.qhlsStatusIcon.setVisibility(View.VISIBLE);
                holder.qhlsStatusIcon.setImageResource(R.drawable.green_tick);
            } else{
                holder.qhlsRegisterStatus.setText("QHLS \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32");
                holder.qhlsRegisterStatus.setTextColor(context.getResources().getColor(R.color.red));
                holder.qhlsStatusIcon.setVisibility(View.VISIBLE);
                holder.qhlsStatusIcon.setImageResource(R.drawable.cancel_red);
                        }
            // Sync marker follows the "Y" rule and needs a non-null status.
            if (m.getSyncStatus().equals("Y")) {
                holder.sync_status.setVisibility(View.GONE);
            } else {
                holder.sync_status.setVisibility(View.VISIBLE);
            }
            int placeHolder;
            if (m.getWing().equals("1")) {
                placeHolder = R.drawable.wisdom_pp;
            } else if (m.getWing().equals("2")) {
                placeHolder = R.drawable.youth_pp;
            } else if (m.getWing().equals("3")) {
                placeHolder = R.drawable.student_pp;
            } else if (m.getWing().equals("4")) {
                placeHolder = R.drawable.women_pp;
            } else if (m.getWing().equals("5")) {
                placeHolder = R.drawable.balavedi_pp;
            } else {
                placeHolder = R.drawable.youth_pp;
            }
            // Picture handling matches the member rows: no stored name means the placeholder only,
            // otherwise the server path built from the id.
            if (m.getProfile_pic_name()==null || m.getProfile_pic_name().length()==0){
                System.out.println("getProfile_pic_name is null : ");
                System.out.println("member.getProfile_pic_name() not null :" + m.getProfile_pic_name());
                String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                Glide.with(context).load("").thumbnail(0.5f).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        placeholder(placeHolder).
                        into(holder.profile_pic);
            }else {
                System.out.println("member.getProfile_pic_name() not null :" + m.getProfile_pic_name());
                String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
                Glide.with(context).load(imageServer_prms).thumbnail(0.5f).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        placeholder(placeHolder).
                        into(holder.profile_pic);
            }
        }else if ((listRequired.equals("qhls_quiz_list"))) {
            // Quiz rows show serial number, name and date, an attended status derived from timing
            // and status codes, and an extra line while the quiz is active.
            QuizMaster m = getQuizList().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.examName.setText(m.getQuiz_name());
            holder.examDate.setText(m.getQuiz_date());

            // The start time arrives as epoch seconds in text and is parsed to int; a non-numeric
            // or empty value throws NumberFormatException and stops the bind.
            int sTime=Integer.parseInt(m.getStart_time_epoch());
            System.out.println("sTime: "+sTime);
            // Holds the current time in seconds, milliseconds divided by 1000L, so it is on the
            // same scale as sTime.
            long millsSinceEpoch=System.currentTimeMillis() / 1000L;
            System.out.println("millisecondsSinceEpoch: "+millsSinceEpoch);
            // A positive start time later than now marks the quiz as not started, which outranks
            // every attended status; start 1700003600 against now 1700000000 shows the clock icon.
            // A start of 0 or less skips this case and falls through to the status checks.
            if ((sTime>millsSinceEpoch)&&(sTime>0)){
                holder.attended_status.setText("\u0d2a\u0d30\u0d40\u0d15\u0d4d\u0d37 \u0d24\u0d41\u0d1f\u0d19\u0d4d\u0d19\u0d3f\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");
                holder.attended_status_image.setImageResource(R.drawable.clock);
                holder.attended_status.setTextColor(getContext().getResources().getColor(R.color.primary));
            }else if(m.getAttended_status().equals("N")) {
                holder.attended_status.setText("\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32");
                holder.attended_status_image.setImageResource(R.drawable.cancel_red);
                holder.attended_status.setTextColor(getContext().getResources().getColor(R.color.red));
            }else if((m.getAttended_status().equals("V"))&&(m.getMark_display().equals("Y"))) {
                holder.attended_status.setText("\u0d2e\u0d3e\u0d7c\u0d15\u0d4d\u0d15\u0d4d \u0d15\u0d3e\u0d23\u0d3e\u0d02");
                holder.attended_status_image.setImageResource(R.drawable.green_tick);
                holder.attended_status.setTextColor(getContext().getResources().getColor(R.color.green1));

            }else if(m.getAttended_status().equals("C")) {
                holder.attended_status.setText("\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d41");
                holder.attended_status_image.setImageResource(R.drawable.green_tick);
                holder.attended_status.setTextColor(getContext().getResources().getColor(R.color.green1));

            }else if(m.getAttended_status().equals("V")) {
                holder.attended_status.setText("\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d41");
                holder.attended_status_image.setImageResource(R.drawable.green_tick);
                holder.attended_status.setTextColor(getContext().getResources().getColor(R.color.green1));

            }else{
                holder.attended_status.setText("\u0d2a\u0d42\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d2f\u0d3e\u0d15\u0d4d\u0d15\u0d3f\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32 ");
                holder.attended_status_image.setImageResource(R.drawable.pending_orange);
                holder.attended_status.setTextColor(getContext().getResources().getColor(R.color.orange));

            }
            // Active flag "Y" adds the exam status line; any other value clears it, so a recycled
            // row never keeps it.
            if (m.getActive_flag().equals("Y")){
                holder.exam_status.setText("\u0d07\u0d2a\u0d4d\u0d2a\u0d4b\u0d7e \u0d0e\u0d34\u0d41\u0d24\u0d3e\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d05\u0d35\u0d38\u0d30\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d");
            }else{
                holder.exam_status.setText("");
            }

        }else if ((listRequired.equals("qhls_quiz_questions"))) {
            // Question rows show serial number, question text and four options, restore the saved
            // answer and valuation, then listen for a new choice.
            Question m = getQuestionList().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            // getqText is shown as given; the option texts below are prefixed with their letter
            // and a space, e.g. "A " plus option A.
            holder.qText.setText(m.getqText());

            System.out.println("question.getqText(): " + m.getqText());
            holder.radioOptionA.setText("A " + m.getOptionA());
            holder.radioOptionB.setText("B " + m.getOptionB());
            holder.radioOptionC.setText("C " + m.getOptionC());
            holder.radioOptionD.setText("D " + m.getOptionD());
            System.out.println("question.radioOptionD(): " + m.getOptionD());
            System.out.println("question.getUserMarked(): " + m.getUserMarked());
            // The listener is removed before clearCheck and the setChecked calls below, so
            // restoring a saved answer on a recycled row does not fire the previous row's listener
            // and overwrite the shared Config answer.
            holder.questionOption.setOnCheckedChangeListener(null);
            holder.questionOption.clearCheck();
            // A blank saved answer (empty after trim) shows a red cross and leaves all four
            // options unchecked; otherwise a green tick is shown first.
            if(m.getUserMarked().trim().equals("")){
                holder.qhls_answered_status_image.setVisibility(View.VISIBLE);
                holder.qhls_answered_status_image.setImageResource(R.drawable.cancel_red);

            }else{
                holder.qhls_answered_status_image.setVisibility(View.VISIBLE);
                holder.qhls_answered_status_image.setImageResource(R.drawable.green_tick);

                // A saved "A" to "D" checks the matching button; any other letter keeps the green
                // tick but checks none.
                if (m.getUserMarked().trim().equals("A")) {
                    holder.radioOptionA.setChecked(true);
                } else if (m.getUserMarked().trim().equals("B")) {
                    holder.radioOptionB.setChecked(true);
                } else if (m.getUserMarked().trim().equals("C")) {
                    holder.radioOptionC.setChecked(true);
                } else if (m.getUserMarked().trim().equals("D")) {
                    holder.radioOptionD.setChecked(true);
                }
            }
            // Only a mark display flag of "Y" opens the remarks block; any other value hides it.
            if (m.getMark_display().equals("Y")){
                holder.valuation_remarks_linear.setVisibility(View.VISIBLE);

                // Valuation mark "1" shows the remarks followed by the mark and a green tick; any
                // other mark shows only the remarks in red with a cross, replacing the answered
                // icon set above.
                if (m.getValuation_mark().equals("1")){
                    holder.valuation_remarks.setText(m.getValuation_remarks()+". \u0d2e\u0d3e\u0d7c\u0d15\u0d4d\u0d15\u0d4d: "+m.getValuation_mark());
                    holder.qhls_answered_status_image.setImageResource(R.drawable.green_tick);
                    holder.valuation_remarks.setTextColor(getContext().getResources().getColor(R.color.green1));
                }else{
                    holder.valuation_remarks.setText(m.getValuation_remarks());
                    holder.qhls_answered_status_image.setImageResource(R.drawable.cancel_red);
                    holder.valuation_remarks.setTextColor(getContext().getResources().getColor(R.color.red));
                }

            } else {
                holder.valuation_remarks_linear.setVisibility(View.GONE);
            }

            // Hints carry question id and option letter joined by an underscore, e.g. id 57 gives
            // "57_A" to "57_D", so the listener learns which question and option were tapped from
            // the button alone.
            holder.radioOptionA.setHint(m.getId()+"_A");
            holder.radioOptionB.setHint(m.getId()+"_B");
            holder.radioOptionC.setHint(m.getId()+"_C");
            holder.radioOptionD.setHint(m.getId()+"_D");

            // Attached only after the saved state is restored, so only taps by the user reach it.
            holder.questionOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // The listener is detached during the clearCheck in binding, so checkedId here
                    // names one of the four buttons and the lookup finds it.
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    // The hint holds "<questionId>_<option>"
                    System.out.println("questionOption Button Checked ");
                    System.out.println("radio button checkedId: "+checkedId);
                    System.out.println("radio button getText: "+radioButton.getText());
                    System.out.println("radio button getHint: "+radioButton.getHint());

                    // split on "_" takes the second part as the option letter, "57_C" gives "C",
                    // which holds only while question ids contain no underscore.
                    Config.qhls_quiz_answers_selected=radioButton.getHint().toString().split("_")[1];
                    // Both Config fields are static, so they keep only the most recent tap across
                    // all question rows.
                    Config.qhls_quiz_answers_selected_with_qId=radioButton.getHint().toString();

                }
            });

        } else if ((listRequired.equals("executive_members"))) {
            UnitExecutiveMember m = getUnitExecutiveMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMobile());
            holder.memberPosition.setText(m.getUser_sublevel_desc());

            String departments = "\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d41\u0d15\u0d7e : " + m.getDepartments();
            SpannableStringBuilder str = new SpannableStringBuilder(departments);
            int foregroundColor = getContext().getResources().getColor(R.color.blue);
            ForegroundColorSpan fcs = new ForegroundColorSpan(foregroundColor);
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);

            str.setSpan(fcs, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.departments.setText(str);

            System.out.println("memberName.: " + m.getName());
            if (m.getSyncStatus().equals("Y")) {
                holder.sync_status.setVisibility(View.GONE);
            } else {
                holder.sync_status.setVisibility(View.VISIBLE);
            }

            int placeHolder;
            if (m.getWing().equals("1")) {
                placeHolder = R.drawable.wisdom_pp;
            } else if (m.getWing().equals("2")) {
                placeHolder = R.drawable.youth_pp;
            } else if (m.getWing().equals("3")) {
                placeHolder = R.drawable.student_pp;
            } else if (m.getWing().equals("4")) {
                placeHolder = R.drawable.women_pp;
            } else if (m.getWing().equals("5")) {
                placeHolder = R.drawable.balavedi_pp;
            } else {
                placeHolder = R.drawable.youth_pp;
            }
            String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
            String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getMember_id() + ".jpg";
            Glide.with(context).load(imageServer_prms).thumbnail(0.5f).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    placeholder(placeHolder).
                    into(holder.profile_pic);
            return;
        } else if ((listRequired.equals("executive_members_zone_attendance"))) {
            // Zone attendance rows show the member, position, unit name and attendance from
            // attendance_1, with a wing avatar or a saved picture.
            UnitExecutiveMember m = getUnitExecutiveMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMobile());
            holder.memberPosition.setText(m.getUser_sublevel_desc());
            // getAttendance_1 must not be null, since each check below calls equals on it.
            holder.unitName.setText(m.getUnitName());

            // Codes "P", "A" and "L" each set label, colour and icon and make the icon visible;
            // the checks are independent ifs, and since a code matches at most one, order does not
            // matter. Any other code leaves these views unchanged.
            if(m.getAttendance_1().equals("P")) {
                holder.attendance_status.setText("Present ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.attendance_status_image.setImageResource(R.drawable.green_tick);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }
            if(m.getAttendance_1().equals("A")) {
                holder.attendance_status.setText("Absent ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.attendance_status_image.setImageResource(R.drawable.cancel_red);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }
            if(m.getAttendance_1().equals("L")) {
                holder.attendance_status.setText("Leave ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.orange));
                holder.attendance_status_image.setImageResource(R.drawable.leave_letter);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }

            // Wing sets the base avatar first; an unknown wing code keeps whatever image the view
            // held.
            if(m.getWing().equals("1")) {
                holder.profile_pic.setImageResource(R.drawable.wisdom_pp);
            }else if(m.getWing().equals("2")) {
                holder.profile_pic.setImageResource(R.drawable.youth_pp);
            }else if(m.getWing().equals("3")) {
                holder.profile_pic.setImageResource(R.drawable.student_pp);
            }else if(m.getWing().equals("4")) {
                holder.profile_pic.setImageResource(R.drawable.women_pp);
            }else if(m.getWing().equals("5")) {
                holder.profile_pic.setImageResource(R.drawable.balavedi_pp);
            }


            // A picture saved on the device under member_id replaces the avatar when it decodes; a
            // null result keeps the wing avatar. The file is read during binding, before the row
            // is shown.
            Bitmap bitmap=loadExistingProfilePic(m.getMember_id());
            if (bitmap!=null){
                holder.profile_pic.setImageBitmap(bitmap);
            }
            return;
        }else if ((listRequired.equals("district_council_attendance"))) {
            // District council attendance rows bind like zone attendance rows.
            UnitExecutiveMember m = getUnitExecutiveMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMobile());
            holder.memberPosition.setText(m.getUser_sublevel_desc());
            holder.unitName.setText(m.getUnitName());

            // Same mapping as the zone attendance rows, but read from attendance_2 instead of
            // attendance_1.
            if(m.getAttendance_2().equals("P")) {
                holder.attendance_status.setText("Present ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.attendance_status_image.setImageResource(R.drawable.green_tick);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }
            if(m.getAttendance_2().equals("A")) {
                holder.attendance_status.setText("Absent ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.attendance_status_image.setImageResource(R.drawable.cancel_red);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }
            if(m.getAttendance_2().equals("L")) {
                holder.attendance_status.setText("Leave ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.orange));
                holder.attendance_status_image.setImageResource(R.drawable.leave_letter);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }

            if(m.getWing().equals("1")) {
                holder.profile_pic.setImageResource(R.drawable.wisdom_pp);
            }else if(m.getWing().equals("2")) {
                holder.profile_pic.setImageResource(R.drawable.youth_pp);
            }else if(m.getWing().equals("3")) {
                holder.profile_pic.setImageResource(R.drawable.student_pp);
            }else if(m.getWing().equals("4")) {
                holder.profile_pic.setImageResource(R.drawable.women_pp);
            }else if(m.getWing().equals("5")) {
                holder.profile_pic.setImageResource(R.drawable.balavedi_pp);
            }


            Bitmap bitmap=loadExistingProfilePic(m.getMember_id());
            if (bitmap!=null){
                holder.profile_pic.setImageBitmap(bitmap);
            }
            return;
        }else if ((listRequired.equals("state_council_attendance"))) {
            // State council attendance rows use attendance_1 and show location by district and
            // zone rather than by unit.
            UnitExecutiveMember m = getUnitExecutiveMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMobile());
            holder.memberPosition.setText(m.getUser_sublevel_desc());
            // unitName holds the district name here, and departments holds the zone, e.g. "zone: "
            // followed by the zone name.
            holder.unitName.setText(m.getDistrictName());
            // This replaces the departments text directly with no coloured prefix span.
            holder.departments.setText("zone: "+m.getZoneName());

            if(m.getAttendance_1().equals("P")) {
                holder.attendance_status.setText("Present ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.attendance_status_image.setImageResource(R.drawable.green_tick);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }
            if(m.getAttendance_1().equals("A")) {
                holder.attendance_status.setText("Absent ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.attendance_status_image.setImageResource(R.drawable.cancel_red);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }
            if(m.getAttendance_1().equals("L")) {
                holder.attendance_status.setText("Leave ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.orange));
                holder.attendance_status_image.setImageResource(R.drawable.leave_letter);
                holder.attendance_status_image.setVisibility(View.VISIBLE);
            }

            if(m.getWing().equals("1")) {
                holder.profile_pic.setImageResource(R.drawable.wisdom_pp);
            }else if(m.getWing().equals("2")) {
                holder.profile_pic.setImageResource(R.drawable.youth_pp);
            }else if(m.getWing().equals("3")) {
                holder.profile_pic.setImageResource(R.drawable.student_pp);
            }else if(m.getWing().equals("4")) {
                holder.profile_pic.setImageResource(R.drawable.women_pp);
            }else if(m.getWing().equals("5")) {
                holder.profile_pic.setImageResource(R.drawable.balavedi_pp);
            }


            Bitmap bitmap=loadExistingProfilePic(m.getMember_id());
            if (bitmap!=null){
                holder.profile_pic.setImageBitmap(bitmap);
            }
            return;
        }else if ((listRequired.equals("executive_members_zone"))) {
            // Zone executive rows show unit name, the coloured department prefix and a server
            // picture by member_id.
            UnitExecutiveMember m = getUnitExecutiveMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMobile());
            holder.memberPosition.setText(m.getUser_sublevel_desc());
            holder.unitName.setText(m.getUnitName());

            // Same 12-character prefix span as the executive rows.
            String departments = "\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d41\u0d15\u0d7e : " + m.getDepartments();
            SpannableStringBuilder str = new SpannableStringBuilder(departments);
            int foregroundColor = getContext().getResources().getColor(R.color.blue);
            ForegroundColorSpan fcs = new ForegroundColorSpan(foregroundColor);
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
            str.setSpan(fcs, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.departments.setText(str);

            int placeHolder;
            if (m.getWing().equals("1")) {
                placeHolder = R.drawable.wisdom_pp;
            } else if (m.getWing().equals("2")) {
                placeHolder = R.drawable.youth_pp;
            } else if (m.getWing().equals("3")) {
                placeHolder = R.drawable.student_pp;
            } else if (m.getWing().equals("4")) {
                placeHolder = R.drawable.women_pp;
            } else if (m.getWing().equals("5")) {
                placeHolder = R.drawable.balavedi_pp;
            } else {
                placeHolder = R.drawable.youth_pp;
            }
            String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getId() + ".jpg";
            String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getMember_id() + ".jpg";
            Glide.with(context).load(imageServer_prms).thumbnail(0.5f).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    placeholder(placeHolder).
                    into(holder.profile_pic);
            return;
        } else if ((listRequired.equals("council_zone"))) {
            // Council rows show the wing description where other modes show departments, and take
            // the picture from the device.
            UnitExecutiveMember m = getUnitExecutiveMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText("+" + m.getCountry_code() + " " + m.getMobile());
            holder.memberPosition.setText(m.getUser_sublevel_desc());
            holder.unitName.setText(m.getUnitName());

            // getWing_desc is shown as given; getWing must not be null for the avatar checks
            // below.
            holder.departments.setText(m.getWing_desc());
            if(m.getWing().equals("1")) {
                holder.profile_pic.setImageResource(R.drawable.wisdom_pp);
            }else if(m.getWing().equals("2")) {
                holder.profile_pic.setImageResource(R.drawable.youth_pp);
            }else if(m.getWing().equals("3")) {
                holder.profile_pic.setImageResource(R.drawable.student_pp);
            }else if(m.getWing().equals("4")) {
                holder.profile_pic.setImageResource(R.drawable.women_pp);
            }else if(m.getWing().equals("5")) {
                holder.profile_pic.setImageResource(R.drawable.balavedi_pp);
            }

            // Same device picture lookup as the attendance rows, falling back to the wing avatar.
            Bitmap bitmap=loadExistingProfilePic(m.getMember_id());
            if (bitmap!=null){
                holder.profile_pic.setImageBitmap(bitmap);
            }
            return;
        } else if ((listRequired.equals("nerpatham_summery_list_districts"))) {
            // Subscription summary rows show the level name with total, member, renewal and new
            // counts.
            NerpathamSummeryLevelItem nerpathamSummeryLevelItem = getNerpathamSummeryLevelItems().get(position);
            holder.levelName.setText(nerpathamSummeryLevelItem.getLevelName());
            // count_total is concatenated with an empty string so setText receives text.
            holder.levelTotalCount.setText(nerpathamSummeryLevelItem.getCount_total() + "");
            holder.count_member.setText(nerpathamSummeryLevelItem.getCount_member());
            holder.count_renew.setText(nerpathamSummeryLevelItem.getCount_renew());
            holder.count_new.setText(nerpathamSummeryLevelItem.getCount_new());

            return;
        } else if ((listRequired.equals("nerpatham_subscribers_unit"))) {
            // Subscriber rows show receipt number, house name and a subscriber kind in the shared
            // executive layout.
            NerpathamSubscriber m = getNerpathamSubscriberList().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getMemberName());
            // Mobile always gets a fixed "+91 " prefix here instead of a stored country code.
            holder.memberMobile.setText("+91 " + m.getMemberMobile());
            holder.memberPosition.setText("No:" + m.getReceipt_no());
            // The receipt number is resized to 14 scaled pixels, the unit TextView.setTextSize
            // uses, and coloured red1.
            holder.memberPosition.setTextSize(14);
            holder.memberPosition.setTextColor(getContext().getResources().getColor(R.color.red1));
            holder.unitName.setText(m.getHouseName());
            // Subscriber kind: a non-empty member_id gives the first label in peace_green;
            // otherwise old_member "Y" gives the second label in black plus the subscription
            // number; anything else gives the third label in green1. member_id must not be null,
            // and the empty string means not a member.
            if (!m.getMember_id().equals("")) {
                holder.attendance_status.setText("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.peace_green));
            } else if (m.getOld_member().equals("Y")) {
                holder.attendance_status.setText("\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d7b");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.black));
                holder.departments.setText("Subscription: " + m.getSubscription_no());
                holder.departments.setTextColor(getContext().getResources().getColor(R.color.black));
            } else {
                holder.attendance_status.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d7b");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.green1));
            }

            // Every subscriber row uses the same avatar.
            holder.profile_pic.setImageResource(R.drawable.wisdom_pp);
            return;
        }else if ((listRequired.equals("meetings_list"))) {
            // Meeting rows show name, status, location or link, a period line, the participant
            // count and a status icon with instructions.
            MeetingDetails m = getMeetingDetailsList().get(position);
            holder.meeting_name.setText(m.getMeeting_name());
            holder.meeting_status_text.setText(m.getStatus_desc());
            // Starts empty so frequency "BM" and any branch that adds nothing print a blank date
            // line.
            String meetingPeriodDate = "";
            // Mode "Physical" shows the location; any other mode retitles the field to "Meeting
            // Link" and reports only whether a URL is present, red when empty and green otherwise.
            if (m.getMeeting_mode().equals("Physical")) {
                holder.meeting_location.setText(m.getMeeting_location());
            } else {

                holder.meeting_location_heading.setText("Meeting Link");
                if (m.getMeeting_url().equals("")) {
                    holder.meeting_location.setText("\u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32 ");
                    holder.meeting_location.setTextColor(getContext().getResources().getColor(R.color.red));
                } else {
                    holder.meeting_location.setText("Link Available");
                    holder.meeting_location.setTextColor(getContext().getResources().getColor(R.color.green1));
                    new StyleSpan(android.graphics.Typeface.BOLD);
                }
            }
            // The current date is read each time a meeting row binds.
            Calendar cal = new GregorianCalendar();
            cal.setTime(new Date());
            // WEEK_OF_YEAR follows the default locale's calendar rules.
            int weekNumber = cal.get(Calendar.WEEK_OF_YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to match the meeting's month
            // text.
            int monthNumber = cal.get(Calendar.MONTH) + 1;


            // Days 1 to 15 count as half 1 and days 16 onward as half 2.
            int today = cal.get(Calendar.DATE);
            int biweekNumber = 1;
            if (today > 15) {
                biweekNumber = 2;
            }

            System.out.println("Week number:" + weekNumber);

            System.out.println("monthNumber:" + monthNumber);

            // Uses the meeting date when set and the meeting period otherwise; this value is only
            // printed in the period-text branch.
            String meeting_date = "";
            if (m.getMeeting_date().equals("")) {
                meeting_date = m.getMeeting_period();
            } else {
                meeting_date = m.getMeeting_date();
            }

            // A non-empty period text takes precedence and prints as text, " ( ", date or period,
            // " )"; only an empty period text leads to a line built from the frequency code.
            if ((m.getMeeting_period_text().equals(""))){
                String[] monthName = {"January", "February",
                        "March", "April", "May", "June", "July",
                        "August", "September", "October", "November",
                        "December"};
                // Frequency "BM" prints the still empty meetingPeriodDate, so the date line is
                // blank.
                if (m.getMeeting_frequency().equals("BM")) {
                    holder.meeting_date.setText(meetingPeriodDate);
                } else if (m.getMeeting_frequency().equals("M")) {
                    meetingPeriodDate = "";
                    // Monthly meetings: the meeting month, parsed from text, is compared with the
                    // current month to pick one of three prefixes; a non-numeric month throws
                    // NumberFormatException.
                    if (monthNumber == Integer.parseInt(m.getMeeting_month())) {
                        meetingPeriodDate = "\u0d08 ";
                    } else if (monthNumber < Integer.parseInt(m.getMeeting_month())) {
                        meetingPeriodDate = "\u0d05\u0d1f\u0d41\u0d24\u0d4d\u0d24 ";
                    } else if (monthNumber > (Integer.parseInt(m.getMeeting_month()))) {
                        meetingPeriodDate = "\u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e ";
                    }
                    // The month name comes from the array by month minus one, so month "3" gives
                    // "March"; the month must be 1 to 12 or the index falls outside the array.
                    meetingPeriodDate += "\u0d2e\u0d3e\u0d38\u0d24\u0d4d\u0d24\u0d46 ( " + monthName[Integer.parseInt(m.getMeeting_month()) - 1] + " ) \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d02\u0d17\u0d4d ";
                    // The scheduled date is appended only when one is set.
                    if (!m.getMeeting_date().equals("")) {
                        meetingPeriodDate += m.getMeeting_date() + " \u0d28\u0d4d \u0d37\u0d46\u0d21\u0d4d\u0d2f\u0d42\u0d7e \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41";
                    }
                    holder.meeting_date.setText(meetingPeriodDate);
                } else if (m.getMeeting_frequency().equals("B")) {
                    meetingPeriodDate = "";
                    if (biweekNumber == (Integer.parseInt(m.getMeeting_biweek()))) {

                    } else if (biweekNumber < (Integer.parseInt(m.getMeeting_biweek()))) {
                    } else if (biweekNumber > (Integer.parseInt(m.getMeeting_biweek()))) {
                    }

                    holder.meeting_date.setText(meetingPeriodDate);

                } else if (m.getMeeting_frequency().equals("W")) {
                    meetingPeriodDate = "";
                    // Weekly meetings: the same week and a later week each get their own prefix;
                    // for earlier weeks a difference of 1 has its own wording and larger gaps
                    // print the count.
                    if (weekNumber == (Integer.parseInt(m.getMeeting_week()))) {
                        meetingPeriodDate = "\u0d08 \u0d06\u0d34\u0d4d\u0d1a\u0d4d\u0d1a\u0d24\u0d4d\u0d24\u0d46 ";

                    } else if (weekNumber < (Integer.parseInt(m.getMeeting_week()))) {
                        meetingPeriodDate = "\u0d05\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d06\u0d34\u0d4d\u0d1a\u0d4d\u0d1a\u0d24\u0d4d\u0d24\u0d46 ";
                    } else if (weekNumber > (Integer.parseInt(m.getMeeting_week()))) {

                        // E.g. current week 20 and meeting week 17 give difference 3, printed as
                        // "3" followed by the weeks phrase.
                        int difference = weekNumber - (Integer.parseInt(m.getMeeting_week()));
                        if (difference == 1) {
                            meetingPeriodDate = "\u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e \u0d06\u0d34\u0d4d\u0d1a\u0d4d\u0d1a\u0d24\u0d4d\u0d24\u0d46 ";
                        } else {
                            meetingPeriodDate = "" + difference + " \u0d06\u0d34\u0d4d\u0d1a\u0d4d\u0d1a \u0d2e\u0d41\u0d2e\u0d4d\u0d2a\u0d24\u0d4d\u0d24\u0d46 ";
                        }

                    }
                    // The period goes in parentheses after the prefix, followed by the fixed
                    // meeting label.
                    meetingPeriodDate += "(" + m.getMeeting_period() + ") \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d02\u0d17\u0d4d ";
                    // With a scheduled date, a space, the date and the scheduled label are
                    // appended.
                    if (!m.getMeeting_date().equals("")) {
                        meetingPeriodDate = meetingPeriodDate + " " + m.getMeeting_date() + " \u0d28\u0d4d \u0d37\u0d46\u0d21\u0d4d\u0d2f\u0d42\u0d7e \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41";
                    }
                    holder.meeting_date.setText(meetingPeriodDate);
                } else {
                    holder.meeting_date.setText("");
                }
            }else{

                // The date part is the meeting date or, when empty, the period chosen above.
                holder.meeting_date.setText(m.getMeeting_period_text()+" ( "+meeting_date+" )");
            }

            List<MeetingParticipant> meetingParticipantList = new ArrayList<MeetingParticipant>();
            // A new DBController is created for each bound meeting row to count its participants
            // by meeting id.
            DBController databaseHandler = new DBController(getContext());
            try {
                // The count is shown as returned; a JSONException is printed and leaves the
                // attendance text as it was.
                String mp_count = databaseHandler.getMeetingParticipantsCount("", "", m.getId(), "", "", "", "");
                holder.meeting_attendance.setText("" + mp_count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Instruction text is cleared first so status "3" and any code outside "1" to "5" show
            // none.
            holder.meeting_status_instruction.setText("");
            System.out.println("meetingDetails.getStatus():" + m.getStatus());
            // Status codes "1" to "5" each set icon, status colour and instruction: "1" and "3"
            // the red cross, "2" the orange pending icon, "4" and "5" the green tick; only "5" has
            // a green instruction. Other codes leave icon and colour unchanged.
            if (m.getStatus().equals("1")) {
                System.out.println("status is 1");
                holder.meeting_status_image.setImageResource(R.drawable.red_cross_big);
                holder.meeting_status_text.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.meeting_status_instruction.setText("\u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d02\u0d17\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3f \u0d37\u0d46\u0d21\u0d4d\u0d2f\u0d42\u0d7e \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.");
                holder.meeting_status_instruction.setTextColor(getContext().getResources().getColor(R.color.red));
            }
            // Status "2" keeps the red instruction colour even though its icon and status text are
            // orange.
            if (m.getStatus().equals("2")) {
                System.out.println("status is 1");
                holder.meeting_status_image.setImageResource(R.drawable.pending_orange);
                holder.meeting_status_text.setTextColor(getContext().getResources().getColor(R.color.orange));
                holder.meeting_status_instruction.setText("\u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d3f\u0d7b\u0d31\u0d46 \u0d05\u0d1c\u0d23\u0d4d\u0d1f/\u0d2e\u0d3f\u0d28\u0d41\u0d1f\u0d4d\u0d38\u0d4d/\u0d05\u0d31\u0d4d\u0d31\u0d28\u0d4d\u0d31\u0d7b\u0d38\u0d4d \u0d28\u0d7d\u0d15\u0d41\u0d15.");
                holder.meeting_status_instruction.setTextColor(getContext().getResources().getColor(R.color.red));
            }
            // Status "3" turns everything red and shows no instruction.
            if (m.getStatus().equals("3")) {
                System.out.println("status is 3");
                holder.meeting_status_image.setImageResource(R.drawable.red_cross_big);
                holder.meeting_status_text.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.meeting_status_instruction.setText("");
            }

            // Status "4" shows green icon and status but a red instruction asking for further
            // input.
            if (m.getStatus().equals("4")) {
                System.out.println("status is 4");
                holder.meeting_status_image.setImageResource(R.drawable.green_tik_big);
                holder.meeting_status_text.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.meeting_status_instruction.setText("\u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d3f\u0d7b\u0d31\u0d46 \u0d2e\u0d3f\u0d28\u0d41\u0d1f\u0d4d\u0d38\u0d4d, \u0d05\u0d31\u0d4d\u0d31\u0d28\u0d4d\u0d31\u0d7b\u0d38\u0d4d \u0d28\u0d7d\u0d15\u0d41\u0d15.");
                holder.meeting_status_instruction.setTextColor(getContext().getResources().getColor(R.color.red));
            }
            // Status "5" is the only state with every part green.
            if (m.getStatus().equals("5")) {
                System.out.println("status is 5");
                holder.meeting_status_image.setImageResource(R.drawable.green_tik_big);
                holder.meeting_status_text.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.meeting_status_instruction.setText("\u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d19\u0d4d\u0d19\u0d3f\u0d7b\u0d31\u0d46 \u0d2e\u0d3f\u0d28\u0d41\u0d1f\u0d4d\u0d38\u0d4d, \u0d05\u0d31\u0d4d\u0d31\u0d28\u0d4d\u0d31\u0d7b\u0d38\u0d4d \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d23\u0d4d\u0d1f\u0d4d.");
                holder.meeting_status_instruction.setTextColor(getContext().getResources().getColor(R.color.green1));
            }
            return;
        } else if ((listRequired.equals("meetings_participants"))) {
            // Participant rows show name, position, unit, departments, mobile, admin marker and
            // attendance.
            MeetingParticipant m = getMeetingParticipantList().get(position);
            // Meeting lists use formatSrlNumTwoLetter for the serial number.
            holder.srlNum.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(position + 1)));
            holder.memberName.setText(m.getMember_name());
            holder.memberPosition.setText(m.getUser_sublevel_desc());

            holder.unitName.setText(m.getUnitName());
            // An empty departments value hides the departments line; a non-empty value sets its
            // text.
            if (m.getDepartments().equals("")) {
                holder.departments_lin.setVisibility(View.GONE);
            } else {
                holder.departments.setText(m.getDepartments());
            }
            // Mobile numbers are hidden when the logged-in user level stored in Config is "5";
            // every other level sees them with a "+91 " prefix.
            if (!Config.logged_user_level.equals("5")) {
                holder.memberMobile.setText("+91 " + m.getMember_mobile());
            } else {
                holder.memberMobile_lin.setVisibility(View.GONE);
            }
            // Any admin level other than "0" shows the green admin marker; "0" leaves the marker
            // untouched.
            if (!m.getAdmin_level().equals("0")) {
                holder.meeting_admin_image.setBackgroundResource(R.drawable.checked_user_green);
                holder.meeting_admin_image.setVisibility(View.VISIBLE);
            }

            // attendance_1 "P", "A" and "L" set label, colour and icon; "N" clears the label and
            // hides the icon, and other codes change nothing.
            if (m.getAttendance_1().equals("P")) {
                holder.attendance_status.setText("Present ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.attendance_status_image.setImageResource(R.drawable.green_tick);
            }
            if (m.getAttendance_1().equals("A")) {
                holder.attendance_status.setText("Absent ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.attendance_status_image.setImageResource(R.drawable.cancel_red);
            }
            if (m.getAttendance_1().equals("L")) {
                holder.attendance_status.setText("Leave ");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.orange));
                holder.attendance_status_image.setImageResource(R.drawable.leave_letter);
            }
            // "N" is the only code that changes the icon's visibility here.
            if (m.getAttendance_1().equals("N")) {
                holder.attendance_status.setText("");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.orange));
                holder.attendance_status_image.setVisibility(View.GONE);
            }
            return;
        } else if ((listRequired.equals("meetings_participants_pre"))) {
            // Pre-attendance rows show name, mobile, zone, the position someone takes part as, a
            // picture, and a two-stage attendance label.
            MeetingParticipant m = getMeetingParticipantList().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(position + 1)));
            holder.memberName.setText(m.getMember_name());

            // Mobile always shows here, whatever the logged-in user level.
            holder.memberMobile.setText("+91 " + m.getMember_mobile());
            // unitName holds the zone name in this mode.
            holder.unitName.setText(m.getZoneName());
            holder.departments.setText(m.getUser_sublevel_desc() + " \u0d06\u0d2f\u0d3f \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d41");

            String imageServer = "http://legacy-media.example/apis/uploads/images/profilepic/img_m_" + m.getMember_id() + ".jpg";
            String imageServer_prms = "https://media-server.example/org/uploads/images/profilepic/img_m_" + m.getMember_id() + ".jpg";
            // Picture comes from the server by member_id, with youth_pp as placeholder for every
            // row.
            Glide.with(context).load(imageServer_prms).thumbnail(0.5f).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    placeholder(R.drawable.youth_pp).
                    into(holder.profile_pic);

            // Pre-attendance "P", "A" and "N" set the first label; "P" and "A" also turn the
            // serial number white.
            if (m.getAttendance_pre().equals("P")) {
                holder.attendance_status.setText("\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d02");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.srlNum.setTextColor(getContext().getResources().getColor(R.color.white));
            }
            if (m.getAttendance_pre().equals("A")) {
                holder.attendance_status.setText("\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d3f\u0d32\u0d4d\u0d32");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.srlNum.setTextColor(getContext().getResources().getColor(R.color.white));
            }
            if (m.getAttendance_pre().equals("N")) {
                holder.attendance_status.setText("\u0d2a\u0d4d\u0d30\u0d24\u0d3f\u0d15\u0d30\u0d3f\u0d1a\u0d4d\u0d1a\u0d3f\u0d32\u0d4d\u0d32");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.orange));
            }
            // attendance_1 then overrides: "Y" gives the attended label in green with a tick, any
            // other non-empty value the red not-attended label with a cross, and an empty value
            // keeps the pre-attendance label. E.g. pre "P" with attendance_1 "N" ends red.
            if (m.getAttendance_1().equals("Y")) {
                holder.attendance_status.setText("\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d41");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.green1));
                holder.attendance_status_image.setImageResource(R.drawable.green_tick);
            }else if (!m.getAttendance_1().equals("")) {
                holder.attendance_status.setText("\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d4d\u0d32");
                holder.attendance_status.setTextColor(getContext().getResources().getColor(R.color.red));
                holder.attendance_status_image.setImageResource(R.drawable.cancel_red);
            }
            return;
        } else if ((listRequired.equals("meetings_agenda"))) {
            // Agenda rows reuse the member name and mobile views for heading and agenda text.
            MeetingsAgenda m = getMeetingsAgendaList().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(position + 1)));
            holder.memberName.setText(m.getAgenda_heading());
            holder.memberMobile.setText(m.getAgenda());
            // Departments is hidden because agenda rows have no department data.
            holder.departments.setVisibility(View.GONE);

            holder.added_by.setText("added by " + m.getAdded_by_name());
            return;
        } else if ((listRequired.equals("meetings_minutes"))) {
            // Minutes rows bind exactly like agenda rows, with heading and minutes text.
            MeetingMinutes m = getMeetingMinutesList().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(position + 1)));
            holder.memberName.setText(m.getMinutes_heading());
            holder.memberMobile.setText(m.getMinutes());
            holder.departments.setVisibility(View.GONE);

            holder.added_by.setText("added by " + m.getAdded_by_name());
            return;
        } else if ((listRequired.equals("special_meeting_summery_list_districts"))) {
            // Special meeting summary rows show the level name, a present-over-total line and the
            // separate counts.
            SpecialMeetingsSummeryLevelItem specialMeetingsSummeryLevelItem = getSpecialMeetingsSummeryLevelItems().get(position);
            holder.levelName.setText(specialMeetingsSummeryLevelItem.getLevelName());
            // Shows "present/total" with only the present part green: present "12" and total "40"
            // give "12/40" with the span over characters 0 to 2.
            String title = specialMeetingsSummeryLevelItem.getCount_present()+ "/"+specialMeetingsSummeryLevelItem.getCount_total();
            SpannableStringBuilder str = new SpannableStringBuilder(title);
            int foregroundColor = getContext().getResources().getColor(R.color.green1);

            ForegroundColorSpan fcs = new ForegroundColorSpan(foregroundColor);
            StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
            // count_present must not be null, since its length sets the span end.
            str.setSpan(fcs, 0,specialMeetingsSummeryLevelItem.getCount_present().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            holder.levelTotalCount.setText(str);
            holder.count_total.setText(specialMeetingsSummeryLevelItem.getCount_total());
            holder.count_notRespond.setText(specialMeetingsSummeryLevelItem.getCount_notRespond());
            holder.count_present.setText(specialMeetingsSummeryLevelItem.getCount_present());
            holder.count_absent.setText(specialMeetingsSummeryLevelItem.getCount_absent());
            // The no-photo view displays the pending count.
            holder.count_nophoto.setText(specialMeetingsSummeryLevelItem.getCount_pending());
            holder.count_participants.setText(specialMeetingsSummeryLevelItem.getCount_participants());

            return;
        }else if ((listRequired.equals("panchayath_alloted_summery_list"))) {
            // Panchayath summary rows vary by the item's own user level, not by the adapter's
            // userLevel.
            PanchayathAllotedSummeryLevelItem m = getPanchayathAllotedSummeryLevelItems().get(position);
            holder.levelName.setText(m.getLevelName());
            // Level "1" shows allotted over total for both panchayaths and units, each total after
            // " / ".
            if(m.getUserLevel().equals("1")) {
                holder.count_alloted_panchayath_text.setText("\u0d0f\u0d31\u0d4d\u0d31\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d2f\u0d24\u0d4d\u0d24\u0d41\u0d15\u0d7e");
                holder.count_total_units_text.setText("\u0d24\u0d41\u0d1f\u0d19\u0d4d\u0d19\u0d3f\u0d2f  \u0d36\u0d3e\u0d16\u0d15\u0d7e");

                holder.count_alloted_panchayath.setText(m.getCount_alloted_panchayath());
                holder.count_total_panchayath.setText(" / "+m.getCount_total_panchayath());

                holder.count_alloted_units.setText(m.getCount_alloted_units());
                holder.count_total_units.setText(" / "+m.getCount_total_units());
            }

            // Level "2" shows allotted panchayaths without a total, and units with their total.
            if(m.getUserLevel().equals("2")) {
                holder.count_alloted_panchayath_text.setText("\u0d0f\u0d31\u0d4d\u0d31\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d2f\u0d24\u0d4d\u0d24\u0d41\u0d15\u0d7e");
                holder.count_total_units_text.setText("\u0d24\u0d41\u0d1f\u0d19\u0d4d\u0d19\u0d3f\u0d2f  \u0d36\u0d3e\u0d16\u0d15\u0d7e");

                holder.count_alloted_panchayath.setText(m.getCount_alloted_panchayath());
                holder.count_total_panchayath.setText("");

                holder.count_alloted_units.setText(m.getCount_alloted_units());
                holder.count_total_units.setText(" / "+m.getCount_total_units());
            }

            // Level "3" shows only allotted panchayaths and hides the units block; other levels
            // leave the row unchanged.
            if(m.getUserLevel().equals("3")) {
                holder.count_alloted_panchayath_text.setText("\u0d0f\u0d31\u0d4d\u0d31\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d2f\u0d24\u0d4d\u0d24\u0d41\u0d15\u0d7e");
                holder.count_total_units_text.setText("");

                holder.count_alloted_panchayath.setText(m.getCount_alloted_panchayath());
                holder.count_total_panchayath.setText("");

                holder.count_alloted_units.setText("");
                holder.count_total_units.setText("");

                holder.units_count_lin.setVisibility(View.GONE);
            }
        }else if ((listRequired.equals("panchayath_list"))) {
            // districtName here holds the panchayath's district, and spot_count its number of
            // spots.
            PanchayathAllotedUnit m = getPanchayathAllotedUnitList().get(position);
            holder.districtName.setText(m.getPanchayath_district_name());
            holder.panchayathName.setText(m.getPanchayath_name());
            holder.spot_count.setText(m.getSpot_count());
            holder.srlNum.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(position + 1)));
        }else if ((listRequired.equals("sms"))) {
            // SMS rows show the mobile number, time, message body and serial number.
            SMS sms = getSmsList().get(position);
            holder.mobileNumber.setText(sms.getMember_mobile());
            holder.date_time.setText(sms.getReal_time());
            holder.sms_body.setText(sms.getSms_body());
            holder.srlNum.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(position + 1)));
            // "N" in either case shows a red cross; any other value, including empty, a green
            // tick. The attendance value must not be null.
            if (sms.getAttendance().equalsIgnoreCase("N")){
                holder.attendance_status_image.setImageResource(R.drawable.cancel_red);
            }else{
                holder.attendance_status_image.setImageResource(R.drawable.green_tick);
            }
        }else if ((listRequired.equals("panchayath_spots_list"))) {
            // Spot rows show name, type, owner, owner mobile and material needed, with a
            // completeness icon.
            PanchayathMainSpot m = getPanchayathMainSpotList().get(position);
            holder.spot_name.setText(m.getSpot_name());
            holder.spot_type.setText(m.getSpot_type());
            holder.spot_owner_name.setText(m.getSpot_owner_name());
            holder.spot_owner_mobile.setText(m.getSpot_owner_mobile());
            holder.spot_material_needed.setText(m.getSpot_material_needed());
            // A spot is complete only when owner name, owner mobile and material needed are all
            // non-empty; any empty one gives the red cross. None of the three may be null.
            if((m.getSpot_owner_name().equals(""))||(m.getSpot_owner_mobile().equals(""))||(m.getSpot_material_needed().equals(""))){
                holder.spot_status_image.setImageResource(R.drawable.red_cross_big);
            }else{
                holder.spot_status_image.setImageResource(R.drawable.green_tik_big);
            }
        }else if ((listRequired.equals("profcon_summery_list"))) {
            // Profcon summary rows vary by the item's user level.
            ProfconSummeryLevelItem m = getProfconSummeryLevelItems().get(position);
            holder.levelName.setText(m.getLevelName());

            // Level "1" shows zone and unit counts with their labels plus confirmed, registration
            // and not-confirmed counts.
            if(m.getUserLevel().equals("1")) {
                holder.zones_count_text.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d19\u0d4d\u0d19\u0d7e");
                holder.units_count_text.setText("\u0d36\u0d3e\u0d16\u0d15\u0d7e");
                holder.zones_count.setText(m.getCount_zones());
                holder.units_count.setText(m.getCount_units());
                holder.confirmed_count.setText(m.getConfirmed_count());
                holder.registration_count.setText(m.getRegistration_count());
                holder.not_confirmed_count.setText(m.getNot_confirmed_count());
            }
            // Level "2" hides the zone container and shows units plus the three registration
            // counts.
            if(m.getUserLevel().equals("2")) {
                holder.zones_count_lin.setVisibility(View.GONE);
                holder.units_count_text.setText("\u0d36\u0d3e\u0d16\u0d15\u0d7e");
                holder.units_count.setText(m.getCount_units());

                holder.confirmed_count.setText(m.getConfirmed_count());
                holder.registration_count.setText(m.getRegistration_count());
                holder.not_confirmed_count.setText(m.getNot_confirmed_count());

            }

            // Level "3" relabels units_count to show the total in green and hides the unit and
            // zone containers; the three registration counts are still set.
            if(m.getUserLevel().equals("3")) {
                holder.units_count_text.setText("\u0d07\u0d24\u0d41\u0d35\u0d30\u0d46 \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24\u0d35\u0d7c");
                holder.units_count_lin.setVisibility(View.GONE);
                holder.units_count.setText(m.getCount_total());
                holder.units_count.setTextColor(context.getResources().getColor(R.color.green1));
                holder.zones_count_lin.setVisibility(View.GONE);
                holder.confirmed_count.setText(m.getConfirmed_count());
                holder.registration_count.setText(m.getRegistration_count());
                holder.registration_count.setText(m.getRegistration_count());
                holder.not_confirmed_count.setText(m.getNot_confirmed_count());

            }
        }else if ((listRequired.equals("profcon_participants_list"))) {
            // Profcon participant rows show name, phone, campus, a gender avatar, confirmation
            // state and payment.
            ProfconStudent m =getProfconStudents().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getName());
            holder.memberMobile.setText(m.getPhone());
            holder.campus.setText(m.getCampus());

            // Gender "Male" or "Female", case-insensitive, picks the avatar; any other value keeps
            // the previous image.
            if (m.getGender().equalsIgnoreCase("Male")){
                holder.profile_pic.setImageResource(R.drawable.student_pp);
            }
            if (m.getGender().equalsIgnoreCase("Female")){
                holder.profile_pic.setImageResource(R.drawable.women_pp);
            }
            // Remarks "Confirmed" and "Not Confirmed", case-insensitive, set icon and text; other
            // remarks leave them unchanged.
            if(m.getRemarks().equalsIgnoreCase("Not Confirmed")) {
                holder.image_confirm.setImageResource(R.drawable.cancel_red);
                holder.image_confirm.setVisibility(View.VISIBLE);
                holder.confirmed_text.setText("Not Confirmed");
            }
            if(m.getRemarks().equalsIgnoreCase("Confirmed")) {
                holder.image_confirm.setImageResource(R.drawable.green_tick);
                holder.image_confirm.setVisibility(View.VISIBLE);
                holder.confirmed_text.setText("Confirmed");
            }
            // A fee of "Paid" in any case shows the paid marker; other values do not hide it.
            if(m.getFee().equalsIgnoreCase("Paid")) {
                holder.paid_image.setVisibility(View.VISIBLE);
            }
        }else if ((listRequired.equals("waves_summery_list"))) {
            // Waves summary rows show the level name and registration count.
            WavesSummeryLevelItem m = getWavesSummeryLevelItems().get(position);
            holder.levelName.setText(m.getLevelName());

            // Levels "1", "2" and "3" behave the same: the registration count is shown and turns
            // green unless it is "0".
            if(m.getUserLevel().equals("1")) {
                holder.registration_count.setText(m.getRegistration_count());
                if (!m.getRegistration_count().equalsIgnoreCase("0")){
                    holder.registration_count.setTextColor(context.getResources().getColor(R.color.green1));
                }

            }
            if(m.getUserLevel().equals("2")) {
                holder.registration_count.setText(m.getRegistration_count());
                if (!m.getRegistration_count().equalsIgnoreCase("0")){
                    holder.registration_count.setTextColor(context.getResources().getColor(R.color.green1));
                }

            }

            if(m.getUserLevel().equals("3")) {
                holder.registration_count.setText(m.getRegistration_count());
                if (!m.getRegistration_count().equalsIgnoreCase("0")){
                    holder.registration_count.setTextColor(context.getResources().getColor(R.color.green1));
                }

            }
        }else if ((listRequired.equals("waves_members_list"))) {
            // Waves member rows show serial number, name, mobile and totals of members and lists.
            WavesMember m = getWavesMembers().get(position);
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.memberName.setText(m.getMemberName());
            holder.memberMobile.setText(m.getMemberMobile());
            holder.totalMembers.setText(m.getTotalMembers());
            holder.totalLists.setText(m.getTotalLists());
            // Every waves member row uses the same avatar.
            holder.profile_pic.setImageResource(R.drawable.wisdom_pp);
        }else if ((listRequired.equals("waves_broadcast_list"))) {
            // Broadcast list rows show only the list name and its member count.
            WavesBroadcastListItem m = getWavesBroadcastListItems().get(position);
            holder.members_count.setText(m.getBlist_members_count());
            holder.blist_name.setText(m.getBlist_name());

        }else if ((listRequired.equals("relief_summery_list"))) {
            // Relief summary rows show the level name and registration count.
            ReliefSummeryLevelItem m = getReliefSummeryLevelItems().get(position);
            holder.registration_count.setText(m.getRegistration_count());
            holder.levelName.setText(m.getLevelName());

        }else if ((listRequired.equals("relief_applications_list"))) {
            // Relief application rows show the family head, member count, contact, surname and a
            // status icon.
            ReliefApplication m = getReliefApplications().get(position);
            holder.applicantName.setText(m.getFamily_head_name());
            holder.srlNum.setText(commonFunctions.formatSrlNum(String.valueOf(position + 1)));
            holder.totalMembers.setText(m.getFamily_members_count());
            // Contact and surname are compared with the literal text "null"; that value leaves the
            // view untouched, and a real null would throw.
            if (!m.getFamily_contact().equals("null")) {
                holder.applicantMobile.setText(m.getFamily_contact());
            }
            if (!m.getFamily_head_surname().equals("null")) {
                holder.houseName.setText(m.getFamily_head_surname());
            }
            // Status checks run in order and a later match overwrites an earlier icon: pending
            // details show leave_letter, or a red cancel when the kit is also not passed.
            if (m.getStatusData().equals("DetailsPending")) {
                holder.status_image.setImageResource(R.drawable.leave_letter);
                holder.status_image.setVisibility(View.VISIBLE);
            }

            if ((m.getStatusData().equals("DetailsPending"))&&(m.getStatusKit().equals("KitNotPassed"))) {
                holder.status_image.setImageResource(R.drawable.cancel_red);
                holder.status_image.setVisibility(View.VISIBLE);
            }

            if ((m.getStatusData().equals("DetailsCompleted"))&&(m.getStatusKit().equals("KitDistributed"))) {
                holder.status_image.setImageResource(R.drawable.pending_orange);
                holder.status_image.setVisibility(View.VISIBLE);
            }
            // Completed details show blue_tick; with a distributed kit the next check replaces it
            // with green_tick, so DetailsCompleted plus KitDistributed ends green.
            if (m.getStatusData().equals("DetailsCompleted")) {
                holder.status_image.setImageResource(R.drawable.blue_tick);
                holder.status_image.setVisibility(View.VISIBLE);
            }
            if (((m.getStatusData().equals("DetailsCompleted"))&&(m.getStatusKit().equals("KitDistributed")))) {
                holder.status_image.setImageResource(R.drawable.green_tick);
                holder.status_image.setVisibility(View.VISIBLE);
            }

        }else if ((listRequired.equals("units_meetings"))) {
            // Meetings variants show only the name and count and hide the progress text, sync
            // marker and filled label.
            Unit u = getUnitList().get(position);
            holder.districtName.setText(u.getName_mal());
            holder.zoneCount.setText(u.getMembers_count());
            // text_filled is looked up only by the meetings variants of the holder, so only these
            // branches may touch it.
            holder.text_bar.setVisibility(View.GONE);
            holder.sync_status.setVisibility(View.GONE);
            holder.text_filled.setVisibility(View.GONE);
            holder.total_members.setText("");
            holder.members_filled.setText("");

        }else if ((listRequired.equals("districts_meetings"))) {
            // District meetings rows show the district name and zone count with the progress parts
            // hidden and cleared.
            District d = districtList.get(position);
            holder.districtName.setText(d.getName());
            holder.zoneCount.setText(d.getZones_count());
            holder.total_members.setText("");
            holder.members_filled.setText("");
            holder.text_bar.setVisibility(View.GONE);
            holder.sync_status.setVisibility(View.GONE);
            holder.text_filled.setVisibility(View.GONE);
        }else if ((listRequired.equals("zones_meetings"))) {
            // Zone meetings rows show the zone's name_mal text and unit count, with the progress
            // parts hidden and cleared.
            Zone z = getZoneList().get(position);
            holder.districtName.setText(z.getName_mal());
            holder.zoneCount.setText(z.getUnits_count());
            holder.total_members.setText("");
            holder.members_filled.setText("");
            holder.text_bar.setVisibility(View.GONE);
            holder.sync_status.setVisibility(View.GONE);
            holder.text_filled.setVisibility(View.GONE);
        } else {
            return;
        }
    }

    /**
     * Looks for img_m_<member_id>.jpg in the profile picture directory under external storage,
     * e.g. member 42 gives img_m_42.jpg, and decodes it with MyProfile.decodeFile.
     */
    public Bitmap loadExistingProfilePic(String member_id) {
        System.out.println("loadExistingProfilePic.: " + member_id);
        Bitmap bitmap = null;
        // The directory path is external storage plus Config.IMAGE_PROFILE_PIC_DIRECTORY.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A failed mkdirs is only logged; the decode below then finds no file.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(VolleyLog.TAG, "Oops! Failed create " + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
            }
        }
        // The file name matches the picture names used on the server side of the Glide requests
        // above.
        File mediaFile = new File(mediaStorageDir + File.separator + "/img_m_" + member_id + ".jpg");
        System.out.println("loadExistingProfilePic mediaFile: " + mediaFile);
        // Any exception from decoding is printed and null is returned, so callers fall back to the
        // wing avatar.
        try {
            bitmap = MyProfile.decodeFile(mediaFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Mirrors the binding branches: each mode returns the size of the list onBindViewHolder reads
     * for it, and a mode whose list was never set throws a NullPointerException here.
     */
    @Override
    public int getItemCount() {
        System.out.println("in getItemCount listRequired:" + listRequired);
        // home, notifications, districts, zones, units, the member and quiz modes each map to one
        // list.
        if ((listRequired.equals("home"))) {
            return homeItems.size();
        } else if (listRequired.equals("notifications")) {
            return notificationList.size();
        } else if ((listRequired.equals("districts"))) {
            // Districts mode chooses the list by userLevel, the same mapping the binding uses.
            if (userLevel.equals("1")) {
                return districtList.size();
            } else if (userLevel.equals("2")) {
                return zoneList.size();
            } else if (userLevel.equals("3")) {
                return unitList.size();
            } else if (userLevel.equals("4")) {
                return memberList.size();
            } else {
                // An unknown level gives 0 rows, so no binding happens.
                return 0;
            }
        } else if ((listRequired.equals("zones"))) {
            return zoneList.size();
        } else if ((listRequired.equals("units"))) {
            return unitList.size();
        } else if ((listRequired.equals("members"))) {
            return memberList.size();
        } else if ((listRequired.equals("qhls_members"))) {
            return memberList.size();
        } else if ((listRequired.equals("qhls_quiz_list"))) {
            return quizList.size();
        } else if ((listRequired.equals("qhls_quiz_questions"))) {
            return questionList.size();
        }
        else if ((listRequired.equals("executive_members"))) {
            return unitExecutiveMembers.size();
        }else if ((listRequired.equals("executive_members_zone"))) {
            return unitExecutiveMembers.size();
        }else if ((listRequired.equals("executive_members_zone_attendance"))) {
            return unitExecutiveMembers.size();
        }else if ((listRequired.equals("district_council_attendance"))) {
            return unitExecutiveMembers.size();
        }else if ((listRequired.equals("state_council_attendance"))) {
            return unitExecutiveMembers.size();
        }else if ((listRequired.equals("council_zone"))) {
            return unitExecutiveMembers.size();
        } else if ((listRequired.equals("nerpatham_summery_list_districts"))) {
            return nerpathamSummeryLevelItems.size();
        } else if ((listRequired.equals("nerpatham_subscribers_unit"))) {
            return nerpathamSubscriberList.size();
        }else if ((listRequired.equals("meetings_list"))) {
            return meetingDetailsList.size();
        }else if ((listRequired.equals("meetings_participants"))) {
            return meetingParticipantList.size();
        }else if ((listRequired.equals("meetings_participants_pre"))) {
            return meetingParticipantList.size();
        }else if ((listRequired.equals("meetings_agenda"))) {
            return meetingsAgendaList.size();
        }else if ((listRequired.equals("meetings_minutes"))) {
            return meetingMinutesList.size();
        }else if ((listRequired.equals("special_meeting_summery_list_districts"))) {
            return specialMeetingsSummeryLevelItems.size();
        }else if ((listRequired.equals("panchayath_alloted_summery_list"))) {
            return panchayathAllotedSummeryLevelItems.size();
        }else if ((listRequired.equals("panchayath_list"))) {
            return panchayathAllotedUnitList.size();
        }else if ((listRequired.equals("sms"))) {
            return getSmsList().size();
        }else if ((listRequired.equals("panchayath_spots_list"))) {
            return panchayathMainSpotList.size();
        }else if ((listRequired.equals("profcon_summery_list"))) {
            return profconSummeryLevelItems.size();
        }else if ((listRequired.equals("profcon_participants_list"))) {
            return profconStudents.size();
        }else if ((listRequired.equals("waves_summery_list"))) {
            return wavesSummeryLevelItems.size();
        }else if ((listRequired.equals("waves_members_list"))) {
            return wavesMembers.size();
        }else if ((listRequired.equals("waves_broadcast_list"))) {
            return wavesBroadcastListItems.size();
        } else if ((listRequired.equals("relief_summery_list"))) {
            return reliefSummeryLevelItems.size();
        }else if ((listRequired.equals("relief_applications_list"))) {
            return reliefApplications.size();
        } else if ((listRequired.equals("districts_meetings"))) {
            return districtList.size();
        } else if ((listRequired.equals("zones_meetings"))) {
            return zoneList.size();
        } else if ((listRequired.equals("units_meetings"))) {
            return unitList.size();
        } else {
            // An unknown mode also gives 0 rows, so its fallback layout is never bound.
            return 0;
        }
    }

    /**
     * Returns the context given at construction or through setContext; the row bindings use it for
     * colours.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Replaces the context for colours, Glide and the database; commonFunctions keeps the one it
     * was built with.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getListRequired() {
        return listRequired;
    }

    /**
     * Holders created earlier keep only the views looked up for their original mode, so rows of
     * the new mode need fresh holders.
     */
    public void setListRequired(String listRequired) {
        this.listRequired = listRequired;
    }

    public String getUserLevel() {
        return userLevel;
    }

    /**
     * Both binding and counting read this at call time for the districts mode.
     */
    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserSubLevel() {
        return userSubLevel;
    }

    /**
     * Stored for callers; the adapter itself does not read it.
     */
    public void setUserSubLevel(String userSubLevel) {
        this.userSubLevel = userSubLevel;
    }

    public String getWing() {
        return wing;
    }

    /**
     * Stored for callers; the binding code reads each item's own wing instead.
     */
    public void setWing(String wing) {
        this.wing = wing;
    }

    public List<Unit> getUnitList() {
        return unitList;
    }

    /**
     * Setters store the caller's list itself, not a copy.
     */
    public void setUnitList(List<Unit> unitList) {
        this.unitList = unitList;
    }

    public List<Zone> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<Zone> zoneList) {
        this.zoneList = zoneList;
    }

    public List<District> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<District> districtList) {
        this.districtList = districtList;
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<Member> memberList) {
        this.memberList = memberList;
    }

    public List<Notification> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<Notification> notificationList) {
        this.notificationList = notificationList;
    }

    public List<HomeGridItem> getHomeItems() {
        return homeItems;
    }

    /**
     * Required before the home mode is shown, since neither constructor fills homeItems.
     */
    public void setHomeItems(List<HomeGridItem> homeItems) {
        this.homeItems = homeItems;
    }

    public List<UnitExecutiveMember> getUnitExecutiveMembers() {
        return unitExecutiveMembers;
    }

    /**
     * One setter feeds the six executive, council and attendance modes.
     */
    public void setUnitExecutiveMembers(List<UnitExecutiveMember> unitExecutiveMembers) {
        this.unitExecutiveMembers = unitExecutiveMembers;
    }

    public List<NerpathamSubscriber> getNerpathamSubscriberList() {
        return nerpathamSubscriberList;
    }

    public void setNerpathamSubscriberList(List<NerpathamSubscriber> nerpathamSubscriberList) {
        this.nerpathamSubscriberList = nerpathamSubscriberList;
    }

    public List<NerpathamSummeryLevelItem> getNerpathamSummeryLevelItems() {
        return nerpathamSummeryLevelItems;
    }

    public void setNerpathamSummeryLevelItems(List<NerpathamSummeryLevelItem> nerpathamSummeryLevelItems) {
        this.nerpathamSummeryLevelItems = nerpathamSummeryLevelItems;
    }

    public List<MeetingParticipant> getMeetingParticipantList() {
        return meetingParticipantList;
    }

    /**
     * Feeds both participant modes.
     */
    public void setMeetingParticipantList(List<MeetingParticipant> meetingParticipantList) {
        this.meetingParticipantList = meetingParticipantList;
    }

    public List<MeetingsAgenda> getMeetingsAgendaList() {
        return meetingsAgendaList;
    }

    public void setMeetingsAgendaList(List<MeetingsAgenda> meetingsAgendaList) {
        this.meetingsAgendaList = meetingsAgendaList;
    }

    public List<MeetingMinutes> getMeetingMinutesList() {
        return meetingMinutesList;
    }

    public void setMeetingMinutesList(List<MeetingMinutes> meetingMinutesList) {
        this.meetingMinutesList = meetingMinutesList;
    }

    public List<MeetingDetails> getMeetingDetailsList() {
        return meetingDetailsList;
    }

    public void setMeetingDetailsList(List<MeetingDetails> meetingDetailsList) {
        this.meetingDetailsList = meetingDetailsList;
    }

    public List<SpecialMeetingsSummeryLevelItem> getSpecialMeetingsSummeryLevelItems() {
        return specialMeetingsSummeryLevelItems;
    }

    public void setSpecialMeetingsSummeryLevelItems(List<SpecialMeetingsSummeryLevelItem> specialMeetingsSummeryLevelItems) {
        this.specialMeetingsSummeryLevelItems = specialMeetingsSummeryLevelItems;
    }

    public List<ProfconSummeryLevelItem> getProfconSummeryLevelItems() {
        return profconSummeryLevelItems;
    }

    public void setProfconSummeryLevelItems(List<ProfconSummeryLevelItem> profconSummeryLevelItems) {
        this.profconSummeryLevelItems = profconSummeryLevelItems;
    }

    public List<ProfconStudent> getProfconStudents() {
        return profconStudents;
    }

    public void setProfconStudents(List<ProfconStudent> profconStudents) {
        this.profconStudents = profconStudents;
    }

    public List<PanchayathAllotedSummeryLevelItem> getPanchayathAllotedSummeryLevelItems() {
        return panchayathAllotedSummeryLevelItems;
    }

    public void setPanchayathAllotedSummeryLevelItems(List<PanchayathAllotedSummeryLevelItem> panchayathAllotedSummeryLevelItems) {
        this.panchayathAllotedSummeryLevelItems = panchayathAllotedSummeryLevelItems;
    }

    public List<PanchayathAllotedUnit> getPanchayathAllotedUnitList() {
        return panchayathAllotedUnitList;
    }

    public void setPanchayathAllotedUnitList(List<PanchayathAllotedUnit> panchayathAllotedUnitList) {
        this.panchayathAllotedUnitList = panchayathAllotedUnitList;
    }

    public List<PanchayathMainSpot> getPanchayathMainSpotList() {
        return panchayathMainSpotList;
    }

    public void setPanchayathMainSpotList(List<PanchayathMainSpot> panchayathMainSpotList) {
        this.panchayathMainSpotList = panchayathMainSpotList;
    }

    public List<WavesSummeryLevelItem> getWavesSummeryLevelItems() {
        return wavesSummeryLevelItems;
    }

    public void setWavesSummeryLevelItems(List<WavesSummeryLevelItem> wavesSummeryLevelItems) {
        this.wavesSummeryLevelItems = wavesSummeryLevelItems;
    }

    public List<WavesMember> getWavesMembers() {
        return wavesMembers;
    }

    public void setWavesMembers(List<WavesMember> wavesMembers) {
        this.wavesMembers = wavesMembers;
    }

    public List<WavesBroadcastListItem> getWavesBroadcastListItems() {
        return wavesBroadcastListItems;
    }

    public void setWavesBroadcastListItems(List<WavesBroadcastListItem> wavesBroadcastListItems) {
        this.wavesBroadcastListItems = wavesBroadcastListItems;
    }

    public List<ReliefSummeryLevelItem> getReliefSummeryLevelItems() {
        return reliefSummeryLevelItems;
    }

    public void setReliefSummeryLevelItems(List<ReliefSummeryLevelItem> reliefSummeryLevelItems) {
        this.reliefSummeryLevelItems = reliefSummeryLevelItems;
    }

    public List<ReliefApplication> getReliefApplications() {
        return reliefApplications;
    }

    public void setReliefApplications(List<ReliefApplication> reliefApplications) {
        this.reliefApplications = reliefApplications;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    /**
     * Feeds the quiz question mode.
     */
    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public List<QuizMaster> getQuizList() {
        return quizList;
    }

    /**
     * Feeds the quiz list mode.
     */
    public void setQuizList(List<QuizMaster> quizList) {
        this.quizList = quizList;
    }

    public List<SMS> getSmsList() {
        return smsList;
    }

    /**
     * Feeds the sms mode, counted through getSmsList.
     */
    public void setSmsList(List<SMS> smsList) {
        this.smsList = smsList;
    }

    /**
     * Holds every view any mode may use; only fields looked up for the adapter's mode at
     * construction are non-null, the rest stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * One field per view id across all layouts; a binding branch may touch only the fields its
         * own mode looked up, or it gets a NullPointerException.
         */
        public TextView districtName, wing,memberName,srlNum,memberMobile,memberWing,memberAddedBy,total_members,members_filled,memberPosition,attendance_status,notificationFrom,notificationTittle,notificationMessage,notificationTime,levelName,levelTotalCount,count_total,count_notRespond,count_present,count_absent,count_nophoto,count_participants,meeting_date_location,meeting_location_heading,meeting_location,meeting_attendance,meeting_status_instruction,added_by,count_member,count_renew,count_new,panchayathName,spot_count,mobileNumber,date_time,sms_body,spot_name,spot_type,spot_owner_name,spot_owner_mobile,spot_material_needed,count_alloted_panchayath,count_total_panchayath,count_alloted_units,count_total_units,zones_count,units_count,zones_count_text,units_count_text,confirmed_count,registration_count,not_confirmed_count,campus,zoneCount,members_count,blist_name,examName,examDate,exam_status,qText,meeting_name,meeting_status_text,meeting_date,totalMembers,totalLists,applicantName,applicantMobile,houseName,valuation_remarks,unitName,departments,count_alloted_panchayath_text,count_total_units_text,filledStatus,confirmed_text,text_new;
        /**
         * Option buttons of a quiz question; their hints carry the question id and letter.
         */
        public RadioButton radioOptionA,radioOptionB,radioOptionC,radioOptionD;
        /**
         * Containers the binding hides or shows as a whole.
         */
        public LinearLayout departments_lin,units_count_lin,zones_count_lin,meeting_url_lin,valuation_remarks_linear,memberMobile_lin,questionOption_A,questionOption_B,questionOption_C,questionOption_D;
        /**
         * Icons and pictures; sync_status is an ImageView whose visibility marks unsynced rows.
         */
        public ImageView profile_pic,filledStatusIcon,qhlsStatusIcon,qhls_answered_status_image,attendance_status_image,attended_status_image,sync_status,name_icon,meeting_url_image,meeting_status_image,meeting_admin_image,logged_in_flag,admin_added_flag,logged_in_students_flag,spot_status_image,image_confirm,paid_image,status_image;
        /**
         * Radio group that receives the answer listener in question rows.
         */
        public RadioGroup questionOption;
        /**
         * text_bar and text_filled belong to the hierarchy layouts; attended_status and the two
         * register status texts serve quiz and member rows.
         */
        public TextView text_bar,text_filled,attended_status,qhlsRegisterStatus,membersMeetRegisterStatus;

        /**
         * As an inner class it reads the adapter's listRequired at construction, so the lookups
         * match the layout onCreateViewHolder has just inflated for that mode.
         */
        public MyViewHolder(View view) {
            super(view);
            // Member rows also need the verification badge and both registration status texts.
            if (listRequired.equals("members")) {
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberWing = view.findViewById(R.id.memberWing);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                sync_status = view.findViewById(R.id.sync_status);
                profile_pic = view.findViewById(R.id.profile_pic);
                 filledStatusIcon = view.findViewById(R.id.filledStatusIcon);
                 filledStatus = view.findViewById(R.id.filledStatus);
                 qhlsRegisterStatus = view.findViewById(R.id.qhlsRegisterStatus);
                 membersMeetRegisterStatus = view.findViewById(R.id.membersMeetRegisterStatus);

            } else if ((listRequired.equals("qhls_members"))) {
                // QHLS member rows need the QHLS status icon rather than the verification badge.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberWing = view.findViewById(R.id.memberWing);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                sync_status = view.findViewById(R.id.sync_status);
                profile_pic = view.findViewById(R.id.profile_pic);
                qhlsStatusIcon = view.findViewById(R.id.qhlsStatusIcon);
                filledStatus = view.findViewById(R.id.filledStatus);
                qhlsRegisterStatus = view.findViewById(R.id.qhlsRegisterStatus);

            } else if ((listRequired.equals("qhls_quiz_list"))) {
                // Quiz rows need the exam texts and the attended status icon.
                examName = view.findViewById(R.id.examName);
                srlNum = view.findViewById(R.id.srlNum);
                examDate = view.findViewById(R.id.examDate);
                memberWing = view.findViewById(R.id.memberWing);
                attended_status = view.findViewById(R.id.attended_status);
                exam_status = view.findViewById(R.id.exam_status);
                profile_pic = view.findViewById(R.id.profile_pic);
                attended_status_image = view.findViewById(R.id.attended_status_image);
                filledStatus = view.findViewById(R.id.filledStatus);
                qhlsRegisterStatus = view.findViewById(R.id.qhlsRegisterStatus);

            } else if ((listRequired.equals("qhls_quiz_questions"))) {
                // Question rows need the group for the listener, the four buttons to restore and
                // tag answers, and the valuation views.
                qText = view.findViewById(R.id.qText);
                srlNum = view.findViewById(R.id.srlNum);

                // The binding attaches the answer listener to this group.
                questionOption=view.findViewById(R.id.questionOption);

                radioOptionA =  view.findViewById(R.id.radioOptionA);
                radioOptionB =  view.findViewById(R.id.radioOptionB);
                radioOptionC =  view.findViewById(R.id.radioOptionC);
                radioOptionD =  view.findViewById(R.id.radioOptionD);

                valuation_remarks =  view.findViewById(R.id.valuation_remarks);
                qhls_answered_status_image = view.findViewById(R.id.qhls_answered_status_image);
                valuation_remarks_linear = view.findViewById(R.id.valuation_remarks_linear);

            }else if ((listRequired.equals("executive_members"))) {
                // Executive rows look up the sync marker, which the zone and attendance variants
                // below do not.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                sync_status = view.findViewById(R.id.sync_status);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                filledStatus = view.findViewById(R.id.filledStatus);

            }else if ((listRequired.equals("executive_members_zone"))) {
                // Zone executive rows add unit name and attendance views from the shared layout.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                  profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
            }
            else if ((listRequired.equals("executive_members_zone_attendance"))) {
                // The attendance and council branches look up the same ids, matching the shared
                // layout they all inflate.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
            } else if ((listRequired.equals("district_council_attendance"))) {
                // District council attendance needs the same views as zone attendance.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
            }else if ((listRequired.equals("state_council_attendance"))) {
                // State council attendance also uses departments for the zone.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
            } else if ((listRequired.equals("council_zone"))) {
                // Council rows use departments for the wing description.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
            }
            else if ((listRequired.equals("notifications"))) {
                // srlNum here is the badge whose background the binding tints; name_icon is looked
                // up but not bound.
                notificationFrom = view.findViewById(R.id.notificationFrom);
                notificationTittle = view.findViewById(R.id.notificationTittle);
                notificationMessage = view.findViewById(R.id.notificationMessage);
                notificationTime = view.findViewById(R.id.notificationTime);
                srlNum = view.findViewById(R.id.srlNum);
                name_icon = view.findViewById(R.id.name_icon);
                text_new = view.findViewById(R.id.text_new);
            } else if ((listRequired.equals("nerpatham_summery_list_districts"))) {
                // Subscription summary rows need the level and the three counts.
                levelName = view.findViewById(R.id.levelName);
                levelTotalCount = view.findViewById(R.id.levelTotalCount);
                count_member = view.findViewById(R.id.count_member);
                count_renew = view.findViewById(R.id.count_renew);
                count_new = view.findViewById(R.id.count_new);

            } else if ((listRequired.equals("nerpatham_subscribers_unit"))) {
                // Subscriber rows reuse the shared executive layout lookups.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
            }else if ((listRequired.equals("meetings_list"))) {
                // Meeting rows need the location, link, attendance and status views.
                meeting_name = view.findViewById(R.id.meeting_name);
                meeting_status_text = view.findViewById(R.id.meeting_status_text);
                meeting_date = view.findViewById(R.id.meeting_date);
                meeting_date_location = view.findViewById(R.id.meeting_date_location);
                meeting_location_heading = view.findViewById(R.id.meeting_location_heading);
                meeting_location = view.findViewById(R.id.meeting_location);
                meeting_url_lin = view.findViewById(R.id.meeting_url_lin);
                meeting_url_image = view.findViewById(R.id.meeting_url_image);
                meeting_attendance = view.findViewById(R.id.meeting_attendance);
                meeting_status_instruction = view.findViewById(R.id.meeting_status_instruction);
                meeting_status_image = view.findViewById(R.id.meeting_status_image);
            }else if ((listRequired.equals("meetings_participants"))) {
                // Participant rows also need the two line containers the binding may hide and the
                // admin marker.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                departments_lin = view.findViewById(R.id.departments_lin);
                memberMobile_lin = view.findViewById(R.id.memberMobile_lin);
                  profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
                meeting_admin_image = view.findViewById(R.id.meeting_admin_image);
            } else if ((listRequired.equals("meetings_participants_pre"))) {
                // Pre-attendance rows use the same layout as the participant rows, without the
                // containers.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                meeting_status_image = view.findViewById(R.id.meeting_status_image);
                memberWing = view.findViewById(R.id.memberWing);
            }else if ((listRequired.equals("meetings_agenda"))) {
                // Agenda rows also need added_by.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
                added_by = view.findViewById(R.id.added_by);
            }else if ((listRequired.equals("meetings_minutes"))) {
                // Minutes rows look up the same views as agenda rows.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberPosition = view.findViewById(R.id.memberPosition);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                unitName = view.findViewById(R.id.unitName);
                profile_pic = view.findViewById(R.id.profile_pic);
                departments = view.findViewById(R.id.departments);
                attendance_status = view.findViewById(R.id.attendance_status);
                attendance_status_image= view.findViewById(R.id.attendance_status_image);
                memberWing = view.findViewById(R.id.memberWing);
                added_by = view.findViewById(R.id.added_by);
            } else if ((listRequired.equals("special_meeting_summery_list_districts"))) {
                // Special summary rows need the five count views.
                levelName = view.findViewById(R.id.levelName);
                levelTotalCount = view.findViewById(R.id.levelTotalCount);
                count_total = view.findViewById(R.id.count_total);
                count_notRespond = view.findViewById(R.id.count_notRespond);
                count_present = view.findViewById(R.id.count_present);
                count_absent = view.findViewById(R.id.count_absent);
                count_nophoto = view.findViewById(R.id.count_nophoto);
                count_participants = view.findViewById(R.id.count_participants);
            }else if ((listRequired.equals("panchayath_alloted_summery_list"))) {
                // Panchayath summary rows need allotted and total counts, their labels and the
                // units container.
                levelName = view.findViewById(R.id.levelName);
                levelTotalCount = view.findViewById(R.id.levelTotalCount);
                zones_count = view.findViewById(R.id.zones_count);
                count_alloted_units = view.findViewById(R.id.count_alloted_units);
                count_total_units = view.findViewById(R.id.count_total_units);
                count_alloted_panchayath = view.findViewById(R.id.count_alloted_panchayath);
                count_total_panchayath = view.findViewById(R.id.count_total_panchayath);
                units_count_lin = view.findViewById(R.id.units_count_lin);
                count_alloted_panchayath_text = view.findViewById(R.id.count_alloted_panchayath_text);
                count_total_units_text = view.findViewById(R.id.count_total_units_text);
            } else if ((listRequired.equals("panchayath_list"))) {
                // Panchayath list rows need the district, name and spot count.
                panchayathName = view.findViewById(R.id.panchayathName);
                spot_count = view.findViewById(R.id.spot_count);
                districtName = view.findViewById(R.id.districtName);
                srlNum = view.findViewById(R.id.srlNum);
            }else if ((listRequired.equals("sms"))) {
                // SMS rows need the attendance icon for the tick or cross.
                mobileNumber = view.findViewById(R.id.mobileNumber);
                date_time = view.findViewById(R.id.date_time);
                sms_body = view.findViewById(R.id.sms_body);
                attendance_status_image = view.findViewById(R.id.attendance_status_image);
                srlNum = view.findViewById(R.id.srlNum);

            }else if ((listRequired.equals("panchayath_spots_list"))) {
                // Spot rows need the five spot texts and the status icon.
                spot_name = view.findViewById(R.id.spot_name);
                spot_type = view.findViewById(R.id.spot_type);
                spot_owner_name = view.findViewById(R.id.spot_owner_name);
                spot_owner_mobile = view.findViewById(R.id.spot_owner_mobile);
                spot_material_needed = view.findViewById(R.id.spot_material_needed);
                spot_status_image = view.findViewById(R.id.spot_status_image);

            }else if ((listRequired.equals("profcon_summery_list"))) {
                // Profcon summary rows need the zone and unit containers the binding may hide.
                levelName = view.findViewById(R.id.levelName);
                levelTotalCount = view.findViewById(R.id.levelTotalCount);
                zones_count = view.findViewById(R.id.zones_count);
                units_count = view.findViewById(R.id.units_count);
                zones_count_text = view.findViewById(R.id.zones_count_text);
                units_count_text = view.findViewById(R.id.units_count_text);
                zones_count_lin = view.findViewById(R.id.zones_count_lin);
                units_count_lin = view.findViewById(R.id.units_count_lin);
                units_count_lin = view.findViewById(R.id.units_count_lin);
                confirmed_count = view.findViewById(R.id.confirmed_count);
                registration_count = view.findViewById(R.id.registration_count);
                not_confirmed_count = view.findViewById(R.id.not_confirmed_count);

            }else if ((listRequired.equals("profcon_participants_list"))) {
                // Profcon participant rows need campus, confirmation and paid views.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberAddedBy = view.findViewById(R.id.memberAddedBy);
                sync_status = view.findViewById(R.id.sync_status);
                campus = view.findViewById(R.id.campus);
                image_confirm = view.findViewById(R.id.image_confirm);
                paid_image = view.findViewById(R.id.paid_image);
                confirmed_text=view.findViewById(R.id.confirmed_text);
                profile_pic = view.findViewById(R.id.profile_pic);

            }else if ((listRequired.equals("waves_summery_list"))) {
                // Waves summary rows look up the same ids as profcon summaries but bind only the
                // count.
                levelName = view.findViewById(R.id.levelName);
                levelTotalCount = view.findViewById(R.id.levelTotalCount);
                zones_count = view.findViewById(R.id.zones_count);
                units_count = view.findViewById(R.id.units_count);
                zones_count_text = view.findViewById(R.id.zones_count_text);
                units_count_text = view.findViewById(R.id.units_count_text);
                zones_count_lin = view.findViewById(R.id.zones_count_lin);
                units_count_lin = view.findViewById(R.id.units_count_lin);
                units_count_lin = view.findViewById(R.id.units_count_lin);
                confirmed_count = view.findViewById(R.id.confirmed_count);
                registration_count = view.findViewById(R.id.registration_count);
                not_confirmed_count = view.findViewById(R.id.not_confirmed_count);

            }else if ((listRequired.equals("waves_members_list"))) {
                // Waves member rows need the member and list totals.
                memberName = view.findViewById(R.id.memberName);
                srlNum = view.findViewById(R.id.srlNum);
                memberMobile = view.findViewById(R.id.memberMobile);
                totalMembers = view.findViewById(R.id.totalMembers);
                totalLists = view.findViewById(R.id.totalLists);
                  profile_pic = view.findViewById(R.id.profile_pic);

            }else if ((listRequired.equals("waves_broadcast_list"))) {
                // Broadcast rows need only the count and name.
                members_count = view.findViewById(R.id.members_count);
                blist_name = view.findViewById(R.id.blist_name);

            }else if ((listRequired.equals("relief_summery_list"))) {
                // Relief summary rows need only the count and level name.
                registration_count = view.findViewById(R.id.registration_count);
                levelName = view.findViewById(R.id.levelName);

            }else if ((listRequired.equals("relief_applications_list"))) {
                // Relief application rows need the applicant, house and status views.
                applicantName = view.findViewById(R.id.applicantName);
                applicantMobile = view.findViewById(R.id.applicantMobile);
                status_image = view.findViewById(R.id.status_image);
                srlNum = view.findViewById(R.id.srlNum);
                houseName = view.findViewById(R.id.houseName);
                totalMembers = view.findViewById(R.id.totalMembers);


            }else if ((listRequired.equals("districts_meetings"))) {
                // Meetings variants also look up text_filled, which their binding hides.
                districtName = view.findViewById(R.id.districtName);
                zoneCount = view.findViewById(R.id.zoneCount);
                sync_status = view.findViewById(R.id.sync_status);
                text_bar = view.findViewById(R.id.text_bar);
                text_filled = view.findViewById(R.id.text_filled);
                members_filled = view.findViewById(R.id.members_filled);
                total_members = view.findViewById(R.id.total_members);
            }else if ((listRequired.equals("zones_meetings"))) {
                // Zone meetings rows look up the same views as district meetings rows.
                districtName = view.findViewById(R.id.districtName);
                zoneCount = view.findViewById(R.id.zoneCount);
                sync_status = view.findViewById(R.id.sync_status);
                text_bar = view.findViewById(R.id.text_bar);
                text_filled = view.findViewById(R.id.text_filled);
                members_filled = view.findViewById(R.id.members_filled);
                total_members = view.findViewById(R.id.total_members);
            }else if ((listRequired.equals("units_meetings"))) {
                // Unit meetings rows look up the same views as the other meetings variants.
                districtName = view.findViewById(R.id.districtName);
                zoneCount = view.findViewById(R.id.zoneCount);
                sync_status = view.findViewById(R.id.sync_status);
                text_bar = view.findViewById(R.id.text_bar);
                text_filled = view.findViewById(R.id.text_filled);
                members_filled = view.findViewById(R.id.members_filled);
                total_members = view.findViewById(R.id.total_members);
            }
            else {
                // Default lookups for the home, districts, zones and units modes and any unknown
                // mode; text_filled is not looked up here.
                districtName = view.findViewById(R.id.districtName);
                zoneCount = view.findViewById(R.id.zoneCount);
                sync_status = view.findViewById(R.id.sync_status);
                text_bar = view.findViewById(R.id.text_bar);
                members_filled = view.findViewById(R.id.members_filled);
                total_members = view.findViewById(R.id.total_members);
            }
        }
    }
}
