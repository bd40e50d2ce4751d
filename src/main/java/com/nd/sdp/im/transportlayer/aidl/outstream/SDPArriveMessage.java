/*
 * An incoming message record implementing IArriveMessage, carrying sender, content, ids, timing,
 * conversation data, status booleans and several flag ints across a Parcel. The no-arg constructor
 * sets strings to empty and numbers and booleans to zero or false, and setters fill the rest
 * before the object is parcelled. writeToParcel and the protected parcel constructor, reached
 * through CREATOR, walk all seventeen fields in one fixed order that both must share. toString
 * prints only the sender, the ids, the conversation and the flag.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.im.transportlayer.aidl.instream.IArriveMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SDPArriveMessage implements Parcelable, IArriveMessage {

    private String senderUri;
    private String content;
    private long msgId;
    private long time;
    private long inboxMsgId;
    private String conversationId;
    private int convType;
    private boolean read;
    private boolean needAck;
    private boolean listen;
    private boolean recall;//是否撤回：1表示撤回
    private int platformType;
    private long ownerUid;
    private long msgSeq;
    private int qosFlag;
    private int flag;
    private String attrs;

    /**
     * Because of the empty strings, a freshly built message parcels and reads back with "" in
     * senderUri, content, conversationId and attrs, and until a setter runs their getters return
     * "" rather than null.
     */
    public SDPArriveMessage() {
        senderUri = "";
        content = "";
        msgId = 0;
        time = 0;
        inboxMsgId = 0;
        conversationId = "";
        convType = 0;
        read = false;
        needAck = false;
        listen = false;
        recall = false;
        platformType = 0;
        ownerUid = 0;
        msgSeq = 0;
        qosFlag = 0;
        flag = 0;
        attrs = "";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getSenderUri() {
        return this.senderUri;
    }

    public void setSenderUri(String senderUri) {
        this.senderUri = senderUri;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public long getInboxMsgId() {
        return this.inboxMsgId;
    }

    public void setInboxMsgId(long inboxMsgId) {
        this.inboxMsgId = inboxMsgId;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public boolean isRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    @Override
    public boolean isNeedAck() {
        return needAck;
    }

    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    @Override
    public boolean isListen() {
        return this.listen;
    }

    public void setListen(boolean listen) {
        this.listen = listen;
    }

    @Override
    public boolean isRecall() {
        return recall;
    }

    @Override
    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setRecall(boolean recall) {
        this.recall = recall;
    }

    @Override
    public long getOwnerUid() {
        return ownerUid;
    }

    @Override
    public long getMsgSeq() {
        return msgSeq;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public String getAttrs() {
        return attrs;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    @Override
    public int getQosFlag() {
        return qosFlag;
    }

    public void setQosFlag(int qosFlag) {
        this.qosFlag = qosFlag;
    }

    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    @Override
    public String toString() {
        // Lists the sender, msgId, inboxMsgId, conversationId and flag only; content, time and the
        // booleans are left out of the text.
        return "{" +
            "strSenderUri='" + senderUri + '\'' +
            ", lMsgId=" + msgId +
            ", lInboxMsgId=" + inboxMsgId +
            ", strConversationId='" + conversationId +
            "', mFlag=" + flag +
            '}';
    }
    /**
     * CREATOR is the static field Android's Parcel uses to rebuild SDPArriveMessage instances,
     * including arrays through newArray.
     */
    public static final Creator<SDPArriveMessage> CREATOR = new Creator<SDPArriveMessage>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public SDPArriveMessage createFromParcel(Parcel source) {
                return new SDPArriveMessage(source);
            }

            @Override
            public SDPArriveMessage[] newArray(int size) {
                return new SDPArriveMessage[size];
            }
    };

    /**
     * Reads in the exact order writeToParcel writes: two strings and three longs, then the
     * conversation id and type, four boolean bytes, platform, owner uid, sequence, qos, flag and
     * attrs. Adding a field on one side without the other shifts every later read.
     */
    protected SDPArriveMessage(Parcel in) {
        this.senderUri = in.readString();
        this.content = in.readString();
        this.msgId = in.readLong();
        this.time = in.readLong();
        this.inboxMsgId = in.readLong();
        this.conversationId = in.readString();
        this.convType = in.readInt();
        // Each of read, needAck, listen and recall is one byte, and nonzero means true; a 1
        // written for recall restores recall as true.
        this.read = in.readByte() != 0;
        this.needAck = in.readByte() != 0;
        this.listen = in.readByte() != 0;
        this.recall = in.readByte() != 0;
        this.platformType = in.readInt();
        this.ownerUid = in.readLong();
        this.msgSeq = in.readLong();
        this.qosFlag = in.readInt();
        this.flag = in.readInt();
        this.attrs = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderUri);
        dest.writeString(this.content);
        dest.writeLong(this.msgId);
        dest.writeLong(this.time);
        dest.writeLong(this.inboxMsgId);
        dest.writeString(this.conversationId);
        dest.writeInt(this.convType);
        // The booleans are encoded as bytes of 1 or 0 in the order read, needAck, listen, recall,
        // which the parcel constructor decodes by position.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needAck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.listen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recall ? (byte) 1 : (byte) 0);
        dest.writeInt(this.platformType);
        dest.writeLong(this.ownerUid);
        dest.writeLong(this.msgSeq);
        dest.writeInt(this.qosFlag);
        dest.writeInt(this.flag);
        // attrs goes last; a null value set through setAttrs is written as a null string and read
        // back as null.
        dest.writeString(this.attrs);
    }

    /**
     * Returns 0 because no file descriptors are among the parcelled fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
