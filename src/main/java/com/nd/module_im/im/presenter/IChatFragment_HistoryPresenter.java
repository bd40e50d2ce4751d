package com.nd.module_im.im.presenter;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * The presenter of a conversation's history page: pages of older or newer messages around a
 * message.
 */
public interface IChatFragment_HistoryPresenter {

    /**
     * Loads a page of messages next to a message: the earlier ones ending at it, or the later
     * ones. The page comes to {@link IView#onMessageGet}.
     */
    void getMoreMessages(long messageId, int size, boolean getEarlier);

    /** Stops the loads: nothing more reaches the view. */
    void quit();

    interface IView {

        IConversation getConversation();

        void onMessageGet(IConversation.QueryHistoryResult result);

        /** A message of the page changed (its state or content). */
        void onItemUpdate(long msgId);
    }
}
