package com.nd.sdp.android.module.mutual.util;

import android.support.v4.app.FragmentManager;

import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Pages of the study tab other than all courses need a signed-in user.
 */
public final class LoginValidateUtil {

    private static final String CMP_LOGIN = "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false";

    private LoginValidateUtil() {
    }

    /**
     * True when a user is signed in; otherwise opens the user centre's login page (guest mode
     * off) and answers false.
     */
    public static boolean loginValidate(FragmentManager fragmentManager) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        }
        AppFactory.instance().goPage(AppContextUtils.getContext(), CMP_LOGIN);
        return false;
    }
}
