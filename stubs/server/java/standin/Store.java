/* Part of the backend stand-in (see BackendStandIn): the in-memory tables and sessions. */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class Store {
    static final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    /** Login hash to user id. */
    public static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Uploaded files by the path they are served under. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** SMS codes that were "sent", by phone number; nothing leaves this machine. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static long nextId = 1000;

    private Store() {
    }

    public static synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record, giving it an id and a createTime where it has none. */
    public static synchronized JSONObject insert(String table, JSONObject row) {
        if (row.getString("id") == null) {
            row.put("id", newId());
        }
        if (row.getString("createTime") == null) {
            row.put("createTime", now());
        }
        table(table).add(row);
        return row;
    }

    public static synchronized JSONObject get(String table, String id) {
        if (id == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (id.equals(row.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    /** The record with that id, or code 1 with the message. */
    public static JSONObject need(String table, String id, String msg) {
        JSONObject row = get(table, id);
        if (row == null) {
            throw new BackendStandIn.Fail(msg);
        }
        return row;
    }

    public static synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public static synchronized JSONObject first(String table, Predicate<JSONObject> test) {
        List<JSONObject> all = where(table, test);
        return all.isEmpty() ? null : all.get(0);
    }

    public static synchronized boolean delete(String table, String id) {
        return table(table).removeIf(row -> id != null && id.equals(row.getString("id")));
    }
}
