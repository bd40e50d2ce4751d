package com.nd.sdp.ele.android.download.core.service.proxy;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

/**
 * What DownloadManager asks of the connected download service (binder failures already handled).
 */
public interface DownloadServiceProxy {

    void setRootDownloadDirectory(String path);

    String getRootDownloadDirectory();

    String getBroadcastActionFilter();

    void setDefaultRepositoryHandler(AbsRepositoryHandler handler);

    void setRepositoryHandler(String repoName, AbsRepositoryHandler handler);

    boolean hasRepositoryHandler(String repoName);

    void addDownloadThreadFactory(DownloadThreadFactory factory);

    DownloadThreadFactory getDownloadThreadFactory(String key);

    void setLogger(ILogger logger);

    void add(long taskId);

    void start(long[] taskIds);

    void startRightNow(long[] taskIds);

    void pause(long[] taskIds);

    void pauseAll();

    void reDownload(long[] taskIds);

    void delete(long[] taskIds, boolean deleteFile);

    void setCutInLineMode(boolean cutInLineMode);

    int getDownloadingCount();

    int getWaitingCount();

    void setMaxDownloadThreadCount(int count);

    void finish(boolean immediately);

    void addWhiteList(long[] taskIds);

    void removeWhiteList(long[] taskIds);

    void clearWhiteList();

    boolean isInWhiteList(long taskId);

    void setDownloadOnlyWifi(boolean onlyWifi);

    boolean isDownloadOnlyWifi();

    void setPauseOnNetworkChange(boolean pause);

    boolean isPauseOnNetworkChange();

    void setAnalyzeDNS(boolean analyze);

    boolean isAnalyzeDNS();
}
