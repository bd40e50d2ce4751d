/*
 * Service-registered interceptor that stops any message carrying a non-empty KEY_LOCAL_ONLY
 * extension value. Such a message gets status 3 with notification through its conversation, and
 * INTERCEPTED is returned; every other message gets CONTINUE.
 */
package com.nd.android.coresdk.message.interceptor;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IMessageInterceptor.class)
public class LocalMessageInterceptor implements IMessageInterceptor {

    public LocalMessageInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getPriority() {
        // VERY_HIGH + 2 is the highest priority MessageInterceptor takes without logging an error,
        // so after the descending sort this runs ahead of every lower priority.
        return VERY_HIGH + 2;
    }

    @Nullable
    @Override
    public InterceptResult intercept(IIMConversation conversation, IMMessage message) {
        InterceptResult result;

        if (TextUtils.isEmpty(message.getExtValue("KEY_LOCAL_ONLY"))) {
            result = new InterceptResult(InterceptStatus.CONTINUE);
        } else {
            // The cast holds because MessageInterceptor.intercept takes only an IMConversationImpl
            // and passes it on.
            IMSDKMessageUtils.setStatusAndNotify(3, message, (IMConversationImpl) conversation);
            result = new InterceptResult(InterceptStatus.INTERCEPTED);
        }
        return result;
    }
}
