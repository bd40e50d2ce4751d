package com.nd.hy.android.lesson.core.utils;

import android.support.v4.app.FragmentManager;

/**
 * The lesson's login checks: the course component's login prompt (its dialog opens the login page).
 */
public class CourseLoginValidateUtil {

    public static void showLoginDialog(FragmentManager fragmentManager) {
        com.nd.hy.android.course.utils.CourseLoginValidateUtil.showLoginDialog(fragmentManager);
    }

    /** Whether a user is logged in; if not, the prompt is shown when asked for. */
    public static boolean loginValidate(FragmentManager fragmentManager, boolean isShowLoginDialog) {
        if (com.nd.hy.android.course.utils.UCManagerUtil.isUserLogin()) {
            return true;
        }
        if (isShowLoginDialog) {
            showLoginDialog(fragmentManager);
        }
        return false;
    }
}
