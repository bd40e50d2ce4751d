/*
 * Checks for a logged-in user and prompts when there is none. One loginValidate shows a
 * confirmation dialog through a fragment manager, while the other goes straight to the UC login
 * page. In the dialog, the left and right buttons dismiss it and the right one also opens the
 * login page. A caller's optional listener is notified after this built-in handling for each
 * button.
 */
package com.nd.hy.android.course.utils;

import android.support.v4.app.FragmentManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

public class CourseLoginValidateUtil {
    public CourseLoginValidateUtil() {

    }

    /**
     * Returns false after the dialog is shown; the user's choice in the dialog does not change the
     * returned value.
     */
    public static boolean loginValidate(FragmentManager fragmentManager) {
        boolean isLogined = true;
        if (!UCManagerUtil.isUserLogin()) {
            showLoginDialog(fragmentManager);
            isLogined = false;
        }
        return isLogined;
    }

    /**
     * Shows no dialog and jumps directly to the login page when no user is logged in.
     */
    public static boolean loginValidate() {
        boolean isLogined = true;
        if (!UCManagerUtil.isUserLogin()) {
            showUcLogin();
            isLogined = false;
        }
        return isLogined;
    }

    public static void showLoginDialog(FragmentManager fragmentManager) {
        showLoginDialog(fragmentManager, null);
    }

    /**
     * The listener may be null. The dialog is built through the builder callback and shown under
     * CommonConfirmDlg.TAG.
     */
    public static void showLoginDialog(FragmentManager fragmentManager, final CommonConfirmDlg.OnBtnClickListener listener) {
        CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getLoginConfirmDlg(listener);
            }
        }, CommonConfirmDlg.TAG);
    }

    private static CommonConfirmDlg getLoginConfirmDlg(final CommonConfirmDlg.OnBtnClickListener listener) {
        final CommonConfirmDlg loginConfirmDlg = new CommonConfirmDlg();
        loginConfirmDlg.setTitle(R.string.course_login_validate_title);
        loginConfirmDlg.setContent(R.string.course_login_use_alert);
        // Only the right button's text is set in this dialog.
        loginConfirmDlg.setRightBtn(R.string.course_login_validate_right_text);
        loginConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
                // A single click does not dismiss the dialog; it only forwards the click to the
                // listener.
                if (listener != null) {
                    listener.OnSingleClickListener();
                }
            }

            @Override
            public void OnLeftClickListener() {
                loginConfirmDlg.dismiss();
                if (listener != null) {
                    listener.OnLeftClickListener();
                }
            }

            @Override
            public void OnRightClickListener() {
                // The dialog is dismissed before the login page opens, and the listener is called
                // last.
                loginConfirmDlg.dismiss();
                showUcLogin();
                if (listener != null) {
                    listener.OnRightClickListener();
                }
            }
        });

        return loginConfirmDlg;
    }

    private static CommonConfirmDlg getLoginConfirmDlg() {
        return getLoginConfirmDlg(null);
    }

    private static void showUcLogin() {
        // Navigates using the context from AppContextUtils rather than a caller's context, with
        // guest mode turned off in the page URL.
        CourseGoPageUtil.goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
    }

}
