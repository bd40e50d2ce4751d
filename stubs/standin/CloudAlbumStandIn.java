package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud album service, kept in memory: albums (created with a title, listed all or
 * one by "album_id") and their photos (uploaded into an album, listed by album with their
 * interactions: "photos/exts", or one photo by "photo_id"; deleted by id: PATCH "photos"), with each album's
 * photo count ("albums/interactions"), and likes: the signed-in user likes (action 1) or unlikes (0) a photo
 * ("photos/{id}/likes"), which its interactions count ("like", "liked"; also PATCH "photos/interactions"), and
 * the content service tokens its photo uploads ask for ("tokens").
 * One owner and one user: the owner parameter is not read.
 * {@code service address = server.baseUrl() + PATH} (no trailing "/", as the album service's).
 */
public final class CloudAlbumStandIn {

    /** The path of the album service on the stand-in server. */
    public static final String PATH = "/cloudalbum";

    /** Albums by id. */
    private final Map<String, JSONObject> albums = new LinkedHashMap<>();
    /** Photos by id, in the order they were uploaded. */
    private final Map<String, JSONObject> photos = new LinkedHashMap<>();
    /** The photos the user likes. */
    private final java.util.Set<String> liked = new java.util.HashSet<>();
    private long nextId = 1;

    private CloudAlbumStandIn() {
    }

    /** Adds the routes to the server. */
    public static CloudAlbumStandIn install(StandInServer server) {
        CloudAlbumStandIn s = new CloudAlbumStandIn();
        server.route(PATH + "/", s::answer);
        return s;
    }

    /** An album the owner already has. */
    public synchronized String putAlbum(String title) {
        return putAlbum(title, 0);
    }

    /** An album of the given category (2: a portfolio) the owner already has. */
    public synchronized String putAlbum(String title, int category) {
        try {
            return add(albums, "album_id", new JSONObject().put("title", title).put("category", category));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The photos the album holds. */
    public synchronized int photoCount(String albumId) {
        return inAlbum(albumId).size();
    }

    /** Whether the user likes the photo. */
    public synchronized boolean isLiked(String photoId) {
        return liked.contains(photoId);
    }

    private synchronized String answer(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        Map<String, String> q = query(r.query);
        try {
            if ("/albums".equals(path) && "GET".equals(r.method)) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject album : albums.values()) {
                    if (!q.containsKey("album_id") || q.get("album_id").equals(album.getString("album_id"))) {
                        list.add(album);
                    }
                }
                return items(list, 0, 0);
            }
            if ("/albums".equals(path) && "POST".equals(r.method)) {
                JSONObject album = new JSONObject(r.body);
                add(albums, "album_id", album);
                return album.toString();
            }
            if ("/photos".equals(path) && "POST".equals(r.method)) {
                JSONObject photo = new JSONObject(r.body);
                if (!albums.containsKey(photo.optString("album_id"))) {
                    r.status = 404;
                    return "{\"code\":\"CLOUDALBUM/ALBUM_NOT_FOUND\",\"message\":\"album not found\"}";
                }
                add(photos, "photo_id", photo);
                return photo.toString();
            }
            if ("/photos".equals(path) && "PATCH".equals(r.method)) {
                JSONArray ids = new JSONObject(r.body).getJSONArray("photo_ids");
                for (int i = 0; i < ids.length(); i++) {
                    photos.remove(ids.getString(i));
                }
                return "{}";
            }
            if ("/albums/interactions".equals(path) && "PATCH".equals(r.method)) {
                JSONArray ids = new JSONObject(r.body).getJSONArray("album_ids");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < ids.length(); i++) {
                    list.add(new JSONObject().put("album_id", ids.getString(i)).put("photo", inAlbum(ids.getString(i)).size()));
                }
                return items(list, 0, 0);
            }
            if ("/photos/exts".equals(path) && "GET".equals(r.method)) {
                List<JSONObject> list = new ArrayList<>();
                List<JSONObject> chosen = q.containsKey("photo_id") ? new ArrayList<JSONObject>()
                        : inAlbum(q.get("album_id"));
                if (photos.containsKey(q.get("photo_id"))) {
                    chosen.add(photos.get(q.get("photo_id")));
                }
                for (JSONObject photo : chosen) {
                    list.add(new JSONObject().put("photo", photo).put("interaction", interaction(photo.getString("photo_id"))));
                }
                return items(list, intParam(q, "$offset"), intParam(q, "$limit"));
            }
            if (path.startsWith("/photos/") && path.endsWith("/likes") && "POST".equals(r.method)) {
                String photoId = path.substring("/photos/".length(), path.length() - "/likes".length());
                if (!photos.containsKey(photoId)) {
                    r.status = 404;
                    return "{\"code\":\"CLOUDALBUM/PHOTO_NOT_FOUND\",\"message\":\"photo not found\"}";
                }
                if (new JSONObject(r.body).optInt("action") == 1) {
                    liked.add(photoId);
                } else {
                    liked.remove(photoId);
                }
                return r.body;
            }
            if ("/tokens".equals(path) && "POST".equals(r.method)) {
                return new JSONObject().put("token", "album-standin").put("policy", "standin")
                        .put("date_time", "0").put("expire_at", "0").toString();
            }
            if ("/photos/interactions".equals(path) && "PATCH".equals(r.method)) {
                JSONArray ids = new JSONObject(r.body).getJSONArray("photo_ids");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < ids.length(); i++) {
                    list.add(interaction(ids.getString(i)));
                }
                return items(list, 0, 0);
            }
        } catch (JSONException e) {
            r.status = 400;
            return "{\"code\":\"CLOUDALBUM/INVALID_ARGUMENT\",\"message\":\"" + e.getMessage() + "\"}";
        }
        return null;
    }

    private JSONObject interaction(String photoId) throws JSONException {
        int like = liked.contains(photoId) ? 1 : 0;
        return new JSONObject().put("photo_id", photoId).put("like", like).put("liked", like)
                .put("comment", 0).put("download", 0);
    }

    private List<JSONObject> inAlbum(String albumId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject photo : photos.values()) {
            if (photo.optString("album_id").equals(albumId)) {
                list.add(photo);
            }
        }
        return list;
    }

    private String add(Map<String, JSONObject> to, String idName, JSONObject o) throws JSONException {
        String id = String.valueOf(nextId++);
        o.put(idName, id);
        to.put(id, o);
        return id;
    }

    private static String items(List<JSONObject> all, int offset, int limit) {
        StringBuilder sb = new StringBuilder("{\"items\":[");
        int n = 0;
        for (int i = offset; i < all.size() && (limit <= 0 || n < limit); i++) {
            sb.append(n++ == 0 ? "" : ",").append(all.get(i));
        }
        return sb.append("],\"count\":").append(all.size()).append("}").toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
