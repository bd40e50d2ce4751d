package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.UUID;

/**
 * Stand-in for the IM group service (REST): groups with their members, notices, join requests,
 * join policy and invitation, the group level settings and the group tag, all in memory. It answers under
 * {@link #PATH}: {@code group service host = server.baseUrl() + PATH}. The user who asks is the
 * one given to {@link #install}; a group's creator is its owner (role 1). As one backend, it keeps
 * the running IM stand-in's conversation of each group (its convid) with the group's members.
 */
public final class ImGroupStandIn {

    /** The path of the group service host on the stand-in server. */
    public static final String PATH = "/imgroup/v0.2";

    private static final Pattern GROUPS = Pattern.compile("/groups$");
    private static final Pattern GROUP = Pattern.compile("/groups/(\\d+)$");
    private static final Pattern MEMBERS = Pattern.compile("/groups/(\\d+)/members$");
    private static final Pattern MEMBER = Pattern.compile("/groups/(\\d+)/members/([^/]+)$");
    private static final Pattern INVITEES = Pattern.compile("/groups/(\\d+)/invitees$");
    private static final Pattern NOTICES = Pattern.compile("/groups/(\\d+)/notices$");
    private static final Pattern NOTICE = Pattern.compile("/groups/(\\d+)/notices/(\\d+)$");
    private static final Pattern REQUESTS = Pattern.compile("/groups/(\\d+)/requests$");
    private static final Pattern REQUEST = Pattern.compile("/groups/(\\d+)/requests/([^/]+)$");
    private static final Pattern POLICY = Pattern.compile("/groups/(\\d+)/request_policy$");
    private static final Pattern ROLES = Pattern.compile("/groups/(\\d+)/roles$");
    private static final Pattern GRANT = Pattern.compile("/groups/(\\d+)/roles/actions/grant$");
    private static final Pattern OWNER = Pattern.compile("/groups/(\\d+)/owner$");
    private static final Pattern AVATAR_SESSION = Pattern.compile("/groups/(\\d+)/sessions/avatar$");
    private static final Pattern INVITATION = Pattern.compile("/groups/(\\d+)/invitation$");
    private static final Pattern INVITATION_ACCEPT = Pattern.compile("/groups/(\\d+)/invitation/actions/accept$");
    private static final Pattern MY_GROUPS = Pattern.compile("/entities/([^/]+)/groups$");
    private static final Pattern MY_GROUP = Pattern.compile("/entities/([^/]+)/groups/(\\d+)$");
    private static final Pattern LEVEL_SETTINGS = Pattern.compile("/grade/settings$");
    private static final Pattern GROUP_LEVEL = Pattern.compile("/grade/groups/(\\d+)$");
    private static final Pattern SYNC_ENTITY = Pattern.compile("/sync/entities/([^/]+)$");

    /** One group: its detail as the service sends it, and what belongs to it. */
    public static final class StoredGroup {
        public final JSONObject detail;
        /** uri → member (uri, role_id, grade, note) */
        public final Map<String, JSONObject> members = new LinkedHashMap<>();
        public final Map<Long, JSONObject> notices = new LinkedHashMap<>();
        /** uri → join request (uri, status, note); status 0 waiting, 1 agreed, 2 refused */
        public final Map<String, JSONObject> requests = new LinkedHashMap<>();
        public JSONObject joinPolicy = new JSONObject();
        public JSONObject invitation;
        /** uris invited and waiting to answer the invitation (invite policy 0) */
        public final List<String> waiting = new ArrayList<>();

        StoredGroup(JSONObject detail) {
            this.detail = detail;
        }
    }

    private final String me;
    private final Map<Long, StoredGroup> groups = new LinkedHashMap<>();
    private final JSONArray levels = new JSONArray();
    /** Whether group levels are active for the tenant; when not, the level requests are refused. */
    private boolean levelsActive = true;
    /** Group ids go on across stores, as the app keeps its group database between them. */
    private static long nextGid = 1001;
    private long nextNoticeId = 1;
    /** The revision of the groups: one more at each change (the app syncs its groups by it). */
    private long revision = 0;

