package com.nd.hy.android.lesson.core.utils;

/**
 * The lesson's page refreshes through the method bridge: the course platform core's calls.
 */
public class MethodBridgeUtil {

    /** The course info and catalogue again (at most every 30 seconds unless finished). */
    public static void refreshAfterProgress(boolean isFinished) {
        com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil.refreshAfterProgress(isFinished);
    }

    /** The course info (enrolment) and the exam list again. */
    public static void refreshEnroll() {
        com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil.refreshEnroll();
    }

    /** The course pages' login state again. */
    public static void refreshAfterLogin() {
        com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil.refreshAfterLogin();
    }
}
