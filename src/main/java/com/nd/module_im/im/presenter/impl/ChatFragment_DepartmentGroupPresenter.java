package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.bottomFunction.creator.DepartmentGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.DefaultGroupTopMenuCreator;

/**
 * The presenter of the chat of a department group (an organisation's group): the group chat with its top menu and input functions.
 */
public class ChatFragment_DepartmentGroupPresenter extends ChatFragment_GroupPresenter {

    public ChatFragment_DepartmentGroupPresenter() {
        super(DefaultGroupTopMenuCreator.class, DepartmentGroupBottomFunctionCreator.class);
    }
}
