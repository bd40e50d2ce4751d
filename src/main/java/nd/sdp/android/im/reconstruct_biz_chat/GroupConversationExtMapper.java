package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.conversationExt.AbstractConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_At;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Listener;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Name;
import nd.sdp.android.im.reconstruct.IConversationExtMapper;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Name;

/**
 * The conversation extensions group chats add to the common ones: mentions of me, the group's
 * name in the conversation, and the listening (only-listen) mode.
 */
@Keep
@Service(IConversationExtMapper.class)
public class GroupConversationExtMapper implements IConversationExtMapper {

    @Override
    public void addExtKeyMap(@NonNull Map<String, Class<? extends IConversationExt>> outConversationExtMap) {
        outConversationExtMap.put(new ConversationExt_At().getKey(), ConversationExt_At.class);
        outConversationExtMap.put(new ConversationExt_Name().getKey(), ConversationExt_Name.class);
        outConversationExtMap.put(new ConversationExt_Listener().getKey(), ConversationExt_Listener.class);
    }

    @Override
    public void addMap(@NonNull Map<Class<? extends IConversationExt>, Class<? extends AbstractConversationExt>> outConversationExtMap) {
        outConversationExtMap.put(IConversationExt_At.class, ConversationExt_At.class);
        outConversationExtMap.put(IConversationExt_Name.class, ConversationExt_Name.class);
        outConversationExtMap.put(IConversationExt_Listener.class, ConversationExt_Listener.class);
    }
}
