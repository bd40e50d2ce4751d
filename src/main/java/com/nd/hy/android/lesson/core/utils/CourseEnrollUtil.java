package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * A lesson's enrolment: the enrolment component's button and info fragments (asked for by sync
 * event, tagged with the asking page's hashCode so its later events reach that page), and the tip
 * shown when the lesson's status does not let the user study yet.
 */
public class CourseEnrollUtil {

    private static final String KEY_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    private static final String KEY_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    private static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";
    private static final String EVENT_GET_ENROLL_WHOLE_BTN = "ELENROLL_GET_NEW_ENROLL_WHOLE";
    private static final String EVENT_GET_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO_NEW";

    /** The enrolment button; null when the enrolment component gives none. */
    public static Fragment getEnrollNewWholeBtn(Context context, String unitId, int hashCode) {
        return getEnrollFragment(context, EVENT_GET_ENROLL_WHOLE_BTN, unitId, hashCode);
    }

    /** The enrolment info; null when the enrolment component gives none. */
    public static Fragment getEnrollInfoNewFragment(Context context, String unitId, int hashCode) {
        return getEnrollFragment(context, EVENT_GET_ENROLL_INFO, unitId, hashCode);
    }

    private static Fragment getEnrollFragment(Context context, String event, String unitId, int hashCode) {
        MapScriptable param = new MapScriptable();
        param.put(KEY_UNIT_ID, unitId);
        param.put(KEY_TARGET_HASHCODE, hashCode);
        MapScriptable[] result = AppFactory.instance().getIApfEvent().triggerEventSync(context, event, param);
        if (result != null && result.length > 0 && result[0] != null) {
            return (Fragment) result[0].get(KEY_RESULT_FRAGMENT);
        }
        return null;
    }

    /**
     * Null when the user may study the lesson (status 10, studying, with access); otherwise the reason,
     * by the study page's status codes: 0 not signed in, 1 or no access yet: enrol, 3 offline enrolment,
     * 11 not begun, 12 over. The auto-enrol flag is not acted on: the lesson's callers pass false.
     */
    public static String getUnLearnTip(String courseId, boolean isAccessed, int statusCode, boolean isNeedAutoEnroll) {
        Context context = AppContextUtil.getContext();
        switch (statusCode) {
            case 10:
                return isAccessed ? null : context.getString(R.string.course_enroll_hint_choice_enroll_new);
            case 0:
                return context.getString(R.string.e_lesson_core_unlogin);
            case 3:
                return context.getString(R.string.e_lesson_core_offline_enroll);
            case 11:
                return context.getString(R.string.e_lesson_core_will_begin);
            case 12:
                return context.getString(R.string.e_lesson_core_course_over);
            default:
                return context.getString(R.string.course_enroll_hint_choice_enroll_new);
        }
    }
}
