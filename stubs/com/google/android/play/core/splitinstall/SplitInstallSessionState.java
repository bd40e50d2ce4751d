/*
 * Stand-in for Google Play Core (com.google.android.play:core), which Maven Central does not
 * serve. Only the members the app uses. Without the Play Store there is nothing to install from:
 * an install request fails, as Play Core does on a device without the Play Store.
 */
package com.google.android.play.core.splitinstall;

import java.util.List;

public class SplitInstallSessionState {
    private final int mSessionId;
    private final int mStatus;
    private final int mErrorCode;
    private final List<String> mModuleNames;

    public SplitInstallSessionState(int sessionId, int status, int errorCode, List<String> moduleNames) {
        mSessionId = sessionId;
        mStatus = status;
        mErrorCode = errorCode;
        mModuleNames = moduleNames;
    }

    public int sessionId() {
        return mSessionId;
    }

    public int status() {
        return mStatus;
    }

    public int errorCode() {
        return mErrorCode;
    }

    public List<String> moduleNames() {
        return mModuleNames;
    }

    public long bytesDownloaded() {
        return 0;
    }

    public long totalBytesToDownload() {
        return 0;
    }
}
