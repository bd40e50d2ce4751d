/*
 * Carries a login credential as three strings (an auth string, the information it needs, and a
 * unique value) across an Android process boundary. The public constructor or the parcel
 * constructor fills the fields, which are then read-only through getters. writeToParcel and the
 * protected parcel constructor must keep the same field order, and CREATOR ties them together for
 * the framework.
 */
package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AuthInfo implements Parcelable {

    /**
     * 鉴权的字符串
     */
    private String loginAuth;
    /**
     * 鉴权需要的信息
     */
    private String loginInfo;
    /**
     * 唯一值
     */
    private String uniqueId;

    public AuthInfo(String loginAuth, String loginInfo, String uniqueId) {
        this.loginAuth = loginAuth;
        this.loginInfo = loginInfo;
        this.uniqueId = uniqueId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getLoginAuth() {
        return loginAuth;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: auth, info, then unique id. The parcel constructor
        // reads in exactly this sequence, so reordering either side swaps the values.
        dest.writeString(this.loginAuth);
        dest.writeString(this.loginInfo);
        dest.writeString(this.uniqueId);
    }

    protected AuthInfo(Parcel in) {
        this.loginAuth = in.readString();
        this.loginInfo = in.readString();
        this.uniqueId = in.readString();
    }

    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public AuthInfo createFromParcel(Parcel source) {
            return new AuthInfo(source);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };
}
