package com.nd.sdp.ele.android.download.core.data.model;

import com.nd.sdp.ele.android.download.core.base.Constants;

/**
 * State of a download task or resource, stored with its row by name.
 */
public enum DownloadStatus {
    STATUS_UNDEFINED,
    STATUS_WAITING,
    STATUS_PREPARING,
    STATUS_DOWNLOADING,
    STATUS_PAUSE,
    STATUS_PAUSE_FOR_NETWORK_CHANGE,
    STATUS_PAUSE_FOR_NETWORK,
    STATUS_PAUSE_FOR_SHUTDOWN,
    STATUS_ERROR,
    STATUS_COMPLETED;

    /** Waiting, preparing or downloading. */
    public boolean isRunning() {
        return this == STATUS_WAITING || this == STATUS_PREPARING || this == STATUS_DOWNLOADING;
    }

    public boolean isWaiting() {
        return this == STATUS_WAITING;
    }

    public boolean isPreparing() {
        return this == STATUS_PREPARING;
    }

    public boolean isDownloading() {
        return this == STATUS_DOWNLOADING;
    }

    public boolean isPause() {
        return this == STATUS_PAUSE || this == STATUS_PAUSE_FOR_NETWORK_CHANGE
                || this == STATUS_PAUSE_FOR_NETWORK || this == STATUS_PAUSE_FOR_SHUTDOWN;
    }

    public boolean isError() {
        return this == STATUS_ERROR;
    }

    public boolean isCompleted() {
        return this == STATUS_COMPLETED;
    }

    /** The status as it is stored; unknown or empty text reads as STATUS_UNDEFINED. */
    public static DownloadStatus from(String name) {
        if (name == null) {
            return STATUS_UNDEFINED;
        }
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return STATUS_UNDEFINED;
        }
    }

    /** The text shown for the status (Constants are filled from resources when the manager starts). */
    public String toPlainTextString() {
        switch (this) {
            case STATUS_WAITING:
                return Constants.STATUS_WAITING;
            case STATUS_PREPARING:
                return Constants.STATUS_PREPARING;
            case STATUS_DOWNLOADING:
                return Constants.STATUS_DOWNLOADING;
            case STATUS_PAUSE:
                return Constants.STATUS_PAUSE;
            case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                return Constants.STATUS_PAUSE_FOR_NETWORK_CHANGE;
            case STATUS_PAUSE_FOR_NETWORK:
                return Constants.STATUS_PAUSE_FOR_NETWORK;
            case STATUS_PAUSE_FOR_SHUTDOWN:
                return Constants.STATUS_PAUSE_FOR_SHUTDOWN;
            case STATUS_ERROR:
                return Constants.STATUS_ERROR;
            case STATUS_COMPLETED:
                return Constants.STATUS_COMPLETED;
            default:
                return Constants.STATUS_UNDEFINED;
        }
    }
}
