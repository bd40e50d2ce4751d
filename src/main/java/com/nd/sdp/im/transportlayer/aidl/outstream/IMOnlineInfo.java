/*
 * Describes a user's online presence as a uid, an array of platform codes and a boolean flag, for
 * transfer through a Parcel. Only the no-arg constructor is public, so callers fill the public
 * fields directly. CREATOR rebuilds instances with the parcel constructor.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class IMOnlineInfo implements Parcelable {

    public String uid;
    public int[] platforms;
    public boolean isIOsPushing;

    protected IMOnlineInfo(Parcel in) {
        uid = in.readString();
        platforms = in.createIntArray();
        // The boolean travels as one byte, 1 or 0, matching writeToParcel; any nonzero byte reads
        // back as true.
        isIOsPushing = in.readByte() != 0;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMOnlineInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeIntArray(platforms);
        dest.writeByte((byte) (isIOsPushing ? 1 : 0));
    }

    public static final Creator<IMOnlineInfo> CREATOR = new Creator<IMOnlineInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IMOnlineInfo createFromParcel(Parcel in) {
            return new IMOnlineInfo(in);
        }

        @Override
        public IMOnlineInfo[] newArray(int size) {
            return new IMOnlineInfo[size];
        }
    };
}
