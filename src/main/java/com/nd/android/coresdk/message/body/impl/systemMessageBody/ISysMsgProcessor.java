/*
 * Contract for a system-message processor: it does the work and says whether the message should be
 * stored.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import android.support.annotation.Keep;

/**
 * 系统消息处理器接口
 */
@Keep
public interface ISysMsgProcessor {
    void procBusiness();

    boolean needStore();
}
