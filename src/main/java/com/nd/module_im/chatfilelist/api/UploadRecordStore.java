package com.nd.module_im.chatfilelist.api;

import com.nd.module_im.chatfilelist.bean.UploadRecord;

import java.util.List;

public interface UploadRecordStore {

    /**
     * 列出所有的发送记录
     * @param contactType 会话类型
     * @param contactId 会话id
     * @return 所有发送过的文件，包括发送中，和已失败，以及成功的
     * @throws Exception
     */
    List<UploadRecord> listRecords(int contactType, long contactId) throws Exception;

    /**
     * 获得文件的发送记录
     * @param contactType 会话类型
     * @param contactId 会话id
     * @param localPath 文件的路径。如果存在多个，返回其中一个
     * @return 发送记录。如果不存在，返回空
     * @throws Exception
     */
    UploadRecord findRecord(int contactType, long contactId, String localPath) throws Exception;

    /**
     * 根据messageid来获取发送记录
     * @param msgId 消息id
     * @return 发送记录。如果不存在，返回空
     * @throws Exception
     */
    UploadRecord findByMsgId(String msgId) throws Exception;

    /**
     * 删除文件发送记录，不删除文件
     * @param fromFile 需要删除的记录
     * @throws Exception
     */
    void deleteRecord(UploadRecord fromFile) throws Exception;
}
