/*
 * Marks every message in an IM conversation as read. One variant also tells each read listener,
 * found once at class load, and refreshes the recent-contact entry if any listener asks for it.
 * Listeners are gathered by AnnotationServiceLoader in the static block into a shared static list,
 * which only markConversationReadAndNotify reads. Both methods put their work in an Action0 handed
 * to RxUtils.startAction, so the lookup and marking run inside that action's call method.
 */
package com.nd.module_im.im.helper;

import com.nd.android.im.extend.im.recent_contact.ItemActionRefreshHelper;
import com.nd.android.im.extend.interfaces.IMessageReadListener;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action0;

/**
 * 会话已读消息辅助类
 */
public class ConversationReadHelper {
    public ConversationReadHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Filled once by the static initializer below; after that it is only iterated, never added to.
     */
    private static List<IMessageReadListener> messageReadListeners = new ArrayList<>();

    static {
        // List order follows the loader's iteration order, which is the order in which listeners
        // are asked in markConversationReadAndNotify.
        Iterator iterator = AnnotationServiceLoader.load(IMessageReadListener.class).iterator();
        while (iterator.hasNext()) {
            IMessageReadListener listener = (IMessageReadListener) iterator.next();
            messageReadListeners.add(listener);
        }
    }

    public static void markConversationRead(final String conversationId) {
        RxUtils.startAction(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                // An unknown id gives null, so the marking is skipped; the listeners below are
                // still notified.
                IConversation conversation = _IMManager.instance.getConversation(conversationId);
                if (conversation != null) {
                    conversation.setAllMessagesRead();
                }
            }
        });
    }

    public static void markConversationReadAndNotify(final String conversationId) {
        RxUtils.startAction(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                IConversation conversation = _IMManager.instance.getConversation(conversationId);
                if (conversation != null) {
                    conversation.setAllMessagesRead();
                }

                // Every listener is called even after one returns true, so all of them see the
                // event, and the refresh runs at most once; for example, returns of false, true,
                // true cause a single refresh.
                boolean shouldRefresh = false;
                for (IMessageReadListener listener : messageReadListeners) {
                    if (listener.onMessageRead(conversationId)){
                        shouldRefresh = true;
                    }
                }
                if (shouldRefresh){
                    //更新RecentContact
                    ItemActionRefreshHelper.refresh(conversationId);
                }
            }
        });
    }
}
