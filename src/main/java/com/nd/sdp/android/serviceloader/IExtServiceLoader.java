package com.nd.sdp.android.serviceloader;

import rx.Observable;

/**
 * Loads services from plugins through their {@link IExtServiceProvider}s.
 */
public interface IExtServiceLoader {
    /**
     * @param providerClass the provider type whose implementations name the plugins
     * @param <S>           the service type
     * @return the services of all installed plugins that load
     */
    <S> Observable<S> extIterator(Class<? extends IExtServiceProvider<S>> providerClass);
}
