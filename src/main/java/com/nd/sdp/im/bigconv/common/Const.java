/*
 * Constants for the big-conversation feature; BUSINESS serves as the log tag and error-upload
 * category in BigConvCompleteRecord.
 */
package com.nd.sdp.im.bigconv.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Const {

    public static final String BUSINESS = "BIG_CONVERSATION";

    /**
     * 是否需要落库
     */
    public static final String EXT_NEED_SAVE = "EXT_NEED_SAVE";

    /**
     * 大会话群成员
     */
    public static final String PARAM_BIG_CONV_GROUP_MEMBER = "大会话群成员";

    /**
     * 转让群标识
     */
    public static final String PARAM_TRANSFER_GROUP = "转让群";

    public Const() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
