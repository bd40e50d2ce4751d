/*
 * Keeps the service-loaded interceptors in one static list, sorted once by descending priority
 * when the class loads, and runs each message through them in that order. The first result that is
 * non-null and not CONTINUE decides the outcome. FAIL and FORBIDDEN store any error text under
 * send_error and set status 2 or 4 with notification. INTERCEPTED removes the message from the
 * sending pool by its local id. That status is returned and no later interceptor runs.
 */
package com.nd.android.coresdk.message.interceptor;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageInterceptor {

    /**
     * Private and written only in the static initializer, so its order is fixed once the class has
     * loaded.
     */
    private static final List<IMessageInterceptor> interceptors = new ArrayList<>();

    static {
        interceptors.addAll(ServiceLoaderUtils.getFromServiceLoader(IMessageInterceptor.class));
        for (IMessageInterceptor interceptor : interceptors) {
            // Priorities above VERY_HIGH + 2 are only logged, not dropped; for example,
            // Integer.MAX_VALUE would still be kept and sorted ahead of LocalMessageInterceptor.
            if (interceptor.getPriority() > IMessageInterceptor.VERY_HIGH + 2) {
                LogProxy.e("MessageInterceptor", interceptor.getClass() + " used a too high priority which may cause come unexpected error");
            }
        }
        Collections.sort(interceptors, new Comparator<IMessageInterceptor>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(IMessageInterceptor first, IMessageInterceptor second) {
                // Descending order.
                return Integer.compare(second.getPriority(), first.getPriority());
            }
        });
    }

    public MessageInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 消息拦截处理
     *
     * @param conversation 会话
     * @param message      消息
     * @return 拦截状态, 若不为CONTINUE,则消息被拦截
     */
    public static InterceptStatus intercept(IMConversationImpl conversation, IMMessage message) {
        if (null == conversation || null == message) {
            // Null input counts as intercepted, but nothing is removed from the pool and no
            // notification is sent.
            return InterceptStatus.INTERCEPTED;
        }
        for (IMessageInterceptor interceptor : interceptors) {
            InterceptResult result = interceptor.intercept(conversation, message);
            // A null result is treated like CONTINUE, and the next interceptor runs.
            if (result != null && result.getStatus() != InterceptStatus.CONTINUE) {
                String errorMsg = result.getErrorMsg();
                switch (result.getStatus()) {
                    case FAIL: {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            message.addExtValue("send_error", errorMsg, false);
                        }
                        IMSDKMessageUtils.setStatusAndNotify(2, message, conversation);
                        break;
                    }
                    case FORBIDDEN: {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            message.addExtValue("send_error", errorMsg, false);
                        }
                        IMSDKMessageUtils.setStatusAndNotify(4, message, conversation);
                        break;
                    }
                    case INTERCEPTED: {
                        Instance.get(SendingMessagePool.class).remove(message.getLocalMsgID());
                        break;
                    }
                    default:
                }
                return result.getStatus();
            }
        }
        return InterceptStatus.CONTINUE;
    }
}
