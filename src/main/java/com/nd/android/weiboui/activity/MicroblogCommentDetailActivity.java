package com.nd.android.weiboui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.weiboui.CommentListView;
import com.nd.android.weiboui.CommentPresenter;
import com.nd.android.weiboui.adapter.CommentListAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.task.ObjectQueryAsyncTask;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;

import java.util.List;

/**
 * A comment ("commentinfo") and its replies, newest first (again when a reply is posted on the
 * comment's microblog); its menu writes a reply to the comment.
 */
public class MicroblogCommentDetailActivity extends WeiboBaseActivity implements CommentListView {

    private static final int MENU_REPLY = 1;

    private MicroblogCommentExt mComment;
    private CommentPresenter mPresenter;
    private CommentListAdapter mAdapter;

    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mComment.getMicroblogInfoExt() != null && intent.getIntExtra("broadcast_action_type", 0) == 1
                    && mComment.getMicroblogInfoExt().getId().equals(intent.getStringExtra("tweet_id"))) {
                loadReplies();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_microblog_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_comment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mComment = (MicroblogCommentExt) getIntent().getSerializableExtra("commentinfo");
        if (mComment == null) {
            finish();
            return;
        }
        TextView content = new TextView(this);
        content.setPadding(24, 24, 24, 24);
        content.setText(mComment.getContent());
        ((FrameLayout) findViewById(R.id.flContainer)).addView(content);
        mAdapter = new CommentListAdapter(this);
        ((ListView) findViewById(R.id.lvComments)).setAdapter(mAdapter);
        mPresenter = new CommentPresenter("");
        mPresenter.setView(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshReceiver,
                new IntentFilter("com.nd.android.weibo.refresh_microblog"));
        loadReplies();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshReceiver);
            mPresenter.detach();
        }
        super.onDestroy();
    }

    private void loadReplies() {
        mPresenter.loadComments(this, mComment.getId(), 0, mPresenter.getSortType(), true, ViewConfig.createDetailConfig());
    }

    /** The replies shown, newest first. */
    public List<MicroblogCommentExt> getReplies() {
        return mAdapter.getComments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_REPLY, 0, R.string.weibo_reply).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_REPLY) {
            String name = mComment.getUser() == null ? String.valueOf(mComment.getUid()) : mComment.getUser().getNickname();
            WeiboActivityUtils.toMicroblogCommentActivity(this, mComment.getMicroblogInfoExt(), mComment.getId(),
                    getString(R.string.weibo_reply_comment_head_no_at) + " @" + name, mComment.getUid(), name, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showComments(int page, MicroblogCommentExtList latest, boolean more) {
        if (more) {
            mAdapter.setComments(latest.getItems());
        } else {
            mAdapter.addComments(latest.getItems());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(ObjectQueryAsyncTask task) {
        MicroblogExtProxy.refreshCommentUsers(mAdapter, task, TextSizeUtil.getCommentTextSize(this));
    }

    @Override
    public void showError(Throwable e, boolean more) {
        ToastUtils.display(this, e.getMessage());
    }
}
