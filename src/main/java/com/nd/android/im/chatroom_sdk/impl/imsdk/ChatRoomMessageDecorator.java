package com.nd.android.im.chatroom_sdk.impl.imsdk;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageDecorator;
import com.nd.android.im.chatroom_sdk.impl.imsdk.proxy.ProxyMessageObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a chat-room message presents itself: its sender is the user named in its chat-room sender
 * header (the room relays every message, anonymous ones without a sender of their own), and it is
 * not stored (a chat room keeps no local history).
 */
public class ChatRoomMessageDecorator implements IMessageDecorator {

    private final IMMessage mMessage;
    private final String mTransportSender;

    public ChatRoomMessageDecorator(IMMessage message) {
        mMessage = message;
        // taken before the message is decorated: the sender the transport gave it
        mTransportSender = message.getSender();
    }

    @Override
    public String getSender() {
        String header = mMessage.getHeader(ProxyMessageObserver.CHAT_ROOM_HEADER_KEY);
        if (!TextUtils.isEmpty(header)) {
            try {
                String userId = new JSONObject(header).optString("user_id");
                if (!TextUtils.isEmpty(userId)) {
                    return userId;
                }
            } catch (JSONException e) {
                // not a sender header: the transport's sender stands
            }
        }
        return mTransportSender;
    }

    @Override
    public boolean isSaveDb() {
        return false;
    }

    @Override
    public boolean isFromSelf() {
        String sender = getSender();
        String me = IMSDKGlobalVariable.getCurrentUri();
        return sender != null && sender.equals(me);
    }
}
