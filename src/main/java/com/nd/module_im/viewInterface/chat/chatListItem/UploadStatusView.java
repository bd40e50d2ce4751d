package com.nd.module_im.viewInterface.chat.chatListItem;

/**
 * View callbacks for each stage of a file upload. Progress is reported as offset out of total
 * bytes.
 */
public interface UploadStatusView {

    /**
     * 上传中
     * @param offset        上传进度，也就是当前已经上传的大小
     * @param total         上传总Size
     */
    void showUploadingLayout(long offset, long total);

    /**
     * 上传完成
     * @param uri           上传完成的uri
     */
    void showUploadSuccessLayout(String uri);

    /**
     * 上传失败
     */
    void showUploadFailLayout();
}
