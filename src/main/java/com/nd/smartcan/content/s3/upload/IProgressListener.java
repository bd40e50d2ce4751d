package com.nd.smartcan.content.s3.upload;

/**
 * 上传/下载进度监听.
 */
public interface IProgressListener {
    /**
     * 进度发生改变时.
     *
     * @param args        本次写出的数据
     * @param changeSize  到现在为止已写出的总量
     * @param beginPos    本次数据的起始位置
     * @param totalsize   总大小
     */
    public void onProgress(byte[] args, long changeSize, long beginPos, long totalsize);
}
