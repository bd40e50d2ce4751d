package com.nd.module_im.contactCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The business nick names (the names a business gives a user) known to the IM screens, by user
 * id; forgotten at logout.
 */
public final class BusinessNickNameCacheManager {

    private static final BusinessNickNameCacheManager INSTANCE = new BusinessNickNameCacheManager();

    private final Map<String, CharSequence> mNickNames = new ConcurrentHashMap<>();

    private BusinessNickNameCacheManager() {
    }

    public static BusinessNickNameCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        mNickNames.clear();
    }
}
