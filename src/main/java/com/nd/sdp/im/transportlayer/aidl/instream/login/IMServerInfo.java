/*
 * Holds an IM server address as a URL string and an int port so it can be passed through a Parcel.
 * The values are fixed at construction. writeToParcel emits the string then the int, and the
 * protected constructor, reached through CREATOR, reads them back in that same order.
 */
package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class IMServerInfo implements Parcelable {
    private String serverUrl;
    private int port;

    public IMServerInfo(String serverUrl, int port) {
        this.serverUrl = serverUrl;
        this.port = port;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getPort() {
        return port;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverUrl);
        // The port is written as a plain int with no range check, so any value the caller gave,
        // including 0 or a negative number, survives the round trip unchanged.
        dest.writeInt(this.port);
    }

    protected IMServerInfo(Parcel in) {
        this.serverUrl = in.readString();
        this.port = in.readInt();
    }

    public static final Creator<IMServerInfo> CREATOR = new Creator<IMServerInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IMServerInfo createFromParcel(Parcel source) {
            return new IMServerInfo(source);
        }

        @Override
        public IMServerInfo[] newArray(int size) {
            return new IMServerInfo[size];
        }
    };
}
