package com.nd.smartcan.frame.downservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The work of {@link CommonDownService}: turning start orders (create, pause, stop, remove) into
 * transfers and pausing/resuming them when the network changes.
 */
final class CommonDownServiceHelper {
    private static final String TAG = "CommonDownServiceHelper";

    private CommonDownServiceHelper() {
    }

    /**
     * The key of a download: its address and local path.
     */
    static String generateTaskId(String remoteUrl, String localPath) {
        return remoteUrl + "|" + localPath;
    }

    /**
     * Makes sure the data transfer is ready.
     */
    static void initializeDown(Context context) {
        if (!DataTransfer.getInstance().isInited()) {
            DataTransfer.getInstance().init(new DataTransferConfiguration.Builder(context.getApplicationContext()).build());
        }
    }

    /**
     * Applies one order of the start intent.
     */
    static void dealWithOrder(Intent intent, Map<String, DownBean> taskMap, IDataProcessListener listener,
                              Handler handler, Intent broadcastIntent, DataProcessOptions options) {
        String order = intent.getStringExtra(CommonDownServiceConstant.KEY_DOWN_ORDER_CODE);
        String url = intent.getStringExtra(CommonDownServiceConstant.KEY_DOWN_URL);
        String path = intent.getStringExtra(CommonDownServiceConstant.KEY_LOCAL_FILE_PATH);
        if (order == null || url == null || path == null) {
            Logger.w(TAG, "incomplete order " + order);
            return;
        }
        String key = generateTaskId(url, path);
        DownBean bean = taskMap.get(key);
        if (CommonDownServiceConstant.VALUE_ORDER_CODE_STATUS_CREATE.equals(order)) {
            if (bean == null) {
                bean = new DownBean();
                bean.setDownUrl(url);
                bean.setLocalPath(path);
                bean.setDownInNotWifi(intent.getBooleanExtra(CommonDownServiceConstant.KEY_IS_DOWN_IN_NOT_WIFI, false));
                taskMap.put(key, bean);
            }
            if (bean.getStatus() != DownBean.DOWN_STATUS.DOWNING) {
                startTask(bean, listener, options);
            }
        } else if (bean != null && CommonDownServiceConstant.VALUE_ORDER_CODE_STATUS_PAUSE.equals(order)) {
            pauseTask(bean, DownBean.DOWN_STATUS.MANUAL_PAUSE);
        } else if (bean != null && CommonDownServiceConstant.VALUE_ORDER_CODE_STATUS_STOP.equals(order)) {
            stopTask(bean);
        } else if (CommonDownServiceConstant.VALUE_ORDER_CODE_STATUS_REMOVE.equals(order)) {
            if (bean != null) {
                stopTask(bean);
            }
            removeTask(key, taskMap);
        }
    }

    static void startTask(DownBean bean, IDataProcessListener listener, DataProcessOptions options) {
        String taskId = DataTransfer.getInstance().downFile(bean.getDownUrl(), bean.getLocalPath(), listener, options);
        bean.setTaskId(taskId);
        bean.setStatus(taskId == null || taskId.isEmpty() ? DownBean.DOWN_STATUS.AUTO_PAUSE : DownBean.DOWN_STATUS.DOWNING);
    }

    private static void pauseTask(DownBean bean, DownBean.DOWN_STATUS status) {
        if (bean.getTaskId() != null) {
            DataTransfer.getInstance().stop(bean.getTaskId(), false);
        }
        bean.setStatus(status);
    }

    /**
     * Stops a download and deletes its temporary file.
     */
    static void stopTask(DownBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getTaskId() != null) {
            DataTransfer.getInstance().stop(bean.getTaskId());
        }
        bean.setStatus(DownBean.DOWN_STATUS.STOP);
    }

    static void removeTask(String key, Map<String, DownBean> taskMap) {
        taskMap.remove(key);
    }

    private static List<DownBean> snapshot(Map<String, DownBean> taskMap) {
        synchronized (taskMap) {
            return new ArrayList<DownBean>(taskMap.values());
        }
    }

    /**
     * On wifi: resumes every automatically paused download.
     */
    static void dealWifi(Map<String, DownBean> taskMap, IDataProcessListener listener, Handler handler,
                         Intent broadcastIntent, DataProcessOptions options) {
        for (DownBean bean : snapshot(taskMap)) {
            if (bean.getStatus() == DownBean.DOWN_STATUS.AUTO_PAUSE) {
                startTask(bean, listener, options);
            }
        }
    }

    /**
     * On a mobile network: resumes the paused downloads allowed there, pauses the others.
     */
    static void dealMobile(Map<String, DownBean> taskMap, IDataProcessListener listener, Handler handler,
                           Intent broadcastIntent, DataProcessOptions options) {
        for (DownBean bean : snapshot(taskMap)) {
            if (bean.isDownInNotWifi()) {
                if (bean.getStatus() == DownBean.DOWN_STATUS.AUTO_PAUSE) {
                    startTask(bean, listener, options);
                }
            } else if (bean.getStatus() == DownBean.DOWN_STATUS.DOWNING) {
                pauseTask(bean, DownBean.DOWN_STATUS.AUTO_PAUSE);
            }
        }
    }

    /**
     * Without network: pauses every running download.
     */
    static void dealNetworkUnused(Map<String, DownBean> taskMap, Handler handler, Intent broadcastIntent) {
        for (DownBean bean : snapshot(taskMap)) {
            if (bean.getStatus() == DownBean.DOWN_STATUS.DOWNING) {
                pauseTask(bean, DownBean.DOWN_STATUS.AUTO_PAUSE);
            }
        }
    }
}
