package com.nd.android.weiboui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

/**
 * A microblog's page: the microblog given ("topicinfo") or loaded by its id ("tweet_id"), with its
 * counters, shown as the detail's microblog view.
 */
public class MicroblogDetailActivity extends WeiboBaseActivity {

    private FrameLayout mContainer;
    private MicroblogInfoExt mMicroblog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_detail);
        mContainer = (FrameLayout) findViewById(R.id.flContainer);

        mMicroblog = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
        String id = mMicroblog != null ? mMicroblog.getId() : getIntent().getStringExtra("tweet_id");
        if (mMicroblog != null) {
            show();
        }
        if (!TextUtils.isEmpty(id)) {
            new LoadTask().execute(id);
        }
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
            } else if (mError != null) {
                ToastUtils.display(MicroblogDetailActivity.this,
                        ErrMsgHelper.getDaoExceptionErrMsg(MicroblogDetailActivity.this, mError));
            }
        }
    }
}
