/*
 * Pairs a conversation message id with its sender uid, mapped for Gson under the keys conv_msg_id
 * and sender_uid and passed across processes as a Parcelable.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ConvMsgInfo implements Parcelable{

    @Expose
    @SerializedName("conv_msg_id")
    private long mConvMsgId;

    @Expose
    @SerializedName("sender_uid")
    private String mSenderUid;

    /**
     * No no-argument constructor is declared, so code creating one must supply both values.
     */
    public ConvMsgInfo(long mConvMsgId, String mSenderUid) {
        this.mConvMsgId = mConvMsgId;
        this.mSenderUid = mSenderUid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getConvMsgId() {
        return mConvMsgId;
    }

    public void setConvMsgId(long convMsgId) {
        this.mConvMsgId = convMsgId;
    }

    public String getSenderUid() {
        return mSenderUid;
    }

    public void setSenderUid(String senderUid) {
        this.mSenderUid = senderUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a long then a string; the Parcel constructor reads them back in that order,
        // and changing one side alone would misread both fields.
        dest.writeLong(mConvMsgId);
        dest.writeString(mSenderUid);
    }

    protected ConvMsgInfo(Parcel in) {
        mConvMsgId = in.readLong();
        mSenderUid = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ConvMsgInfo> CREATOR = new Creator<ConvMsgInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ConvMsgInfo createFromParcel(Parcel in) {
            return new ConvMsgInfo(in);
        }

        @Override
        public ConvMsgInfo[] newArray(int size) {
            return new ConvMsgInfo[size];
        }
    };

    @Override
    public String toString() {
        // Example: id 5 and sender u1 print as ConvMsgInfo{mConvMsgId=5, mSenderUid='u1'}.
        return "ConvMsgInfo{" +
                "mConvMsgId=" + mConvMsgId +
                ", mSenderUid='" + mSenderUid + '\'' +
                '}';
    }
}
