package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.GroupStatisticsListFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.PublishStatisticsFragment;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * The group statistics (votes, sign-ups, PKs) of an IM group, newest first, in its list
 * fragment; one opens its detail, more are loaded as the list reaches its end. Its second tab
 * creates a statistic (PublishStatisticsFragment: sign-up, PK or vote, as the member's group
 * role allows).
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

    private static final String TAG_LIST = "list";
    private static final String TAG_CREATE = "create";

    private TextView mListTab;
    private TextView mCreateTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        mListTab = tab(tabs, R.string.ndvote_group_statistics_title, false);
        mCreateTab = tab(tabs, R.string.ndvote_group_statistics_create, true);
        Fragment shownPublish = getSupportFragmentManager().findFragmentByTag(TAG_CREATE);
        boolean createShown = shownPublish != null && !shownPublish.isHidden();
        mListTab.setSelected(!createShown);
        mCreateTab.setSelected(createShown);
        root.addView(tabs);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, GroupStatisticsListFragment.newInstance(bizContextId(), groupId()), TAG_LIST)
                    .commitNow();
        }
    }

    private TextView tab(LinearLayout tabs, int title, boolean create) {
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setOnClickListener(v -> showTab(create, null));
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    private String bizContextId() {
        return getIntent().getStringExtra(PageSkipHelper.KEY_BIZ_CONTEXT_ID);
    }

    private String groupId() {
        return getIntent().getStringExtra(KEY_GROUP_ID);
    }

    /** Shows the list or the create tab (made on first use, filled with the vote when one is given). */
    private void showTab(boolean create, VoteInfo vote) {
        mListTab.setSelected(!create);
        mCreateTab.setSelected(create);
        Fragment list = getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        PublishStatisticsFragment publish = (PublishStatisticsFragment) getSupportFragmentManager().findFragmentByTag(TAG_CREATE);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!create) {
            if (publish != null) {
                transaction.hide(publish);
            }
            transaction.show(list).commitNow();
            return;
        }
        if (publish == null) {
            transaction.add(R.id.fl_container, PublishStatisticsFragment.newInstance(bizContextId(), groupId(), vote), TAG_CREATE);
        } else {
            transaction.show(publish);
            if (vote != null) {
                publish.reCreateStatistics(vote);
            }
        }
        transaction.hide(list).commitNow();
    }

    /**
     * A finished statistic of the user's own, to be created again with its data: the create tab
     * opens with it.
     */
    public void reCreateStatistics(VoteInfo vote) {
        showTab(true, vote);
    }
}
