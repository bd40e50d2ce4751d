package com.nd.hy.android.enroll.utils;

import android.content.Context;

/** Opens the enrolment pages from within the component. */
public final class StartActivityUtil {

    private StartActivityUtil() {
    }

    /** Opens the unit's enrolment page (its form and button) of the given type. */
    public static void gotoEnrollForms(Context context, String unitId, int type) {
        EnrollLaunchUtil.startEnrollActivity(context, unitId, false, type);
    }
}
