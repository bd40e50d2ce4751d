/*
 * Persists the Wi-Fi-only download choice in a shared-preference cache under one fixed key,
 * defaulting to true when nothing is stored.
 */
package com.nd.hy.android.platform.course.core.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

public class WifiSetCache  {
    /**
     * 设置的key
     */
    private static final String KEY = "DOWNLOAD_ONLY_WIFI";

    private static final String CACHE_NAME = "WIFI_HAD_SET_CACHE";

    /**
     * Created when the class loads, so the application context must already be available by then.
     */
    private static final SharedPrefCache<String, Boolean> cache= new SharedPrefCache<String, Boolean>(AppContextUtils.getContext(), CACHE_NAME, Boolean.class);

    public WifiSetCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean get() {
        // A missing entry reads as true, so downloads are Wi-Fi-only until the user stores false.
        return  cache.get(KEY)==null? true:cache.get(KEY);//默认仅wifi
    }

    public static void set(boolean value) {
        cache.put(KEY, value);
    }
}
