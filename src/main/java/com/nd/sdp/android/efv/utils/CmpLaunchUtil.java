/*
 * Opens the enrollment component page. It builds a component URI with the given unit id appended
 * as a query parameter and passes it to CourseV5AppFactory.goPage.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CmpLaunchUtil {

    public CmpLaunchUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 打开报名中心
     *
     * @param unitId  报名资源ID
     */
    public static void cmpLaunchEnroll(Context context, String unitId) {
        CourseV5AppFactory.goPage(context, "cmp://com.nd.sdp.component.elearn-enroll/enroll?" + "&unit_id=" + unitId);
    }
}
