package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The group statistics (votes, sign-ups, PKs) of an IM group, newest first; one opens its vote
 * detail.
 */
public class GroupStatisticsActivity extends Activity {

    private static final String KEY_GROUP_ID = "scopeId";
    private static final int LIMIT = 20;

    private final List<VoteInfo> mVotes = new ArrayList<>();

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
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageSkipHelper.goPageVoteDetail(GroupStatisticsActivity.this, bizContextId, mVotes.get(position).getId());
            }
        });
        CommandHandler.postCommand(new Command<VoteInfoList>() {
            @Override
            public VoteInfoList execute() throws Exception {
                return VoteServiceFactory.getInstance().getVoteService()
                        .queryGroupStatistics(bizContextId, null, 0, LIMIT, groupId, 0);
            }

            @Override
            public boolean needTask() {
                return true;
            }

            @Override
            public Executor getExecutor() {
                return null;
            }

            @Override
            public void cancel() {
            }
        }, new CommandCallback<VoteInfoList>() {
            @Override
            public void onSuccess(VoteInfoList result) {
                List<String> titles = new ArrayList<>();
                if (result != null && result.getItems() != null) {
                    for (VoteInfo vote : result.getItems()) {
                        mVotes.add(vote);
                        titles.add(vote.getTitle());
                    }
                }
                list.setAdapter(new ArrayAdapter<>(GroupStatisticsActivity.this, android.R.layout.simple_list_item_1, titles));
            }

            @Override
            public void onFail(Exception e) {
                ((TextView) findViewById(R.id.vote_list_empty)).setText(R.string.vote_load_failed);
            }
        });
    }
}
