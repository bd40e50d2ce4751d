package com.nd.apf.update.download;

import com.nd.apf.update.ui.ChainState;

import java.util.Map;

/**
 * @Description: [下载进度观察者]
 */

public interface IDownProgressObserver {

    /**
     * @param progress 更新当前下载进度
     * @Description: [更新当前下载进度]
     */
    void updateProgress(int progress);

    /**
     * @param status 更新当前下载状态
     * @param extra  关于本次下载的附加信息
     * @Description: [更新当前下载状态]
     */
    void updateDownloadStatus(ChainState.DownStatus status, Map<String, Object> extra);
}
