/*
 * Static helpers connect the core SDK's ConversationManager to the biz-layer conversation types
 * through ConversationTransfer, and unwrap biz messages back into core IMMessage objects.
 */
package nd.sdp.android.im.core.im.conversation;

import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 会话（CoreSDK）相关的工具类
 */
public class IMSDKConversationUtils {

    public IMSDKConversationUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据会话id获取会话实例
     * @param conversationId
     * @return
     */
    @Nullable
    public static ConversationImpl getConversation(String conversationId){
        // Looks the conversation up by id only and never creates one, so the result can be null.
        return ConversationTransfer.translate(Instance.get(ConversationManager.class).getConversation(conversationId));
    }


    /**
     * 根据biz消息对象获取CoreSDK消息对象
     * @param message
     * @return
     */
    public static IMMessage translate(ISDPMessage message) {
        // The cast only works for SDPMessageImpl instances; any other ISDPMessage implementation
        // throws ClassCastException.
        return message != null ? ((SDPMessageImpl) message).getMessage() : null;
    }

    /**
     * 根据id获取会话biz实例,如果不存在则自动创建
     * @param conId
     * @param type
     * @return
     */
    public static IConversation getConversation(String conId, EntityGroupType type) {
        // A null id or type returns null before the manager is touched.
        if(type==null || conId==null)return null;
        ConversationManager manager = Instance.get(ConversationManager.class);
        IIMConversation con = manager.getConversationByUri(conId, type.getValue());

        //如果不存在则自动创建
        if (con == null) {
            // When the lookup by URI and type value finds nothing, a new conversation is created
            // with a null first argument and the same URI and type.
            con = manager.createConversation(null, conId, type.getValue());
        }
        return ConversationTransfer.translate(con);
    }
}
