package com.nd.hy.android.configs.cache;

/**
 * The last project id the tenant service returned, for use when the service cannot be reached.
 */
public final class EleProjectIdCache {

    private static final String KEY = "project_id";

    private EleProjectIdCache() {
    }

    public static String getValue() {
        return EleConfigCache.get(KEY);
    }

    public static void updateCacheAsync(String projectId) {
        EleConfigCache.putAsync(KEY, projectId);
    }
}
