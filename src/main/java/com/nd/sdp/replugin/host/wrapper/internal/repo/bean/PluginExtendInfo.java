package com.nd.sdp.replugin.host.wrapper.internal.repo.bean;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;

/**
 * A plugin's stored version facts (table PluginExtendInfo of NDRepluginDatabase, read and written
 * through the generated PluginExtendInfo_Adapter); name is the key.
 */
public class PluginExtendInfo {
    private String name;
    private String md5;
    private String url;
    private int version;
    private String size;
    private boolean preload;
    private boolean forceUpdate;
    private String patchUrl;
    private String patchMd5;
    private String patchSize;
    private String updateTime;
    private String oldPackageName;

    public PluginExtendInfo() {
    }

    /**
     * A row holding the plugin info's current facts.
     */
    public PluginExtendInfo(NDPluginInfo info) {
        name = info.getName();
        md5 = info.getMd5();
        url = info.getUrl();
        version = info.getVersion();
        size = info.getSize();
        preload = info.isPreload();
        forceUpdate = info.isForceUpdate();
        patchUrl = info.getPatchUrl();
        patchMd5 = info.getPatchMd5();
        patchSize = info.getPatchSize();
        updateTime = info.getUpdateTime();
        oldPackageName = info.getOldPackageName();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public String getPatchSize() {
        return patchSize;
    }

    public void setPatchSize(String patchSize) {
        this.patchSize = patchSize;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOldPackageName() {
        return oldPackageName;
    }

    public void setOldPackageName(String oldPackageName) {
        this.oldPackageName = oldPackageName;
    }
}
