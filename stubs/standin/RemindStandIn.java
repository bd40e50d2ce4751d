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
 * Stand-in for the remind service (REST) of the signed-in user, in memory: the reminds he
 * received, by business, and his default remind settings; the requests of other users to send him reminds (tasks), which he
 * authorizes or refuses; the white and black lists (policies) of a business; his received alarms
 * (events), finished on the user's word, the reminds he creates and the alarms of the reminds he sent. It answers under {@link #PATH}: the remind component's
 * {@code REMIND_CONFIG_API_BASE_URL_API} setting = {@code server.baseUrl() + PATH}.
 */
public final class RemindStandIn {

    /** The path of the remind service base on the stand-in server. */
    public static final String PATH = "/remind/v0.1";

    private final Map<String, JSONObject> reminds = new LinkedHashMap<>();
    private final Map<String, JSONObject> tasks = new LinkedHashMap<>();
    /** received alarms (events) of the user */
    private final Map<String, JSONObject> events = new LinkedHashMap<>();
    /** alarms of the reminds the user sent */
    private final Map<String, JSONObject> created = new LinkedHashMap<>();
    /** reminds the user created, as he sent them (with their id) */
    private final Map<String, JSONObject> sent = new LinkedHashMap<>();
    /** "white"/"black" + biz → user ids */
    private final Map<String, Set<Long>> policies = new LinkedHashMap<>();

    private RemindStandIn() {
    }

    /** Adds the remind routes to the server; the store, for tests that seed or look at it. */
    public static RemindStandIn install(StandInServer server) {
        RemindStandIn s = new RemindStandIn();
        server.route(PATH + "/", s::answer);
        return s;
    }

