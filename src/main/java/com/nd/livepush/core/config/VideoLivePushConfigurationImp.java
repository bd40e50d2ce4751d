/*
 * Holds a live-push configuration as entries in the key-value store inherited from
 * VideoLivePushConfiguration, plus the push address, name and container set through inherited
 * setters. Instances come only from Builder.build, because the constructor is private. The
 * constructor copies every Builder field into its key, and the public setters can later overwrite
 * the resolution, camera-facing and landscape entries. isValid checks only the push address, and
 * getZoomLevel reads an optional entry with a fallback.
 */
package com.nd.livepush.core.config;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;
import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.utils.DebugUtils;

/***
 * 直播配置信息
 * Live Push Configuration
 */
public class VideoLivePushConfigurationImp extends VideoLivePushConfiguration {

    public static final String KEY_IS_DEBUG = "KEY_IS_DEBUG";
    public static final String KEY_RESOLUTION = "KEY_RESOLUTION";   // 分辨率
    public static final String KEY_CAMERA_FACE = "KEY_CAMERA_FACE"; // 相机方向
    public static final String KEY_IS_LANDSCAPE = "KEY_IS_LANDSCAPE"; // 预览横竖屏
    /**
     * The string differs from KEY_FRAME_RATE, so each constant addresses its own map entry.
     */
    public static final String KEY_MAX_ZOOM_LEVEL = "KEY_MAX_ZOOM_LEVEL"; //变焦值
    public static final String KEY_EXPOSURE_COMPENSATION = "KEY_EXPOSURE_COMPENSATION"; // 曝光补偿
    public static final String KEY_FRAME_RATE = "KEY_FRAME_RATE"; // 帧率
    public static final String KEY_VIDEO_MIN_BITRATE = "KEY_VIDEO_MIN_BITRATE"; // 视频带宽比特(最小值)
    public static final String KEY_VIDEO_MAX_BITRATE = "KEY_VIDEO_MAX_BITRATE"; // 视频带宽比特(最大值)
    public static final String KEY_VIDEO_BEST_BITRATE = "KEY_VIDEO_BEST_BITRATE"; // 视频带宽比特(最佳值)
    public static final String KEY_VIDEO_INIT_BITRATE = "KEY_VIDEO_INIT_BITRATE"; // 视频带宽比特(初始值)

    public static final int CAMERA_BACK = 0;            // 后置摄像头
    public static final int CAMERA_FRONT = 1;           // 前置摄像头

