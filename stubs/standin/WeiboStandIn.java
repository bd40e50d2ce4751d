package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the weibo services: the comment and interaction service (comments on objects,
 * praises and the object counters), kept in memory for one signed-in user ({@link #uid}). It
 * answers under {@link #INTERACTION_PATH}: {@code interaction service address = server.baseUrl() +
 * INTERACTION_PATH}. The microblog service (posts: publish, detail, and the timelines, newest
 * first, paged by "max_mid"/"$limit"; follows: a user's idols and fans) answers under
 * {@link #MICROBLOG_PATH}.
 */
public final class WeiboStandIn {

    /** The path of the comment and interaction service on the stand-in server (ends with "/"). */
    public static final String INTERACTION_PATH = "/interaction/";

    /** The path of the microblog service on the stand-in server (ends with "/"). */
    public static final String MICROBLOG_PATH = "/microblog/";

    private static final String PRAISE = "PRAISE";

    /** The uid of the signed-in user the stand-in serves. */
    public volatile long uid;

    private final Map<String, JSONObject> comments = new LinkedHashMap<>();
    private final List<JSONObject> interactions = new ArrayList<>();
    private final List<JSONObject> microblogs = new ArrayList<>();
    /** Follows, oldest first: {fid, fan, idol}. */
    private final List<long[]> follows = new ArrayList<>();
    private long nextFid = 1;
    private long nextMid = 1;
    private long nextId = 1;

    private WeiboStandIn() {
    }

    /**
     * Adds the routes to the server.
     *
     * @return the store, for tests that want to look at it
     */
    public static WeiboStandIn install(StandInServer server) {
        WeiboStandIn s = new WeiboStandIn();
        server.route(INTERACTION_PATH + "comments", s::comments);
        server.route(INTERACTION_PATH + "interactions", s::interactions);
        server.route(INTERACTION_PATH + "counters/", s::counter);
        server.route(INTERACTION_PATH + "counters", s::counters);
        server.route(MICROBLOG_PATH + "microblogs", s::microblogs);
        server.route(MICROBLOG_PATH + "timelines/", s::timeline);
        server.route(MICROBLOG_PATH + "friendships/", s::friendships);
        server.route(MICROBLOG_PATH + "users/", s::relations);
        return s;
    }

    /**
     * Publishes a microblog of the user as the service does (ids, time, status filled in).
     *
     * @return the stored microblog
     */
    public synchronized JSONObject publish(long author, JSONObject body) throws JSONException {
        long mid = nextMid++;
        JSONObject m = new JSONObject(body.toString());
        m.put("id", "mb" + mid).put("mid", mid).put("uid", author)
                .put("created_at", System.currentTimeMillis()).put("status", 0);
        if (!m.has("scope_type")) {
            m.put("scope_type", "0");
        }
        if (!m.has("scope_id")) {
            m.put("scope_id", "0");
        }
        microblogs.add(m);
        return m;
    }

    /** The user fan starts to follow the user idol. */
    public synchronized void follow(long fan, long idol) {
        for (long[] f : follows) {
            if (f[1] == fan && f[2] == idol) {
                return;
            }
        }
        follows.add(new long[]{nextFid++, fan, idol});
    }

    /** POST friendships/{uid}: the signed-in user follows uid; DELETE: stops following. */
    private synchronized String friendships(StandInServer.Request r) {
        long idol = Long.parseLong(r.path.substring(r.path.lastIndexOf('/') + 1));
        if ("DELETE".equals(r.method)) {
            follows.removeIf(f -> f[1] == uid && f[2] == idol);
        } else {
            follow(uid, idol);
        }
        return "{\"uid\":" + idol + "}";
    }

    /** users/{uid}/idols or users/{uid}/fans: newest follow first, below the "cursor" fid, "$limit" at most. */
    private synchronized String relations(StandInServer.Request r) {
        try {
            String[] p = r.path.substring(r.path.indexOf(MICROBLOG_PATH + "users/") + MICROBLOG_PATH.length() + 6).split("/");
            long user = Long.parseLong(p[0]);
            boolean fans = "fans".equals(p[1]);
            String cursor = AddressStandIn.query(r, "cursor");
            String limit = AddressStandIn.query(r, "$limit");
            long below = cursor == null ? Long.MAX_VALUE : Long.parseLong(cursor);
            int max = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
            JSONArray items = new JSONArray();
            int count = 0;
            for (int i = follows.size() - 1; i >= 0; i--) {
                long[] f = follows.get(i);
                if ((fans ? f[2] : f[1]) != user) {
                    continue;
                }
                count++;
                if (f[0] < below && items.length() < max) {
                    long other = fans ? f[1] : f[2];
                    int fansOfOther = 0;
                    for (long[] g : follows) {
                        fansOfOther += g[2] == other ? 1 : 0;
                    }
                    items.put(new JSONObject().put("fid", f[0]).put("uid", other).put("fans_num", fansOfOther));
                }
            }
            return new JSONObject().put("items", items).put("count", count).toString();
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    /** The microblogs published, oldest first. */
    public synchronized List<JSONObject> microblogs() {
        return new ArrayList<>(microblogs);
    }

    private synchronized String microblogs(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf(MICROBLOG_PATH + "microblogs")
                    + (MICROBLOG_PATH + "microblogs").length());
            if ("POST".equals(r.method) && rest.isEmpty()) {
                return publish(uid, new JSONObject(r.body)).toString();
            }
            if ("POST".equals(r.method) && "/counter".equals(rest)) {
                JSONArray ids = new JSONObject(r.body).optJSONArray("ids");
                JSONArray items = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    items.put(new JSONObject().put("id", ids.getString(i)).put("retweet_num", 0).put("glance_num", 0));
                }
                return new JSONObject().put("items", items).toString();
            }
            if ("GET".equals(r.method) && rest.startsWith("/")) {
                for (JSONObject m : microblogs) {
                    if (m.getString("id").equals(rest.substring(1))) {
                        return m.toString();
                    }
                }
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The square, a scope's, a user's timeline: newest first, below "max_mid", "$limit" a page. */
    private synchronized String timeline(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf(MICROBLOG_PATH + "timelines/")
                    + (MICROBLOG_PATH + "timelines/").length());
            String[] kind = rest.split("/");
            String max = AddressStandIn.query(r, "max_mid");
            String limit = AddressStandIn.query(r, "$limit");
            int size = limit == null ? 20 : Integer.parseInt(limit);
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject m : microblogs) {
                if (kind.length > 1 && "user".equals(kind[0]) && !kind[1].equals(m.optString("uid"))) {
                    continue;
                }
                if (kind.length > 1 && ("circle".equals(kind[0]) || "group".equals(kind[0]))
                        && !kind[1].equals(m.optString("scope_id"))) {
                    continue;
                }
                all.add(m);
            }
            JSONArray items = new JSONArray();
            for (int i = all.size() - 1; i >= 0 && items.length() < size; i--) {
                if (max == null || all.get(i).getLong("mid") < Long.parseLong(max)) {
                    items.put(all.get(i));
                }
            }
            JSONObject page = new JSONObject().put("items", items).put("is_finished", items.length() < size);
            if ("true".equals(AddressStandIn.query(r, "$count"))) {
                page.put("count", all.size());
            }
            return page.toString();
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** The comments on the object, oldest first. */
    public synchronized List<JSONObject> comments(String objectId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : comments.values()) {
            if (objectId.equals(c.optString("object_id"))) {
                list.add(c);
            }
        }
        return list;
    }

    private synchronized List<JSONObject> interactions(String interType, String objectId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject i : interactions) {
            if (interType.equals(i.optString("inter_type")) && objectId.equals(i.optString("object_id"))) {
                list.add(i);
            }
        }
        return list;
    }

    private synchronized String comments(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf(INTERACTION_PATH + "comments")
                    + (INTERACTION_PATH + "comments").length());
            if ("POST".equals(r.method) && rest.isEmpty()) {
                JSONObject c = new JSONObject(r.body);
                long id = nextId++;
                c.put("id", String.valueOf(id)).put("cmt_id", id).put("uid", uid)
                        .put("op_time", System.currentTimeMillis());
                comments.put(c.getString("id"), c);
                return c.toString();
            }
            if ("DELETE".equals(r.method) && rest.startsWith("/")) {
                JSONObject c = comments.remove(rest.substring(1));
                return c == null ? null : c.toString();
            }
            if ("GET".equals(r.method) && rest.isEmpty()) {
                List<JSONObject> all = comments(AddressStandIn.query(r, "object_id"));
                String max = AddressStandIn.query(r, "max_id");
                String limit = AddressStandIn.query(r, "$limit");
                int size = limit == null ? 20 : Integer.parseInt(limit);
                JSONArray items = new JSONArray();
                for (int i = all.size() - 1; i >= 0 && items.length() < size; i--) {
                    if (max == null || all.get(i).getLong("cmt_id") < Long.parseLong(max)) {
                        items.put(all.get(i));
                    }
                }
                JSONObject page = new JSONObject().put("items", items);
                if ("true".equals(AddressStandIn.query(r, "$count"))) {
                    page.put("count", all.size());
                }
                return page.toString();
            }
            return null;
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    private synchronized String interactions(StandInServer.Request r) {
        try {
            String interType = AddressStandIn.query(r, "inter_type");
            if ("POST".equals(r.method)) {
                JSONObject i = new JSONObject(r.body);
                if (!interactions(interType, i.optString("object_id")).isEmpty()) {
                    return null;
                }
                i.put("irt_id", nextId++).put("inter_type", interType).put("uid", uid)
                        .put("op_time", System.currentTimeMillis());
                interactions.add(i);
                return i.toString();
            }
            String objectId = AddressStandIn.query(r, "object_id");
            List<JSONObject> found = interactions(interType, objectId);
            if ("DELETE".equals(r.method)) {
                if (found.isEmpty()) {
                    return null;
                }
                interactions.remove(found.get(0));
                return found.get(0).toString();
            }
            JSONArray items = new JSONArray();
            for (JSONObject i : found) {
                items.put(i);
            }
            return new JSONObject().put("items", items).put("count", found.size()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private synchronized String counter(StandInServer.Request r) {
        try {
            return counterOf(r.path.substring(r.path.lastIndexOf('/') + 1)).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The counters of the objects named by "object_ids". */
    private synchronized String counters(StandInServer.Request r) {
        try {
            String ids = AddressStandIn.query(r, "object_ids");
            JSONArray items = new JSONArray();
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                if (!id.isEmpty()) {
                    items.put(counterOf(id));
                }
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private JSONObject counterOf(String objectId) throws JSONException {
        int praises = interactions(PRAISE, objectId).size();
        return new JSONObject().put("id", objectId).put("praise", praises).put("is_praised", praises > 0)
                .put("comment", comments(objectId).size()).put("comment_switch", true);
    }
}
