package com.nd.android.sdp.dm.service.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.nd.android.sdp.dm.DownloadContext;
import com.nd.android.sdp.dm.downloader.Downloader;
import com.nd.android.sdp.dm.exception.DownloadHttpException;
import com.nd.android.sdp.dm.log.Logger2;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.provider.DownloadProvider;
import com.nd.android.sdp.dm.provider.downloads.DownloadColumns;
import com.nd.android.sdp.dm.provider.downloads.DownloadCursor;
import com.nd.android.sdp.dm.provider.downloads.DownloadQuery;
import com.nd.android.sdp.dm.provider.downloads.DownloadValuesBuilder;
import com.nd.android.sdp.dm.state.State;
import com.nd.android.sdp.dm.utils.IoUtils2;
import com.nd.android.sdp.dm.utils.NotificationUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * What the download service does: each download's record in the downloads table (state, file,
 * sizes, error), the transfer itself on a background thread, its progress notification and the
 * observer's events (progress, pause, completion, cancel, failure).
 */
public final class DownloadPresenter {

    /** The requests the download service takes (its intents' "oper" extra). */
    public enum Operation2 {
        START, PAUSE, CANCEL, PAUSE_ALL
    }

    private static final int NOTIFICATION_ID = 65542;
    private static final String TEMP_SUFFIX = ".dmtemp";

    private static final DownloadPresenter INSTANCE = new DownloadPresenter();

    private Context mContext;
    private final ArrayMap<String, NotificationCompat.Builder> mNotificationBuilders = new ArrayMap<>();
    private final Map<String, DownloadOptions> mOptions = new ConcurrentHashMap<>();
    /** The running downloads by url; the value is what was asked of it (null, or PAUSE / CANCEL). */
    private final Map<String, Operation2[]> mRunning = new ConcurrentHashMap<>();
    private String mForegroundUrl;

    public static DownloadPresenter getInstance() {
        return INSTANCE;
    }

    private DownloadPresenter() {
    }

