package com.nd.android.im.extend.interfaces.view.topmenu;

import android.content.Context;
import android.support.annotation.NonNull;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 聊天主界面top菜单项
 */
public interface IChatTopMenu {

	/**
	 * ICON
	 */
	int getICon();

	/**
	 * 名称
	 * @param context 上下文
	 * @return 菜单名称
	 */
	@NonNull
	String getName(@NonNull Context context);

	/**
	 * 排序名称
	 * @return 排序名称
	 */
	@NonNull
	String getSortName();

	/**
	 * 点击
	 * @param context 上下文
	 * @param iconversation 点击对应会话
	 */
	void onClick(@NonNull Context context, @NonNull IConversation iconversation);

}
