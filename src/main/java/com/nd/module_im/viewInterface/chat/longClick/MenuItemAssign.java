/*
 * Long-press action that places an order for the conversation's chatter. It records an analytics
 * event, looks up the chatter's display name asynchronously, then notifies IMComponent with the
 * chatter URI, a name and the message's plain text. A null message, or a conversation that cannot
 * be found, ends the action without any feedback.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;

/**
 * 下单.
 */
public class MenuItemAssign extends MenuItemQuitUserCheck {

    public MenuItemAssign(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    };

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_attach_assignment);
    }

    @Override
    public void doOnAllowClick(final Context context, final ISDPMessage message) {
        if (message != null) {
            EventAspect.triggerEvent("IM_talk_news", "\u4e0b\u5355");
            // The conversation is found by the message's conversation id; only a conversation
            // known to _IMManager can supply the chatter URI used below.
            final IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
            if (conversation != null) {
                final String id = conversation.getChatterURI();
                // The display name arrives asynchronously. If the lookup fails, the order is
                // placed with the raw chatter URI.
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, id).subscribe(new Subscriber<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // Nothing happens on completion; the order is sent from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message text is flattened at callback time, not when the menu is
                        // clicked.
                        String text = MessageUtils.rich2Text(message);
                        IMComponent.notifyPlaceErpOrder(context, conversation.getChatterURI(), id, text);
                    }

                    @Override
                    public void onNext(CharSequence displayName) {
                        // An empty display name falls back to the URI, so "" becomes id and the
                        // order is labelled with the URI rather than left blank.
                        String chatIdName = TextUtils.isEmpty(displayName) ?
                                id : displayName.toString();
                        String text = MessageUtils.rich2Text(message);
                        IMComponent.notifyPlaceErpOrder(context, conversation.getChatterURI(), chatIdName, text);
                    }
                });
            }
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_order;
    }
}
