package com.nd.sdp.im.bigconv.view.fragment;

import com.nd.module_im.im.fragment.group.ChatFragment_Group;
import com.nd.sdp.im.bigconv.view.presenter.ChatFragment_BigGroupPresenter;

/**
 * Chat screen of a big group (BigGroupModel.getChatFragmentClass): the group chat with the
 * big-group presenter (department-group tag, big-group bottom functions, no group-zone menu).
 */
public class ChatFragment_BigGroup extends ChatFragment_Group {

    @Override
    protected void initPresenter() {
        mGroupPresenter = new ChatFragment_BigGroupPresenter();
        mGroupPresenter.onViewAttached(this);
        mChatPresenter = mGroupPresenter;
    }
}
