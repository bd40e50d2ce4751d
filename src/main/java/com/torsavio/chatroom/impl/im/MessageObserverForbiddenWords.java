package com.torsavio.chatroom.impl.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.android.coresdk.common.DefaultMessageObserver;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.constDefine.MessageStatusConst;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Chat rooms keep no refused messages: when the IM server refuses a chat-room message for its
 * forbidden (sensitive) words, the user is told so.
 */
public class MessageObserverForbiddenWords extends DefaultMessageObserver {

    @Override
    public void onMessageSend(IMessage message) {
        if (message.getStatus() == MessageStatusConst.SEND_FORBIDDEN
                && message.getConversationType() == EntityGroupType.CHATROOM.getValue()
                && IMSDKMessageUtils.IM_CENSOR_CODE.equals(message.getExtValue("REASON"))) {
            final Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.im_chat_censor_contain_sensitive_word, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
