/*
 * Join action that is published as a service implementation of IGroupJoinAction and is also mapped
 * to the NEW_POLICY_NEED policy in the factory. Clicking hands the whole request to a
 * JoinRequstManager, passing it the activity, the group id and the view.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 服务化的策略接口实现类
 */
@Keep
@Service(IGroupJoinAction.class)
public class NewJoinAction implements IGroupJoinAction {
    /**
     * Holds the manager from the most recent click so that release can free it.
     */
    private JoinRequstManager mJoinRequstManager;

    public NewJoinAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getText(@NonNull Context pContext) {
        return pContext.getString(R.string.im_chat_search_group_detail_activity_join_chat);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void onClick(@NonNull Activity pActivity, IJoinGroupPresenter.IView pView, final long pGid) {
        // A new manager is built on each click and replaces the previous reference.
        mJoinRequstManager = new JoinRequstManager();
        // pView must also implement JoinRequstManager.IView, otherwise this cast throws
        // ClassCastException.
        mJoinRequstManager.doReqeust(pActivity, pGid, null, (JoinRequstManager.IView) pView);

    }

    @Override
    public void release() {
        if (mJoinRequstManager != null) {
            mJoinRequstManager.release();
        }
    }
}
