package com.nd.android.weiboui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.fragment.microblogList.MicroblogCircleDetailFragment;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * A circle's page ("scope_type"): the circle (name, description, views, followed or not) above
 * its microblogs, newest first; its button follows or stops following the circle.
 */
public class MicroblogCircleDetailActivity extends WeiboBaseActivity
        implements MicroblogCircleDetailFragment.CircleDetailCallback {

    /** The microblogs of one scope type (a circle). */
    private static final int BRANCH_SCOPE_TYPE = 22;

    private String mScopeType;
    private MicroblogScopeTypeInfo mInfo;
    private MicroblogCircleDetailFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_topic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_circle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mScopeType = getIntent().getStringExtra("scope_type");
        new LoadTask().execute();
    }

    @Override
    public void onListScrolled(int position, int headHeight, int scrollTop) {
    }

    @Override
    public void onFocusClicked() {
        if (mInfo != null) {
            new FollowTask().execute(!mInfo.isFollow());
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    private class LoadTask extends AsyncTask<Void, Void, MicroblogScopeTypeInfo> {
        private DaoException mError;

        @Override
        protected MicroblogScopeTypeInfo doInBackground(Void... params) {
            try {
                return MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().fetchScopeTypeInfo(mScopeType, true);
            } catch (DaoException e) {
                mError = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(MicroblogScopeTypeInfo info) {
            if (isFinishing()) {
                return;
            }
            if (info == null) {
                if (mError != null) {
                    ToastUtils.display(MicroblogCircleDetailActivity.this,
                            ErrMsgHelper.getDaoExceptionErrMsg(MicroblogCircleDetailActivity.this, mError));
                }
                return;
            }
            mInfo = info;
            getSupportActionBar().setTitle(info.getName());
            MicroblogScope scope = new MicroblogScope();
            scope.branch = BRANCH_SCOPE_TYPE;
            scope.scopeType = mScopeType;
            mFragment = MicroblogCircleDetailFragment.newInstance(scope, info);
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, mFragment).commitAllowingStateLoss();
        }
    }

    private class FollowTask extends AsyncTask<Boolean, Void, Boolean> {
        private DaoException mError;
        private boolean mFollow;

        @Override
        protected Boolean doInBackground(Boolean... follow) {
            mFollow = follow[0];
            try {
                return mFollow ? MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().followScopeType(mScopeType)
                        : MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().unfollowScopeType(mScopeType);
            } catch (DaoException e) {
                mError = e;
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            if (isFinishing()) {
                return;
            }
            if (done) {
                mInfo.setFollow(mFollow);
                mFragment.setFocus(mFollow);
            } else if (mError != null) {
                ToastUtils.display(MicroblogCircleDetailActivity.this,
                        ErrMsgHelper.getDaoExceptionErrMsg(MicroblogCircleDetailActivity.this, mError));
            }
        }
    }
}
