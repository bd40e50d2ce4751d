/*
 * Abstract base for SDKs that keeps the given configuration in mConfig for subclasses, and
 * SdkManager stores instances by name.
 */
package com.nd.smartcan.datalayer.manager;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * SDK抽象
 */
public abstract class Sdk {
    /**
     * Sdk配置
     */
    protected ISdkConfig mConfig;

    public Sdk(ISdkConfig config) {
        mConfig = config;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
