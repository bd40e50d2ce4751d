/*
 * Resolves a display name for a user id through the account client. It tries the user's own
 * nickname first, then organization extra fields, and finally falls back to the id itself, so a
 * non-empty id always yields a non-empty string.
 */
package com.nd.im.contactscache.utils;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;

public class UcNickNameHelper {
    public UcNickNameHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static String getAcceptLanguage() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    @WorkerThread
    public static String getUcNickName(String userId) {
        String uc = null;
        try {
            // A non-numeric id parses to 0 and is looked up as such. A missing user is turned into
            // an exception so that it takes the same logged fallback path as other failures.
            User user = UCManager.getInstance().getUserById(StringUtils.getLong(userId), null);
            if (user == null) {
                throw new Exception("user is null " + userId);
            }
            uc = user.getUcNickName();
            if (TextUtils.isEmpty(uc)) {
                Map<String, Object> exField = user.getOrgExInfo();
                if (exField != null) {
                    // Chinese-language locales read "real_name" and all others read
                    // "real_name_full". If that value is empty, "org_user_code" is used whatever
                    // the language.
                    if (getAcceptLanguage().startsWith("zh")) {
                        uc = (String) exField.get("real_name");
                    } else {
                        uc = (String) exField.get("real_name_full");
                    }

                    if (TextUtils.isEmpty(uc)) {
                        Object userCode = exField.get("org_user_code");
                        if (userCode != null) {
                            uc = userCode.toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("contactCache", "user is empty " + e.getMessage());
        }
        return !TextUtils.isEmpty(uc) ? uc : userId;
    }
}
