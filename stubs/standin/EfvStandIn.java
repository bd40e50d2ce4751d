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
 * an unknown id answers 404. And for the course page, the business course gateway
 * (bizCourseGateway_host = server.baseUrl() + {@link #BIZ_COURSE_GATEWAY}): a course's details
 * (GET /v1/business_courses/{course_id}/details) with the user's status and progress.
 */
public final class EfvStandIn {

    /** The path of the resource gateway host. */
    public static final String RESOURCE_GATEWAY = "/efv/resource-gateway";

    /** The path of the business course gateway host. */
    public static final String BIZ_COURSE_GATEWAY = "/efv/biz-course-gateway";

    private final Map<String, JSONObject> videos = new LinkedHashMap<>();
    private final Map<String, JSONObject> courses = new LinkedHashMap<>();

    private EfvStandIn() {
    }

    /** Adds the fullscreen video routes to the server. */
    public static EfvStandIn install(StandInServer server) {
        EfvStandIn s = new EfvStandIn();
        server.route(RESOURCE_GATEWAY + "/v6/videos/", s::video);
        server.route(BIZ_COURSE_GATEWAY + "/v1/business_courses/", s::course);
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

    /**
     * Adds a course: its name and introduction, the user's status code (10 learning, 1 to enroll,
     * 12 over ...) and progress in percent (negative: none).
     */
    public synchronized EfvStandIn course(String id, String name, String introduction, int statusCode, int percent)
            throws JSONException {
        JSONObject course = new JSONObject()
                .put("course_detail", new JSONObject().put("id", id).put("name", name).put("introduction", introduction)
                        .put("available_access_count", 3).put("activity_set_instance_id", id + "-set"))
                .put("status_code", statusCode).put("pass_rule", "")
                .put("plugin_display", new JSONArray());
        if (percent >= 0) {
            course.put("user_progress", new JSONObject().put("progress_percent", percent).put("total_period", 2));
        }
        courses.put(id, course);
        return this;
    }

    private synchronized String course(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf("/business_courses/") + "/business_courses/".length());
        JSONObject course = courses.get(rest.split("/")[0]);
        return course == null ? null : course.toString();
    }

    private synchronized String video(StandInServer.Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JSONObject video = videos.get(id);
        return video == null ? null : video.toString();
    }
}
