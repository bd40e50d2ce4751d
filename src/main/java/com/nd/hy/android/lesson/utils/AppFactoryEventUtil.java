package com.nd.hy.android.lesson.utils;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.EnrollUtils;

import java.util.List;
import java.util.Map;

/**
 * What the lesson asks other components by app factory event.
 */
public class AppFactoryEventUtil {

    /** The enrolment component's entrance info of each unit (by unit id); null when none answers. */
    public static Map<String, Map<String, Object>> getEnrollInfos(Context context, List<String> unitIds) {
        return EnrollUtils.getEnrollInfos(context, unitIds);
    }
}
