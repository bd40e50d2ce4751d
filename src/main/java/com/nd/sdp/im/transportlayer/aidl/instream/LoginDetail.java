/*
 * One login record read from JSON keys such as login_time and login_addr, with the client's device
 * data nested as a LoginedDeviceInfo. It also travels as a Parcelable, writing and reading
 * loginTime, loginAddr and deviceInfo in one fixed order.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoginDetail implements Parcelable {

    @SerializedName("last_active_time")
    private long lastActiveTime;

    @SerializedName("login_time")
    private long loginTime;

    @SerializedName("login_addr")
    private String loginAddr;

    /**
     * Filled from the nested client_info object.
     */
    @SerializedName("client_info")
    private LoginedDeviceInfo deviceInfo;

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginAddr() {
        return loginAddr;
    }

    public void setLoginAddr(String loginAddr) {
        this.loginAddr = loginAddr;
    }

    public LoginedDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(LoginedDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three values are written, loginTime, loginAddr and deviceInfo; the Parcel constructor
        // must read the same ones in the same order.
        dest.writeLong(loginTime);
        dest.writeString(loginAddr);
        // writeParcelable records the class name before the data and accepts null, which reads
        // back as null.
        dest.writeParcelable(deviceInfo, flags);
    }

    public LoginDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected LoginDetail(Parcel in) {
        loginTime = in.readLong();
        loginAddr = in.readString();
        // The class loader lets the Parcel resolve the class name written with the object and find
        // LoginedDeviceInfo's CREATOR.
        deviceInfo = in.readParcelable(LoginedDeviceInfo.class.getClassLoader());
    }

    public static final Creator<LoginDetail> CREATOR = new Creator<LoginDetail>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public LoginDetail createFromParcel(Parcel in) {
            return new LoginDetail(in);
        }

        @Override
        public LoginDetail[] newArray(int size) {
            return new LoginDetail[size];
        }
    };
}
