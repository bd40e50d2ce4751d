/*
 * Declares the single entry point that starts plugin preloading.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.preload;

/**
 * 预加载服务
 */

public interface IPreloadService {

    void preload();
}
