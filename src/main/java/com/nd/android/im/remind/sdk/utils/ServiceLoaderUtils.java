package com.nd.android.im.remind.sdk.utils;

import java.util.List;

/**
 * The implementations of a remind extension point (pages, business retrievers, reroutes) that the
 * app registered with the service loader.
 */
public final class ServiceLoaderUtils {

    private ServiceLoaderUtils() {
    }

    public static <T> List<T> getFromServiceLoader(Class<T> pClass) {
        return com.nd.sdp.android.proxylayer.ServiceLoaderUtils.getFromServiceLoader(pClass);
    }
}
