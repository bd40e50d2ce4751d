/*
 * Database row for one file sent into a conversation, mapped by the ORM annotations to
 * table_upload2. Each row is keyed by uploadId and ties a local path, MD5 and size to a contact
 * type and id, plus the chat message id when the file went out as a message.
 */
package com.nd.module_im.chatfilelist.bean;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * The index built after table creation leads with contact_type and contact_id, the same columns
 * that UploadRecordDao filters on for per-contact lookups.
 */
@Table(name = "table_upload2",
        execAfterTableCreated = "CREATE INDEX IF NOT EXISTS index_upload ON table_upload2(contact_type,contact_id,upload_id)")
public class UploadRecord {

    @Id
    @NotNull
    @Column(column = "upload_id")
    private String uploadId;
    @Column(column = "local_path")
    private String localPath; //本地路径
    @Column(column = "contact_id")
    private long contactId;//会话的真实id
    @Column(column = "contact_type")
    private int contactType;//会话类型
    @Column(column = "md5")
    private String md5;
    @Column(column = "size")
    private long size;
    @Column(column = "msg_id")
    private String msgId;

    /**
     * msgId starts as an empty string rather than null; the upload-manager path leaves it so,
     * while the message path replaces it with the sent message's local id.
     */
    public UploadRecord(String uploadId) {
        this.uploadId = uploadId;
        msgId = "";
    }

    public UploadRecord() {
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }


    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
