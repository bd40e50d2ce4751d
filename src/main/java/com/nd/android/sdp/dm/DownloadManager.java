package com.nd.android.sdp.dm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.service.DownloadService;
import com.nd.android.sdp.dm.service.presenter.DownloadPresenter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * The download manager's entry: initialised once with the application context, downloads
 * started, paused and cancelled through the download service, their records looked up, listeners
 * registered on its observer, and all running downloads paused (on logout).
 */
public enum DownloadManager {
    INSTANCE;

    private Context mContext;

    public synchronized void init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    public void registerDownloadListener(Context context, DownloadObserver.OnDownloadLisener listener) {
        init(context);
        DownloadObserver.INSTANCE.registerListener(listener);
    }

    public void unregisterDownloadListener(DownloadObserver.OnDownloadLisener listener) {
        DownloadObserver.INSTANCE.unregisterListener(listener);
    }

    public void start(@NonNull Context context, @NonNull String url, @Nullable String md5, @NonNull DownloadOptions options) {
        init(context);
        DownloadService.start(context, url, md5, options);
    }

    public void pause(@NonNull Context context, @NonNull String url) {
        init(context);
        DownloadService.pause(context, url);
    }

    public void cancel(@NonNull Context context, @NonNull String url) {
        init(context);
        DownloadService.cancel(context, url);
    }

    public void pauseAll(Context context) {
        init(context);
        DownloadService.pauseAll(context);
    }

    /** The record of the url's download (of the given class), or null when there is none. */
    @Nullable
    public <T extends IDownloadInfo> T getDownloadInfo(@NonNull Context context, @NonNull Class<T> clazz, String url)
            throws IllegalAccessException, InstantiationException {
        init(context);
        return DownloadPresenter.getInstance().query(context, clazz, url);
    }

    /** The record, looked up when subscribed: (true, record) or (false, null). */
    public <T extends IDownloadInfo> Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfoObs(
            @NonNull final Context context, @NonNull final Class<T> clazz, final String url) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, IDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, IDownloadInfo>> subscriber) {
                try {
                    IDownloadInfo info = getDownloadInfo(context, clazz, url);
                    subscriber.onNext(Pair.create(info != null, info));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /** The file of a finished download with this md5, or null. */
    @Nullable
    public File getDownloadedFile(@NonNull Context context, String md5) {
        init(context);
        try {
            BaseDownloadInfo info = DownloadPresenter.getInstance().queryFinishedByMd5(context, BaseDownloadInfo.class, md5);
            return info == null || info.getFilePath() == null ? null : new File(info.getFilePath());
        } catch (IllegalAccessException | InstantiationException e) {
            return null;
        }
    }
}
