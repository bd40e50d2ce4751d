/*
 * Menu creator whose two create overloads both return null instead of an Observable, so it
 * supplies no menu stream.
 */
package com.nd.module_im.im.presenter.topMenu;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * empty
 */
public class EmptyTopMenuCreator implements ITopMenuCreatorExt {
    @Override
    public Observable<List<IChatTopMenu>> create() {
        return null;
    }

    @Override
    public Observable<List<IChatTopMenu>> create(IConversation conversation) {
        return null;
    }
}
