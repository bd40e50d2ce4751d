/*
 * Stores a single long version number under one fixed key in a SharedPreferences-backed cache,
 * reached only through static methods, so every instance shares the same cache. getCacheVersion
 * reports 0 when nothing has been stored, and clear empties the whole named cache.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 阅读进度缓存
 */
public class ReadCacheVersion {

    private static final String CACHE_NAME = "ReadCacheVersionCACHE";
    private static final String CACHE_KEY = "ReadCacheVersion_KEY";
    /**
     * The cache is created when the class is first loaded, so AppContextUtils must already hold a
     * context at that moment.
     */
    private static final SharedPrefCache<String, Long>  cache = new SharedPrefCache<String, Long>(AppContextUtils.getContext(),
            CACHE_NAME, Long.class);

    public ReadCacheVersion() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 保存缓存
     * @param version
     */
    public static void setCacheVersion(long version){
        cache.put(CACHE_KEY, version);
    }

    /**
     * 获取保存的版本号
     * @return
     */
    public static long getCacheVersion(){
        Long version = cache.get(CACHE_KEY);
        // Unboxing a null Long would throw, so a missing entry is mapped to 0 instead.
        return version == null ? 0 : version;
    }

    /**
     * 清空缓存
     */
    public static void clear(){
        cache.clear();
    }

}
