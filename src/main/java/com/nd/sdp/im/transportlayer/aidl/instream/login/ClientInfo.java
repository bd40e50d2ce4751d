package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The client that logs in: device model and system version, passed with the login to the
 * transport service.
 */
public class ClientInfo implements Parcelable {

    private String deviceName;
    private String systemVersion;

    public ClientInfo() {
        deviceName = Build.MODEL;
        systemVersion = Build.VERSION.RELEASE;
    }

    protected ClientInfo(Parcel in) {
        deviceName = in.readString();
        systemVersion = in.readString();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(systemVersion);
    }

    public static final Creator<ClientInfo> CREATOR = new Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            return new ClientInfo(in);
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
}
