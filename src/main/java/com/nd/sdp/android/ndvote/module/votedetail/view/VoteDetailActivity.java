package com.nd.sdp.android.ndvote.module.votedetail.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.StatisticsHelper;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votedetail.presenter.VoteDetailPresenter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * A vote: its title, content, options with their votes (the vote's result) and how many joined; the user picks
 * between the vote's least and most options and casts the vote. Its presenter loads it and deletes it (the vote's
 * creator may, after a confirm).
 */
public class VoteDetailActivity extends Activity implements IVoteDetailActivityView {

    private String mBizContextId;
    private String mVoteId;
    private VoteInfo mVote;
    private ListView mItems;
    private VoteDetailPresenter mPresenter;
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_detail);
        mBizContextId = getIntent().getStringExtra(PageSkipHelper.KEY_BIZ_CONTEXT_ID);
        mVoteId = getIntent().getStringExtra(PageSkipHelper.KEY_VOTE_ID);
        mItems = (ListView) findViewById(R.id.vote_detail_items);
        findViewById(R.id.vote_detail_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote();
            }
        });
        findViewById(R.id.vote_detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        mPresenter = new VoteDetailPresenter(this, this);
        load();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void load() {
        mPresenter.getVoteInfo(mBizContextId, mVoteId);
    }

    @Override
    public void showProgress(String message) {
        if (mProgress == null && !isFinishing()) {
            mProgress = ProgressDialog.show(this, null, message);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    @Override
    public void onGetVoteResult(boolean success, VoteInfo vote, String errorMessage) {
        if (!isFinishing() && success && vote != null) {
            show(vote);
        } else if (!isFinishing()) {
            Toast.makeText(this, R.string.vote_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteResult(boolean success, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (success) {
            finish();
        }
    }

    private void confirmDelete() {
        StatisticsHelper.statsDetailDeleteVoteEvent();
        new AlertDialog.Builder(this).setMessage(R.string.vote_delete_confirm)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatisticsHelper.statsDetailToConfirmDeleteVoteEvent();
                        mPresenter.deleteVote(mBizContextId, mVoteId);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatisticsHelper.statsDetailToCancelDeleteVoteEvent();
                    }
                }).show();
    }

    private void show(VoteInfo vote) {
        mVote = vote;
        findViewById(R.id.vote_detail_delete).setVisibility(vote.getUid() == GlobalHelper.getUid() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.vote_detail_title)).setText(vote.getTitle());
        ((TextView) findViewById(R.id.vote_detail_content)).setText(vote.getContent());
        ((TextView) findViewById(R.id.vote_detail_join)).setText(getString(R.string.vote_join_num, vote.getJoinNum()));
        List<String> rows = new ArrayList<>();
        if (vote.getItems() != null) {
            for (VoteItem item : vote.getItems()) {
                Long count = vote.getResult() == null || vote.getResult().getItemsRes() == null ? null
                        : vote.getResult().getItemsRes().get(item.getItemId());
                rows.add(getString(R.string.vote_item_votes, item.getItemText(), count == null ? 0 : count.intValue()));
            }
        }
        mItems.setChoiceMode(vote.getOnceMax() != 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        mItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, rows));
    }

    /** Casts the vote for the options picked (as many as the vote allows). */
    private void vote() {
        if (mVote == null) {
            return;
        }
        List<Long> picked = new ArrayList<>();
        SparseBooleanArray checked = mItems.getCheckedItemPositions();
        for (int i = 0; checked != null && mVote.getItems() != null && i < mVote.getItems().size(); i++) {
            if (checked.get(i)) {
                picked.add(mVote.getItems().get(i).getItemId());
            }
        }
        int least = Math.max(1, mVote.getOnceMin());
        if (picked.size() < least || (mVote.getOnceMax() > 0 && picked.size() > mVote.getOnceMax())) {
            Toast.makeText(this, getString(R.string.vote_pick_count, least, Math.max(least, mVote.getOnceMax())),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        VoteManager.getInstance().init().doVote(mBizContextId, mVoteId, picked, new IRequestCallback<VoteResult>() {
            @Override
            public void onCompleted(boolean success, VoteResult result, DaoException exception) {
                if (isFinishing()) {
                    return;
                }
                if (success) {
                    load();
                } else {
                    Toast.makeText(VoteDetailActivity.this, R.string.vote_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
