package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.GroupStatisticsListFragment;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * The group statistics (votes, sign-ups, PKs) of an IM group, newest first, in its list
 * fragment; one opens its detail, more are loaded as the list reaches its end.
 */
public class GroupStatisticsActivity extends FragmentActivity {

    private static final String KEY_GROUP_ID = "scopeId";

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
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        setContentView(container);
        if (savedInstanceState == null) {
            String bizContextId = getIntent().getStringExtra(PageSkipHelper.KEY_BIZ_CONTEXT_ID);
            String groupId = getIntent().getStringExtra(KEY_GROUP_ID);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, GroupStatisticsListFragment.newInstance(bizContextId, groupId))
                    .commitNow();
        }
    }

    /**
     * A finished statistic of the user's own, to be created again with its data: the page's
     * create tab (PublishStatisticsFragment) does that; it is not in the build yet (README), so
     * the list's "create again" opens nothing for now.
     */
    public void reCreateStatistics(VoteInfo vote) {
    }
}
