/*
 * Records how far a conversation has been read: the conversation id, the id of the last read
 * message, and a time value. The fields are public and mutable, and instances come from one of
 * three constructors or from a Parcel via CREATOR. writeToParcel and the parcel constructor share
 * a string, long, long layout that must stay in step.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConvReadCursor implements Parcelable {

    public String conversationId;
    public long lastReadMsgId;
    public long time;

    public ConvReadCursor(String conversationId, long lastReadMsgId, long time) {
        this.conversationId = conversationId;
        this.lastReadMsgId = lastReadMsgId;
        this.time = time;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Leaves time at 0, so a cursor built this way parcels a zero time; for example ("c1", 42) is
     * written as "c1", 42, 0.
     */
    public ConvReadCursor(String conversationId, long lastReadMsgId) {
        this.conversationId = conversationId;
        this.lastReadMsgId = lastReadMsgId;
        this.time = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeLong(this.lastReadMsgId);
        dest.writeLong(this.time);
    }

    /**
     * The fields keep Java defaults: conversationId is null and both longs are 0. writeString
     * accepts the null id, and the reader gets null back.
     */
    public ConvReadCursor() {
    }

    protected ConvReadCursor(Parcel in) {
        this.conversationId = in.readString();
        this.lastReadMsgId = in.readLong();
        this.time = in.readLong();
    }

    public static final Creator<ConvReadCursor> CREATOR = new Creator<ConvReadCursor>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ConvReadCursor createFromParcel(Parcel source) {
            return new ConvReadCursor(source);
        }

        @Override
        public ConvReadCursor[] newArray(int size) {
            return new ConvReadCursor[size];
        }
    };

    @Override
    public String toString() {
        return "ConvReadCursor{" +
            "conversationId='" + conversationId + '\'' +
            ", lastReadMsgId=" + lastReadMsgId +
            ", time=" + time +
            '}';
    }
}
