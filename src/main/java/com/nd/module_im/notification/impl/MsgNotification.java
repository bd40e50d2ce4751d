package com.nd.module_im.notification.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.SwitchAgentUserUrlActivity;
import com.nd.module_im.im.messageDisplay.ContentSupplierFactory;
import com.nd.module_im.im.util.PspUtils;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用于为普通消息生成Notification
 */
@Keep
public class MsgNotification extends AbstractMsgNotification {
    /**
     * Builds the notification for an ordinary message. The message is kept as given and read
     * later, when the observables returned by the getters run.
     */
    public MsgNotification(ISDPMessage message) {
        super(message);
        // Boolean.FALSE unboxes to false, so this block never runs; it only keeps a reference to
        // ImAppFix in this class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<CharSequence> getContent(Context context){
        //找到正确的MessageDisplay
        final IContentSupplier contentSupplier = ContentSupplierFactory.INSTANCE.getContentSupplier(mMessage);
        // The assert runs only when assertions are enabled. Otherwise a null supplier fails on the
        // next line with a NullPointerException.
        assert contentSupplier!=null;
        return contentSupplier.getContentForNotificationObservable(context, mMessage);
    }

    /**
     * 判断给定的会话是否为业务账号会话
     * */
    private boolean isAgentUser(String conversationId) {
        // An unknown conversation id gives a null conversation, which is treated as "not an agent
        // account".
        IConversation conv = _IMManager.instance.getConversation(conversationId);
        if(conv != null) {
            return conv.getChatterEntity() == MessageEntity.APP_AGENT;
        }
        return false;
    }

    @Override
    protected Observable<Intent> getIntent(final Context context) {

        // Wrapping the message in just(...).flatMap defers the agent check and the cache lookup
        // until subscription, so building the observable costs nothing.
        return Observable.just(mMessage).flatMap(new Func1<ISDPMessage, Observable<Intent>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Intent> call(ISDPMessage message) {
                if(!isAgentUser(message.getConversationId())) {
                    // Non-agent conversations use the base chat intent, which honours the
                    // "sys/click_uri" attribute.
                    return MsgNotification.super.getIntent(context);
                } else {
                    // For agent conversations the sender id is used as the agent cache key.
                    String agentID = message.getSender();
                    return ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.AGENT).get(agentID)
                            .map(new Func1<CacheValue<AgentUser>, AgentUser>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public AgentUser call(CacheValue<AgentUser> d) {
                            // Only the cached AgentUser (the pair's second element) is used; a
                            // null value fails in the next step when getUrl is called.
                            return d.second;
                        }
                    }).flatMap(new Func1<AgentUser, Observable<Intent>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public Observable<Intent> call(AgentUser agentUser) {
                                    String overrideUrl = agentUser.getUrl();
                                    // Only agents that pass isNotifyAccountValid open their own
                                    // URL. Any other agent falls back to the normal chat intent.
                                    if (!PspUtils.isNotifyAccountValid(agentUser)) {
                                        // normal IM account
                                        return MsgNotification.super.getIntent(context);
                                    } else {
                                        // Notify Account
                                        return Observable.just(SwitchAgentUserUrlActivity.createIntent(context,
                                                mMessage.getConversationId(), overrideUrl, agentUser.getUri()));
                                    }
                                }
                    });
                }
            }
        });

    }

    @Override
    protected Class<?> getChatClass( ) {
        // The chat class depends on the conversation type. If the factory cannot build a
        // recent-conversation view, ChatFragment_System is used as the fallback.
        String conversationId = mMessage.getConversationId();
        IConversation conv = _IMManager.instance.getConversation(conversationId);
        try{
            return RecentConversationFactory.getInstance().create(conv).getChatClass();
        }catch(RecentConversationFactory.CreateRecentConversationException e){
            e.printStackTrace();
            return ChatFragment_System.class;
        }
    }
}
