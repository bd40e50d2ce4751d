package com.nd.module_im.viewInterface.recentConversation.cleaner;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conversations the user cleared from the recent list in this session, by conversation id;
 * forgotten at login and logout.
 */
public final class RecentConversationCleaner {
    private static final RecentConversationCleaner INSTANCE = new RecentConversationCleaner();

    private final Set<String> mCleared = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private RecentConversationCleaner() {
    }

    public static RecentConversationCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        mCleared.clear();
    }
}
