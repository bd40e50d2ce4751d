package com.nd.android.store.businiss;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's configuration of the signed-in user (as the store service gave it), kept until the
 * user signs out.
 */
public final class StoreConfigManager {

    private static final StoreConfigManager INSTANCE = new StoreConfigManager();

    private final Map<String, String> mConfigs = new HashMap<>();

    private StoreConfigManager() {
    }

    public static StoreConfigManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the configuration (on sign-out). */
    public synchronized void reset() {
        mConfigs.clear();
    }
}
