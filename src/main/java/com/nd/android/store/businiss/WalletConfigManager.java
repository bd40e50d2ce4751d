package com.nd.android.store.businiss;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet's currency texts (prefix and unit of each pay channel) that the store shows with
 * prices, for the signed-in user and language.
 */
public final class WalletConfigManager {

    private static final WalletConfigManager INSTANCE = new WalletConfigManager();

    private final Map<String, String[]> mChannels = new HashMap<>();

    private WalletConfigManager() {
    }

    public static WalletConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the texts of the previous user or language, so that they are taken afresh.
     */
    public synchronized void fetchData() {
        mChannels.clear();
    }

    /** What goes before a price in the currency (empty while the wallet has not named it). */
    public synchronized String getPrefix(String channel) {
        String[] texts = mChannels.get(channel);
        return texts == null || texts[0] == null ? "" : texts[0];
    }

    /** What goes after a price in the currency (empty while the wallet has not named it). */
    public synchronized String getUnit(String channel) {
        String[] texts = mChannels.get(channel);
        return texts == null || texts[1] == null ? "" : texts[1];
    }
}
