package com.nd.smartcan.content.model;

import java.util.Map;

/**
 * Extra settings of an upload through {@link Dentry}: where the file goes (path), the name it gets
 * (other name), how long it is kept (days, 0 = always) and extra information.
 */
public class ExtendUploadData {
    private String dentryId;
    private String filePath;
    private String fileName;
    private String md5;
    private String otherName;
    private int expireDays;
    private Map<String, Object> info;

    public ExtendUploadData() {
    }

    public ExtendUploadData(String dentryId, String filePath, String fileName, String md5, String otherName,
                            int expireDays, Map<String, Object> info) {
        this.dentryId = dentryId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.md5 = md5;
        this.otherName = otherName;
        this.expireDays = expireDays;
        this.info = info;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    public String getOtherName() {
        return otherName;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public Map<String, Object> getInfo() {
        return info;
    }
}
