/*
 * Extends ITopMenuCreator with a create overload that takes the conversation, so a creator can
 * build entries for that chat.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * title bar 需要Conversation扩展接口
 */
public interface ITopMenuCreatorExt extends ITopMenuCreator {
    Observable<List<IChatTopMenu>> create(IConversation pConversation);
}
