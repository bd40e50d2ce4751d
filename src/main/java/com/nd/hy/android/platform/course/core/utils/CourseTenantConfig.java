/*
 * Keeps one mutable config object per tenant id in a static map; its only setting is a video
 * background playback switch. get creates and stores a config the first time an id is requested.
 * Later calls with the same id return that same instance until remove drops it.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * Course租户相关的配置项
 */

public class CourseTenantConfig {

    private static final Map<String, CourseTenantConfig> sConfigs = new HashMap<>();

    /**
     * Defaults to false for every newly created tenant config.
     */
    private boolean isVideoBgPlay = false;

    private CourseTenantConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static CourseTenantConfig get(String tenantId) {
        CourseTenantConfig config = sConfigs.get(tenantId);
        if (config == null)
            config = new CourseTenantConfig();

        // The put runs on every lookup, not only on creation; for an existing entry it stores the
        // same instance again.
        sConfigs.put(tenantId, config);
        return config;
    }

    public void setVideoBgPlay(final boolean videoBgPlay) {
        isVideoBgPlay = videoBgPlay;
    }


    public boolean isVideoBgPlay() {
        return isVideoBgPlay;
    }

    public static void remove(String tenantId) {
        sConfigs.remove(tenantId);
    }
}
