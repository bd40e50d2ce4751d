/*
 * Runs download operations that arrive as intents and keeps the service in the foreground while
 * downloads show progress notifications. The static start method packs url, md5, options and a
 * START operation into an intent. onStartCommand then hands START, PAUSE, CANCEL and PAUSE_ALL to
 * the shared DownloadPresenter singleton. Starting subscribes to the presenter's start observable
 * on the IO scheduler; a true result on the main thread posts a progress notification whose
 * builder is cached per url in the presenter. That notification's cancel and pause buttons are
 * pending intents that come back into this same service. On Android O and later, onCreate promotes
 * the service to the foreground with the first cached builder.
 */
package com.nd.android.sdp.dm.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.log.Logger2;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.service.presenter.DownloadPresenter;
import com.nd.android.sdp.dm.service.presenter.DownloadPresenter.Operation2;
import com.nd.android.sdp.dm.utils.NotificationUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import hugo.weaving.DebugLog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 资源下载服务
 */

public class DownloadService extends Service {

    /**
     * The same id serves the foreground notification and every per-url progress notification, so
     * only the notification tag tells them apart.
     */
    private static final int NOTIFICATION_ID = 65542;
    /**
     * On O and later this channel is created before it is used, both here and in
     * NotificationUtils.showNotification.
     */
    private static final String CHANNEL_ID = "downloader";

    /**
     * Set in onCreate and read later by the runnables that onStartCommand queues on the IO
     * scheduler.
     */
    private DownloadPresenter presenter;

