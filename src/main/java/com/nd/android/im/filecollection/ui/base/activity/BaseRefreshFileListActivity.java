package com.nd.android.im.filecollection.ui.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;

/**
 * A screen of a pulled-to-refresh file list under a toolbar, paging on when scrolled to its end.
 */
public abstract class BaseRefreshFileListActivity<A extends DownloadFileListAdapter, P extends IBasePresenter>
        extends CommonBaseCompatActivity implements IBasePresenter.IBaseView {

    protected Toolbar mToolbar;
    protected SwipeRefreshLayout mSrLayout;
    protected RecyclerView mRecyclerView;
    protected View mLayoutNoData;
    protected A mAdapter;
    protected RecyclerView.Adapter mWrapperAdapter;
    protected P mPresenter;
    private boolean mLoadingMore;
    private int mPageIndex;
    private MaterialDialog mPendingDialog;

    protected abstract int getContentLayoutResId();

    protected abstract String getDefaultTitle();

    protected abstract A getAdapter();

    protected abstract P getPresenter();

    protected abstract void refreshData();

    protected abstract void loadMoreData(int nextPageIndex);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutResId());
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle(getDefaultTitle());

        mLayoutNoData = findViewById(R.id.ll_no_data);
        mSrLayout = (SwipeRefreshLayout) findViewById(R.id.sr_layout);
        mSrLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 0;
                refreshData();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = getAdapter();
        mWrapperAdapter = mAdapter;
        mRecyclerView.setAdapter(mWrapperAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !mLoadingMore && !recyclerView.canScrollVertically(1)) {
                    setLoadingMoreState(true);
                    loadMoreData(++mPageIndex);
                }
            }
        });
        mPresenter = getPresenter();
    }

    protected void setLoadingMoreState(boolean loading) {
        mLoadingMore = loading;
    }

    protected void switchLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    protected void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void stopRefreshing() {
        mSrLayout.setRefreshing(false);
    }

    public void finishActivity() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPending(int strResId) {
        if (mPendingDialog == null) {
            mPendingDialog = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false)
                    .content(strResId).build();
        }
        mPendingDialog.show();
    }

    @Override
    public void dismissPending() {
        if (mPendingDialog != null) {
            mPendingDialog.dismiss();
        }
    }

    @Override
    public void toast(int strResId) {
        Toast.makeText(this, strResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(Throwable e, int defaultStrResId) {
        String message = ExceptionUtils.getDisplayMessage(this, e);
        if (message != null) {
            toast(message);
        } else {
            toast(defaultStrResId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.quit();
        }
    }
}
