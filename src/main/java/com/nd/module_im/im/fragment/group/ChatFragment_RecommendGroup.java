/*
 * Group chat fragment that plugs a ChatFragment_RecommendGroupPresenter into the inherited group
 * fragment and binds it to this fragment as its view.
 */
package com.nd.module_im.im.fragment.group;

import com.nd.module_im.im.presenter.impl.ChatFragment_RecommendGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 推荐群聊天界面实现类
 */
public class ChatFragment_RecommendGroup extends ChatFragment_Group {

    public ChatFragment_RecommendGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * One presenter instance fills both mGroupPresenter and mChatPresenter, and it is attached to
     * this fragment before being shared, so both fields point to an already bound presenter.
     */
    @Override protected void initPresenter() {
        mGroupPresenter = new ChatFragment_RecommendGroupPresenter();
        mGroupPresenter.onViewAttached(this);
        mChatPresenter = mGroupPresenter;
    }
}
