package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live server (live component): login (token, organisation settings, banners,
 * catalog, products), the live categories, and the broadcasts the user follows or has booked, in
 * memory. It answers under {@link #PATH}: {@code live server host = server.baseUrl() + PATH + "/v2"}
 * (the login is at the host without its version, as the live server has it).
 */
public final class LiveStandIn {

    /** The path of the live server host on the stand-in server. */
    public static final String PATH = "/live";

    private static final String API = PATH + "/v2/api";

    private final List<JSONObject> categories = new ArrayList<>();
    private final List<JSONObject> broadcasts = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();

    private LiveStandIn() {
    }

    /** Adds the live server's routes to the server. */
    public static LiveStandIn install(StandInServer server) {
        LiveStandIn s = new LiveStandIn();
        server.route(API + "/broadcasts/follows", r -> s.broadcasts("followed"));
        server.route(API + "/broadcasts/appoints", r -> s.broadcasts("appointed"));
        server.route(API + "/catalogs", r -> s.catalogs());
        server.route(PATH + "/api/login", r -> s.login());
        server.route(PATH + "/stream/", r -> s.stream(r.path.substring(r.path.lastIndexOf('/') + 1)));
        return s;
    }

    /** The live server's host for the live component's settings. */
    public static String host(StandInServer server) {
        return server.baseUrl() + PATH + "/v2";
    }

    public synchronized LiveStandIn addCategory(long id, String name) {
        try {
            categories.add(new JSONObject().put("catalog_id", id).put("name", name));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public synchronized LiveStandIn addBanner(String title) {
        banners.add(title);
        return this;
    }

    /** A broadcast, followed (its anchor is) and/or booked by the user. */
    public synchronized LiveStandIn addBroadcast(String bid, String title, boolean followed, boolean appointed) {
        try {
            broadcasts.add(new JSONObject().put("bid", bid).put("title", title)
                    .put("followed", followed).put("appointed", appointed));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** The address a broadcast (or its replay) streams from. */
    public static String streamUrl(StandInServer server, String bid) {
        return server.baseUrl() + PATH + "/stream/" + bid + ".flv";
    }

    /** A broadcast's stream: an FLV header, for a broadcast the server knows; else 404. */
    private synchronized String stream(String file) {
        String bid = file.endsWith(".flv") ? file.substring(0, file.length() - 4) : file;
        for (JSONObject b : broadcasts) {
            if (bid.equals(b.optString("bid"))) {
                return "FLV\u0001\u0005";
            }
        }
        return null;
    }

    private synchronized String broadcasts(String flag) {
        try {
            JSONArray items = new JSONArray();
            for (JSONObject b : broadcasts) {
                if (b.optBoolean(flag)) {
                    items.put(new JSONObject().put("bid", b.get("bid")).put("title", b.get("title")));
                }
            }
            return new JSONObject().put("items", items).put("count", items.length()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private synchronized String catalogs() {
        try {
            return new JSONObject().put("items", new JSONArray(categories)).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private synchronized String login() {
        try {
            long now = System.currentTimeMillis();
            JSONArray bannerItems = new JSONArray();
            for (String title : banners) {
                bannerItems.put(new JSONObject().put("title", title));
            }
            JSONObject config = new JSONObject()
                    .put("chatroom", new JSONObject())
                    .put("extend_info", new JSONObject());
            return new JSONObject()
                    .put("token", "live-token-" + (now + 3600_000L))
                    .put("server_time", now)
                    .put("config", config)
                    .put("banner", new JSONObject().put("items", bannerItems))
                    .put("catalog", new JSONObject().put("items", new JSONArray(categories)))
                    .put("product", new JSONArray())
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
