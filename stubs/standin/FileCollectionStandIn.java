package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the IM file collection service (a group's shared files), in memory: one tenant per
 * group (business id), its folders and files (a file is a content-service dentry registered in a
 * folder). It answers under {@link #PATH}: the tenant of a group, a folder's listing (paged and
 * ordered), a file registered, a folder made, an entry or a dentry's file deleted, and the
 * content-service tokens of a tenant. It also answers the content service's direct download
 * ({@code download/actions/direct?dentryId=}) of the dentries given content here.
 */
public final class FileCollectionStandIn {

    /** The path of the file collection service on the stand-in server. */
    public static final String PATH = "/imfc/v0.3";

    private static final Pattern TENANT = Pattern.compile("/tenants/biz/(\\d+)$");
    private static final Pattern ENTITIES = Pattern.compile("/tenants/(\\d+)/entities$");
    private static final Pattern FILES = Pattern.compile("/tenants/(\\d+)/entities/files$");
    private static final Pattern DIRS = Pattern.compile("/tenants/(\\d+)/entities/dirs$");
    private static final Pattern ENTITY = Pattern.compile("/tenants/(\\d+)/entities/(\\d+)$");
    private static final Pattern DENTRY = Pattern.compile("/tenants/(\\d+)/dentries/([^/]+)$");
    private static final Pattern TOKENS = Pattern.compile("/tenants/(\\d+)/tokens$");

    /** A tenant: the collection of one group; its root folder has the id {@link #ROOT}. */
    public static final class Tenant {
        public final long tenantId;
        public final long bizId;
        public final Map<Long, JSONObject> entities = new LinkedHashMap<>();

        Tenant(long tenantId, long bizId) {
            this.tenantId = tenantId;
            this.bizId = bizId;
        }
    }

    public static final long ROOT = 0L;

    private final Map<Long, Tenant> byBiz = new LinkedHashMap<>();
    private final Map<String, String> contents = new LinkedHashMap<>();
    private long nextTenant = 7000;
    private long nextEntity = 1;
    private long time = 1_700_000_000_000L;

    private FileCollectionStandIn() {
    }

    public static FileCollectionStandIn install(StandInServer server) {
        FileCollectionStandIn s = new FileCollectionStandIn();
        server.route(PATH + "/", s::answer);
        server.route("/download/actions/direct", s::download);
        return s;
    }

    /** The content of a dentry on the content service (what its download gives). */
    public synchronized FileCollectionStandIn putContent(String dentryId, String content) {
        contents.put(dentryId, content);
        return this;
    }

    private synchronized String download(StandInServer.Request r) {
        return contents.get(query(r.query).get("dentryId"));
    }

    /** The entries of a group's folder, by name. */
    public synchronized List<String> names(long gid, long parentId) {
        List<String> names = new ArrayList<>();
        for (JSONObject e : tenant(gid).entities.values()) {
            if (e.optLong("parent_id") == parentId) {
                names.add(e.optString("name"));
            }
        }
        return names;
    }

    /** The tenant of a group (made on first use, as the service does). */
    public synchronized Tenant tenant(long gid) {
        Tenant t = byBiz.get(gid);
        if (t == null) {
            t = new Tenant(nextTenant++, gid);
            byBiz.put(gid, t);
        }
        return t;
    }

    /** Puts a file (a dentry) in a folder of a group's collection; its entity id. */
    public synchronized long addFile(long gid, long parentId, String name, String dentryId, long ownerUid) {
        return put(tenant(gid), parentId, name, 0, dentryId, ownerUid);
    }

    /** Makes a folder in a group's collection; its entity id. */
    public synchronized long addDir(long gid, long parentId, String name, long ownerUid) {
        return put(tenant(gid), parentId, name, 1, null, ownerUid);
    }

    private long put(Tenant t, long parentId, String name, int dir, String dentryId, long ownerUid) {
        long id = nextEntity++;
        try {
            JSONObject e = new JSONObject().put("entity_id", id).put("tenant_id", t.tenantId).put("parent_id", parentId)
                    .put("is_dir", dir).put("name", name).put("owner_id", ownerUid).put("system_flag", 0).put("size", dentryId == null ? 0 : 12)
                    .put("update_time", time++);
            if (dentryId != null) {
                e.put("dentry_id", dentryId);
            }
            t.entities.put(id, e);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return id;
    }

    private Tenant byTenantId(String id) {
        long tid = Long.parseLong(id);
        for (Tenant t : byBiz.values()) {
            if (t.tenantId == tid) {
                return t;
            }
        }
        return null;
    }

    private synchronized String answer(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        try {
            Matcher m;
            if ((m = TENANT.matcher(path)).find() && "GET".equals(r.method)) {
                Tenant t = tenant(Long.parseLong(m.group(1)));
                return new JSONObject().put("tenant_id", t.tenantId).put("biz_id", t.bizId).put("root_id", ROOT)
                        .put("sort", "desc").put("order_by", "update_time").toString();
            }
            if ((m = FILES.matcher(path)).find() && "POST".equals(r.method)) {
                Tenant t = byTenantId(m.group(1));
                JSONObject b = new JSONObject(r.body);
                if (t == null || b.optString("dentry_id").isEmpty() || b.optString("name").isEmpty()) {
                    r.status = 400;
                    return "{\"code\":\"INVALID_ARGUMENT\"}";
                }
                long id = put(t, b.optLong("parent_id"), b.getString("name"), 0, b.getString("dentry_id"), b.optLong("owner_id"));
                return t.entities.get(id).toString();
            }
            if ((m = DIRS.matcher(path)).find() && "POST".equals(r.method)) {
                Tenant t = byTenantId(m.group(1));
                JSONObject b = new JSONObject(r.body);
                long id = put(t, b.optLong("parent_id"), b.getString("name"), 1, null, b.optLong("owner_id"));
                return t.entities.get(id).toString();
            }
            if ((m = ENTITIES.matcher(path)).find() && "GET".equals(r.method)) {
                return list(byTenantId(m.group(1)), query(r.query));
            }
            if ((m = ENTITY.matcher(path)).find()) {
                Tenant t = byTenantId(m.group(1));
                JSONObject e = t == null ? null : t.entities.get(Long.parseLong(m.group(2)));
                if (e == null) {
                    r.status = 404;
                    return "{\"code\":\"ENTITY_NOT_FOUND\"}";
                }
                if ("DELETE".equals(r.method)) {
                    t.entities.remove(e.getLong("entity_id"));
                } else if ("PUT".equals(r.method)) {
                    JSONObject b = new JSONObject(r.body);
                    for (Iterator<String> k = b.keys(); k.hasNext(); ) {
                        String key = k.next();
                        e.put(key, b.get(key));
                    }
                }
                return e.toString();
            }
            if ((m = DENTRY.matcher(path)).find() && "DELETE".equals(r.method)) {
                Tenant t = byTenantId(m.group(1));
                for (Iterator<JSONObject> it = t.entities.values().iterator(); it.hasNext(); ) {
                    if (m.group(2).equals(it.next().optString("dentry_id"))) {
                        it.remove();
                    }
                }
                return "{}";
            }
            if ((m = TOKENS.matcher(path)).find() && "POST".equals(r.method)) {
                return new JSONObject().put("token", "fc-" + m.group(1)).put("policy", "standin")
                        .put("date_time", String.valueOf(time)).put("expire_at", time + 3_600_000L).toString();
            }
        } catch (JSONException e) {
            r.status = 400;
            return "{\"code\":\"INVALID_JSON\"}";
        }
        return null;
    }

    private String list(Tenant t, Map<String, String> q) throws JSONException {
        long parent = Long.parseLong(q.containsKey("parent_id") ? q.get("parent_id") : "0");
        int offset = Integer.parseInt(q.containsKey("offset") ? q.get("offset") : "0");
        int limit = Integer.parseInt(q.containsKey("limit") ? q.get("limit") : "50");
        final boolean byName = "name".equals(q.get("order_by"));
        final boolean asc = "asc".equals(q.get("sort"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : t.entities.values()) {
            if (e.getLong("parent_id") == parent) {
                found.add(e);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = byName ? a.optString("name").compareToIgnoreCase(b.optString("name"))
                        : Long.compare(a.optLong("update_time"), b.optLong("update_time"));
                return asc ? c : -c;
            }
        });
        JSONArray items = new JSONArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            items.put(found.get(i));
        }
        return new JSONObject().put("items", items).toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return q;
    }
}
