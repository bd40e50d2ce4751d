package com.nd.sdp.android.module.mutual.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Tabs and menu entries that need a signed-in user: a guest is asked to sign in (a dialog whose
 * confirm opens the user center's login page) and the action stops.
 */
public class LoginValidateUtil {

    static final String TAG = "ele_mf_login_validate";
    static final String LOGIN_PAGE = "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false";

    public static boolean loginValidate(FragmentManager fragmentManager) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        }
        if (fragmentManager != null && fragmentManager.findFragmentByTag(TAG) == null
                && !fragmentManager.isStateSaved()) {
            new LoginDialog().show(fragmentManager, TAG);
        }
        return false;
    }

    public static class LoginDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.ele_mf_login_validate_title)
                    .setMessage(R.string.ele_mf_login_validate_content)
                    .setNegativeButton(R.string.ele_mf_login_validate_cancel, null)
                    .setPositiveButton(R.string.ele_mf_login_validate_login, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppFactory.instance().goPage(getActivity(), LOGIN_PAGE);
                        }
                    })
                    .create();
        }
    }
}
