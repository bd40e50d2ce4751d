/*
 * Runs the download of an update package as an Android service, driven by order intents and
 * reporting back through status updates, broadcasts and a notification. Each start intent goes to
 * dealWithOrder, which reads an order code and either forwards a network change or creates,
 * pauses, stops or removes the task held in mDownBean, handing the work to
 * DownInstallationPackageServiceHelper. The service is also the transfer listener: the onNotify
 * callbacks turn start, progress, failure and completion into status updates and adjust mDownBean.
 * When a finished or stopped task clears mDownBean, onNotifyPostExecute shuts the service down
 * through stopService.
 */
package com.nd.apf.update.download;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.notification.NotificationMgr;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;

import java.util.HashMap;

/**
 * 执行下载安装包的服务
 *
 */
public final class DownInstallationPackageService extends Service implements IDataProcessListener {

    private static final String TAG = DownInstallationPackageService.class.getSimpleName();

    /**
     * The one task the service tracks. Orders and callbacks match it by download URL plus local
     * path, and null means no task, which is what lets onNotifyPostExecute stop the service.
     */
    private DownBean mDownBean;

    /**
     * Replaced with a new instance on every startForeground call, so later status updates and
     * onDestroy use the one created by the latest start command.
     */
    private NotificationMgr mNotificationMgr;

    /**
     * Stays null until getDataProcessOptions first builds it; after that the same options are
     * reused for every order.
     */
    private DataProcessOptions mDataProcessOptions;

    /**
     * Overwritten by each non-network order from its intent, falling back to the same default of
     * 1000, and echoed in every progress update.
     */
    private long mProgressInterval = 1000L;

    // 是否以及前台启动
    private volatile boolean hasStartForeground = false;

    public DownInstallationPackageService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before initializeDown, so on Android 8.0 and above the service is already
        // foreground before any download setup happens.
        startForeground();
        DownInstallationPackageServiceHelper.initializeDown(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs again on every start command, which rebuilds mNotificationMgr and calls
        // startForeground with the new notification.
        startForeground();
        // The default result returned below lets the system restart the service with a null
        // intent. Such a start only restores the foreground state and runs no order.
        if (intent != null) {
            dealWithOrder(intent, this, getDataProcessOptions());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mNotificationMgr != null) {
            mNotificationMgr.cancelNotification();
            mNotificationMgr = null;
        }
        super.onDestroy();
        hasStartForeground = false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 获取下载配置
     *
     * @return DataProcessOptions
     */
    public DataProcessOptions getDataProcessOptions() {
        // Lazily built with the application context, so the file downloader does not hold on to
        // the service instance itself.
        if (mDataProcessOptions == null) {
            mDataProcessOptions = new DataProcessOptions.Builder()
                    .fileDownloader(new BaseFileDownLoader(getApplicationContext()))
                    .dataProcessor(new DefaultDataProcessorForDownFile())
                    .build();
        }
        return mDataProcessOptions;
    }

    /**
     * android 8.0 及以上以前台服务形式启动
     */
    private void startForeground() {
        mNotificationMgr = new NotificationMgr(this,
                DownInstallationPackageService.class.getName(), R.string.new_common_update_download_notify);
        // Below Android 8.0 there is no foreground promotion and hasStartForeground is left
        // unchanged. There, stopService always takes the immediate path because its SDK check
        // fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i(TAG, "above android 8.0 use startForeground");
            startForeground(mNotificationMgr.getNotificationId(), mNotificationMgr.getNotification());
            hasStartForeground = true;
        }
    }

