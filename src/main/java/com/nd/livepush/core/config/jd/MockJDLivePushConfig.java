/*
 * Translates the same VideoLivePushConfigurationImp keys into a SeniorConfig of plain integers
 * rather than SDK enums. toJDLivePushConfig delegates orientation, resolution and frame rate to
 * private helpers, fills the camera and bitrate fields inline, and then fixes audio at 48 and
 * 44100. Missing keys use defaults: portrait code 1, resolution code 3, back camera 0 and 20 fps.
 * Missing bitrate keys, and every SeniorConfig field not assigned here, keep Java's zero, false or
 * null defaults.
 */
package com.nd.livepush.core.config.jd;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;

public class MockJDLivePushConfig {

    public MockJDLivePushConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将推流配置转换为SeniorConfig
     * @param videoLivePushConfigurationImp 推流配置
     */
    public SeniorConfig toJDLivePushConfig(VideoLivePushConfigurationImp videoLivePushConfigurationImp){
        SeniorConfig seniorConfig = new SeniorConfig();
        //方向 默认竖屏
        seniorConfig.mOrientation=getOrientation(videoLivePushConfigurationImp);
        seniorConfig.mResolution=getResolution(videoLivePushConfigurationImp);
        //前后置   后置：0，前置：1
        if(videoLivePushConfigurationImp.containsKey("KEY_CAMERA_FACE")){
            int cameraFace = (int)videoLivePushConfigurationImp.get("KEY_CAMERA_FACE");
            // Collapses any value other than 1 to 0, so only 0 and 1 ever reach mCameraPattern.
            seniorConfig.mCameraPattern=cameraFace==1?1:0;
        }else{
            seniorConfig.mCameraPattern=0;
        }

        //帧率
        seniorConfig.mFrameRate = getFrameRate(videoLivePushConfigurationImp);

        //最佳码率
        if(videoLivePushConfigurationImp.containsKey("KEY_VIDEO_BEST_BITRATE")){
            seniorConfig.mMaxBitRate = (int)videoLivePushConfigurationImp.get("KEY_VIDEO_BEST_BITRATE");
        }
        //最小码率
        if(videoLivePushConfigurationImp.containsKey("KEY_VIDEO_MIN_BITRATE")){
            seniorConfig.mMinBitRate= (int)videoLivePushConfigurationImp.get("KEY_VIDEO_MIN_BITRATE");
        }
        //初始编码码率
        if(videoLivePushConfigurationImp.containsKey("KEY_VIDEO_INIT_BITRATE")){
            seniorConfig.mInitBitRate= (int)videoLivePushConfigurationImp.get("KEY_VIDEO_INIT_BITRATE");
        }

        //音频比特率
        seniorConfig.mAudioBitrate=48;
        //音频采样率
        seniorConfig.mAudioSampleRate= 44100;


        return seniorConfig;
    }

    /**
     * 获得当前分辨率，默认3
     */
    private int getResolution(VideoLivePushConfigurationImp videoLivePushConfigurationImp){
        int resolution;
        if(videoLivePushConfigurationImp.containsKey("KEY_RESOLUTION")){
            SmartLiveResolution sr = (SmartLiveResolution)videoLivePushConfigurationImp.get("KEY_RESOLUTION");
            // Resolution codes run from 0 for 360P to 4 for 1080P. Unlike the Alivc mapping there
            // is no 240P case, so RESOLUTION_240P falls to the default code 3, the same as 720P.
            switch (sr) {
                case RESOLUTION_360P:
                    resolution = 0;
                    break;
                case RESOLUTION_480P:
                    resolution = 1;
                    break;
                case RESOLUTION_540P:
                    resolution = 2;
                    break;

                case RESOLUTION_720P:
                    resolution = 3;
                    break;
                case RESOLUTION_1080P:
                    resolution = 4;
                    break;

                default:
                    resolution = 3;
                    break;
            }
        }else{
            resolution = 3;
        }
        return resolution;
    }

    /**
     * 获得当前帧率
     */
    private int getFrameRate(VideoLivePushConfigurationImp videoLivePushConfigurationImp) {
        int mFrameRate;
        if(videoLivePushConfigurationImp.containsKey("KEY_FRAME_RATE")){
            int ftps = (int)videoLivePushConfigurationImp.get("KEY_FRAME_RATE");
            // Uses the same step rounding as the Alivc mapping: 13 becomes 15 and anything above
            // 30 resets to 20. The int result widens into the float field mFrameRate.
            if (ftps <= 8) {
                mFrameRate = 8;
            } else if (ftps <= 10) {
                mFrameRate = 10;
            } else if (ftps <= 12) {
                mFrameRate = 12;
            } else if (ftps <= 15) {
                mFrameRate = 15;
            } else if (ftps <= 20) {
                mFrameRate = 20;
            } else if (ftps <= 25) {
                mFrameRate = 25;
            } else if (ftps <= 30) {
                mFrameRate = 30;
            }else {
                mFrameRate = 20;
            }
        }else{
            mFrameRate = 20;
        }
        return mFrameRate;
    }

    private int getOrientation(VideoLivePushConfigurationImp videoLivePushConfigurationImp) {
        int orientation;
        if(videoLivePushConfigurationImp.containsKey("KEY_IS_LANDSCAPE")){
            boolean isLandscape = (Boolean) videoLivePushConfigurationImp.get("KEY_IS_LANDSCAPE");
            // Landscape is encoded as 0 and portrait as 1, so the missing-key default below also
            // yields portrait.
            orientation=isLandscape?0:1;
        }else{
            orientation=1;
        }
        return orientation;
    }
}
