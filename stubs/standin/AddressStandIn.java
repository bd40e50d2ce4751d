package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the address service (address manager component): the user's addresses per
 * business type in memory, the default one, and a small area tree. It answers under
 * {@link #PATH}: {@code address service host = server.baseUrl() + PATH}.
 */
public final class AddressStandIn {

    /** The path of the address service host on the stand-in server. */
    public static final String PATH = "/addr";

    private static final String API = PATH + "/v0.1";

    private final Map<String, JSONObject> addresses = new LinkedHashMap<>();
    private int nextId = 1;

    private AddressStandIn() {
    }

    /**
     * Adds the address routes to the server.
     *
     * @return the address store, for tests that want to look at it
     */
    public static AddressStandIn install(StandInServer server) {
        AddressStandIn s = new AddressStandIn();
        server.route(API + "/address/default", s::defaultAddress);
        server.route(API + "/areas", s::areas);
        server.route(API + "/address", s::address);
        return s;
    }

    /** The addresses of the business type, oldest first. */
    public synchronized List<JSONObject> addresses(String bizType) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addresses.values()) {
            if (bizType == null || bizType.equals(a.optString("biz_type"))) {
                list.add(a);
            }
        }
        return list;
    }

    private synchronized String defaultAddress(StandInServer.Request r) {
        for (JSONObject a : addresses(query(r, "biz_type"))) {
            if (a.optBoolean("is_default")) {
                return a.toString();
            }
        }
        return "{}";
    }

    private synchronized String address(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf(API + "/address") + (API + "/address").length());
            String id = rest.startsWith("/") ? rest.substring(1) : "";
            if ("GET".equals(r.method) && id.isEmpty()) {
                JSONArray items = new JSONArray();
                for (JSONObject a : addresses(query(r, "biz_type"))) {
                    items.put(a);
                }
                return new JSONObject().put("items", items).toString();
            }
            if ("POST".equals(r.method)) {
                JSONObject a = new JSONObject(r.body);
                a.put("id", String.valueOf(nextId++));
                boolean first = addresses(a.optString("biz_type")).isEmpty();
                a.put("is_default", first);
                addresses.put(a.getString("id"), a);
                return a.toString();
            }
            JSONObject a = addresses.get(id);
            if (a == null) {
                return null;
            }
            if ("DELETE".equals(r.method)) {
                addresses.remove(id);
                return "{}";
            }
            if ("PUT".equals(r.method)) {
                JSONObject change = new JSONObject(r.body);
                if (change.optBoolean("is_default")) {
                    for (JSONObject other : addresses(a.optString("biz_type"))) {
                        other.put("is_default", false);
                    }
                }
                for (java.util.Iterator<String> keys = change.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    a.put(k, change.get(k));
                }
            }
            return a.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private String areas(StandInServer.Request r) {
        String filter = query(r, "$filter");
        String parent = filter == null ? "0" : filter.substring(filter.lastIndexOf(' ') + 1);
        try {
            JSONArray items = new JSONArray();
            String[][] tree = {
                    {"0", "1", "Fujian"}, {"0", "2", "Beijing"},
                    {"1", "11", "Fuzhou"}, {"1", "12", "Xiamen"}, {"2", "21", "Beijing"},
                    {"11", "111", "Gulou"}, {"11", "112", "Taijiang"}, {"12", "121", "Siming"}, {"21", "211", "Haidian"},
            };
            for (String[] a : tree) {
                if (a[0].equals(parent)) {
                    items.put(new JSONObject().put("id", a[1]).put("name", a[2]).put("parent_id", a[0]));
                }
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** A decoded query parameter of the request; null if absent. */
    static String query(StandInServer.Request r, String name) {
        if (r.query == null) {
            return null;
        }
        for (String pair : r.query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            try {
                if (URLDecoder.decode(k, "UTF-8").equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            } catch (java.io.UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }
}
