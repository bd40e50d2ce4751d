/*
 * Group chat fragment that supplies the inherited group fragment with a
 * ChatFragment_NormalGroupPresenter bound to itself.
 */
package com.nd.module_im.im.fragment.group;

import com.nd.module_im.im.presenter.impl.ChatFragment_NormalGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ChatFragment_NormalGroup extends ChatFragment_Group {

    public ChatFragment_NormalGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Creates the presenter, attaches this fragment as its view, then stores the same instance in
     * mChatPresenter, so group and chat calls reach one object.
     */
    @Override protected void initPresenter() {
        mGroupPresenter = new ChatFragment_NormalGroupPresenter();
        mGroupPresenter.onViewAttached(this);
        mChatPresenter = mGroupPresenter;
    }
}
