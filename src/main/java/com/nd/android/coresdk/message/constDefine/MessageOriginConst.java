/*
 * Int codes that record how a message arrived, from 0 for unset up to 5 for query.
 * MessageProcessorFactory keeps a dedicated consumer only for ONLINE, OFFLINE and COMPLETE.
 */
package com.nd.android.coresdk.message.constDefine;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息起源
 */

public class MessageOriginConst {

    /**
     * 新消息未设置类型
     */
    public static final int UNSET = 0;

    /** 实时消息 */
    public static final int ONLINE = 1;

    /** 离线消息 */
    public static final int OFFLINE = 2;

    /** 补全消息 */
    public static final int COMPLETE = 3;

    /**
     * 本地消息
     */
    public static final int LOCAL = 4;

    /**
     * 查询消息
     */
    public static final int QUERY = 5;

    public MessageOriginConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
