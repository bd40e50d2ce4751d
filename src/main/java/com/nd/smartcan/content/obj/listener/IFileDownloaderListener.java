package com.nd.smartcan.content.obj.listener;

/**
 * 文件 download 返回 bytes
 */
public interface IFileDownloaderListener {
    /**
     * Delivers a chunk of downloaded bytes with the cursor position and the total size.
     */
    public void onDownload(byte[] data, long cursor, long total);
}
