/*
 * Handles a tap on a chat message's avatar. It first logs an analytics event labelled by whose
 * avatar was tapped. It then resolves the sender's entity asynchronously and passes it to
 * AvatarManger.clickAvatar with the tapped view's context.
 */
package com.nd.module_im.im.widget;

import android.view.View;

import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;

/**
 * Description : 实现覆盖原IM的头像点击功能
 */

public class ChatHeadClickListener implements BaseChatItemViewHelper.HeadClickListener {
    public ChatHeadClickListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View view, final ISDPMessage message) {

        // Own messages and other people's messages report different labels under the same event
        // id.
        if(message.isFromSelf()){
            EventAspect.triggerEvent("IM_talk_news", "我的主页");
        }else{
            EventAspect.triggerEvent("IM_talk_news", "TA的主页");
        }

        // The entity comes through an Observable, and clickAvatar runs only in onNext, so a failed
        // lookup just prints its stack trace and nothing happens on screen.
        MessageEntity.getMessageEntityOb(message.getSender(), true)
                .subscribe(new Subscriber<MessageEntity>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MessageEntity messageEntity) {
                        AvatarManger.instance.clickAvatar(messageEntity, message.getSender(), view.getContext());
                    }
                });

    }
}
