package com.nd.smartcan.content.obj.listener;

/**
 * 文件后台下载流时的回调函数
 */
public interface IBytesDownLoadProcessListener extends IDownLoadProcessListener {

    /**
     * 文件下载流时回调
     *
     * @param taskId   任务ID, 可以为 ''
     * @param currData 当前下载到的bytes
     * @param progress 当前下载进度
     * @param total    总量
     */
    public void onNotifyBytes(String taskId, byte[] currData, long progress, long total);
}