    private ImGroupStandIn(String me) {
        this.me = me;
    }

    /**
     * Adds the group routes to the server.
     *
     * @param me the uri of the user the app signs in as
     * @return the group store, for tests that want to look at it or seed it
     */
    public static ImGroupStandIn install(StandInServer server, String me) {
        ImGroupStandIn s = new ImGroupStandIn(me);
        server.route(PATH + "/", s::answer);
        return s;
    }

    /** The stored group, null when there is none (or it was dismissed). */
    public synchronized StoredGroup group(long gid) {
        return groups.get(gid);
    }

    /** Adds a level of the group level settings. */
    public synchronized void addLevel(int gradeId, int level, String name) {
        try {
            levels.put(new JSONObject().put("grade_id", gradeId).put("level", level).put("name", name)
                    .put("icon", new JSONObject().put("MOBILE", "").put("PC", "")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns group levels on or off for the tenant, as the service's administration does; while
     * off, the level settings and a group's level are answered with the service's error
     * IMG/GROUP_GRADE_NOT_ACTIVED.
     */
    public synchronized void setLevelsActive(boolean active) {
        levelsActive = active;
    }

    /** Sets the level (grade id) of a group. */
    public synchronized void setGrade(long gid, int gradeId) {
        try {
            groups.get(gid).detail.put("grade_id", gradeId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A join request of another user to the group, waiting for an admin. */
    public synchronized void addRequest(long gid, String uri, String note) {
        try {
            groups.get(gid).requests.put(uri, new JSONObject().put("uri", uri).put("status", 0).put("note", note));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The group invites the signed-in user; the invitation waits for the user's answer. */
    public synchronized void inviteMe(long gid) {
        groups.get(gid).waiting.add(me);
    }

    /** A group created by another user, which the signed-in user can ask to join. */
    public synchronized long addOthersGroup(String owner, String name, int requestPolicy) {
        try {
            StoredGroup g = newGroup(owner, new JSONObject().put("gname", name).put("request_policy", requestPolicy));
            return g.detail.getLong("gid");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String answer(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        try {
            JSONObject body = r.body == null || r.body.isEmpty() ? new JSONObject() : new JSONObject(r.body);
            Matcher m;
            if (!"GET".equals(r.method)) {
                revision++;
            }
            if ((m = SYNC_ENTITY.matcher(path)).find()) {
                return new JSONObject().put("group_rev", revision).toString();
            }
            if ((m = GROUPS.matcher(path)).find() && "POST".equals(r.method)) {
                return newGroup(me, body).detail.toString();
            }
            if ("/group_tags".equals(path)) {
                return tags().toString();
            }
            if ("/groups".equals(path) && "GET".equals(r.method)) {
                // a search by group number (gno)
                List<JSONObject> found = new ArrayList<>();
                StoredGroup g = groups.get((long) intParam(r.query, "gno", -1));
                if (g != null) {
                    found.add(g.detail);
                }
                return page(found, r.query).toString();
            }
            if ((m = MY_GROUPS.matcher(path)).find()) {
                return myGroups(m.group(1), r.query);
            }
            if ((m = MY_GROUP.matcher(path)).find()) {
                StoredGroup g = groups.get(Long.parseLong(m.group(2)));
                if (g == null || !g.members.containsKey(m.group(1))) {
                    return null;
                }
                if ("DELETE".equals(r.method)) {
                    return quit(g, m.group(1));
                }
                return node(g, m.group(1)).toString();
            }
            if (!levelsActive && (LEVEL_SETTINGS.matcher(path).find() || GROUP_LEVEL.matcher(path).find())) {
                r.status = 403;
                return new JSONObject().put("code", "IMG/GROUP_GRADE_NOT_ACTIVED")
                        .put("message", "group grade is not actived").toString();
            }
            if ((m = LEVEL_SETTINGS.matcher(path)).find()) {
                return new JSONObject().put("items", levels).put("expires", new JSONArray()).toString();
            }
            if ((m = GROUP_LEVEL.matcher(path)).find()) {
                StoredGroup g = groups.get(Long.parseLong(m.group(1)));
                return g == null ? null : level(g.detail.optInt("grade_id")).toString();
            }
            if (path.startsWith("/role_templates")) {
                // no role templates: a new group gets the service's default roles
                return new JSONObject().put("total", 0).put("items", new JSONArray()).toString();
            }
            Matcher gm = Pattern.compile("/groups/(\\d+)").matcher(path);
            if (!gm.find()) {
                return null;
            }
            StoredGroup g = groups.get(Long.parseLong(gm.group(1)));
            if (g == null) {
                return null;
            }
            if (GROUP.matcher(path).find()) {
                return group(g, r.method, body);
            }
            if (MEMBERS.matcher(path).find()) {
                return page(new ArrayList<>(g.members.values()), r.query).toString();
            }
            if ((m = MEMBER.matcher(path)).find()) {
                return member(g, m.group(2), r.method, body);
            }
            if (INVITEES.matcher(path).find()) {
                if ("PATCH".equals(r.method)) {
                    return answerInvitation(g, body.optInt("agree"));
                }
                return invite(g, body.optJSONArray("uris"));
            }
            if (NOTICES.matcher(path).find()) {
                return notices(g, r.method, body, r.query);
            }
            if ((m = NOTICE.matcher(path)).find()) {
                return notice(g, Long.parseLong(m.group(2)), r.method, body);
            }
            if (REQUESTS.matcher(path).find()) {
                return requests(g, r.method, body, r.query);
            }
            if ((m = REQUEST.matcher(path)).find()) {
                return approve(g, m.group(2), body.optInt("agree"));
            }
            if (POLICY.matcher(path).find()) {
                if ("PATCH".equals(r.method)) {
                    g.joinPolicy = normalPolicy(body);
                }
                return g.joinPolicy.toString();
            }
            if (ROLES.matcher(path).find()) {
                return roles().toString();
            }
            if (GRANT.matcher(path).find()) {
                return grant(g, body.optJSONArray("members"), body.optJSONArray("roles"));
            }
            if (OWNER.matcher(path).find()) {
                return transfer(g, body.optString("uri"));
            }
            if (AVATAR_SESSION.matcher(path).find()) {
                // the content service session the avatar is uploaded with, into the group's folder
                return new JSONObject().put("session", UUID.randomUUID().toString())
                        .put("path", "/avatar/" + g.detail.getLong("gid")).toString();
            }
            if (INVITATION_ACCEPT.matcher(path).find()) {
                addMember(g, me, 3);
                return "{}";
            }
            if (INVITATION.matcher(path).find()) {
                if ("PATCH".equals(r.method)) {
                    g.invitation = body.put("update_time", System.currentTimeMillis());
                }
                return g.invitation == null ? null : g.invitation.toString();
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    private StoredGroup newGroup(String owner, JSONObject body) throws JSONException {
        long gid = nextGid++;
        JSONObject d = new JSONObject();
        d.put("gid", gid);
        // the group number and owner come as strings (the settings rows read them so)
        d.put("gno", String.valueOf(gid));
        d.put("gname", body.optString("gname"));
        d.put("introduction", body.optString("introduction"));
        d.put("owner_uri", owner);
        d.put("convid", "conv-" + gid);
        d.put("tag", body.optInt("tag"));
        d.put("msg_policy", body.optInt("msg_policy"));
        d.put("request_policy", body.optInt("request_policy", 1));
        d.put("invite_policy", 1);
        d.put("create_time", "2026-01-01T00:00:00.000+0800");
        d.put("grade_id", 0);
        StoredGroup g = new StoredGroup(d);
        groups.put(gid, g);
        addMember(g, owner, 1);
        JSONArray uris = body.optJSONArray("members");
        for (int i = 0; uris != null && i < uris.length(); i++) {
            addMember(g, uris.getString(i), 3);
        }
        return g;
    }

    private void addMember(StoredGroup g, String uri, int role) throws JSONException {
        if (!g.members.containsKey(uri)) {
            g.members.put(uri, new JSONObject().put("uri", uri).put("role_id", role)
                    .put("grade", role == 1 ? 3 : 1).put("note", "").put("add_time", "2026-01-01T00:00:00.000+0800"));
        }
        g.detail.put("member_num", g.members.size());
        tellIm(g, false);
    }

    /** Tells the running IM stand-in of the group's conversation and its members; dismissed: of none. */
    private static void tellIm(StoredGroup g, boolean dismissed) {
        ImStandIn im = ImStandIn.running();
        if (im != null) {
            im.groupConversation(g.detail.optString("convid"), dismissed ? null : g.members.keySet());
        }
    }

    private String group(StoredGroup g, String method, JSONObject body) throws JSONException {
        if ("DELETE".equals(method)) {
            if (!me.equals(String.valueOf(g.detail.getLong("owner_uri")))) {
                return null;
            }
            groups.remove(g.detail.getLong("gid"));
            tellIm(g, true);
            return "{}";
        }
        if ("PATCH".equals(method) || "PUT".equals(method)) {
            Iterator<String> keys = body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // a number field stays a number (the policies come as text)
                g.detail.put(key, g.detail.opt(key) instanceof Integer ? body.getInt(key) : body.get(key));
            }
        }
        return g.detail.toString();
    }

    private String quit(StoredGroup g, String uri) throws JSONException {
        g.members.remove(uri);
        g.detail.put("member_num", g.members.size());
        tellIm(g, false);
        return "{}";
    }

    private JSONObject node(StoredGroup g, String uri) throws JSONException {
        JSONObject member = g.members.get(uri);
        return new JSONObject().put("group_info", g.detail).put("member_grade", member.optInt("grade"))
                .put("member_role_id", member.optInt("role_id")).put("cfg_mobile", 0);
    }

    private String myGroups(String uri, String query) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (StoredGroup g : groups.values()) {
            int tag = intParam(query, "tag", -1);
            if (g.members.containsKey(uri) && (tag < 0 || g.detail.optInt("tag") == tag)) {
                mine.add(node(g, uri));
            }
        }
        return page(mine, query).toString();
    }

    private String member(StoredGroup g, String uri, String method, JSONObject body) throws JSONException {
        JSONObject member = g.members.get(uri);
        if (member == null) {
            return null;
        }
        if ("DELETE".equals(method)) {
            return quit(g, uri);
        }
        if ("PATCH".equals(method)) {
            Iterator<String> keys = body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                member.put(key, body.get(key));
            }
        }
        return member.toString();
    }

    private String answerInvitation(StoredGroup g, int agree) throws JSONException {
        if (!g.waiting.remove(me)) {
            return null;
        }
        if (agree == 1) {
            addMember(g, me, 3);
        }
        return "{}";
    }

    /** Invite policy 1: the invited join at once; otherwise they wait to answer. */
    private String invite(StoredGroup g, JSONArray uris) throws JSONException {
        JSONArray accepted = new JSONArray();
        JSONArray waiting = new JSONArray();
        for (int i = 0; uris != null && i < uris.length(); i++) {
            String uri = uris.getString(i);
            if (g.detail.optInt("invite_policy", 1) == 1) {
                addMember(g, uri, 3);
                accepted.put(uri);
            } else {
                g.waiting.add(uri);
                waiting.put(uri);
            }
        }
        return new JSONObject().put("accepted", accepted).put("waiting", waiting).put("refused", new JSONArray()).toString();
    }

    private String notices(StoredGroup g, String method, JSONObject body, String query) throws JSONException {
        if ("POST".equals(method)) {
            long nid = nextNoticeId++;
            JSONObject n = new JSONObject().put("id", nid).put("content", body.optString("content"))
                    .put("poster_uri", me).put("add_time", "2026-01-01T00:00:00.000+0800");
            g.notices.put(nid, n);
            g.detail.put("notice", n.getString("content"));
            return n.toString();
        }
        List<JSONObject> list = new ArrayList<>(g.notices.values());
        java.util.Collections.reverse(list);
        return page(list, query).toString();
    }

    private String notice(StoredGroup g, long nid, String method, JSONObject body) throws JSONException {
        JSONObject n = g.notices.get(nid);
        if (n == null) {
            return null;
        }
        if ("DELETE".equals(method)) {
            g.notices.remove(nid);
        } else if ("PATCH".equals(method)) {
            n.put("content", body.optString("content"));
        }
        return n.toString();
    }

    /**
     * A join request. The group's join policy decides (ALLOW_ALL lets the user in, REFUSE_ALL
     * refuses, ADMIN_CONFIRM waits for an admin; a request without the message or attachments the
     * policy asks for gets 4 with the policy, the next step); without one, the request policy does
     * (1 in, 3 refused, 2 waits).
     */
    private String requests(StoredGroup g, String method, JSONObject body, String query) throws JSONException {
        if ("POST".equals(method)) {
            int result;
            JSONArray policies = g.joinPolicy.optJSONArray("policy_list");
            String policy = policies != null && policies.length() > 0 ? policies.getJSONObject(0).optString("id") : null;
            int requestPolicy = g.detail.optInt("request_policy", 1);
            if ("ALLOW_ALL".equals(policy) || policy == null && requestPolicy == 1) {
                addMember(g, me, 3);
                result = 1;
            } else if ("REFUSE_ALL".equals(policy) || policy == null && requestPolicy == 3) {
                result = 3;
            } else if (policy != null && body.isNull("note") && body.isNull("attachments")) {
                result = 4; // the policy's data (a message ...) is missing: the client asks for it
            } else {
                g.requests.put(me, new JSONObject().put("uri", me).put("status", 0).put("note", body.optString("note")));
                result = 2;
            }
            JSONObject answer = new JSONObject().put("result", result);
            if (policies != null && policies.length() > 0) {
                answer.put("policy", policies.getJSONObject(0));
            }
            return answer.toString();
        }
        return page(new ArrayList<>(g.requests.values()), query).toString();
    }

    private String approve(StoredGroup g, String uri, int agree) throws JSONException {
        JSONObject req = g.requests.get(uri);
        if (req == null) {
            return null;
        }
        req.put("status", agree == 1 ? 1 : 2);
        if (agree == 1) {
            addMember(g, uri, 3);
        }
        return req.toString();
    }

    /** Each policy and condition with its "param" and "policy" maps, as the service keeps them. */
    private static JSONObject normalPolicy(JSONObject body) throws JSONException {
        for (String list : new String[]{"policy_list", "condition_list"}) {
            JSONArray items = body.optJSONArray(list);
            if (items == null) {
                body.put(list, new JSONArray());
                continue;
            }
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (!item.has("param")) {
                    item.put("param", new JSONObject());
                }
                if (!item.has("policy")) {
                    item.put("policy", new JSONObject());
                }
            }
        }
        return body;
    }

    /** Sets a group's join policy to one policy of the given id (ALLOW_ALL, ADMIN_CONFIRM ...). */
    public synchronized void setJoinPolicy(long gid, String policyId) {
        try {
            JSONObject item = new JSONObject().put("id", policyId).put("param", new JSONObject().put("is_selected", "1"));
            groups.get(gid).joinPolicy = normalPolicy(new JSONObject().put("template_id", "")
                    .put("policy_list", new JSONArray().put(item)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The group tag (0, an ordinary group): every business on, as for a tag not listed, and its member limit. */
    private static JSONObject tags() throws JSONException {
        JSONObject config = new JSONObject().put("MEMBER_MAX_NUM", "2000");
        for (String biz : new String[]{"GRADE", "FILE", "QZONE", "AD", "QRCODE", "INVITATION", "REQUEST_POLICY",
                "ROLE", "REMIND", "INVITE"}) {
            config.put("ENABLE_GROUP_" + biz, "1");
        }
        config.put("ENABLE_MEMBER_QUIT", "1").put("ENABLE_OWNER_DISMISS", "1").put("ENABLE_ADMIN_QUIT_REMIND", "1");
        return new JSONObject().put("items", new JSONArray().put(new JSONObject().put("tag_id", 0)
                .put("tag_name", "group").put("tag_config_map", config)));
    }

    /** Gives the listed members (those of the group) the one role sent. */
    private String grant(StoredGroup g, JSONArray uris, JSONArray roles) throws JSONException {
        if (uris == null || roles == null || roles.length() != 1) {
            return null;
        }
        for (int i = 0; i < uris.length(); i++) {
            JSONObject member = g.members.get(uris.getString(i));
            if (member != null) {
                member.put("role_id", roles.getInt(0));
            }
        }
        return "{}";
    }

    /** The owner hands the group to a member (uri): the member becomes its owner (1), the old owner an admin (2). */
    private String transfer(StoredGroup g, String uri) throws JSONException {
        String owner = g.detail.optString("owner_uri");
        if (!me.equals(owner) || !g.members.containsKey(uri)) {
            return null;
        }
        g.members.get(owner).put("role_id", 2);
        g.members.get(uri).put("role_id", 1);
        g.detail.put("owner_uri", uri);
        return "{}";
    }

    /** The roles of every group: the owner (1) may do all (the group statistics' creation too), an admin (2) all but grant roles, a member (3) invite. */
    private static JSONObject roles() throws JSONException {
        String[] all = {"EDIT_INFO", "SET_REQUEST_POLICY", "AUDIT_REQUEST", "GRANT_ROLE", "REMOVE_MEMBER",
                "UPLOAD_FILE", "MANAGE_FILE", "INVITE", "MANAGE_INVITATION", "GROUP_MESSAGE_RECALL",
                "GRP_VOTE_SIGN_IN_CREATE", "GRP_VOTE_PK_CREATE", "GRP_VOTE_VOTE_CREATE"};
        JSONArray owner = new JSONArray();
        JSONArray admin = new JSONArray();
        for (String perm : all) {
            owner.put(perm);
            if (!"GRANT_ROLE".equals(perm)) {
                admin.put(perm);
            }
        }
        JSONArray items = new JSONArray()
                .put(new JSONObject().put("role_id", 1).put("role_name", "owner").put("perm_list", owner))
                .put(new JSONObject().put("role_id", 2).put("role_name", "admin").put("perm_list", admin))
                .put(new JSONObject().put("role_id", 3).put("role_name", "member").put("perm_list", new JSONArray().put("INVITE")));
        return new JSONObject().put("items", items).put("is_default", 1);
    }

    private JSONObject level(int gradeId) throws JSONException {
        for (int i = 0; i < levels.length(); i++) {
            if (levels.getJSONObject(i).getInt("grade_id") == gradeId) {
                return levels.getJSONObject(i);
            }
        }
        return new JSONObject().put("grade_id", gradeId).put("level", 0).put("name", "");
    }

    private static JSONObject page(List<JSONObject> all, String query) throws JSONException {
        int offset = intParam(query, "$offset", 0);
        int limit = intParam(query, "$limit", all.size());
        JSONArray items = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            items.put(all.get(i));
        }
        return new JSONObject().put("items", items).put("total", all.size());
    }

    private static int intParam(String query, String name, int dflt) {
        if (query != null) {
            for (String part : query.split("&")) {
                String[] kv = part.split("=", 2);
                if (kv.length == 2 && (kv[0].equals(name) || kv[0].equals(name.replace("$", "%24")))) {
                    try {
                        return Integer.parseInt(kv[1]);
                    } catch (NumberFormatException e) {
                        return dflt;
                    }
                }
            }
        }
        return dflt;
    }
}
