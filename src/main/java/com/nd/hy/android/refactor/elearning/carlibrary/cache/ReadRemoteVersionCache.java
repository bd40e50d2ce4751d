/*
 * Keeps one version string per study ID in a SharedPreferences-backed cache, keyed by a fixed
 * prefix followed by the ID. Reads return an empty string rather than null when nothing is stored.
 * All studies share one named cache, so clear removes every study's entry at once.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 阅读克隆版本号缓存
 */
public class ReadRemoteVersionCache {

    private static final String CACHE_NAME = "ReadRemoteVersionCache0910";
    private static final String CACHE_KEY = "ReadRemoteVersionCache0910_KEY";
    private static final SharedPrefCache<String, String> cache = new SharedPrefCache<String, String>(AppContextUtils.getContext(),
            CACHE_NAME, String.class);

    public ReadRemoteVersionCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 保存缓存
     * @param version
     */
    public static void setCacheVersion(String studyId, String version){
        // Example: studyId "42" is stored under "ReadRemoteVersionCache0910_KEY42", and a null
        // studyId is concatenated as the text "null".
        cache.put(CACHE_KEY + studyId, version);
    }

    /**
     * 获取保存的版本号
     * @return
     */
    public static String getCacheVersion(String studyId){
        // The key must be built exactly as in setCacheVersion, or a stored version is never found.
        String version = cache.get(CACHE_KEY + studyId);
        if (version == null){
            version = "";
        }
        return version;
    }

    /**
     * 清空缓存
     */
    public static void clear(){
        cache.clear();
    }
}
