/*
 * Remembers a lock flag per player id in a static map, kept until clearCache removes that id.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.plugins.VideoLockPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class LockCacheUtil {

    public LockCacheUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static final Map<String, Boolean> sLock = new HashMap<>();

    public static void setLockMode(String playerId, boolean isLockMode) {
        sLock.put(playerId, isLockMode);
    }

    public static boolean isLockMode(String playerId) {
        VideoLockPlugin plugin = PluginUtil.getLockPlugin(playerId);
        // Reports locked only when PluginUtil.getLockPlugin finds a plugin for the player and a
        // stored true exists. An unknown id yields false rather than unboxing a missing value.
        return plugin != null && sLock.containsKey(playerId) && sLock.get(playerId);
    }

    public static void clearCache(String playerId) {
        if (sLock.containsKey(playerId)) {
            sLock.remove(playerId);
        }
    }
}
