package com.nd.android.im.extend.im.recent_contact;

import android.view.ViewStub;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/***
 * item上的icon
 *
 *
 */
public interface IRecentItemViewIconProvider {
    /**
     * 如果有值，就显示icon
     */
    void setData(ViewStub viewStub, IConversation ic);

    /**
     * 释放
     */
    void release();
}
