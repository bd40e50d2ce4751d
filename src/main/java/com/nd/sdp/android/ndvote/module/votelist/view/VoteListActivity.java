package com.nd.sdp.android.ndvote.module.votelist.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.VoteSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * The votes of a business context (of the first tab's type and context when the page has tabs):
 * the first page of them; a vote opens its detail, the publish button the publish page.
 */
public class VoteListActivity extends Activity {

    private final List<VoteInfo> mVotes = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mBizContextId;
    private String mCategory = "all";
    private String mRangeRole;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_list);
        mBizContextId = getIntent().getStringExtra(PageSkipHelper.KEY_BIZ_CONTEXT_ID);
        ArrayList<VoteCategory> tabs = (ArrayList<VoteCategory>) getIntent().getSerializableExtra("tabs");
        if (tabs != null && !tabs.isEmpty()) {
            mCategory = tabs.get(0).getType();
            if (tabs.get(0).getBizContextId() != null) {
                mBizContextId = tabs.get(0).getBizContextId();
            }
        }
        RangeRole range = (RangeRole) getIntent().getSerializableExtra("range");
        mRangeRole = range == null ? null : range.getRangeRoleType();
        ListView list = (ListView) findViewById(R.id.vote_list);
        list.setEmptyView(findViewById(R.id.vote_list_empty));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageSkipHelper.goPageVoteDetail(VoteListActivity.this, mBizContextId, mVotes.get(position).getId());
            }
        });
        findViewById(R.id.vote_list_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageSkipHelper.goPageVotePublish(VoteListActivity.this, mBizContextId, null, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        VoteManager.getInstance().init().getVoteList(mBizContextId, 0, VoteSdkConfig.LIST_PAGE_NUM_DEFAULT, mCategory,
                VoteSdkConfig.VOTE_API_GET_LIST_DEFAULT_STATUS, mRangeRole, new IRequestCallback<List<VoteInfo>>() {
                    @Override
                    public void onCompleted(boolean success, List<VoteInfo> result, DaoException exception) {
                        if (isFinishing()) {
                            return;
                        }
                        if (!success) {
                            ((TextView) findViewById(R.id.vote_list_empty)).setText(R.string.vote_load_failed);
                            return;
                        }
                        mVotes.clear();
                        mAdapter.clear();
                        if (result != null) {
                            for (VoteInfo vote : result) {
                                mVotes.add(vote);
                                mAdapter.add(vote.getTitle());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
