package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import rx.Observable;

/**
 * A content-service file, named by its dentry id, that can be fetched to its store place.
 */
public interface Downloadable extends Storable {
    String getDentryID();

    Observable<DownloadProgress> getDownloadObservable(Context ctx);
}
