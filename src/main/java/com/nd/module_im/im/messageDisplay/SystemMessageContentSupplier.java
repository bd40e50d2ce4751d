/*
 * Supplies display text for "ntf/json" system messages by delegating to pluggable handlers. Chat
 * text comes from the base class and may be wrapped by an interceptor registered for the message's
 * command. The content observable comes from a view supplier that SysMsgViewSupplierFactory
 * creates for each message. Recent-conversation text tries recall text first, then the supplier's
 * own content, then the base behaviour.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.nd.module_im.sysMsg.ISysMsgContentSupplier;
import com.nd.module_im.sysMsg.ISysMsgInterceptor;
import com.nd.module_im.sysMsg.ISysMsgViewSupplier;
import com.nd.module_im.sysMsg.SysMsgInterceptorRegistry;
import com.nd.module_im.sysMsg.SysMsgViewSupplierFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;

class SystemMessageContentSupplier extends BaseMessageContentSupplier
{
    SystemMessageContentSupplier()
    {
        // never true; only references ImAppFix
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message)
    {
        return getRawContent(context, message);
    }

    protected String getRawContent(Context context, ISDPMessage message)
    {
        // Returns the payload unformatted; this synchronous path consults no view supplier.
        return message.getRawMessage();
    }

    @Override
    public Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message)
    {
        // The default observable is built first so that an interceptor can wrap or replace it.
        Observable<CharSequence> sysObs = super.getContentForChatObservable(context, message);

        // The unchecked cast requires a SystemMessageImpl. The command string is the lookup key,
        // and commands with no registered interceptor keep the default text.
        String command = ((SystemMessageImpl) message).getCommand();
        ISysMsgInterceptor interceptor = SysMsgInterceptorRegistry.getInstance().getInterceptor(command);
        if (interceptor != null)
        {
            return interceptor.getContentForChatObservable(context, message, sysObs);
        }
        return sysObs;

    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(Context context,
                                                                           ISDPMessage message)
    {
        if (message == null)
        {
            return Observable.just(Pair.create(true, (CharSequence) ""));
        }
        if (message instanceof ISystemMessage)
        {
            // A new supplier is created on every call, with null as the third argument. Empty text
            // with a true flag is emitted when the factory returns none and for non-system or null
            // messages.
            ISysMsgViewSupplier supplier = SysMsgViewSupplierFactory.getInstance()
                    .createSupplier(context, (SystemMessageImpl) message, null);
            if (supplier == null)
            {
                return Observable.just(Pair.create(true, (CharSequence) ""));
            }
            return supplier.getContentObservable();
        }
        return Observable.just(Pair.create(true, (CharSequence) ""));
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context,
                                                                                             ISDPMessage message,
                                                                                             int unreadCount)
    {
        if (message instanceof ISystemMessage)
        {
            ISysMsgViewSupplier supplier = SysMsgViewSupplierFactory.getInstance()
                    .createSupplier(context, (SystemMessageImpl) message, null);
            if (supplier instanceof ISysMsgContentSupplier)
            {
                // switchIfEmpty subscribes to a fallback only when the source before it completes
                // without emitting. Recall text therefore wins, then the supplier's content, then
                // the base-class text. A supplier that is not an ISysMsgContentSupplier goes
                // straight to the base behaviour.
                return getRecallMessageContentObservable(context, message)
                        .switchIfEmpty(((ISysMsgContentSupplier) supplier).getContentForMessage(context, message,
                                unreadCount))
                        .switchIfEmpty(super.getContentForRecentConversationObservable(context, message, unreadCount));
            }
        }
        return super.getContentForRecentConversationObservable(context, message, unreadCount);
    }

    @NonNull
    @Override
    public String getContentType()
    {
        return "ntf/json";
    }

}
