package com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One plugin's update answer of the version service.
 */
public class PluginVersionBean {
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private int version;
    @SerializedName("url")
    private String url;
    @SerializedName("md5")
    private String md5;
    @SerializedName("size")
    private String size;
    @SerializedName("preload")
    private boolean preload;
    @SerializedName("force_update")
    private boolean forceUpdate;
    @SerializedName("patch_url")
    private String patchUrl;
    @SerializedName("patch_md5")
    private String patchMd5;
    @SerializedName("patch_size")
    private String patchSize;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("old_package_name")
    private String oldPackageName;

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getSize() {
        return size;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public String getPatchSize() {
        return patchSize;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getOldPackageName() {
        return oldPackageName;
    }
}
