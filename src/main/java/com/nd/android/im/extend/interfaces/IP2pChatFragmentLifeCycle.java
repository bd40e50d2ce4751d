package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IChatContext;

/**
 * <pre>
 * 概述: 1v1聊天的生命周期回调
 * </pre>
 */
public interface IP2pChatFragmentLifeCycle<T extends IChatContext> extends IFragmentLifeCycle<T> {

}
