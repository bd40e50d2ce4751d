package com.nd.sdp.android.plugin.pinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the host knows of one plugin: its name, the version on offer (url, md5, size, patch),
 * the update time, the package name it had before and its description. Sent across processes as
 * a Parcelable.
 */
public class NDPluginInfo implements Parcelable {
    private String name;
    private int version;
    private String url;
    private String md5;
    private String size;
    private boolean preload;
    private boolean forceUpdate;
    private String patchUrl;
    private String patchMd5;
    private String patchSize;
    private String updateTime;
    private String oldPackageName;
    private String plgDesc;

    public NDPluginInfo() {
    }

    protected NDPluginInfo(Parcel in) {
        name = in.readString();
        version = in.readInt();
        url = in.readString();
        md5 = in.readString();
        size = in.readString();
        preload = in.readInt() != 0;
        forceUpdate = in.readInt() != 0;
        patchUrl = in.readString();
        patchMd5 = in.readString();
        patchSize = in.readString();
        updateTime = in.readString();
        oldPackageName = in.readString();
        plgDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(version);
        dest.writeString(url);
        dest.writeString(md5);
        dest.writeString(size);
        dest.writeInt(preload ? 1 : 0);
        dest.writeInt(forceUpdate ? 1 : 0);
        dest.writeString(patchUrl);
        dest.writeString(patchMd5);
        dest.writeString(patchSize);
        dest.writeString(updateTime);
        dest.writeString(oldPackageName);
        dest.writeString(plgDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NDPluginInfo> CREATOR = new Creator<NDPluginInfo>() {
        @Override
        public NDPluginInfo createFromParcel(Parcel in) {
            return new NDPluginInfo(in);
        }

        @Override
        public NDPluginInfo[] newArray(int size) {
            return new NDPluginInfo[size];
        }
    };

    /**
     * @return what tells this plugin's download apart from others (name and version): the
     * download task's extra data, checked for duplicates
     */
    public String getValidator() {
        return name + "_" + version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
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

    public String getPlgDesc() {
        return plgDesc;
    }

    public void setPlgDesc(String plgDesc) {
        this.plgDesc = plgDesc;
    }

    /**
     * Builds the info the host declares for a component that names a plugin package.
     */
    public static class Builder {
        private final NDPluginInfo mInfo = new NDPluginInfo();

        public Builder name(String name) {
            mInfo.name = name;
            return this;
        }

        public Builder pluginDescription(String desc) {
            mInfo.plgDesc = desc;
            return this;
        }

        public Builder preload(boolean preload) {
            mInfo.preload = preload;
            return this;
        }

        public Builder oldPackageName(String oldPackageName) {
            mInfo.oldPackageName = oldPackageName;
            return this;
        }

        public NDPluginInfo build() {
            return mInfo;
        }
    }
}
