/*
 * Contract for one step in MessageInterceptor's chain. The step supplies a priority, and higher
 * priorities run first. Its intercept may return null, which the chain treats like CONTINUE.
 */
package com.nd.android.coresdk.message.interceptor;

import android.support.annotation.Nullable;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;

public interface IMessageInterceptor {

    /**
     * 消息拦截器可用的最高优先级
     */
    int VERY_HIGH = Integer.MAX_VALUE / 2;

    int getPriority();

    /**
     * 消息拦截处理
     *
     * @param conversation 消息所属会话
     * @param message      消息
     */
    @Nullable
    InterceptResult intercept(IIMConversation conversation, IMMessage message);
}
