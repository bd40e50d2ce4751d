package com.nd.module_im.notification.impl;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.fragment.group.ChatFragment_BurnMsgGroup;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func3;

/**
 * 阅后即焚
 */
public class BurnMsgGroupNotification extends AbstractMsgNotification{

    /**
     * Builds notifications for burn-after-reading group chats.
     */
    public BurnMsgGroupNotification(ISDPMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 返回content
     * @param context
     * @return
     */
    @Override
    protected Observable<CharSequence> getContent(final Context context){
        // The conversation is looked up eagerly, and a missing conversation throws here rather
        // than inside the stream.
        final IConversation conv = _IMManager.instance.getConversation(mMessage.getConversationId());
        final String id = conv.getChatterURI();
        // zip joins three parts: the group display name, an optional @-me notice, and the fixed
        // burn-message text. The result is "name:" + notice + text. Nothing is emitted until the
        // name observable emits.
        return Observable.zip(ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.GROUP, id),
                Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        // getExtraInfo is assumed to return a non-null At extension.
                        List<AtMeInfo> atMsgList = conv.getExtraInfo(IConversationExt_At.class).getAtMsgList();
                        if (atMsgList != null && !atMsgList.isEmpty()) {
                            // Masking with 0xFFFFFF drops the alpha byte, so String.format gives a
                            // six-digit RGB string such as "#FF0000" for insertion into the string
                            // resource.
                            String contentColor = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context,
                                    R.color.im_chat_someone_at_you));
                            subscriber.onNext(context.getString(R.string.im_chat_someone_at_you,contentColor));
                        } else {
                            // Emitting an empty string when nobody is mentioned keeps zip from
                            // stalling.
                            subscriber.onNext("");
                        }
                        subscriber.onCompleted();
                    }
                }),
                Observable.just(context.getString(R.string.im_chat_burn_msg_group_notification_content)),
                new Func3<CharSequence, CharSequence, CharSequence, CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence call(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
                        return new StringBuilder().append(charSequence).append(":").append(charSequence2).append(charSequence3);
                    }
                });
    }

    @Override
    protected Class<?> getChatClass() {
        return ChatFragment_BurnMsgGroup.class;
    }

    @Override
    public ISDPMessage getMessage() {
        return mMessage;
    }
}
