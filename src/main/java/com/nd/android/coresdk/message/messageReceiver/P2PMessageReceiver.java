/*
 * Resolves the conversation for one-to-one messages, registered under type 0, and decides whether
 * this receiver takes a message. When no conversation is found, a contact lookup is requested and
 * the message is parked in UnknownMessagePool. getConversation then returns null, and the base
 * receive path stops.
 */
package com.nd.android.coresdk.message.messageReceiver;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.contact.UnknownContactProcessor;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.sdp.imapp.fix.ImAppFix;

public class P2PMessageReceiver extends AbstractMessageReceiver{

	public P2PMessageReceiver() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected IIMConversation getConversation(IMMessage msg) {
			if (msg == null) {
				return null;
			}
			String strConversationId = msg.getConversationId();

			ConversationManager cm = Instance.get(ConversationManager.class);
			IIMConversation iConv = cm.getConversation(strConversationId);

			// An id of the form me_you with exactly two parts, whose first part equals the current
			// user URI, is retried as a URI lookup for you with type 0. A hit is told the full id
			// and returned.
			if (iConv == null) {
				if(strConversationId.contains("_")){
					String[] tempContents = strConversationId.split("_");
					if(tempContents.length == 2 && IMSDKGlobalVariable.getCurrentUri().equals(tempContents[0])){
						iConv = cm.getConversationByUri(tempContents[1], 0);
						if(iConv != null){
							((IMConversationImpl_P2P) iConv).notifyGetConversationIdResult(strConversationId);
							return iConv;
						}
					}
				}
				// Reached when neither lookup finds a conversation.
				Instance.get(UnknownContactProcessor.class).doRequest(strConversationId);
				Instance.get(UnknownMessagePool.class).addMessage(msg);
			}

		return iConv;
	}

	@Override
	public boolean isValid(IMMessage msg) {
		ConversationManager cm = Instance.get(ConversationManager.class);
		IIMConversation iConv = cm.getConversation(msg.getConversationId());
		if(iConv != null){
			String chatterUri = iConv.getChatterURI();
			if(!IMSDKMessageUtils.isPersonalUser(chatterUri)){
				AgentUser user = AgentUserManager.getAgentUser(chatterUri);
				return user != null && !"PSP".equals(user.getAgent());
			}
		}
		return true;
	}

	@Override
	public int getConversationType() {
		return 0;
	}

}
