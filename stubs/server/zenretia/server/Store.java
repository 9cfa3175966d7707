/*
 * Part of the stand-in for the app's backend server (see StandInServer): its store. It keeps the
 * app's tables (same table and column names as the app's TableQueries) as rows of strings, plus a
 * few tables of the server's own (list statuses, reports, popups, QR codes), all loaded from the
 * seed file. Every write stamps modified_at from a clock that never repeats a value, so a phone
 * that sends back the newest modified_at it holds gets exactly the rows written after it.
 */
package zenretia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Column names of each table, in TableQueries order (server tables: as the seed gives). */
    final Map<String, List<String>> columns = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    /** The seed's settings: global_parameters, popups, qr_codes, instructions, program_details, council_max. */
    final Map<String, Object> settings = new LinkedHashMap<>();
    private long lastStamp = 0;

    @SuppressWarnings("unchecked")
    Store(String seedText) {
        Map<String, Object> seed = (Map<String, Object>) Json.parse(seedText);
        Map<String, Object> cols = (Map<String, Object>) seed.get("columns");
        for (Map.Entry<String, Object> e : cols.entrySet()) {
            List<String> list = new ArrayList<>();
            for (String c : ((String) e.getValue()).split(",")) {
                list.add(c.trim());
            }
            columns.put(e.getKey(), list);
            tables.put(e.getKey(), new ArrayList<>());
        }
        String seedTime = (String) seed.get("seed_time");
        Map<String, Object> rows = (Map<String, Object>) seed.get("rows");
        for (Map.Entry<String, Object> e : rows.entrySet()) {
            for (Object o : (List<Object>) e.getValue()) {
                Map<String, String> row = complete(e.getKey(), (Map<String, Object>) o);
                if (columns.get(e.getKey()).contains("modified_at") && row.get("modified_at").equals("")) {
                    row.put("modified_at", seedTime);
                }
                if (columns.get(e.getKey()).contains("created_at") && row.get("created_at").equals("")) {
                    row.put("created_at", row.get("modified_at"));
                }
                tables.get(e.getKey()).add(row);
            }
        }
        settings.putAll((Map<String, Object>) seed.get("settings"));
    }

    /** A row holding every column of the table: given values as strings, the rest defaulted. */
    private Map<String, String> complete(String table, Map<String, Object> given) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String c : columns.get(table)) {
            Object v = given.get(c);
            if (v == null && c.equals("delFlag")) {
                v = "N";
            }
            if (v == null && c.equals("syncStatus")) {
                v = "Y";
            }
            row.put(c, v == null ? "" : String.valueOf(v));
        }
        return row;
    }

    /** The next modified_at: the current time, or one second past the last stamp if that is later. */
    synchronized String stamp() {
        long now = System.currentTimeMillis() / 1000 * 1000;
        lastStamp = Math.max(now, lastStamp + 1000);
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(lastStamp));
    }

    synchronized List<Map<String, String>> select(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : tables.get(table)) {
            if (where.test(row)) {
                out.add(new LinkedHashMap<>(row));
            }
        }
        return out;
    }

    /** Rows of the table written after time t ("" or null: all rows) that pass the filter. */
    List<Map<String, String>> since(String table, String t, Predicate<Map<String, String>> where) {
        final String after = t == null ? "" : t.trim();
        return select(table, r -> where.test(r) && (after.equals("") || r.get("modified_at").compareTo(after) > 0));
    }

    /** The first row whose column equals the value, or null. */
    Map<String, String> find(String table, String column, String value) {
        List<Map<String, String>> l = select(table, r -> value != null && value.equals(r.get(column)));
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Stores a row sent by the phone: an id of "", "0" or one the table lacks makes a new row with
     * the next id; otherwise the row of that id is updated with the given columns. Unknown keys
     * are dropped (a key is trimmed first, so "year_end\t" stores year_end); modified_at and
     * created_at are the server's; syncStatus becomes "Y". Answers the stored row.
     */
    synchronized Map<String, String> upsert(String table, Map<String, Object> posted) {
        Map<String, Object> clean = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : posted.entrySet()) {
            String k = e.getKey().trim();
            if (columns.get(table).contains(k) && !k.equals("modified_at") && !k.equals("created_at")) {
                clean.put(k, e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        String id = clean.containsKey("id") ? (String) clean.get("id") : "";
        Map<String, String> row = null;
        for (Map<String, String> r : tables.get(table)) {
            if (!id.equals("") && !id.equals("0") && r.get("id").equals(id)) {
                row = r;
            }
        }
        String time = stamp();
        if (row == null) {
            clean.put("id", String.valueOf(nextId(table)));
            row = complete(table, clean);
            if (row.containsKey("created_at")) {
                row.put("created_at", time);
            }
            tables.get(table).add(row);
        } else {
            for (Map.Entry<String, Object> e : clean.entrySet()) {
                row.put(e.getKey(), (String) e.getValue());
            }
        }
        if (row.containsKey("syncStatus")) {
            row.put("syncStatus", "Y");
        }
        if (row.containsKey("modified_at")) {
            row.put("modified_at", time);
        }
        return new LinkedHashMap<>(row);
    }

    /** Sets columns of the row with this id, stamping it if asked; answers the stored row, or null. */
    synchronized Map<String, String> update(String table, String id, Map<String, String> values, boolean stamp) {
        for (Map<String, String> r : tables.get(table)) {
            if (r.get("id").equals(id)) {
                r.putAll(values);
                if (stamp && r.containsKey("modified_at")) {
                    r.put("modified_at", stamp());
                }
                return new LinkedHashMap<>(r);
            }
        }
        return null;
    }

    private int nextId(String table) {
        int max = 0;
        for (Map<String, String> r : tables.get(table)) {
            try {
                max = Math.max(max, Integer.parseInt(r.get("id")));
            } catch (NumberFormatException e) {
                // a non-numeric id takes no part in numbering
            }
        }
        return max + 1;
    }
}
