package com.nd.smartcan.appfactory.script.hotfix.bean;

/**
 * A published version of a light app: where its description is (versionUrl) and, once that is
 * read, its package and the signed hash of its md5.json.
 */
public class LightVersionInfo {
    private String componentId;
    private String type;
    private long updateTime;
    private String versionUrl;
    private String downloadUrl;
    private String md5FileRSA;
    private String host;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * @return the type name, such as "react-android" or "local-h5"
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5FileRSA() {
        return md5FileRSA;
    }

    public void setMd5FileRSA(String md5FileRSA) {
        this.md5FileRSA = md5FileRSA;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
