package com.nd.hy.android.configs.cache;

import android.text.TextUtils;

import com.nd.hy.android.configs.data.model.ProjectKey;

/**
 * The key (code) of the current project, once fetched.
 */
public final class EleAppkeyCache {

    private static final String KEY_ID = "appkey_project_id";
    private static final String KEY_CODE = "appkey_project_code";

    private EleAppkeyCache() {
    }

    /** The cached key, or null when none was stored. */
    public static ProjectKey getValue() {
        String code = EleConfigCache.get(KEY_CODE);
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        ProjectKey key = new ProjectKey();
        key.setProjectId(EleConfigCache.get(KEY_ID));
        key.setProjectCode(code);
        return key;
    }

    public static void updateCacheAsync(ProjectKey key) {
        if (key != null) {
            EleConfigCache.putAsync(KEY_ID, key.getProjectId());
            EleConfigCache.putAsync(KEY_CODE, key.getProjectCode());
        }
    }
}