    /** Once a process: the provider's uris and the table's uri. */
    public synchronized void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        DownloadProvider.init(mContext);
        DownloadColumns.contentUri = Uri.parse(DownloadProvider.baseUri + "/downloads");
    }

    public ArrayMap<String, NotificationCompat.Builder> getNotificationBuilders() {
        return mNotificationBuilders;
    }

    public void setForegroundUrl(@Nullable String url) {
        mForegroundUrl = url;
    }

    /** A download's notification is told apart from the others by its url. */
    public String getNotificationTag(String url) {
        return url;
    }

    public void saveOptions(String url, DownloadOptions options) {
        mOptions.put(url, options);
    }

    private ContentResolver resolver(Context context) {
        return DownloadContext.adapter(context).getContentResolver();
    }

    /** The record of a url, or null. */
    @Nullable
    public <T extends com.nd.android.sdp.dm.pojo.IDownloadInfo> T query(Context context, Class<T> clazz, String url)
            throws IllegalAccessException, InstantiationException {
        init(context);
        return queryOne(context, clazz, new DownloadQuery().whereUrlEquals(url));
    }

    /** The record of the first finished download of this md5, or null. */
    @Nullable
    public <T extends com.nd.android.sdp.dm.pojo.IDownloadInfo> T queryFinishedByMd5(Context context, Class<T> clazz, String md5)
            throws IllegalAccessException, InstantiationException {
        init(context);
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        DownloadQuery query = new DownloadQuery().whereMd5In(md5.toLowerCase());
        DownloadCursor cursor = query.runQuery(context, DownloadColumns.projection);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                Integer state = cursor.getState();
                if (state != null && state == State.FINISHED.getValue()) {
                    T info = clazz.newInstance();
                    info.setData(cursor);
                    return info;
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    private <T extends com.nd.android.sdp.dm.pojo.IDownloadInfo> T queryOne(Context context, Class<T> clazz, DownloadQuery query)
            throws IllegalAccessException, InstantiationException {
        DownloadCursor cursor = query.runQuery(context, DownloadColumns.projection);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T info = clazz.newInstance();
            info.setData(cursor);
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Records the download and starts it on a background thread. Emits false when the url is
     * already downloading or its file is already there (a finished record, no forced override);
     * true when a transfer starts.
     */
    public Observable<Boolean> start(final Context context, final String url, final String md5,
                                     final DownloadOptions options) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(startSync(context, url, md5, options));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private synchronized boolean startSync(final Context context, final String url, String md5, final DownloadOptions options)
            throws Exception {
        init(context);
        if (mRunning.containsKey(url)) {
            return false;
        }
        final File target = new File(options.getParentDirPath(), options.getFileName());
        com.nd.android.sdp.dm.pojo.BaseDownloadInfo old = query(context, com.nd.android.sdp.dm.pojo.BaseDownloadInfo.class, url);
        if (old != null && old.getState() == State.FINISHED && !options.isForceOverride()
                && target.getAbsolutePath().equals(old.getFilePath()) && target.exists()) {
            DownloadObserver.INSTANCE.notifyComplete(url);
            return false;
        }
        String tempName = options.getTempFileNameStragedy() != null
                ? options.getTempFileNameStragedy().getTempFileName(options.getFileName())
                : options.getFileName() + TEMP_SUFFIX;
        final File temp = new File(options.getParentDirPath(), tempName);
        if (options.isForceOverride() || old == null || old.getState() == State.CANCEL) {
            temp.delete();
        }
        DownloadValuesBuilder values = new DownloadValuesBuilder()
                .setUrl(url)
                .setMd5(md5)
                .setFilepath(target.getAbsolutePath())
                .setState(State.DOWNLOADING.getValue())
                .setCurrentSize(temp.exists() ? temp.length() : 0L)
                .setTotalSize(old == null ? 0L : old.getTotalSize())
                .setCreateTime(new Date());
        values.insert(resolver(context));
        final Operation2[] request = new Operation2[1];
        mRunning.put(url, request);
        ImComExecutor.getInstance().getNetThreadExector().execute(new Runnable() {
            @Override
            public void run() {
                transfer(context, url, options, temp, target, request);
            }
        });
        return true;
    }

    private void transfer(Context context, final String url, DownloadOptions options, File temp, File target,
                          final Operation2[] request) {
        final long[] lastReport = {0};
        IoUtils2.ProgressCallback callback = new IoUtils2.ProgressCallback() {
            @Override
            public boolean shouldContinue(long current, long total) {
                if (request[0] != null) {
                    return false;
                }
                long now = System.currentTimeMillis();
                if (now - lastReport[0] >= 300 || current >= total) {
                    lastReport[0] = now;
                    onProgress(url, current, total);
                }
                return true;
            }
        };
        try {
            String fullUrl = Downloader.buildUrl(url, options.getUrlParams());
            boolean complete = new Downloader().download(fullUrl, null, temp, callback);
            if (!complete) {
                if (request[0] == Operation2.CANCEL) {
                    temp.delete();
                    endWith(url, State.CANCEL, null);
                    DownloadObserver.INSTANCE.notifyCancel(url);
                } else {
                    endWith(url, State.PAUSING, null);
                    DownloadObserver.INSTANCE.notifyPause(url);
                }
                return;
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new java.io.IOException("cannot keep " + target);
            }
            long size = target.length();
            new DownloadValuesBuilder().setState(State.FINISHED.getValue()).setCurrentSize(size).setTotalSize(size)
                    .update(resolver(mContext), new DownloadQuery().whereUrlEquals(url));
            mRunning.remove(url);
            closeNotification(url);
            DownloadObserver.INSTANCE.notifyComplete(url);
        } catch (Throwable e) {
            Logger2.warn(DownloadPresenter.class, "download failed url=" + url + " " + e);
            int http = e instanceof DownloadHttpException ? ((DownloadHttpException) e).getHttpCode() : 0;
            new DownloadValuesBuilder().setState(State.ERROR.getValue()).setHttp(http).setErrorCode(http)
                    .setErrorMsg(String.valueOf(e.getMessage()))
                    .update(resolver(mContext), new DownloadQuery().whereUrlEquals(url));
            mRunning.remove(url);
            closeNotification(url);
            DownloadObserver.INSTANCE.notifyError(url, http, http, e.getMessage());
        }
    }

    private void onProgress(String url, long current, long total) {
        new DownloadValuesBuilder().setCurrentSize(current).setTotalSize(total)
                .update(resolver(mContext), new DownloadQuery().whereUrlEquals(url));
        NotificationCompat.Builder builder = mNotificationBuilders.get(url);
        if (builder != null && total > 0) {
            builder.setProgress(100, (int) (current * 100 / total), false);
            NotificationUtils.showNotification(mContext, getNotificationTag(url), NOTIFICATION_ID, builder.build(),
                    "downloader", R.string.downloadmanager_channel_name);
        }
        DownloadObserver.INSTANCE.notifyProgress(url, current, total);
    }

    private void endWith(String url, State state, String errorMsg) {
        new DownloadValuesBuilder().setState(state.getValue()).setErrorMsg(errorMsg)
                .update(resolver(mContext), new DownloadQuery().whereUrlEquals(url));
        mRunning.remove(url);
        closeNotification(url);
    }

    private void closeNotification(String url) {
        mNotificationBuilders.remove(url);
        mOptions.remove(url);
        NotificationUtils.cancelNotification(mContext, getNotificationTag(url), NOTIFICATION_ID);
    }

    /** A running download stops at its next chunk and keeps its bytes; a record not running is marked paused. */
    public void pause(Context context, @NonNull String url) {
        init(context);
        Operation2[] request = mRunning.get(url);
        if (request != null) {
            request[0] = Operation2.PAUSE;
            return;
        }
        new DownloadValuesBuilder().setState(State.PAUSING.getValue())
                .update(resolver(context), new DownloadQuery().whereUrlEquals(url));
        DownloadObserver.INSTANCE.notifyPause(url);
    }

    /** A running download stops and its bytes are dropped; the record is marked cancelled. */
    public void cancel(Context context, @NonNull String url) {
        init(context);
        Operation2[] request = mRunning.get(url);
        if (request != null) {
            request[0] = Operation2.CANCEL;
            return;
        }
        new DownloadValuesBuilder().setState(State.CANCEL.getValue())
                .update(resolver(context), new DownloadQuery().whereUrlEquals(url));
        closeNotification(url);
        DownloadObserver.INSTANCE.notifyCancel(url);
    }

    public void pauseAll(Context context) {
        init(context);
        for (Operation2[] request : mRunning.values()) {
            request[0] = Operation2.PAUSE;
        }
    }
}
