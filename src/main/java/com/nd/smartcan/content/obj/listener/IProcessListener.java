package com.nd.smartcan.content.obj.listener;

/**
 * 文件下载/上传的回调函数
 */
public interface IProcessListener {
    /**
     * 进度通知
     *
     * @param taskId   任务ID
     * @param progress 当前进度
     * @param total    总量
     * @param speed    当前速度
     */
    public void onNotifyProgress(String taskId, long progress, long total, float speed);

    /**
     * 通知失败
     *
     * @param taskId 任务ID
     * @param e      {@link Exception}
     */
    public void onNotifyFail(String taskId, Exception e);



}
