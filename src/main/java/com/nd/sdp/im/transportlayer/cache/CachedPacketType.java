/*
 * Integer type codes stored in CachedPacket.packetType. CachedPacketOperator switches on these
 * three values to choose which send packet class to rebuild.
 */
package com.nd.sdp.im.transportlayer.cache;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CachedPacketType {

    /**
     * 阅后即焚消息包
     */
    public static final int BURN_AFTER_READ = 0;

    /**
     * 标记会话中消息为已读包
     */
    public static final int MARK_READ_CONV_MSG = 1;

    /**
     * 标记会话的消息为已送达
     */
    public static final int MARK_CONV_MSG_DELIVERED = 2;

    public CachedPacketType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
