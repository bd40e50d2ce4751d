/*
 * Sends a local file into a conversation as an SDK file message and keeps an UploadRecord for it,
 * so a later call for the same path can resend the unsent message instead of creating a new one.
 * getOrSendFile picks between the two paths; isSent, sendFile and resendFile are protected steps
 * that SdkUploadFacade overrides. Lookups go through the UploadRecordStoreImpl singleton and saves
 * through UploadRecordDao.
 */
package com.nd.module_im.chatfilelist.api.impl;

import android.text.TextUtils;

import com.nd.android.sdp.dm.utils.MD5Utils;
import com.nd.module_im.chatfilelist.api.UploadFacade;
import com.nd.module_im.chatfilelist.api.UploadRecordStore;
import com.nd.module_im.chatfilelist.bean.UploadRecord;
import com.nd.module_im.chatfilelist.db.UploadRecordDao;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

public class UploadFacadeImpl implements UploadFacade {

    public UploadFacadeImpl() {
    }

    @Override
    public UploadRecordStore getRecordStore() {
        return UploadRecordStoreImpl.getInstance();
    }

    @Override
    public UploadRecord getOrSendFile(String convId, String localPath, String md5,
                                      int contactType, long contactId) throws Exception {
        // Only one record per contact and path is considered; with several, the store returns any
        // one of them.
        UploadRecord record = getRecordStore().findRecord(contactType, contactId, localPath);
        UploadRecord result = null;

        // 已有未发送成功的记录则重发，否则作为新文件发送
        if (record != null && !isSent(convId, record)) {
            // A record whose message has not reached SEND_SUCCESS is resent; no record, or a sent
            // one, leads to a fresh send, which adds another record for the same path. The digest
            // passed on is null, so sendFile works it out from the file.
            result = resendFile(convId, record);
        } else {
            result = sendFile(convId, localPath, null, contactType, contactId);
        }

        return result;
    }

    protected boolean isSent(String convId, UploadRecord record) {
        boolean result = false;
        // Sent means the conversation exists and holds a message with the record's msgId in status
        // SEND_SUCCESS; anything else, a missing conversation included, counts as unsent.
        IConversation conversation = _IMManager.instance.getConversation(convId);
        if (conversation != null) {
            ISDPMessage message = conversation.getMessageById(record.getMsgId());
            if (message != null && message.getStatus() == MessageStatus.SEND_SUCCESS) {
                result = true;
            }
        }
        return result;
    }

    protected UploadRecord sendFile(String convId, String localPath, String md5,
                                     int contactType, long contactId) throws Exception {
        UploadRecord record = null;
        if (!TextUtils.isEmpty(localPath)) {
            IConversation conversation = _IMManager.instance.getConversation(convId);
            if (conversation != null) {
                // The message is created and sent before the record is built so the record can
                // keep its local id, which isSent and resendFile later use to find it. An empty
                // path or unknown conversation returns null with nothing saved.
                ISDPMessage message = MessageFactory.createFileMessage(localPath).create();
                conversation.sendMessage(message);
                if (TextUtils.isEmpty(md5)) {
                    md5 = MD5Utils.getFileMd5(localPath);
                }
                record = new UploadRecord(UUID.randomUUID().toString());
                record.setContactId(contactId);
                record.setContactType(contactType);
                record.setLocalPath(localPath);
                record.setMd5(md5);
                record.setMsgId(message.getLocalMsgID());
                File file = new File(localPath);
                if (file.exists()) {
                    record.setSize(file.length());
                }
                UploadRecordDao.getInstance().save(record);
            }
        }
        return record;
    }


    protected UploadRecord resendFile(String convId, UploadRecord record) throws Exception {
        if (record == null) {
            return null;
        }
        IConversation conversation = _IMManager.instance.getConversation(convId);
        if (conversation == null) {
            return null;
        }
        // If the message has since disappeared, nothing is resent.
        ISDPMessage message = conversation.getMessageById(record.getMsgId());
        if (message == null) {
            return null;
        }
        // The stored message object itself is sent again, so no new record or message id comes
        // out; the existing record is returned.
        conversation.sendMessage(message);
        return record;
    }
}
