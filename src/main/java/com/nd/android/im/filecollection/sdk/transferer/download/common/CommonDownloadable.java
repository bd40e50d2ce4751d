package com.nd.android.im.filecollection.sdk.transferer.download.common;

import rx.Observable;

/**
 * A file that can be downloaded with an authorisation of type {@code T}: where it comes from and
 * where it is kept.
 */
public interface CommonDownloadable<T> {

    String getDentryID();

    long getSize();

    Observable<T> getDownloadAuthInfoObservable();

    String getDownloadUrl();

    String getStoreFolder();

    String getStoreName();
}
