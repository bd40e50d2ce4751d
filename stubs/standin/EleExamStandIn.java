package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the exam services of part ele (the exam player, com.nd.ele.android.exp), in memory.
 * An online exam ({@link #putOnlineExam}) has one session (sitting) that runs one exam whose paper
 * is a list of single choice questions, each with its right choice and score, and a time limit.
 * Served under {@link #EXAM} (every exam host of the component's configuration points there):
 * the online exam gateway (an exam's detail and action rules), the exam service (open a user
 * session of the exam, read it with its result), the resource service (the questions of a
 * paper), and the answer service (the session's answer sheet: read, start, the answers to its
 * questions saved and read, submit, the service's clock). A submit marks the sheet: each question
 * whose answer names its right choice and no other scores its score, an unanswered one scores 0;
 * the session passes at the pass score. A submit after the time limit answers 400 with code
 * EXAM/TIME_LIMIT; a second submit answers the sheet already submitted. An offline exam
 * ({@link #putOfflineExam}) is taken in its rooms ({@link #putRoom}): the offline exam gateway
 * answers its detail, its action rules and its enabled rooms a page at a time, and adds users to a
 * room or removes them.
 */
public final class EleExamStandIn {

    /** The path of every exam host. */
    public static final String EXAM = "/ele/exam";

    private static final class Question {
        final String id;
        final String prompt;
        final String[] choices;
        final String right;
        final float score;
        String playerMode = "qti";
        String location;

        Question(String id, String prompt, String[] choices, String right, float score) {
            this.id = id;
            this.prompt = prompt;
            this.choices = choices;
            this.right = right;
            this.score = score;
        }
    }

    private static final class Exam {
        String onlineExamId;
        String examId;
        String sessionId;
        String name;
        int limitSeconds;
        float passScore;
        boolean showWrongQuestions;
        boolean preparedPaper;
        boolean markedByUser;
        boolean skipPreparePage;
        String description;
        long putMillis;         // when the exam was put: its session's start
        final List<Question> questions = new ArrayList<>();
    }

    private static final class Sheet {
        String userExamSessionId;
        String userPaperAnswerId;
        Exam exam;
        int status;             // 0 answering, 1 submitted
        long startMillis;       // 0 until started
        long submitMillis;      // 0 until submitted
        int right;              // the questions answered right, once submitted
        float score;
        boolean passed;
        long latestAnswerMillis;
        final Map<String, JSONObject> answers = new LinkedHashMap<>();
    }

    private static final class Room {
        String id;
        String name;
        String location;
        final List<Long> users = new ArrayList<>();
    }

    private static final class OfflineExam {
        String id;
        String name;
        final List<Room> rooms = new ArrayList<>();
    }

    private final Map<String, Exam> exams = new LinkedHashMap<>();
    private final Map<String, OfflineExam> offlineExams = new LinkedHashMap<>();
    private final Map<String, Sheet> sheets = new LinkedHashMap<>();
    private int nextId = 1;
    private long now = -1;

    private EleExamStandIn() {
    }

    /** Adds the exam routes to the server. */
    public static EleExamStandIn install(StandInServer server) {
        EleExamStandIn s = new EleExamStandIn();
        server.route(EXAM + "/v2/online_exam_details/", s::onlineExamDetail);
        server.route(EXAM + "/v1/online_exams/", s::actionRules);
        server.route(EXAM + "/v1/exams/", s::createSession);
        server.route(EXAM + "/v1/user_exam_sessions/", s::userExamSession);
        server.route(EXAM + "/v6/question/", s::questions);
        server.route(EXAM + "/v1/user_paper_answers/", s::paperAnswer);
        server.route(EXAM + "/v2/user_question_answers", s::questionAnswers);
        server.route(EXAM + "/v1/server_time", s::serverTime);
        server.route(EXAM + "/v1/periodic_exam_session_user/user_exam_session/", s::resultAndExam);
        server.route(EXAM + "/v1/periodic_exam_sessions/", s::prepare);
        server.route(EXAM + "/v1/online_exam_session_and_user_exam_sessions", s::history);
        server.route(EXAM + "/v1/user_paper_marks/sessions/batch", s::marks);
        server.route(EXAM + "/v1/offline_exams/", s::offlineExam);
        server.route(EXAM + "/v1/online_exam_user/user_exam_session/", s::resultAndQuestionMarks);
        server.route(EXAM + "/v1/user_exam_session_answer_keys/", s::answerKeys);
        return s;
    }

    /** An offline exam, under way, that the user may take in any of its rooms. */
    public synchronized EleExamStandIn putOfflineExam(String offlineExamId, String name) {
        OfflineExam exam = new OfflineExam();
        exam.id = offlineExamId;
        exam.name = name;
        offlineExams.put(offlineExamId, exam);
        return this;
    }

    /** Adds an enabled room, not started, to the offline exam. */
    public synchronized EleExamStandIn putRoom(String offlineExamId, String roomId, String name, String location) {
        Room room = new Room();
        room.id = roomId;
        room.name = name;
        room.location = location;
        offlineExams.get(offlineExamId).rooms.add(room);
        return this;
    }

    /** The users the room holds (joined through its detail page). */
    public synchronized List<Long> roomUsers(String offlineExamId, String roomId) {
        for (Room room : offlineExams.get(offlineExamId).rooms) {
            if (room.id.equals(roomId)) {
                return new ArrayList<>(room.users);
            }
        }
        return null;
    }

    /** GET /v1/offline_exams/{id}, .../{id}/action_rules, .../{id}/rooms?offset=&limit=; POST a room's users. */
    private synchronized String offlineExam(StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.indexOf("/v1/offline_exams/") + "/v1/offline_exams/".length()).split("/");
        OfflineExam exam = offlineExams.get(parts[0]);
        if (exam == null) {
            return error(r, 404, "EXAM/NOT_FOUND", "no offline exam " + parts[0]);
        }
        try {
            if (parts.length == 1) {
                // status 0 (not in it yet) of an exam the user may see (accessed), under way (exam status 1)
                return new JSONObject().put("id", exam.id).put("name", exam.name).put("is_accessed", true)
                        .put("status_code", 0).put("exam_status", 1).put("total_room_count", exam.rooms.size())
                        .put("enable_room_count", exam.rooms.size()).put("allow_room_multiple_choose", false)
                        .put("is_any_room_user", false).toString();
            }
            if ("action_rules".equals(parts[1])) {
                return "{\"result\":true}";
            }
            if ("rooms".equals(parts[1]) && parts.length == 2) {
                String offset = queryParam(r.query, "offset");
                String limit = queryParam(r.query, "limit");
                int from = offset == null ? 0 : Integer.parseInt(offset);
                int size = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
                JSONArray items = new JSONArray();
                for (int i = from; i < exam.rooms.size() && i - from < size; i++) {
                    Room room = exam.rooms.get(i);
                    // a room not started (status 0) that anyone may join (enroll type 0), the user not in it
                    items.put(new JSONObject().put("id", room.id).put("offline_exam_id", exam.id)
                            .put("name", room.name).put("location", room.location).put("enable", true)
                            .put("start_time", iso(now() + 3_600_000L)).put("end_time", iso(now() + 7_200_000L))
                            .put("room_status", 0).put("enroll_type", 0).put("is_room_user", false));
                }
                return new JSONObject().put("items", items).put("total", exam.rooms.size()).toString();
            }
            // POST .../rooms/{room_id}/user/actions/batch_add|batch_remove, body [user ids]
            if ("rooms".equals(parts[1]) && parts.length == 6 && "user".equals(parts[3])) {
                for (Room room : exam.rooms) {
                    if (room.id.equals(parts[2])) {
                        JSONArray ids = new JSONArray(r.body);
                        for (int i = 0; i < ids.length(); i++) {
                            Long id = ids.getLong(i);
                            room.users.remove(id);
                            if ("batch_add".equals(parts[5])) {
                                room.users.add(id);
                            }
                        }
                        return "{}";
                    }
                }
                return error(r, 404, "EXAM/NOT_FOUND", "no room " + parts[2]);
            }
            return error(r, 404, "EXAM/NOT_FOUND", r.path);
        } catch (JSONException e) {
            return error(r, 500, "EXAM/ERROR", e.getMessage());
        }
    }

    /** An online exam of single choice questions: answering time in seconds, pass score. */
    public synchronized EleExamStandIn putOnlineExam(String onlineExamId, String name, int limitSeconds,
                                                     float passScore) {
        Exam exam = new Exam();
        exam.onlineExamId = onlineExamId;
        exam.examId = "exam-" + onlineExamId;
        exam.sessionId = "pes-" + onlineExamId;
        exam.name = name;
        exam.limitSeconds = limitSeconds;
        exam.passScore = passScore;
        exam.putMillis = now();
        exams.put(onlineExamId, exam);
        return this;
    }

    /** Adds a single choice question (choices "A", "B", ...) to the exam's paper. */
    public synchronized EleExamStandIn putSingleChoice(String onlineExamId, String questionId, String prompt,
                                                       String[] choices, String right, float score) {
        exams.get(onlineExamId).questions.add(new Question(questionId, prompt, choices, right, score));
        return this;
    }

    /**
     * Adds an interactive courseware question (player mode "ic", played by the exercise master)
     * whose courseware is at the location; it has no choices, so a submit scores it 0.
     */
    public synchronized EleExamStandIn putInteractive(String onlineExamId, String questionId, String title,
                                                      String location, float score) {
        Question q = new Question(questionId, title, new String[0], "", score);
        q.playerMode = "ic";
        q.location = location;
        exams.get(onlineExamId).questions.add(q);
        return this;
    }

    /** The exam's subjective part is marked by the user (strategy 2): a result without it names its manual mark. */
    public synchronized EleExamStandIn markedByUser(String onlineExamId) {
        exams.get(onlineExamId).markedByUser = true;
        return this;
    }

    /** The exam asks for no prepare page: its URI goes straight to answering, and its score page offers the analysis. */
    public synchronized EleExamStandIn skipPreparePage(String onlineExamId) {
        exams.get(onlineExamId).skipPreparePage = true;
        return this;
    }

    /** The exam's description (its instruction, which the prepare page's instruction row shows). */
    public synchronized EleExamStandIn describe(String onlineExamId, String description) {
        exams.get(onlineExamId).description = description;
        return this;
    }

    /** The exam's detail offers its wrong questions (its prepare page shows the wrong-question button). */
    public synchronized EleExamStandIn showWrongQuestions(String onlineExamId) {
        exams.get(onlineExamId).showWrongQuestions = true;
        return this;
    }

    /** The exam's session gives the paper it prepared (its prepare); other exams' answer 404. */
    public synchronized EleExamStandIn preparePaper(String onlineExamId) {
        exams.get(onlineExamId).preparedPaper = true;
        return this;
    }

    /** GET /v1/periodic_exam_sessions/{id}/prepare: the session's prepared paper, its questions in one part. */
    private synchronized String prepare(StandInServer.Request r) {
        String[] parts = r.path.split("/");
        String sessionId = parts.length >= 2 ? parts[parts.length - 2] : "";
        for (Exam exam : exams.values()) {
            if (exam.preparedPaper && exam.sessionId.equals(sessionId) && r.path.endsWith("/prepare")) {
                try {
                    JSONArray questions = new JSONArray();
                    for (Question q : exam.questions) {
                        questions.put(new JSONObject().put("id", q.id).put("scores", new JSONArray().put(q.score)));
                    }
                    return new JSONObject().put("exam_session_id", sessionId)
                            .put("paper", new JSONObject().put("id", "paper-" + exam.onlineExamId)
                                    .put("parts", new JSONArray().put(new JSONObject().put("title", exam.name)
                                            .put("questions", questions))))
                            .toString();
                } catch (JSONException e) {
                    return error(r, 500, "EXAM/ERROR", e.getMessage());
                }
            }
        }
        return error(r, 404, "EXAM/NOT_FOUND", "no prepared paper for " + sessionId);
    }

    /** Opens the user's session of the exam (as a course's exercise does) and gives its id. */
    public synchronized String openSession(String onlineExamId) {
        Sheet sheet = new Sheet();
        sheet.exam = exams.get(onlineExamId);
        sheet.userExamSessionId = "ues-" + nextId++;
        sheet.userPaperAnswerId = "upa-" + nextId++;
        sheets.put(sheet.userExamSessionId, sheet);
        return sheet.userExamSessionId;
    }

    /** The user has taken the exam this many times, each sheet submitted with the full score. */
    public synchronized EleExamStandIn taken(String onlineExamId, int times) {
        for (int i = 0; i < times; i++) {
            Sheet sheet = sheets.get(openSession(onlineExamId));
            sheet.status = 1;
            sheet.submitMillis = now();
            sheet.right = sheet.exam.questions.size();
            sheet.score = totalScore(sheet.exam);
            sheet.passed = true;
        }
        return this;
    }

    /** Fixes the service's clock (ms); -1 (the default) follows the machine's. */
    public synchronized EleExamStandIn clock(long millis) {
        now = millis;
        return this;
    }

    private long now() {
        return now < 0 ? System.currentTimeMillis() : now;
    }

    private static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(millis));
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String error(StandInServer.Request r, int status, String code, String message) {
        r.status = status;
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private Sheet sheetOf(Exam exam) {
        for (Sheet sheet : sheets.values()) {
            if (sheet.exam == exam) {
                return sheet;
            }
        }
        return null;
    }

    private JSONObject sessionJson(Sheet sheet) throws JSONException {
        // a session is scored (2) once its sheet is submitted: the sheet is marked on submit
        JSONObject json = new JSONObject().put("id", sheet.userExamSessionId).put("exam_id", sheet.exam.examId)
                .put("paper_id", "paper-" + sheet.exam.examId).put("status", sheet.status == 1 ? 2 : 0)
                .put("score", sheet.score).put("passed", sheet.passed)
                .put("total_question_number", sheet.exam.questions.size())
                .put("answer_question_number", sheet.answers.size());
        if (sheet.status == 1) {
            // its submit time (the history's row shows it as create_time) and the seconds from start to submit
            json.put("correct_question_number", sheet.right).put("create_time", iso(sheet.submitMillis))
                    .put("fix_cost_time", sheet.startMillis == 0 ? 0 : (sheet.submitMillis - sheet.startMillis) / 1000);
        }
        return json;
    }

    private synchronized String onlineExamDetail(StandInServer.Request r) {
        Exam exam = exams.get(last(r.path));
        if (exam == null) {
            return error(r, 404, "EXAM/NOT_FOUND", "no online exam " + last(r.path));
        }
        try {
            Sheet sheet = sheetOf(exam);
            // 2: may start; 3: a session is being answered (continue); 6: over (submitted)
            int status = sheet == null ? 2 : sheet.status == 0 ? 3 : 6;
            // the user's submitted sheets of the exam: how many, how many passed, their average score
            int taken = 0;
            int passed = 0;
            float scores = 0;
            for (Sheet s : sheets.values()) {
                if (s.exam == exam && s.status == 1) {
                    taken++;
                    passed += s.passed ? 1 : 0;
                    scores += s.score;
                }
            }
            JSONObject detail = new JSONObject()
                    .put("online_exam", new JSONObject().put("id", exam.onlineExamId).put("name", exam.name)
                            .put("show_prepare_page", !exam.skipPreparePage).put("duration", exam.limitSeconds / 60)
                            .put("answer_config", new JSONObject().put("single_response", false)))
                    .put("periodic_exam", new JSONObject().put("id", exam.onlineExamId).put("title", exam.name).put("name", exam.name)
                            .put("total_score", totalScore(exam)).put("pass_score", exam.passScore)
                            .put("question_number", exam.questions.size()).put("description", exam.description)
                            .put("chance", 1))
                    .put("periodic_exam_session", new JSONObject().put("id", exam.sessionId)
                            .put("context_id", "online_exam:" + exam.onlineExamId)
                            .put("exam", new JSONObject().put("id", exam.examId)))
                    .put("periodic_exam_user_status", status)
                    .put("need_enroll", false)
                    .put("show_wrong_question", exam.showWrongQuestions)
                    .put("user_has_session_count", taken).put("user_passed_session_count", passed)
                    .put("avg_score", taken == 0 ? 0 : scores / taken)
                    .put("server_time", iso(now()));
            if (sheet != null) {
                detail.put("user_exam_session", sessionJson(sheet));
            }
            return detail.toString();
        } catch (JSONException e) {
            return error(r, 500, "EXAM/ERROR", e.getMessage());
        }
    }

    /** GET /v1/periodic_exam_session_user/user_exam_session/{id}/result_and_exam: a session's result with its exam. */
    private synchronized String resultAndExam(StandInServer.Request r) {
        String[] parts = r.path.split("/");
        Sheet sheet = parts.length >= 2 ? sheets.get(parts[parts.length - 2]) : null;
        if (sheet == null) {
            return error(r, 404, "EXAM/NOT_FOUND", "no session");
        }
        try {
            JSONObject result = new JSONObject().put("user_exam_session", sessionJson(sheet))
                    .put("exam", new JSONObject().put("id", sheet.exam.examId).put("name", sheet.exam.name));
            if (sheet.exam.markedByUser) {
                result.getJSONObject("exam").put("mark_strategy", new JSONObject().put("subjective_mark_strategy", 2));
                result.put("user_paper_manual_mark", new JSONObject().put("id", "upmm-" + sheet.userExamSessionId));
            }
            return result.toString();
        } catch (JSONException e) {
            return error(r, 500, "EXAM/ERROR", e.getMessage());
        }
    }

    private static float totalScore(Exam exam) {
        float total = 0;
        for (Question q : exam.questions) {
            total += q.score;
        }
        return total;
    }

    private synchronized String actionRules(StandInServer.Request r) {
        // no rule stops the user or takes them elsewhere
        return "{\"result\":true}";
    }

    private synchronized String createSession(StandInServer.Request r) {
        // POST /v1/exams/{exam_id}/user_exam_sessions
        String[] parts = r.path.split("/");
        String examId = parts.length >= 2 ? parts[parts.length - 2] : "";
        for (Exam exam : exams.values()) {
            if (exam.examId.equals(examId)) {
                Sheet sheet = sheetOf(exam);
                if (sheet != null && sheet.status == 1) {
                    return error(r, 400, "EXAM/NO_CHANCE", "the exam was taken");
                }
                if (sheet == null) {
                    sheet = new Sheet();
                    sheet.exam = exam;
                    sheet.userExamSessionId = "ues-" + nextId++;
                    sheet.userPaperAnswerId = "upa-" + nextId++;
                    sheets.put(sheet.userExamSessionId, sheet);
                }
                try {
                    return sessionJson(sheet).toString();
                } catch (JSONException e) {
                    return error(r, 500, "EXAM/ERROR", e.getMessage());
                }
            }
        }
        return error(r, 404, "EXAM/NOT_FOUND", "no exam " + examId);
    }

    private synchronized String userExamSession(StandInServer.Request r) {
        Sheet sheet = sheets.get(last(r.path));
        if (sheet == null) {
            return error(r, 404, "EXAM/NOT_FOUND", "no session " + last(r.path));
        }
        try {
            return sessionJson(sheet).toString();
        } catch (JSONException e) {
            return error(r, 500, "EXAM/ERROR", e.getMessage());
        }
    }

    private synchronized String questions(StandInServer.Request r) {
        // POST /v6/question/actions/list or /v6/question/stem/actions/list, body [{id, container_id}]
        try {
            JSONArray wanted = new JSONArray(r.body);
            JSONArray out = new JSONArray();
            for (int i = 0; i < wanted.length(); i++) {
                String id = wanted.getJSONObject(i).optString("id");
                for (Exam exam : exams.values()) {
                    for (Question q : exam.questions) {
                        if (q.id.equals(id)) {
                            out.put(questionJson(q));
                        }
                    }
                }
            }
            return out.toString();
        } catch (JSONException e) {
            return error(r, 400, "EXAM/BAD_REQUEST", e.getMessage());
        }
    }

    private static JSONObject questionJson(Question q) throws JSONException {
        JSONArray choices = new JSONArray();
        for (int c = 0; c < q.choices.length; c++) {
            choices.put(new JSONObject().put("identifier", String.valueOf((char) ('A' + c)))
                    .put("text", q.choices[c]));
        }
        boolean ic = "ic".equals(q.playerMode);
        JSONObject type = new JSONObject().put("type", ic ? 401 : 201)
                .put("name", ic ? "Sort" : "Single choice")
                .put("is_objective", true).put("player_mode", q.playerMode);
        // a QTI question has one sub question per response (its single choice: one)
        JSONArray subs = ic ? null : new JSONArray().put(new JSONObject()
                .put("response_id", "RESPONSE_1-1").put("type", 201).put("qt_info", type));
        return new JSONObject().put("id", q.id)
                .put("content", new JSONObject().put("title", q.prompt)
                        .put("prompt", q.prompt).put("choices", choices).put("location", q.location))
                .put("qt_info", type).put("sub_types", subs);
    }

    /** GET /v1/online_exam_user/user_exam_session/{id}/result_and_question_marks: a submitted session's result, analysable. */
    private synchronized String resultAndQuestionMarks(StandInServer.Request r) {
        String[] parts = r.path.split("/");
        Sheet sheet = parts.length >= 2 ? sheets.get(parts[parts.length - 2]) : null;
        if (sheet == null) {
            return error(r, 404, "EXAM/NOT_FOUND", "no session");
        }
        try {
            return new JSONObject().put("online_exam_id", sheet.exam.onlineExamId)
                    .put("online_exam", new JSONObject().put("id", sheet.exam.onlineExamId).put("name", sheet.exam.name))
                    .put("periodic_exam_session", new JSONObject().put("id", sheet.exam.sessionId)
                            .put("exam", new JSONObject().put("id", sheet.exam.examId).put("name", sheet.exam.name)))
                    .put("user_exam_session", sessionJson(sheet)).put("total_score", totalScore(sheet.exam))
                    .put("total_session_number", 1).put("can_analysis", sheet.status == 1).toString();
        } catch (JSONException e) {
            return error(r, 500, "EXAM/ERROR", e.getMessage());
        }
    }

    /** GET /v1/user_exam_session_answer_keys/{id}: a submitted session's paper with every question and its answer. */
    private synchronized String answerKeys(StandInServer.Request r) {
        Sheet sheet = sheets.get(last(r.path));
        if (sheet == null || sheet.status != 1) {
            return error(r, 404, "EXAM/NOT_FOUND", "no submitted session");
        }
        try {
            JSONArray keys = new JSONArray();
            for (Question q : sheet.exam.questions) {
                keys.put(new JSONObject().put("question", questionJson(q)).put("user_question_answer", sheet.answers.get(q.id)));
            }
            return new JSONObject().put("paper", sheetJson(sheet).getJSONObject("paper"))
                    .put("user_question_answer_keys", keys).toString();
        } catch (JSONException e) {
            return error(r, 500, "EXAM/ERROR", e.getMessage());
        }
    }

    private JSONObject sheetJson(Sheet sheet) throws JSONException {
        JSONArray questions = new JSONArray();
        for (Question q : sheet.exam.questions) {
            questions.put(new JSONObject().put("id", q.id).put("container_id", "paper-" + sheet.exam.examId)
                    .put("scores", new JSONArray().put(q.score)));
        }
        long left = sheet.startMillis == 0 ? sheet.exam.limitSeconds
                : Math.max(0, sheet.exam.limitSeconds - (now() - sheet.startMillis) / 1000);
        JSONObject json = new JSONObject().put("id", sheet.userPaperAnswerId)
                .put("session_id", sheet.userExamSessionId)
                .put("paper_id", "paper-" + sheet.exam.examId)
                .put("paper_container_id", "paper-" + sheet.exam.examId)
                .put("status", sheet.status)
                .put("answer_time", left)
                .put("user_latest_answer_time", sheet.latestAnswerMillis)
                .put("paper", new JSONObject().put("id", "paper-" + sheet.exam.examId)
                        .put("parts", new JSONArray().put(new JSONObject().put("title", sheet.exam.name)
                                .put("questions", questions))))
                .put("score", sheet.score).put("passed", sheet.passed);
        if (sheet.startMillis != 0) {
            json.put("end_time", iso(sheet.startMillis + sheet.exam.limitSeconds * 1000L));
        }
        return json;
    }

    private Sheet sheetByAnswerId(String userPaperAnswerId) {
        for (Sheet sheet : sheets.values()) {
            if (sheet.userPaperAnswerId.equals(userPaperAnswerId)) {
                return sheet;
            }
        }
        return null;
    }

    private synchronized String paperAnswer(StandInServer.Request r) {
        try {
            if (r.path.contains("/sessions/")) {
                Sheet sheet = sheets.get(last(r.path));
                return sheet == null ? error(r, 404, "EXAM/NOT_FOUND", "no session") : sheetJson(sheet).toString();
            }
            // /v1/user_paper_answers/{id}/actions/start|submit
            String[] parts = r.path.split("/");
            Sheet sheet = parts.length >= 3 ? sheetByAnswerId(parts[parts.length - 3]) : null;
            if (sheet == null) {
                return error(r, 404, "EXAM/NOT_FOUND", "no answer sheet");
            }
            if (r.path.endsWith("/actions/start")) {
                if (sheet.startMillis == 0) {
                    sheet.startMillis = now();
                }
                return sheetJson(sheet).toString();
            }
            if (r.path.endsWith("/actions/submit")) {
                if (sheet.status == 1) {
                    return sheetJson(sheet).toString();
                }
                if (sheet.startMillis != 0 && now() > sheet.startMillis + sheet.exam.limitSeconds * 1000L) {
                    return error(r, 400, "EXAM/TIME_LIMIT", "the answering time is over");
                }
                mark(sheet);
                return sheetJson(sheet).toString();
            }
            return error(r, 404, "EXAM/NOT_FOUND", r.path);
        } catch (JSONException e) {
            return error(r, 500, "EXAM/ERROR", e.getMessage());
        }
    }

    /** Scores the sheet: a question scores when its answer names the right choice and no other. */
    private void mark(Sheet sheet) {
        float score = 0;
        sheet.right = 0;
        for (Question q : sheet.exam.questions) {
            JSONObject answer = sheet.answers.get(q.id);
            if (answer != null && isRight(answer, q)) {
                score += q.score;
                sheet.right++;
            }
        }
        sheet.score = score;
        sheet.passed = score >= sheet.exam.passScore;
        sheet.status = 1;
        sheet.submitMillis = now();
    }

    private static boolean isRight(JSONObject answer, Question q) {
        JSONArray subs = answer.optJSONArray("subs");
        StringBuilder text = new StringBuilder();
        if (subs != null) {
            for (int i = 0; i < subs.length(); i++) {
                JSONObject sub = subs.optJSONObject(i);
                if (sub != null) {
                    text.append(sub.optString("answer"));
                }
            }
        }
        String given = text.toString();
        if (!given.contains("\"" + q.right + "\"")) {
            return false;
        }
        for (int c = 0; c < q.choices.length; c++) {
            String id = String.valueOf((char) ('A' + c));
            if (!id.equals(q.right) && given.contains("\"" + id + "\"")) {
                return false;
            }
        }
        return true;
    }

    private static String queryParam(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return null;
    }

    private synchronized String questionAnswers(StandInServer.Request r) {
        try {
            if ("PUT".equals(r.method)) {
                Sheet sheet = sheetByAnswerId(queryParam(r.query, "user_paper_answer_id"));
                if (sheet == null) {
                    return error(r, 404, "EXAM/NOT_FOUND", "no answer sheet");
                }
                if (sheet.status == 1) {
                    return error(r, 400, "EXAM/SUBMITTED", "the answer sheet was submitted");
                }
                JSONArray bodies = new JSONArray(r.body);
                JSONArray out = new JSONArray();
                for (int i = 0; i < bodies.length(); i++) {
                    JSONObject body = bodies.getJSONObject(i);
                    String questionId = body.optString("question_id");
                    JSONObject before = sheet.answers.get(questionId);
                    int version = before == null ? 1 : before.optInt("version") + 1;
                    JSONObject info = new JSONObject().put("id", "uqa-" + sheet.userPaperAnswerId + "-" + questionId)
                            .put("user_paper_answer_id", sheet.userPaperAnswerId)
                            .put("question_id", questionId)
                            .put("cost_seconds", body.optInt("cost_seconds"))
                            .put("version", version)
                            .put("update_time", now())
                            .put("subs", body.optJSONArray("subs") == null ? new JSONArray() : body.getJSONArray("subs"));
                    sheet.answers.put(questionId, info);
                    sheet.latestAnswerMillis = now();
                    out.put(info);
                }
                return out.toString();
            }
            // GET /v2/user_question_answers/search?$filter=session_id eq X and user_id eq Y
            String filter = queryParam(r.query, "$filter");
            if (filter != null && filter.contains("%")) {
                filter = URLDecoder.decode(filter, "UTF-8");
            }
            JSONArray items = new JSONArray();
            for (Sheet sheet : sheets.values()) {
                if (filter != null && filter.contains("session_id eq " + sheet.userExamSessionId)) {
                    for (JSONObject info : sheet.answers.values()) {
                        items.put(info);
                    }
                }
            }
            return new JSONObject().put("items", items).put("total", items.length()).toString();
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return error(r, 400, "EXAM/BAD_REQUEST", e.getMessage());
        }
    }

    private synchronized String serverTime(StandInServer.Request r) {
        return "{\"server_time\":" + now() + "}";
    }

    /** The score of the session's sheet once submitted. */
    public synchronized float score(String userExamSessionId) {
        Sheet sheet = sheets.get(userExamSessionId);
        return sheet == null ? 0 : sheet.score;
    }

    /** The score of the online exam's sheet once submitted. */
    public synchronized float scoreOf(String onlineExamId) {
        Exam exam = exams.get(onlineExamId);
        Sheet sheet = exam == null ? null : sheetOf(exam);
        return sheet == null ? 0 : sheet.score;
    }

    /** POST /v1/user_paper_marks/sessions/batch, body [session ids]: the mark of each of the user's sessions named. */
    private synchronized String marks(StandInServer.Request r) {
        JSONArray out = new JSONArray();
        for (Sheet sheet : sheets.values()) {
            if (r.body != null && r.body.contains("\"" + sheet.userExamSessionId + "\"")) {
                out.put(new JSONObject(java.util.Collections.singletonMap("session_id", sheet.userExamSessionId)));
            }
        }
        return out.toString();
    }

    /** GET /v1/online_exam_session_and_user_exam_sessions?online_exam_id=: the exam's session with the user's submitted sheets. */
    private synchronized String history(StandInServer.Request r) {
        Exam exam = exams.get(queryParam(r.query, "online_exam_id"));
        for (Exam e : exams.values()) {
            // /{online_exam_session_id}: that session's item alone (the history's field page)
            exam = r.path.endsWith("/" + e.sessionId) ? e : exam;
        }
        if (exam == null) {
            return error(r, 404, "EXAM/NOT_FOUND", "no online exam");
        }
        try {
            // the user's submitted sheets: one page of them (user_exam_session_page, _size), with their total
            String size = queryParam(r.query, "user_exam_session_size");
            int pageSize = size == null ? Integer.MAX_VALUE : Integer.parseInt(size);
            String page = queryParam(r.query, "user_exam_session_page");
            int from = page == null ? 0 : Integer.parseInt(page) * pageSize;
            JSONArray done = new JSONArray();
            boolean passed = false;
            int total = 0;
            long end = 0;
            for (Sheet sheet : sheets.values()) {
                if (sheet.exam == exam && sheet.status == 1) {
                    if (total >= from && total - from < pageSize) {
                        done.put(sessionJson(sheet));
                    }
                    total++;
                    passed |= sheet.passed;
                    end = Math.max(end, sheet.submitMillis);
                }
            }
            // the session runs from when the exam was put until it is over (its last sheet submitted)
            JSONObject item = new JSONObject()
                    .put("online_exam_session_vo", new JSONObject().put("enable", true)
                            .put("start_time", iso(exam.putMillis)).put("end_time", end == 0 ? null : iso(end)))
                    .put("online_exam_session_user_vo", new JSONObject().put("online_exam_session_id", exam.sessionId)
                            .put("passed", passed))
                    .put("user_exam_session_vo_pager_result", new JSONObject().put("items", done).put("total", total));
            return r.path.endsWith("/" + exam.sessionId) ? item.toString()
                    : new JSONObject().put("items", new JSONArray().put(item)).put("total", 1).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
