package com.nd.sdp.android.serviceloader;

import java.util.Iterator;

/**
 * Hands out the services of type {@code S} that a plugin carries, loaded with the plugin's own
 * class loader.
 *
 * @param <S> the service type
 */
public interface IExtServiceProvider<S> {
    /**
     * @param classLoader the plugin's class loader
     * @return the services found through that class loader
     */
    Iterator<S> iterator(ClassLoader classLoader);
}
