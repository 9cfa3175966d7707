/*
 * Part of the stand-in for the app's backend server (see StandInServer): the files and pages the
 * app downloads or shows in a browser or WebView rather than parses: the pdf/ and excel/ report
 * scripts (lists of executives, councillors and members made from the store, as a small PDF or a
 * tab-separated .xls), the webViews/ and registrations pages and the relief application form
 * (plain HTML).
 */
package zenretia.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static zenretia.server.StandInServer.live;

final class Pages {

    private Pages() {
    }

    /** The report of a pdf/ or excel/ script, or null when the name is none of them. */
    static Object report(StandInServer server, String name, StandInServer.Req req) {
        Store store = server.store;
        String wing = req.p("wing");
        Predicate<Map<String, String>> ofWing = r -> wing.equals("") || wing.equals("ALL") || wing.equals(r.get("wing"));
        int s = number(req.p("s")), e = req.p("e").equals("") ? Integer.MAX_VALUE : number(req.p("e"));
        Predicate<Map<String, String>> inRange = r -> number(r.get("district_id")) >= s && number(r.get("district_id")) <= e;
        String title;
        List<Map<String, String>> rows;
        boolean attendance = false;
        switch (name) {
            case "reportZoneGeneralCouncil.php":
                title = "Zone general council, zone " + placeName(store, "zones", req.p("zone_id"));
                rows = store.select("executive_members", r -> live(r) && r.get("zone_id").equals(req.p("zone_id"))
                        && (r.get("user_level").equals("3") || r.get("user_level").equals("4")) && ofWing.test(r));
                break;
            case "reportZoneGeneralCouncilAttendance.php":
                title = "Zone general council attendance, zone " + placeName(store, "zones", req.p("zone_id"));
                rows = store.select("executive_members", r -> live(r) && r.get("zone_id").equals(req.p("zone_id"))
                        && r.get("user_level").equals("4") && ofWing.test(r));
                attendance = true;
                break;
            case "reportZoneUnitsSecretariate.php":
                title = "Unit secretariats, zone " + placeName(store, "zones", req.p("zone_id"));
                rows = store.select("executive_members", r -> live(r) && r.get("zone_id").equals(req.p("zone_id"))
                        && r.get("user_level").equals("4") && !r.get("user_sublevel").equals("6") && ofWing.test(r));
                break;
            case "printDistrictCouncilListDistrict.php":
                title = "District council, district " + placeName(store, "districts", req.p("district_id"));
                rows = store.select("executive_members", r -> live(r) && r.get("district_id").equals(req.p("district_id"))
                        && r.get("user_level").equals("2") && ofWing.test(r));
                break;
            case "printStateDistrictCouncilList.php":
                title = "District councils of districts " + req.p("s") + " to " + req.p("e");
                rows = store.select("executive_members", r -> live(r) && r.get("user_level").equals("2") && inRange.test(r) && ofWing.test(r));
                break;
            case "printStateCouncilorsListDistrictLevel.php":
            case "stateCouncilorsDistrictLevel.php":
                title = "State councillors of districts " + req.p("s") + " to " + req.p("e");
                rows = store.select("executive_members", r -> live(r) && r.get("user_level").equals("1") && inRange.test(r) && ofWing.test(r));
                break;
            case "printMembersListForUnit.php":
                title = "Members, unit " + placeName(store, "units", req.p("unit_id"));
                rows = store.select("members", r -> live(r) && r.get("unit_id").equals(req.p("unit_id")));
                break;
            default:
                return null;
        }
        rows.sort(Comparator.comparing((Map<String, String> r) -> number(r.get("district_id")))
                .thenComparing(r -> number(r.get("unit_id"))).thenComparing(r -> number(r.get("wing"))));
        List<String> lines = new ArrayList<>();
        int k = 0;
        for (Map<String, String> r : rows) {
            k++;
            if (r.containsKey("memberName")) {
                lines.add(k + "\t" + r.get("memberName") + "\t" + r.get("wing_desc") + "\t" + r.get("memberMobile"));
            } else {
                lines.add(k + "\t" + r.get("name") + "\t" + r.get("wing_desc") + "\t" + placeName(store, "units", r.get("unit_id"))
                        + "\t" + r.get("mobile") + (attendance ? "\t" + r.get("attendance_1") : ""));
            }
        }
        if (name.equals("stateCouncilorsDistrictLevel.php")) {
            String text = title + "\n" + String.join("\n", lines) + "\n";
            return new StandInServer.Raw(200, "application/vnd.ms-excel; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
        return new StandInServer.Raw(200, "application/pdf", pdf(title, lines));
    }

    /** A webViews/ or registrations page: a plain HTML page about the request and the store, or null. */
    static Object page(StandInServer server, StandInServer.Req req) {
        String path = req.path;
        if (path.endsWith("/wisdom_relief/reliefApplicationForm.php")) {
            return reliefApplicationForm(server, req);
        }
        if (!path.contains("/webViews/") && !path.endsWith("/registrations")) {
            return null;
        }
        String heading;
        StringBuilder body = new StringBuilder();
        if (path.endsWith("/registrations")) {
            String dist = req.p("dist"), center = req.p("center");
            long count = server.store.select("profcon_students", r -> live(r) && (dist.equals("") || dist.equals(r.get("district_id")))
                    && (center.equals("") || center.equals(r.get("zone_id")))).size();
            heading = "Registrations";
            body.append("<p>Registered students: ").append(count).append("</p>");
        } else {
            String[] parts = path.substring(path.indexOf("/webViews/") + 10).split("/");
            heading = parts.length > 0 && !parts[0].equals("") ? parts[0] : "webViews";
            Map<String, String> user = server.userByMobile(req.p("guide_app_mobile").equals("") ? req.p("mobile") : req.p("guide_app_mobile"));
            if (user != null) {
                body.append("<p>").append(escape(user.get("name"))).append("</p>");
            }
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(heading) + "</title></head><body><h1>"
                + escape(heading) + "</h1>" + body + "</body></html>";
        return new StandInServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Columns of a relief application that its form does not edit. */
    private static final List<String> RELIEF_FIXED = List.of("id", "district_id", "zone_id", "unit_id", "added_by", "delFlag", "created_at", "updated_at");

    /**
     * wisdom_relief/reliefApplicationForm.php, the page of WebViewWisdomReliefApplicationForm: the
     * wisdom_relief_personal_data row of application_id (none: a new application). With view=Y its
     * fields; otherwise a form of its fields that posts back here with save=1, which stores the row
     * (delFlag as the request's; a new one in the request's unit, zone and district, added by the
     * user of guide_app_mobile) and shows it. A button calls the activity's Android.onBackPressed().
     */
    private static Object reliefApplicationForm(StandInServer server, StandInServer.Req req) {
        String table = "wisdom_relief_personal_data";
        Map<String, String> row = server.store.find(table, "id", req.p("application_id"));
        StringBuilder body = new StringBuilder();
        if (req.p("save").equals("1")) {
            Map<String, Object> posted = new LinkedHashMap<>();
            for (String c : server.store.columns.get(table)) {
                if (!RELIEF_FIXED.contains(c) && req.params.containsKey(c)) {
                    posted.put(c, req.p(c));
                }
            }
            posted.put("delFlag", req.p("delFlag").equals("Y") ? "Y" : "N");
            posted.put("updated_at", server.store.stamp());
            posted.put("id", row == null ? "0" : row.get("id"));
            if (row == null) {
                Map<String, String> user = server.userByMobile(req.p("guide_app_mobile"));
                posted.put("district_id", req.p("district_id"));
                posted.put("zone_id", req.p("zone_id"));
                posted.put("unit_id", req.p("unit_id"));
                posted.put("added_by", user == null ? "" : user.get("id"));
            }
            row = server.store.upsert(table, posted);
            body.append("<p>Saved</p>");
        }
        if (req.p("view").equals("Y") || req.p("save").equals("1")) {
            if (row == null) {
                body.append("<p>No application ").append(escape(req.p("application_id"))).append("</p>");
            } else {
                body.append("<table>");
                for (String c : server.store.columns.get(table)) {
                    body.append("<tr><th>").append(c).append("</th><td>").append(escape(row.get(c))).append("</td></tr>");
                }
                body.append("</table>");
            }
        } else {
            body.append("<form method=\"post\"><input type=\"hidden\" name=\"save\" value=\"1\">");
            for (String c : server.store.columns.get(table)) {
                if (!RELIEF_FIXED.contains(c)) {
                    body.append("<p><label>").append(c).append(" <input name=\"").append(c).append("\" value=\"")
                            .append(escape(row == null ? "" : row.get(c)).replace("\"", "&quot;")).append("\"></label></p>");
                }
            }
            body.append("<input type=\"submit\" value=\"").append(req.p("delFlag").equals("Y") ? "Delete" : "Save").append("\"></form>");
        }
        body.append("<button onclick=\"Android.onBackPressed()\">Back</button>");
        String html = "<html><head><meta charset=\"utf-8\"><title>Relief application</title></head><body><h1>Relief application</h1>"
                + body + "</body></html>";
        return new StandInServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String placeName(Store store, String table, String id) {
        Map<String, String> r = store.find(table, "id", id);
        return r == null ? id : r.get("name");
    }

    private static int number(String v) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String escape(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A PDF of the title and lines (Helvetica, 45 lines a page; text outside Latin-1 shows as '?'). */
    static byte[] pdf(String title, List<String> lines) {
        List<String> all = new ArrayList<>();
        all.add(title);
        all.add("");
        all.addAll(lines);
        List<String> objects = new ArrayList<>();
        int pages = Math.max(1, (all.size() + 44) / 45);
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder content = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
            for (String line : all.subList(p * 45, Math.min(all.size(), p * 45 + 45))) {
                content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace("\t", "    "))
                        .append(") Tj T*\n");
            }
            content.append("ET");
            byte[] c = content.toString().getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + c.length + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.size());
            write(out, (k + 1) + " 0 obj\n" + objects.get(k) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            x.append(String.format("%010d 00000 n \n", off));
        }
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] b = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