    /** A remind of the business that the user received from the sender, firing at the time (ms). */
    public synchronized JSONObject addReceivedRemind(String id, String biz, long sender, String title,
                                                     String text, long remindTime) {
        try {
            JSONObject remind = new JSONObject().put("reminder_id", id).put("biz", biz).put("sender", sender)
                    .put("status", "created").put("title", title)
                    .put("content", new JSONArray().put(new JSONObject().put("type", "text").put("content", text)))
                    .put("modality", new JSONArray().put("app"))
                    .put("remind_time", ServerTime.format(remindTime))
                    .put("create_time", ServerTime.format(System.currentTimeMillis()))
                    .put("strategy", new JSONArray().put(new JSONObject().put("type", "time")
                            .put("start_time", ServerTime.format(remindTime)).put("is_cyclic", 0)));
            reminds.put(id, remind);
            return remind;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request of the sender to send the user reminds of the business, waiting for his answer. */
    public synchronized void addRequest(String id, String biz, long sender, String title) {
        try {
            tasks.put(id, new JSONObject().put("task_id", id).put("biz", biz).put("sender", sender)
                    .put("title", title).put("auth_status", "unauthorized"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An alarm (event) of the business that the user received, in the status (running, finished ...). */
    public synchronized void addReceivedAlarm(String id, String biz, long sender, String title, String status) {
        events.put(id, alarm(id, biz, sender, title, status));
    }

    /** An alarm (event) of a remind of the business that the user sent, in the status. */
    public synchronized void addCreatedAlarm(String id, String biz, long receiver, String title, String status) {
        created.put(id, alarm(id, biz, 0, title, status));
        try {
            created.get(id).put("receiver", receiver);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The status of an alarm the user received; null for none. */
    public synchronized String alarmStatus(String id) {
        JSONObject event = events.get(id);
        return event == null ? null : event.optString("status");
    }

    private static JSONObject alarm(String id, String biz, long sender, String title, String status) {
        try {
            long now = System.currentTimeMillis();
            return new JSONObject().put("event_id", id).put("reminder_id", "r-" + id).put("biz", biz)
                    .put("sender", sender).put("title", title).put("status", status)
                    .put("content", new JSONArray().put(new JSONObject().put("type", "text").put("content", title)))
                    .put("modality", new JSONArray().put("app"))
                    .put("remind_time", ServerTime.format(now)).put("update_time", ServerTime.format(now));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user refused the request before. */
    public synchronized void refuse(String taskId) {
        try {
            tasks.get(taskId).put("auth_status", "refused");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer of a request so far: unauthorized, authorized or refused; null for none. */
    public synchronized String authStatus(String taskId) {
        JSONObject task = tasks.get(taskId);
        return task == null ? null : task.optString("auth_status");
    }

    /** The reminds the user created, in order, as he sent them (with their reminder_id). */
    public synchronized List<JSONObject> sentReminds() {
        return new ArrayList<>(sent.values());
    }

    /** The users of the business's white or black list. */
    public synchronized List<Long> policy(String type, String biz) {
        Set<Long> users = policies.get(type + biz);
        return users == null ? new ArrayList<Long>() : new ArrayList<>(users);
    }

    private synchronized String answer(StandInServer.Request r) {
        String p = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        String[] s = p.split("/");
        Map<String, String> q = query(r.query);
        try {
            if (p.equals("/reminders/settings")) {
                return new JSONObject().put("setting_id", 1).put("free_sms_count", 0).put("free_voice_count", 0)
                        .put("default_reminder_duration", 15).put("default_reminder_expired", 900).toString();
            }
            if (p.equals("/reminders/received")) {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject remind : reminds.values()) {
                    if (remind.getString("biz").equals(q.get("biz"))) {
                        items.add(remind);
                    }
                }
                return page(items, q.get("$offset"), q.get("$limit"));
            }
            if (p.equals("/reminders") && "POST".equals(r.method)) {
                JSONObject remind = new JSONObject(r.body);
                String id = "r-sent-" + (sent.size() + 1);
                remind.put("reminder_id", id).put("status", "created")
                        .put("create_time", ServerTime.format(System.currentTimeMillis()))
                        .put("remind_time", remind.getJSONArray("strategy").getJSONObject(0).get("start_time"));
                sent.put(id, remind);
                return new JSONObject().put("reminder_id", id).toString();
            }
            if (s.length == 3 && s[1].equals("reminders") && "GET".equals(r.method)) {
                JSONObject remind = reminds.containsKey(s[2]) ? reminds.get(s[2]) : sent.get(s[2]);
                return remind == null ? null : remind.toString();
            }
            if (s.length == 3 && s[1].equals("tasks") && "GET".equals(r.method)) {
                JSONObject task = tasks.get(s[2]);
                return task == null ? null : task.toString();
            }
            if (s.length == 5 && s[1].equals("tasks") && p.endsWith("/actions/authorize")) {
                JSONObject task = tasks.get(s[2]);
                if (task == null) {
                    return null;
                }
                String action = new JSONObject(r.body).getString("auth_status");
                task.put("auth_status", "ACCEPT".equalsIgnoreCase(action) ? "authorized" : "refused");
                return new JSONObject().put("task_id", s[2]).toString();
            }
            if (p.equals("/policies") && "POST".equals(r.method)) {
                JSONObject body = new JSONObject(r.body);
                users(body.getString("policy"), body.getString("biz")).addAll(ids(body.getJSONArray("user_ids")));
                return new JSONObject().put("user_ids", body.getJSONArray("user_ids")).toString();
            }
            if (s.length == 5 && s[1].equals("policies") && p.endsWith("/actions/remove")) {
                JSONObject body = new JSONObject(r.body);
                users(s[2], q.get("biz")).removeAll(ids(body.getJSONArray("user_ids")));
                return new JSONObject().put("user_ids", body.getJSONArray("user_ids")).toString();
            }
            if (s.length == 3 && s[1].equals("policies")) {
                List<JSONObject> items = new ArrayList<>();
                for (Long id : users(s[2], q.get("biz"))) {
                    items.add(new JSONObject().put("user_id", id));
                }
                return page(items, q.get("offset"), q.get("limit"));
            }
            if (p.equals("/events/received")) {
                return page(new ArrayList<>(events.values()), q.get("$offset"), q.get("$limit"));
            }
            if (p.equals("/events/created")) {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject event : created.values()) {
                    if (event.getString("biz").equals(q.get("biz"))
                            && (q.get("status") == null || event.getString("status").equals(q.get("status")))) {
                        items.add(event);
                    }
                }
                return page(items, q.get("$offset"), q.get("$limit"));
            }
            if (s.length == 3 && s[1].equals("events") && "GET".equals(r.method)) {
                JSONObject event = events.containsKey(s[2]) ? events.get(s[2]) : created.get(s[2]);
                return event == null ? null : event.toString();
            }
            if (s.length == 5 && s[1].equals("events") && p.endsWith("/actions/react")) {
                JSONObject event = events.get(s[2]);
                if (event == null) {
                    return null;
                }
                String action = new JSONObject(r.body).getString("status");
                event.put("status", "FINISHED".equalsIgnoreCase(action) ? "finished" : "running")
                        .put("update_time", ServerTime.format(System.currentTimeMillis()));
                return new JSONObject().put("event_id", s[2]).toString();
            }
            return null;
        } catch (JSONException | NumberFormatException e) {
            r.status = 400;
            return "{\"code\":\"REMIND/INVALID_ARGUMENT\"}";
        }
    }

    private Set<Long> users(String type, String biz) {
        Set<Long> users = policies.get(type + biz);
        if (users == null) {
            users = new LinkedHashSet<>();
            policies.put(type + biz, users);
        }
        return users;
    }

    private static List<Long> ids(JSONArray array) throws JSONException {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }

    private static String page(List<JSONObject> items, String offset, String limit) throws JSONException {
        int from = offset == null ? 0 : Integer.parseInt(offset);
        int to = limit == null ? items.size() : Math.min(items.size(), from + Integer.parseInt(limit));
        JSONArray page = new JSONArray();
        for (int i = from; i < to; i++) {
            page.put(items.get(i));
        }
        return new JSONObject().put("items", page).put("count", items.size()).toString();
    }

    private static Map<String, String> query(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        map.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return map;
    }

    /** The remind service's time form, e.g. 2026-12-12T08:00:00.000+0000. */
    private static final class ServerTime {
        static String format(long ms) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US);
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return f.format(new java.util.Date(ms));
        }
    }
}
