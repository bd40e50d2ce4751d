package com.nd.module_im.chatfilelist.api;

import com.nd.module_im.chatfilelist.bean.UploadRecord;

/**
 * 上传文件的门面类
 */
public interface UploadFacade {

    /**
     * 发送文件
     *
     * @param convId      会话id
     * @param localPath   文件路径
     * @param md5         文件md5 可以为空
     * @param contactType 唯一确定一个会话的type
     * @param contactId   唯一确定一个会话的id
     * @return 发送记录；无法发送时为空
     */
    UploadRecord getOrSendFile(String convId, String localPath, String md5, int contactType, long contactId) throws Exception;

    /**
     * Gives access to persisted send records for listing, lookup and deletion.
     */
    UploadRecordStore getRecordStore();

}
