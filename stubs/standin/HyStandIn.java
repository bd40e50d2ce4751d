package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the e-learning services (part hy): the tenant project of the e-learning service,
 * the courses on sale and the e-sales (order) service with the user's enrolments, in memory. It
 * answers under {@link #PATH}: e-learning service host = {@code server.baseUrl() + ELEARNING},
 * e-sales gateway host = {@code server.baseUrl() + ESALES}, community gateway host =
 * {@code server.baseUrl() + COMMUNITY} (the community of the user's organisation and its channels,
 * which the e-learning tab's community tab shows; none set: not found), my-study gateway host =
 * {@code server.baseUrl() + MYSTUDY} (the user's study units by status and group, their counts, the
 * resource types), study task host = {@code server.baseUrl() + TASK} (the user's tasks by status),
 * certificate host = {@code server.baseUrl() + CERTIFICATE} (each user's certificates, a certificate's
 * detail for a user, the user's application data, applications and receipts, the area table),
 * channel gateway host = {@code server.baseUrl() + SEARCH} (the resources found by keyword, of the
 * unit types asked, and their groups: Courses, Exams).
 * <p>
 * Payment stand-in: an order is created UNPAID and stays so; only a test's own call to
 * {@link #markPaid(String)} pays it (and enrols the user in the course).
 */
public final class HyStandIn {

    public static final String PATH = "/hy";
    public static final String ELEARNING = PATH + "/elearning-service";
    public static final String ESALES = PATH + "/esales";
    public static final String COMMUNITY = PATH + "/community";
    /** The course service (course component's base host): the course list, a course's information, catalog and learners. */
    public static final String COURSE = PATH + "/course";
    /** The my-study gateway: the user's study units and their counts. */
    public static final String MYSTUDY = PATH + "/mystudy";
    /** The study task service: the user's tasks. */
    public static final String TASK = PATH + "/task";
    /** The certificate service: the users' certificates. */
    public static final String CERTIFICATE = PATH + "/certificate";
    /** The channel gateway of the search: resources by keyword. */
    public static final String SEARCH = PATH + "/search";
    /** Where the course resources' files lie (the videos' and documents' hosts). */
    public static final String MEDIA = PATH + "/media/";

    /** The group of the exams among the study units, and their unit types. */
    private static final String EXAM_GROUP = "exam_group";
    private static final Set<String> EXAM_TYPES = new LinkedHashSet<>(Arrays.asList("online_exam", "offline_exam",
            "standard_exam", "custom_exam", "ability_exam", "competition", "pk"));

    /** Order status: not paid, paid (as the pay component's constants). */
    public static final int UNPAID = 0;
    public static final int PAID = 1;

    private final Map<String, JSONObject> courses = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, JSONObject> studyCourses = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> courseUsers = new LinkedHashMap<>();
    private final Set<String> enrolments = new LinkedHashSet<>();
    private final List<JSONObject> studyUnits = new ArrayList<>();
    private final List<JSONObject> tasks = new ArrayList<>();
    private final Map<String, List<JSONObject>> certificates = new LinkedHashMap<>();
    private final Map<String, JSONObject> certificateDetails = new LinkedHashMap<>();
    private final Map<String, JSONObject> certificateUsers = new LinkedHashMap<>();
    private final List<JSONObject> applications = new ArrayList<>();
    private final JSONArray areas = new JSONArray();
    private final List<JSONObject> searchResources = new ArrayList<>();
    private JSONObject tenant = new JSONObject();
    private JSONObject community;
    private int nextOrder = 1;
    private final String mediaHost;

    private HyStandIn(String mediaHost) {
        this.mediaHost = mediaHost;
    }

    /** Adds the e-learning routes to the server. */
    public static HyStandIn install(StandInServer server) {
        HyStandIn s = new HyStandIn(server.baseUrl() + MEDIA);
        server.route(ELEARNING + "/v1/tenants/current", r -> s.tenant());
        server.route(ESALES + "/v1/orders", s::orders);
        server.route(COMMUNITY + "/v1/org_communities/actions/search", r -> s.community());
        server.route(COURSE + "/v1/courses/search", s::courseSearch);
        server.route(COURSE + "/v3/courses/", s::studyCourse);
        server.route(COURSE + "/v1/courses/", s::studyCourse);
        server.route(COURSE + "/v2/courses/", s::courseUsers);
        server.route(MYSTUDY + "/v1/resource_types", r -> "[]");
        server.route(MYSTUDY + "/v1/project", r -> "{\"module_settings\":[]}");
        server.route(MYSTUDY + "/v1/projects/", r -> "[]");
        server.route(MYSTUDY + "/v3/mine/registrations", r -> "{\"items\":[],\"total\":0}");
        server.route(MYSTUDY + "/v3/mine/status_count", r -> s.statusCount());
        server.route(MYSTUDY + "/v3/users/", s::studies);
        server.route(TASK + "/v1/user/tasks", s::tasks);
        server.route(CERTIFICATE + "/v1/users/", s::certificates);
        server.route(CERTIFICATE + "/v1/certificates/", s::certificateDetail);
        server.route(CERTIFICATE + "/v1/user_certificates", s::userCertificates);
        server.route(CERTIFICATE + "/v1/areas", r -> s.areas());
        server.route(SEARCH + "/v1/app/search/actions/query", s::searchQuery);
        server.route(SEARCH + "/v1/app/search/actions/group", s::searchGroups);
        return s;
    }

    /** Sets the tenant project of the app. */
    public synchronized HyStandIn project(String id, String domain, String clientId) throws JSONException {
        tenant = new JSONObject().put("id", id).put("name", id).put("domain", domain).put("hyClientId", clientId);
        return this;
    }

    /** Sets the community of the user's organisation: its channels as id, title, id, title, ... */
    public synchronized HyStandIn community(String communityId, String... channels) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = 0; i + 1 < channels.length; i += 2) {
            items.put(new JSONObject().put("channel_id", channels[i]).put("title", channels[i + 1]));
        }
        community = new JSONObject().put("community_id", communityId).put("items", items);
        return this;
    }

    private synchronized String community() {
        return community == null ? null : community.toString();
    }

    /** Puts a course unit on sale. */
    public synchronized HyStandIn course(String unitId, String title, double price) throws JSONException {
        courses.put(unitId, new JSONObject().put("unit_id", unitId).put("title", title).put("price", price));
        return this;
    }

    /**
     * Adds a course to the course list: its information (open to learn, the user has joined it) and a
     * catalog of one chapter holding the given resources (title, type code: 0 video, 1 document, 2
     * exercise, ...), resource ids {@code <course>-r0, -r1, ...}. A video resource comes in one mp4
     * encoding at {@link #mediaUrl}{@code (id + ".mp4")}, a document as two page images
     * {@code id/1.png, id/2.png} on the media host.
     */
    public synchronized HyStandIn studyCourse(String id, String title, String description, Object... resources)
            throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i + 1 < resources.length; i += 2) {
            list.put(new JSONObject().put("id", id + "-r" + (i / 2)).put("resource_id", id + "-r" + (i / 2)).put("uuid", id + "-r" + (i / 2))
                    .put("name", resources[i]).put("resource_type", resources[i + 1]).put("sort_num", i / 2));
        }
        JSONObject catalog = new JSONObject().put("id", id + "-c1").put("title", title).put("level", 1)
                .put("resource_list", list);
        studyCourses.put(id, new JSONObject().put("id", id).put("unit_id", id).put("title", title)
                .put("description", description).put("summary", description).put("total_time", 3600)
                .put("course_status", 20).put("status_code", 20).put("user_regist_status", 1).put("is_accessed", true)
                .put("biz_view_config", new JSONObject().put("catalogue", new JSONObject().put("status", 1)))
                .put("catalog", new JSONObject().put("id", id).put("title", title).put("children", new JSONArray().put(catalog))));
        return this;
    }

    private synchronized String courseSearch(StandInServer.Request r) {
        try {
            int offset = intParam(r.query, "offset", 0);
            int limit = intParam(r.query, "limit", 20);
            JSONArray items = new JSONArray();
            int i = 0;
            for (JSONObject course : studyCourses.values()) {
                if (i >= offset && i < offset + limit) {
                    items.put(new JSONObject().put("id", course.getString("id")).put("title", course.getString("title"))
                            .put("description", course.getString("description")).put("total_time", course.getInt("total_time")));
                }
                i++;
            }
            return new JSONObject().put("items", items).put("total", studyCourses.size()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A course's information (/courses/{id}), its catalog (/catalogs), the user's data (joined, may learn), rules, videos and documents; unknown: not found. */
    private synchronized String studyCourse(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf("/courses/") + "/courses/".length());
        String[] parts = rest.split("/");
        JSONObject course = studyCourses.get(parts[0]);
        if (course == null) {
            return null;
        }
        try {
            if (parts.length == 1) {
                JSONObject info = new JSONObject(course.toString());
                info.remove("catalog");
                return info.toString();
            }
            switch (parts[1]) {
                case "catalogs":
                case "catalog":
                    return course.getJSONObject("catalog").toString();
                case "action_rules":
                    return new JSONObject().put("result", true).toString();
                case "user_data":
                    return new JSONObject().put("status_code", course.getInt("status_code"))
                            .put("is_accessed", course.getBoolean("is_accessed")).put("progress_percent", 0).toString();
                case "videos":
                    return parts.length < 3 ? null : video(course, parts[2]);
                case "documents":
                    return parts.length < 3 ? null : document(course, parts[2]);
                default:
                    return "{}";
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns on a part of a course's page in its view config (such as "classmate": the info tab's learner row). */
    public synchronized HyStandIn enableView(String courseId, String type) throws JSONException {
        studyCourses.get(courseId).getJSONObject("biz_view_config").put(type, new JSONObject().put("status", 1));
        return this;
    }

    /** Sets how many videos and documents a course's information says it holds (the info tab's resource line). */
    public synchronized HyStandIn resourceCounts(String courseId, int videos, int documents) throws JSONException {
        studyCourses.get(courseId).put("video_count", videos).put("document_count", documents);
        return this;
    }

    /** Adds a learner to a course, with the user centre's display data the learner list shows (name, user code). */
    public synchronized HyStandIn courseUser(String courseId, String displayName, String orgUserCode) throws JSONException {
        List<JSONObject> users = courseUsers.get(courseId);
        if (users == null) {
            users = new ArrayList<>();
            courseUsers.put(courseId, users);
        }
        users.add(new JSONObject().put("uc_user_display", new JSONObject().put("display_name", displayName)
                .put("org_exinfo", new JSONObject().put("org_user_code", orgUserCode))));
        return this;
    }

    /** A course's learners (/v2/courses/{id}/users/search), the page asked by offset and limit, and how many; unknown course: not found. */
    private synchronized String courseUsers(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf("/courses/") + "/courses/".length());
        String[] parts = rest.split("/");
        if (!studyCourses.containsKey(parts[0]) || !rest.endsWith("/users/search")) {
            return null;
        }
        List<JSONObject> users = courseUsers.containsKey(parts[0]) ? courseUsers.get(parts[0]) : new ArrayList<JSONObject>();
        int offset = intParam(r.query, "offset", 0);
        int limit = intParam(r.query, "limit", 20);
        JSONArray items = new JSONArray();
        for (int i = offset; i < users.size() && i < offset + limit; i++) {
            items.put(users.get(i));
        }
        try {
            return new JSONObject().put("items", items).put("total", users.size()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds a study unit of the user (unit type such as business_course, status: 0 not started, 1
     * studying, 2 completed), as the my-study gateway lists it.
     */
    public synchronized HyStandIn studyUnit(String unitId, String unitType, String title, int status) throws JSONException {
        studyUnits.add(new JSONObject().put("unit_id", unitId).put("unit_type", unitType).put("status", status)
                .put("display_info", new JSONObject().put("title", title)));
        return this;
    }

    /** Adds a resource that the search finds by its title. */
    public synchronized HyStandIn searchResource(String unitId, String unitType, String title) throws JSONException {
        searchResources.add(new JSONObject().put("unit_id", unitId).put("unit_type", unitType)
                .put("display_info", new JSONObject().put("title", title)));
        return this;
    }

    /** The resources whose title holds the keyword (of the unit types asked, if any), a page of them. */
    private synchronized List<JSONObject> found(JSONObject query) {
        String keyword = query.optString("keyword").toLowerCase();
        JSONArray types = query.optJSONArray("unit_types");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject resource : searchResources) {
            String type = resource.optString("unit_type");
            boolean typeAsked = types == null || types.length() == 0 || types.toString().contains("\"" + type + "\"");
            if (typeAsked && resource.optJSONObject("display_info").optString("title").toLowerCase().contains(keyword)) {
                found.add(resource);
            }
        }
        return found;
    }

    private String searchQuery(StandInServer.Request r) {
        try {
            JSONObject query = new JSONObject(r.body);
            int size = query.optInt("size", 20);
            return page(found(query), query.optInt("page") * size, size);
        } catch (JSONException e) {
            r.status = 400;
            return "{}";
        }
    }

    /** The groups of the resources found, named as the tabs show them: Exams (the exam types), Courses (the others). */
    private String searchGroups(StandInServer.Request r) {
        try {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject resource : found(new JSONObject(r.body))) {
                String type = resource.optString("unit_type");
                String name = EXAM_TYPES.contains(type) ? "Exams" : "Courses";
                if (!groups.containsKey(name)) {
                    groups.put(name, new JSONObject().put("group_name", name).put("unit_type", new JSONArray()));
                }
                JSONArray types = groups.get(name).getJSONArray("unit_type");
                if (!types.toString().contains("\"" + type + "\"")) {
                    types.put(type);
                }
            }
            return new JSONArray(groups.values()).toString();
        } catch (JSONException e) {
            r.status = 400;
            return "[]";
        }
    }

    /** Adds a task of the user (status: 0 not started, 1 underway, 2 not passed, 3 passed, 4 ended). */
    public synchronized HyStandIn task(String taskId, String name, int status, int subTasks) throws JSONException {
        tasks.add(new JSONObject().put("task_id", taskId).put("task_name", name).put("status", status)
                .put("sub_task_count", subTasks));
        return this;
    }

    /**
     * The user's study units of the status asked for (all without one) and of the group asked for
     * ("group_name": exam_group the exams, another group the other units), a page of them ("page", "size").
     */
    private synchronized String studies(StandInServer.Request r) {
        int status = intParam(r.query, "status", -1);
        String group = stringParam(r.query, "group_name");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject unit : studyUnits) {
            boolean exam = EXAM_TYPES.contains(unit.optString("unit_type"));
            if ((status < 0 || unit.optInt("status") == status) && (group == null || exam == group.equals(EXAM_GROUP))) {
                found.add(unit);
            }
        }
        return page(found, intParam(r.query, "page", 0) * intParam(r.query, "size", 20), intParam(r.query, "size", 20));
    }

    /** Gives a user a certificate (status 0 may not be issued, 1 pending, 2 may apply, 3 got). */
    public synchronized HyStandIn certificate(long userId, String id, String name, String description, int status)
            throws JSONException {
        certificates.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>()).add(new JSONObject()
                .put("id", id).put("name", name).put("description", description).put("status", status));
        return this;
    }

    /**
     * Sets what a user's certificate's detail shows: the status for the user (0 may apply, 1 may
     * not apply yet, 2 pending, 3 granted, 4 refused, 5 got), whether it is a paper one sent by post
     * and whether an application needs a photo; its name and introduction are the list's.
     */
    public synchronized HyStandIn certificateDetail(long userId, String id, int status, boolean paper,
                                                    boolean needPhoto) throws JSONException {
        JSONObject listed = null;
        for (JSONObject c : certificates.getOrDefault(String.valueOf(userId), new ArrayList<>())) {
            if (c.getString("id").equals(id)) {
                listed = c;
            }
        }
        certificateDetails.put(userId + "/" + id, new JSONObject().put("id", id)
                .put("name", listed == null ? id : listed.optString("name"))
                .put("introduction", listed == null ? null : listed.opt("description"))
                .put("status", status).put("is_entity", paper ? 1 : 0).put("need_upload_photo", needPhoto ? 1 : 0));
        return this;
    }

    /** Sets the application data the certificate service keeps of a user (real name, identity card). */
    public synchronized HyStandIn certificateUser(long userId, String name, String idCard) throws JSONException {
        certificateUsers.put(String.valueOf(userId), new JSONObject().put("name", name).put("id_card", idCard)
                .put("id_card_area", "1"));
        return this;
    }

    /** Adds a region to the area table (level 1 province, 2 city, 3 district; parent: null for a province). */
    public synchronized HyStandIn area(String id, String name, String parentId, int level) throws JSONException {
        areas.put(new JSONObject().put("id", id).put("name", name).put("parent_id", parentId).put("level", level));
        return this;
    }

    /** The applications sent, oldest first. */
    public synchronized List<JSONObject> applications() {
        return new ArrayList<>(applications);
    }

    private synchronized String areas() {
        return areas.toString();
    }

    /** {@code /v1/certificates/{id}?user_id=}: the certificate's detail for the user; unknown: not found. */
    private synchronized String certificateDetail(StandInServer.Request r) {
        String id = r.path.substring(r.path.indexOf("/v1/certificates/") + "/v1/certificates/".length());
        JSONObject detail = certificateDetails.get(stringParam(r.query, "user_id") + "/" + id);
        return detail == null ? null : detail.toString();
    }

    /**
     * POST {@code /v1/user_certificates}: an application (the user's detail status becomes pending,
     * 2; the list's, 1); PUT {@code /v1/user_certificates/{id}/actions/receive?}: the user got it (5; 3).
     * A certificate the user may not apply for (or has not been granted) is refused with 400.
     */
    private synchronized String userCertificates(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf("/v1/user_certificates") + "/v1/user_certificates".length());
            if ("POST".equals(r.method) && rest.isEmpty()) {
                JSONObject post = new JSONObject(r.body);
                String user = String.valueOf(post.optLong("user_id"));
                JSONObject detail = certificateDetails.get(user + "/" + post.optString("certificate_id"));
                if (detail == null || (detail.getInt("status") != 0 && detail.getInt("status") != 4)) {
                    r.status = 400;
                    return new JSONObject().put("code", "CERTIFICATE/CAN_NOT_APPLY").put("message", "may not apply").toString();
                }
                applications.add(post);
                setStatus(user, detail, 2, 1);
                return "{}";
            }
            if ("PUT".equals(r.method) && rest.endsWith("/actions/receive")) {
                String id = rest.substring(1, rest.indexOf('/', 1));
                for (Map.Entry<String, JSONObject> e : certificateDetails.entrySet()) {
                    if (e.getKey().endsWith("/" + id) && e.getValue().getInt("status") == 3) {
                        setStatus(e.getKey().substring(0, e.getKey().indexOf('/')), e.getValue(), 5, 3);
                        return "{}";
                    }
                }
                r.status = 400;
                return "{}";
            }
            return null;
        } catch (JSONException e) {
            r.status = 400;
            return null;
        }
    }

    private void setStatus(String user, JSONObject detail, int detailStatus, int listStatus) throws JSONException {
        detail.put("status", detailStatus);
        for (JSONObject c : certificates.getOrDefault(user, new ArrayList<>())) {
            if (c.getString("id").equals(detail.getString("id"))) {
                c.put("status", listStatus);
            }
        }
    }

    /**
     * {@code /v1/users/{user}/certificates}: the user's certificates, page "page" of "size";
     * {@code /v1/users/{user}/info}: the user's application data (none kept: an empty one).
     */
    private synchronized String certificates(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf("/v1/users/") + "/v1/users/".length());
        if (rest.endsWith("/info")) {
            JSONObject info = certificateUsers.get(rest.substring(0, rest.indexOf('/')));
            return info == null ? "{}" : info.toString();
        }
        if (!rest.endsWith("/certificates")) {
            r.status = 404;
            return null;
        }
        List<JSONObject> mine = certificates.getOrDefault(rest.substring(0, rest.indexOf('/')), new ArrayList<>());
        int size = intParam(r.query, "size", 20);
        return page(mine, intParam(r.query, "page", 0) * size, size);
    }

    /** The user's tasks, underway (status 0: not passed yet) or done (1), from "offset", at most "limit". */
    private synchronized String tasks(StandInServer.Request r) {
        int status = intParam(r.query, "status", -1);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject task : tasks) {
            if (status < 0 || (task.optInt("status") >= 3 ? 1 : 0) == status) {
                found.add(task);
            }
        }
        return page(found, intParam(r.query, "offset", 0), intParam(r.query, "limit", 20));
    }

    private static String page(List<JSONObject> all, int from, int size) {
        JSONArray items = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            items.put(all.get(i));
        }
        try {
            return new JSONObject().put("items", items).put("total", all.size()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's counts: studying (1), finished (2), not started (0) and tasks underway or done. */
    private synchronized String statusCount() {
        int[] byStatus = new int[3];
        for (JSONObject unit : studyUnits) {
            int status = unit.optInt("status");
            if (status >= 0 && status < 3) {
                byStatus[status]++;
            }
        }
        int tasksUnderway = 0;
        for (JSONObject task : tasks) {
            if (task.optInt("status") < 3) {
                tasksUnderway++;
            }
        }
        try {
            return new JSONObject().put("studying_count", byStatus[1]).put("finish_count", byStatus[2])
                    .put("task_studying_count", tasksUnderway).put("task_complete_count", tasks.size() - tasksUnderway)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address of a resource file on the media host. */
    public String mediaUrl(String file) {
        return mediaHost + file;
    }

    private static JSONObject resource(JSONObject course, String id, int type) throws JSONException {
        JSONArray list = course.getJSONObject("catalog").getJSONArray("children").getJSONObject(0)
                .getJSONArray("resource_list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            if (r.getString("resource_id").equals(id) && r.optInt("resource_type", -1) == type) {
                return r;
            }
        }
        return null;
    }

    private String video(JSONObject course, String id) throws JSONException {
        JSONObject r = resource(course, id, 0);
        if (r == null) {
            return null;
        }
        JSONObject mp4 = new JSONObject().put("quality", 3).put("type", "mp4").put("size", 1024)
                .put("urls", new JSONArray().put(mediaUrl(id + ".mp4")));
        return new JSONObject().put("id", id).put("video_id", id).put("title", r.getString("name"))
                .put("duration", 60).put("items", new JSONArray().put(mp4)).toString();
    }

    private String document(JSONObject course, String id) throws JSONException {
        JSONObject r = resource(course, id, 1);
        if (r == null) {
            return null;
        }
        JSONObject images = new JSONObject().put("type", "image").put("path", id + "/").put("file_size", 2048)
                .put("file_names", new JSONArray().put("1.png").put("2.png"));
        return new JSONObject().put("uuid", id).put("title", r.getString("name")).put("play_format", "0")
                .put("page_count", 2).put("hosts", new JSONArray().put(mediaHost))
                .put("files", new JSONArray().put(images)).toString();
    }

    private static String stringParam(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static int intParam(String query, String name, int defaultValue) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    try {
                        return Integer.parseInt(kv[1]);
                    } catch (NumberFormatException e) {
                        return defaultValue;
                    }
                }
            }
        }
        return defaultValue;
    }

    /** A test's own payment of an order: the order becomes paid and the user enrolled. */
    public synchronized void markPaid(String orderNo) throws JSONException {
        JSONObject order = orders.get(orderNo);
        order.put("status", PAID);
        enrolments.add(order.getString("unit_id"));
    }

    public synchronized JSONObject order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized boolean enrolled(String unitId) {
        return enrolments.contains(unitId);
    }

    private synchronized String tenant() {
        return tenant.length() == 0 ? null : tenant.toString();
    }

    private synchronized String orders(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf(ESALES + "/v1/orders") + (ESALES + "/v1/orders").length());
            if ("POST".equals(r.method) && rest.isEmpty()) {
                JSONObject body = new JSONObject(r.body);
                JSONObject course = courses.get(body.optString("unit_id"));
                if (course == null) {
                    return null;
                }
                String no = "O" + nextOrder++;
                JSONObject order = new JSONObject().put("order_no", no).put("id", no)
                        .put("unit_id", course.getString("unit_id"))
                        .put("context_id", body.optString("context_id"))
                        .put("pay_source", body.optInt("pay_source"))
                        .put("amount", course.getDouble("price"))
                        .put("settlement_amount", course.getDouble("price"))
                        .put("status", UNPAID);
                orders.put(no, order);
                return order.toString();
            }
            JSONObject order = orders.get(rest.startsWith("/") ? rest.substring(1) : rest);
            return order == null ? null : order.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
