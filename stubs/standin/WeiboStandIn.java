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
 * praises and the object counters), kept in memory; a request's user is the one its user center
 * token names ({@link UcStandIn#userOf}). It
 * answers under {@link #INTERACTION_PATH}: {@code interaction service address = server.baseUrl() +
 * INTERACTION_PATH}. The microblog service (posts: publish, detail, and the timelines, newest
 * first, paged by "max_mid"/"$limit"; a topic's and a day's; the hot list; reposts; reports; follows: a
 * user's idols and fans; the picture upload session) answers under
 * {@link #MICROBLOG_PATH}. The message box's lists are the signed-in user's: the comments others
 * made on the user's microblogs and comments, the microblogs and comments that mention the user
 * (content holding {@code <M uid>}), and the user's objects others praised.
 */
public final class WeiboStandIn {

    /** The path of the comment and interaction service on the stand-in server (ends with "/"). */
    public static final String INTERACTION_PATH = "/interaction/";

    /** The path of the microblog service on the stand-in server (ends with "/"). */
    public static final String MICROBLOG_PATH = "/microblog/";

    private static final String PRAISE = "PRAISE";

    private final Map<String, JSONObject> comments = new LinkedHashMap<>();
    private final List<JSONObject> interactions = new ArrayList<>();
    private final List<JSONObject> microblogs = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    /** Follows, oldest first: {fid, fan, idol}. */
    private final List<long[]> follows = new ArrayList<>();
    /** Circles (scope types) by their scope type; "followers" holds the uids following. */
    private final Map<String, JSONObject> circles = new LinkedHashMap<>();
    /** Best signs: "period:microblog id". */
    private final List<String> bestSigns = new ArrayList<>();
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
        server.route(INTERACTION_PATH + "users/", s::userObjects);
        server.route(INTERACTION_PATH + "comments", s::comments);
        server.route(INTERACTION_PATH + "interactions", s::interactions);
        server.route(INTERACTION_PATH + "counters/", s::counter);
        server.route(INTERACTION_PATH + "counters", s::counters);
        server.route(MICROBLOG_PATH + "microblogs", s::microblogs);
        server.route(MICROBLOG_PATH + "timelines/", s::timeline);
        server.route(MICROBLOG_PATH + "topics/list", s::topics);
        server.route(MICROBLOG_PATH + "scope_types/", s::scopeTypes);
        server.route(MICROBLOG_PATH + "scope_types", s::circleList);
        server.route(MICROBLOG_PATH + "user/", s::followedCircles);
        server.route(MICROBLOG_PATH + "friendships/", s::friendships);
        // the content service session that microblog pictures are uploaded with
        server.route(MICROBLOG_PATH + "users/image_session", r -> "{\"uid\":" + UcStandIn.userOf(r)
                + ",\"session\":\"" + java.util.UUID.randomUUID() + "\",\"path\":\"/weibo\"}");
        server.route(MICROBLOG_PATH + "users/", s::relations);
        server.route(MICROBLOG_PATH + "hot/microblogs", s::hot);
        server.route(MICROBLOG_PATH + "reposts", s::repost);
        server.route(MICROBLOG_PATH + "reports", s::report);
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

    /**
     * The user comments on the microblog or comment (objectType "OBJECT" or "COMMENT") as the
     * service stores it.
     *
     * @return the stored comment
     */
    public synchronized JSONObject comment(long author, String objectType, String objectId, String content)
            throws JSONException {
        long id = nextId++;
        JSONObject c = new JSONObject().put("id", String.valueOf(id)).put("cmt_id", id).put("uid", author)
                .put("biz_type", "MICROBLOG").put("object_type", objectType).put("object_id", objectId)
                .put("content", content).put("op_time", System.currentTimeMillis());
        if ("COMMENT".equals(objectType) && comments.containsKey(objectId)) {
            c.put("parent_object_type", "OBJECT").put("parent_object_id", comments.get(objectId).optString("object_id"));
        }
        comments.put(c.getString("id"), c);
        return c;
    }

    /** The user praises the microblog or comment. */
    public synchronized void praise(long by, String objectId) throws JSONException {
        interactions.add(new JSONObject().put("irt_id", nextId++).put("inter_type", PRAISE).put("uid", by)
                .put("object_id", objectId).put("op_time", System.currentTimeMillis()));
    }

    /** Adds a circle (a scope type) as the service keeps it. */
    public synchronized void circle(String scopeType, String name, String desc) throws JSONException {
        circles.put(scopeType, new JSONObject().put("id", scopeType).put("scope_type", scopeType).put("name", name)
                .put("desc", desc).put("status", 1).put("pageview", 0).put("followers", new JSONArray()));
    }

    /** The user follows the circle. */
    public synchronized void followCircle(long user, String scopeType) throws JSONException {
        if (!follows(user, scopeType)) {
            circles.get(scopeType).getJSONArray("followers").put(user);
        }
    }

    /** Whether the user follows the circle. */
    public synchronized boolean follows(long user, String scopeType) {
        JSONArray followers = circles.containsKey(scopeType) ? circles.get(scopeType).optJSONArray("followers")
                : new JSONArray();
        for (int i = 0; i < followers.length(); i++) {
            if (followers.optLong(i) == user) {
                return true;
            }
        }
        return false;
    }

    /**
     * scope_types/{type} (the circle, "follow" for the signed-in user with "with_follow"; each
     * read counts a view), POST scope_types/{type}/actions/follow and DELETE .../actions/unfollow.
     */
    private synchronized String scopeTypes(StandInServer.Request r) {
        try {
            String[] p = r.path.substring(r.path.indexOf(MICROBLOG_PATH + "scope_types/")
                    + (MICROBLOG_PATH + "scope_types/").length()).split("/");
            if ("heat".equals(p[0])) {
                JSONArray types = new JSONObject(r.body).optJSONArray("scope_types");
                JSONObject heats = new JSONObject();
                for (int i = 0; types != null && i < types.length(); i++) {
                    if (circles.containsKey(types.getString(i))) {
                        heats.put(types.getString(i), circles.get(types.getString(i)).getLong("pageview"));
                    }
                }
                return heats.toString();
            }
            JSONObject circle = circles.get(p[0]);
            if (circle == null) {
                r.status = 404;
                return "{\"code\":\"WB/SCOPE_TYPE_NOT_FOUND\",\"message\":\"no such circle\"}";
            }
            JSONArray followers = circle.getJSONArray("followers");
            long uid = UcStandIn.userOf(r);
            if (p.length == 3 && "actions".equals(p[1])) {
                boolean following = follows(uid, p[0]);
                if ("follow".equals(p[2]) && !following) {
                    followers.put(uid);
                } else if ("unfollow".equals(p[2]) && following) {
                    for (int i = 0; i < followers.length(); i++) {
                        if (followers.getLong(i) == uid) {
                            followers.remove(i);
                            break;
                        }
                    }
                }
                return "{\"status\":\"success\"}";
            }
            circle.put("pageview", circle.getLong("pageview") + 1);
            JSONObject info = listed(circle);
            if ("true".equals(AddressStandIn.query(r, "with_follow"))) {
                info.put("follow", follows(uid, p[0]));
            }
            return info.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** A circle as the service lists it (without its followers). */
    private static JSONObject listed(JSONObject circle) throws JSONException {
        JSONObject info = new JSONObject(circle.toString());
        info.remove("followers");
        return info;
    }

    /** scope_types: all circles, the most viewed first, "$offset" and "$limit" paging. */
    private synchronized String circleList(StandInServer.Request r) {
        try {
            List<JSONObject> all = new ArrayList<>(circles.values());
            all.sort((a, b) -> Long.compare(b.optLong("pageview"), a.optLong("pageview")));
            String offset = AddressStandIn.query(r, "$offset");
            String limit = AddressStandIn.query(r, "$limit");
            int from = offset == null ? 0 : Integer.parseInt(offset);
            int size = limit == null ? 20 : Integer.parseInt(limit);
            JSONArray items = new JSONArray();
            for (int i = from; i < all.size() && items.length() < size; i++) {
                items.put(listed(all.get(i)));
            }
            return new JSONObject().put("items", items).put("count", all.size()).toString();
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** user/{uid}/rss_scope_types: the circles the user follows. */
    private synchronized String followedCircles(StandInServer.Request r) {
        try {
            String[] p = r.path.substring(r.path.indexOf(MICROBLOG_PATH + "user/")
                    + (MICROBLOG_PATH + "user/").length()).split("/");
            JSONArray items = new JSONArray();
            for (JSONObject circle : circles.values()) {
                if (follows(Long.parseLong(p[0]), circle.getString("scope_type"))) {
                    items.put(listed(circle).put("follow", true));
                }
            }
            return new JSONObject().put("items", items).put("count", items.length()).toString();
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** The microblog is made a best sign of the period (0 week, 1 month, 2 quarter, 3 year). */
    public synchronized void bestSign(String microblogId, int period) {
        bestSigns.add(period + ":" + microblogId);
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
        long uid = UcStandIn.userOf(r);
        if ("DELETE".equals(r.method)) {
            follows.removeIf(f -> f[1] == uid && f[2] == idol);
        } else {
            follow(uid, idol);
        }
        return "{\"uid\":" + idol + "}";
    }

    /**
     * users/{uid}/idols or users/{uid}/fans: newest follow first, below the "cursor" fid, "$limit" at most;
     * users/{uid}/counter: the user's microblogs, idols and fans and the relations with the signed-in user.
     */
    private synchronized String relations(StandInServer.Request r) {
        try {
            String[] p = r.path.substring(r.path.indexOf(MICROBLOG_PATH + "users/") + MICROBLOG_PATH.length() + 6).split("/");
            long user = Long.parseLong(p[0]);
            if ("counter".equals(p[1])) {
                return counterOf(user, UcStandIn.userOf(r)).toString();
            }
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

    private JSONObject counterOf(long user, long uid) throws JSONException {
        int mbs = 0, idols = 0, fans = 0;
        boolean followed = false, followedMe = false;
        for (JSONObject m : microblogs) {
            mbs += m.optLong("uid") == user ? 1 : 0;
        }
        for (long[] f : follows) {
            idols += f[1] == user ? 1 : 0;
            fans += f[2] == user ? 1 : 0;
            followed |= f[1] == uid && f[2] == user;
            followedMe |= f[1] == user && f[2] == uid;
        }
        return new JSONObject().put("uid", String.valueOf(user)).put("microblogs_num", mbs).put("idos_num", idols)
                .put("fans_num", fans).put("followed", followed).put("followed_me", followedMe);
    }

    /** The reports made on microblogs, oldest first. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    /** POST reports: a report on a microblog ("mb_id", "type", "content"), kept with its id. */
    private synchronized String report(StandInServer.Request r) {
        try {
            JSONObject report = new JSONObject(r.body).put("id", String.valueOf(nextId++));
            reports.add(report);
            return report.toString();
        } catch (JSONException e) {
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
                return publish(UcStandIn.userOf(r), new JSONObject(r.body)).toString();
            }
            if ("POST".equals(r.method) && "/detail".equals(rest)) {
                JSONArray ids = new JSONObject(r.body).optJSONArray("ids");
                JSONArray items = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    JSONObject m = microblog(ids.getString(i));
                    if (m != null) {
                        items.put(m);
                    }
                }
                return new JSONObject().put("items", items).toString();
            }
            if ("POST".equals(r.method) && "/counter".equals(rest)) {
                JSONArray ids = new JSONObject(r.body).optJSONArray("ids");
                JSONArray items = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    items.put(new JSONObject().put("id", ids.getString(i)).put("retweet_num", microblog(ids.getString(i)) == null ? 0 : microblog(ids.getString(i)).optInt("retweet_num")).put("glance_num", 0));
                }
                return new JSONObject().put("items", items).toString();
            }
            if ("DELETE".equals(r.method) && rest.startsWith("/")) {
                for (JSONObject m : microblogs) {
                    if (m.getString("id").equals(rest.substring(1))) {
                        microblogs.remove(m);
                        return m.toString();
                    }
                }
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
            if ("filter".equals(kind[0])) {
                return filtered(r);
            }
            if ("time_scope".equals(kind[0])) {
                return timeScope(Long.parseLong(AddressStandIn.query(r, "start_time")),
                        Long.parseLong(AddressStandIn.query(r, "end_time")));
            }
            String keyword = "topic".equals(kind[0]) ? AddressStandIn.query(r, "keyword") : null;
            String min = AddressStandIn.query(r, "min_mid");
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
                if (keyword != null && !m.optString("content").contains("#" + keyword + "#")) {
                    continue;
                }
                all.add(m);
            }
            JSONArray items = new JSONArray();
            for (int i = all.size() - 1; i >= 0 && items.length() < size; i--) {
                if ((max == null || all.get(i).getLong("mid") < Long.parseLong(max))
                        && (min == null || all.get(i).getLong("mid") > Long.parseLong(min))) {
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

    /** timelines/time_scope: the smallest and largest mid published in [start, end); {} when none. */
    private String timeScope(long start, long end) throws JSONException {
        JSONObject scope = new JSONObject();
        for (JSONObject m : microblogs) {
            long at = m.getLong("created_at");
            if (at >= start && at < end) {
                if (!scope.has("min_mid")) {
                    scope.put("min_mid", m.getLong("mid"));
                }
                scope.put("max_mid", m.getLong("mid"));
            }
        }
        return scope.toString();
    }

    /**
     * hot/microblogs: the microblogs with praises or comments, the most praises and comments
     * first (then the newest), "page" (from 0) and "size" paging.
     */
    private synchronized String hot(StandInServer.Request r) {
        try {
            List<JSONObject> hot = new ArrayList<>();
            for (int i = microblogs.size() - 1; i >= 0; i--) {
                if (heat(microblogs.get(i)) > 0) {
                    hot.add(microblogs.get(i));
                }
            }
            hot.sort((a, b) -> heat(b) - heat(a));
            String page = AddressStandIn.query(r, "page");
            String size = AddressStandIn.query(r, "size");
            int n = size == null ? 20 : Integer.parseInt(size);
            int from = (page == null ? 0 : Integer.parseInt(page)) * n;
            JSONArray items = new JSONArray();
            for (int i = from; i < hot.size() && items.length() < n; i++) {
                items.put(new JSONObject().put("microblog", hot.get(i)));
            }
            return new JSONObject().put("items", items).put("is_finish", from + n >= hot.size())
                    .put("start_time", System.currentTimeMillis()).toString();
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    private int heat(JSONObject microblog) {
        String id = microblog.optString("id");
        return interactions(PRAISE, id).size() + comments(id).size();
    }

    /**
     * POST reposts: the signed-in user forwards the microblog "id" with the text: a new microblog
     * holding the forwarded one (its root), whose forward count goes up.
     */
    private synchronized String repost(StandInServer.Request r) {
        try {
            JSONObject body = new JSONObject(r.body);
            JSONObject root = microblog(body.optString("id"));
            if (root == null) {
                r.status = 404;
                return "{\"code\":\"WB/MICROBLOG_NOT_FOUND\",\"message\":\"no such microblog\"}";
            }
            root.put("retweet_num", root.optInt("retweet_num") + 1);
            body.remove("id");
            body.put("root_status", 1).put("microblog_root", new JSONObject(root.toString()));
            return publish(UcStandIn.userOf(r), body).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * timelines/filter: the microblogs matching "$filter" ("field eq value" clauses joined by
     * "and"; uid, scope_type, scope_id), newest first, "$offset" and "$limit" paging; with
     * "period_best", only the best signs of that period.
     */
    private String filtered(StandInServer.Request r) throws JSONException {
        String filter = AddressStandIn.query(r, "$filter");
        String period = AddressStandIn.query(r, "period_best");
        String offset = AddressStandIn.query(r, "$offset");
        String limit = AddressStandIn.query(r, "$limit");
        int skip = offset == null ? 0 : Integer.parseInt(offset);
        int size = limit == null ? 20 : Integer.parseInt(limit);
        List<JSONObject> all = new ArrayList<>();
        for (int i = microblogs.size() - 1; i >= 0; i--) {
            JSONObject m = microblogs.get(i);
            boolean match = period == null || bestSigns.contains(period + ":" + m.getString("id"));
            for (String clause : filter == null ? new String[0] : filter.split(" and ")) {
                String[] p = clause.trim().split(" eq ");
                if (p.length == 2 && !"null".equals(p[1].trim()) && !p[1].trim().equals(m.optString(p[0].trim()))) {
                    match = false;
                }
            }
            if (match) {
                all.add(m);
            }
        }
        JSONArray items = new JSONArray();
        for (int i = skip; i < all.size() && items.length() < size; i++) {
            items.put(all.get(i));
        }
        return new JSONObject().put("items", items).put("count", all.size()).toString();
    }

    /**
     * topics/list: the topics ("#name#" in the microblogs' content), the most used first,
     * "page" (from 0) and "size" paging.
     */
    private synchronized String topics(StandInServer.Request r) {
        try {
            Map<String, Integer> uses = new LinkedHashMap<>();
            for (int i = microblogs.size() - 1; i >= 0; i--) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("#([^#]+)#").matcher(microblogs.get(i).optString("content"));
                while (m.find()) {
                    uses.merge(m.group(1), 1, Integer::sum);
                }
            }
            List<String> names = new ArrayList<>(uses.keySet());
            names.sort((a, b) -> uses.get(b) - uses.get(a));
            String page = AddressStandIn.query(r, "page");
            String size = AddressStandIn.query(r, "size");
            int n = size == null ? 20 : Integer.parseInt(size);
            int from = (page == null ? 0 : Integer.parseInt(page)) * n;
            JSONArray items = new JSONArray();
            for (int i = from; i < names.size() && items.length() < n; i++) {
                items.put(new JSONObject().put("id", names.get(i)).put("name", names.get(i)));
            }
            return new JSONObject().put("items", items).put("count", names.size()).toString();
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
                c.put("id", String.valueOf(id)).put("cmt_id", id).put("uid", UcStandIn.userOf(r))
                        .put("op_time", System.currentTimeMillis());
                comments.put(c.getString("id"), c);
                return c.toString();
            }
            if ("DELETE".equals(r.method) && rest.startsWith("/")) {
                JSONObject c = comments.remove(rest.substring(1));
                return c == null ? null : c.toString();
            }
            if ("GET".equals(r.method) && "/ids".equals(rest)) {
                JSONArray items = new JSONArray();
                for (String id : String.valueOf(AddressStandIn.query(r, "ids")).split(",")) {
                    if (comments.containsKey(id)) {
                        items.put(comments.get(id));
                    }
                }
                return new JSONObject().put("items", items).toString();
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

    private JSONObject microblog(String id) throws JSONException {
        for (JSONObject m : microblogs) {
            if (m.getString("id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The author of the microblog or comment, 0 when there is none. */
    private long ownerOf(String objectType, String objectId) throws JSONException {
        JSONObject o = "COMMENT".equals(objectType) ? comments.get(objectId) : microblog(objectId);
        return o == null ? 0 : o.optLong("uid");
    }

    /**
     * users/{uid}/received_comments (others' comments on the user's microblogs and comments, below
     * "max_id", "$limit" a page), users/{uid}/at_me (microblogs or comments by "object_types" that
     * mention the user, below "max_id", "size" a page) and users/{uid}/interacted_objects (the
     * user's objects others praised, the last praise first, before "time", "size" a page); newest
     * first.
     */
    private synchronized String userObjects(StandInServer.Request r) {
        try {
            String[] p = r.path.substring(r.path.indexOf(INTERACTION_PATH + "users/")
                    + (INTERACTION_PATH + "users/").length()).split("/");
            long user = Long.parseLong(p[0]);
            String max = AddressStandIn.query(r, "max_id");
            long below = max == null ? Long.MAX_VALUE : Long.parseLong(max);
            String limit = AddressStandIn.query(r, "received_comments".equals(p[1]) ? "$limit" : "size");
            int size = limit == null ? 20 : Integer.parseInt(limit);
            JSONArray items = new JSONArray();
            List<JSONObject> all = new ArrayList<>(comments.values());
            if ("received_comments".equals(p[1])) {
                for (int i = all.size() - 1; i >= 0 && items.length() < size; i--) {
                    JSONObject c = all.get(i);
                    if (c.optLong("uid") != user && c.getLong("cmt_id") < below
                            && ownerOf(c.optString("object_type"), c.optString("object_id")) == user) {
                        items.put(c);
                    }
                }
            } else if ("at_me".equals(p[1])) {
                String mention = "<M " + user + ">";
                boolean ofComments = String.valueOf(AddressStandIn.query(r, "object_types")).contains("COMMENT");
                if (ofComments) {
                    for (int i = all.size() - 1; i >= 0 && items.length() < size; i--) {
                        JSONObject c = all.get(i);
                        if (c.optString("content").contains(mention) && c.getLong("cmt_id") < below) {
                            items.put(new JSONObject().put("irt_id", c.getLong("cmt_id")).put("object_type", "COMMENT")
                                    .put("object_id", c.getString("id")).put("uid", c.optLong("uid"))
                                    .put("op_time", c.optLong("op_time")).put("comment", c));
                        }
                    }
                } else {
                    for (int i = microblogs.size() - 1; i >= 0 && items.length() < size; i--) {
                        JSONObject m = microblogs.get(i);
                        if (m.optString("content").contains(mention) && m.getLong("mid") < below) {
                            items.put(new JSONObject().put("irt_id", m.getLong("mid")).put("object_type", "OBJECT")
                                    .put("object_id", m.getString("id")).put("uid", m.optLong("uid"))
                                    .put("op_time", m.optLong("created_at")));
                        }
                    }
                }
            } else if ("interacted_objects".equals(p[1])) {
                String time = AddressStandIn.query(r, "time");
                long before = time == null || Long.parseLong(time) <= 0 ? Long.MAX_VALUE : Long.parseLong(time);
                String interType = AddressStandIn.query(r, "inter_type");
                // the objects, by their last interaction, newest first
                Map<String, JSONObject> objects = new LinkedHashMap<>();
                for (int i = interactions.size() - 1; i >= 0; i--) {
                    JSONObject in = interactions.get(i);
                    String type = comments.containsKey(in.optString("object_id")) ? "COMMENT" : "OBJECT";
                    if (!in.optString("inter_type").equals(interType) || in.optLong("uid") == user
                            || ownerOf(type, in.optString("object_id")) != user) {
                        continue;
                    }
                    JSONObject o = objects.get(in.optString("object_id"));
                    if (o == null) {
                        o = new JSONObject().put("object_id", in.optString("object_id")).put("object_type", type)
                                .put("inter_type", interType).put("items", new JSONArray()).put("count", 0)
                                .put("last_time", in.optLong("op_time"));
                        objects.put(in.optString("object_id"), o);
                    }
                    o.getJSONArray("items").put(new JSONObject().put("uid", in.optLong("uid")));
                    o.put("count", o.getInt("count") + 1);
                }
                for (JSONObject o : objects.values()) {
                    if (o.getLong("last_time") < before && items.length() < size) {
                        items.put(o);
                    }
                }
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException | RuntimeException e) {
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
                i.put("irt_id", nextId++).put("inter_type", interType).put("uid", UcStandIn.userOf(r))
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
