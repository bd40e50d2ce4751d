package com.nd.livepush.core.config.jd;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 京东高级自定义推流视频 参数
 */

public class SeniorConfig extends BaseConfig{

    /**
     * 推流分辨率
     */
    public int mPushResolution;
    /**
     * 采集分辨率
     */
    public int mCaptureResolution;
    /**
     * 视频编码方式
     */
    public int mVideoEncodedFunc;


    /**
     * 音频编码方式是软编还是硬编
     */
    public int mAudioEncodedFunc;

    //是否支持后台推流
    public boolean mBackgroundPush;
    //推流最大码率
    public int mMaxBitRate;
    //推流最小码率
    public int mMinBitRate;
    //推流开始时候的码率
    public int mInitBitRate;
    //帧率
    public float mFrameRate;
    //关键帧间隔
    public float mKeyFrame;
    //码率调节方式
    public int mRegulateBitrate;

    /**
     * Only some fields are set by MockJDLivePushConfig. The rest keep their default values.
     */
    public int mVoiceChannel;
    public boolean mPIPMode;//是否是PIP模式
    public int mPreviewResolution;//预览的分辨率

    /**
     * Nothing shown sets this, so it stays 0.
     */
    public int mReconnectTime;//最大重连时长
    public int mReconnectCount;//最大重连次数
    public int mAudioBitrate;//音频比特率
    public int mAudioSampleRate;//音频采样率
    /**
     * 0 means landscape and 1 means portrait, as set by MockJDLivePushConfig.
     */
    public int mOrientation;//画面旋转方向 横向或纵向
    public int mCameraPattern;//0后置 或 1前置

    /**
     * The constructor only references ImAppFix inside a branch that never runs.
     */
    public SeniorConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
