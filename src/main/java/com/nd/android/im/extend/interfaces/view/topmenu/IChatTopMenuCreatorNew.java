package com.nd.android.im.extend.interfaces.view.topmenu;

import android.support.annotation.NonNull;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 聊天主界面top菜单项创建器
 */
public interface IChatTopMenuCreatorNew {

	/**
	 * 创建菜单项
	 *
	 * @param conversation 当前会话
	 * @return 聊天主界面菜单列表。
	 */
	@NonNull
	List<IChatTopMenu> create(IConversation conversation);

}
