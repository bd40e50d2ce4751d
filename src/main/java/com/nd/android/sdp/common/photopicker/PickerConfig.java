package com.nd.android.sdp.common.photopicker;

import java.io.Serializable;

/**
 * What the photo picker offers: the camera, videos, picking the original images, how many photos
 * at most, the text of its done button.
 */
public class PickerConfig implements Serializable {

    private boolean mShowCamera;
    private boolean mVideo;
    private boolean mSelectImagesOriginal;
    private int mMaxCount;
    private int mDoneTextRes;

    public int getMaxCount() {
        return mMaxCount;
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

        public Builder setSelectImagesOriginal(boolean selectImagesOriginal) {
            mConfig.mSelectImagesOriginal = selectImagesOriginal;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            mConfig.mMaxCount = maxCount;
            return this;
        }

        public Builder setDoneTextRes(int doneTextRes) {
            mConfig.mDoneTextRes = doneTextRes;
            return this;
        }

        public PickerConfig build() {
            return mConfig;
        }
    }
}
