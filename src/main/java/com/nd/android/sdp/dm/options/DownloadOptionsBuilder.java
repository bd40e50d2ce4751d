package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.DownloaderLogger;

import java.util.LinkedHashMap;

/**
 * Builds the {@link DownloadOptions} of one download.
 */
public class DownloadOptionsBuilder {

    String mUrl;
    String mParentDirPath;
    String mFileName;
    boolean mNeedNotificationBar;
    Class<? extends OpenAction> mOpenAction;
    String mFailIntentUri;
    final LinkedHashMap<String, String> mUrlParams = new LinkedHashMap<>();
    DownloaderLogger mDownloadLogger;
    boolean mSyncPublicFolder;
    boolean mForceOverride;
    boolean mDetectNetworkType;
    boolean mAutoTimeout;
    TempFileNameStragedy mTempFileNameStragedy;

    public DownloadOptionsBuilder url(String pUrl) {
        mUrl = pUrl;
        return this;
    }

    public DownloadOptionsBuilder parentDirPath(String pParentDirPath) {
        mParentDirPath = pParentDirPath;
        return this;
    }

    public DownloadOptionsBuilder fileName(String pFileName) {
        mFileName = pFileName;
        return this;
    }

    public DownloadOptionsBuilder needNotificationBar(boolean pNeed) {
        mNeedNotificationBar = pNeed;
        return this;
    }

    public DownloadOptionsBuilder openAction(Class<? extends OpenAction> pOpenAction) {
        mOpenAction = pOpenAction;
        return this;
    }

    public DownloadOptionsBuilder failIntentURI(String pUri) {
        mFailIntentUri = pUri;
        return this;
    }

    public DownloadOptionsBuilder urlParam(String pKey, String pValue) {
        mUrlParams.put(pKey, pValue);
        return this;
    }

    public DownloadOptionsBuilder downloadLogger(DownloaderLogger pLogger) {
        mDownloadLogger = pLogger;
        return this;
    }

    public DownloadOptionsBuilder syncPublicFolder(boolean pSync) {
        mSyncPublicFolder = pSync;
        return this;
    }

    public DownloadOptionsBuilder forceOverride(boolean pForce) {
        mForceOverride = pForce;
        return this;
    }

    public DownloadOptionsBuilder detectNetworkType(boolean pDetect) {
        mDetectNetworkType = pDetect;
        return this;
    }

    public DownloadOptionsBuilder tempFileNameStragedy(TempFileNameStragedy pStragedy) {
        mTempFileNameStragedy = pStragedy;
        return this;
    }

    /** Whether the timeout follows the file's size; off, the downloader's fixed timeout holds. */
    public DownloadOptionsBuilder autoTimeout(boolean pAuto) {
        mAutoTimeout = pAuto;
        return this;
    }

    public DownloadOptions build() {
        return new DownloadOptions(this);
    }
}
