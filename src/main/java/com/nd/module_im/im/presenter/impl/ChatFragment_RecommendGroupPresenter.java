package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.bottomFunction.creator.RecommendGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.RecommendGroupTopMenuCreator;

/**
 * The presenter of the chat of a recommended (interest) group: the group chat with its top menu and input functions.
 */
public class ChatFragment_RecommendGroupPresenter extends ChatFragment_GroupPresenter {

    public ChatFragment_RecommendGroupPresenter() {
        super(RecommendGroupTopMenuCreator.class, RecommendGroupBottomFunctionCreator.class);
    }
}
