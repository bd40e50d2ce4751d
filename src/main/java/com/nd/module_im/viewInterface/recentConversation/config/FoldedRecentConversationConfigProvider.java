/*
 * Caches one FoldedRecentConversationConfig per conversation id, so every caller shares the same
 * in-memory top time and change subject.
 */
package com.nd.module_im.viewInterface.recentConversation.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class FoldedRecentConversationConfigProvider {

    private static Map<String, FoldedRecentConversationConfig> sMap = new ConcurrentHashMap<>();

    public static FoldedRecentConversationConfig get(String conversationId) {
        // A null or empty id yields null instead of a config.
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }

        // The lock makes the lookup and the insert one step, so two threads can't create separate
        // configs for the same id.
        synchronized (FoldedRecentConversationConfigProvider.class) {
            FoldedRecentConversationConfig conversationConfig = sMap.get(conversationId);
            if (conversationConfig == null) {
                conversationConfig = new FoldedRecentConversationConfig(conversationId);
                sMap.put(conversationId, conversationConfig);
            }
            return conversationConfig;
        }
    }

    public static void clear() {
        sMap.clear();
    }

}
