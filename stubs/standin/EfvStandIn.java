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
 * (GET /v1/business_courses/{course_id}/details) with the user's status and progress. And for the
 * activity frame's players, the activity resource service (activityResourceWeb_host = server.baseUrl()
 * + {@link #ACTIVITY_RES}: an activity instance with its video or document resource, GET
 * /v1/activity_instances/{id}) and the resource player gateway (resourcePlayerGateway_host =
 * server.baseUrl() + {@link #PLAYER_GATEWAY}: a resource's play information (video addresses or
 * document page images), GET
 * /v1/containers/{container_id}/resources/{resource_id}/play_info). And the activity frame's
 * exercise service (exercise_host = server.baseUrl() + {@link #EXERCISE}): an exercise instance's
 * situation (name, questions, status: 3 not started, 0 answering after a session is made) and new
 * answer sessions (POST /v1/exercise_sessions/entries), numbered s-1, s-2 ...
 */
public final class EfvStandIn {

    /** The path of the resource gateway host. */
    public static final String RESOURCE_GATEWAY = "/efv/resource-gateway";

    /** The path of the business course gateway host. */
    public static final String BIZ_COURSE_GATEWAY = "/efv/biz-course-gateway";

    /** The path of the activity resource host. */
    public static final String ACTIVITY_RES = "/efv/activity-res";

    /** The path of the resource player gateway host. */
    public static final String PLAYER_GATEWAY = "/efv/player-gateway";

    /** The path of the exercise service host. */
    public static final String EXERCISE = "/efv/exercise";

    private final Map<String, JSONObject> exercises = new LinkedHashMap<>();
    private int nextSession = 1;
    private final Map<String, JSONObject> videos = new LinkedHashMap<>();
    private final Map<String, JSONObject> activities = new LinkedHashMap<>();
    private final Map<String, JSONObject> playInfos = new LinkedHashMap<>();
    private final Map<String, JSONObject> courses = new LinkedHashMap<>();

    private EfvStandIn() {
    }

    /** Adds the fullscreen video routes to the server. */
    public static EfvStandIn install(StandInServer server) {
        EfvStandIn s = new EfvStandIn();
        server.route(RESOURCE_GATEWAY + "/v6/videos/", s::video);
        server.route(BIZ_COURSE_GATEWAY + "/v1/business_courses/", s::course);
        server.route(ACTIVITY_RES + "/v1/activity_instances/", s::activity);
        server.route(PLAYER_GATEWAY + "/v1/containers/", s::playInfo);
        server.route(EXERCISE + "/v1/exercise_sessions/", s::exercise);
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

    /**
     * Adds an activity instance whose resource is a video (in a container) with its title and its
     * address.
     */
    public synchronized EfvStandIn videoActivity(String instanceId, String containerId, String resourceId,
            String title, String url) throws JSONException {
        activities.put(instanceId, new JSONObject().put("activity_instance_id", instanceId)
                .put("context_id", "ctx-" + instanceId)
                .put("activity", new JSONObject().put("resource_type", "video").put("resource_id", resourceId)
                        .put("container_id", containerId).put("activity_name", title)));
        playInfos.put(containerId + "/" + resourceId, new JSONObject().put("id", resourceId).put("title", title)
                .put("type", "video").put("play_info", new JSONObject().put("video_player", new JSONObject()
                        .put("duration", 60).put("src_list", new JSONArray()
                                .put(new JSONObject().put("src", url).put("format", "mp4").put("label", "HD"))))));
        return this;
    }

    /** Adds an exercise instance (not started) with its name and number of questions. */
    public synchronized EfvStandIn exercise(String instanceId, String name, int questions) throws JSONException {
        exercises.put(instanceId, new JSONObject().put("exercise_activity_name", name).put("status", 3)
                .put("total_question_number", questions).put("answer_question_number", 0).put("accuracy", 0));
        return this;
    }

    private synchronized String exercise(StandInServer.Request r) {
        try {
            if ("POST".equals(r.method) && r.path.endsWith("/entries")) {
                JSONObject exercise = exercises.get(new JSONObject(r.body).optString("exercise_instance_id"));
                if (exercise == null) {
                    return null;
                }
                int n = nextSession++;
                exercise.put("status", 0).put("session_entry_id", "e-" + n).put("exam_session_id", "s-" + n);
                return exercise.toString();
            }
            String rest = r.path.substring(r.path.indexOf("/exercise_instances/") + "/exercise_instances/".length());
            JSONObject exercise = exercises.get(rest.split("/")[0]);
            return exercise == null ? null : exercise.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds an activity instance whose resource is a document (in a container): its title and page images. */
    public synchronized EfvStandIn documentActivity(String instanceId, String containerId, String resourceId,
            String title, String... pageUrls) throws JSONException {
        activities.put(instanceId, new JSONObject().put("activity_instance_id", instanceId)
                .put("context_id", "ctx-" + instanceId)
                .put("activity", new JSONObject().put("resource_type", "document").put("resource_id", resourceId)
                        .put("container_id", containerId).put("activity_name", title)));
        JSONArray images = new JSONArray();
        for (String url : pageUrls) {
            images.put(new JSONObject().put("src", url));
        }
        playInfos.put(containerId + "/" + resourceId, new JSONObject().put("id", resourceId).put("title", title)
                .put("type", "document").put("play_info", new JSONObject().put("document_player",
                        new JSONObject().put("image_list", images))));
        return this;
    }

    private synchronized String activity(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf("/activity_instances/") + "/activity_instances/".length());
        JSONObject activity = activities.get(rest.split("/")[0]);
        return activity == null ? null : activity.toString();
    }

    private synchronized String playInfo(StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.indexOf("/containers/") + "/containers/".length()).split("/");
        JSONObject info = parts.length < 3 ? null : playInfos.get(parts[0] + "/" + parts[2]);
        return info == null ? null : info.toString();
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
