/*
 * Configures the join button of a searched group's detail page from the group's join policy, and
 * reacts to how a join ends. setDetailToView passes the membership flag and the policy from the
 * detail map to setRequestJoinPolicy. That method asks GroupJoinRequestFactory for an
 * IGroupJoinAction and wires the button's text, enabled state, colour and click to it. The result
 * later arrives in onJoinSuccess, which tells pending, accepted and rejected outcomes apart
 * instead of always opening the chat as the parent does.
 */
package com.nd.module_im.group.activity;

import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.impl.joinRequest.GroupJoinRequestFactory;
import com.nd.module_im.group.impl.joinRequest.IGroupJoinAction;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * 申请加入带策略
 * Detail view of group you searched(with join policy)
 */
public class SearchGroupDetailActivityWithPolicy extends SearchGroupDetailActivity_JoinEnabled implements JoinRequstManager.IView {

    public SearchGroupDetailActivityWithPolicy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setDetailToView(Pair<Boolean, Map<String, Object>> isMyPair) {
        super.setDetailToView(isMyPair);
        // The map must hold an Integer under request_policy, because the cast and its unboxing to
        // int fail on a missing key or a value of another type.
        setRequestJoinPolicy(isMyPair.first, (Integer) isMyPair.second.get("request_policy"));
    }

    /**
     * set join request button
     *
     * @param isMyGroup     if this group is my group
     * @param requestPolicy request policy of the group
     */
    public void setRequestJoinPolicy(boolean isMyGroup, int requestPolicy) {
        //not allow join if this is already my group
        if (isMyGroup) {
            // -1 overrides the group's real policy, so the factory's choice for -1 decides the
            // button for groups the user already belongs to.
            requestPolicy = -1;
        }
        final IGroupJoinAction request = GroupJoinRequestFactory.getRequest(requestPolicy);
        if (request != null) {
            mBtnJoin.setText(request.getText(this));
            boolean valid = request.isValid();
            mBtnJoin.setEnabled(valid);
            mBtnJoin.setTextColor(valid ?
                    getResources().getColor(R.color.im_chat_search_group_detail_join_allow) :
                    getResources().getColor(R.color.im_chat_search_group_detail_join_disallow));
            // The click hands this activity both as the context and as the JoinRequstManager.IView
            // that receives the result, together with the current mGid.
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    request.onClick(SearchGroupDetailActivityWithPolicy.this, SearchGroupDetailActivityWithPolicy.this,
                            mGid);
                }
            });
        } else {
            // A null action means the factory has no action for this policy: the button keeps the
            // generic apply text, but a click only shows a not-supported toast.
            mBtnJoin.setText(R.string.im_chat_search_group_detail_activity_apply_join);
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    ToastUtils.display(SearchGroupDetailActivityWithPolicy.this, R.string.im_chat_join_policy_not_supported);
                }
            });
        }
    }

    @Override
    public boolean isFinishAfterJoinSuccess() {
        // Reports true to any caller that asks whether this page should close after a successful
        // join.
        return true;
    }

    @Override
    public void onJoinSuccess(long gid, GroupJoinResultType pType) {
        // A null result type shows nothing and leaves the page as it is.
        if (pType == null) {
            return;
        }
        switch (pType) {
            case GroupJoinPendingApprove:
                displayMessage(getString(R.string.im_chat_need_group_owner_grant));
                break;
            case GroupJoinAccepted:
                displayMessage(getString(R.string.im_chat_join_success));
                // Only an accepted join opens the chat; pending and rejected results just show a
                // toast.
                goChatActivity();
                break;
            case GroupJoinRejected:
                displayMessage(getString(R.string.im_chat_application_was_rejected));
                break;
            default:
                break;
        }
    }
}
