package com.nd.module_im.viewInterface.chat.chatListItem;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;

/**
 * View callbacks for each stage of a file download. Progress is reported as offset out of total.
 */
public interface DownloadStatusView {

    /**
     * 开始下载
     */
    void showDownloadPrepareLayout();

    /**
     * 下载中
     * @param offset        下载进度，也就是当前已经下载的大小
     * @param total         下载总Size
     * @param speed         当前的下载速度，
     */
    void showDownloadingLayout(long offset, long total, float speed);

    /**
     * 下载完成
     * @param file          下载完成的文件
     */
    void showDownloadSuccessLayout(File file);

    /**
     * 下载失败
     */
    void showDownloadFailLayout();

    /**
     * 下载暂停
     */
    void showDownloadPauseLayout(IDownloadInfo downloadInfo);
}
