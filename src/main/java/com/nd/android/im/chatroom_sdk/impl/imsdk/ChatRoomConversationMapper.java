package com.nd.android.im.chatroom_sdk.impl.imsdk;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.reconstruct.IConversationMapper;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Hands the chat-room conversations (type CHATROOM) to the IM business layer as
 * {@link ConversationImpl_ChatRoom}.
 */
@Keep
@Service(IConversationMapper.class)
public class ChatRoomConversationMapper implements IConversationMapper {

    @Override
    public void putMap(Map<Integer, Class<? extends ConversationImpl>> outConversationType) {
        outConversationType.put(EntityGroupType.CHATROOM.getValue(), ConversationImpl_ChatRoom.class);
    }
}
