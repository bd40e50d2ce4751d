/*
 * Pairs a cached nickname with the time it was stored and makes the pair Parcelable. writeToParcel
 * and the private Parcel constructor, reached through CREATOR, form a matched pair.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NameEntity implements Parcelable {

    private long mUpdateTime;

    private String mNickName;

    public NameEntity(long updateTime, String name) {
        mUpdateTime = updateTime;
        mNickName = name;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public String getNickName() {
        return mNickName;
    }

    private NameEntity(Parcel in) {
        // Fields are read in the order writeToParcel wrote them, long then string; changing one
        // side without the other misreads the data.
        mUpdateTime = in.readLong();
        mNickName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUpdateTime);
        dest.writeString(mNickName);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NameEntity> CREATOR
            = new Parcelable.Creator<NameEntity>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public NameEntity createFromParcel(Parcel in) {
            return new NameEntity(in);
        }

        @Override
        public NameEntity[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new NameEntity[size];
        }
    };
}
