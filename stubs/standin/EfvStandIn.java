package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the resource gateway the fullscreen video component reads its videos from
 * (elFullscreenVideo_resourceGateway = server.baseUrl() + {@link #RESOURCE_GATEWAY}): a video by id
 * (GET /v6/videos/{video_id}) with its title, duration and, per file, its quality and address;
 * an unknown id answers 404.
 */
public final class EfvStandIn {

    /** The path of the resource gateway host. */
    public static final String RESOURCE_GATEWAY = "/efv/resource-gateway";

    private final Map<String, JSONObject> videos = new LinkedHashMap<>();

    private EfvStandIn() {
    }

    /** Adds the fullscreen video routes to the server. */
    public static EfvStandIn install(StandInServer server) {
        EfvStandIn s = new EfvStandIn();
        server.route(RESOURCE_GATEWAY + "/v6/videos/", s::video);
        return s;
    }

    /** Adds a video of one file: its quality (the player's quality id) and its address. */
    public synchronized EfvStandIn video(String id, String title, int duration, int quality, String url)
            throws JSONException {
        videos.put(id, new JSONObject().put("id", id).put("title", title).put("duration", duration)
                .put("files", new JSONArray().put(new JSONObject().put("quality", quality)))
                .put("urls", new JSONArray().put(new JSONObject().put("urls", new JSONArray().put(url)))));
        return this;
    }

    private synchronized String video(StandInServer.Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JSONObject video = videos.get(id);
        return video == null ? null : video.toString();
    }
}
