package com.quanorio.media.live.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 推流必须参数
 * 直播推流配置
 */

public class LiveConfig {
    //设置编码方式
    public int encodeMethod = BaseConstants.ENCODE_METHOD_HARDWARE;
    //设置摄像头预览分辨率
    public int previewResolution = BaseConstants.VIDEO_RESOLUTION_360P;
    //Set the hard-encoded fault tolerance downgraded to soft-coded level fallback level (softcoded, default:3)
    public int fallbackEncodeMethod = BaseConstants.ENCODE_METHOD_SOFTWARE;
    //Set the final Noise Suppression level(0-3, 3 strongest, default 1)
    public int noiseSuppressLevel = BaseConstants.AUDIO_NS_LEVEL_1;

    //Set the video encode target resolution (0-4)
    public int targetResolution = BaseConstants.VIDEO_RESOLUTION_360P;

    //Set the video encoding resolution
    public int videoResolution = BaseConstants.VIDEO_RESOLUTION_1080P;

    //设置默认分辨率
    public int defaultResolution = BaseConstants.VIDEO_RESOLUTION_720P;

    //设置最大码率
    public int maxVideoBitrate = 800;

    //设置帧率
    public float frameRate = 15f;

    //设置是否自动码率
    public boolean autoBitrateEnabled = false;

    //设置IFrame间隔
    public float iFrameInterval = 3f;

    //Set camera decoding mode
    public int decodeMethod = BaseConstants.DECODE_METHOD_HARDWARE;

    /************************ audio config *****************************/
    // audio encode bit rate k
    public int audioBitrate = 48;
    // audio encode channels
    public int audioChannels = 1;

    /************************ video config *****************************/
    public int videoCodecId = BaseConstants.CODEC_ID_AVC;//设置编码器


    //Set the video encoding space ID
    public int videoCodecCtxId = 1;

    //Set the audio encoding space ID
    public int audioCodecCtxId = 1;

    //推流地址
    public String streamUrl;

    public LiveConfig() {
        // Dead branch, Boolean.FALSE unboxes to false; it only keeps a reference to ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
