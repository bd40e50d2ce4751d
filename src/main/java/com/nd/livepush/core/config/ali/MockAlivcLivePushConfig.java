/*
 * Builds an AlivcLivePushConfig from a VideoLivePushConfigurationImp by looking up optional string
 * keys, casting each value to its expected type and mapping it onto the SDK's enums and setters.
 * Orientation and resolution come from two private helpers, while camera, frame rate and the three
 * video bitrates are handled inline in toAlivcLivePushConfig. Absent keys fall back to fixed
 * defaults (portrait, 720P, back camera, 20 fps). Absent bitrate keys leave the new config's own
 * values untouched. Retry count, retry interval, autofocus, preview mode and audio sample rate are
 * always set to constants, and because the class holds no state each call returns a new config.
 */
package com.nd.livepush.core.config.ali;

import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;

/**
 * 将推流配置转换为AlivcLivePushConfig。
 */

public class MockAlivcLivePushConfig {

    public MockAlivcLivePushConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The argument must be non-null because containsKey is called on it straight away. A present
     * key whose value is not of the cast type (Integer, Boolean or SmartLiveResolution) fails the
     * cast instead of falling back to a default.
     */
    public AlivcLivePushConfig toAlivcLivePushConfig(VideoLivePushConfigurationImp videoLivePushConfigurationImp){
        AlivcLivePushConfig config = new AlivcLivePushConfig();
        //方向
        config.setPreviewOrientation(getOrientation(videoLivePushConfigurationImp));
        //分辨率
        config.setResolution(getResolution(videoLivePushConfigurationImp));

        //默认参数
        //重连次数
        config.setConnectRetryCount(10);
        //重连间隔
        config.setConnectRetryInterval(9000);
        //是否开启开启自动对焦功能
        config.setAutoFocus(true);

        //摄像头  默认为后置
        if(videoLivePushConfigurationImp.containsKey("KEY_CAMERA_FACE")){
            int cameraFace = (int)videoLivePushConfigurationImp.get("KEY_CAMERA_FACE");
            // Only the value 1 selects the front camera; any other number, such as 0 or 2, gives
            // the back camera.
            config.setCameraType(cameraFace==1?AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT:AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        }else{
            config.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        }

        //帧率
        if(videoLivePushConfigurationImp.containsKey("KEY_FRAME_RATE")){
            int ftps = (int)videoLivePushConfigurationImp.get("KEY_FRAME_RATE");
            AlivcFpsEnum fpsEnum;
            // Rounds the requested rate up to the next supported step: 9 becomes FPS_10 and 16
            // becomes FPS_20, while zero or negative values land on FPS_8.
            if (ftps <= 8) {
                fpsEnum = AlivcFpsEnum.FPS_8;
            } else if (ftps <= 10) {
                fpsEnum = AlivcFpsEnum.FPS_10;
            } else if (ftps <= 12) {
                fpsEnum = AlivcFpsEnum.FPS_12;
            } else if (ftps <= 15) {
                fpsEnum = AlivcFpsEnum.FPS_15;
            } else if (ftps <= 20) {
                fpsEnum = AlivcFpsEnum.FPS_20;
            } else if (ftps <= 25) {
                fpsEnum = AlivcFpsEnum.FPS_25;
            } else if (ftps <= 30) {
                fpsEnum = AlivcFpsEnum.FPS_30;
            }else {
                fpsEnum = AlivcFpsEnum.FPS_20;
            }
            config.setFps(fpsEnum);
        }else{
            config.setFps(AlivcFpsEnum.FPS_20);
        }

        //最佳码率
        if(videoLivePushConfigurationImp.containsKey("KEY_VIDEO_BEST_BITRATE")){
            // The bitrate keys have no default here; when one is missing, whatever value the
            // freshly created AlivcLivePushConfig already holds is kept.
            config.setTargetVideoBitrate((int)videoLivePushConfigurationImp.get("KEY_VIDEO_BEST_BITRATE"));
        }
        //最小码率
        if(videoLivePushConfigurationImp.containsKey("KEY_VIDEO_MIN_BITRATE")){
            config.setMinVideoBitrate((int)videoLivePushConfigurationImp.get("KEY_VIDEO_MIN_BITRATE"));
        }
        //初始编码码率
        if(videoLivePushConfigurationImp.containsKey("KEY_VIDEO_INIT_BITRATE")){
            config.setInitialVideoBitrate((int)videoLivePushConfigurationImp.get("KEY_VIDEO_INIT_BITRATE"));
        }
        //预览画面显示比例
        config.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        //音频采样率
        config.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100);
        return config;
    }

    private AlivcResolutionEnum getResolution(VideoLivePushConfigurationImp videoLivePushConfigurationImp) {
        AlivcResolutionEnum resolution;
        if(videoLivePushConfigurationImp.containsKey("KEY_RESOLUTION")){
            SmartLiveResolution sr = (SmartLiveResolution)videoLivePushConfigurationImp.get("KEY_RESOLUTION");
            // A null value under KEY_RESOLUTION makes this enum switch throw NullPointerException;
            // any constant not listed falls through to 720P.
            switch (sr) {
                case RESOLUTION_240P:
                    resolution = AlivcResolutionEnum.RESOLUTION_240P;
                    break;
                case RESOLUTION_360P:
                    resolution = AlivcResolutionEnum.RESOLUTION_360P;
                    break;
                case RESOLUTION_480P:
                    resolution = AlivcResolutionEnum.RESOLUTION_480P;
                    break;
                case RESOLUTION_540P:
                    resolution = AlivcResolutionEnum.RESOLUTION_540P;
                    break;
                case RESOLUTION_720P:
                    resolution = AlivcResolutionEnum.RESOLUTION_720P;
                    break;
                case RESOLUTION_1080P:
                    resolution = AlivcResolutionEnum.RESOLUTION_1080P;
                    break;
                default:
                    resolution = AlivcResolutionEnum.RESOLUTION_720P;
                    break;
            }
        }else{
            resolution = AlivcResolutionEnum.RESOLUTION_720P;
        }
        return resolution;
    }

    private AlivcPreviewOrientationEnum getOrientation(VideoLivePushConfigurationImp videoLivePushConfigurationImp) {
        AlivcPreviewOrientationEnum orientation;
        if(videoLivePushConfigurationImp.containsKey("KEY_IS_LANDSCAPE")){
            boolean isLandscape = (Boolean) videoLivePushConfigurationImp.get("KEY_IS_LANDSCAPE");
            // Landscape always maps to the home-button-right orientation; no input selects any
            // other landscape variant.
            orientation=isLandscape?AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT:AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        }else{
            orientation=AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        }
        return orientation;
    }

}
