/*
 * Gates exam actions on the user being logged in: both validate methods return true when the
 * user-center client reports a login, and otherwise prompt and return false. The FragmentManager
 * variant shows a confirm dialog whose right button opens the user-center login page through a cmp
 * scheme, while the no-argument variant jumps straight to that page. An optional caller listener
 * hears each button click after the built-in handling has run.
 */
package com.nd.ele.android.exp.core.utils;

import android.support.v4.app.FragmentManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.CommonConfirmDlg;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * exam Login Validate
 *
 */
public class ExamLoginValidateUtil {

    /**
     * A false result means only that a prompt was shown; nothing here re-runs the caller's action
     * after login succeeds.
     */
    public static boolean loginValidate(FragmentManager fragmentManager) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        } else {
            showLoginDialog(fragmentManager);
            return false;
        }
    }

    public static boolean loginValidate() {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        } else {
            showUcLogin();
            return false;
        }
    }

    public static void showLoginDialog(FragmentManager fragmentManager) {
        showLoginDialog(fragmentManager, null);
    }
    /**
     * A null listener is allowed, since every callback below checks for it before forwarding.
     */
    public static void showLoginDialog(FragmentManager fragmentManager,final com.nd.ele.android.exp.core.base.CommonConfirmDlg.OnBtnClickListener listener) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getLoginConfirmDlg(listener);
            }
        }, CommonConfirmDlg.TAG);
    }

    private static CommonConfirmDlg getLoginConfirmDlg(final com.nd.ele.android.exp.core.base.CommonConfirmDlg.OnBtnClickListener listener ) {
        final CommonConfirmDlg loginConfirmDlg = new CommonConfirmDlg();
        loginConfirmDlg.setTitle(R.string.ele_exp_core_login_validate_title);
        loginConfirmDlg.setContent(R.string.ele_exp_core_login_use_alert);
        loginConfirmDlg.setRightBtn(R.string.ele_exp_core_login_validate_right_text);
        loginConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
                // A single click neither dismisses the dialog nor navigates; it is only passed on
                // to the caller.
                if(listener != null ){
                    listener.OnSingleClickListener();
                }
            }

            @Override
            public void OnLeftClickListener() {
                loginConfirmDlg.dismiss();
                if(listener != null ){
                    listener.OnLeftClickListener();
                }
            }

            @Override
            public void OnRightClickListener() {
                // The order is dismiss, then request the login page, then notify the caller, so
                // the listener runs after navigation has been requested.
                loginConfirmDlg.dismiss();
                showUcLogin();
                if(listener != null ){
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
        final String MODULE_UC = "com.nd.sdp.uc_component";
        // The scheme addresses the login route of the uc_component module with open_guest_mode set
        // to false.
        final String SCHEME = "cmp://" + MODULE_UC + "/login?open_guest_mode=false";
        // The application context is used, so callers need not supply an activity.
        ExpGoPageHelper.goPage(AppContextUtils.getContext(), SCHEME);
    }

}
