/*
 * Finds or creates the group conversation an incoming message belongs to, and is registered as a
 * message receiver service for conversation type 1. getConversation checks the conversation
 * manager, then the locally known groups, and only then picks among three outcomes. It builds a
 * conversation from a group, parks the message in the unknown message pool for later, or
 * acknowledges it into the inbox as not the user's group message. createFromGroup is where every
 * conversation here is built, keyed by the group's conversation id and gid.
 */
package nd.sdp.android.im.core.im.imCore.messageReceiver;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.GroupConversationSynchronize;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 接收消息时调用此类生成会话
 * 
 */
@Keep
@Service(value = IMessageReceiver.class)
public class GroupMessageReceiver extends AbstractMessageReceiver {
	private static final String TAG = "GroupMessageReceiver";

	public GroupMessageReceiver() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 根据消息获取或创建群聊conversation
	 * 
	 * @param message
	 *            消息实体
	 * @return 返回会话实体
	 */

	@Override
	protected IIMConversation getConversation(IMMessage message) {

		if (message == null)
			return null;
		String convid = message.getConversationId();

		// An existing conversation is returned at once, so known conversations cause no group
		// lookups or network calls.
		IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(convid);
		if (conversation != null) {
			return conversation;
		}

        Group group = MyGroupsProxy.getInstance().getGroupByConversationId(convid);
		if (group != null) {
			conversation = createFromGroup(group);
		} else {
			// Before group sync finishes, the missing group may still arrive, so the else branch
			// pools the message instead of rejecting it.
			if (Instance.get(GroupConversationSynchronize.class).isSynchronizeFinished()) {
				TransportLogUtils.UploadLogI(TAG, "get a non-exist group convid: " + convid + ",msgid = " + message.getMsgId());
				int statusCode = 0;
				ConversationInfo entityGroup = null;
				// Only message origins 1 and 2 try the server lookup; any other origin goes
				// straight to the acknowledgement below.
				if (message.getMessageOrigin() == 1
						|| message.getMessageOrigin() == 2) {
					TransportLogUtils.UploadLogI(TAG, "receive an non-complete message,need sync group info");
					
					try {
						entityGroup = IMCoreApiCom.getConversationInfoWithException(convid);
					} catch (ProxyException e) {
						e.printStackTrace();
						// statusCode stays 0 unless the lookup throws; the check further down uses
						// it to tell a rejected request from other failures.
						statusCode = e.getCode();
						TransportLogUtils.UploadLogE(TAG, "getConversationInfoWithException fail convid="+convid+",statusCode:"+e.getCode()+",errorCode:"+e.getErrorCode()+", error:" + e.getMessage());
					}
					
					// The local groups are checked again after the server call, so a group stored
					// in the meantime is used directly.
					group = MyGroupsProxy.getInstance().getGroupByConversationId(convid);
					if (group != null) {
						conversation = createFromGroup(group);
						return conversation;
					}
					if(entityGroup != null) {
						LogProxy.i(TAG,"get entity group: "+entityGroup.getGid());
						long gid = entityGroup.getGid();
						GroupOperator oper = GroupFactory.getDefaultOperator();
						// With a gid from the server, the group is fetched and saved before the
						// conversation is built. A save failure or an empty fetch is logged and
						// falls through to pooling.
						group = oper.getGroupFromNet(gid);
						if (group != null) {
							TransportLogUtils.UploadLogI(TAG,"get group gid:"+group.getGid()+",name:"+group.getGroupName());
							try {
								oper.dbSaveGroup(group);
								conversation = createFromGroup(group);
								return conversation;
							} catch (DbException pE) {
								pE.printStackTrace();
								TransportLogUtils.UploadLogE(TAG, "dbSaveGroup fail:"+pE.getMessage()+",groupid="+group.getGid());
							}
						} else {
							TransportLogUtils.UploadLogE(TAG, "getGroupFromNet fail groupid="+entityGroup.getGid());
						}
					}

					// Trace: an entity found but no group fetched is pooled. A lookup that threw
					// with 400 leaves the entity null, so it falls to the acknowledgement. A throw
					// with 500 is pooled, and a null result without a throw keeps statusCode 0 and
					// is pooled.
					if (entityGroup != null || statusCode != 400) {
						TransportLogUtils.UploadLogI(TAG, "getConversation add to UnknownMessagePool convid: " + convid + ",msgid = " + message.getMsgId());
						Instance.get(UnknownMessagePool.class).addMessage(message);
						return null;
					}
				}
				TransportLogUtils.UploadLogI(TAG, "getConversation not my group message convid: " + convid + ",msgid = " + message.getMsgId());
				// After acknowledging, conversation is still null, which is what the method
				// returns.
				IMSDKMessageUtils.ackAndAddToInbox(message, "not my group message");
			} else {
				TransportLogUtils.UploadLogI(TAG, "getConversation group is not SynchronizeFinished add to UnknownMessagePool message convid: " + convid + ",msgid = " + message.getMsgId());
				Instance.get(UnknownMessagePool.class).addMessage(message);
				
				// The reload starts only when none is running, so repeated pooled messages do not
				// start overlapping updates.
				if(!GroupInnerUtil.INSTANCE.isLoading())
					GroupInnerUtil.INSTANCE.update(EnvironmentProxy.getContext(), GroupCore.getCurrentUri());
            }
		}
		return conversation;
	}

	/**
	 * 从群组创建会话实体
	 * 
	 * @param pGroup
	 *            群组实体
	 * @return 返回不带消息的群聊会话
	 */

	private IIMConversation createFromGroup(@NonNull Group pGroup) {

		IIMConversation newConversation = null;
		// The gid is passed as text, with EntityGroupType.GROUP's value as the conversation type.
		newConversation = ConversationManager.getInstance().createConversation(pGroup.getConvid(),
				"" + pGroup.getGid(), EntityGroupType.GROUP.getValue());
		return newConversation;
	}

	@Override
	public boolean isValid(IMMessage msg) {
		// 将这类消息放行
		return true;
	}

	@Override
	public int getConversationType() {
		// Marks this receiver for conversation type 1.
		return 1;
	}

}
