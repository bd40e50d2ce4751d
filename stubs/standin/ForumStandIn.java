package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the forum service (forum component): sections, their posts and the replies
 * ("threads") to the posts, in memory, written by the user that the request's user center token
 * names ({@link UcStandIn#userOf}). It answers under {@link #PATH}:
 * {@code forum_url = server.baseUrl() + PATH}.
 */
public final class ForumStandIn {

    /** The forum service address's path on the stand-in server (ends with "/", as the address does). */
    public static final String PATH = "/forum/v0.2/";

    private final Map<String, JSONObject> sections = new LinkedHashMap<>();
    private final Map<String, JSONObject> posts = new LinkedHashMap<>();
    private final List<JSONObject> threads = new ArrayList<>();
    private int nextId = 1;

    private ForumStandIn() {
    }

    /**
     * Adds the forum routes to the server (a new, empty forum each time).
     *
     * @return the forum store, for tests that want to fill or look at it
     */
    public static ForumStandIn install(StandInServer server) {
        ForumStandIn s = new ForumStandIn();
        server.route(PATH, s::answer);
        return s;
    }

    /** Adds a hot section; forbidden lists the operations its managers forbid ("post_add", ...). */
    public synchronized JSONObject addSection(String name, String intro, String... forbidden) throws JSONException {
        JSONObject section = new JSONObject().put("id", String.valueOf(nextId++)).put("name", name)
                .put("intro", intro).put("post_count", 0).put("forbid_oper", new JSONArray(forbidden));
        sections.put(section.getString("id"), section);
        return section;
    }

    /** Removes the section, as its managers dissolve it. */
    public synchronized void removeSection(String sectionId) {
        sections.remove(sectionId);
    }

    /** Adds a post of the author to the section, as another user's client publishes one. */
    public synchronized JSONObject addPost(long author, String sectionId, String text) throws JSONException {
        return new JSONObject(createPost(new JSONObject().put("forum_id", sectionId).put("article", text), author));
    }

    /** The posts of the section, newest first. */
    public synchronized List<JSONObject> posts(String sectionId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : posts.values()) {
            if (sectionId.equals(p.optString("forum_id"))) {
                list.add(0, p);
            }
        }
        return list;
    }

    /** The replies of the post, oldest first. */
    public synchronized List<JSONObject> threads(String postId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : threads) {
            if (postId.equals(t.optString("post_id"))) {
                list.add(t);
            }
        }
        return list;
    }

    private synchronized String answer(StandInServer.Request r) {
        try {
            String[] p = r.path.substring(r.path.indexOf(PATH) + PATH.length()).split("/");
            if ("sections".equals(p[0]) && p.length == 2 && "hot".equals(p[1])) {
                return page(new ArrayList<>(sections.values()), r);
            }
            if ("sections".equals(p[0]) && p.length == 2) {
                if (sections.get(p[1]) == null) {
                    r.status = 404;
                    return "{\"code\":\"FORUM/SECTION_NOT_FOUND\",\"message\":\"The section does not exist\"}";
                }
                return sections.get(p[1]).toString();
            }
            if ("sections".equals(p[0]) && p.length == 3 && "posts".equals(p[2])) {
                return page(posts(p[1]), r);
            }
            if ("posts".equals(p[0]) && p.length == 1 && "POST".equals(r.method)) {
                return createPost(new JSONObject(r.body), UcStandIn.userOf(r));
            }
            if ("posts".equals(p[0]) && p.length == 2 && "GET".equals(r.method)) {
                JSONObject post = posts.get(p[1]);
                return post == null ? null : withSection(post).toString();
            }
            if ("threads".equals(p[0]) && p.length == 3 && "posts".equals(p[1])) {
                return page(threads(p[2]), r);
            }
            if ("threads".equals(p[0]) && p.length == 1 && "POST".equals(r.method)) {
                return createThread(new JSONObject(r.body), UcStandIn.userOf(r));
            }
        } catch (JSONException e) {
            r.status = 400;
            return "{\"code\":\"FORUM/INVALID_ARGUMENT\"}";
        }
        return null;
    }

    private String createPost(JSONObject param, long uid) throws JSONException {
        JSONObject section = sections.get(param.optString("forum_id"));
        if (section == null) {
            return null;
        }
        JSONObject post = new JSONObject().put("id", String.valueOf(nextId++))
                .put("forum_id", section.getString("id")).put("uid", uid)
                .put("title", param.optString("title")).put("article", param.optString("article"))
                .put("thread_count", 0).put("created_at", String.valueOf(System.currentTimeMillis()));
        posts.put(post.getString("id"), post);
        section.put("post_count", section.getInt("post_count") + 1);
        return withSection(post).toString();
    }

    private String createThread(JSONObject param, long uid) throws JSONException {
        JSONObject post = posts.get(param.optString("post_id"));
        if (post == null) {
            return null;
        }
        JSONObject thread = new JSONObject().put("id", String.valueOf(nextId++))
                .put("post_id", post.getString("id")).put("uid", uid).put("article", param.optString("article"))
                .put("created_at", String.valueOf(System.currentTimeMillis()));
        threads.add(thread);
        post.put("thread_count", post.getInt("thread_count") + 1);
        return thread.toString();
    }

    private JSONObject withSection(JSONObject post) throws JSONException {
        return new JSONObject(post.toString()).put("section", sections.get(post.getString("forum_id")));
    }

    /** The items from $offset, at most $limit of them, and their total count. */
    private static String page(List<JSONObject> all, StandInServer.Request r) throws JSONException {
        int offset = number(AddressStandIn.query(r, "$offset"), 0);
        int limit = number(AddressStandIn.query(r, "$limit"), all.size());
        JSONArray items = new JSONArray();
        for (int i = Math.max(offset, 0); i < all.size() && items.length() < limit; i++) {
            items.put(all.get(i));
        }
        return new JSONObject().put("items", items).put("count", all.size()).toString();
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
