/*
 * Gateway base addresses for the four server environments. SdpPropertyHelper and
 * EleCollectionConfig fall back to one of these when the component configuration has no assist
 * host, with release as the default for unlisted environments.
 */
package com.nd.ele.collection.common.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UrlConstants {

    /**
     * 集成测试环境
     */
    public final static String ASSIST_GW_TEST = "https://collection-test.example";
    /**
     * 调试环境
     */
    public final static String ASSIST_GW_DEV = "https://collection-dev.example";
    /**
     * 预发布环境
     */
    public final static String ASSIST_GW_BETA = "https://collection-beta.example";
    /**
     * 发布环境
     */
    public final static String ASSIST_GW_RELEASE = "https://collection.example";

    public UrlConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
