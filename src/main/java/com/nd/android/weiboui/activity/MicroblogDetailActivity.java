package com.nd.android.weiboui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.android.weiboui.CommentListView;
import com.nd.android.weiboui.CommentPresenter;
import com.nd.android.weiboui.adapter.CommentListAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.CommentMenuManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.task.ObjectQueryAsyncTask;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.List;

/**
 * A microblog's page: the microblog given ("topicinfo") or loaded by its id ("tweet_id"), with its
 * counters, shown as the detail's microblog view, above its comments, newest first (a comment
 * posted on it reloads them); a comment tapped is replied to.
 */
public class MicroblogDetailActivity extends WeiboBaseActivity implements CommentListView {

    private FrameLayout mContainer;
    private MicroblogInfoExt mMicroblog;
    private CommentPresenter mCommentPresenter;
    private CommentListAdapter mCommentAdapter;

    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mMicroblog != null && intent.getIntExtra("broadcast_action_type", 0) == 1
                    && mMicroblog.getId().equals(intent.getStringExtra("tweet_id"))) {
                loadComments();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_microblog_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_detail);
        mContainer = (FrameLayout) findViewById(R.id.flContainer);
        mCommentAdapter = new CommentListAdapter(this);
        ListView comments = (ListView) findViewById(R.id.lvComments);
        comments.setAdapter(mCommentAdapter);
        // a comment's reply button (CommentAdapter2's, when the comment menu has "reply") writes a reply to it
        comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MicroblogCommentExt c = mCommentAdapter.getComment(position);
                String name = c.getUser() == null ? String.valueOf(c.getUid()) : c.getUser().getNickname();
                if (CommentMenuManager.isCommentMenuConfig()) {
                    WeiboActivityUtils.toMicroblogCommentActivity(MicroblogDetailActivity.this, mMicroblog, c.getId(),
                            getString(R.string.weibo_reply_comment_head_no_at) + " @" + name, c.getUid(), name, false);
                }
            }
        });
        String bizContextId = getIntent().getStringExtra("bizContextId");
        mCommentPresenter = new CommentPresenter(bizContextId == null ? "" : bizContextId);
        mCommentPresenter.setView(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshReceiver,
                new IntentFilter("com.nd.android.weibo.refresh_microblog"));

        mMicroblog = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
        String id = mMicroblog != null ? mMicroblog.getId() : getIntent().getStringExtra("tweet_id");
        if (mMicroblog != null) {
            show();
        }
        if (!TextUtils.isEmpty(id)) {
            new LoadTask().execute(id);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshReceiver);
        mCommentPresenter.detach();
        super.onDestroy();
    }

    /** The microblog's first page of comments, again. */
    private void loadComments() {
        mCommentPresenter.loadComments(this, mMicroblog.getId(), 0, mCommentPresenter.getSortType(), true,
                ViewConfig.createDetailConfig());
    }

    /** The comments shown, newest first. */
    public List<MicroblogCommentExt> getComments() {
        return mCommentAdapter.getComments();
    }

    @Override
    public void showComments(int page, MicroblogCommentExtList latest, boolean more) {
        if (more) {
            mCommentAdapter.setComments(latest.getItems());
        } else {
            mCommentAdapter.addComments(latest.getItems());
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(ObjectQueryAsyncTask task) {
        MicroblogExtProxy.refreshCommentUsers(mCommentAdapter, task, TextSizeUtil.getCommentTextSize(this));
    }

    @Override
    public void showError(Throwable e, boolean more) {
        ToastUtils.display(this, e.getMessage());
    }

    /** The microblog shown, null until loaded. */
    public MicroblogInfoExt getMicroblog() {
        return mMicroblog;
    }

    private void show() {
        ViewConfig config = ViewConfig.createDetailConfig();
        // the page's buttons (comment, praise, ...) are the microblog's own
        config.isNeedFooterBar = true;
        View view = WeiboUtil.getWeiboView(this, mMicroblog, null, true, config);
        mContainer.removeAllViews();
        if (view != null) {
            mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private class LoadTask extends AsyncTask<String, Void, MicroblogInfoExt> {
        private DaoException mError;

        @Override
        protected MicroblogInfoExt doInBackground(String... ids) {
            try {
                return MicroblogManager.INSTANCE.getMicroBlogService().getMicroblogDetail(ids[0],
                        MicroblogExtOption.createDefault(), GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
            } catch (DaoException e) {
                mError = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(MicroblogInfoExt microblog) {
            if (isFinishing()) {
                return;
            }
            if (microblog != null) {
                mMicroblog = microblog;
                show();
                loadComments();
            } else if (mError != null) {
                ToastUtils.display(MicroblogDetailActivity.this,
                        ErrMsgHelper.getDaoExceptionErrMsg(MicroblogDetailActivity.this, mError));
            }
        }
    }
}
