package com.nd.module_im.im.viewmodel;

import com.nd.module_im.im.util.ConversationUtils;

import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;

import rx.Observable;

/**
 * The recent conversations as a whole: their total unread count (the chat list tab's badge and
 * the launcher icon's count).
 */
public class RecentConversationList {

    /**
     * The sum of the conversations' unread messages; a muted (no-disturb) conversation adds
     * nothing, as on its row's share of the badge.
     */
    public static int getUnreadCount(List<IConversation> conversations) {
        int count = 0;
        if (conversations != null) {
            for (IConversation conversation : conversations) {
                IConversationExt_NoDisturb noDisturb = conversation == null ? null
                        : conversation.getExtraInfo(IConversationExt_NoDisturb.class);
                if (conversation != null && (noDisturb == null || !noDisturb.isNoDisturb())) {
                    count += conversation.getUnreadMessageAmount();
                }
            }
        }
        return count;
    }

    /**
     * The unread count of all the user's conversations, read when subscribed.
     */
    public Observable<Integer> getAllUnreadCount() {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return getUnreadCount(ConversationUtils.getAllConversations());
            }
        });
    }
}
