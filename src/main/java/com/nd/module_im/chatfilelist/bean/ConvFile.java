package com.nd.module_im.chatfilelist.bean;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * A file of a one-to-one conversation's file list (table conv_file, by conversation and file).
 */
@Table(name = "conv_file")
public class ConvFile {

    /** The conversation and the file: one row per file of a conversation. */
    @Id
    @NoAutoIncrement
    @Column(column = "id")
    private String id;
    @Column(column = "convId")
    private String convId;
    @Column(column = "fileId")
    private String fileId;
    @Column(column = "dentryId")
    private String dentryId;
    @Column(column = "md5")
    private String md5;
    @Column(column = "name")
    private String name;
    @Column(column = "owerId")
    private String owerId;
    @Column(column = "size")
    private long size;
    @Column(column = "updateTime")
    private long updateTime;

    public ConvFile() {
    }

    public ConvFile(String convId, String fileId) {
        this.convId = convId;
        this.fileId = fileId;
        this.id = convId + "/" + fileId;
    }

    public String getConvId() {
        return convId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwerId() {
        return owerId;
    }

    public void setOwerId(String owerId) {
        this.owerId = owerId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
