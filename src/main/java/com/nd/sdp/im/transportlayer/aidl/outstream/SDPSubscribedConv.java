/*
 * Bundles one subscribed conversation (its id, type, a list of SDPConvMessage entries and a read
 * cursor value) for transfer through a Parcel. Setters return this so fields can be chained after
 * the no-arg constructor, for example new SDPSubscribedConv().setConvId(id).setConvType(t). The
 * list is parcelled with writeTypedList and rebuilt with SDPConvMessage.CREATOR, so each message
 * goes through that class's own write and read order.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class SDPSubscribedConv implements Parcelable {
    private String convId;
    private int convType;
    private List<SDPConvMessage> msgList;
    private long readCursor;

    protected SDPSubscribedConv(Parcel in) {
        this.convId = in.readString();
        this.convType = in.readInt();
        // createTypedArrayList yields a new ArrayList, and a null list written by writeTypedList
        // comes back as null rather than empty.
        this.msgList = in.createTypedArrayList(SDPConvMessage.CREATOR);
        this.readCursor = in.readLong();
    }

    public SDPSubscribedConv() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final Creator<SDPSubscribedConv> CREATOR = new Creator<SDPSubscribedConv>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public SDPSubscribedConv createFromParcel(Parcel in) {
            return new SDPSubscribedConv(in);
        }

        @Override
        public SDPSubscribedConv[] newArray(int size) {
            return new SDPSubscribedConv[size];
        }
    };

    public String getConvId() {
        return convId;
    }

    public SDPSubscribedConv setConvId(String convId) {
        this.convId = convId;
        return this;
    }

    public int getConvType() {
        return convType;
    }

    public SDPSubscribedConv setConvType(int convType) {
        this.convType = convType;
        return this;
    }

    public List<SDPConvMessage> getMsgList() {
        return msgList;
    }

    public SDPSubscribedConv setMsgList(List<SDPConvMessage> msgList) {
        // Stores the caller's list reference, so later changes to that list show up in getMsgList
        // and in what writeToParcel writes.
        this.msgList = msgList;
        return this;
    }

    public long getReadCursor() {
        return readCursor;
    }

    public SDPSubscribedConv setReadCursor(long readCursor) {
        this.readCursor = readCursor;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.convId);
        dest.writeInt(this.convType);
        dest.writeTypedList(this.msgList);
        dest.writeLong(this.readCursor);
    }
}
