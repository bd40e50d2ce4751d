/*
 * Holds a conversation id together with a user uid and passes the pair across processes as a
 * Parcelable, writing convId before uid.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PartnerInfo implements Parcelable {

    private String convId;
    private String uid;

    /**
     * Either value may be null; writeString and readString carry null through the Parcel
     * unchanged.
     */
    public PartnerInfo(String convId, String uid) {
        this.convId = convId;
        this.uid = uid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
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
        // The Parcel constructor reads convId then uid, so this order must stay in step with it.
        dest.writeString(convId);
        dest.writeString(uid);
    }

    protected PartnerInfo(Parcel in) {
        convId = in.readString();
        uid = in.readString();
    }

    public static final Creator<PartnerInfo> CREATOR = new Creator<PartnerInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public PartnerInfo createFromParcel(Parcel in) {
            return new PartnerInfo(in);
        }

        @Override
        public PartnerInfo[] newArray(int size) {
            return new PartnerInfo[size];
        }
    };

    @Override
    public String toString() {
        // Labels use mConvId and mUid, so id c1 and uid u2 print as PartnerInfo{mConvId='c1',
        // mUid='u2'}.
        return "PartnerInfo{" +
                "mConvId='" + convId + '\'' +
                ", mUid='" + uid + '\'' +
                '}';
    }
}
