/*
 * Supplies message sender names for chat room messages by parsing the JSON in the
 * CR-Content-Sender header into a ChatRoomUser. Messages without that header get null instead of
 * an observable, so callers must treat null as no name from this provider.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.module_im.im.helper.MessageNameHelper;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * desc:聊天室的名字提供
 */
@Keep
@Service(MessageNameHelper.IChatNameProvider.class)
public class ChatRoomItemNameProvider implements MessageNameHelper.IChatNameProvider {
    @Override
    public Observable<CharSequence> getNameObservable(final ISDPMessage message) {
        if (TextUtils.isEmpty(message.getHeader("CR-Content-Sender"))) {
            return null;
        } else {
            // The header is read again at subscription; if it is empty by then, the observable
            // completes without a name. Emission happens on the subscribing thread and is then
            // moved to the main thread.
            return Observable.<CharSequence>create(new Observable.OnSubscribe<CharSequence>() {
                @Override
                public void call(Subscriber<? super CharSequence> subscriber) {
                    String senderJson = message.getHeader("CR-Content-Sender");
                    if (!TextUtils.isEmpty(senderJson)) {
                        Log.v("chat-room", "ChatRoomItemNameProvider provide user name");
                        ChatRoomUser user = new ChatRoomUser();
                        user.parseJson(senderJson);
                        subscriber.onNext(user.getName());
                    }
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
