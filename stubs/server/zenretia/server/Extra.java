/*
 * Part of the stand-in for the app's backend server (see StandInServer): the scripts of the
 * app's other screens (executive committees and councils, reports and forms, member
 * verification, nerpatham, meetings, panchayath, profcon, QHLS, wisdom waves, QR codes), each
 * computed from the request and the store.
 */
package zenretia.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static zenretia.server.StandInServer.first;
import static zenretia.server.StandInServer.array;
import static zenretia.server.StandInServer.list;
import static zenretia.server.StandInServer.live;
import static zenretia.server.StandInServer.obj;
import static zenretia.server.StandInServer.s;

final class Extra {

    private static final String[] WING_KEYS = {"", "wisdom", "youth", "students", "women", "balavedi"};

    private final StandInServer server;
    private final Store store;
    private final StandInServer.Req req;
    private final Map<String, Object> data;

    private Extra(StandInServer server, StandInServer.Req req) {
        this.server = server;
        this.store = server.store;
        this.req = req;
        this.data = first(req, "userData");
    }

    static Object route(StandInServer server, String name, StandInServer.Req req) {
        Extra x = new Extra(server, req);
        switch (name) {
            case "getUnitExecutiveTableData.php": return x.unitExecutives();
            case "getZoneExecutiveTableData.php": return x.zoneExecutives();
            case "getDistrictStateExecutiveTableData.php":
            case "getDistrictStateCouncilTableData.php": return x.districtStateExecutives();
            case "updateExecutiveMembers.php": return x.updateExecutive();
            case "markExecutiveMembersAttendance.php":
            case "markDistrictStateCouncilAttendance.php": return x.markAttendance();
            case "submitUnitExecutiveMembersDetails.php": return x.submitList("unit_exec", s(x.data, "unitId"), true);
            case "submitZoneExecutiveMembersDetails.php": return x.submitList("zone_exec", s(x.data, "zoneId"), false);
            case "submitDistrictExecutiveMembersDetails.php": return x.submitList("district_exec", s(x.data, "districtId"), false);
            case "sendLoadPreElectionReportToState.php": return x.preElectionReport("zone", s(x.data, "zoneId"));
            case "sendLoadDistrictPreElectionReportToState.php": return x.preElectionReport("district", s(x.data, "districtId"));
            case "getConsolidationForm.php": return x.consolidationForm(null);
            case "sendConsolidationFormToZone.php": return x.consolidationForm("2");
            case "sendConsolidationFormToDistrict.php": return x.consolidationForm("3");
            case "submitMemberVerification.php": return x.verifyMember();
            case "registerMemberForQhls.php": return x.registerForQhls();
            case "getNerpathamDataForRenew.php": return x.nerpathamForRenew();
            case "updateNerpathamSubscribers.php": return x.updateNerpatham();
            case "getMeetingsTablesData.php": return x.meetingsTables(false);
            case "getMeetingsTablesDataReport.php": return x.meetingsTables(true);
            case "getMeetingsReportCriteriaParams.php": return x.meetingTypes();
            case "getMeetingsReport.php": return x.meetingsReport();
            case "getPanchayathAllotedTablesData.php":
            case "getProfconTablesData_1.php":
            case "getBaseTablesData_1.php":
            case "getWisdomWavesTablesData.php":
            case "getQuizTablesData.php":
            case "getWisdomReliefTablesData.php": return x.tablesSync(name);
            case "sendNewlyAddedRowMeetings.php": return x.newRow("meetings_participants", "meetings_details", "meetings_agenda", "meetings_minutes", "meetings_schedule");
            case "sendNewlyAddedRowPanchayathAlloted.php": return x.newRow("panchayath_units_alloted", "panchayath_main_spots");
            case "sendNewlyAddedRowProfcon_1.php": return x.newRow("profcon_students");
            case "sendNewlyAddedRowWisdomWaves.php": return x.newRow("wisdom_waves_broad_lists");
            case "getInstructionData.php":
                return obj("success", list(obj("success", "1")), "instructions", list(server.setting("instructions")));
            case "sendAnswerForQhlsQuiz.php": return x.quizAnswer();
            case "getQHLSReport.php": return x.qhlsReport();
            case "validateQrCodeFromAppForVideo.php": return x.validateQrCode();
            default:
                return new StandInServer.Raw(404, "application/json; charset=utf-8",
                        Json.write(obj("success", "0", "errorCode", "404", "script", name)).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> ok() {
        return obj("success", "1", "errorCode", "");
    }

    private static Map<String, Object> refused(String errorCode) {
        return obj("success", "0", "errorCode", errorCode);
    }

    /** The status row of a list of the server's own (list_status, consolidation_forms, pre_election_reports), made on first use. */
    private Map<String, String> status(String table, String typeColumn, String type, String scopeColumn, String scopeId) {
        List<Map<String, String>> l = store.select(table, r -> (typeColumn == null || type.equals(r.get(typeColumn)))
                && scopeId.equals(r.get(scopeColumn)));
        if (!l.isEmpty()) {
            return l.get(0);
        }
        Map<String, Object> row = obj("id", "0", scopeColumn, scopeId, "status", "1");
        if (typeColumn != null) {
            row.put(typeColumn, type);
        }
        return store.upsert(table, row);
    }

    /** The status of a submitted list: "4" for a zone list, as the zone screens read it; "5" for the others. */
    private static String submitted(String type) {
        return type.equals("zone_exec") ? "4" : "5";
    }

    private static String listStatusDesc(String status) {
        return status.equals("5") || status.equals("4") ? "ലിസ്റ്റ് സബ്‌മിറ്റ് ചെയ്തു" : "ലിസ്റ്റ് സബ്‌മിറ്റ് ചെയ്തിട്ടില്ല";
    }

    private static String reportStatusDesc(String status) {
        return status.compareTo("2") >= 0 ? "റിപ്പോർട്ട് സമർപ്പിച്ചു" : "റിപ്പോർട്ട് സമർപ്പിച്ചിട്ടില്ല";
    }

    private static String formStatusDesc(String status) {
        return status.equals("3") ? "ജില്ലയിലേക്ക് സമർപ്പിച്ചു" : status.equals("2") ? "മണ്ഡലത്തിലേക്ക് സമർപ്പിച്ചു" : "ഫോം സമർപ്പിച്ചിട്ടില്ല";
    }

    private Map<String, String> preElectionStatus(String level, String scopeId) {
        return status("pre_election_reports", "report_level", level, "scope_id", scopeId);
    }

    private static int number(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> postedRow(String key) {
        Object l = data.get(key);
        if (l instanceof List && !((List<Object>) l).isEmpty() && ((List<Object>) l).get(0) instanceof Map) {
            return new LinkedHashMap<>((Map<String, Object>) ((List<Object>) l).get(0));
        }
        return null;
    }

    // ------------------------------------------------------------------ executives

    /** getUnitExecutiveTableData.php: the unit's level-4 executives since lastModTimeUnitExec, with the list, form and data-fill status. */
    private Object unitExecutives() {
        String unitId = s(data, "unitId");
        Map<String, String> list = status("list_status", "list_type", "unit_exec", "scope_id", unitId);
        Map<String, String> form = status("consolidation_forms", null, null, "unit_id", unitId);
        boolean filled = store.select("members", r -> live(r) && r.get("unit_id").equals(unitId) && !"100".equals(r.get("fill_status"))).isEmpty();
        Map<String, Object> st = ok();
        st.put("exec_status_desc", listStatusDesc(list.get("status")));
        st.put("consolidate_form_status", form.get("status"));
        st.put("data_fill_status", filled ? "Y" : "N");
        return obj("success", list(st), "executive_members", store.since("executive_members", s(data, "lastModTimeUnitExec"),
                r -> r.get("unit_id").equals(unitId) && r.get("user_level").equals("4")));
    }

    /**
     * getZoneExecutiveTableData.php: every executive row of the zone since the time sent; status =
     * the zone's pre-election report status; update_permission "N" once the zone list is
     * submitted; council counts per wing against the seed's maxima; the wings with a zone committee.
     */
    private Object zoneExecutives() {
        String zoneId = s(data, "zoneId");
        Map<String, String> report = preElectionStatus("zone", zoneId);
        Map<String, String> list = status("list_status", "list_type", "zone_exec", "scope_id", zoneId);
        Map<String, Object> st = ok();
        st.put("status", report.get("status"));
        st.put("status_desc", reportStatusDesc(report.get("status")));
        st.put("update_permission", list.get("status").equals(submitted("zone_exec")) ? "N" : "Y");
        Map<String, Object> max = server.setting("council_max");
        Map<String, Object> district = new LinkedHashMap<>(), state = new LinkedHashMap<>(), wings = new LinkedHashMap<>();
        for (int w = 1; w <= 4; w++) {
            String wing = String.valueOf(w);
            if (w <= 3) {
                district.put("district_council_max_" + WING_KEYS[w] + "_count", max.get("district_council_max_" + WING_KEYS[w] + "_count"));
                district.put("district_council_" + WING_KEYS[w] + "_count", String.valueOf(store.select("executive_members",
                        r -> live(r) && r.get("zone_id").equals(zoneId) && r.get("user_level").equals("2") && r.get("wing").equals(wing)).size()));
                state.put("state_council_max_" + WING_KEYS[w] + "_count", max.get("state_council_max_" + WING_KEYS[w] + "_count"));
                state.put("state_council_" + WING_KEYS[w] + "_count", String.valueOf(store.select("executive_members",
                        r -> live(r) && r.get("zone_id").equals(zoneId) && r.get("user_level").equals("1") && r.get("wing").equals(wing)).size()));
            }
            wings.put(WING_KEYS[w], store.select("executive_members", r -> live(r) && r.get("zone_id").equals(zoneId)
                    && r.get("user_level").equals("3") && r.get("wing").equals(wing)).isEmpty() ? "N" : "Y");
        }
        return obj("success", list(st), "executive_members", store.since("executive_members", s(data, "lastModTimeUnitExec"),
                r -> r.get("zone_id").equals(zoneId)), "district_council", list(district), "state_council", list(state),
                "wings_formed", list(wings));
    }

    /**
     * getDistrictStateExecutiveTableData.php / getDistrictStateCouncilTableData.php: user_level "1"
     * the state council (level-1 rows), else (also when absent) the district council of districtId
     * (level-2 rows), since the time sent. status: the district's pre-election report status (the
     * state: "2" once every district has sent its report); update_permission "N" once the list is submitted.
     */
    private Object districtStateExecutives() {
        boolean stateLevel = s(data, "user_level").equals("1");
        String districtId = s(data, "districtId");
        String reportStatus;
        if (stateLevel) {
            boolean all = true;
            for (Map<String, String> d : store.select("districts", StandInServer::live)) {
                all &= number(preElectionStatus("district", d.get("id")).get("status")) >= 2;
            }
            reportStatus = all ? "2" : "1";
        } else {
            reportStatus = preElectionStatus("district", districtId).get("status");
        }
        Map<String, String> list = status("list_status", "list_type", "district_exec", "scope_id", stateLevel ? "" : districtId);
        Map<String, Object> st = ok();
        st.put("status", reportStatus);
        st.put("status_desc", reportStatusDesc(reportStatus));
        st.put("update_permission", list.get("status").equals("5") ? "N" : "Y");
        Predicate<Map<String, String>> where = stateLevel ? r -> r.get("user_level").equals("1")
                : r -> r.get("user_level").equals("2") && r.get("district_id").equals(districtId);
        return obj("success", list(st), "executive_members", store.since("executive_members", s(data, "lastModTimeUnitExec"), where));
    }

    /**
     * updateExecutiveMembers.php: stores lastRowInserted[0] in executive_members. A live row for
     * position 1, 3 or 5 (2 or 4: a third) of a level, place and wing already held by another row
     * is refused with "021".
     */
    private Object updateExecutive() {
        Map<String, Object> row = postedRow("lastRowInserted");
        if (row == null) {
            return obj("success", list(refused("002")), "executive_members", list());
        }
        String id = s(row, "id"), level = s(row, "user_level"), sub = s(row, "user_sublevel"), wing = s(row, "wing");
        int limit = List.of("1", "3", "5").contains(sub) ? 1 : List.of("2", "4").contains(sub) ? 2 : Integer.MAX_VALUE;
        if (!"Y".equals(s(row, "delFlag")) && limit < Integer.MAX_VALUE) {
            String placeColumn = level.equals("4") ? "unit_id" : level.equals("3") ? "zone_id" : level.equals("2") ? "district_id" : null;
            String place = placeColumn == null ? "" : s(row, placeColumn);
            int held = store.select("executive_members", r -> live(r) && !r.get("id").equals(id) && r.get("user_level").equals(level)
                    && r.get("user_sublevel").equals(sub) && r.get("wing").equals(wing)
                    && (placeColumn == null || r.get(placeColumn).equals(place))).size();
            if (held >= limit) {
                return obj("success", list(obj("success", "0", "errorCode", "021", "id", id)), "executive_members", list());
            }
        }
        if (store.find("executive_members", "id", id) == null) {
            // a new executive is absent at every meeting until marked (the column default 'A')
            for (String attendance : new String[]{"attendance_1", "attendance_2", "attendance_3"}) {
                row.putIfAbsent(attendance, "A");
            }
        }
        Map<String, String> stored = store.upsert("executive_members", row);
        Map<String, Object> st = ok();
        st.put("id", stored.get("id"));
        return obj("success", list(st), "executive_members", list(stored));
    }

    /** mark*Attendance.php: sets attendance_2 (district council rows) or attendance_1 (others) of selectedExec_id to presentFlag. */
    private Object markAttendance() {
        Map<String, String> row = store.find("executive_members", "id", s(data, "selectedExec_id"));
        if (row == null) {
            return obj("success", list(refused("012")), "executive_members", list());
        }
        String column = row.get("user_level").equals("2") ? "attendance_2" : "attendance_1";
        Map<String, String> stored = store.update("executive_members", row.get("id"), Map.of(column, s(data, "presentFlag")), true);
        return obj("success", list(ok()), "executive_members", list(stored));
    }

    /** submit*ExecutiveMembersDetails.php: GET answers the list's status, SUBMIT sets it to the submitted one ("4" zone, "5" others). */
    private Object submitList(String type, String scopeId, boolean unit) {
        Map<String, String> st = status("list_status", "list_type", type, "scope_id", scopeId);
        if (s(data, "operation").equals("SUBMIT")) {
            st = store.update("list_status", st.get("id"), Map.of("status", submitted(type), "exec_list_resubmit_permission", "Y"), true);
        }
        String permission = st.get("exec_list_resubmit_permission").equals("") ? "Y" : st.get("exec_list_resubmit_permission");
        Map<String, Object> out = unit
                ? obj("exec_status", st.get("status"), "exec_status_desc", listStatusDesc(st.get("status")))
                : obj("status", st.get("status"), "status_desc", listStatusDesc(st.get("status")));
        out.put("exec_list_resubmit_permission", permission);
        return list(ok(), out);
    }

    // ------------------------------------------------------------------ reports and forms

    private static final String[] REPORT_FIELDS = {"election_date", "election_time", "election_place", "pres_off_wisdom",
            "pres_off_youth", "pres_off_students", "pres_off_women", "state_delegate_wisdom", "it_admin_wisdom",
            "it_admin_youth", "it_admin_students", "it_admin_women"};

    /**
     * sendLoad[District]PreElectionReportToState.php: GET answers firstTime "Y" while no report was
     * sent, else the report; SEND stores the posted fields with status "2".
     */
    private Object preElectionReport(String level, String scopeId) {
        Map<String, String> report = preElectionStatus(level, scopeId);
        boolean send = s(data, "getOrSend").equals("SEND");
        if (send) {
            Map<String, String> values = new LinkedHashMap<>();
            for (String f : REPORT_FIELDS) {
                values.put(f, s(data, f));
            }
            if (level.equals("district")) {
                values.put("election_hall_capacity", s(data, "election_hall_capacity"));
            }
            values.put("status", "2");
            report = store.update("pre_election_reports", report.get("id"), values, true);
        }
        Map<String, Object> head = obj("success", "1", "errorMessege", "", "firstTime", number(report.get("status")) >= 2 ? "N" : "Y", "errorCode", "");
        if (!send && number(report.get("status")) < 2) {
            return list(head);
        }
        Map<String, Object> out = obj("status", report.get("status"), "status_desc", reportStatusDesc(report.get("status")),
                "state_admin_recieved", "null");
        for (String f : REPORT_FIELDS) {
            out.put(f, report.get(f));
        }
        if (level.equals("district")) {
            out.put("election_hall_capacity", report.get("election_hall_capacity"));
            out.put("councilors_count", String.valueOf(store.select("executive_members", r -> live(r)
                    && r.get("user_level").equals("2") && r.get("district_id").equals(scopeId)).size()));
        }
        return list(head, out);
    }

    /**
     * getConsolidationForm.php (status null) / sendConsolidationFormToZone.php ("2": election date,
     * time, place) / sendConsolidationFormToDistrict.php ("3": presiding officers): the unit's form,
     * with member counts and fee totals per wing computed from its live members ("_18": under 18).
     */
    private Object consolidationForm(String newStatus) {
        String unitId = s(data, "unitId");
        Map<String, String> form = status("consolidation_forms", null, null, "unit_id", unitId);
        if (newStatus != null) {
            Map<String, String> values = new LinkedHashMap<>();
            List<String> fields = newStatus.equals("2") ? List.of("election_date", "election_time", "election_place")
                    : List.of("pres_off_wisdom", "pres_off_wisdom_id", "pres_off_youth", "pres_off_youth_id",
                    "pres_off_students", "pres_off_students_id", "pres_off_women", "pres_off_women_id");
            for (String f : fields) {
                values.put(f, s(data, f));
            }
            values.put("status", newStatus);
            Map<String, String> unit = store.find("units", "id", unitId);
            if (newStatus.equals("2") && unit != null) {
                List<Map<String, String>> admins = store.select("users", r -> live(r) && r.get("user_level").equals("3")
                        && r.get("zone_id").equals(unit.get("zone_id")));
                values.put("zonal_admin_name_recieved", admins.isEmpty() ? "" : admins.get(0).get("name"));
            }
            form = store.update("consolidation_forms", form.get("id"), values, true);
        }
        Map<String, Object> out = obj("status", form.get("status"), "status_desc", formStatusDesc(form.get("status")),
                "zonal_admin_name_recieved", form.get("zonal_admin_name_recieved"));
        for (String f : List.of("election_date", "election_time", "election_place", "pres_off_wisdom", "pres_off_wisdom_id",
                "pres_off_youth", "pres_off_youth_id", "pres_off_students", "pres_off_students_id", "pres_off_women", "pres_off_women_id")) {
            out.put(f, form.get(f));
        }
        List<Map<String, String>> members = store.select("members", r -> live(r) && r.get("unit_id").equals(unitId));
        int allMembers = 0, allCash = 0;
        for (int w = 1; w <= 5; w++) {
            int adults = 0, minors = 0, adultCash = 0, minorCash = 0;
            for (Map<String, String> m : members) {
                if (number(m.get("wing")) == w) {
                    boolean minor = number(m.get("age")) < 18;
                    minors += minor ? 1 : 0;
                    adults += minor ? 0 : 1;
                    minorCash += minor ? number(m.get("fee_amount")) : 0;
                    adultCash += minor ? 0 : number(m.get("fee_amount"));
                }
            }
            String k = WING_KEYS[w];
            if (w >= 2 && w <= 4) {
                out.put(k + "_members", String.valueOf(adults));
                out.put(k + "_members_18", String.valueOf(minors));
                out.put(k + "_cash", String.valueOf(adultCash));
                out.put(k + "_cash_18", String.valueOf(minorCash));
            }
            out.put(k + "_members_total", String.valueOf(adults + minors));
            out.put(k + "_cash_total", String.valueOf(adultCash + minorCash));
            allMembers += adults + minors;
            allCash += adultCash + minorCash;
        }
        out.put("total_members", String.valueOf(allMembers));
        out.put("total_cash", String.valueOf(allCash));
        return list(ok(), out);
    }

    // ------------------------------------------------------------------ members

    /**
     * member_verify/submitMemberVerification.php: the member's legal_flag becomes verifyFlag ("Y" / "P"), comments the
     * reason, for every member of its memberMobile when change_all_number is "Y" (as the phone marks them); with a
     * memberMobileNew (MemberVerification's number change) only that member is verified, and it becomes its memberMobile.
     */
    private Object verifyMember() {
        Map<String, String> member = store.find("members", "id", s(data, "memberId"));
        if (member == null) {
            return list(refused("012"));
        }
        List<Map<String, String>> verified = s(data, "change_all_number").equals("Y") && s(data, "memberMobileNew").equals("")
                ? store.select("members", m -> member.get("memberMobile").equals(m.get("memberMobile"))) : List.of(member);
        for (Map<String, String> m : verified) {
            store.update("members", m.get("id"), Map.of("legal_flag", s(data, "verifyFlag"), "comments", s(data, "reason")), true);
        }
        if (!s(data, "memberMobileNew").equals("")) {
            store.update("members", member.get("id"), Map.of("memberMobile", s(data, "memberMobileNew")), true);
        }
        return list(ok());
    }

    /** qhls/registerMemberForQhls.php: the member's qhls_2020 becomes "Y"; a second time "013". */
    private Object registerForQhls() {
        Map<String, String> member = store.find("members", "id", s(data, "memberId"));
        if (member == null) {
            return list(refused("012"));
        }
        if ("Y".equals(member.get("qhls_2020"))) {
            return list(refused("013"));
        }
        store.update("members", member.get("id"), Map.of("qhls_2020", "Y"), true);
        return list(ok());
    }

    // ------------------------------------------------------------------ nerpatham

    /** getNerpathamDataForRenew.php: the live subscriber whose subscription_no or memberMobile is search_number_text. */
    private Object nerpathamForRenew() {
        String text = s(data, "search_number_text").trim();
        List<Map<String, String>> found = store.select("nerpatham_subscribers", r -> live(r) && !text.equals("")
                && (text.equals(r.get("subscription_no")) || text.equals(r.get("memberMobile"))));
        return obj("success", found.isEmpty() ? "0" : "1", "errorCode", found.isEmpty() ? "012" : "",
                "member_details", found.isEmpty() ? list() : list(found.get(0)));
    }

    /** updateNerpathamSubscribers.php: stores lastRowInserted[0]; a new subscriber gets subscription_no NP<1000+id>. */
    private Object updateNerpatham() {
        Map<String, Object> row = postedRow("lastRowInserted");
        if (row == null) {
            return obj("success", list(refused("002")), "nerpatham_subscribers", list());
        }
        Map<String, String> stored = store.upsert("nerpatham_subscribers", row);
        if (stored.get("subscription_no").equals("")) {
            stored = store.update("nerpatham_subscribers", stored.get("id"),
                    Map.of("subscription_no", "NP" + (1000 + number(stored.get("id")))), false);
        }
        Map<String, Object> st = ok();
        st.put("id", stored.get("id"));
        return obj("success", list(st), "nerpatham_subscribers", list(stored));
    }

    // ------------------------------------------------------------------ table syncs

    private static final List<String> MEETING_TABLES = List.of("meetings_details", "meetings_schedule",
            "meetings_participants", "meetings_agenda", "meetings_minutes");

    /**
     * meetings/getMeetingsTablesData.php: the five meeting tables since each descriptor's time,
     * for the meetings the caller (by mobile) takes part in or that are of their place (meetingId,
     * when sent, only that one). getMeetingsTablesDataReport.php: the meetings of the districtId /
     * zoneId / unitId the descriptors give.
     */
    @SuppressWarnings("unchecked")
    private Object meetingsTables(boolean report) {
        List<Object> descriptors = array(req, "userData");
        Map<String, Object> d0 = descriptors.isEmpty() ? obj() : (Map<String, Object>) descriptors.get(0);
        Predicate<Map<String, String>> place, schedules;
        if (report) {
            String dist = s(d0, "districtId"), zone = s(d0, "zoneId"), unit = s(d0, "unitId");
            place = r -> (dist.equals("") || dist.equals(r.get("district_id"))) && (zone.equals("") || zone.equals(r.get("zone_id")))
                    && (unit.equals("") || unit.equals(r.get("unit_id")));
            schedules = place;
        } else {
            Map<String, String> user = server.caller(req, obj("mobile", req.p("mobile")));
            Predicate<Map<String, String>> scope = server.scope(user, "meetings_details");
            String memberId = memberIdOf(req.p("mobile"), user);
            Map<String, String> member = store.find("members", "id", memberId);
            String memberUnit = member == null ? "-" : member.get("unit_id");
            Set<String> taking = new LinkedHashSet<>();
            for (Map<String, String> p : store.select("meetings_participants", r -> live(r) && r.get("member_id").equals(memberId))) {
                taking.add(p.get("meeting_id"));
            }
            place = r -> scope.test(r) || taking.contains(r.get("id"));
            schedules = r -> scope.test(r) || memberUnit.equals(r.get("unit_id"));
        }
        String meetingId = req.p("meetingId");
        Set<String> meetings = new LinkedHashSet<>();
        for (Map<String, String> m : store.select("meetings_details", place)) {
            if (meetingId.equals("") || meetingId.equals(m.get("id"))) {
                meetings.add(m.get("id"));
            }
        }
        Map<String, Object> reply = obj("success", list(obj("success", "1")));
        for (String table : MEETING_TABLES) {
            String time = "";
            for (Object o : descriptors) {
                if (table.equals(s((Map<String, Object>) o, "table"))) {
                    time = s((Map<String, Object>) o, "lastModTime");
                }
            }
            Predicate<Map<String, String>> where = table.equals("meetings_details") ? r -> meetings.contains(r.get("id"))
                    : table.equals("meetings_schedule") ? schedules : r -> meetings.contains(r.get("meeting_id"));
            reply.put(table, store.since(table, time, where));
        }
        return reply;
    }

    private String memberIdOf(String mobile, Map<String, String> user) {
        if (user != null && !user.get("remarks").equals("")) {
            return user.get("remarks");
        }
        String m = StandInServer.digits(mobile);
        List<Map<String, String>> l = store.select("members", r -> live(r) && !m.equals("") && StandInServer.digits(r.get("memberMobile")).equals(m)
                && !"N".equals(r.get("mobile_self")));
        return l.isEmpty() ? "" : l.get(0).get("id");
    }

    /** meetings/getMeetingsReportCriteriaParams.php: the distinct meeting types of meetings at meetingLevel. */
    private Object meetingTypes() {
        String level = s(data, "meetingLevel");
        Map<String, Object> types = new LinkedHashMap<>();
        for (Map<String, String> m : store.select("meetings_details", r -> live(r) && (level.equals("") || level.equals(r.get("meeting_level"))))) {
            types.putIfAbsent(m.get("meeting_type"), obj("id", m.get("meeting_type"), "name", m.get("meeting_name")));
        }
        Map<String, Object> out = ok();
        out.put("meeting_type", new ArrayList<>(types.values()));
        return out;
    }

    /** meetings/getMeetingsReport.php: the meetings of the level, type and place chosen, dated in the period (the dates, or the periodType from today), counted by status. */
    private Object meetingsReport() {
        String level = s(data, "meetingLevel"), type = s(data, "meetingSubLevel"), zone = s(data, "zoneId"), unit = s(data, "unitId");
        // District "0" is the picker's ALL DISTRICT; the type is a meeting_type the criteria call gave.
        String dist = s(data, "districtId").equals("0") ? "" : s(data, "districtId");
        String[] period = period(s(data, "periodType"));
        String start = period != null ? period[0] : isoDate(s(data, "startDate")), end = period != null ? period[1] : isoDate(s(data, "endDate"));
        List<Map<String, String>> meetings = store.select("meetings_details", r -> live(r)
                && (level.equals("") || level.equals(r.get("meeting_level"))) && (type.equals("") || type.equals(r.get("meeting_type")))
                && (dist.equals("") || dist.equals(r.get("district_id")))
                && (zone.equals("") || zone.equals(r.get("zone_id"))) && (unit.equals("") || unit.equals(r.get("unit_id")))
                && (start.equals("") || r.get("meeting_date").compareTo(start) >= 0) && (end.equals("") || r.get("meeting_date").compareTo(end) <= 0));
        Map<String, Integer> byStatus = new LinkedHashMap<>();
        for (Map<String, String> m : meetings) {
            byStatus.merge(m.get("status_desc").equals("") ? m.get("status") : m.get("status_desc"), 1, Integer::sum);
        }
        StringBuilder text = new StringBuilder("*യോഗങ്ങൾ: " + meetings.size() + "*");
        for (Map.Entry<String, Integer> e : byStatus.entrySet()) {
            text.append("~").append(e.getKey()).append(": ").append(e.getValue());
        }
        Map<String, Object> out = ok();
        out.put("report_string", text.toString());
        out.put("report_period", s(data, "startDate") + " - " + s(data, "endDate"));
        return out;
    }

    /** The yyyy-MM-dd bounds of periodType 4 to 7 (last week, this week, last month, this month) from today; null for the others. */
    private static String[] period(String periodType) {
        java.time.LocalDate today = java.time.LocalDate.now(), monday = today.with(java.time.DayOfWeek.MONDAY), first = today.withDayOfMonth(1);
        switch (periodType) {
            case "4": return new String[]{monday.minusWeeks(1).toString(), monday.minusDays(1).toString()};
            case "5": return new String[]{monday.toString(), monday.plusDays(6).toString()};
            case "6": return new String[]{first.minusMonths(1).toString(), first.minusDays(1).toString()};
            case "7": return new String[]{first.toString(), today.withDayOfMonth(today.lengthOfMonth()).toString()};
            default: return null;
        }
    }

    /** yyyy-MM-dd of a date given as yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy. */
    private static String isoDate(String d) {
        String[] p = d.trim().split("[-/]");
        if (p.length == 3 && p[2].length() == 4) {
            return p[2] + "-" + (p[1].length() == 1 ? "0" : "") + p[1] + "-" + (p[0].length() == 1 ? "0" : "") + p[0];
        }
        return d.trim();
    }

    /**
     * The table-descriptor syncs (panchayath_alloted, profcon, base_tables, wisdom_waves, wisdom_relief, qhls
     * getQuizTablesData): each table a descriptor names, since its lastModTime. Tables of places
     * are limited to the caller's scope (by mobile); list tables (profcon districts and
     * institutions, districts/zones/units of the base tables, quiz masters and questions) are
     * whole. Profcon adds program_details; the quiz sync gives memberId's attempts only, and makes
     * that member's attempt of quizId when there is none.
     */
    @SuppressWarnings("unchecked")
    private Object tablesSync(String script) {
        Map<String, String> user = server.caller(req, obj("mobile", req.p("mobile")));
        String memberId = req.p("memberId"), quizId = req.p("quizId");
        if (script.equals("getQuizTablesData.php") && !quizId.equals("") && !memberId.equals("")) {
            startAttempt(quizId, memberId);
        }
        Map<String, Object> reply = obj("success", list(obj("success", "1")));
        if (script.equals("getProfconTablesData_1.php")) {
            reply.put("program_details", list(server.setting("program_details")));
        }
        for (Object o : array(req, "userData")) {
            Map<String, Object> d = (Map<String, Object>) o;
            String table = s(d, "table");
            if (!store.columns.containsKey(table) || table.equals("users") || table.equals("list_status")) {
                continue;
            }
            Predicate<Map<String, String>> where;
            if (List.of("profcon_districts", "profcon_institutionlist", "districts", "zones", "units",
                    "qhls_quiz_master", "qhls_quiz_questions").contains(table)) {
                where = r -> true;
            } else if (table.equals("qhls_quiz_attempts")) {
                where = r -> r.get("member_id").equals(memberId);
            } else {
                where = server.scope(user, table);
            }
            reply.put(table, store.since(table, s(d, "lastModTime"), where));
        }
        return reply;
    }

    /** The member's attempt of the quiz: its questions in order, no answers yet, the time the quiz allows from now. */
    private void startAttempt(String quizId, String memberId) {
        Map<String, String> quiz = store.find("qhls_quiz_master", "id", quizId);
        if (quiz == null || !store.select("qhls_quiz_attempts", r -> r.get("quiz_id").equals(quizId) && r.get("member_id").equals(memberId)).isEmpty()) {
            return;
        }
        List<Map<String, String>> questions = store.select("qhls_quiz_questions", r -> live(r) && r.get("quiz_id").equals(quizId));
        questions.sort((a, b) -> number(a.get("qSrlNum")) - number(b.get("qSrlNum")));
        List<String> ids = new ArrayList<>(), empty = new ArrayList<>();
        for (Map<String, String> q : questions) {
            ids.add(q.get("qId"));
            empty.add(null);
        }
        long now = System.currentTimeMillis() / 1000;
        long end = Math.min(now + number(quiz.get("time")), Long.parseLong(quiz.get("end_time_epoch").equals("") ? "4102444800" : quiz.get("end_time_epoch")));
        Map<String, Object> attempt = obj("id", "0", "quiz_id", quizId, "member_id", memberId,
                "start_time_epoch", String.valueOf(now), "end_time_epoch", String.valueOf(end),
                "start_time", store.stamp(), "end_time", "", "status_flag", "", "submitted_flag", "N",
                "questions_list", String.join(",", ids), "answers_correct", "", "answers_selected", empty.toString(),
                "answers_selected_with_qId", empty.toString(), "valuation_mark_list", "", "valuation_remarks", "",
                "marks_total", "0", "quiz_maximum_mark", quiz.get("quiz_maximum_mark"), "quiz_name", quiz.get("quiz_name"),
                "quiz_date", quiz.get("quiz_date"), "quiz_questions_count", quiz.get("quiz_questions_count"));
        store.upsert("qhls_quiz_attempts", attempt);
    }

    /**
     * qhls/sendAnswerForQhlsQuiz.php: stores the member's answers of the quiz; SUBMIT completes
     * the attempt (status_flag "C") and marks it against optionCorrect. After end_time_epoch: "015".
     */
    private Object quizAnswer() {
        String memberId = s(data, "memberId"), quizId = s(data, "quizId");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        List<Map<String, String>> l = store.select("qhls_quiz_attempts", r -> r.get("quiz_id").equals(quizId) && r.get("member_id").equals(memberId));
        if (l.isEmpty()) {
            return obj("success", list(refused("012")), "currentTime", now, "qhls_quiz_attempts", list());
        }
        Map<String, String> attempt = l.get(0);
        if (Long.parseLong(now) > Long.parseLong(attempt.get("end_time_epoch")) || attempt.get("status_flag").equals("C")) {
            return obj("success", list(refused("015")), "currentTime", now, "qhls_quiz_attempts", list(attempt));
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("answers_selected", s(data, "answers_selected"));
        values.put("answers_selected_with_qId", s(data, "answers_selected_with_qId"));
        if (s(data, "operation").equals("SUBMIT")) {
            String[] answers = s(data, "answers_selected").replaceAll("^\\[|\\]$", "").split(",", -1);
            String[] qIds = attempt.get("questions_list").replace("|", ",").split(",");
            int marks = 0;
            List<String> marksList = new ArrayList<>();
            for (int k = 0; k < qIds.length; k++) {
                String qId = qIds[k];
                List<Map<String, String>> q = store.select("qhls_quiz_questions", r -> r.get("quiz_id").equals(quizId) && r.get("qId").equals(qId));
                String answer = k < answers.length ? answers[k].trim() : "";
                int mark = !q.isEmpty() && answer.equalsIgnoreCase(q.get(0).get("optionCorrect")) ? number(q.get(0).get("mark")) : 0;
                marks += mark;
                marksList.add(String.valueOf(mark));
            }
            values.put("status_flag", "C");
            values.put("submitted_flag", "Y");
            values.put("end_time", store.stamp());
            values.put("marks_total", String.valueOf(marks));
            values.put("valuation_mark_list", String.join(",", marksList));
        }
        Map<String, String> stored = store.update("qhls_quiz_attempts", attempt.get("id"), values, true);
        return obj("success", list(obj("success", "1")), "currentTime", now, "qhls_quiz_attempts", list(stored));
    }

    /**
     * qhls/getQHLSReport.php: QHLS registrations (qhls_2020 "Y") per unit of the place chosen ("0":
     * all) within the caller's scope (by mobile), of the wing chosen; wingSplit "2" adds each wing's count.
     */
    private Object qhlsReport() {
        String dist = s(data, "districtId"), zone = s(data, "zoneId"), unit = s(data, "unitId"), wing = s(data, "wing");
        Predicate<Map<String, String>> scope = server.scope(server.caller(req, obj("mobile", req.p("mobile"))), "units");
        StringBuilder text = new StringBuilder();
        int total = 0;
        for (Map<String, String> u : store.select("units", r -> live(r) && scope.test(r)
                && (dist.equals("") || dist.equals("0") || dist.equals(r.get("district_id")))
                && (zone.equals("") || zone.equals("0") || zone.equals(r.get("zone_id"))) && (unit.equals("") || unit.equals("0") || unit.equals(r.get("id"))))) {
            List<Map<String, String>> registered = store.select("members", r -> live(r) && r.get("unit_id").equals(u.get("id")) && "Y".equals(r.get("qhls_2020"))
                    && (wing.equals("") || wing.equals("0") || wing.equals(r.get("wing"))));
            total += registered.size();
            text.append(u.get("name_mal")).append(": ").append(registered.size());
            if (s(data, "wingSplit").equals("2")) {
                for (int w = 1; w < WING_KEYS.length; w++) {
                    String wingId = String.valueOf(w);
                    text.append(", ").append(WING_KEYS[w]).append(" ").append(registered.stream().filter(r -> wingId.equals(r.get("wing"))).count());
                }
            }
            text.append("~");
        }
        text.append("*ആകെ: ").append(total).append("*");
        Map<String, Object> out = ok();
        out.put("report_string", text.toString());
        out.put("report_heading", "QHLS രജിസ്ട്രേഷൻ");
        return out;
    }

    /** The generic row save of the meetings, panchayath, profcon and wisdom waves scripts: userData[0].table, newRowData[0]. */
    private Object newRow(String... tables) {
        String table = s(data, "table");
        Map<String, Object> row = postedRow("newRowData");
        if (!List.of(tables).contains(table) || row == null) {
            return obj("success", list(refused("002")), table.equals("") ? tables[0] : table, list());
        }
        if (table.equals("panchayath_units_alloted") && !"Y".equals(s(row, "delFlag"))) {
            String id = s(row, "id"), unitId = s(row, "unit_id"), panchayathId = s(row, "panchayath_id"), ward = s(row, "ward");
            if (!store.select(table, r -> live(r) && !r.get("id").equals(id) && r.get("unit_id").equals(unitId)
                    && r.get("panchayath_id").equals(panchayathId) && r.get("ward").equals(ward)).isEmpty()) {
                return obj("success", list(obj("success", "0", "errorCode", "011", "id", id)), table, list());
            }
        }
        Map<String, String> stored = store.upsert(table, row);
        Map<String, Object> st = ok();
        st.put("id", stored.get("id"));
        return obj("success", list(st), table, list(stored));
    }

    /** videos/validateQrCodeFromAppForVideo.php: a code of the seed's qr_codes list is accepted, any other refused with "014". */
    private Object validateQrCode() {
        String code = s(data, "barcodeValue");
        return list(server.settingList("qr_codes").contains(code) ? ok() : refused("014"));
    }
}
