package com.nd.android.im.filecollection.sdk.transferer.download.common;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.sdk.transferer.download.ICSFileDownloader;

import rx.Observable;

/**
 * Downloads files authorised by {@code T}.
 */
public interface ICommonFileDownloader<T> extends ICSFileDownloader {

    Observable<DownloadProgress> download(Context pContext, CommonDownloadable<T> pFile);

    /** The file's progress: done when it is in its store folder, else what a running download got to. */
    DownloadProgress getProgress(Context pContext, CommonDownloadable<T> pFile);
}
