/*
 * Common handling for chat room member-change notifications. process takes the member id list
 * stored under mFieldCode, the conversation id and the member count from the bundle. It then finds
 * the cached conversation and gives it a notify object built by the subclass's
 * getMemberStatusNotify. Subclasses only choose the command name, the list key and which notify
 * interface to return.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 聊天室成员动态通知 处理
 *<br>
 *</p>
 * <b>功能说明</b>: im调用
 *<br>
 */
public abstract class ChatRoomMemberNotifyProcessor extends BaseNotificationProcessor {


	/**
	 * Command name set by each subclass constructor; package-private so that subclasses in this
	 * package can assign it.
	 */
	String mCmd;
	/**
	 * Bundle key for the member id list; a subclass may replace it in its constructor.
	 */
	String mFieldCode = "MEMBERS";

	public ChatRoomMemberNotifyProcessor(Context pContext, int pCode) {
		super(pContext, pCode);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}


	/**
	 * 聊天室成员变化通知
	 *
	 * @param bundle	Key: MEMBERS，value: Arraylist<String>
	 * 					Key: CONV_ID, value: String,>
	 */
	@Override
	public void process(Bundle bundle) {
		if (bundle != null) {
			List<String> members = bundle.getStringArrayList(mFieldCode);
			// When ArrayUtils.isEmpty reports no members, processing stops here, so the room count
			// is not updated either.
			if (ArrayUtils.isEmpty(members)) {
				return;
			}
			String convId = bundle.getString("CONV_ID");
			IIMConversation conv = Instance.get(ConversationManager.class).
					getConversationFromCache(convId);
			if (conv != null) {
				// The cast expects every cached conversation that reaches this point to be a chat
				// room conversation; any other type causes a ClassCastException.
				IMConversationImpl_ChatRoom convIMSDK = (IMConversationImpl_ChatRoom) conv;
				// Defaults to 0 when missing. For example, MEMBERS ["a","b"] with MEMBER_COUNT 5
				// gives a notify that reports those two ids and a room count of 5.
				int roomMemberCounts = bundle.getInt("MEMBER_COUNT", 0);
				convIMSDK.memberStatusNotify(getMemberStatusNotify(members, roomMemberCounts));
			}
		}
	}

	/**
	 * Called once per processed bundle; the returned object passes the given list and count back
	 * to the conversation.
	 */
	protected abstract IMConversationImpl_ChatRoom.IMemberNotify getMemberStatusNotify(final List<String> members,
																					   final int roomMemberCounts);


}
