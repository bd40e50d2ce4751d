/*
 * Asks the server for the single-chat conversation ID that belongs to a contact uid, then passes
 * that ID to the local conversation object. P2PConversationCreator starts the flow by calling the
 * inherited doRequest with the contact ID. request makes the server call, and doOnNext takes the
 * returned P2PConversationInfo. It finds or creates the type-0 conversation for that uid and gives
 * it the ID.
 */
package com.nd.android.coresdk.conversation.impl.creator;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.SimpleRequester;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.android.coresdk.p2PEntityGroup.P2PConversationInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 根据uid请求会话ID
 */
public class ConversationRequester extends SimpleRequester<String, P2PConversationInfo>{

    private ConversationRequester() {
        mIsNeedCacheUnSendRequest = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected P2PConversationInfo request(String pUid) {
        ChatLog.d(TAG, "request: " + pUid);
        // The uid passed in is the contact ID of the conversation that still lacks an ID.
        return IMCoreApiCom.createP2pConversation(pUid);
    }

    @Override
    protected void doOnNext(P2PConversationInfo pInfo) {
        // A null result is ignored, so no conversation is created or updated.
        if (pInfo != null) {
            String uid = pInfo.getMember();
            ConversationManager conversationManager = Instance.get(ConversationManager.class);

            // Type 0 is the single-chat type, the same value
            // P2PConversationCreator.getConversationType returns. The member uid serves as the
            // cache key.
            IIMConversation conversation = conversationManager.getConversationByUriFromCache(uid, 0);
            String conversationId = pInfo.getConvid();
            if (conversation == null) {
                //创建会话
                conversation = conversationManager.createConversation(conversationId, uid, 0);
            }
            // Only IMConversationImpl_P2P accepts the ID. A cached conversation of another class,
            // or a null result from createConversation, is left as it is.
            if (conversation != null && conversation instanceof IMConversationImpl_P2P) {
                //通知会话设置会话ID
                ((IMConversationImpl_P2P) conversation).notifyGetConversationIdResult(conversationId);
            }
        }
    }
}
