/*
 * Turns a member-kicked notification into a system message that the cached conversation receives
 * as if it had arrived from outside. The bundle gives the conversation id and the reason text. The
 * reason is wrapped as JSON with cmd CHR_KICKOFF, decorated for the chat room and passed to the
 * conversation's onMessageReceived. A null bundle, or a conversation that is not in the cache,
 * ends the call with nothing delivered.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomMessageDecorator;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室成员被踢通知 处理
 *<br>
 *</p>
 * <b>功能说明</b>: im调用
 *<br>
 */
public class ChatRoomMemberKickedNotifyProcessor extends BaseNotificationProcessor {

    public ChatRoomMemberKickedNotifyProcessor(Context pContext, int pCode) {
        super(pContext, pCode);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void process(Bundle bundle) {
        if (bundle != null) {
            // If the reason key is missing, this is null; org.json's put then leaves content out,
            // which gives {"cmd":"CHR_KICKOFF"}.
            final String content = bundle.getString("MEMBER_KICKED_REASON");
            String convId = bundle.getString("CONV_ID");
            IIMConversation conv = Instance.get(ConversationManager.class)
                    .getConversationFromCache(convId);
            if (conv != null) {
                //生成一条sdk内部消息描述被踢下线原因
                SystemMessageBody systemMessageBody = new SystemMessageBody();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd", "CHR_KICKOFF");
                    // For example, a reason of "spam" gives the body
                    // {"cmd":"CHR_KICKOFF","content":"spam"}.
                    jsonObject.put("content", content);
                    systemMessageBody.setContent(jsonObject.toString());
                    IMMessage IMMessage = new IMMessage(systemMessageBody);

                    // The decorator is attached before delivery, so the message is already
                    // decorated when the conversation handles it.
                    ChatRoomMessageDecorator tran = new ChatRoomMessageDecorator(IMMessage);
                    IMMessage.setDecorator(tran);
                    ((IMConversationImpl)conv).onMessageReceived(IMMessage);
                } catch (JSONException e) {
                    // On a JSON error the message is dropped and only the stack trace is printed.
                    e.printStackTrace();
                }
            }
        }
    }
}
