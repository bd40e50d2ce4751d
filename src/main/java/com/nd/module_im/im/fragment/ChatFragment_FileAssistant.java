package com.nd.module_im.im.fragment;

import com.nd.module_im.im.presenter.bottomFunction.creator.FileAssistantBottomFunctionCreator;
import com.nd.module_im.im.presenter.impl.ChatFragment_P2PPresenter;
import com.nd.module_im.im.presenter.topMenu.P2PChatTopMenuCreator;

/**
 * The chat with the user's file assistant (a one-to-one chat with the assistant's uri): files,
 * pictures and notes sent to oneself, with the file assistant's input functions.
 */
public class ChatFragment_FileAssistant extends ChatFragment_P2P {

    @Override
    protected void initPresenter() {
        mP2PPresenter = new ChatFragment_P2PPresenter(P2PChatTopMenuCreator.class,
                FileAssistantBottomFunctionCreator.class);
        mP2PPresenter.onViewAttached(this);
        mChatPresenter = mP2PPresenter;
    }
}
