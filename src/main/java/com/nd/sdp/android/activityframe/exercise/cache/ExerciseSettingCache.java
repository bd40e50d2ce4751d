/*
 * Keeps an ExerciseSetting in a shared-preferences cache under one fixed key, so each updateCache
 * replaces the previous value and getCache reads back the latest one. The cache is created when
 * the class loads, using the application context, and every member is static.
 */
package com.nd.sdp.android.activityframe.exercise.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.android.activityframe.exercise.model.ExerciseSetting;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ExerciseSettingCache {
    private static final String CACHE_KEY = "eaf_exercise_setting_key";
    private static final String CACHE_NAME = "eaf_exercise_setting";
    private static SharedPrefCache<String, ExerciseSetting> cache = new SharedPrefCache<>(AppContextUtils.getContext(), CACHE_NAME, ExerciseSetting.class);

    public ExerciseSettingCache() {
    }

    public static ExerciseSetting getCache() {
        return cache.get(CACHE_KEY);
    }

    public static void updateCache(ExerciseSetting exerciseSetting) {
        cache.put(CACHE_KEY, exerciseSetting);
    }
}
