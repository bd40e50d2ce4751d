/*
 * Body for messages whose type is not recognized, marked with the content type "unknown".
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 未知类型的消息体
 */
public class UnknownMessageBody extends BaseBody {

    public UnknownMessageBody() {
        super();
        mContentType = "unknown";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
