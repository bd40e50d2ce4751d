package com.nd.android.aftersalesdk;

/**
 * Holds the after-sale sdk's settings that the store component hands it at start.
 */
public enum AfterSaleConfigManager {
    INSTANCE;

    private IAfterSaleConfig mConfig;

    public void setConfig(IAfterSaleConfig config) {
        mConfig = config;
    }

    public IAfterSaleConfig getConfig() {
        return mConfig;
    }
}
