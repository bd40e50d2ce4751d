/*
 * Holds one completion outcome for callers through the IConvMessageResult getters: the message
 * list, the smallest message id reached and a finish flag, all fixed at construction.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ConMessageResultImpl implements IConvMessageResult{
    private List<IMessage> mMessageList = new ArrayList<>();
    private long mMinMsgId;
    private boolean mIsFinish;

    /**
     * The list's elements are copied into a fresh ArrayList, so later additions to the caller's
     * list do not show here, while getMessageList hands out this inner list itself.
     */
    ConMessageResultImpl(@NonNull List<IMessage> messageList, long minMsgId, boolean isFinish){
        this.mMessageList.addAll(messageList);
        this.mMinMsgId = minMsgId;
        this.mIsFinish = isFinish;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<IMessage> getMessageList() {
        return mMessageList;
    }

    @Override
    public long getMinMsgId() {
        return mMinMsgId;
    }

    @Override
    public boolean isFinish() {
        return mIsFinish;
    }
}
