package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the e-learning services of part ele. Files: what the downloader fetches, kept in
 * memory by name and served under {@link #FILES} (a missing name answers 404). Feedback: the
 * feedback templates by id and by business code under {@link #FEEDBACK} (feedback host =
 * server.baseUrl() + FEEDBACK).
 */
public final class EleStandIn {

    /** The path files are served under: {@code server.baseUrl() + FILES + name}. */
    public static final String FILES = "/ele/files/";

    /** The path of the feedback service host. */
    public static final String FEEDBACK = "/ele/feedback/v1/";

    private final Map<String, String> files = new LinkedHashMap<>();
    private final Map<String, JSONObject> templates = new LinkedHashMap<>();

    private EleStandIn() {
    }

    /** Adds the e-learning routes to the server. */
    public static EleStandIn install(StandInServer server) {
        EleStandIn s = new EleStandIn();
        server.route(FILES, s::file);
        server.route(FEEDBACK + "feedback/templates/", s::template);
        return s;
    }

    /** Stores a file to serve. */
    public synchronized EleStandIn putFile(String name, String content) {
        files.put(name, content);
        return this;
    }

    /** Adds a feedback template (its form) under an id and a business code. */
    public synchronized EleStandIn putFeedbackTemplate(String id, String code, String formId) {
        try {
            templates.put(id, new JSONObject().put("id", id).put("biz_code", code).put("form_id", formId)
                    .put("enabled", true).put("title", "Feedback " + code));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    private synchronized String template(StandInServer.Request r) {
        String key = r.path.substring(r.path.lastIndexOf('/') + 1);
        boolean byCode = r.path.contains("/templates/biz/");
        for (JSONObject t : templates.values()) {
            if (key.equals(byCode ? t.optString("biz_code") : t.optString("id"))) {
                return t.toString();
            }
        }
        return null;
    }

    private synchronized String file(StandInServer.Request r) {
        return files.get(r.path.substring(r.path.indexOf(FILES) + FILES.length()));
    }
}
