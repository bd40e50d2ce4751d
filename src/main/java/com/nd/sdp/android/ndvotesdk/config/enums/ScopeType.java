/*
 * Lists the scopes a vote can be published in, each mapped through getType to an integer: NORMAL
 * 1, GROUP 2, WEIBO 3.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 微吧活动定义
 */
public enum ScopeType {

    /**
     * 内容类型
     */
    NORMAL(1),
    /**
     * 活动
     */
    GROUP(2),

    /**
     * 微博
     */
    WEIBO(3);
    private int type;

    ScopeType(int t){
        type = t;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getType() {
        return type;
    }
}
