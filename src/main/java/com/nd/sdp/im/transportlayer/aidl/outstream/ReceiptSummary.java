/*
 * Summarizes read receipts for one conversation message: its id and an unread count, kept in
 * mutable fields with getters and setters. writeToParcel writes the long then the int, and the
 * protected constructor, reached through CREATOR, reads them back in the same order. toString
 * prints both for logging.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ReceiptSummary implements Parcelable {

    private long mConvMsgId;
    private int mUnreadNum;

    /**
     * No check is made on unreadNum, so a negative or zero count is stored and parcelled as given.
     */
    public ReceiptSummary(long convMsgId, int unreadNum){
        this.mConvMsgId=convMsgId;
        this.mUnreadNum=unreadNum;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getConvMsgId() {
        return mConvMsgId;
    }

    public void setConvMsgId(long mConvMsgId) {
        this.mConvMsgId = mConvMsgId;
    }

    public int getUnreadNum() {
        return mUnreadNum;
    }

    public void setUnreadNum(int mUnreadNum) {
        this.mUnreadNum = mUnreadNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long must come before the int here, because the parcel constructor reads a long
        // first; swapping the two writes would misalign the values.
        dest.writeLong(this.mConvMsgId);
        dest.writeInt(this.mUnreadNum);
    }

    protected ReceiptSummary(Parcel in) {
        this.mConvMsgId = in.readLong();
        this.mUnreadNum = in.readInt();
    }

    public static final Creator<ReceiptSummary> CREATOR = new Creator<ReceiptSummary>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ReceiptSummary createFromParcel(Parcel source) {
            return new ReceiptSummary(source);
        }

        @Override
        public ReceiptSummary[] newArray(int size) {
            return new ReceiptSummary[size];
        }
    };

    @Override
    public String toString() {
        return "ReceiptSummary{" +
            "mConvMsgId=" + mConvMsgId +
            ", mUnreadNum=" + mUnreadNum +
            '}';
    }
}
