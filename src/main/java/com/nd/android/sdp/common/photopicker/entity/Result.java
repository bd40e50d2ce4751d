package com.nd.android.sdp.common.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The old preview page's result ({@code SELECTED_PHOTOS}): the chosen photos' paths and whether originals are sent. */
public class Result implements Parcelable {

    private final ArrayList<String> mPaths;
    private final boolean mIsOriginal;

    public Result(ArrayList<String> paths, boolean isOriginal) {
        mPaths = paths;
        mIsOriginal = isOriginal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mPaths);
        dest.writeByte((byte) (mIsOriginal ? 1 : 0));
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in.createStringArrayList(), in.readByte() != 0);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
