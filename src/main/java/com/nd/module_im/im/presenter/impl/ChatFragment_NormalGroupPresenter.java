package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.bottomFunction.creator.NormalGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.DefaultGroupTopMenuCreator;

/**
 * The presenter of the chat of an ordinary group: the group chat with its top menu and input functions.
 */
public class ChatFragment_NormalGroupPresenter extends ChatFragment_GroupPresenter {

    public ChatFragment_NormalGroupPresenter() {
        super(DefaultGroupTopMenuCreator.class, NormalGroupBottomFunctionCreator.class);
    }
}
