package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.DownloaderLogger;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How one file is downloaded: from where, to which folder and name, whether a notification shows
 * it, what opening it does, and the intent (as uri) a failure leads to.
 */
public class DownloadOptions implements Serializable {

    private final String mUrl;
    private final String mParentDirPath;
    private final String mFileName;
    private final boolean mNeedNotificationBar;
    private final Class<? extends OpenAction> mOpenAction;
    private final String mFailIntentUri;
    private final LinkedHashMap<String, String> mUrlParams;
    private final DownloaderLogger mDownloadLogger;
    private final boolean mSyncPublicFolder;
    private final boolean mForceOverride;
    private final boolean mDetectNetworkType;
    private final TempFileNameStragedy mTempFileNameStragedy;

    DownloadOptions(DownloadOptionsBuilder pBuilder) {
        mUrl = pBuilder.mUrl;
        mParentDirPath = pBuilder.mParentDirPath;
        mFileName = pBuilder.mFileName;
        mNeedNotificationBar = pBuilder.mNeedNotificationBar;
        mOpenAction = pBuilder.mOpenAction;
        mFailIntentUri = pBuilder.mFailIntentUri;
        mUrlParams = new LinkedHashMap<>(pBuilder.mUrlParams);
        mDownloadLogger = pBuilder.mDownloadLogger;
        mSyncPublicFolder = pBuilder.mSyncPublicFolder;
        mForceOverride = pBuilder.mForceOverride;
        mDetectNetworkType = pBuilder.mDetectNetworkType;
        mTempFileNameStragedy = pBuilder.mTempFileNameStragedy;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getParentDirPath() {
        return mParentDirPath;
    }

    public String getFileName() {
        return mFileName;
    }

    public boolean isNeedNotificationBar() {
        return mNeedNotificationBar;
    }

    public Class<? extends OpenAction> getOpenAction() {
        return mOpenAction;
    }

    public String getFailIntentUri() {
        return mFailIntentUri;
    }

    /** Query parameters added to the download url (a token, its policy and expiry). */
    public Map<String, String> getUrlParams() {
        return mUrlParams;
    }

    public DownloaderLogger getDownloadLogger() {
        return mDownloadLogger;
    }

    public boolean isSyncPublicFolder() {
        return mSyncPublicFolder;
    }

    /** An existing file at the target path is replaced instead of kept. */
    public boolean isForceOverride() {
        return mForceOverride;
    }

    public boolean isDetectNetworkType() {
        return mDetectNetworkType;
    }

    public TempFileNameStragedy getTempFileNameStragedy() {
        return mTempFileNameStragedy;
    }
}
