/*
 * Wraps a single user uid as a Parcelable so it can be passed between processes.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ReceiptInfo implements Parcelable{
    private String uid;

    /**
     * The uid is stored as given, null included.
     */
    public ReceiptInfo(String uid) {
        this.uid = uid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the Parcel; the Parcel constructor reads it back with readString.
        dest.writeString(uid);
    }

    protected ReceiptInfo(Parcel in) {
        uid = in.readString();
    }

    /**
     * Creates instances from a Parcel and typed arrays of a given size for the Parcelable
     * framework.
     */
    public static final Creator<ReceiptInfo> CREATOR = new Creator<ReceiptInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ReceiptInfo createFromParcel(Parcel in) {
            return new ReceiptInfo(in);
        }

        @Override
        public ReceiptInfo[] newArray(int size) {
            return new ReceiptInfo[size];
        }
    };
}
