/*
 * Value returned by RepluginWrapper.checkVersion: a plugin's name, whether a newer version exists,
 * and its size and update time as strings, packed so it can travel in a Parcel.
 */
package com.nd.sdp.replugin.host.wrapper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NewVersionInfo implements Parcelable {
    /**
     * Parcel uses CREATOR to rebuild objects through the protected Parcel constructor.
     */
    public static final Creator<NewVersionInfo> CREATOR = new Creator<NewVersionInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public NewVersionInfo createFromParcel(Parcel source) {
            return new NewVersionInfo(source);
        }

        @Override
        public NewVersionInfo[] newArray(int size) {
            return new NewVersionInfo[size];
        }
    };
    public String pluginName;
    public boolean hasNewVersion;
    public String newVersionSize;
    public String newUpdateTime;

    public NewVersionInfo(String pluginName, boolean hasNewVersion, String newVersionSize, String newUpdateTime) {
        this.pluginName = pluginName;
        this.hasNewVersion = hasNewVersion;
        this.newVersionSize = newVersionSize;
        this.newUpdateTime = newUpdateTime;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    /**
     * Write order is pluginName, flag, newUpdateTime, newVersionSize, and the Parcel constructor
     * reads in exactly this order, so any change must be made in both places. The flag goes out as
     * byte 1 or 0, and any non-zero byte reads back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pluginName);
        dest.writeByte(this.hasNewVersion ? (byte) 1 : (byte) 0);
        dest.writeString(this.newUpdateTime);
        dest.writeString(this.newVersionSize);
    }


    protected NewVersionInfo(Parcel in) {
        this.pluginName = in.readString();
        this.hasNewVersion = in.readByte() != 0;
        this.newUpdateTime = in.readString();
        this.newVersionSize = in.readString();
    }
}
