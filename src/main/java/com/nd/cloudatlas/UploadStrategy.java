package com.nd.cloudatlas;

/**
 * When collected data is sent: each time the app goes to the background, on the flush timer as
 * well, or right after each record.
 */
public enum UploadStrategy {
    UPLOAD_ON_BACKGROUND,
    UPLOAD_BY_INTERVAL,
    UPLOAD_REALTIME
}
