package com.nd.module_im.group.activity;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.module_im.group.presenter.impl.GroupEditNoticePresenter;

/** 群公告: the group's notice; a new one is posted to the group's notices. */
public class GroupShowNoticeActivity extends GroupShowMessageActivity {

    public static void start(Context context, long groupId) {
        context.startActivity(intent(context, GroupShowNoticeActivity.class, groupId));
    }

    @Override
    protected int getTitleId() {
        return R.string.im_chat_group_notice;
    }

    @Override
    protected IGroupMessagePresenter createPresenter(long groupId) {
        return new GroupEditNoticePresenter(this, this, groupId);
    }
}
