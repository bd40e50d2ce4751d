package com.nd.smartcan.datatransfer.listener;

/**
 * Receives the stages of one upload or download, on the configured handler's thread.
 */
public interface IDataProcessListener {

    void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile);

    void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total);

    void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object result);

    void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception e);
}
