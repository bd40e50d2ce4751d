package com.nd.module_im.group.activity;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.module_im.group.presenter.impl.GroupEditInstructionPresenter;

/** 群简介: the group's introduction, changed as the group's information. */
public class GroupShowIntroductionActivity extends GroupShowMessageActivity {

    public static void start(Context context, long groupId) {
        context.startActivity(intent(context, GroupShowIntroductionActivity.class, groupId));
    }

    @Override
    protected int getTitleId() {
        return R.string.im_chat_group_introduction;
    }

    @Override
    protected IGroupMessagePresenter createPresenter(long groupId) {
        return new GroupEditInstructionPresenter(this, this, groupId);
    }
}
