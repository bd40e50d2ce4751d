package com.nd.android.sdp.dm.options;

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

    public DownloadOptions build() {
        return new DownloadOptions(this);
    }
}