    /**
     * Copies the builder's values as they are at this moment, so reassigning builder fields
     * afterwards and calling build again does not change configurations already built.
     */
    private VideoLivePushConfigurationImp(Builder builder) {
        setPushRtmp(builder.mPushRtmp);
        setName(builder.name);
        setContainer(builder.container);
        put(KEY_RESOLUTION, builder.mOutputSmartLiveResolution);
        // setting front or back camera
        setCameraFacing(builder.mCameraFace);
        // The landscape flag is stored under KEY_IS_LANDSCAPE, the same key setCameraRotation
        // writes later.
        put(KEY_IS_LANDSCAPE, builder.mDisplayRotation);
        put(KEY_EXPOSURE_COMPENSATION, builder.mExposureCompensation);
        // Written under its own key, separate from the one getZoomLevel reads.
        put(KEY_FRAME_RATE, builder.mFtps);
        put(KEY_IS_DEBUG, builder.isDebug);
        put(KEY_VIDEO_MIN_BITRATE, builder.mMinVideoBitrate);
        put(KEY_VIDEO_MAX_BITRATE, builder.mMaxVideoBitrate);
        put(KEY_VIDEO_BEST_BITRATE, builder.mBestVideoBitrate);
        put(KEY_VIDEO_INIT_BITRATE, builder.mInitVideoBitrate);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid() {
        boolean valid = true;
        // TextUtils.isEmpty treats null and a zero-length string alike, so either one makes the
        // configuration invalid and logs an error. No other field is checked, so a default 64
        // bitrate or a null container still passes.
        if (TextUtils.isEmpty(getPushURL())) {
            valid = false;
            DebugUtils.get().loges(getClass().getSimpleName(), "推流地址为空!!!");
        }
        return valid;
    }

    public int getZoomLevel() {
        int tempZoom = 1;
        // A Builder-made config does not set this key, so the fallback of 1 applies unless a zoom
        // level was put into the map.
        if (containsKey(KEY_MAX_ZOOM_LEVEL)) {
            tempZoom = (int) get(KEY_MAX_ZOOM_LEVEL);
        }
        return tempZoom;
    }

    /**
     * 设置分辨率
     */
    public void setResolutionEnum(SmartLiveResolution smartLiveReslution) {

        // Overwrites the resolution entry the constructor stored from the Builder, which defaults
        // to RESOLUTION_480P.
        put(KEY_RESOLUTION, smartLiveReslution);

    }

    /**
     * 设置前置或者后置摄像头
     */
    public void setCameraFacing(boolean cameraFacing) {

        int cameraFace;
        // true maps to CAMERA_FRONT (1) and false to CAMERA_BACK (0), so the Builder default of
        // false stores 0.
        if (cameraFacing) {
            cameraFace = CAMERA_FRONT;
        } else {
            cameraFace = CAMERA_BACK;
        }

        put(KEY_CAMERA_FACE, cameraFace);

    }

    /**
     * 设置预览横竖屏
     */
    public void setCameraRotation(boolean cameraRotation) {

        // Writes the same key the constructor filled from setDisplayRotation, so the last write
        // wins.
        put(KEY_IS_LANDSCAPE, cameraRotation);
    }

    /**
     * Collects settings through chained setters that each return the same builder; any field that
     * is not set keeps the default given below.
     */
    public static class Builder {
        private boolean isDebug;
        private String name;//流唯一标识
        private String mPushRtmp = null;                                // rtmp推流地址
        private boolean mCameraFace = false;                          // 前置还是后置摄像头
        private SmartLiveResolution mOutputSmartLiveResolution = SmartLiveResolution.RESOLUTION_480P; // 推流分辨率
        /**
         * All four bitrates default to 64 and can only be changed together through setBitrate,
         * which enforces no ordering among the minimum, maximum, best and initial values.
         */
        private int mMinVideoBitrate = 64;                                   // 视频最小比特率
        private int mMaxVideoBitrate = 64;                                   // 视频最大比特率
        private int mBestVideoBitrate = 64;                                   // 视频最佳比特率
        private int mInitVideoBitrate = 64;                                   // 视频初始比特率
        private boolean mDisplayRotation = false;                          // 是否横屏
        private int mExposureCompensation = -1;                                   // 设置调节强度
        private int mFtps = 15;


        private ViewGroup container;


        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder container(ViewGroup val) {
            container = val;
            return this;
        }

        public Builder setPushRtmp(String pushRtmp) {
            this.mPushRtmp = pushRtmp;
            return this;
        }

        public Builder setCameraFace(boolean isFront) {
            this.mCameraFace = isFront;
            return this;
        }

        public Builder setOutputResolution(SmartLiveResolution outputSmartLiveResolution) {
            this.mOutputSmartLiveResolution = outputSmartLiveResolution;
            return this;
        }

        public Builder setBitrate(int minVideoBitrate, int maxVideoBitrate, int bestVideoBitrate, int initVideoBitrate) {
            this.mMinVideoBitrate = minVideoBitrate;
            this.mMaxVideoBitrate = maxVideoBitrate;
            this.mBestVideoBitrate = bestVideoBitrate;
            this.mInitVideoBitrate = initVideoBitrate;
            return this;
        }

        public Builder setDisplayRotation(boolean isLandscape) {
            this.mDisplayRotation = isLandscape;
            return this;
        }

        /**
         * Any int is accepted and stored without a range check; the default is 15.
         */
        public Builder setFrameRate(int ftps) {
            this.mFtps = ftps;
            return this;
        }

        /**
         * @param exposureCompensaton 曝光补偿强度映射值
         */
        public Builder setExposureCompensaton(int exposureCompensaton) {
            this.mExposureCompensation = exposureCompensaton;
            return this;
        }

        public Builder setWatermark(String waterMarkPath, int x, int y, int pos) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        /**
         * Each call creates a new configuration, so one builder can produce several independent
         * instances.
         */
        public VideoLivePushConfigurationImp build() {
            return new VideoLivePushConfigurationImp(this);
        }
    }
}
