/*
 * Maps a service class to an Observable of type S. ServiceFetcher delegates to it.
 */
package com.nd.sdp.android.plugin.capability;

import rx.Observable;

public interface IServiceFetcher {

    <S> Observable<S> fetch(Class<S> service);

}
