/*
 * Keeps observers of download progress keyed by a string tag and passes progress and status
 * changes on to all of them. getInstance lazily creates a shared instance, though the constructor
 * is public and each instance has its own map. Notifications iterate a snapshot of the registered
 * observers and call them one after another on the calling thread.
 */
package com.nd.apf.update.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.ui.ChainState;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: [下载观察者工具类]
 */
public class DownloadObsManager {

    private static String TAG = DownloadObsManager.class.getSimpleName();

    private Map<String, IDownProgressObserver> observerMap;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static DownloadObsManager instance;

    public DownloadObsManager() {
        // 并发
        observerMap = new ConcurrentHashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static DownloadObsManager getInstance() {
        if (instance == null) {
            synchronized (DownloadObsManager.class) {
                if (instance == null) {
                    instance = new DownloadObsManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param tag 唯一标志
     * @param obs 下载进度接收回调
     * @Description: [添加观察者]
     */
    public void addObserver(String tag, IDownProgressObserver obs) {
        if (obs != null && !TextUtils.isEmpty(tag)) {
            // A duplicate tag keeps the first observer and ignores the new one, so re-registering
            // under a tag needs removeObserver first.
            if (!observerMap.containsKey(tag)) {
                Log.i(TAG, "添加 IDownProgressObserver tag = " + tag);
                observerMap.put(tag, obs);
            } else {
                Log.w(TAG, "已经有存在的 IDownProgressObserver");
            }
        }
    }

    /**
     * @param tag 唯一标志
     * @Description: [移除观察者]
     */
    public void removeObserver(String tag) {
        // An empty or unknown tag only logs a warning.
        if (!TextUtils.isEmpty(tag) && observerMap.containsKey(tag)) {
            Log.i(TAG, "移除 IDownProgressObserver tag = " + tag);
            observerMap.remove(tag);
        } else {
            Log.w(TAG, "不存在 tag " + tag);
        }
    }

    /**
     * @Description: [获取所有观察者]
     */
    public List<IDownProgressObserver> getAllObservers() {
        // Returns a copy, so observers added or removed during a notification do not affect the
        // loop in progress; order follows the map and is unspecified.
        return new ArrayList<>(observerMap.values());
    }


    /**
     * @Description: [清空观察者]
     */
    public void removeAll() {
        if (observerMap != null) {
            observerMap.clear();
        }
    }


    /**
     * @param progress 当前进度
     * @Description: [通知观察者进度变化]
     */
    public void notifyObsProgress(int progress) {
        List<IDownProgressObserver> observerList = getAllObservers();
        if (observerList != null && !observerList.isEmpty()) {

            for (IDownProgressObserver obs : observerList) {
                obs.updateProgress(progress);
            }
        }
    }

    /**
     * @param status 当前下载状态
     * @param extra  关于本次下载的 flag，通过 flag 可区分多个不同下载任务(比如此处的是下载 URL)
     * @Description: [通知观察者下载状态变化]
     */
    public void notifyObsStatus(ChainState.DownStatus status, Map<String, Object> extra) {
        List<IDownProgressObserver> observerList = getAllObservers();
        if (observerList != null && !observerList.isEmpty()) {

            for (IDownProgressObserver obs : observerList) {
                // extra is passed on as given to every observer.
                obs.updateDownloadStatus(status, extra);
            }
        }
    }
}
