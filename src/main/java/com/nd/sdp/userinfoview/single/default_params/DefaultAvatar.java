package com.nd.sdp.userinfoview.single.default_params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The avatar shown until the user's avatar is loaded: a drawable resource and a size in pixels
 * (0 = the default size). Pooled: recycle when done.
 */
public final class DefaultAvatar implements Parcelable {

    private static final Object sPoolSync = new Object();
    private static final int MAX_POOL_SIZE = 100;
    private static DefaultAvatar sPool;
    private static int sPoolSize = 0;

    private DefaultAvatar next;

    public int mResId;
    public int mSize;
    public String mUrl;

    private DefaultAvatar() {
    }

    public static DefaultAvatar obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                DefaultAvatar item = sPool;
                sPool = item.next;
                item.next = null;
                sPoolSize--;
                return item;
            }
        }
        return new DefaultAvatar();
    }

    public void recycle() {
        mResId = 0;
        mSize = 0;
        mUrl = null;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResId);
        dest.writeInt(mSize);
        dest.writeString(mUrl);
    }

    public static final Creator<DefaultAvatar> CREATOR = new Creator<DefaultAvatar>() {
        @Override
        public DefaultAvatar createFromParcel(Parcel in) {
            DefaultAvatar item = obtain();
            item.mResId = in.readInt();
            item.mSize = in.readInt();
            item.mUrl = in.readString();
            return item;
        }

        @Override
        public DefaultAvatar[] newArray(int size) {
            return new DefaultAvatar[size];
        }
    };
}
