package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 文件上传时的回调函数
 */
public interface IUploadProcessListener extends IProcessListener {

    /**
     * 上传成功回调
     *
     * @param taskId 任务ID
     * @param dentry {@link Dentry}
     */
    public void onNotifySuccess(String taskId, Dentry dentry);

}
