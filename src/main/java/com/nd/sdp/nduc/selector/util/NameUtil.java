/*
 * Picks the name to show for a user: the nickname if it is non-empty, otherwise the real name,
 * otherwise the uid as text. A null user gives an empty string.
 */
package com.nd.sdp.nduc.selector.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.User;

public final class NameUtil {

    public NameUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getDisplayName(User user) {
        if (user == null) {
            return "";
        }

        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }

        if (!TextUtils.isEmpty(user.getRealName())) {
            return user.getRealName();
        }

        return String.valueOf(user.getUid());
    }
}