    private void dealWithOrder(Intent intent, IDataProcessListener dataProcessListener,
                               DataProcessOptions dataProcessOptions) {
        if (intent == null) {
            Log.e(TAG, "dealWithOrder : intent is null");
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(".KEY_FAIL_MESSAGE", "intent is null");
            DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.DOWN_STATUS.FAIL, extra);
            return;
        }
        // An intent without an order code is ignored entirely: nothing is started and no broadcast
        // is sent.
        final String orderCode = intent.getStringExtra("key_down_order_code");
        if (orderCode != null) {
            Log.d(TAG, "dealWithOrder : orderCode = " + orderCode);
            if (TextUtils.equals(orderCode, "value_order_code_status_network_change")) {
                final boolean isNetworkOk = intent.getBooleanExtra(".KEY_NETWORK_CHANGE_FLAG", false);
                final int networkType = intent.getIntExtra(".KEY_NETWORK_CHANGE_TYPE", -1);
                // A network change only matters while a task exists. With no mDownBean the change
                // is dropped without any broadcast.
                if (mDownBean != null) {
                    DownInstallationPackageServiceHelper.dealNetChange(this, mNotificationMgr, mDownBean,
                            dataProcessListener, dataProcessOptions, isNetworkOk, networkType);
                }
            } else {
                final String downUrl, targetPath;
                final boolean hasRecordTask;
                mProgressInterval = intent.getLongExtra(".KEY_PROGRESS_INTERVAL", 1000L);
                downUrl = intent.getStringExtra(".KEY_DOWNLOAD_URL");
                targetPath = intent.getStringExtra(".KEY_LOCAL_FILE_PATH");
                // The same URL and local path mean the order refers to the task already held, so
                // its current status is kept. Any other pair replaces mDownBean with a task
                // freshly parsed from the intent.
                if (mDownBean != null
                        && TextUtils.equals(mDownBean.getDownUrl(), downUrl)
                        && TextUtils.equals(mDownBean.getLocalPath(), targetPath)) {
                    hasRecordTask = true;
                } else {
                    hasRecordTask = false;
                    mDownBean = DownInstallationPackageServiceHelper.parseCreateOrder(intent);
                }
                // A null parse result aborts every order code here with a FAIL broadcast, before
                // any create, pause, stop or remove logic runs.
                if (mDownBean == null) {
                    Log.e(TAG, "dealWithOrder : mDownBean is null");
                    HashMap<String, Object> extra = DownInstallationPackageServiceHelper.newExtra(intent);
                    extra.put(".KEY_FAIL_MESSAGE", "mDownBean is null");
                    DownInstallationPackageServiceHelper.sendBroadcast(this, Constant.DOWN_STATUS.FAIL, extra);
                    return;
                }
                if (TextUtils.equals(orderCode, "value_order_code_status_create")) {
                    // A create order for the recorded task is rejected only while that task is
                    // DOWNLOADING. A recorded task in any other status, for example a paused one,
                    // is started again just like a new task.
                    if (hasRecordTask && mDownBean.getStatus() == Constant.DOWN_STATUS.DOWNLOADING) {
                        HashMap<String, Object> extra = DownInstallationPackageServiceHelper.newExtra(intent);
                        extra.put(".KEY_FAIL_MESSAGE", "task is downloading");
                        DownInstallationPackageServiceHelper.sendBroadcast(this,
                                Constant.DOWN_STATUS.HAVE_DOWNLOADING, extra);
                    } else {
                        // 清空下载目录中的 .patch 和 .apk 文件
                        CommonTools.deleteDirSubFiles(
                                CommonTools.getDownloadPath(this), new String[]{".patch", ".apk"}, null);
                        // A failed start is reported as START_FAIL, while failed pause, stop and
                        // remove orders report plain FAIL.
                        if (!DownInstallationPackageServiceHelper.startTask(mDownBean,
                                dataProcessListener, dataProcessOptions)) {
                            HashMap<String, Object> extra = DownInstallationPackageServiceHelper.newExtra(intent);
                            extra.put(".KEY_FAIL_MESSAGE", "start download service failed");
                            DownInstallationPackageServiceHelper.sendBroadcast(this,
                                    Constant.DOWN_STATUS.START_FAIL, extra);
                        }
                    }
                } else if (TextUtils.equals(orderCode, "value_order_code_status_pause")) {
                    // Pause and stop keep mDownBean. A later create with the same URL and path
                    // therefore counts as the recorded task.
                    if (!DownInstallationPackageServiceHelper.pauseTask(mDownBean, false)) {
                        HashMap<String, Object> extra = DownInstallationPackageServiceHelper.newExtra(intent);
                        extra.put(".KEY_FAIL_MESSAGE", "pause download service failed");
                        DownInstallationPackageServiceHelper.sendBroadcast(this,
                                Constant.DOWN_STATUS.FAIL, extra);
                    }
                } else if (TextUtils.equals(orderCode, "value_order_code_status_stop")) {
                    if (!DownInstallationPackageServiceHelper.stopTask(mDownBean)) {
                        HashMap<String, Object> extra = DownInstallationPackageServiceHelper.newExtra(intent);
                        extra.put(".KEY_FAIL_MESSAGE", "stop download service failed");
                        DownInstallationPackageServiceHelper.sendBroadcast(this,
                                Constant.DOWN_STATUS.FAIL, extra);
                    }
                } else if (TextUtils.equals(orderCode, "value_order_code_status_remove")) {
                    // Remove differs from stop only in dropping mDownBean, and it does so only
                    // after stopTask succeeds. On failure the task stays recorded.
                    if (DownInstallationPackageServiceHelper.stopTask(mDownBean)) {
                        mDownBean = null;
                    } else {
                        HashMap<String, Object> extra = DownInstallationPackageServiceHelper.newExtra(intent);
                        extra.put(".KEY_FAIL_MESSAGE", "remove download service failed");
                        DownInstallationPackageServiceHelper.sendBroadcast(this,
                                Constant.DOWN_STATUS.FAIL, extra);
                    }
                }
            }
        }
    }

    private void stopService() {
        try {
            Log.i(TAG, "stopSelf");
            // On Android 8.0 and above, when the service is not marked foreground, stopSelf is
            // posted to the main looper with a 5000 delay, matching the log's wait of at most 5 s.
            // Otherwise it stops at once. Both paths clear hasStartForeground afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasStartForeground) {
                Logger.d(TAG, "最多等待5s再关闭");
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        stopSelf();
                        hasStartForeground = false;
                    }
                }, 5000);
            } else {
                stopSelf();
                hasStartForeground = false;
            }
        } catch (Exception e) {
            // Failures while stopping are only logged, and the caller gets no signal.
            Log.w(TAG, "stopSelf e :" + e.getMessage());
        }
    }

    @Override
    public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile,
                                 long downloadByteSize, long dataEntityByteSize) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put(".KEY_DOWNLOAD_URL", remoteUrl);
        extra.put(".KEY_LOCAL_FILE_PATH", localFilePath);
        extra.put(".KEY_IS_DOWN_FILE", isDownFile);
        extra.put(".KEY_PROGRESS_INTERVAL", mProgressInterval);
        // Multiplying before the integer division keeps the percentage: 512 of 2048 bytes gives
        // 100*512/2048 = 25, whereas 512/2048*100 would give 0.
        extra.put(".KEY_DOWNLOAD_PROGRESS", (int) (100 * downloadByteSize / dataEntityByteSize));
        DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr,
                Constant.DOWN_STATUS.DOWNLOADING, extra);
    }

    @Override
    public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception e) {
        Log.d(TAG, "onNotifyPostFail : remoteUrl = " + remoteUrl
                + ", localFilePath = " + localFilePath
                + ", isDownFile = " + isDownFile);
        if (e != null) {
            Log.w(TAG, e.getMessage());
        }
        // Only a failure for the tracked task changes mDownBean. Every failure, matching or not,
        // still ends in the FAIL status update below.
        if (mDownBean != null
                && TextUtils.equals(mDownBean.getDownUrl(), remoteUrl)
                && TextUtils.equals(mDownBean.getLocalPath(), localFilePath)) {
            // For a stopped task, a DuplicateTaskException leaves the task recorded, while any
            // other failure stops it and drops mDownBean. In every other status the failure turns
            // into AUTO_PAUSE.
            if (mDownBean.getStatus() == Constant.DOWN_STATUS.STOP) {
                // 重复任务导致的失败回调，忽略
                if (e != null && e instanceof DuplicateTaskException) {
                    // 忽略
                } else {
                    DownInstallationPackageServiceHelper.stopTask(mDownBean);
                    mDownBean = null;
                }
            } else {
                // 其他状态下失败视为自动暂停
                mDownBean.setStatus(Constant.DOWN_STATUS.AUTO_PAUSE);
            }
        }
        HashMap<String, Object> extra = new HashMap<>();
        extra.put(".KEY_DOWNLOAD_URL", remoteUrl);
        extra.put(".KEY_LOCAL_FILE_PATH", localFilePath);
        extra.put(".KEY_IS_DOWN_FILE", isDownFile);
        extra.put(".KEY_FAIL_MESSAGE", e != null ? e.getMessage() : "unknown error");
        DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr,
                Constant.DOWN_STATUS.FAIL, extra);
    }

    @Override
    public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
        Log.d(TAG, "onNotifyBeginExecute : remoteUrl = " + remoteUrl
                + ", localFilePath = " + localFilePath
                + ", isDownFile = " + isDownFile);
        HashMap<String, Object> extra = new HashMap<>();
        extra.put(".KEY_DOWNLOAD_URL", remoteUrl);
        extra.put(".KEY_LOCAL_FILE_PATH", localFilePath);
        extra.put(".KEY_IS_DOWN_FILE", isDownFile);
        // Reports START for any URL and path, without checking mDownBean and without changing its
        // status.
        DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr,
                Constant.DOWN_STATUS.START, extra);
    }

    @Override
    public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object result) {
        Log.d(TAG, "onNotifyPostExecute : remoteUrl = " + remoteUrl
                + ", localFilePath = " + localFilePath
                + ", isDownFile = " + isDownFile
                + ", result = " + result);
        // A completion for a URL and path other than the tracked task sends no status update at
        // all.
        if (mDownBean != null
                && TextUtils.equals(mDownBean.getDownUrl(), remoteUrl)
                && TextUtils.equals(mDownBean.getLocalPath(), localFilePath)) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(".KEY_DOWNLOAD_URL", remoteUrl);
            extra.put(".KEY_LOCAL_FILE_PATH", localFilePath);
            extra.put(".KEY_IS_DOWN_FILE", isDownFile);
            // The status set earlier by a pause order, a stop order or onNotifyPostFail decides
            // which final status is reported. Any other status, such as DOWNLOADING, is reported
            // as FINISH.
            if (mDownBean.getStatus() == Constant.DOWN_STATUS.AUTO_PAUSE) {
                // 自动暂停
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr,
                        Constant.DOWN_STATUS.AUTO_PAUSE, extra);
            } else if (mDownBean.getStatus() == Constant.DOWN_STATUS.MANUAL_PAUSE) {
                // 手动暂停
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr,
                        Constant.DOWN_STATUS.MANUAL_PAUSE, extra);
            } else if (mDownBean.getStatus() == Constant.DOWN_STATUS.STOP) {
                // 停止下载
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr,
                        Constant.DOWN_STATUS.STOP, extra);
            } else {
                // 下载完成
                DownInstallationPackageServiceHelper.updateDownloadStatus(this, mNotificationMgr,
                        Constant.DOWN_STATUS.FINISH, extra);
            }
            // 清除任务
            if (mDownBean.getStatus() == Constant.DOWN_STATUS.DOWNLOADING
                    || mDownBean.getStatus() == Constant.DOWN_STATUS.STOP) {
                // Only a finished task (still DOWNLOADING) or a stopped task is cleared.
                // Auto-paused and manually paused tasks stay in mDownBean for later orders, so the
                // service keeps running.
                DownInstallationPackageServiceHelper.stopTask(mDownBean);
                mDownBean = null;
            }
        }
        // Stops the service whenever no task is held. This includes the case where the callback
        // did not match and mDownBean was already null.
        if (mDownBean == null) {
            stopService();
        }
    }

}
