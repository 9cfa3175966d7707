/*
 * Stand-in for the app's backend server (the PHP scripts under the app folder, e.g. wisdomOrg/,
 * that the app calls with Volley), which can't be had. It runs on com.sun.net.httpserver with the
 * JDK alone, keeps its own store of the app's tables seeded from seed.json (Store), and computes
 * every answer from the request and that store. It routes by the script's file name, whatever
 * host, app folder or sub folder comes before it, so the app's many hard-coded hosts all reach it
 * once their scheme, host and port are swapped for this server's.
 *
 * Start: new StandInServer().start(0) answers the bound port; stop() ends it;
 * main: java zenretia.server.StandInServer [port] [seed.json].
 */
package zenretia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class StandInServer {

    /** The nine arrays every level sync answers, in the order the app inserts them. */
    static final String[] SYNC_TABLES = {"districts", "zones", "units", "members", "users", "literals",
            "unit_survey", "executive_members", "nerpatham_subscribers"};
    static final String[] SYNC_TIMES = {"lastModTimeDis", "lastModTimeZone", "lastModTimeUnit", "lastModTimeMem",
            "lastModTimeUsers", "lastModTimeLit", "lastModTimeUnitSur", "lastModTimeUnitExec", "lastModTimeNerpatham"};

    final Store store;
    private final Path uploadDir;
    private HttpServer http;
    private String versionCode;
    private String versionName;

    /** Seeded from the system property zenretia.seed, else seed.json on the class path, else stubs/server/seed.json. */
    public StandInServer() throws IOException {
        this(readSeed(System.getProperty("zenretia.seed")));
    }

    public StandInServer(String seedText) throws IOException {
        store = new Store(seedText);
        uploadDir = Files.createTempDirectory("standin-uploads");
        Map<String, Object> g = setting("global_parameters");
        versionCode = (String) g.get("version_code");
        versionName = (String) g.get("version_name");
        refreshCounts(false);
    }

    private static String readSeed(String path) throws IOException {
        if (path != null) {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
    }

    /** Starts listening on 127.0.0.1 (port 0: any free port) and answers the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("StandInServer listening on 127.0.0.1:" + http.getAddress().getPort());
        return http.getAddress().getPort();
    }

    /** Stops listening and drops the uploaded files. */
    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (!Files.isDirectory(uploadDir)) {
            return;
        }
        try (java.util.stream.Stream<Path> files = Files.list(uploadDir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.delete(f);
            }
            Files.delete(uploadDir);
        } catch (IOException e) {
            System.out.println("StandInServer could not remove " + uploadDir + ": " + e);
        }
    }

    /** The version global_parameters.json announces; a code above the installed one makes the app ask for an update. */
    public void setVersion(String versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = args.length > 1 ? new StandInServer(readSeed(args[1])) : new StandInServer();
        server.start(port);
    }

    // ------------------------------------------------------------------ HTTP

    /** One request: its form fields (query string, url-encoded body or multipart text parts) and uploaded files. */
    static final class Req {
        String method;
        String path;
        String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A reply that is not JSON (a stored file). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Req req = read(ex);
            System.out.println("StandInServer " + req.method + " " + req.path + " " + req.params);
            reply = route(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        req.base = "http://" + host + req.path.substring(0, req.path.lastIndexOf('/') + 1);
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = text.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            String name = headerValue(head, "name");
            String fileName = headerValue(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (fileName != null) {
                req.files.put(name, data);
                req.fileNames.put(name, fileName);
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    // ------------------------------------------------------------------ routing

    private Object route(Req req) throws IOException {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        if (req.path.contains("/uploads/")) {
            return uploadedFile(name);
        }
        Object page = Pages.page(this, req);
        if (page == null) {
            page = Pages.report(this, name, req);
        }
        if (page != null) {
            return page;
        }
        switch (name) {
            case "global_parameters.json": return globalParameters(req);
            case "getAllTableDataNew_9.php": return levelSync(req, false);
            case "getAllTableDataNew_state.php": return levelSync(req, true);
            case "getRequiredTableData.php": return unitSync(req);
            case "sendNewlyAddedRow.php": return sendNewlyAddedRow(req);
            case "getSpecialPopUpDetails.php": return specialPopUp(req);
            case "signInWithMobile.php": return signIn(req);
            case "fileUpload.php": return fileUpload(req);
            default:
                return Extra.route(this, name, req);
        }
    }

    // ------------------------------------------------------------------ helpers

    @SuppressWarnings("unchecked")
    Map<String, Object> setting(String name) {
        return (Map<String, Object>) store.settings.get(name);
    }

    @SuppressWarnings("unchecked")
    List<Object> settingList(String name) {
        return (List<Object>) store.settings.get(name);
    }

    /** The first object of the JSON array in this form field ({} when absent). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> first(Req req, String field) {
        List<Object> l = array(req, field);
        return l.isEmpty() ? new LinkedHashMap<>() : (Map<String, Object>) l.get(0);
    }

    /** The JSON array in this form field ([] when absent). */
    @SuppressWarnings("unchecked")
    static List<Object> array(Req req, String field) {
        String v = req.p(field);
        if (v.equals("")) {
            return new ArrayList<>();
        }
        Object o = Json.parse(v);
        return o instanceof List ? (List<Object>) o : new ArrayList<>(List.of(o));
    }

    static String s(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(List.of(items));
    }

    static String digits(String mobile) {
        return mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
    }

    /** The live users row of this mobile number (with or without its country code), or null. */
    Map<String, String> userByMobile(String mobile) {
        String m = digits(mobile);
        if (m.equals("")) {
            return null;
        }
        List<Map<String, String>> l = store.select("users", r -> r.get("delFlag").equals("N")
                && !digits(r.get("mobile")).equals("")
                && (digits(r.get("mobile")).equals(m) || (digits(r.get("country_code")) + digits(r.get("mobile"))).equals(m)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The caller of a call: the user of the mobile number sent, else of the userId sent (users id), or null. */
    Map<String, String> caller(Req req, Map<String, Object> data) {
        String mobile = s(data, "mobile").equals("") ? req.p("mobile") : s(data, "mobile");
        Map<String, String> user = userByMobile(mobile);
        String userId = s(data, "userId").equals("") ? req.p("userId") : s(data, "userId");
        if (user == null && !userId.equals("")) {
            user = store.find("users", "id", userId);
        }
        return user;
    }

    static int level(Map<String, String> user) {
        try {
            return user == null ? 0 : Integer.parseInt(user.get("user_level"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Which rows of a table a user sees: the state user all; a district, zone or unit user the
     * rows of their district, zone or unit (districts, zones, units by their own id); a member
     * their own unit's place in the tree and their own rows.
     */
    Predicate<Map<String, String>> scope(Map<String, String> user, String table) {
        int level = level(user);
        if (level == 1) {
            return r -> true;
        }
        if (level == 0) {
            return r -> false;
        }
        String d = user.get("district_id"), z = user.get("zone_id"), u = user.get("unit_id");
        switch (table) {
            case "districts":
                return r -> r.get("id").equals(d);
            case "zones":
                return level == 2 ? r -> r.get("district_id").equals(d) : r -> r.get("id").equals(z);
            case "units":
                return level == 2 ? r -> r.get("district_id").equals(d)
                        : level == 3 ? r -> r.get("zone_id").equals(z) : r -> r.get("id").equals(u);
            case "members":
                if (level == 5) {
                    return r -> r.get("id").equals(user.get("remarks"));
                }
                break;
            case "users":
                if (level == 5) {
                    return r -> r.get("id").equals(user.get("id"));
                }
                break;
            default:
                if (level == 5) {
                    return r -> false;
                }
        }
        return level == 2 ? r -> d.equals(r.get("district_id"))
                : level == 3 ? r -> z.equals(r.get("zone_id")) : r -> u.equals(r.get("unit_id"));
    }

    /**
     * Recounts zones, units and members of each district, zone and unit (live rows). A changed
     * count stamps the row (stamp false: the seed's counts, set without a stamp), so the phones
     * get the new count with their next sync.
     */
    void refreshCounts(boolean stamp) {
        for (Map<String, String> d : store.select("districts", r -> true)) {
            String id = d.get("id");
            Map<String, String> counts = new LinkedHashMap<>();
            counts.put("zones_count", String.valueOf(store.select("zones", r -> live(r) && r.get("district_id").equals(id)).size()));
            counts.put("units_count", String.valueOf(store.select("units", r -> live(r) && r.get("district_id").equals(id)).size()));
            counts.put("members_count", String.valueOf(store.select("members", r -> live(r) && r.get("district_id").equals(id)).size()));
            setIfChanged("districts", d, counts, stamp);
        }
        for (Map<String, String> z : store.select("zones", r -> true)) {
            String id = z.get("id");
            Map<String, String> counts = new LinkedHashMap<>();
            counts.put("units_count", String.valueOf(store.select("units", r -> live(r) && r.get("zone_id").equals(id)).size()));
            counts.put("members_count", String.valueOf(store.select("members", r -> live(r) && r.get("zone_id").equals(id)).size()));
            setIfChanged("zones", z, counts, stamp);
        }
        for (Map<String, String> u : store.select("units", r -> true)) {
            String id = u.get("id");
            Map<String, String> counts = new LinkedHashMap<>();
            counts.put("members_count", String.valueOf(store.select("members", r -> live(r) && r.get("unit_id").equals(id)).size()));
            setIfChanged("units", u, counts, stamp);
        }
    }

    private void setIfChanged(String table, Map<String, String> row, Map<String, String> values, boolean stamp) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (!e.getValue().equals(row.get(e.getKey()))) {
                store.update(table, row.get("id"), values, stamp);
                return;
            }
        }
    }

    static boolean live(Map<String, String> r) {
        return !"Y".equals(r.get("delFlag"));
    }

    static Map<String, Object> successObject(String success, String errorCode) {
        return obj("success", success, "errorCode", errorCode);
    }

    // ------------------------------------------------------------------ endpoints

    /** global_parameters.json: the version the app compares with its own, and this server's own base URL. */
    private Object globalParameters(Req req) {
        Map<String, Object> g = setting("global_parameters");
        String apkFile = (String) g.get("apk_file_name");
        return obj("success", list(obj("success", "1")),
                "version", list(obj("version_code", versionCode, "version_name", versionName,
                        "apk_url", req.base + apkFile, "apk_file_name", apkFile)),
                "url", list(obj("url", req.base)),
                "special_buttons", g.get("special_buttons"));
    }

    /**
     * getAllTableDataNew_9.php / getAllTableDataNew_state.php: the nine tables, each the rows in
     * the caller's scope written after the time the phone sent for that table. An unknown caller
     * (the start sends no user) gets the literals only. The state script answers the whole state
     * and no executives; the state phone sends lastModTimeMem "" (and limit ""), so it gets all
     * the members at once. It adds the member totals, and success "0" when nothing is new: no
     * row written after the times sent, members after the newest of them.
     */
    private Object levelSync(Req req, boolean state) {
        Map<String, Object> data = first(req, "tableDet");
        Map<String, String> user = caller(req, data);
        Map<String, Object> reply = new LinkedHashMap<>();
        Map<String, Object> status = obj("success", "1");
        reply.put("success", list(status));
        String newest = "";
        for (String time : SYNC_TIMES) {
            newest = s(data, time).compareTo(newest) > 0 ? s(data, time) : newest;
        }
        int rows = 0;
        for (int k = 0; k < SYNC_TABLES.length; k++) {
            String table = SYNC_TABLES[k];
            Predicate<Map<String, String>> where = table.equals("literals") ? r -> true : scope(user, table);
            if (state && (level(user) != 1 || table.equals("executive_members"))
                    && !table.equals("literals")) {
                where = r -> false;
            }
            List<Map<String, String>> l = store.since(table, s(data, SYNC_TIMES[k]), where);
            rows += state && table.equals("members") ? store.since(table, newest, where).size() : l.size();
            reply.put(table, l);
        }
        if (state) {
            status.put("totalRecordsMember", String.valueOf(store.select("members", r -> true).size()));
            status.put("totalRecordsValidMember", String.valueOf(store.select("members", StandInServer::live).size()));
            if (rows == 0) {
                status.put("success", "0");
            }
        }
        return reply;
    }

    /** getRequiredTableData.php: the members and executives of unitId written after the times sent; the other seven arrays empty. */
    private Object unitSync(Req req) {
        Map<String, Object> data = first(req, "tableDet");
        String unitId = s(data, "unitId");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", list(obj("success", "1")));
        for (String table : SYNC_TABLES) {
            reply.put(table, new ArrayList<>());
        }
        reply.put("members", store.since("members", s(data, "lastModTimeMem"), r -> r.get("unit_id").equals(unitId)));
        reply.put("executive_members", store.since("executive_members", s(data, "lastModTimeUnitExec"),
                r -> r.get("unit_id").equals(unitId) && r.get("user_level").equals("4")));
        return reply;
    }

    /**
     * sendNewlyAddedRow.php: stores the row in lastRowInserted (districts, zones, units, members,
     * users, unit_survey). A row with id "0" is new, unless the same added_by and srlNo were stored
     * before (a resend). A users mobile held by another live user, or a member's own mobile held
     * by another member as their own, is refused with errorCode "011".
     */
    @SuppressWarnings("unchecked")
    private Object sendNewlyAddedRow(Req req) {
        Map<String, Object> info = first(req, "tableInfo");
        String table = s(info, "table");
        List<Object> rows = (List<Object>) info.get("lastRowInserted");
        if (!List.of("districts", "zones", "units", "members", "users", "unit_survey").contains(table)
                || rows == null || rows.isEmpty() || !(rows.get(0) instanceof Map)) {
            return list(obj("success", "0", "srlNo", "", "id", "0", "added_by", s(info, "added_by"), "errorCode", "002"));
        }
        Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) rows.get(0));
        String id = s(row, "id");
        String srlNo = s(row, "srlNo");
        String addedBy = s(row, "added_by");
        if ((id.equals("") || id.equals("0")) && !srlNo.equals("") && !srlNo.equals("0")) {
            List<Map<String, String>> again = store.select(table, r -> srlNo.equals(r.get("srlNo")) && addedBy.equals(r.get("added_by")));
            if (!again.isEmpty()) {
                row.put("id", again.get(0).get("id"));
                id = again.get(0).get("id");
            }
        }
        String errorCode = "";
        final String rowId = id;
        if (!"Y".equals(s(row, "delFlag"))) {
            if (table.equals("users")) {
                String m = digits(s(row, "mobile"));
                if (!m.equals("") && !store.select("users", r -> live(r) && !r.get("id").equals(rowId)
                        && digits(r.get("mobile")).equals(m)).isEmpty()) {
                    errorCode = "011";
                }
            } else if (table.equals("members") && !"N".equals(s(row, "mobile_self"))) {
                String m = digits(s(row, "memberMobile"));
                if (!m.equals("") && !store.select("members", r -> live(r) && !r.get("id").equals(rowId)
                        && !"N".equals(r.get("mobile_self")) && digits(r.get("memberMobile")).equals(m)).isEmpty()) {
                    errorCode = "011";
                }
            }
        }
        if (!errorCode.equals("")) {
            return list(obj("success", "0", "srlNo", srlNo, "id", id.equals("") ? "0" : id, "added_by", addedBy, "errorCode", errorCode));
        }
        Map<String, String> stored = store.upsert(table, row);
        if (table.equals("members") && !fillStatus(stored).equals(stored.get("fill_status"))) {
            // the server's own write, stamped after the upload, so the phone's next sync brings it
            stored = store.update(table, stored.get("id"), Map.of("fill_status", fillStatus(stored)), true);
        }
        refreshCounts(true);
        return list(obj("success", "1", "srlNo", srlNo, "id", stored.get("id"), "added_by", addedBy, "errorCode", ""));
    }

    /** The fields MemberForm requires (one of the three local bodies counts as one). */
    static final String[] MEMBER_FORM_FIELDS = {"memberName", "age", "houseName", "memberPlace", "memberPost",
            "memberPinCode", "memberState", "memberMobile", "memberPanchayath|memberMunicipality|memberCorporation",
            "gender", "wing", "memberDistrict", "memberThalook", "job", "strengthArea", "workArea"};

    /** A member's fill_status: the percentage (rounded down) of MemberForm's required fields the row holds; "100" when all. */
    static String fillStatus(Map<String, String> member) {
        int filled = 0;
        for (String field : MEMBER_FORM_FIELDS) {
            for (String column : field.split("\\|")) {
                if (member.get(column) != null && !member.get(column).equals("")) {
                    filled++;
                    break;
                }
            }
        }
        return String.valueOf(filled * 100 / MEMBER_FORM_FIELDS.length);
    }

    /**
     * common/getSpecialPopUpDetails.php: the first active popup of the seed whose levels and wings
     * (comma lists; empty = all) take the caller's userLevel and wing; popupWindow_flag "N" when none.
     */
    private Object specialPopUp(Req req) {
        Map<String, Object> data = first(req, "userData");
        String level = s(data, "userLevel"), wing = s(data, "wing");
        for (Object o : settingList("popups")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) o;
            if ("Y".equals(p.get("active")) && takes(s(p, "levels"), level) && takes(s(p, "wings"), wing)) {
                return obj("success", "1", "errorCode", "", "popupWindow_flag", "Y",
                        "popupWindow_cancellable", s(p, "cancellable"), "popupWindow_type", s(p, "type"),
                        "popupWindow_heading", s(p, "heading"), "popupWindow_message", s(p, "message"),
                        "popupWindow_button_1_text", s(p, "button_1_text"), "popupWindow_button_1_nav", s(p, "button_1_nav"),
                        "popupWindow_button_2_text", s(p, "button_2_text"), "popupWindow_button_2_nav", s(p, "button_2_nav"));
            }
        }
        return obj("success", "1", "errorCode", "", "popupWindow_flag", "N", "popupWindow_cancellable", "Y",
                "popupWindow_type", "", "popupWindow_heading", "", "popupWindow_message", "",
                "popupWindow_button_1_text", "", "popupWindow_button_1_nav", "",
                "popupWindow_button_2_text", "", "popupWindow_button_2_nav", "");
    }

    private static boolean takes(String commaList, String value) {
        return commaList.equals("") || List.of(commaList.split(",")).contains(value);
    }

    /**
     * signInWithMobile.php (stands in for the OTP sign-in): field mobile (or userData[0].mobile).
     * A live user of that number: {"success":[{"success":"1","errorCode":""}],"users":[row],
     * "districts":[..],"zones":[..],"units":[..]}, the last three the rows of the user's own
     * district_id, zone_id and unit_id ([] where it has none); an empty field "002", an unknown
     * number "001", with "users":[].
     */
    private Object signIn(Req req) {
        String mobile = req.p("mobile").equals("") ? s(first(req, "userData"), "mobile") : req.p("mobile");
        if (digits(mobile).equals("")) {
            return obj("success", list(successObject("0", "002")), "users", list());
        }
        Map<String, String> user = userByMobile(mobile);
        if (user == null) {
            return obj("success", list(successObject("0", "001")), "users", list());
        }
        Map<String, String> row = store.update("users", user.get("id"), Map.of("logged_in", "Y"), true);
        return obj("success", list(successObject("1", "")), "users", list(row),
                "districts", store.select("districts", r -> r.get("id").equals(row.get("district_id"))),
                "zones", store.select("zones", r -> r.get("id").equals(row.get("zone_id"))),
                "units", store.select("units", r -> r.get("id").equals(row.get("unit_id"))));
    }

    /**
     * fileUpload.php (the profile photo upload, multipart as AndroidMultiPartEntity sends it): the
     * file part (any name) is kept as uploads/images/profilepic/img_<profile_pic_name>.jpg when the
     * text part profile_pic_name is sent, else under the file's own name. With user_type "M" and
     * memberId, that member's profile_pic_name/profile_pic_path are set.
     */
    private Object fileUpload(Req req) throws IOException {
        if (req.files.isEmpty()) {
            return obj("success", "0", "errorCode", "002", "file_name", "", "file_url", "");
        }
        String part = req.files.keySet().iterator().next();
        String fileName = req.p("profile_pic_name").equals("") ? Paths.get(req.fileNames.get(part)).getFileName().toString()
                : "img_" + req.p("profile_pic_name") + ".jpg";
        Files.createDirectories(uploadDir);
        Files.write(uploadDir.resolve(fileName), req.files.get(part));
        String memberId = req.p("memberId");
        if (req.p("user_type").equals("M") && store.find("members", "id", memberId) != null) {
            store.update("members", memberId, Map.of("profile_pic_name", fileName, "profile_pic_path", "uploads/images/profilepic/"), true);
        }
        String base = req.base;
        return obj("success", "1", "errorCode", "", "file_name", fileName, "file_url", base + "uploads/images/profilepic/" + fileName);
    }

    /** uploads/images/profilepic/<name>: a file uploaded before, else 404. */
    private Object uploadedFile(String name) throws IOException {
        Path f = uploadDir.resolve(name).normalize();
        if (!f.startsWith(uploadDir) || !Files.isRegularFile(f)) {
            return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", Files.readAllBytes(f));
    }
}
