package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IChatContext;

/**
 * <pre>
 * 概述: 群聊的生命周期回调
 * </pre>
 */
public interface IGroupChatFragmentLifeCycle<T extends IChatContext> extends IFragmentLifeCycle<T> {

}
