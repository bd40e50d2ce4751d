package com.aliyun.player.nativeclass;

/**
 * Stand-in for the Aliyun player SDK's player settings (not served on Maven Central).
 */
public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public int mMaxDelayTime;
    public int mMaxBufferDuration;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
}
