package com.nd.sdp.ele.android.download.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

import java.util.List;

/**
 * Manager API for the download service. Setters hold values that are replayed into the service
 * each time it connects.
 */
interface IDownloadManager {
    /**
     * Decides which proxy DownloadServiceProvider builds from the bound binder.
     */
    ServiceType getServiceType();

    /**
     * 设置下载根目录
     *
     * @param rootDownloadDirectory
     * @return
     */
    boolean setRootDownloadDirectory(String rootDownloadDirectory);

    /**
     * 获取下载根目录
     *
     * @return
     */
    String getRootDownloadDirectory();

    /**
     * 设置是否需要分析DNS
     */
    void setAnalyzeDNS(boolean analyzeDNS);

    /**
     * 获取是否需要分析DNS
     */
    boolean isAnalyzeDNS();

    /**
     * 添加自定义存储处理器
     *
     * @param repositoryType
     */
    void setRepositoryHandler(String repositoryType, AbsRepositoryHandler repositoryHandler);

    /**
     * 添加默认存储处理器
     *
     * @param repositoryHandler
     */
    void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler);

    /**
     * 是否包含自定义存储处理器
     *
     * @param repositoryType
     * @return
     */
    boolean hasRepositoryHandler(String repositoryType);

    /**
     * 添加下载线程工厂
     *
     * @param factory
     */
    void addDownloadThreadFactory(DownloadThreadFactory factory);

    /**
     * 获取下载线程工厂
     *
     * @param key
     * @return
     */
    DownloadThreadFactory getDownloadThreadFactory(String key);

    /**
     * 添加下载记录
     *
     * @param taskCreator
     * @return
     */
    DownloadTask add(TaskCreator taskCreator);

    /**
     * 开启下载任务
     *
     * @param downloadId
     */
    void start(long downloadId);

    /**
     * 批量开启下载
     *
     * @param downloadId
     */
    void start(List<Long> downloadId);

    /**
     * 插队开启下载任务
     *
     * @param downloadId
     */
    void startRightNow(long downloadId);

    /**
     * 插队批量开启下载任务
     *
     * @param downloadIds
     */
    void startRightNow(List<Long> downloadIds);

    /**
     * 暂停下载任务
     *
     * @param downloadId
     */
    void pause(long downloadId);

    /**
     * 批量暂停下载任务
     *
     * @param downloadIds
     */
    void pause(List<Long> downloadIds);

    /** 暂停全部 **/
    void pauseAll();

    /**
     * 重新下载
     *
     * @param downloadId
     */
    void reDownload(long downloadId);

    /**
     * 重新批量下载
     *
     * @param downloadIds
     */
    void reDownload(List<Long> downloadIds);

    /**
     * 删除下载任务
     *
     * @param downloadId
     * @param withFile
     */
    void delete(long downloadId, boolean withFile);

    /**
     * 批量删除下载任务
     *
     * @param downloadIds
     * @param withFile
     */
    void delete(List<Long> downloadIds, boolean withFile);

    /**
     * 获取下载任务
     *
     * @param downloadId
     * @return
     */
    DownloadTask getDownloadTask(long downloadId);

    /**
     * 按状态获取下载任务
     *
     * @param status
     * @return
     */
    @Deprecated
    List<DownloadTask> getDownloadTasks(String status);

    /**
     * 获取等待下载数量
     *
     * @return
     */
    int getWaitingCount();

    /**
     * 获取正在下载的任务数量
     *
     * @return
     */
    int getDownloadingCount();

    /**
     * 获取Async对象
     *
     * @return
     */
    Async async();

    /**
     * 添加下载进度监听器
     */
    void addDownloadListener(DownloadListener downloadListener);

    /**
     * 移除下载进度监听器
     */
    void removeDownloadListener(DownloadListener downloadListener);

    /**
     * 添加服务变化监听器
     *
     * @param serviceListener
     */
    void addServiceListener(ServiceListener serviceListener);

    /**
     * Removes a listener added with addServiceListener.
     */
    void removeServiceListener(ServiceListener serviceListener);

    /**
     * 设置最大下载数量
     *
     * @param maxDownloadThreadCount
     */
    void setMaxDownloadThreadCount(int maxDownloadThreadCount);

    /**
     * 设定是否只支持wifi网络下的下载
     *
     * @param downloadOnlyWifi
     */
    void setDownloadOnlyWifi(boolean downloadOnlyWifi);

    /**
     * 是否仅WIFI下下载
     */
    boolean isDownloadOnlyWifi();

    /**
     * 设置网络变化是否自动暂停下载
     *
     * @param pauseOnNetworkChanged
     */
    void setPauseOnNetworkChange(boolean pauseOnNetworkChanged);

    /**
     * 是否自动暂停下载
     */
    boolean isPauseOnNetworkChange();

    /**
     * 添加白名单
     *
     * @param downloadId
     */
    void addWhiteList(long downloadId);

    /**
     * 批量添加白名单
     *
     * @param downloadIds
     */
    void addWhiteList(@NonNull List<Long> downloadIds);

    /**
     * 移出白名单
     *
     * @param downloadId
     */
    void removeWhiteList(long downloadId);

    /**
     * 批量移出白名单
     *
     * @param downloadIds
     */
    void removeWhiteList(@NonNull List<Long> downloadIds);

    /**
     * 清空白名单
     */
    void clearWhiteList();

    /**
     * 是否在白名单中
     *
     * @param downloadId
     * @return
     */
    boolean isInWhiteList(long downloadId);

    /**
     * 设置日志记录器
     *
     * @param logger
     */
    void setLogger(ILogger logger);

    /**
     * 设置是否支持插队模式
     *
     * @param isWJump 是否插队模式
     */
    void setCutInLineMode(boolean isWJump);

    /**
     * @return 是否为插队模式
     */
    boolean isCutInLineMode();

    /**
     * Context used to bind the service; rebinding after a disconnect also uses it.
     */
    Context getContext();

    /**
     * Ends the manager's use of the download service.
     */
    void finish();

    /**
     * Broadcast action this manager's download event receiver listens for.
     */
    String getBroadcastActionFilter();
}
