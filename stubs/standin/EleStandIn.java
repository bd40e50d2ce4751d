package standin;

import org.json.JSONException;
import org.json.JSONObject;

import org.json.JSONArray;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the e-learning services of part ele. Files: what the downloader fetches, kept in
 * memory by name and served under {@link #FILES} (a missing name answers 404). Feedback: the
 * feedback templates by id and by business code under {@link #FEEDBACK} (feedback host =
 * server.baseUrl() + FEEDBACK) and the content service tokens its screenshot uploads ask for
 * ("cs/tokens"). Notes: the note service (add, update, delete, read by id) under
 * {@link #NOTE_API} and the note gateway (a target's notes, newest first, a word filters them; my
 * notes; the users who wrote on a target; a note book with its child books or its notes, see
 * {@link #putNoteBook}) under {@link #NOTE_GATEWAY}; the notes it is sent are
 * written by the signed-in user set with {@link #signedIn}. Lecturers: the lecturer service (the
 * lecturers a page at a time, filtered by label ids; a lecturer by id; the label tree) under
 * {@link #LECTURE} and its search service (a course's online lecturers; a lecturer's courses, a page
 * at a time) under {@link #LECTURE_SONAR}.
 * Favorites: the favorite service (add, answering the fav_id, the same one again for a source
 * already collected; delete by fav_id; the favorites of some source ids with their count of
 * collectors; all favorites newest first, a page at a time) under {@link #FAVORITE}. Study tasks: the
 * signed-in user's tasks by id (unknown: 404 ELEARNING-TASK-API/NOT_FOUND), their sub tasks, and
 * marking a task read (it then answers is_read 1) under {@link #TASK}. Custom forms: a form's
 * definition by id and the records sent to it (kept in order) under {@link #FORM}.
 */
public final class EleStandIn {

    /** The path files are served under: {@code server.baseUrl() + FILES + name}. */
    public static final String FILES = "/ele/files/";

    /** The path of the feedback service host. */
    public static final String FEEDBACK = "/ele/feedback/v1/";

    /** The path of the note service host. */
    public static final String NOTE_API = "/ele/note-api";

    /** The path of the note gateway host. */
    public static final String NOTE_GATEWAY = "/ele/note-gateway";


    private final Map<String, String> files = new LinkedHashMap<>();
    private final List<JSONObject> notes = new ArrayList<>();
    private int nextNoteId = 1;
    /** Note books by id: name and parent book id (null for a top book). */
    private final Map<String, String[]> noteBooks = new LinkedHashMap<>();
    private long signedInUser;
    private final Map<String, JSONObject> templates = new LinkedHashMap<>();
    private final List<JSONObject> lecturers = new ArrayList<>();
    private final Map<String, List<String>> lecturerCourses = new LinkedHashMap<>();
    private final JSONArray labels = new JSONArray();

    /** The path of the favorite service host. */
    public static final String FAVORITE = "/ele/favorite";

    private final List<JSONObject> favorites = new ArrayList<>();
    private long nextFavId = 100;

    /** The path of the lecturer service host. */
    public static final String LECTURE = "/ele/lecture/";

    /** The path of the lecturer search (sonar) host. */
    public static final String LECTURE_SONAR = "/ele/lecture-sonar/";

    /** The path of the study task service host. */
    public static final String TASK = "/ele/task/";

    private final Map<String, JSONObject> tasks = new LinkedHashMap<>();
    private final Map<String, JSONArray> subTasks = new LinkedHashMap<>();

    /** The path of the custom form service host. */
    public static final String FORM = "/ele/custom-form/v1/";

    private final Map<String, JSONObject> forms = new LinkedHashMap<>();
    private final List<JSONObject> formRecords = new ArrayList<>();

    private EleStandIn() {
    }

    /** Adds the e-learning routes to the server. */
    public static EleStandIn install(StandInServer server) {
        EleStandIn s = new EleStandIn();
        server.route(FILES, s::file);
        server.route(FEEDBACK + "feedback/templates/", s::template);
        server.route(FEEDBACK + "cs/tokens", r -> "{\"token\":\"feedback-standin\",\"policy\":\"standin\",\"date_time\":\"0\"}");
        server.route(NOTE_API + "/v1/notes", s::note);
        server.route(NOTE_GATEWAY + "/v1/notes/user_list", s::noteUsers);
        server.route(NOTE_GATEWAY + "/my_notes", s::myNotes);
        server.route(NOTE_GATEWAY + "/v2/notes/", s::noteById);
        server.route(NOTE_GATEWAY + "/v1/notebooks/", s::noteBook);
        server.route(NOTE_GATEWAY + "/", s::targetNotes);
        server.route(FAVORITE + "/v1/favorites", s::favorite);
        server.route(LECTURE + "lecturers/search", s::lecturerPage);
        server.route(LECTURE + "lecturers/", s::lecturerById);
        server.route(LECTURE + "label/tree", s::labelTree);
        server.route(LECTURE_SONAR + "lecturers/search", s::courseLecturers);
        server.route(LECTURE_SONAR + "lecturer_resources/search", s::lecturerCourses);
        server.route(TASK + "v1/user/tasks/", s::task);
        server.route(FORM + "forms/", s::form);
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

    /** Adds a label to the label tree (a root label). */
    public synchronized EleStandIn putLabel(String id, String name) {
        try {
            labels.put(new JSONObject().put("label_id", id).put("label_name", name).put("parent_id", "0")
                    .put("children", new JSONArray()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Adds an enabled lecturer with its labels (id and name) and the courses it teaches. */
    public synchronized EleStandIn putLecturer(String id, String name, String intro, Map<String, String> labelNames,
                                               List<String> courseIds) {
        try {
            lecturers.add(new JSONObject().put("id", id).put("name", name).put("intro", intro)
                    .put("user_id", "u-" + id).put("label_ids", new JSONArray(labelNames.keySet()))
                    .put("label_names", new JSONArray(labelNames.values()))
                    .put("total_course", courseIds.size()).put("photo_ids", new JSONArray()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        lecturerCourses.put(id, new ArrayList<>(courseIds));
        return this;
    }

    /** The user the note service takes as the writer of the notes it is sent. */
    public synchronized EleStandIn signedIn(long uid) {
        signedInUser = uid;
        return this;
    }

    /** Stores a note on a target written by a user, as the note service would have saved it. */
    public synchronized String putNote(long userId, String targetId, String content) {
        try {
            String now = String.format("2026-01-01T00:00:%02d.000+0800", nextNoteId % 60);
            JSONObject note = new JSONObject().put("id", "note-" + nextNoteId++).put("user_id", userId)
                    .put("target_id", targetId).put("target_name", targetId).put("content", content)
                    .put("is_open", true).put("praise_count", 0).put("excerpted_count", 0).put("report_count", 0)
                    .put("create_time", now).put("update_time", now);
            notes.add(note);
            return note.getString("id");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The notes stored so far, oldest first. */
    public synchronized List<JSONObject> notes() {
        return new ArrayList<>(notes);
    }

    private synchronized String note(StandInServer.Request r) {
        try {
            String id = r.path.endsWith("/v1/notes") ? null : r.path.substring(r.path.lastIndexOf('/') + 1);
            if ("POST".equals(r.method)) {
                JSONObject in = new JSONObject(r.body);
                String now = String.format("2026-01-01T00:00:%02d.000+0800", nextNoteId % 60);
                JSONObject note = new JSONObject().put("id", "note-" + nextNoteId++)
                        .put("user_id", signedInUser)
                        .put("target_id", in.optString("target_id"))
                        .put("target_name", in.optString("target_name"))
                        .put("context_id", in.optString("context_id"))
                        .put("biz_view", in.optString("biz_view"))
                        .put("content", in.optString("content"))
                        .put("is_open", in.optBoolean("is_open", true))
                        .put("praise_count", 0).put("excerpted_count", 0).put("report_count", 0)
                        .put("create_time", now).put("update_time", now);
                notes.add(note);
                return note.toString();
            }
            JSONObject note = findNote(id);
            if (note == null) {
                r.status = 404;
                return new JSONObject().put("code", "ELE-NOTE/NOTE_NOT_FOUND").put("message", "no note " + id).toString();
            }
            if ("DELETE".equals(r.method)) {
                notes.remove(note);
                return "";
            }
            if ("PUT".equals(r.method)) {
                JSONObject in = new JSONObject(r.body);
                note.put("content", in.optString("content", note.optString("content")))
                        .put("is_open", in.optBoolean("is_open", note.optBoolean("is_open")));
            }
            return note.toString();
        } catch (JSONException e) {
            r.status = 400;
            return "{}";
        }
    }

    private synchronized String noteById(StandInServer.Request r) {
        JSONObject note = findNote(r.path.substring(r.path.lastIndexOf('/') + 1));
        if (note == null) {
            r.status = 404;
            return "{\"code\":\"ELE-NOTE/NOTE_NOT_FOUND\"}";
        }
        return note.toString();
    }

    /** A target's notes (path /{apiVersion}/notes), newest first; "keyword" keeps those holding it. */
    private synchronized String targetNotes(StandInServer.Request r) {
        if (r.path.endsWith("/my_notes")) {
            return myNotes(r);
        }
        if (!r.path.endsWith("/notes")) {
            return null;
        }
        String target = query(r, "target_id");
        String keyword = query(r, "keyword");
        List<JSONObject> found = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            JSONObject n = notes.get(i);
            if ((target == null || target.equals(n.optString("target_id")))
                    && (keyword == null || keyword.isEmpty() || n.optString("content").contains(keyword))) {
                found.add(n);
            }
        }
        return page(found, r);
    }

    private synchronized String myNotes(StandInServer.Request r) {
        String target = query(r, "target_id");
        List<JSONObject> found = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            JSONObject n = notes.get(i);
            if (n.optLong("user_id") == signedInUser && (target == null || target.equals(n.optString("target_id")))) {
                found.add(n);
            }
        }
        return page(found, r);
    }

    private synchronized String noteUsers(StandInServer.Request r) {
        String target = query(r, "target_id");
        JSONArray users = new JSONArray();
        for (JSONObject n : notes) {
            String user = String.valueOf(n.optLong("user_id"));
            if ((target == null || target.equals(n.optString("target_id"))) && !users.toString().contains("\"" + user + "\"")) {
                users.put(user);
            }
        }
        try {
            return new JSONObject().put("user_id_list", users).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores a note book of the user's notes under a parent book (null for none); the book's notes
     * are the signed-in user's notes on the target of the book's id.
     */
    public synchronized EleStandIn putNoteBook(String id, String name, String parentId) {
        noteBooks.put(id, new String[]{name, parentId});
        return this;
    }

    /** A book with its children (/v1/notebooks/{id}/noteBookAndChildren) or its notes (.../my_notes). */
    private synchronized String noteBook(StandInServer.Request r) {
        String[] parts = r.path.split("/");
        String id = parts[parts.length - 2];
        if (!noteBooks.containsKey(id)) {
            r.status = 404;
            return "{\"code\":\"ELE-NOTE/NOTEBOOK_NOT_FOUND\"}";
        }
        try {
            if (r.path.endsWith("/my_notes")) {
                List<JSONObject> found = new ArrayList<>();
                for (int i = notes.size() - 1; i >= 0; i--) {
                    if (notes.get(i).optLong("user_id") == signedInUser && id.equals(notes.get(i).optString("target_id"))) {
                        found.add(notes.get(i));
                    }
                }
                return page(found, r);
            }
            if (!r.path.endsWith("/noteBookAndChildren")) {
                return null;
            }
            JSONArray children = new JSONArray();
            for (Map.Entry<String, String[]> b : noteBooks.entrySet()) {
                if (id.equals(b.getValue()[1])) {
                    children.put(noteBookVo(b.getKey()));
                }
            }
            return new JSONObject().put("note_book_vo", noteBookVo(id)).put("children_note_book_vos", children).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject noteBookVo(String id) throws JSONException {
        boolean hasChild = false;
        for (String[] b : noteBooks.values()) {
            hasChild |= id.equals(b[1]);
        }
        return new JSONObject().put("id", id).put("name", noteBooks.get(id)[0]).put("note_number", noteCount(id))
                .put("has_child", hasChild).put("update_time", "2026-01-01T00:00:00.000+0800");
    }

    /** The signed-in user's notes in a book and its child books. */
    private int noteCount(String id) {
        int count = 0;
        for (JSONObject n : notes) {
            count += n.optLong("user_id") == signedInUser && id.equals(n.optString("target_id")) ? 1 : 0;
        }
        for (Map.Entry<String, String[]> b : noteBooks.entrySet()) {
            count += id.equals(b.getValue()[1]) ? noteCount(b.getKey()) : 0;
        }
        return count;
    }

    private JSONObject findNote(String id) {
        for (JSONObject n : notes) {
            if (n.optString("id").equals(id)) {
                return n;
            }
        }
        return null;
    }

    private static String page(List<JSONObject> found, StandInServer.Request r) {
        int page = parse(query(r, "page"), 0);
        int size = parse(query(r, "size"), 20);
        JSONArray items = new JSONArray();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            items.put(found.get(i));
        }
        try {
            return new JSONObject().put("items", items).put("count", found.size()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String query(StandInServer.Request r, String name) {
        if (r.query == null) {
            return null;
        }
        for (String pair : r.query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                try {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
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

    /** The favorites stored so far, oldest first. */
    public synchronized List<JSONObject> favorites() {
        return new ArrayList<>(favorites);
    }

    private synchronized String favorite(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf("/v1/favorites") + "/v1/favorites".length());
            if (rest.equals("/actions/query")) {
                JSONArray ids = new JSONObject(r.body).optJSONArray("source_ids");
                JSONArray items = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    JSONObject f = favoriteOf(ids.getString(i));
                    if (f != null) {
                        items.put(new JSONObject().put("fav_id", f.getLong("fav_id"))
                                .put("source_id", f.getString("source_id")).put("count", 1));
                    }
                }
                return new JSONObject().put("items", items).toString();
            }
            if ("POST".equals(r.method) && rest.isEmpty()) {
                JSONObject in = new JSONObject(r.body);
                JSONObject f = favoriteOf(in.optString("source_id", null));
                if (f == null) {
                    f = in.put("fav_id", nextFavId++);
                    favorites.add(f);
                }
                return new JSONObject().put("fav_id", f.getLong("fav_id")).toString();
            }
            if ("DELETE".equals(r.method) && rest.startsWith("/")) {
                for (JSONObject f : favorites) {
                    if (rest.substring(1).equals(String.valueOf(f.optLong("fav_id")))) {
                        favorites.remove(f);
                        return "";
                    }
                }
                r.status = 404;
                return "{\"code\":\"FAVORITE/NOT_FOUND\"}";
            }
            List<JSONObject> newestFirst = new ArrayList<>(favorites);
            java.util.Collections.reverse(newestFirst);
            int page = parse(query(r, "page"), 0);
            int size = parse(query(r, "size"), 20);
            JSONArray items = new JSONArray();
            for (int i = page * size; i < newestFirst.size() && i < (page + 1) * size; i++) {
                items.put(newestFirst.get(i));
            }
            return new JSONObject().put("items", items).put("count", newestFirst.size()).toString();
        } catch (JSONException e) {
            r.status = 400;
            return "{}";
        }
    }

    private JSONObject favoriteOf(String sourceId) {
        for (JSONObject f : favorites) {
            if (sourceId != null && sourceId.equals(f.optString("source_id", null))) {
                return f;
            }
        }
        return null;
    }

    /** Lecturers a page at a time (page_no from 0, page_size); label_ids keeps those with any of them. */
    private synchronized String lecturerPage(StandInServer.Request r) {
        String labelIds = query(r, "label_ids");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject l : lecturers) {
            boolean match = labelIds == null || labelIds.isEmpty();
            for (String labelId : match ? new String[0] : labelIds.split(",")) {
                match |= l.optJSONArray("label_ids").toString().contains("\"" + labelId + "\"");
            }
            if (match) {
                found.add(l);
            }
        }
        return lecturerItems(found, parse(query(r, "page_no"), 0), parse(query(r, "page_size"), 20));
    }

    /** The online lecturers of the course given as resource_id. */
    private synchronized String courseLecturers(StandInServer.Request r) {
        String course = query(r, "resource_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject l : lecturers) {
            if (lecturerCourses.get(l.optString("id")).contains(course)) {
                found.add(l);
            }
        }
        return lecturerItems(found, parse(query(r, "page_no"), 0), parse(query(r, "page_size"), 100));
    }

    /** The courses of the lecturer given as lecturer_id (page_no from 0, page_size), named by their ids. */
    private synchronized String lecturerCourses(StandInServer.Request r) {
        List<String> courses = lecturerCourses.get(query(r, "lecturer_id"));
        List<JSONObject> found = new ArrayList<>();
        try {
            for (String course : courses == null ? new ArrayList<String>() : courses) {
                found.add(new JSONObject().put("resource_id", course).put("name", course).put("unit_type", "course"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return lecturerItems(found, parse(query(r, "page_no"), 0), parse(query(r, "page_size"), 10));
    }

    private synchronized String lecturerById(StandInServer.Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JSONObject l : lecturers) {
            if (l.optString("id").equals(id)) {
                return l.toString();
            }
        }
        r.status = 404;
        return "{\"code\":\"LECTURER/NOT_FOUND\"}";
    }

    private synchronized String labelTree(StandInServer.Request r) {
        return labels.toString();
    }

    private static String lecturerItems(List<JSONObject> found, int page, int size) {
        JSONArray items = new JSONArray();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            items.put(found.get(i));
        }
        try {
            return new JSONObject().put("items", items).put("total", found.size()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String file(StandInServer.Request r) {
        return files.get(r.path.substring(r.path.indexOf(FILES) + FILES.length()));
    }

    /** Adds an unread task of the signed-in user with its introduction and order rule (0 free, 1 in order). */
    public synchronized EleStandIn putTask(String id, String name, String intro, int orderRequire) {
        try {
            tasks.put(id, new JSONObject().put("task_id", id).put("task_name", name).put("task_intro", intro)
                    .put("order_require", orderRequire).put("is_read", 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        subTasks.put(id, new JSONArray());
        return this;
    }

    /**
     * Adds a sub task to a task (status 0 not started .. 3 passed; ended or not); the task's counts
     * and progress (passed sub tasks in percent) follow.
     */
    public synchronized EleStandIn putSubTask(String taskId, String subTaskId, String name, String link, int status,
                                              boolean ended) {
        try {
            subTasks.get(taskId).put(new JSONObject().put("task_id", taskId).put("sub_task_id", subTaskId)
                    .put("name", name).put("link", link).put("status", status).put("ended", ended)
                    .put("type", "custom").put("period", 1));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    private synchronized String task(StandInServer.Request r) {
        String rest = r.path.substring(r.path.indexOf(TASK + "v1/user/tasks/") + (TASK + "v1/user/tasks/").length());
        String[] parts = rest.split("/");
        JSONObject task = tasks.get(parts[0]);
        if (task == null) {
            r.status = 404;
            return "{\"code\":\"ELEARNING-TASK-API/NOT_FOUND\",\"message\":\"task not found\"}";
        }
        try {
            if (parts.length > 1 && "read".equals(parts[1]) && "PUT".equals(r.method)) {
                task.put("is_read", 1);
                return "{}";
            }
            JSONArray subs = subTasks.get(parts[0]);
            if (parts.length > 1 && "subtasks".equals(parts[1])) {
                return subs.toString();
            }
            int passed = 0;
            for (int i = 0; i < subs.length(); i++) {
                if (subs.getJSONObject(i).getInt("status") == 3) {
                    passed++;
                }
            }
            return new JSONObject(task.toString()).put("sub_task_count", subs.length())
                    .put("finish_sub_task_count", passed)
                    .put("process", subs.length() == 0 ? 0 : passed * 100 / subs.length()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a form: its title and fields ({name, label, type}). */
    public synchronized EleStandIn putForm(String id, String title, JSONArray fields) {
        try {
            forms.put(id, new JSONObject().put("id", id).put("title", title).put("fields", fields));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The records sent to the forms so far, oldest first (each with its form_id). */
    public synchronized List<JSONObject> formRecords() {
        return new ArrayList<>(formRecords);
    }

    private synchronized String form(StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.indexOf(FORM + "forms/") + (FORM + "forms/").length()).split("/");
        JSONObject form = forms.get(parts[0]);
        if (form == null) {
            r.status = 404;
            return "{\"code\":\"CUSTOM-FORM/NOT_FOUND\",\"message\":\"form not found\"}";
        }
        try {
            if (parts.length > 1 && "records".equals(parts[1]) && "POST".equals(r.method)) {
                JSONObject record = new JSONObject(r.body).put("form_id", parts[0])
                        .put("id", "record-" + (formRecords.size() + 1));
                formRecords.add(record);
                return record.toString();
            }
            return form.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
