package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.support.v4.util.Pair;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * The text that stands for a kind of message (a content type) in the chat, notifications, the
 * conversation list and multi-forward summaries.
 */
public interface IContentSupplier {

    /** The content type of the messages it describes. */
    String getContentType();

    Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message);

    Observable<CharSequence> getContentForNotificationObservable(Context context, ISDPMessage message);

    Observable<CharSequence> getContentSummaryForMultiForward(Context context, ISDPMessage message, int contentSize);

    /**
     * @return whether the text names the sender already, and the text
     */
    Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int contentSize);
}
