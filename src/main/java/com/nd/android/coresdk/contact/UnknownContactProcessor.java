/*
 * Resolves a conversation id that has pending unknown messages and applies the result. request
 * fetches conversation info through IMCoreApiCom and always returns a ConversationInfo tagged with
 * the requested id. Whenever a check fails, that is only a bare object holding the requested id.
 * doOnNext takes such a result and does one of two things. If the member or convid is missing, it
 * abandons the messages pooled under the requested id. Otherwise it finds or creates the local P2P
 * conversation, saves it, and releases the pooled messages under the requested id and the server's
 * id.
 */
package com.nd.android.coresdk.contact;

import android.text.TextUtils;

import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.SimpleRequester;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 该类拉取数据成功，会自动更新到数据库，其他模块不用再操作
 */
public class UnknownContactProcessor extends SimpleRequester<String, ConversationInfo> implements Clearable {

    public UnknownContactProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ConversationInfo request(String conversationId) {

        Logger.d(TAG, "request: " + conversationId);

        // This bare object is returned on every failure path, so doOnNext still learns which id
        // was requested.
        ConversationInfo request = new ConversationInfo();

        request.setRequestConversationId(conversationId);

        ConversationInfo convInfo = IMCoreApiCom.getConversationInfo(conversationId);
        if (convInfo == null) {
            LogProxy.e(TAG, "getP2PConversation：get entity group fail by conversation id:" + conversationId);
            return request;
        }

        if (TextUtils.isEmpty(convInfo.getMember()) || TextUtils.isEmpty(convInfo.getConvid())) {
            LogProxy.e(TAG, "getP2PConversation：get entity group fail by conversation id:" + conversationId + "," + convInfo);
            return request;
        }
        String member = convInfo.getMember();
        // Info for an agent member is used only once the agent is known locally; until then the
        // bare request is returned in place of the fetched info.
        if (IMSDKMessageUtils.isAgentUser(member)) {
            if (AgentUserManager.getAgentUserSync(member) == null) {
                //本地未获取到智能体信息时，返回原始请求
                return request;
            }
        }
        // The server's convid may differ from the id that was asked for, so the requested id is
        // stamped on for doOnNext to compare.
        convInfo.setRequestConversationId(conversationId);

        return convInfo;
    }

    @Override
    public void doOnNext(ConversationInfo convInfo) {
        if (convInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(convInfo.getMember()) || TextUtils.isEmpty(convInfo.getConvid())) {
            //如果因接口调用失败未获取到数据则使未处理的消息失效，不能将其入库
            UnknownMessagePool.getInstance().abandonMessage(convInfo.getRequestConversationId(), false);
            return;
        }

        String requestConversationId = convInfo.getRequestConversationId();
        String member = convInfo.getMember();

        ConversationManager cm = Instance.get(ConversationManager.class);
        // Looks up the conversation by member with type 0; if none exists, one is created under
        // the server's convid.
        IMConversationImpl conversation = (IMConversationImpl) cm.getConversationByUri(member, 0);
        String convId = convInfo.getConvid();
        if (conversation == null) {
            conversation = (IMConversationImpl) cm.createConversation(convId, member, 0);
        } else {
            String curConvId = conversation.getConversationId();
            // Only an existing P2P conversation whose id differs from the server's is told the new
            // id; other conversations keep theirs.
            if (conversation instanceof IMConversationImpl_P2P) {
                if (!convId.equals(curConvId)) {
                    ((IMConversationImpl_P2P) conversation).notifyGetConversationIdResult(convId);
                }
            }
        }
        // If createConversation returns null, the pending messages are abandoned, just as on a
        // failed fetch.
        if (conversation != null) {
            // Appending an empty string turns the numeric gid into text, for example 42 becomes
            // "42".
            conversation.setEntityGroupId(convInfo.getGid() + "");
            ConversationDbOperator.saveOrUpdateConversation(conversation);

            //原来的ID与后台返回的ID均尝试处理
            if (!requestConversationId.equals(convId)) {
                // With requested id a1 and server id a2, messages are processed under both ids;
                // when the ids match, one call is enough.
                Instance.get(UnknownMessagePool.class).processMessage(requestConversationId, convId);
            } else {
                Instance.get(UnknownMessagePool.class).processMessage(requestConversationId);
            }
        } else {
            UnknownMessagePool.getInstance().abandonMessage(convInfo.getRequestConversationId(), false);
        }


    }
}
