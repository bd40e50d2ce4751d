package com.nd.hy.android.enroll.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/** The enrolment events this component sends to the others (the pay component, the course pages). */
public final class TriggerEventUtil {

    private TriggerEventUtil() {
    }

    /** Tells every listener that the user's enrolment state has changed (they reload their entries). */
    public static void triggerEnrollStateChange(Context context) {
        AppFactory.instance().getIApfEvent().triggerEvent(context, EnrollLaunchUtil.ELENROLL_STATE_CHANGE, new MapScriptable());
    }

    /** Answers the pay component's enrolment check: whether the user is enrolled in the unit, else why not. */
    public static void notifyPayEnrollStatus(Context context, String unitId, boolean isEnrollSuccess, String failMessage) {
        MapScriptable param = new MapScriptable();
        param.put(EnrollLaunchUtil.EL_PAY_SKU_UNIT_ID, unitId);
        param.put(EnrollLaunchUtil.KEY_ELENROLL_IS_ENROLL_SUCCESS, isEnrollSuccess);
        if (failMessage != null) {
            param.put(EnrollLaunchUtil.KEY_ELENROLL_ENROLL_FAIL_MESSAGE, failMessage);
        }
        AppFactory.instance().getIApfEvent().triggerEvent(context, EnrollLaunchUtil.ELENROLL_BEFORE_PAY_ENROLL_STATUS, param);
    }
}
