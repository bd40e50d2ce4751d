/*
 * Builds a component page URI for an exercise session and opens it through the app factory's page
 * router. startExercise picks one of four templates by jumpType and fills in the session id. It
 * then adds event parameters for the three answering pages, or a showWrong flag for analysis.
 */
package com.nd.sdp.android.activityframe.exercise.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public class StartExerciseUtil {
    /**
     * Jump types accepted by startExercise, each selecting the CMP template in the same position
     * below.
     */
    public static final int EXERCISE_RESPONSE = 0;
    public static final int EXERCISE_BRUSH = 1;
    public static final int EXERCISE_REFER = 2;
    public static final int EXERCISE_ANALYSE = 3;
    public static final String CMP_EXERCISE_RESPONSE = "cmp://com.nd.sdp.component.elearning-exam-player/exercise_course_response?session_id=%s";
    public static final String CMP_EXERCISE_BRUSH = "cmp://com.nd.sdp.component.elearning-exam-player/exercise_course_brush?session_id=%s";
    public static final String CMP_EXERCISE_REFER = "cmp://com.nd.sdp.component.elearning-exam-player/exercise_course_refer?session_id=%s";
    public static final String CMP_WATCH_ANALYSE = "cmp://com.nd.sdp.component.elearning-exam-player/exercise_course_analyse?session_id=%s";

    /**
     * 按跳转类型打开对应的练习页面
     */
    public static void startExercise(Context context, String exerciseSession, int jumpType) {
        // Stays null for an unknown jumpType, so the isEmpty check below skips navigation.
        String cmp = null;
        switch (jumpType) {
            case EXERCISE_RESPONSE:
                // String.format puts the session id into %s, and a null id becomes the text null.
                // Jumping with type 0 and id abc yields
                // ...exercise_course_response?session_id=abc&event_after_submit=v5EventAfterSubmit&event_exam_exit=v5EventExamExit.
                cmp = String.format(CMP_EXERCISE_RESPONSE, exerciseSession);
                cmp = appendEvent(cmp);
                break;
            case EXERCISE_BRUSH:
                cmp = String.format(CMP_EXERCISE_BRUSH, exerciseSession);
                cmp = appendEvent(cmp);
                break;
            case EXERCISE_REFER:
                cmp = String.format(CMP_EXERCISE_REFER, exerciseSession);
                cmp = appendEvent(cmp);
                break;
            case EXERCISE_ANALYSE:
                cmp = String.format(CMP_WATCH_ANALYSE, exerciseSession);
                // The analyse page gets only showWrong=false, with no submit or exit event
                // parameters.
                cmp += "&showWrong=false";
                break;
        }
        if (!TextUtils.isEmpty(cmp)) {
            AppFactory.instance().getIApfPage().goPage(context, cmp);
        }
    }

    /**
     * Appends the after-submit and exam-exit event names as extra query parameters. The template
     * already holds ?session_id, so both start with &.
     */
    private static String appendEvent(String cmp) {
        String eventParam = "&event_after_submit=v5EventAfterSubmit";
        cmp += eventParam;
        String throwEvent = "&event_exam_exit=v5EventExamExit";
        cmp += throwEvent;
        return cmp;
    }
}
