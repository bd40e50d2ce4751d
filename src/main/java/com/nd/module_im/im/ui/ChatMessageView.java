package com.nd.module_im.im.ui;

import android.view.View;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天 view
 */
public interface ChatMessageView {
	/**
	 * 添加presenter
	 */
	public void bindPresenter(View v, IChatFragmentPresenter presenter);

	/**
	 * 设置消息列表
	 */
	public void setMessages(List<ISDPMessage> msgs);

	/**
	 * 获取当前显示的消息列表
	 */
	public List<ISDPMessage> getMessages();
}
