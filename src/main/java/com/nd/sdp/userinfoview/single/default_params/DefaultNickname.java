package com.nd.sdp.userinfoview.single.default_params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The name shown until the user's name is loaded. Pooled: recycle when done.
 */
public final class DefaultNickname implements Parcelable {

    private static final Object sPoolSync = new Object();
    private static final int MAX_POOL_SIZE = 100;
    private static DefaultNickname sPool;
    private static int sPoolSize = 0;

    private DefaultNickname next;

    public String mNickname;

    private DefaultNickname() {
    }

    public static DefaultNickname obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                DefaultNickname item = sPool;
                sPool = item.next;
                item.next = null;
                sPoolSize--;
                return item;
            }
        }
        return new DefaultNickname();
    }

    public void recycle() {
        mNickname = null;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public String getNickname() {
        return mNickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNickname);
    }

    public static final Creator<DefaultNickname> CREATOR = new Creator<DefaultNickname>() {
        @Override
        public DefaultNickname createFromParcel(Parcel in) {
            DefaultNickname item = obtain();
            item.mNickname = in.readString();
            return item;
        }

        @Override
        public DefaultNickname[] newArray(int size) {
            return new DefaultNickname[size];
        }
    };
}
