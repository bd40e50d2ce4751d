package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the lesson module's offline course service (part hy, {@code ELessonComponent}): the
 * rooms (screenings) of offline courses and the users in each, in memory. It answers under
 * {@link #OFFLINE_COURSE}: offline course host = {@code server.baseUrl() + OFFLINE_COURSE}
 * ({@code POST /v1/offline_courses/{course}/rooms/{room}/user/actions/batch_add} and
 * {@code .../batch_remove}, a JSON array of user ids as body), and the lesson gateway's business
 * courses under {@link #GATEWAY} ({@code GET /v1/business_courses/{business_course_id}} and its
 * {@code /action_rules}, which let the learner open a known course, and {@code /plugin_configs}: none).
 */
public final class LessonStandIn {

    public static final String PATH = "/hy-lesson";
    /** The offline course service: rooms and their users. */
    public static final String OFFLINE_COURSE = PATH + "/offline-course";

    /** The lesson gateway: business courses. */
    public static final String GATEWAY = PATH + "/gateway";

    private final Map<String, Set<Long>> roomUsers = new LinkedHashMap<>();
    private final Map<String, JSONObject> businessCourses = new LinkedHashMap<>();

    private LessonStandIn() {
    }

    /** Adds the lesson routes to the server. */
    public static LessonStandIn install(StandInServer server) {
        LessonStandIn s = new LessonStandIn();
        server.route(OFFLINE_COURSE + "/v1/offline_courses/", s::roomUserAction);
        server.route(GATEWAY + "/v1/business_courses/", s::businessCourse);
        return s;
    }

    /** Opens a room of an offline course, with no users. */
    public synchronized LessonStandIn room(String offlineCourseId, String roomId) {
        roomUsers.put(offlineCourseId + "/" + roomId, new LinkedHashSet<Long>());
        return this;
    }

    /**
     * A business course of the gateway: its title, status code (10: studying), progress, module
     * settings ({@code type, status} pairs; status 1 is on) and view config (a JSON object).
     */
    public synchronized LessonStandIn businessCourse(String id, String title, int statusCode, int progressPercent,
                                                     String viewConfig, Object... moduleSettings) throws JSONException {
        JSONArray modules = new JSONArray();
        for (int i = 0; i + 1 < moduleSettings.length; i += 2) {
            modules.put(new JSONObject().put("type", moduleSettings[i]).put("status", moduleSettings[i + 1]));
        }
        businessCourses.put(id, new JSONObject().put("id", id).put("title", title).put("status_code", statusCode)
                .put("progress_percent", progressPercent).put("modul_setting_vos", modules)
                .put("biz_view_config", new JSONObject(viewConfig)));
        return this;
    }

    /** The users in a room, in the order they joined; null for a room that is not there. */
    public synchronized List<Long> users(String offlineCourseId, String roomId) {
        Set<Long> users = roomUsers.get(offlineCourseId + "/" + roomId);
        return users == null ? null : new ArrayList<>(users);
    }

    private synchronized String roomUserAction(StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.indexOf("/v1/offline_courses/") + "/v1/offline_courses/".length()).split("/");
        // {course}/rooms/{room}/user/actions/{action}
        if (!"POST".equals(r.method) || parts.length != 6 || !"rooms".equals(parts[1])) {
            return null;
        }
        Set<Long> users = roomUsers.get(parts[0] + "/" + parts[2]);
        if (users == null) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        try {
            JSONArray body = new JSONArray(r.body);
            for (int i = 0; i < body.length(); i++) {
                ids.add(body.getLong(i));
            }
        } catch (JSONException e) {
            r.status = 400;
            return "{\"code\":\"INVALID_ARGUMENT\",\"message\":\"user ids\"}";
        }
        if ("batch_add".equals(parts[5])) {
            users.addAll(ids);
        } else if ("batch_remove".equals(parts[5])) {
            users.removeAll(ids);
        } else {
            return null;
        }
        return "";
    }

    private synchronized String businessCourse(StandInServer.Request r) {
        String id = r.path.substring(r.path.indexOf("/v1/business_courses/") + "/v1/business_courses/".length());
        String part = id.indexOf('/') < 0 ? "" : id.substring(id.indexOf('/') + 1);
        id = id.indexOf('/') < 0 ? id : id.substring(0, id.indexOf('/'));
        JSONObject course = "GET".equals(r.method) ? businessCourses.get(id) : null;
        if (course == null) {
            r.status = 404;
            return "{\"code\":\"ELEARNING_COURSE/COURSE_NOT_FOUND\",\"message\":\"business course\"}";
        }
        switch (part) {
            case "":
                return course.toString();
            case "action_rules": // a course of the gateway may be opened
                return "{\"result\":true}";
            case "plugin_configs": // no plugins (AI companion) set for it
                return "{\"enable\":false,\"config_items\":[]}";
            default:
                return null;
        }
    }
}
