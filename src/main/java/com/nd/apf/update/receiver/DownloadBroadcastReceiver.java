/*
 * Drives the update flow from two local broadcasts: download status events, and merge results sent
 * by PatchHelper. When UpdateControl says the UI should be notified, download events go to
 * observers through DownloadObsManager; otherwise they go to the builder's command callbacks. The
 * receiver also keeps UpdateControl's downloading, patch and retry flags in step. A failed patch
 * download falls back to the full package, a failed full download is retried once, and a finished
 * patch download triggers a merge. A failed or unverifiable merge also switches to a full
 * download. The context and control given at construction must be non-null, or every broadcast is
 * ignored.
 */
package com.nd.apf.update.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.download.DownloadObsManager;
import com.nd.apf.update.ui.ChainState;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class DownloadBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = DownloadBroadcastReceiver.class.getSimpleName();
    private Context mContext;
    private UpdateControl control;
    public DownloadBroadcastReceiver(Context context, UpdateControl updateControl){
        control = updateControl;
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action carry nothing to dispatch on and are dropped.
        if (null == context || null == intent || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if (mContext == null) {
            Logger.w(TAG, "onReceive error mContext is null ,请检查是否已初始化");
            return;
        }

        if (control == null) {
            Logger.w(TAG, "onReceive error control is null ,请检查是否已初始化");
            return;
        }
        Logger.d(TAG, "onReceive action = " + intent.getAction());
        if (TextUtils.equals(intent.getAction(), "intent.action.download.broadcast")) {
            //下载广播
            Constant.DOWN_STATUS down_status = (Constant.DOWN_STATUS) intent.getSerializableExtra(".KEY_DOWN_STATUS");
            HashMap<String, Object> extra = (HashMap<String, Object>) intent.getSerializableExtra(".KEY_EXTRA");
            String msgDetail = null;
            if (null != extra) {
                msgDetail = String.valueOf(extra.get(".KEY_FAIL_MESSAGE"));
            }
            switch (down_status) {
                case START:
                    //开始下载
                    Log.i(TAG, "下载开始");
                    if (control.shouldDownloadNotifyUI()) {
                        DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.DOWNLOAD_BEGIN, extra);
                    }
                    break;
                case START_FAIL:
                    //开始下载失败
                    Log.i(TAG, "开启下载失败");
                    if (control.shouldDownloadNotifyUI()) {
                        DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.DOWNLOAD_FAILED, extra);
                    }
                    break;
                case DOWNLOADING:
                    // The first progress event marks the download as running, so that a later
                    // FINISH or FAIL can clear the flag.
                    if (!control.isDownloading()) {
                        control.setDownloadStatus(true);
                    }
                    //通知UI显示
                    if (control.shouldDownloadNotifyUI() && null != extra) {
                        // The progress value must be stored as an Integer; the cast unboxes it.
                        int progress = (int) extra.get(".KEY_DOWNLOAD_PROGRESS");
                        DownloadObsManager.getInstance().notifyObsProgress(progress);
                    }
                    break;
                case HAVE_DOWNLOADING:
                    // A request for a task that is already downloading is reported as a failure to
                    // the command.
                    control.getUpdateBuilder().getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.HAVE_DOWNLOADING, "该任务正在下载中");
                    break;
                case STOP:
                    //下载停止
                    Log.i(TAG, "下载停止");
                    break;
                case WAIT:
                    Log.i(TAG, "下载等待");
                    break;
                case FAIL:
                    //下载失败
                    Log.i(TAG, "下载失败");

                    // When UI notification is on, the failure goes only to observers; the fallback
                    // and retry logic below runs only in the silent case.
                    if (control.shouldDownloadNotifyUI()) {
                        DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.DOWNLOAD_FAILED, extra);
                    } else {
                        // failedUrl is null when extra is null or has no URL key, and that skips
                        // both recovery branches.
                        String failedUrl = null != extra ? (String) extra.get(".KEY_DOWNLOAD_URL") : null;
                        // Example: with isPatch true and failedUrl equal to the patch URL, the
                        // flag is cleared and the download restarts with isPatch now false, which
                        // requests the full package.
                        if (control.isPatch() && !TextUtils.isEmpty(failedUrl) && TextUtils.equals(failedUrl, control.getVersionInfo().getPatchDownloadUrl())) {
                            Log.i(TAG,"增量包下载失败，尝试下载全量包");
                            control.setIsPatch(false);
                            control.startDownloadService(mContext, control.getVersionInfo(), control.isPatch(), control.getUpdateBuilder().getDownInNotWifi());
                        }else {
                            // Once isPatch is false, the single retry runs for a failure on any
                            // URL other than the patch URL, i.e. the full package;
                            // hasDownloadRetry limits it to one attempt.
                            if (!control.isPatch() && !TextUtils.isEmpty(failedUrl) && !TextUtils.equals(failedUrl, control.getVersionInfo().getPatchDownloadUrl()) && !control.isHasDownloadRetry()) {
                                Log.i(TAG,"全量包下载失败，尝试重试一次");
                                control.startDownloadService(mContext, control.getVersionInfo(), control.isPatch(), control.getUpdateBuilder().getDownInNotWifi());
                                control.setHasDownloadRetry(true);
                            }else {
                                // Reached when the retry has already been used, when the URL is
                                // empty, or when isPatch is true but a different URL failed.
                                Log.i(TAG,"重试全量包下载还是失败");
                                control.getUpdateBuilder().getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.DOWNLOAD_FAILED, msgDetail);
                                if (control.isDownloading()) {
                                    control.setDownloadStatus(false);
                                }
                            }
                        }
                    }

                    break;
                case FINISH:
                    //下载完成
                    Log.i(TAG, "下载结束");
                    if (control.isDownloading()) {
                        control.setDownloadStatus(false);
                    }
                    if (null != extra) {
                        Object isDown = extra.get(".KEY_IS_DOWN_FILE");
                        if (isDown != null) {
                            String downloadUrl = String.valueOf(extra.get(".KEY_DOWNLOAD_URL"));
                            // isPatch is recomputed from the URL that finished, so the flag
                            // describes the file actually downloaded. If the patch URL finished,
                            // it is true and the patch is merged; for any other URL it is false.
                            control.setIsPatch(TextUtils.equals(downloadUrl, control.getVersionInfo().getPatchDownloadUrl()));
                            // Only the text "true", in any letter case, parses to true; every
                            // other value counts as a failed download.
                            boolean isDownFile = Boolean.parseBoolean(String.valueOf(isDown));
                            if (isDownFile) {
                                //成功下载包，还需要判断文件是否存在
                                String filePath = String.valueOf(extra.get(".KEY_LOCAL_FILE_PATH"));
                                // The downloaded file is checked using the current isPatch flag.
                                // When the check fails, the method returns without any merge or
                                // install.
                                if (!CommonTools.isUpdateFileExist(filePath, control.getVersionInfo(), control.isPatch())) {
                                    Log.w(TAG, "下载完成，文件却认为不存在，比如md5校验不合法");
                                    if (control.shouldDownloadNotifyUI()) {
                                        DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.DOWNLOAD_FAILED, null);
                                    }
                                    control.getUpdateBuilder().getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.DOWNLOAD_FAILED, "downloaded file does not exist");
                                    return;
                                }
                                // Progress is forced to 100 before observers get DOWNLOAD_FINISH
                                // with the patch flag and the file path.
                                if (control.shouldDownloadNotifyUI()) {
                                    DownloadObsManager.getInstance().notifyObsProgress(100);
                                    final Map<String, Object> extras = new HashMap<>();
                                    extras.put(".KEY_IS_PATCH", control.isPatch());
                                    extras.put(".KEY_LOCAL_FILE_PATH", filePath);
                                    DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.DOWNLOAD_FINISH, extras);
                                }
                                if (control.isPatch()) {
                                    //正在使用增量包下载，合并包
                                    Log.i(TAG, "增量下载完成，去合并包");
                                    // PatchHelper reports the merge outcome through the patch
                                    // broadcast handled in the else-if branch below.
                                    control.patch(control.getUpdateBuilder().getExecutor(), mContext, control.getVersionInfo());
                                } else {
                                    Log.i(TAG, "全量下载完成");
                                    if (!control.shouldDownloadNotifyUI()) {
                                        // A silent background update (not user-triggered, with no
                                        // UI shown before the download) only sets the interrupt
                                        // page. Otherwise the command receives the file path. With
                                        // UI notification on, observers already received
                                        // DOWNLOAD_FINISH.
                                        if (!control.getUpdateBuilder().isUserTriggered() && !control.isShowUIBeforeBgDownload()){
                                            //普通静默的场景，设置中断广播
                                            control.setInterruptPageIntent(control.getVersionInfo());
                                        } else {
                                            //全量包下载完成
                                            control.getUpdateBuilder().getCommand().onSuccess(filePath);
                                        }
                                    }
                                }
                            } else {
                                control.getUpdateBuilder().getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.DOWNLOAD_FAILED, "isDownFile is false");
                            }
                        } else {
                            control.getUpdateBuilder().getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.DOWNLOAD_FAILED, "isDownFile is null");
                        }
                    } else {
                        control.getUpdateBuilder().getCommand().onFailed(Constant.COMMAND_FAIL_TYPE.DOWNLOAD_FAILED, "extra is null");
                    }
                    break;
                case AUTO_PAUSE:
                    //自动暂停
                    Log.i(TAG, "下载自动暂停");
                    if (control.shouldDownloadNotifyUI()) {
                        DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.DOWNLOAD_PAUSE, extra);
                    }
                    break;
                case MANUAL_PAUSE:
                    //暂停
                    Log.i(TAG, "下载手动暂停");
                    if (control.shouldDownloadNotifyUI()) {
                        DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.DOWNLOAD_PAUSE, extra);
                    }
                    break;
                default:
                    break;

            }
        } else if (TextUtils.equals(intent.getAction(), "intent.action.patch.broadcast")) {
            //合并包广播
            if (control.isPatching()) {
                control.setPatchStatus(false);
            }
            boolean isPatchSuccess = intent.getBooleanExtra("is_patch_success", false);
            if (isPatchSuccess) {
                String newApkPath = intent.getStringExtra(".KEY_NEW_APK_PATH");
                // The merged APK is re-verified as a full package (isPatch false) before it is
                // used.
                if (CommonTools.isUpdateFileExist(newApkPath, control.getVersionInfo(), false)) {
                    if (control.shouldDownloadNotifyUI()) {
                        //通知UI
                        Log.i(TAG, "合并包完成，通知UI");
                        Map<String, Object> patchData = new HashMap<>();
                        patchData.put("newApkPath", newApkPath);
                        DownloadObsManager.getInstance().notifyObsStatus(ChainState.DownStatus.PATCH_SUCCESS, patchData);
                    } else if (!control.getUpdateBuilder().isUserTriggered() && !control.isShowUIBeforeBgDownload()) {
                        //设置中断广播
                        Log.i(TAG, "合并包完成，设置页面中断");
                        control.setInterruptPageIntent(control.getVersionInfo());
                    } else {
                        Log.i(TAG, "合并包完成，直接安装");
                        control.getUpdateBuilder().getCommand().onSuccess(newApkPath);
                    }
                    return;
                }
            }
            //合并包失败，尝试下载全量包
            control.setIsPatch(false);
            control.startDownloadService(mContext, control.getVersionInfo(), control.isPatch(), control.getUpdateBuilder().getDownInNotWifi());

        }
    }

}
