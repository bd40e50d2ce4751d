package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the study content library (part hy, {@code ContentLibPlayerComponent}): the
 * resources of each content library container, in memory. It answers under {@link #LIBRARY}:
 * library host = {@code server.baseUrl() + LIBRARY} ({@code GET /ndr/resources/{id}?container_id=...},
 * the resource's language, titles, type code, custom properties, download items, creator and
 * update time; a resource not in that container: 404); library business host =
 * {@code server.baseUrl() + BUSINESS} ({@code POST /v1/libraries/contents/{id}/actions/create}, a
 * content put in the user's library, e.g. a live broadcast before its page opens).
 */
public final class ContentLibStandIn {

    public static final String PATH = "/hy-contentlib";
    /** The content library service: resources by container. */
    public static final String LIBRARY = PATH + "/library";
    /** The library business service: contents put in the library. */
    public static final String BUSINESS = PATH + "/business";

    private final Map<String, JSONObject> resources = new LinkedHashMap<>();
    private final List<String> created = new ArrayList<>();

    private ContentLibStandIn() {
    }

    /** Adds the content library routes to the server. */
    public static ContentLibStandIn install(StandInServer server) {
        ContentLibStandIn s = new ContentLibStandIn();
        server.route(LIBRARY + "/ndr/resources/", s::resource);
        server.route(BUSINESS + "/v1/libraries/contents/", s::create);
        return s;
    }

    /**
     * Puts a resource in a container: its title in its language, its type code, format, size in
     * bytes, creator, and one download item at the given storage path.
     */
    public synchronized ContentLibStandIn resource(String containerId, String resourceId, String language,
                                                   String title, String typeCode, String format, int size,
                                                   String creator, String storage) {
        try {
            JSONObject item = new JSONObject().put("ti_storage", storage).put("ti_format", format)
                    .put("ti_size", size);
            JSONObject resource = new JSONObject()
                    .put("identifier", resourceId)
                    .put("language", language)
                    .put("global_title", new JSONObject().put(language, title))
                    .put("resource_type_code", typeCode)
                    .put("custom_properties", new JSONObject().put("format", format).put("size", size)
                            .put("thumbnails", new JSONArray()))
                    .put("ti_items", new JSONArray().put(item))
                    .put("creator", creator)
                    .put("update_time", "2026-05-23T10:01:20.645+0800");
            resources.put(containerId + "/" + resourceId, resource);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    private synchronized String resource(StandInServer.Request r) {
        String id = r.path.substring(r.path.indexOf("/ndr/resources/") + "/ndr/resources/".length());
        String container = query(r.query, "container_id");
        JSONObject resource = resources.get(container + "/" + id);
        if (!"GET".equals(r.method) || resource == null) {
            r.status = 404;
            return "{\"code\":\"LC/RESOURCE_NOT_FOUND\",\"message\":\"resource not found\"}";
        }
        return resource.toString();
    }

    /** The contents put in the library, each as "{id}?content_type=...&scope_type=...", in order. */
    public synchronized List<String> created() {
        return new ArrayList<>(created);
    }

    private synchronized String create(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf("/v1/libraries/contents/") + "/v1/libraries/contents/".length());
        if (!"POST".equals(r.method) || !rest.endsWith("/actions/create")) {
            return null;
        }
        created.add(rest.substring(0, rest.indexOf('/')) + "?content_type=" + query(r.query, "content_type")
                + "&scope_type=" + query(r.query, "scope_type"));
        return "";
    }

    private static String query(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
