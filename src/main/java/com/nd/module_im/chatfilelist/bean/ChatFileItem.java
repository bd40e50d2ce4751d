package com.nd.module_im.chatfilelist.bean;

/**
 * A row of a chat file list: the file (content-service dentry and path, name, type, size, md5,
 * owner, time), sent or received, and its transfer state and bytes so far.
 */
public class ChatFileItem {

    private String dentryId;
    private String csPath;
    private String fileName;
    private String mime;
    private String md5;
    private long ownUid;
    private long time;
    private long size;
    private String filePath;
    private FileDirection type;
    private TransmitState state;
    private long mTransmitSize;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getCsPath() {
        return csPath;
    }

    public void setCsPath(String csPath) {
        this.csPath = csPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getOwnUid() {
        return ownUid;
    }

    public void setOwnUid(long ownUid) {
        this.ownUid = ownUid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public FileDirection getType() {
        return type;
    }

    public void setType(FileDirection type) {
        this.type = type;
    }

    public TransmitState getState() {
        return state;
    }

    public void setState(TransmitState state) {
        this.state = state;
    }

    public long getmTransmitSize() {
        return mTransmitSize;
    }

    public void setmTransmitSize(long transmitSize) {
        mTransmitSize = transmitSize;
    }
}
