package com.nd.hy.android.configs.cache;

/**
 * The biz type of each project, once the tenant service has named it.
 */
public final class EleProjectBizTypeCache {

    private static final String KEY_PREFIX = "biz_type_";

    private EleProjectBizTypeCache() {
    }

    public static String getValue(String projectId) {
        return EleConfigCache.get(KEY_PREFIX + projectId);
    }

    public static void updateCacheAsync(String projectId, String bizType) {
        EleConfigCache.putAsync(KEY_PREFIX + projectId, bizType);
    }
}
