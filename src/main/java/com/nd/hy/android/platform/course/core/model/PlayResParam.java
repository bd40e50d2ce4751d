/*
 * Parameters for opening a course resource for study, passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types. CREATOR is what Android calls to rebuild an instance from a parcel.
 */
package com.nd.hy.android.platform.course.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 启动课程学习详情页的参数
 */
public class PlayResParam implements Parcelable {
    public long appId = 0;
    public String path = "";
    public String url = "";
    public String name = "";
    public String fileDentryId = "";
    public String logoDentryId = "";
    /**
     * Defaults to MediaType.PHOTO (1). mediaType also starts at 1, but as a bare number.
     */
    public int mediaLayoutType = MediaType.PHOTO;
    public int mediaType = 1;
    public long passedTime = 0;

    public PlayResParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: one long, five strings, two ints, then one long. A new
        // field must go at the same position in the Parcel constructor, or every later field is
        // read from the wrong place.
        dest.writeLong(this.appId);
        dest.writeString(this.path);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.fileDentryId);
        dest.writeString(this.logoDentryId);
        dest.writeInt(this.mediaLayoutType);
        dest.writeInt(this.mediaType);
        dest.writeLong(this.passedTime);
    }


    /**
     * Reads the values back in the order they were written. A string field that was null when
     * written comes back null here, not as an empty string.
     */
    protected PlayResParam(Parcel in) {
        this.appId = in.readLong();
        this.path = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.fileDentryId = in.readString();
        this.logoDentryId = in.readString();
        this.mediaLayoutType = in.readInt();
        this.mediaType = in.readInt();
        this.passedTime = in.readLong();
    }

    public static final Creator<PlayResParam> CREATOR = new Creator<PlayResParam>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public PlayResParam createFromParcel(Parcel source) {
            return new PlayResParam(source);
        }

        @Override
        public PlayResParam[] newArray(int size) {
            // Required by Parcelable for typed arrays; the entries start as null.
            return new PlayResParam[size];
        }
    };
}
