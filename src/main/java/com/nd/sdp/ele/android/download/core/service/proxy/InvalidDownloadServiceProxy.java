package com.nd.sdp.ele.android.download.core.service.proxy;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

/**
 * Stands for a download service that is not connected: every command is logged and ignored,
 * queries answer null, false or 0.
 */
public class InvalidDownloadServiceProxy implements DownloadServiceProxy {

    private static final String TAG = "InvalidDownloadService";

    @Override
    public void setRootDownloadDirectory(String path) {
        Logger.getLogger().warn(TAG, "setRootDownloadDirectory: download service is not connected");
    }

    @Override
    public String getRootDownloadDirectory() {
        Logger.getLogger().warn(TAG, "getRootDownloadDirectory: download service is not connected");
        return null;
    }

    @Override
    public String getBroadcastActionFilter() {
        Logger.getLogger().warn(TAG, "getBroadcastActionFilter: download service is not connected");
        return null;
    }

    @Override
    public void setDefaultRepositoryHandler(AbsRepositoryHandler handler) {
        Logger.getLogger().warn(TAG, "setDefaultRepositoryHandler: download service is not connected");
    }

    @Override
    public void setRepositoryHandler(String repoName, AbsRepositoryHandler handler) {
        Logger.getLogger().warn(TAG, "setRepositoryHandler: download service is not connected");
    }

    @Override
    public boolean hasRepositoryHandler(String repoName) {
        Logger.getLogger().warn(TAG, "hasRepositoryHandler: download service is not connected");
        return false;
    }

    @Override
    public void addDownloadThreadFactory(DownloadThreadFactory factory) {
        Logger.getLogger().warn(TAG, "addDownloadThreadFactory: download service is not connected");
    }

    @Override
    public DownloadThreadFactory getDownloadThreadFactory(String key) {
        Logger.getLogger().warn(TAG, "getDownloadThreadFactory: download service is not connected");
        return null;
    }

    @Override
    public void setLogger(ILogger logger) {
        Logger.getLogger().warn(TAG, "setLogger: download service is not connected");
    }

    @Override
    public void add(long taskId) {
        Logger.getLogger().warn(TAG, "add: download service is not connected");
    }

    @Override
    public void start(long[] taskIds) {
        Logger.getLogger().warn(TAG, "start: download service is not connected");
    }

    @Override
    public void startRightNow(long[] taskIds) {
        Logger.getLogger().warn(TAG, "startRightNow: download service is not connected");
    }

    @Override
    public void pause(long[] taskIds) {
        Logger.getLogger().warn(TAG, "pause: download service is not connected");
    }

    @Override
    public void pauseAll() {
        Logger.getLogger().warn(TAG, "pauseAll: download service is not connected");
    }

    @Override
    public void reDownload(long[] taskIds) {
        Logger.getLogger().warn(TAG, "reDownload: download service is not connected");
    }

    @Override
    public void delete(long[] taskIds, boolean deleteFile) {
        Logger.getLogger().warn(TAG, "delete: download service is not connected");
    }

    @Override
    public void setCutInLineMode(boolean cutInLineMode) {
        Logger.getLogger().warn(TAG, "setCutInLineMode: download service is not connected");
    }

    @Override
    public int getDownloadingCount() {
        Logger.getLogger().warn(TAG, "getDownloadingCount: download service is not connected");
        return 0;
    }

    @Override
    public int getWaitingCount() {
        Logger.getLogger().warn(TAG, "getWaitingCount: download service is not connected");
        return 0;
    }

    @Override
    public void setMaxDownloadThreadCount(int count) {
        Logger.getLogger().warn(TAG, "setMaxDownloadThreadCount: download service is not connected");
    }

    @Override
    public void finish(boolean immediately) {
        Logger.getLogger().warn(TAG, "finish: download service is not connected");
    }

    @Override
    public void addWhiteList(long[] taskIds) {
        Logger.getLogger().warn(TAG, "addWhiteList: download service is not connected");
    }

    @Override
    public void removeWhiteList(long[] taskIds) {
        Logger.getLogger().warn(TAG, "removeWhiteList: download service is not connected");
    }

    @Override
    public void clearWhiteList() {
        Logger.getLogger().warn(TAG, "clearWhiteList: download service is not connected");
    }

    @Override
    public boolean isInWhiteList(long taskId) {
        Logger.getLogger().warn(TAG, "isInWhiteList: download service is not connected");
        return false;
    }

    @Override
    public void setDownloadOnlyWifi(boolean onlyWifi) {
        Logger.getLogger().warn(TAG, "setDownloadOnlyWifi: download service is not connected");
    }

    @Override
    public boolean isDownloadOnlyWifi() {
        Logger.getLogger().warn(TAG, "isDownloadOnlyWifi: download service is not connected");
        return false;
    }

    @Override
    public void setPauseOnNetworkChange(boolean pause) {
        Logger.getLogger().warn(TAG, "setPauseOnNetworkChange: download service is not connected");
    }

    @Override
    public boolean isPauseOnNetworkChange() {
        Logger.getLogger().warn(TAG, "isPauseOnNetworkChange: download service is not connected");
        return false;
    }

    @Override
    public void setAnalyzeDNS(boolean analyze) {
        Logger.getLogger().warn(TAG, "setAnalyzeDNS: download service is not connected");
    }

    @Override
    public boolean isAnalyzeDNS() {
        Logger.getLogger().warn(TAG, "isAnalyzeDNS: download service is not connected");
        return false;
    }

}
