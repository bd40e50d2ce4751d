/*
 * An unchangeable picker result holding the chosen entries and the original-image flag. The list
 * is copied on the way in and again on every get, so neither the caller's source list nor a
 * returned list can change the stored selection. A null list fails in the constructor.
 */
package com.nd.android.sdp.common.photopicker.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择器返回的结果，增加图片和视频支持
 */
public class PhotoIncludeVideoResult implements Serializable {

    private final boolean mIsOriginal;
    private final ArrayList<IPickerData> mPhotoList;

    public PhotoIncludeVideoResult(ArrayList<IPickerData> photoList, boolean isOriginal) {
        this.mPhotoList = new ArrayList<>(photoList);
        this.mIsOriginal = isOriginal;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ArrayList<IPickerData> getPickerDataList() {
        return new ArrayList<>(mPhotoList);
    }

    /**
     * 是否是原图
     * @return true表示是原图返回，false表示非原图
     */
    public boolean isOriginal() {
        return mIsOriginal;
    }

}
