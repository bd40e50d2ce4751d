/*
 * Helpers around the UCManager account client that look up a user by a numeric id string and pick
 * a display name with fallbacks.
 */
package com.nd.hy.android.content.lib.player.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Util UCManagerUtil
 */
public class UCManagerUtil {

    public UCManagerUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static User getUserById(String id) {

        User user = null;

        try {
            // A non-numeric id throws NumberFormatException to the caller, because only
            // DaoException is caught, and a DaoException yields null.
            long userId = Long.valueOf(id);
            user = UCManager.getInstance().getUserById(userId, null);

        } catch (DaoException e) {
            e.printStackTrace();
        }

        return user;
    }

    public static String getNickName(User user) {

        String nickName = "";

        // Falls back from the nick name to the "real_name" entry of the org extra info, then to
        // the uid, and a null user gives an empty string.
        if (user != null) {
            nickName = user.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                if (user.getOrgExInfo() != null) {
                    nickName = (String) user.getOrgExInfo().get("real_name");
                }
            }
            // 为空时 nickName 引用 user id
            if (TextUtils.isEmpty(nickName)) {
                nickName = String.valueOf(user.getUid());
            }
        }

        return nickName;

    }

}
