package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos the picker returned.
 */
public class PhotoPickerResult implements Parcelable {

    private final ArrayList<Uri> mUriList;

    public PhotoPickerResult(List<Uri> uriList) {
        mUriList = uriList == null ? new ArrayList<Uri>() : new ArrayList<>(uriList);
    }

    protected PhotoPickerResult(Parcel in) {
        mUriList = in.createTypedArrayList(Uri.CREATOR);
    }

    public List<Uri> getUriList() {
        return mUriList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mUriList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoPickerResult> CREATOR = new Creator<PhotoPickerResult>() {
        @Override
        public PhotoPickerResult createFromParcel(Parcel in) {
            return new PhotoPickerResult(in);
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
