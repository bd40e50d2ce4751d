package com.nd.hy.android.configs.data.base;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/** The signed-in user of the user center, as the e-learning screens ask for it. */
public final class UcManager {

    private UcManager() {
    }

    public static boolean isUserLogin() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user != null && user.getUser() != null;
    }

    /** The signed-in user's id as text; "0" when nobody is signed in. */
    public static String getUserId() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null || user.getUser() == null ? "0" : String.valueOf(user.getUser().getUid());
    }
}
