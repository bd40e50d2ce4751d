package com.nd.android.storesdk;

/**
 * The store sdk's seckill service setting as the store component gives it.
 */
public interface ISeckillConfig {

    /** The service address (ends with "/"), read on every request. */
    String getSeckillUrl();
}
