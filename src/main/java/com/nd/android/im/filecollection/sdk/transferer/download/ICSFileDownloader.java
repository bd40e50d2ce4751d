package com.nd.android.im.filecollection.sdk.transferer.download;

/**
 * A downloader of collection files.
 */
public interface ICSFileDownloader {
}
