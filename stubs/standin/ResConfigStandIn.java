package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the resource config service, which holds the learning cards' templates (the card
 * component el-rescard's {@code resource_config_host} = {@code server.baseUrl() + PATH}): {@code GET
 * /v1/resource_types/config/version} answers the version of the templates it holds ({@code
 * property_value}, raised by each template put), {@code GET /v2/resource_types?component_name=&platform=}
 * the resource types with their templates, one a scene (none for another component). It holds
 * templates for the study units of the my-study gateway and the channel gateway
 * ({@link HyStandIn}: unit_id, unit_type, status, display_info with title, cover_url, start_time,
 * extra): business courses and online exams in the my-study scenes (Scenes01 cards and the
 * exam centre, Scenes02 lists) and the search's (Scenes10). A template's fields are JavaScript
 * functions {@code GetValue(unit as JSON text)}.
 */
public final class ResConfigStandIn {

    public static final String PATH = "/rescfg";
    /** The component name the cards' templates are kept under. */
    public static final String COMPONENT = "el-rescard";

    private static final String TITLE = "function GetValue(d){var u=JSON.parse(d);return u.display_info?u.display_info.title:u.title;}";
    private static final String COVER = "function GetValue(d){var u=JSON.parse(d);return u.display_info?u.display_info.cover_url:u.cover_url;}";
    private static final String START = "function GetValue(d){var u=JSON.parse(d);return u.display_info?u.display_info.start_time:null;}";
    /** The unit's progress in percent: its own, else by its status (completed: 100, else 0). */
    private static final String PROGRESS = "function GetValue(d){var u=JSON.parse(d),e=u.display_info&&u.display_info.extra;"
            + "return e&&e.progress_percent!=null?e.progress_percent:(u.status==2?100:0);}";
    private static final String COURSE_STATUS = "function GetValue(d){return ['Not started','Studying','Completed'][JSON.parse(d).status];}";
    private static final String EXAM_STATUS = "function GetValue(d){return ['Not started','In progress','Finished'][JSON.parse(d).status];}";
    private static final String COURSE_LINK = "function GetValue(d){return 'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+JSON.parse(d).unit_id;}";
    private static final String EXAM_LINK = "function GetValue(d){return 'cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id='+JSON.parse(d).unit_id;}";

    private final Map<String, JSONArray> templates = new LinkedHashMap<>();
    private int version;

    private ResConfigStandIn() {
    }

    /** Adds the routes to the server, with the templates of business courses and online exams. */
    public static ResConfigStandIn install(StandInServer server) {
        ResConfigStandIn s = new ResConfigStandIn();
        try {
            s.template("business_course", "Scenes01", "Temp01", COURSE_LINK, "image01", COVER, "label01", TITLE,
                    "label02", COURSE_STATUS, "progress01", PROGRESS);
            s.template("business_course", "Scenes02", "Temp03", COURSE_LINK, "image01", COVER, "label01", TITLE,
                    "label02", COURSE_STATUS, "progress01", PROGRESS);
            s.template("business_course", "Scenes10", "Temp15", COURSE_LINK, "image01", COVER, "label01", TITLE);
            s.template("online_exam", "Scenes01", "Temp02", EXAM_LINK, "image01", COVER, "label01", TITLE,
                    "label02", EXAM_STATUS, "label03", START);
            s.template("online_exam", "Scenes02", "Temp03", EXAM_LINK, "image01", COVER, "label01", TITLE,
                    "label02", EXAM_STATUS, "label03", START);
            s.template("online_exam", "Scenes10", "Temp10", EXAM_LINK, "image01", COVER, "label01", TITLE, "label02", START);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.route(PATH + "/v1/resource_types/config/version", r -> s.version());
        server.route(PATH + "/v2/resource_types", s::resourceTypes);
        return s;
    }

    /**
     * Puts the template of a resource type in a scene (template code such as Temp03, the link a
     * card opens, then field, function, field, function ...); the version goes up.
     */
    private synchronized ResConfigStandIn template(String resourceType, String scene, String templateCode,
                                                   String mobileUrl, String... fields) throws JSONException {
        JSONObject content = new JSONObject();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            content.put(fields[i], fields[i + 1]);
        }
        JSONArray list = templates.computeIfAbsent(resourceType, k -> new JSONArray());
        for (int i = 0; i < list.length(); i++) {
            if (scene.equals(list.getJSONObject(i).getString("scenes_code"))) {
                list.remove(i);
                break;
            }
        }
        list.put(new JSONObject().put("scenes_code", scene).put("template_code", templateCode)
                .put("mobile_url", mobileUrl).put("content", content));
        version++;
        return this;
    }

    private synchronized String version() {
        return "{\"property_value\":\"" + version + "\"}";
    }

    private synchronized String resourceTypes(StandInServer.Request r) {
        JSONArray types = new JSONArray();
        if (("&" + r.query + "&").contains("&component_name=" + COMPONENT + "&")) {
            try {
                for (Map.Entry<String, JSONArray> e : templates.entrySet()) {
                    types.put(new JSONObject().put("resource_type", e.getKey()).put("templates", e.getValue()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return types.toString();
    }
}
