package com.nd.android.sdp.common.photopicker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the photo picker offers: the camera, videos (or only videos), the original-image option and
 * its default, how many photos / videos at most, the longest video, the photos chosen already and
 * those that cannot be chosen, the text of its done button, an extra grid cell binder in place of
 * the camera and the picker's version ("1.0" the grid with a preview bar, "2.0" the newer grid).
 */
public class PickerConfig implements Serializable {

    private boolean mShowCamera = true;
    private boolean mVideo;
    private boolean mOnlyVideo;
    private boolean mSelectImagesOriginal;
    private boolean mNeedOriginal;
    private boolean mNeedOriginalSize;
    private int mMaxCount = 9;
    private int mVideoMaxCount = -1;
    private int mPictureMaxCount = -1;
    private int mMaxVideoSecond = 600;
    private int mDoneTextRes;
    private ArrayList<String> mChooseImages;
    private ArrayList<String> mCannotSelectImages;
    private Class<?> mExtItemBinder;
    private String mPhotoPickerVersion = "1.0";

    public int getMaxCount() {
        return mMaxCount;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public boolean isVideo() {
        return mVideo;
    }

    public boolean isOnlyVideo() {
        return mOnlyVideo;
    }

    public boolean isSelectImagesOriginal() {
        return mSelectImagesOriginal;
    }

    public boolean isNeedOriginal() {
        return mNeedOriginal;
    }

    public boolean isOriginalSize() {
        return mNeedOriginalSize;
    }

    public int getVideoMaxCount() {
        return mVideoMaxCount;
    }

    public int getPictureMaxCount() {
        return mPictureMaxCount;
    }

    public int getMaxVideoSecond() {
        return mMaxVideoSecond;
    }

    public int getDoneTextRes() {
        return mDoneTextRes;
    }

    public ArrayList<String> getSelectImages() {
        return mChooseImages;
    }

    public ArrayList<String> getCannotSelectImages() {
        return mCannotSelectImages;
    }

    public Class<?> getExtItemBinder() {
        return mExtItemBinder;
    }

    public String photoVersion() {
        return mPhotoPickerVersion;
    }

    public static class Builder {
        private final PickerConfig mConfig = new PickerConfig();

        public Builder setShowCamera(boolean showCamera) {
            mConfig.mShowCamera = showCamera;
            return this;
        }

        public Builder setVideo(boolean video) {
            mConfig.mVideo = video;
            return this;
        }

        public Builder setOnlyVideo(boolean onlyVideo) {
            mConfig.mOnlyVideo = onlyVideo;
            return this;
        }

        public Builder setSelectImagesOriginal(boolean selectImagesOriginal) {
            mConfig.mSelectImagesOriginal = selectImagesOriginal;
            return this;
        }

        public Builder setNeedOriginal(boolean needOriginal) {
            mConfig.mNeedOriginal = needOriginal;
            return this;
        }

        public Builder setNeedOriginalSize(boolean needOriginalSize) {
            mConfig.mNeedOriginalSize = needOriginalSize;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            mConfig.mMaxCount = maxCount;
            return this;
        }

        public Builder setVideoMaxCount(int videoMaxCount) {
            mConfig.mVideoMaxCount = videoMaxCount;
            return this;
        }

        public Builder setMaxVideoSecond(int maxVideoSecond) {
            mConfig.mMaxVideoSecond = maxVideoSecond;
            return this;
        }

        public Builder setDoneTextRes(int doneTextRes) {
            mConfig.mDoneTextRes = doneTextRes;
            return this;
        }

        public Builder setChooseImages(ArrayList<String> chooseImages) {
            mConfig.mChooseImages = chooseImages;
            return this;
        }

        public Builder setCannotSelectImages(ArrayList<String> cannotSelectImages) {
            mConfig.mCannotSelectImages = cannotSelectImages;
            return this;
        }

        public Builder setPhotoPickerVersion(String version) {
            mConfig.mPhotoPickerVersion = version;
            return this;
        }

        public PickerConfig build() {
            return mConfig;
        }
    }
}
