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
}
