package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * An exercise lesson's bottom button comes from the exercise course component (e-exercise-course,
 * whose events are named com.nd.ele.exercise.*): asked for by sync event with the lesson, the tip
 * that stops study (null when the user may study) and the QA parameters when QA is shown; later
 * tips reach the shown button by event.
 */
public class ExerciseUtil {

    private static final String EVENT_GET_BTN_FRAGMENT = "com.nd.ele.exercise.getExerciseBtnFragment";
    private static final String EVENT_REFRESH_VIEW = "com.nd.ele.exercise.refreshExerciseView";

    /** Null when the exercise component gives no button. */
    public static Fragment getExerciseBtnFragment(Context context, String courseId, String unLearnTip,
                                                  boolean isShowQa, Map<String, String> qaParams) {
        MapScriptable param = param(courseId, unLearnTip);
        param.put("is_show_qa", String.valueOf(isShowQa));
        if (isShowQa && qaParams != null) {
            param.put("qa_param", ObjectMapperWrapperUtils.writeValueAsString(qaParams));
        }
        MapScriptable[] result = AppFactory.instance().getIApfEvent()
                .triggerEventSync(context, EVENT_GET_BTN_FRAGMENT, param);
        if (result != null && result.length > 0 && result[0] != null) {
            return (Fragment) result[0].get("fragment");
        }
        return null;
    }

    public static void refreshExerciseView(Context context, String courseId, String unLearnTip) {
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_REFRESH_VIEW, param(courseId, unLearnTip));
    }

    private static MapScriptable param(String courseId, String unLearnTip) {
        MapScriptable param = new MapScriptable();
        param.put("course_id", courseId);
        param.put("unlearn_tip", unLearnTip);
        return param;
    }
}
