package com.nd.ele.android.exp.core.utils;

/** The exam player's analytics events (sent through the app's data collection). */
public class ExamPlayerAnalyticsUtil extends BaseAnalyticsUtil {

    /** A first answer sheet of a session is opened. */
    public static void startAssessment(String sessionId) {
        triggerAnalyticsEvent("exam_start_assessment", sessionId);
    }

    /** An answer sheet begun before is opened again. */
    public static void continueAssessment(String sessionId) {
        triggerAnalyticsEvent("exam_continue_assessment", sessionId);
    }

    /** An exam's home (prepare) page is entered, with the user's state in the exam. */
    public static void enterHomepage(int userStatus, String examId) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("exam_id", examId);
        map.put("status", String.valueOf(userStatus));
        triggerAnalyticsEvent("exam_enter_homepage", map);
    }

    /** An exam's page is viewed. */
    public static void view(String examId) {
        triggerAnalyticsEvent("exam_view", examId);
    }

    /** An exam's page is left. */
    public static void outPage(String examId) {
        triggerAnalyticsEvent("exam_out_page", examId);
    }

    /** The exam is started (a user session created). */
    public static void startExam(String examId) {
        triggerAnalyticsEvent("exam_start", examId);
    }

    /** The user left the answering. */
    public static void exit(String sessionId) {
        triggerAnalyticsEvent("exam_exit", sessionId);
    }

    /** The analysis moved to another quiz. */
    public static void analysisChangeSlide(String sessionId) {
        triggerAnalyticsEvent("exam_analysis_change_slide", sessionId);
    }

    /** The paper is handed in: the score and the time it took. */
    public static void handinpaperClick(String examId, float score, long costTime) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("exam_id", examId);
        map.put("score", String.valueOf(score));
        map.put("cost_time", String.valueOf(costTime));
        triggerAnalyticsEvent("exam_handinpaper_click", map);
    }

    /** The result page's count down was skipped, with the time it had left. */
    public static void skipClick(long millisUntilFinished, String sessionId) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("session_id", sessionId);
        map.put("remain", String.valueOf(millisUntilFinished));
        triggerAnalyticsEvent("exam_skip_click", map);
    }

    public static void errorBookClick(String examId) {
        triggerAnalyticsEvent("exam_error_book_click", examId);
    }

    public static void historicalDetail(String examId) {
        triggerAnalyticsEvent("exam_historical_detail", examId);
    }

    public static void viewHistoricalClick(String examId) {
        triggerAnalyticsEvent("exam_view_historical_click", examId);
    }

    public static void explainClick(String examId) {
        triggerAnalyticsEvent("exam_explain_click", examId);
    }

    public static void rankingListClick(String examId) {
        triggerAnalyticsEvent("exam_ranking_list_click", examId);
    }

    /** The answer card is viewed. */
    public static void viewScantronView(String userPaperAnswerId) {
        triggerAnalyticsEvent("exam_view_scantron_view", userPaperAnswerId);
    }
}
