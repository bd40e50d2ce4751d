/*
 * Filter in the receive chain that rejects exactly the messages whose recall flag is 5 and lets
 * any other flag value through, so MessageFilter acknowledges and stops them.
 */
package com.nd.android.coresdk.message.impl.filter;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 过滤撤回的消息
 */
public class RecallMessageFilter implements IMessageFilter {
    public RecallMessageFilter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid(@NonNull IMMessage message) {
        return message.getRecallFlag() != 5;
    }
}
