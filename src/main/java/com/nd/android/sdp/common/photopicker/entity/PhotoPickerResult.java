/*
 * The constructors copy both lists and turn null into an empty list, so a result built in code
 * never holds null lists. The getters return the internal lists directly, not copies, so a
 * caller's edits change the result. Parcelling writes paths, uris and the flag in that order, and
 * the Parcel constructor reads them in the same order.
 */
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos the picker returned: their paths, their uris and whether the originals were asked for.
 */
public class PhotoPickerResult implements Parcelable {

    private final ArrayList<String> mPathList;
    private final ArrayList<Uri> mUriList;
    private final boolean mIsOriginal;

    /**
     * Builds a result with no paths and the original flag set to false.
     */
    public PhotoPickerResult(List<Uri> uriList) {
        this(null, uriList, false);
    }

    public PhotoPickerResult(List<String> pathList, List<Uri> uriList, boolean isOriginal) {
        // Copying keeps later changes to the caller's lists out of this result.
        mPathList = pathList == null ? new ArrayList<String>() : new ArrayList<>(pathList);
        mUriList = uriList == null ? new ArrayList<Uri>() : new ArrayList<>(uriList);
        mIsOriginal = isOriginal;
    }

    protected PhotoPickerResult(Parcel in) {
        mPathList = in.createStringArrayList();
        mUriList = in.createTypedArrayList(Uri.CREATOR);
        mIsOriginal = in.readByte() != 0;
    }

    public ArrayList<String> getPathList() {
        // Not a copy: changes made through this list change the result.
        return mPathList;
    }

    public boolean isOriginal() {
        return mIsOriginal;
    }

    public List<Uri> getUriList() {
        return mUriList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mPathList);
        dest.writeTypedList(mUriList);
        dest.writeByte((byte) (mIsOriginal ? 1 : 0));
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
