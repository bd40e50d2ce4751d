/*
 * Chat-screen presenter for big groups. It reuses the group chat presenter with the default
 * top-menu creator and GigGroupBottomFunctionCreator for the bottom bar. It reports the group tag
 * as DEPARTMENT, removes the load-more progress bar after messages are fetched, and leaves the
 * group-zone menu item out.
 */
package com.nd.sdp.im.bigconv.view.presenter;

import android.view.Menu;
import android.view.MenuInflater;

import com.nd.module_im.im.presenter.impl.ChatFragment_GroupPresenter;
import com.nd.module_im.im.presenter.topMenu.DefaultGroupTopMenuCreator;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 超级大群相关会话界面业务
 */
public class ChatFragment_BigGroupPresenter extends ChatFragment_GroupPresenter {

    public ChatFragment_BigGroupPresenter() {
        super(DefaultGroupTopMenuCreator.class, GigGroupBottomFunctionCreator.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public GroupTag getGroupTag() {
        return GroupTag.DEPARTMENT;
    }

    @Override
    public void afterGetMessages() {
        mView.getAdapter().removeMoreProgressBar(false);
    }

    /**
     * 大群去掉右侧菜单
     * @param menu
     * @param inflater
     */
    @Override
    public void addGroupZoneMenuItem(Menu menu, MenuInflater inflater) {

    }
}
