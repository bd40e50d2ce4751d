/*
 * Serializable holder of public fields for a push (capture source, URL, encode method, performance
 * level, callback sensitivity, resolution) that callers read and write directly; SeniorConfig
 * extends it.
 */
package com.nd.livepush.core.config.jd;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * JD推流基础参数。
 */

public class BaseConfig implements Serializable {
    public String mCaptureFrom;

    public String mUrl;

    /**
     * 编码方式
     */
    public int mEncodeMethod;

    /**
     * 机型性能等级
     */
    public int mPerformance;
    /**
     * 回调数据灵敏度
     */
    public int mSense;

    /**
     * 分辨率
     */
    public int mResolution;

    public BaseConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
