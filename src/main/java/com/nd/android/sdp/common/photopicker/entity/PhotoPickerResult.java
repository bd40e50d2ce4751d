package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * Result returned by the picker. The URI list is optional and derived lazily from paths.
 */
public class PhotoPickerResult implements Parcelable {
    private boolean isOriginal;

    public boolean isOriginal() {
        return isOriginal;
    }

    private ArrayList<String> mPathList;
    private ArrayList<Uri> mUriList;

    public PhotoPickerResult(ArrayList<String> pathList, boolean isOriginal) {
        this.mPathList = pathList;
        this.isOriginal = isOriginal;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PhotoPickerResult(ArrayList<String> pathList, ArrayList<Uri> uriList, boolean isOriginal) {
        this.mPathList = pathList;
        this.mUriList = uriList;
        this.isOriginal = isOriginal;
    }

    @Deprecated
    public ArrayList<String> getPathList() {
        return mPathList;
    }

    /** 没有Uri列表时由路径列表生成 */
    public List<Uri> getUriList() {
        // The built list is cached, so later calls return the same instance. mPathList must not be
        // null here.
        if (mUriList == null) {
            mUriList = new ArrayList<>();
            for (String path : mPathList) {
                // Paths are parsed as-is. A plain file path gives a URI without a scheme.
                mUriList.add(Uri.parse(path));
            }
        }

        return mUriList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.mPathList);
        // A null URI list survives the parcel and is rebuilt lazily on the receiving side.
        dest.writeTypedList(this.mUriList);
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
    }

    protected PhotoPickerResult(Parcel in) {
        this.mPathList = in.createStringArrayList();
        this.mUriList = in.createTypedArrayList(Uri.CREATOR);
        this.isOriginal = in.readByte() != 0;
    }

    public static final Creator<PhotoPickerResult> CREATOR = new Creator<PhotoPickerResult>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public PhotoPickerResult createFromParcel(Parcel source) {
            return new PhotoPickerResult(source);
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
