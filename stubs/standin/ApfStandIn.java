package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app factory's own services: the version (grey update) service, which answers
 * the app's POST {@code /v1.0/manage/{package}/{env_client}/{version code}} with the latest
 * version it keeps, and the maintenance configuration service
 * ({@code GET /v0.1/maintenance/config}: the planned stop, its image and its advance notice). It
 * answers under {@link #PATH}: {@code update_host} and {@code domain_maintenance_host} =
 * {@code server.baseUrl() + PATH}.
 */
public final class ApfStandIn {

    /** The path of both hosts on the stand-in server. */
    public static final String PATH = "/apf";

    private JSONObject latest;
    private JSONObject maintenance;

    private ApfStandIn() {
    }

    /** Adds the routes to the server; no version published and no stop planned until set. */
    public static ApfStandIn install(StandInServer server) {
        ApfStandIn s = new ApfStandIn();
        server.route(PATH + "/v1.0/manage/", s::version);
        server.route(PATH + "/v0.1/maintenance/config", s::maintenance);
        return s;
    }

    /** Publishes a version: the next version checks get it. */
    public synchronized void publish(int versionCode, String versionName, String describe, boolean force) {
        try {
            latest = new JSONObject().put("id", String.valueOf(versionCode)).put("version_code", String.valueOf(versionCode))
                    .put("version_name", versionName).put("version_describe", describe)
                    .put("is_force_update", force ? "1" : "0").put("size", "1024")
                    .put("download_url", PATH + "/files/app-" + versionCode + ".apk").put("checksum", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plans a stop of the services from {@code start} to {@code end} (ms), with its image and an
     * advance notice shown {@code advanceDays} before it ({@code rate}: 0 once a day, 1 every
     * start, 2 once).
     */
    public synchronized void planStop(long start, long end, String imageUrl, int advanceDays, int rate, String message) {
        try {
            JSONObject image = new JSONObject().put("url", imageUrl);
            maintenance = new JSONObject().put("start_time", start).put("end_time", end)
                    .put("images", new JSONObject().put("android", new JSONArray().put(image)))
                    .put("herald", new JSONObject().put("open", true).put("advance_day", advanceDays)
                            .put("rate", rate).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String version(StandInServer.Request r) {
        if (!"POST".equals(r.method)) {
            r.status = 405;
            return "{\"code\":\"METHOD_NOT_ALLOWED\"}";
        }
        // the app's own version code ends the path: with nothing newer published, it is the latest
        String current = r.path.substring(r.path.lastIndexOf('/') + 1);
        JSONObject data = latest;
        try {
            if (data == null) {
                data = new JSONObject().put("version_code", current).put("is_force_update", "0");
            }
            return new JSONObject().put("code", "0").put("msg", "ok").put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String maintenance(StandInServer.Request r) {
        return maintenance == null ? "{}" : "{\"items\":" + maintenance + "}";
    }
}
