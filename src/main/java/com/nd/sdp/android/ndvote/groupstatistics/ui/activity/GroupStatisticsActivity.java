package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.GroupStatisticsListViewModel;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The group statistics (votes, sign-ups, PKs) of an IM group, newest first; one opens its vote
 * detail; more are loaded, page by page, as the list reaches its end.
 */
public class GroupStatisticsActivity extends FragmentActivity {

    private static final String KEY_GROUP_ID = "scopeId";

    private final List<VoteInfo> mVotes = new ArrayList<>();
    private boolean mHasMore;
    private boolean mLoading;

    public static void start(Context context, String bizContextId, String groupId) {
        Intent intent = new Intent(context, GroupStatisticsActivity.class)
                .putExtra(PageSkipHelper.KEY_BIZ_CONTEXT_ID, bizContextId).putExtra(KEY_GROUP_ID, groupId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_list);
        final String bizContextId = getIntent().getStringExtra(PageSkipHelper.KEY_BIZ_CONTEXT_ID);
        final String groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        findViewById(R.id.vote_list_publish).setVisibility(View.GONE);
        final ListView list = (ListView) findViewById(R.id.vote_list);
        list.setEmptyView(findViewById(R.id.vote_list_empty));
        final ArrayAdapter<String> titles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(titles);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageSkipHelper.goPageVoteDetail(GroupStatisticsActivity.this, bizContextId, mVotes.get(position).getId());
            }
        });
        final GroupStatisticsListViewModel listVm = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(GroupStatisticsListViewModel.class);
        // the group id reaches the view model before the first load
        listVm.setGroupId(groupId);
        listVm.mGetListResponse.observe(this, response -> {
            mLoading = false;
            if (response.isSuccess()) {
                @SuppressWarnings("unchecked")
                PagingResult<VoteInfo> page = (PagingResult<VoteInfo>) response.getData();
                List<VoteInfo> items = page.items == null ? new ArrayList<VoteInfo>() : page.items;
                if (page.offset == 0) {
                    mVotes.clear();
                    titles.clear();
                }
                for (VoteInfo vote : items) {
                    mVotes.add(vote);
                    titles.add(vote.getTitle());
                }
                // a page shorter than the limit is the last one
                mHasMore = items.size() >= page.limit;
            } else {
                ((TextView) findViewById(R.id.vote_list_empty)).setText(R.string.vote_load_failed);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mHasMore && !mLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    mLoading = true;
                    listVm.loadData(bizContextId, "", mVotes.size());
                }
            }
        });
        mLoading = true;
        listVm.loadData(bizContextId, "", 0);
    }
}
