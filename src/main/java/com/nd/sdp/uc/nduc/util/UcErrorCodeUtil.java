/*
 * Turns a server error code into a string resource id by name: lowercases the code with
 * Locale.ROOT, turns "uc/" into "uc_component_" and looks the name up among the app package's
 * string resources.
 */
package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Locale;

/**
 * 根据服务器返回的 errorCode 获取对应 String 资源包中错误信息。
 */

public class UcErrorCodeUtil {
    public UcErrorCodeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int getMessageId(String errorCode) {
        return getMessageId(errorCode, 0);
    }

    public static int getMessageId(String errorCode, int defaultId) {
        int messageId = 0;
        if (!TextUtils.isEmpty(errorCode)) {
            // For example "UC/ACCOUNT_LOCKED" becomes "uc_component_account_locked"; every "uc/"
            // in the code is replaced, not only a leading one.
            messageId = AppContextUtils.getContext().getResources().getIdentifier(
                    errorCode.toLowerCase(Locale.ROOT).replace("uc/", "uc_component_"),
                    "string",
                    AppContextUtils.getContext().getPackageName());
        }
        // getIdentifier returns 0 when no resource has that name, so an unknown or empty code
        // yields defaultId, which the one-argument overload sets to 0.
        return messageId != 0 ? messageId : defaultId;
    }
}
