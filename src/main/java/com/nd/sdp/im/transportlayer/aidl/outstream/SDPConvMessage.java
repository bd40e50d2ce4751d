/*
 * A conversation message implementing IConvMessage, carrying a sender uid, conversation message
 * id, time, content, recall flag, platform type, qos flag, flag and attribute string across a
 * Parcel. Instances come from the no-arg constructor, the seven-argument constructor, or CREATOR's
 * parcel constructor. A few setters adjust the sender, platform, qos and flag afterward.
 * writeToParcel and the parcel constructor share one nine-field order.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.im.transportlayer.aidl.instream.IConvMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SDPConvMessage implements Parcelable, IConvMessage {

    private String sendUid;
    private long convMsgID;
    private long msgTime;
    private String content;
    private boolean recall; //撤回
    private int platformType; //平台类型
    private int qosFlag;
    private int flag;
    private String attrs;

    /**
     * Only six fields are set here; qosFlag and flag stay 0 and attrs stays null, so a message
     * built this way parcels a null attrs string.
     */
    public SDPConvMessage() {
        this.sendUid = "";
        this.convMsgID = 0;
        this.msgTime = 0;
        this.content = "";
        this.recall = false;
        this.platformType = 0;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * platformType and qosFlag are not parameters and keep their default of 0 until
     * setPlatformType or setQosFlag is called. sendUid and content are stored as given, null
     * included.
     */
    public SDPConvMessage(String sendUid, long convMsgID, long msgTime, String content, boolean recall, int flag, String attrs) {
        this.sendUid = sendUid;
        this.convMsgID = convMsgID;
        this.msgTime = msgTime;
        this.content = content;
        this.recall = recall;
        this.flag = flag;
        this.attrs = attrs;
    }

    /**
     * Mirrors writeToParcel field by field: a string, two longs, a string, the recall byte, three
     * ints and a string. Any change to one side must be made to the other.
     */
    protected SDPConvMessage(Parcel in) {
        this.sendUid = in.readString();
        this.convMsgID = in.readLong();
        this.msgTime = in.readLong();
        this.content = in.readString();
        // A nonzero byte restores recall as true, matching the 1 or 0 written in writeToParcel.
        this.recall = in.readByte() != 0;
        this.platformType = in.readInt();
        this.qosFlag = in.readInt();
        this.flag = in.readInt();
        this.attrs = in.readString();
    }

    public static final Creator<SDPConvMessage> CREATOR = new Creator<SDPConvMessage>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public SDPConvMessage createFromParcel(Parcel in) {
            return new SDPConvMessage(in);
        }

        @Override
        public SDPConvMessage[] newArray(int size) {
            return new SDPConvMessage[size];
        }
    };

    @Override
    public String getSendUid() {
        return this.sendUid;
    }

    @Override
    public long getConvMsgID() {
        return this.convMsgID;
    }

    @Override
    public long getMsgTime() {
        return this.msgTime;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public boolean isRecall() {
        return this.recall;
    }

    @Override
    public int getPlatformType() {
        return this.platformType;
    }

    @Override
    public int getQosFlag() {
        return qosFlag;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public String getAttrs() {
        return attrs;
    }

    public void setQosFlag(int qosFlag) {
        this.qosFlag = qosFlag;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Sets the same sendUid field that getSendUid returns.
     */
    public void setStrSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "{" +
            "strSenderUri='" + sendUid + '\'' +
            ", lMsgId=" + convMsgID +
            ", lMsgTime=" + msgTime +
            ", mFlag=" + qosFlag +
            '}';
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sendUid);
        dest.writeLong(this.convMsgID);
        dest.writeLong(this.msgTime);
        dest.writeString(this.content);
        dest.writeByte((byte) (this.recall ? 1 : 0));
        dest.writeInt(this.platformType);
        dest.writeInt(this.qosFlag);
        dest.writeInt(this.flag);
        dest.writeString(this.attrs);
    }
}
