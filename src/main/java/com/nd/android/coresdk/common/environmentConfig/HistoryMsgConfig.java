/*
 * Resolves the history message search service address from HISTORY_MSG_URL and caches the first
 * non-empty result in a static field.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 历史消息相关
 */
public final class HistoryMsgConfig {
    private static String historyMsgService;
    /**
     * Used only when HISTORY_MSG_URL yields an empty value; after that fallback the cached field
     * is non-empty, so configuration is not read again.
     */
    private static String defaultUrl = "https://im-message-search.service.example/v2.0/";

    public static String getHistoryMsgService() {
        if (TextUtils.isEmpty(historyMsgService)) {
            historyMsgService = IMConfigManager.getConfig("HISTORY_MSG_URL");

            if (TextUtils.isEmpty(historyMsgService)) {
                historyMsgService = defaultUrl;
            }
        }

        return historyMsgService;
    }

    public HistoryMsgConfig(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
