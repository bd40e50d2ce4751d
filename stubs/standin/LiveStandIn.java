package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the live server (live component): login (token, organisation settings, banners,
 * catalog, products), the live categories, and the broadcasts the user follows, has booked or
 * owns, in memory; a broadcast's detail, a seat in it and the address to watch it from (the play
 * screen), its recommendations and its chat room's top news. It answers under {@link #PATH}: {@code live server host = server.baseUrl() + PATH + "/v2"}
 * (the login is at the host without its version, as the live server has it).
 */
public final class LiveStandIn {

    /** The path of the live server host on the stand-in server. */
    public static final String PATH = "/live";

    private static final String API = PATH + "/v2/api";

    private final List<JSONObject> categories = new ArrayList<>();
    private final List<JSONObject> broadcasts = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();
    private final List<JSONObject> replays = new ArrayList<>();
    private final Map<String, String> replayWatches = new LinkedHashMap<>();
    private final Map<String, Integer> replayRecords = new LinkedHashMap<>();
    private final List<JSONObject> replayMessages = new ArrayList<>();
    private final Map<String, JSONObject> channelTokens = new LinkedHashMap<>();
    private int syncReplayHistory;

    private LiveStandIn() {
    }

    /** Adds the live server's routes to the server. */
    public static LiveStandIn install(StandInServer server) {
        LiveStandIn s = new LiveStandIn();
        server.route(API + "/replays/", r -> s.replayWatch(r));
        server.route(API + "/broadcasts/follows", r -> s.broadcasts("followed", r));
        server.route(API + "/broadcasts/appoints", r -> s.broadcasts("appointed", r));
        server.route(API + "/broadcasts/my", r -> s.broadcasts("mine", r));
        server.route(API + "/catalogs", r -> s.catalogs());
        server.route("/actions/seat", r -> s.seat(r));
        server.route("/appoints", r -> s.appoint(r));
        server.route("/actions/watch", r -> s.watch(server, r));
        server.route("/recommends", r -> "{\"items\":[]}");
        server.route(API + "/chatrooms/", r -> "{\"room\":{\"msg_content\":{\"items\":[]}}}");
        server.route("/channel/token", r -> s.channelToken(server, r));
        server.route(API + "/broadcasts/", r -> s.detail(r));
        server.route(PATH + "/v2/replays/", r -> s.replay(server, r));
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

    /**
     * A broadcast living now of an anchor the user follows, open to all (login type 0), with its
     * chat room (gid) and its stream.
     */
    public synchronized LiveStandIn addLivingBroadcast(StandInServer server, String bid, String title, String gid,
                                                      String ownerId) {
        try {
            broadcasts.add(new JSONObject().put("bid", bid).put("title", title).put("name", title)
                    .put("gid", gid).put("owner_id", ownerId).put("presenter", "Anchor " + ownerId).put("followed", true)
                    .put("broadcast_status", 1).put("login_type", 0).put("sid", "s-" + bid)
                    .put("conv_id", "conv-" + gid)
                    .put("begin_time", "2026-01-01T08:00:00.000+0800").put("duration", 3600)
                    .put("watch_type", new JSONArray().put(1))
                    .put("param", new JSONObject().put("playurl", new JSONArray().put(streamUrl(server, bid)))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** A replay (its file is the stand-in's stream of that id) with its broadcast's chat room. */
    public synchronized LiveStandIn addReplay(String replayId, String name, String gid) {
        try {
            replays.add(new JSONObject().put("replay_id", replayId).put("replay_name", name).put("gid", gid)
                    .put("duration", 600));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** A replay's detail: its name, file and chat room. */
    private synchronized String replay(StandInServer server, StandInServer.Request r) {
        if (r.path.endsWith("/record")) {
            String rid = r.path.substring(0, r.path.length() - "/record".length());
            rid = rid.substring(rid.lastIndexOf('/') + 1);
            Integer seconds = replayRecords.get(rid);
            return "{\"watch_time\":" + (seconds == null ? 0 : seconds) + "}";
        }
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JSONObject replay : replays) {
            if (id.equals(replay.optString("replay_id"))) {
                try {
                    return new JSONObject(replay.toString()).put("replay_path", server.baseUrl() + PATH + "/stream/" + id + ".mp4").toString();
                } catch (JSONException e) {
                    return null;
                }
            }
        }
        r.status = 404;
        return "{\"code\":\"IMP/HAS_NO_REPLAY\",\"message\":\"no replay\"}";
    }

    /**
     * A replay's watches: POST .../replays/{id}/actions/watch starts one (its hid), POST
     * .../watch/{hid} is its heartbeat, DELETE .../watch/{hid}?watch_time=s ends it with the
     * seconds watched.
     */
    private synchronized String replayWatch(StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.indexOf(API + "/replays/") + (API + "/replays/").length()).split("/");
        if (parts.length == 3 && "user".equals(parts[1]) && "messages".equals(parts[2])) {
            return replayMessages(parts[0], r.query);
        }
        if (parts.length < 3 || !"actions".equals(parts[1]) || !"watch".equals(parts[2])) {
            return "{}"; // other replay paths answer as paths no route takes
        }
        String replayId = parts[0];
        if (parts.length == 3) {
            String hid = "watch-" + replayId + "-" + (replayWatches.size() + 1);
            replayWatches.put(hid, "watching");
            return "{\"replay_id\":\"" + replayId + "\",\"hid\":\"" + hid + "\"}";
        }
        String hid = parts[3];
        if (!replayWatches.containsKey(hid)) {
            r.status = 404;
            return "{\"code\":\"IMP/HAS_NO_WATCH\",\"message\":\"no watch\"}";
        }
        if ("DELETE".equals(r.method)) {
            String seconds = "0";
            if (r.query != null && r.query.startsWith("watch_time=")) {
                seconds = r.query.substring("watch_time=".length());
            }
            replayWatches.put(hid, "ended after " + seconds + "s");
            try {
                replayRecords.put(replayId, Integer.parseInt(seconds));
            } catch (NumberFormatException e) {
                r.status = 400;
                return null;
            }
        }
        return "{\"hid\":\"" + hid + "\"}";
    }

    /**
     * A chat message said at that second of a replay's live; the organisation then syncs replays'
     * chat history (its login's chat-room setting).
     */
    public synchronized LiveStandIn addReplayMessage(String replayId, int second, String sender, String content) {
        try {
            replayMessages.add(new JSONObject().put("replay_id", replayId).put("second", second).put("user_id", sender)
                    .put("convmsgid", String.valueOf(replayMessages.size() + 1)).put("msg_time", second).put("content", content));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        syncReplayHistory = 1;
        return this;
    }

    /** A replay's chat messages, of the seconds start_time to end_time when asked, a page ($offset, $limit) of them. */
    private synchronized String replayMessages(String replayId, String query) {
        Map<String, Integer> args = new LinkedHashMap<>();
        for (String pair : (query == null ? "" : query.replace("%24", "$")).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(eq + 1).matches("-?\\d+")) {
                args.put(pair.substring(0, eq), Integer.parseInt(pair.substring(eq + 1)));
            }
        }
        JSONArray items = new JSONArray();
        int skip = args.containsKey("$offset") ? args.get("$offset") : 0;
        for (JSONObject m : replayMessages) {
            int second = m.optInt("second");
            if (replayId.equals(m.optString("replay_id")) && (!args.containsKey("start_time") || second >= args.get("start_time"))
                    && (!args.containsKey("end_time") || second < args.get("end_time")) && skip-- <= 0
                    && items.length() < (args.containsKey("$limit") ? args.get("$limit") : 20)) {
                items.put(m);
            }
        }
        return "{\"items\":" + items + "}";
    }

    /** The user watched the replay up to the second (his record: where the replay goes on from). */
    public synchronized LiveStandIn watchedUpTo(String replayId, int seconds) {
        replayRecords.put(replayId, seconds);
        return this;
    }

    /** Each replay watch (by hid): "watching", or "ended after Ns" once its end is reported. */
    public synchronized Map<String, String> replayWatches() {
        return new LinkedHashMap<>(replayWatches);
    }

    /** The broadcast's status: 0 not begun, 1 living, 2 ended (no more seats nor call tokens are given in it). */
    public synchronized LiveStandIn broadcastStatus(String bid, int status) {
        for (JSONObject b : broadcasts) {
            if (bid.equals(b.optString("bid"))) {
                try {
                    b.put("broadcast_status", status);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return this;
    }

    /** A broadcast of the user's own (my live zone). */
    public synchronized LiveStandIn addMyBroadcast(String bid, String title) {
        try {
            broadcasts.add(new JSONObject().put("bid", bid).put("title", title).put("mine", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** The address a broadcast (or its replay) streams from. */
    public static String streamUrl(StandInServer server, String bid) {
        return server.baseUrl() + PATH + "/stream/" + bid + ".flv";
    }

    /** A broadcast's stream (an FLV header) or a replay's file (an MP4 header), for one the server knows; else 404. */
    private synchronized String stream(String file) {
        String bid = file.endsWith(".flv") ? file.substring(0, file.length() - 4) : file;
        for (JSONObject b : broadcasts) {
            if (bid.equals(b.optString("bid"))) {
                return "FLV\u0001\u0005";
            }
        }
        String rid = file.endsWith(".mp4") ? file.substring(0, file.length() - 4) : file;
        for (JSONObject replay : replays) {
            if (rid.equals(replay.optString("replay_id"))) {
                return "\u0000\u0000\u0000\u0018ftypmp42";
            }
        }
        return null;
    }

    private synchronized JSONObject find(String path) {
        String rest = path.substring(path.indexOf("/broadcasts/") + "/broadcasts/".length());
        String bid = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        for (JSONObject b : broadcasts) {
            if (bid.equals(b.optString("bid"))) {
                return b;
            }
        }
        return null;
    }

    /** A broadcast's detail; an unknown one answers as the live server does (no such broadcast). */
    private synchronized String detail(StandInServer.Request r) {
        JSONObject b = find(r.path);
        if (b == null) {
            r.status = 404;
            return "{\"code\":\"IMP/HAS_NO_BROADCAST\",\"message\":\"no broadcast\"}";
        }
        return b.toString();
    }

    /** A seat in a living broadcast; an ended one answers IMP/HAS_END. */
    private synchronized String seat(StandInServer.Request r) {
        JSONObject b = find(r.path);
        if (b == null) {
            r.status = 404;
            return "{\"code\":\"IMP/HAS_NO_BROADCAST\",\"message\":\"no broadcast\"}";
        }
        if (b.optInt("broadcast_status") == 2) {
            r.status = 403;
            return "{\"code\":\"IMP/HAS_END\",\"message\":\"ended\"}";
        }
        return "{\"hid\":\"seat-" + b.optString("bid") + "\"}";
    }

    /** The address to watch a broadcast from. */
    private synchronized String watch(StandInServer server, StandInServer.Request r) {
        JSONObject b = find(r.path);
        if (b == null) {
            r.status = 404;
            return "{\"code\":\"IMP/HAS_NO_BROADCAST\",\"message\":\"no broadcast\"}";
        }
        return "{\"playurl\":\"" + streamUrl(server, b.optString("bid")) + "\"}";
    }

    /**
     * A call token for a broadcast's channel (POST .../broadcasts/{bid}/channel/token with the channel
     * and user id): a new token and nonce for that user, kept; an unknown broadcast has none, nor
     * has one that has ended (as it gives no more seats).
     */
    private synchronized String channelToken(StandInServer server, StandInServer.Request r) {
        JSONObject b = find(r.path);
        if (b == null) {
            r.status = 404;
            return "{\"code\":\"IMP/HAS_NO_BROADCAST\",\"message\":\"no broadcast\"}";
        }
        if (b.optInt("broadcast_status") == 2) {
            r.status = 403;
            return "{\"code\":\"IMP/HAS_END\",\"message\":\"ended\"}";
        }
        try {
            JSONObject asked = new JSONObject(r.body);
            String user = asked.getString("userid");
            JSONObject token = new JSONObject().put("appid", "standin-call").put("userid", user)
                    .put("channel", asked.optString("channel", b.optString("bid")))
                    .put("token", UUID.randomUUID().toString()).put("nonce", UUID.randomUUID().toString().substring(0, 8))
                    .put("timestamp", System.currentTimeMillis() / 1000).put("gslb", new JSONArray().put(server.baseUrl()));
            channelTokens.put(b.optString("bid") + "/" + user, token);
            return token.toString();
        } catch (JSONException e) {
            r.status = 400;
            return null;
        }
    }

    /** The call token last given to the user for the broadcast's channel; null when none was asked for. */
    public synchronized String channelToken(String bid, String userId) {
        JSONObject token = channelTokens.get(bid + "/" + userId);
        return token == null ? null : token.optString("token");
    }

    /** Books a broadcast or cancels its booking (the body's "appoint"); answers whether it is booked. */
    private synchronized String appoint(StandInServer.Request r) {
        JSONObject b = find(r.path);
        if (b == null) {
            r.status = 404;
            return "{\"code\":\"IMP/HAS_NO_BROADCAST\",\"message\":\"no broadcast\"}";
        }
        try {
            b.put("appointed", new JSONObject(r.body).optBoolean("appoint"));
            return new JSONObject().put("status", b.optBoolean("appointed")).toString();
        } catch (JSONException e) {
            r.status = 400;
            return null;
        }
    }

    /** The broadcasts with the flag; with a bid in the query, only that one (if it has the flag). */
    private synchronized String broadcasts(String flag, StandInServer.Request r) {
        String only = null;
        if (r.query != null) {
            for (String pair : r.query.split("&")) {
                if (pair.startsWith("bid=")) {
                    only = pair.substring(4);
                }
            }
        }
        try {
            JSONArray items = new JSONArray();
            for (JSONObject b : broadcasts) {
                if (b.optBoolean(flag) && (only == null || only.equals(b.optString("bid")))) {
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
                    .put("chatroom", new JSONObject().put("sync_replay_history_message", syncReplayHistory))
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
