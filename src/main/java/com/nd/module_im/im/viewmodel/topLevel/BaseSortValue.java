/*
 * Base for sort-key calculators: a subclass supplies a raw value, and getValue adds that
 * subclass's priority shifted into the high bits.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import android.support.annotation.Keep;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

@Keep
public abstract class BaseSortValue implements ISortValue {

    protected long mPriority;

    public BaseSortValue() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getValue(IRecentConversation conversation) {
        return getValue(conversation.getConversation());
    }

    @Override
    public long getValue(IConversation conversation) {
        long value = getSubValue(conversation);
        // Zero stays zero, so a conversation without the attribute gets no boost. Example:
        // priority 1 and value 1000 give 2^50 + 1000 = 1125899906843624.
        if(value != 0){
            value += mPriority << 50;
        }
        return value;
    }

    protected abstract long getSubValue(IConversation conversation);
}
