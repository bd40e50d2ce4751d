/*
 * Outcomes an interceptor can return; MessageInterceptor stops its chain at the first value other
 * than CONTINUE and returns that value.
 */
package com.nd.android.coresdk.message.interceptor;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum InterceptStatus {
    /**
     * 不拦截,继续处理
     */
    CONTINUE,
    /**
     * 权限拦截
     */
    FORBIDDEN,
    /**
     * 拦截掉,但标记消息发送失败
     */
    FAIL,
    /**
     * 拦截掉消息,比如本地消息，获取不到会话的消息
     */
    INTERCEPTED;

    InterceptStatus() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
