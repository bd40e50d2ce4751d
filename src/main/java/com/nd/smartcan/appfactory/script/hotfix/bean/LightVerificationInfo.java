package com.nd.smartcan.appfactory.script.hotfix.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The recorded time-and-size hash of one file of an installed light app, to notice changes.
 */
@DatabaseTable(tableName = "light_verification_info")
public class LightVerificationInfo {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String componentId;
    @DatabaseField
    private int type;
    @DatabaseField
    private String fileName;
    @DatabaseField
    private String md5;

    public LightVerificationInfo() {
    }

    public LightVerificationInfo(String componentId, int type, String fileName, String md5) {
        this.id = componentId + "+" + type + "+" + fileName;
        this.componentId = componentId;
        this.type = type;
        this.fileName = fileName;
        this.md5 = md5;
    }

    public String getComponentId() {
        return componentId;
    }

    public int getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }
}
