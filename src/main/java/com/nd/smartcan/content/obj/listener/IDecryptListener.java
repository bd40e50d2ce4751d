package com.nd.smartcan.content.obj.listener;

/**
 * 文件解密时的回调函数
 */
public interface IDecryptListener {
    /**
     * 文件解密流时回调
     *
     * @param currData 当前下载到的bytes
     * @param progress 当前下载进度
     * @param total  总量
     */
    public void onNotifyBytes(byte[] currData, long progress, long total);

    /**
     * 错误回调
     *
     * @param taskId 任务ID, 可以为 ''
     * @param e      {@link Exception}
     */
    public void onNotifyFail(String taskId, Exception e);
    /**
     * 成功回调
     *
     * @param taskId 任务ID, 可以为 ''
     */
    public void onNotifySuccess(String taskId);
}
