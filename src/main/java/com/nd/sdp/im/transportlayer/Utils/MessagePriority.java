/*
 * Message priority levels from NORMAL up to HIGHEST; ordinals follow declaration order, 0 through
 * 3.
 */
package com.nd.sdp.im.transportlayer.Utils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息优先级
 */
public enum MessagePriority {
    /**
     * 一般
     */
    NORMAL,

    /**
     * 中等
     */
    MIDDLE,

    /**
     * 高级
     */
    HIGH,

    /**
     * 最高优先级
     */
    HIGHEST;

    MessagePriority() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
