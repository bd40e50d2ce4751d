package com.nd.smartcan.content.obj.listener;

import java.io.File;

/**
 * 文件下载时的回调函数
 */
public interface IDownLoadProcessListener extends IProcessListener {
    /**
     * 成功回调
     *
     * @param taskId 任务ID
     * @param file   回调的文件 服务器文本文件下载成功后  回调为null
     */
    public void onNotifySuccess(String taskId, File file);

}
