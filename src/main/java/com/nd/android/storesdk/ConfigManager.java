package com.nd.android.storesdk;

/**
 * Holds the store sdk's settings that the store component hands it at start: the store, logistics
 * and seckill service addresses.
 */
public enum ConfigManager {
    INSTANCE;

    private IStoreConfig mStoreConfig;
    private ILogisticsConfig mLogisticsConfig;
    private ISeckillConfig mSeckillConfig;

    public void setStoreConfig(IStoreConfig config) {
        mStoreConfig = config;
    }

    public IStoreConfig getStoreConfig() {
        return mStoreConfig;
    }

    public void setLogisticsConfig(ILogisticsConfig config) {
        mLogisticsConfig = config;
    }

    public ILogisticsConfig getLogisticsConfig() {
        return mLogisticsConfig;
    }

    public void setSeckillConfig(ISeckillConfig config) {
        mSeckillConfig = config;
    }

    public ISeckillConfig getSeckillConfig() {
        return mSeckillConfig;
    }
}
