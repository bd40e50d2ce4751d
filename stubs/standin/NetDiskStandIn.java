package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the net disk's group history file service (the files a user got in groups), in
 * memory: the user's root and the folders and files under it. It answers under {@link #PATH}:
 * {@code roots} (the user's disk root, its tenant and counters) and {@code user/{uid}/files}
 * (a folder's entries by {@code parent_id}, paged by {@code $offset} and {@code limit}).
 */
public final class NetDiskStandIn {

    /** The path of the group history file service on the stand-in server. */
    public static final String PATH = "/netdisk-history/v0.3";

    /** The id of the root folder. */
    public static final long ROOT = 0L;

    private static final Pattern FILES = Pattern.compile("/user/([^/]+)/files$");

    private final Map<Long, JSONObject> entries = new LinkedHashMap<>();
    private long nextId = 1;
    private long time = 1_700_000_000_000L;

    private NetDiskStandIn() {
    }

    /** Adds the service's routes to the server (an empty disk each time). */
    public static NetDiskStandIn install(StandInServer server) {
        NetDiskStandIn s = new NetDiskStandIn();
        server.route(PATH, s::answer);
        return s;
    }

    /** Adds a folder or a file under the parent; returns its id. */
    public synchronized long add(long parentId, String name, boolean dir, long size) throws JSONException {
        long id = nextId++;
        entries.put(id, new JSONObject().put("id", id).put("parent_id", parentId).put("name", name)
                .put("is_dir", dir ? 1 : 0).put("size", size).put("dentry_id", "d-" + id)
                .put("update_time", time).put("create_time", time++));
        return id;
    }

    private synchronized String answer(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        try {
            if ("/roots".equals(path)) {
                int files = 0;
                for (JSONObject e : entries.values()) {
                    files += e.getInt("is_dir") == 0 ? 1 : 0;
                }
                return new JSONObject().put("tenant_id", "1").put("total", 1L << 30).put("used", 0)
                        .put("dir_num", entries.size() - files).put("file_num", files).toString();
            }
            Matcher m = FILES.matcher(path);
            if (m.find() && "GET".equals(r.method)) {
                String parent = AddressStandIn.query(r, "parent_id");
                long parentId = parent == null ? ROOT : Long.parseLong(parent);
                List<JSONObject> children = new ArrayList<>();
                for (JSONObject e : entries.values()) {
                    if (e.getLong("parent_id") == parentId) {
                        children.add(e);
                    }
                }
                String offset = AddressStandIn.query(r, "$offset");
                String limit = AddressStandIn.query(r, "limit");
                int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), children.size());
                int to = Math.min(children.size(), from + (limit == null ? children.size() : Integer.parseInt(limit)));
                return new JSONObject().put("total", children.size())
                        .put("items", new JSONArray(children.subList(from, to))).toString();
            }
        } catch (JSONException | NumberFormatException e) {
            r.status = 400;
            return "{\"code\":\"NETDISK/INVALID_ARGUMENT\"}";
        }
        return null;
    }
}
