/*
 * Process-wide holder of two string-to-string-array maps and a key list, reached through a lazily
 * created singleton. Each getter creates its collection on the first call, so callers never get
 * null, and every caller shares the same instances.
 */
package com.nd.qrcode.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCacheManager {
    private static QrCacheManager instance;

    private QrCacheManager() {
    }

    public static QrCacheManager getInstance() {
        if (instance == null) {
            instance = new QrCacheManager();
        }
        return instance;
    }


    private Map<String, String[]> primaryCache;
    private Map<String, String[]> secondaryCache;
    private List<String> keys;

    public Map<String, String[]> getPrimaryCache() {
        if (primaryCache == null) {
            primaryCache = new HashMap<>();
        }
        return primaryCache;
    }

    public Map<String, String[]> getSecondaryCache() {
        if (secondaryCache == null) {
            secondaryCache = new HashMap<>();
        }
        return secondaryCache;
    }

    public List<String> getKeys() {
        if (keys == null) {
            keys = new ArrayList<>();
        }
        return keys;
    }
}
