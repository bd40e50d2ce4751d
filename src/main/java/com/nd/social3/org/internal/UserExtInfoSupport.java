/*
 * Fills in a user's display name from the first non-empty field in a fixed order, for one user or
 * for each user in a list. Only UserInfoInternal instances are changed; other UserInfo types and
 * null entries are left as they are.
 */
package com.nd.social3.org.internal;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.utils.Util;

import java.util.List;

public class UserExtInfoSupport {

    public UserExtInfoSupport() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void supportUserExtInfo(Context context, List<UserInfo> users) {
        // A null or empty list returns at once.
        if (users == null || users.size() <= 0) {
            return;
        }

        for (UserInfo user : users) {
            supportDisplayName(context, user);
        }
    }

    public static void supportUserExtInfo(Context context, UserInfo user) {
        supportDisplayName(context, user);
    }

    /**
     * The order is nickname, then the real name in Chinese locales or its pinyin otherwise, then
     * the org user code, then the uid as text. For example, no nickname, a non-Chinese locale, an
     * empty pinyin and an empty code with uid 123 give "123".
     */
    private static void supportDisplayName(Context context, UserInfo user) {
        if (user instanceof UserInfoInternal) {

            UserInfoInternal innerUser = (UserInfoInternal) user;

            String nickName = innerUser.getNickName();
            // Only null and zero length count as missing, so a nickname made of spaces is used as
            // is.
            if (nickName != null && nickName.length() > 0) {
                innerUser.setDisplayName(nickName);

            } else {
                String realName;

                if (Util.isZh(context)) {
                    realName = innerUser.getRealName();
                } else {
                    realName = innerUser.getRealNamePinyin();
                }

                if (realName != null && realName.length() > 0) {
                    innerUser.setDisplayName(realName);

                } else {
                    String orgUserCode = innerUser.getOrgUserCode();
                    if (orgUserCode != null && orgUserCode.length() > 0) {
                        innerUser.setDisplayName(orgUserCode);
                    } else {
                        innerUser.setDisplayName("" + innerUser.getUid());
                    }
                }
            }
        }
    }
}
