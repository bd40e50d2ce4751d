package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the IM friend service (REST) of the user the app signs in as, in memory: the
 * friend list with its revision, friend requests both ways, friend groups (tags) and the black
 * list. It answers under {@link #PATH}: {@code friend service base = server.baseUrl() + PATH}.
 * A request to a user who accepts everyone ({@link #acceptsEveryone}) makes a friend at once;
 * others keep it waiting. Requests to the user come from {@link #requestFrom}.
 */
public final class FriendStandIn {

    /** The path of the friend service base on the stand-in server. */
    public static final String PATH = "/imfriend/v0.1";

    private final Map<String, JSONObject> friends = new LinkedHashMap<>();
    /** incoming requests: requester uri → request */
    private final Map<String, JSONObject> incoming = new LinkedHashMap<>();
    /** sent requests waiting: target uri → request */
    private final Map<String, JSONObject> sent = new LinkedHashMap<>();
    private final Map<Long, JSONObject> tags = new LinkedHashMap<>();
    private final Map<String, JSONObject> blacklist = new LinkedHashMap<>();
    private final Set<String> openUsers = new HashSet<>();
    private long rev = 1;
    private long tagRev = 1;
    private long blackRev = 1;
    private long nextTag = 1;

    private FriendStandIn() {
    }

    /** Adds the friend routes to the server; the store, for tests that seed or look at it. */
    public static FriendStandIn install(StandInServer server) {
        FriendStandIn s = new FriendStandIn();
        server.route(PATH + "/", s::answer);
        return s;
    }

    /** This user accepts every friend request at once. */
    public synchronized FriendStandIn acceptsEveryone(String uri) {
        openUsers.add(uri);
        return this;
    }

    /** Another user asks to become the user's friend. */
    public synchronized void requestFrom(String uri, String note) {
        try {
            incoming.put(uri, new JSONObject().put("uri", uri).put("note", note).put("status", 0)
                    .put("rev", ++rev).put("time", System.currentTimeMillis()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<String> friendUris() {
        return new ArrayList<>(friends.keySet());
    }

    public synchronized List<String> sentRequests() {
        return new ArrayList<>(sent.keySet());
    }

    private synchronized String answer(StandInServer.Request r) {
        String p = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        String[] s = p.split("/");
        try {
            if (p.equals("/friends/actions/get_revision")) {
                return new JSONObject().put("friend_rev", rev).put("tag_rev", tagRev)
                        .put("black_rev", blackRev).put("concern_rev", 0).toString();
            }
            if (p.equals("/friends") || p.equals("/friends/actions/incremental")) {
                return new JSONObject().put("items", new JSONArray(friends.values())).put("rev", rev)
                        .put("deleted", new JSONArray()).toString();
            }
            if (s.length == 3 && s[1].equals("friends")) {
                String uri = dec(s[2]);
                JSONObject friend = friends.get(uri);
                if (friend != null && "DELETE".equals(r.method)) {
                    friends.remove(uri);
                    rev++;
                    return "{}";
                }
                return friend == null ? null : friend.toString();
            }
            if (p.equals("/requests")) {
                if ("POST".equals(r.method)) {
                    JSONObject body = new JSONObject(r.body);
                    String uri = body.getString("uri");
                    if (openUsers.contains(uri)) {
                        return new JSONObject().put("friend", addFriend(uri, body.optLong("tag_id"))).toString();
                    }
                    sent.put(uri, body.put("status", 0).put("time", System.currentTimeMillis()));
                    return new JSONObject().put("friend", JSONObject.NULL).toString();
                }
                return new JSONObject().put("items", new JSONArray(incoming.values())).toString();
            }
            if (s.length >= 3 && s[1].equals("requests")) {
                String uri = dec(s[2]);
                JSONObject request = incoming.get(uri);
                if (request == null) {
                    return null;
                }
                if ("DELETE".equals(r.method)) {
                    incoming.remove(uri);
                    return "{}";
                }
                if (p.endsWith("/actions/approve")) {
                    boolean accept = new JSONObject(r.body).optBoolean("accept");
                    request.put("status", accept ? 1 : 2);
                    incoming.remove(uri);
                    return new JSONObject().put("friend", accept ? addFriend(uri, 0) : JSONObject.NULL).toString();
                }
                return request.toString();
            }
            if (p.equals("/tags")) {
                if ("POST".equals(r.method)) {
                    long id = nextTag++;
                    JSONObject tag = new JSONObject().put("tag_id", id)
                            .put("name", new JSONObject(r.body).getString("name")).put("sort", id);
                    tags.put(id, tag);
                    tagRev++;
                    return tag.toString();
                }
                return new JSONObject().put("items", new JSONArray(tags.values())).toString();
            }
            if (s.length == 3 && s[1].equals("tags") && "DELETE".equals(r.method)) {
                tagRev++;
                return tags.remove(Long.parseLong(s[2])) == null ? null : "{}";
            }
            if (p.equals("/blacklist")) {
                if ("POST".equals(r.method)) {
                    String uri = new JSONObject(r.body).getString("uri");
                    blacklist.put(uri, new JSONObject().put("uri", uri).put("add_time", System.currentTimeMillis()));
                    blackRev++;
                    return "{}";
                }
                return new JSONObject().put("items", new JSONArray(blacklist.values())).toString();
            }
            if (s.length == 3 && s[1].equals("blacklist") && "DELETE".equals(r.method)) {
                blackRev++;
                return blacklist.remove(dec(s[2])) == null ? null : "{}";
            }
            if (p.equals("/concerns")) {
                return new JSONObject().put("items", new JSONArray()).toString();
            }
            return null;
        } catch (JSONException | NumberFormatException e) {
            r.status = 400;
            return "{\"code\":\"IMFRIEND/INVALID_ARGUMENT\"}";
        }
    }

    private JSONObject addFriend(String uri, long tagId) throws JSONException {
        JSONObject friend = new JSONObject().put("uri", uri).put("tag_id", tagId).put("intimacy", 1)
                .put("add_time", System.currentTimeMillis()).put("rev", ++rev);
        friends.put(uri, friend);
        sent.remove(uri);
        return friend;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
