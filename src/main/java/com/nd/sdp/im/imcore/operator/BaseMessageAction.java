/*
 * Base for actions that carry one message to the core service. It requires a non-null message and
 * gives subclasses the shared OperatingMessageCache instance.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 发送消息之到核心服务的动作对象
 */
public abstract class BaseMessageAction extends BaseCoreAction {
    protected IMessage mMessage;
    /**
     * Shared instance, so entries added by one action are visible to every other action.
     */
    protected OperatingMessageCache mCache = OperatingMessageCache.instance;

    public BaseMessageAction(Context context, IMessage message) {
        super(context);

        if (message == null) {
            throw new IllegalArgumentException("msg == null");
        }

        mMessage = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
