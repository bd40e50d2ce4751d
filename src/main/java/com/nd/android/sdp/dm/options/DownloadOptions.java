package com.nd.android.sdp.dm.options;

/**
 * How one file is downloaded: from where, to which folder and name, whether a notification shows
 * it, what opening it does, and the intent (as uri) a failure leads to.
 */
public class DownloadOptions {

    private final String mUrl;
    private final String mParentDirPath;
    private final String mFileName;
    private final boolean mNeedNotificationBar;
    private final Class<? extends OpenAction> mOpenAction;
    private final String mFailIntentUri;

    DownloadOptions(DownloadOptionsBuilder pBuilder) {
        mUrl = pBuilder.mUrl;
        mParentDirPath = pBuilder.mParentDirPath;
        mFileName = pBuilder.mFileName;
        mNeedNotificationBar = pBuilder.mNeedNotificationBar;
        mOpenAction = pBuilder.mOpenAction;
        mFailIntentUri = pBuilder.mFailIntentUri;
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
}
