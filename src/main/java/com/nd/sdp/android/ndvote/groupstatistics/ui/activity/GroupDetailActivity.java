package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupDetailViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupPKView;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupSignUpView;
import com.nd.sdp.android.ndvote.groupstatistics.view.GroupVoteView;
import com.nd.sdp.android.ndvote.groupstatistics.view.IGroupDetailView;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import java.util.List;

/**
 * One group statistic (a sign-up, PK or vote) in full, loaded by its id: the user joins it here
 * (after confirming) and sees its result.
 */
public class GroupDetailActivity extends FragmentActivity {

    private static final String KEY_BIZ_CONTEXT_ID = "bizContextId";
    private static final String KEY_VOTE_ID = "vote_id";
    private static final String KEY_ITEM_ID = "item_id";

    private IGroupDetailView mDetailView;

    public static void startActivity(Context context, String bizContextId, String voteId, long itemId) {
        Intent intent = new Intent(context, GroupDetailActivity.class)
                .putExtra(KEY_BIZ_CONTEXT_ID, bizContextId).putExtra(KEY_VOTE_ID, voteId).putExtra(KEY_ITEM_ID, itemId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout content = new FrameLayout(this);
        setContentView(content);
        final String bizContextId = getIntent().getStringExtra(KEY_BIZ_CONTEXT_ID);
        final String voteId = getIntent().getStringExtra(KEY_VOTE_ID);
        final GroupDetailViewModel vm = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(GroupDetailViewModel.class);
        final OnVoteListener listener = new OnVoteListener() {
            @Override
            public void onItemClick(VoteInfo vote) {
            }

            @Override
            public void onVote(VoteInfo vote, List<Long> itemIds) {
                if (itemIds == null || itemIds.isEmpty()) {
                    ToastUtils.show(GroupDetailActivity.this, R.string.ndvote_group_join_item_id_empty);
                    return;
                }
                GroupUtil.showJoinDialog(GroupDetailActivity.this, vote, itemIds, new GroupUtil.OnDialogListener() {
                    @Override
                    public void OnRightClick() {
                        vm.onVote(bizContextId, vote, itemIds);
                    }
                });
            }

            @Override
            public void onReCreate(VoteInfo vote) {
            }
        };
        vm.mLoadVoteResponse.observe(this, response -> {
            if (!response.isSuccess()) {
                ToastUtils.show(this, response.getMessage());
                return;
            }
            VoteInfo vote = (VoteInfo) response.getData();
            if (mDetailView == null) {
                Integer type = vote.getScopeTypeSub();
                if (type != null && type == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                    mDetailView = new GroupSignUpView(this);
                } else if (type != null && type == ScopeTypeSub.GROUP_PK.getType()) {
                    mDetailView = new GroupPKView(this);
                } else {
                    mDetailView = new GroupVoteView(this);
                }
                mDetailView.setOnVoteListener(listener);
                content.addView(mDetailView.getView());
            }
            mDetailView.setData(vote, true);
        });
        vm.mVoteResponse.observe(this, response -> {
            if (response.isSuccess()) {
                mDetailView.setData((VoteInfo) response.getData(), true);
            } else {
                ToastUtils.show(this, response.getMessage());
            }
        });
        vm.loadVoteInfo(bizContextId, voteId);
    }
}
