package com.nd.android.storesdk;

/**
 * The store sdk's logistics service setting as the store component gives it.
 */
public interface ILogisticsConfig {

    /** The service address (ends with "/"), read on every request. */
    String getLogisticsUrl();
}
