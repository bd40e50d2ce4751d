package com.nd.android.im.filecollection.sdk.basicService;

/**
 * How a getter's entries update the memory cache of their folder: replace what it holds, or add
 * to it.
 */
public enum CacheUpdateStrategy {
    Replace,
    Append
}
