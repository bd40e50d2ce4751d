/*
 * Wraps the shared DataTransferImpl download engine for the installation-package download service.
 * initializeDown configures the engine, parseCreateOrder turns a service Intent into a DownBean in
 * WAIT state, and startTask, pauseTask and stopTask drive the engine while moving the bean through
 * Constant.DOWN_STATUS values. dealNetChange routes each connectivity change to dealWifi,
 * dealMobile or dealNetworkUnused, which resume or auto-pause the bean depending on its status and
 * whether it may download off Wi-Fi. Each resume or auto-pause is reported to
 * updateDownloadStatus, which updates the notification through NotificationMgr and then sends a
 * local broadcast via sendBroadcast. DOWNLOADING events are throttled by one static timestamp.
 */
package com.nd.apf.update.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.notification.NotificationMgr;
import com.nd.apf.update.receiver.DownloadBroadcastReceiver;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;
import com.nd.smartcan.datatransfer.DataTransferImpl;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.HashMap;

/**
 * @Description: [下载服务相关操作封装]
 */
public final class DownInstallationPackageServiceHelper {

    private static final String TAG = DownInstallationPackageServiceHelper.class.getSimpleName();

    public DownInstallationPackageServiceHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * @param context 上下文
     * @return 初始化是否成功
     * @Description: [初始化下载资源]
     */
    public static boolean initializeDown(Context context) {
        // Returns false without touching the engine when context is null; otherwise initialization
        // always reports true.
        if (context == null) {
            return false;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; the engine is limited to 5 worker threads.
        DataTransferConfiguration configuration = new DataTransferConfiguration.Builder(context)
                .fileDownloader(new BaseFileDownLoader(context))
                .handler(new Handler())
                .threadPoolSize(5)
                .build();
        // Configures the process-wide DataTransferImpl singleton that startTask, pauseTask and
        // stopTask all go through.
        DataTransferImpl.getInstance().init(configuration);
        Log.i(TAG, "初始化下载");
        return true;
    }

    /**
     * @param intent 下载服务接收到的 Intent
     * @return 新建下载任务
     * @Description: [从 Intent 中获取下载所需参数]
     */
    public static DownBean parseCreateOrder(Intent intent) {
        // Stays null when the intent is null or the URL or local path is missing, so callers must
        // handle a null result.
        DownBean entity = null;
        if (intent != null) {
            String downUrl = intent.getStringExtra(".KEY_DOWNLOAD_URL");
            String localFilePath = intent.getStringExtra(".KEY_LOCAL_FILE_PATH");
            // A missing non-Wi-Fi flag defaults to false, so such a task is only started
            // automatically on Wi-Fi (see dealMobile).
            boolean isDownInNotWifi = intent.getBooleanExtra(".KEY_IS_DOWN_IN_NOT_WIFI", false);
            boolean isDataValid = isValidData(downUrl, localFilePath);
            if (isDataValid) {
                entity = new DownBean();
                entity.setDownInNotWifi(isDownInNotWifi);
                entity.setDownUrl(downUrl);
                entity.setLocalPath(localFilePath);
                // WAIT is one of the states dealWifi and dealMobile treat as startable, so a new
                // bean starts on the next suitable network event.
                entity.setStatus(Constant.DOWN_STATUS.WAIT);
            }
        }

        return entity;
    }


    /**
     * @param downUrl       远程下载 URL 不能为空
     * @param localFilePath 本地保存路径
     * @return 判断当前下载是否可用
     * @Description: [判断当前下载是否可用]
     */
    public static boolean isValidData(String downUrl, String localFilePath) {
        // Both strings must be non-empty; for example a valid URL with an empty local path gives
        // false.
        boolean isDataValid = !(TextUtils.isEmpty(downUrl) || TextUtils.isEmpty(localFilePath));
        Log.w(TAG, "判断当前下载数据是否有效" + isDataValid);
        return isDataValid;
    }


    /**
     * @param consumer           下载需要的实体对象
     * @param listener           下载监听
     * @param dataProcessOptions 下载选项
     * @return 是否成功开始下载
     * @Description: [开始下载任务]
     */
    public static boolean startTask(DownBean consumer, IDataProcessListener listener, DataProcessOptions dataProcessOptions) {
        boolean isStartSuc = false;
        if (consumer != null) {
            try {
                // Each call asks the engine for a new download and stores the returned id, which
                // pauseTask and stopTask later pass to stop.
                String downManagerId = DataTransferImpl.getInstance().downFile(consumer.getDownUrl(),
                        consumer.getLocalPath(), listener, dataProcessOptions);
                consumer.setDownManagerId(downManagerId);
                isStartSuc = true;
            } catch (IllegalStateException e) {
                consumer.setStatus(Constant.DOWN_STATUS.START_FAIL);
                return false;
            }

            // Reached only after downFile returned, so DOWNLOADING always comes with a stored id;
            // a null consumer skips all of this and returns false.
            consumer.setStatus(Constant.DOWN_STATUS.DOWNLOADING);
        }
        return isStartSuc;
    }

    /**
     * @param pauseTask 要暂停的任务
     * @return 任务暂停状态
     * @Description: [暂停下载任务]
     */
    public static boolean pauseTask(DownBean pauseTask, boolean isAutoPause) {
        boolean isPauseSuc = false;
        if (pauseTask != null) {
            // The bean keeps its old id after stopping; resuming goes back through startTask,
            // which requests a fresh download and id.
            DataTransferImpl.getInstance().stop(pauseTask.getDownManagerId(), false);
            // AUTO_PAUSE marks pauses caused by network changes and is the only pause state
            // dealWifi and dealMobile resume; MANUAL_PAUSE is never resumed by them.
            if (isAutoPause) {
                pauseTask.setStatus(Constant.DOWN_STATUS.AUTO_PAUSE);
            } else {
                pauseTask.setStatus(Constant.DOWN_STATUS.MANUAL_PAUSE);
            }
            isPauseSuc = true;
        }
        return isPauseSuc;
    }

    /**
     * @param stopTask 要停止的任务
     * @return 任务停止状态
     * @Description: [停止下载任务]
     */
    public static boolean stopTask(DownBean stopTask) {
        boolean isStopSuc = false;
        if (stopTask != null) {
            // Stops the engine task the same way pauseTask does; STOP is likewise not among the
            // states the network handlers restart.
            DataTransferImpl.getInstance().stop(stopTask.getDownManagerId(), false);
            stopTask.setStatus(Constant.DOWN_STATUS.STOP);
            isStopSuc = true;
        }
        return isStopSuc;
    }

    /**
     * @Description: [处理 NetChange 事件]
     */

    public static void dealNetChange(Context context, NotificationMgr notifyMgr, DownBean downBean, IDataProcessListener dataProcessListener, DataProcessOptions dataProcessOptions, boolean isConnected, int connectType) {
        // Any exception from the handlers is logged and swallowed so a connectivity callback never
        // throws.
        try {
            if (isConnected && ConnectivityManager.TYPE_WIFI == connectType) {// wifi 下
                dealWifi(context, notifyMgr, downBean, dataProcessListener, dataProcessOptions);
            } else if (isConnected && connectType == ConnectivityManager.TYPE_MOBILE) {// 移动网络下
                dealMobile(context, notifyMgr, downBean, dataProcessListener, dataProcessOptions);
            } else {// 网络不可用
                // Also reached when connected on another network type such as Ethernet, which is
                // handled as no network and pauses an active download.
                dealNetworkUnused(context, notifyMgr, downBean);
            }
        } catch (Exception e) {
            Log.w(TAG, "处理网络监听变化 exception : " + e.toString());
        }
    }


    /**
     * @Description: [wifi 下，若已处于暂停或等待则开始下载]
     */
    static void dealWifi(Context context, NotificationMgr notifyMgr, DownBean downBean, IDataProcessListener listener,
                         DataProcessOptions dataProcessOptions) {
        Log.i(TAG, "wifi下，若已处于暂停或等待则开始下载");
        // Resumes only AUTO_PAUSE, WAIT or START_FAIL beans; a bean already DOWNLOADING, manually
        // paused or stopped is left alone, so repeated Wi-Fi events do not start duplicate
        // downloads.
        if (downBean != null &&
                (downBean.getStatus() == Constant.DOWN_STATUS.AUTO_PAUSE
                        || downBean.getStatus() == Constant.DOWN_STATUS.WAIT
                        || downBean.getStatus() == Constant.DOWN_STATUS.START_FAIL)) {
            if (startTask(downBean, listener, dataProcessOptions)) {
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
                extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
                // Sent only if startTask succeeded; on failure the bean is START_FAIL and no
                // notification is created.
                updateDownloadStatus(context, notifyMgr, Constant.DOWN_STATUS.START, extra);
            }
        }
    }

    /**
     * @Description: [移动网络下，允许移动网络下载则下载，不允许移动网络下载则停止]
     */
    static void dealMobile(Context context, NotificationMgr notifyMgr, DownBean downBean, IDataProcessListener listener,
                           DataProcessOptions dataProcessOptions) {
        Log.i(TAG, "移动网络下，允许移动网络下载则下载，不允许移动网络下载则停止");
        if (downBean != null) {
            // Same resume rule as dealWifi, but only for beans allowed to download off Wi-Fi.
            if (downBean.getDownInNotWifi() && (downBean.getStatus() == Constant.DOWN_STATUS.AUTO_PAUSE
                    || downBean.getStatus() == Constant.DOWN_STATUS.WAIT
                    || downBean.getStatus() == Constant.DOWN_STATUS.START_FAIL)) {
                if (startTask(downBean, listener, dataProcessOptions)) {
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
                    extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
                    updateDownloadStatus(context, notifyMgr, Constant.DOWN_STATUS.START, extra);
                }
            }
            // The two checks are exclusive on the non-Wi-Fi flag, so one event either resumes or
            // pauses, never both; a DOWNLOADING bean not allowed on mobile becomes AUTO_PAUSE,
            // ready for dealWifi to resume.
            if (!downBean.getDownInNotWifi() && downBean.getStatus() == Constant.DOWN_STATUS.DOWNLOADING) {
                pauseTask(downBean, true);
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
                extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
                updateDownloadStatus(context, notifyMgr, Constant.DOWN_STATUS.AUTO_PAUSE, extra);
            }
        }
    }

    /**
     * @Description: [网络不可用则暂停正在下载的任务]
     */
    static void dealNetworkUnused(Context context, NotificationMgr notifyMgr, DownBean downBean) {
        // Only active downloads are paused; WAIT or START_FAIL beans keep their state and are
        // picked up when a network returns.
        if (downBean != null && downBean.getStatus() == Constant.DOWN_STATUS.DOWNLOADING) {
            pauseTask(downBean, true);
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(".KEY_DOWNLOAD_URL", downBean.getDownUrl());
            extra.put(".KEY_LOCAL_FILE_PATH", downBean.getLocalPath());
            updateDownloadStatus(context, notifyMgr, Constant.DOWN_STATUS.AUTO_PAUSE, extra);
        }
    }

    /**
     * Shared by all calls and all tasks, so progress throttling is global rather than per
     * download.
     */
    private static long lastUpdateTime = 0;

    /**
     * @param extra 包含下载 URL 等
     * @Description: [更新下载状态]
     */
    public static void updateDownloadStatus(Context context, NotificationMgr notifyMgr, Constant.DOWN_STATUS downStatus, HashMap<String, Object> extra) {
        // Any missing required argument drops the update silently, with no notification change and
        // no broadcast.
        if (context == null || downStatus == null || notifyMgr == null) {
            return;
        }

        switch (downStatus) {
            case START:
                Log.d(TAG, "updateDownloadStatus: 收到下载开始消息");
                // START needs the download URL in extra to name the notification, unlike
                // DOWNLOADING and FINISH, which check for it first.
                String url = extra.get(".KEY_DOWNLOAD_URL").toString();
                notifyMgr.createNotification(CommonTools.getFileNameFromURL(url));
                sendBroadcast(context, Constant.DOWN_STATUS.START, extra);
                break;
            case DOWNLOADING:
                Log.d(TAG, "updateDownloadStatus: 收到下载中消息");
                // Interval defaults to 1000 ms. Example: last update at 5000 ms and an event at
                // 5800 ms give 800, not over 1000, so the method returns with no notification or
                // broadcast; an event at 6001 ms passes and becomes the new timestamp. With the
                // default interval the first event passes because lastUpdateTime starts at 0.
                long progressInterval = extra.get(".KEY_PROGRESS_INTERVAL") != null ? (long) extra.get(".KEY_PROGRESS_INTERVAL") : 1000L;
                if (shouldUpdateProgress(lastUpdateTime, progressInterval)) {
                    lastUpdateTime = System.currentTimeMillis();
                } else {
                    return;
                }

                // Notification progress needs both values, but the broadcast below is sent either
                // way once throttling lets the event through.
                if (extra.get(".KEY_DOWNLOAD_PROGRESS") != null && extra.get(".KEY_DOWNLOAD_URL") != null) {
                    String urlPro = extra.get(".KEY_DOWNLOAD_URL").toString();
                    int progress = (int) extra.get(".KEY_DOWNLOAD_PROGRESS");
                    notifyMgr.setProgress(CommonTools.getFileNameFromURL(urlPro), progress);
                }
                sendBroadcast(context, Constant.DOWN_STATUS.DOWNLOADING, extra);
                break;
            case WAIT:
                Log.d(TAG, "updateDownloadStatus: 收到下载等待消息");
                sendBroadcast(context, Constant.DOWN_STATUS.WAIT, extra);
                break;

            case START_FAIL:
                Log.d(TAG, "updateDownloadStatus: 收到下载开始失败消息");
                // This case and the pause, stop, finish and fail cases below all cancel the
                // notification before broadcasting the same status.
                notifyMgr.cancelNotification();
                sendBroadcast(context, Constant.DOWN_STATUS.START_FAIL, extra);
                break;

            case AUTO_PAUSE:
                Log.d(TAG, "updateDownloadStatus: 收到下载自动暂停消息");
                notifyMgr.cancelNotification();
                sendBroadcast(context, Constant.DOWN_STATUS.AUTO_PAUSE, extra);
                break;

            case MANUAL_PAUSE:
                Log.d(TAG, "updateDownloadStatus: 收到下载手动暂停消息");
                notifyMgr.cancelNotification();

                sendBroadcast(context, Constant.DOWN_STATUS.MANUAL_PAUSE, extra);
                break;

            case STOP:
                Log.d(TAG, "updateDownloadStatus: 收到下载停止消息");
                notifyMgr.cancelNotification();
                sendBroadcast(context, Constant.DOWN_STATUS.STOP, extra);
                break;

            case FINISH:
                Log.d(TAG, "updateDownloadStatus: 收到下载结束消息");
                if (extra.get(".KEY_DOWNLOAD_URL") != null) {
                    String finishUrl = extra.get(".KEY_DOWNLOAD_URL").toString();
                    // Progress is pushed to 100 before the notification is cancelled.
                    notifyMgr.setProgress(CommonTools.getFileNameFromURL(finishUrl), 100);
                }

                notifyMgr.cancelNotification();
                sendBroadcast(context, Constant.DOWN_STATUS.FINISH, extra);
                break;

            case FAIL:
                Log.d(TAG, "updateDownloadStatus: 收到下载失败消息");
                notifyMgr.cancelNotification();
                sendBroadcast(context, Constant.DOWN_STATUS.FAIL, extra);
                break;

            // Any status without a case is ignored, with no broadcast.
            default:
                break;
        }
    }

    /**
     * @Description: [发送广播]
     */
    public static void sendBroadcast(Context context, Constant.DOWN_STATUS downStatus, HashMap<String, Object> extra) {
        if (context != null) {
            // Delivered in-process through LocalBroadcastManager, so only receivers registered
            // there for this action get it; the status enum and the HashMap travel as Serializable
            // extras.
            Intent intent = new Intent(context, DownloadBroadcastReceiver.class);
            intent.setAction("intent.action.download.broadcast");
            intent.putExtra(".KEY_DOWN_STATUS", downStatus);
            intent.putExtra(".KEY_EXTRA", extra);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


    /**
     * @return 当前进度是否应该更新
     * @Description: [当前进度是否应该更新]
     */
    static boolean shouldUpdateProgress(long lastUpdateTime, long interval) {
        // Strictly greater: an elapsed time equal to the interval, e.g. 1000 ms at a 1000 ms
        // interval, does not update.
        if ((System.currentTimeMillis() - lastUpdateTime) > interval) {
            return true;
        }
        return false;
    }


    /**
     * @param intent 下载服务接收到的 Intent
     * @Description: [新建关于本次下载的 flag，通过 flag 可区分多个不同下载任务]
     */

    public static HashMap<String, Object> newExtra(Intent intent) {
        HashMap<String, Object> extra = null;
        if (intent != null) {
            // Missing string extras are stored as null values and the Wi-Fi flag defaults to
            // false; a null intent yields null rather than an empty map.
            extra = new HashMap<>();
            extra.put(".KEY_DOWNLOAD_URL", intent.getStringExtra(".KEY_DOWNLOAD_URL"));
            extra.put(".KEY_LOCAL_FILE_PATH", intent.getStringExtra(".KEY_LOCAL_FILE_PATH"));
            extra.put(".KEY_IS_DOWN_IN_NOT_WIFI", intent.getBooleanExtra(".KEY_IS_DOWN_IN_NOT_WIFI", false));
        }
        return extra;
    }


    /**
     * @param context 上下文
     * @param intent  Intent
     * @Description: [启动下载服务]
     */
    public static void startService(Context context, Intent intent) {
        // Both the device and the app's target SDK must be Android O or later to use
        // startForegroundService, which requires the started service to call startForeground
        // promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * @Description: [停止下载服务]
     */
    public static void stopService(Activity activity) {
        Logger.i(TAG, "停止下载服务");
        // Targets DownInstallationPackageService explicitly; the activity serves only as the
        // context.
        Intent intent = new Intent(activity, DownInstallationPackageService.class);
        activity.stopService(intent);
    }
}
