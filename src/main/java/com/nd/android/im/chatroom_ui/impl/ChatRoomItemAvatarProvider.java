/*
 * Supplies avatars for chat room messages, registered as a service implementation of the avatar
 * helper's provider interface. It reads the sender JSON from the message's "CR-Content-Sender"
 * header, and returns null instead of an observable when that header is missing or empty.
 * Otherwise each subscription parses the header into a user, emits one avatar JSON built from that
 * user's id and avatar, and completes.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.module_im.im.helper.MessageAvatarHelper;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

@Keep
@Service(MessageAvatarHelper.IChatAvatarProvider.class)
public class ChatRoomItemAvatarProvider implements MessageAvatarHelper.IChatAvatarProvider {
    public ChatRoomItemAvatarProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<String> getAvatarObservable(final ISDPMessage message) {

        final String headers = message.getHeader("CR-Content-Sender");
        if (TextUtils.isEmpty(headers)) {
            // Callers must handle a null return, not just an empty observable.
            return null;
        }

        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {

                ChatRoomUser sender = new ChatRoomUser();
                // Parsing runs inside call, once per subscription, not when the observable is
                // created.
                sender.parseJson(headers);

                try {
                    String resultAvatar = AnonymousAvatarManager.buildAvatarJson(sender.getId(), sender.getAvatar());
                    subscriber.onNext(resultAvatar);
                } catch (JSONException e) {
                    subscriber.onNext(message.getSender());
                }

                subscriber.onCompleted();
            }
        });
    }
}