    public DownloadService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers reach the service only through start commands and the
        // static helpers below.
        return null;
    }

    @DebugLog
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing operation is ignored. START_NOT_STICKY asks the system not to
        // recreate the service after it is killed.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        Operation2 operation = (Operation2) intent.getSerializableExtra("oper");
        if (operation == null) {
            return START_NOT_STICKY;
        }
        // START does its own scheduling in startDownload, while the other operations are wrapped
        // in runInBackground so presenter work stays off the main thread; an empty url makes any
        // url-based operation a no-op.
        switch (operation) {
            case START:
                if (!TextUtils.isEmpty(url)) {
                    startDownload(getApplicationContext(), intent, url);
                }
                break;
            case PAUSE:
                if (!TextUtils.isEmpty(url)) {
                    runInBackground(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            presenter.pause(getApplicationContext(), url);
                        }
                    });
                }
                break;
            case CANCEL:
                if (!TextUtils.isEmpty(url)) {
                    runInBackground(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            presenter.cancel(getApplicationContext(), url);
                        }
                    });
                }
                break;
            case PAUSE_ALL:
                // PAUSE_ALL needs no url, so it runs even when the url extra is absent.
                runInBackground(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        presenter.pauseAll(getApplicationContext());
                    }
                });
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Fire and forget: the runnable runs on the IO scheduler, and any exception is printed and
     * then swallowed by the empty onError, so it never reaches the caller.
     */
    private void runInBackground(final Runnable runnable) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    runnable.run();
                    // RxJava 1 accepts a null onNext value; it only signals that the runnable
                    // finished.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Subscriber<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * Reads md5 and options from the intent and runs the presenter start on the IO scheduler,
     * switching to the main thread for the result. Only a true result combined with options that
     * ask for a notification bar leads to a notification being shown and the options being saved.
     */
    private static void startDownload(final Context context, Intent intent, final String url) {
        String md5 = intent.getStringExtra("md5");
        final DownloadOptions options = (DownloadOptions) intent.getSerializableExtra("options");
        DownloadPresenter.getInstance()
                .start(context.getApplicationContext(), url, md5, options)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean && options.isNeedNotificationBar()) {
                            // Returns the builder already cached for this url, which start may
                            // have created ahead of time, or builds a new one; null means building
                            // failed.
                            NotificationCompat.Builder builder = createProgressNotification(context.getApplicationContext(), options.getFileName(), url);
                            if (builder != null) {
                                Notification notification = builder.build();
                                // The tag comes from the presenter for this url, and the id is the
                                // shared constant.
                                NotificationUtils.showNotification(context, DownloadPresenter.getInstance().getNotificationTag(url), NOTIFICATION_ID, notification, CHANNEL_ID, R.string.downloadmanager_channel_name);
                                // Options are saved only once the notification is shown, that is,
                                // only for downloads that show one.
                                DownloadPresenter.getInstance().saveOptions(url, options);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // A failed start is only printed; no notification is posted and no options
                        // are saved.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Initialisation order: download manager, presenter, content observer, then foreground
     * promotion. On O and later, start() launches the service with startForegroundService, which
     * obliges the service to call startForeground soon after it is created.
     */
    @DebugLog
    @Override
    public void onCreate() {
        super.onCreate();
        DownloadManager.INSTANCE.init(this);
        presenter = DownloadPresenter.getInstance();
        presenter.init(getApplicationContext());
        DownloadObserver.INSTANCE.init(getContentResolver());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            promoteToForeground();
        }
        Logger2.debug(DownloadService.class, "onCreate");
    }

    // 提升前台级别
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void promoteToForeground() {
        // Uses the first cached builder to satisfy the foreground requirement and records its url
        // as the foreground one. With no builder a plain placeholder meets the requirement, and the
        // service then stops itself.
        if (!presenter.getNotificationBuilders().isEmpty()) {
            // Takes the first entry by index of the builder map as the foreground download. In the
            // usual flow this is the builder start() created ahead of time for the first url.
            String url = presenter.getNotificationBuilders().keyAt(0);
            presenter.setForegroundUrl(url);

            NotificationCompat.Builder builder = presenter.getNotificationBuilders().get(url);
            // 将service转为前台级别
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            NotificationUtils.createChannel(this, CHANNEL_ID, R.string.downloadmanager_channel_name);
            // With nothing cached, an icon-only placeholder still satisfies the startForeground
            // requirement, and the service then stops itself straight away.
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download).build());
            stopSelf();
        }
    }

    @DebugLog
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification, and clearing the foreground url
        // drops the presenter's record of which download owned it.
        stopForeground(true);
        DownloadPresenter.getInstance().setForegroundUrl(null);
        Logger2.debug(DownloadService.class, "onDestroy()");
    }

    /**
     * 启动service
     *
     * @param context context
     * @param url     下载url
     */
    public static void start(@NonNull Context context, @NonNull String url, @Nullable String md5, @NonNull DownloadOptions options) {
        // The presenter is initialised here because its builder map is read below, possibly before
        // the service itself exists.
        DownloadPresenter.getInstance().init(context.getApplicationContext());
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("options", options);
        intent.putExtra("oper", Operation2.START);
        intent.putExtra("md5", md5);

        // Only downloads with a notification bar go through the service; others call startDownload
        // directly in the caller's context and never start the service.
        if (options.isNeedNotificationBar()) {
            // On O and later with an empty cache, building the first builder now lets
            // promoteToForeground find a real notification instead of falling back to the
            // placeholder and stopping.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DownloadPresenter.getInstance().getNotificationBuilders().isEmpty()) {
                // 会创建第一份notification，但这只是占位创建
                createProgressNotification(context.getApplicationContext(), options.getFileName(), url);
            }

            startService(context, intent);
        } else {
            startDownload(context, intent, url);
        }
    }

    /**
     * Returns the builder cached for this url, or builds and caches a new one with an
     * indeterminate bar plus cancel and pause actions. Any exception while building is logged, and
     * null is returned.
     */
    private static NotificationCompat.Builder createProgressNotification(Context context, String fileName, String url) {
        NotificationCompat.Builder builder = null;

        try {
            builder = DownloadPresenter.getInstance().getNotificationBuilders().get(url);
            if (builder == null) {
                // Clears a notification previously posted under this url tag and the shared id
                // before its builder is rebuilt.
                NotificationUtils.cancelNotification(context, url, NOTIFICATION_ID);

                // Extras do not count toward PendingIntent identity, so distinct request codes
                // keep the intents apart. For example, a url hash of 42 gives code 42 for cancel
                // and 43 for pause, and FLAG_UPDATE_CURRENT then cannot merge the two.
                int uniqueId = Math.abs(url.hashCode());
                Intent intent = new Intent(context, DownloadService.class);
                intent.putExtra("url", url);
                intent.putExtra("oper", Operation2.CANCEL);
                PendingIntent pendingIntent = PendingIntent.getService(context, uniqueId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                Intent pauseIntent = new Intent(context, DownloadService.class);
                pauseIntent.putExtra("url", url);
                pauseIntent.putExtra("oper", Operation2.PAUSE);
                PendingIntent pausePendingIntent = PendingIntent.getService(context, uniqueId + 1, pauseIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // setProgress(100, 0, true) draws an indeterminate bar, and setOngoing keeps the
                // user from swiping the notification away while the download runs.
                builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle(context.getString(R.string.downloadmanager_downloading, fileName))
                        .setProgress(100, 0, true)
                        .setWhen(0)
                        .addAction(R.drawable.downloadmanager_ic_block, context.getString(R.string.downloadmanager_cancel), pendingIntent)
                        .setOngoing(true)
                        .addAction(R.drawable.downloadmanager_ic_pause, context.getString(R.string.downloadmanager_pause), pausePendingIntent)
                ;

                // Priority only takes effect below O; from O onward the channel's importance
                // decides how the notification is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setPriority(Notification.PRIORITY_HIGH);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationUtils.createChannel(context, CHANNEL_ID, R.string.downloadmanager_channel_name);
                }

                // The cache is keyed by url, so later calls for the same url reuse this builder
                // and skip the cancel and rebuild above.
                DownloadPresenter.getInstance().getNotificationBuilders().put(url, builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.warn(DownloadService.class, "Notify Error msg=" + e.getMessage());
            builder = null;
        }
        return builder;
    }

    /**
     * 取消下载任务
     *
     * @param context context
     * @param url     下载url
     */
    public static void cancel(@NonNull Context context, @NonNull String url) {
        // Unlike the notification actions, these static helpers call the presenter directly on the
        // caller's thread, without going through the service.
        DownloadPresenter.getInstance().cancel(context.getApplicationContext(), url);
    }

    /**
     * 暂停下载任务
     *
     * @param context context
     * @param url     下载url
     */
    public static void pause(@NonNull Context context, @NonNull String url) {
        // Runs on the caller's thread, like cancel above.
        DownloadPresenter.getInstance().pause(context.getApplicationContext(), url);
    }

    /**
     * 暂停全部
     *
     * @param context context
     */
    public static void pauseAll(@NonNull Context context) {
        // Runs on the caller's thread, like cancel above.
        DownloadPresenter.getInstance().pauseAll(context.getApplicationContext());
    }

    /**
     * From O onward a background start must use startForegroundService, which onCreate answers
     * through promoteToForeground.
     */
    private static void startService(@NonNull Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


}
