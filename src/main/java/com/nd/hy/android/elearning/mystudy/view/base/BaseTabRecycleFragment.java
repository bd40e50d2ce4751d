package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Base of the paged lists of the mine page's tabs: the tab's items (kept ones first, then page by
 * page from its service), pulled down to load again, the next page on reaching the end.
 */
public abstract class BaseTabRecycleFragment<T> extends BaseStudyTabFragment
        implements BaseTabAdapter.OnTabListItemClickListener {

    protected final List<T> data = new ArrayList<>();
    protected BaseTabAdapter<T> mAdapter;
    protected int mPageNo = 0;
    protected int page_Size = 20;
    /** The number of items the service has (set by the page's request). */
    protected int totalCount;

    private SwipeRefreshLayout mSrlContainer;
    private View mEmptyView;
    private boolean mLoading;
    private boolean mLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_tab_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mSrlContainer = findViewCall(R.id.srl_container);
        mEmptyView = findViewCall(R.id.state_empty);
        RecyclerView list = findViewCall(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = getBaseTabAdapter(false);
        if (mAdapter != null) {
            list.setAdapter(mAdapter);
        }
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!mLoading && data.size() < totalCount && !view.canScrollVertically(1)) {
                    mPageNo++;
                    mLoading = true;
                    requestData();
                }
            }
        });
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 0;
                mLoading = true;
                requestData();
            }
        });
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        super.callback(savedInstanceState);
        if (isResumed()) {
            firstLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRootView != null) {
            firstLoad();
        }
    }

    /** The first load, once the page (and its subclass's service) is set up and in front. */
    private void firstLoad() {
        if (!mLoaded) {
            mLoaded = true;
            bindDefer();
            mLoading = true;
            requestData();
        }
    }

    /** A subscriber that shows a page of items ({@code isCache}: the kept ones). */
    protected Subscriber<List<T>> getRequestSubscriber(final boolean isCache) {
        return new Subscriber<List<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!isCache && mPageNo > 0) {
                    mPageNo--;
                }
                mLoading = false;
                mSrlContainer.setRefreshing(false);
                showSnackBar(e);
                showEmpty();
            }

            @Override
            public void onNext(List<T> items) {
                mLoading = false;
                mSrlContainer.setRefreshing(false);
                if (isCache || mPageNo == 0) {
                    data.clear();
                }
                if (items != null) {
                    data.addAll(items);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                showEmpty();
            }
        };
    }

    private void showEmpty() {
        mEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Shows the items kept on the device. */
    public abstract void bindDefer();

    /** Requests page {@link #mPageNo} of {@link #page_Size} items. */
    public abstract void requestData();

    public abstract BaseTabAdapter<T> getBaseTabAdapter(boolean isNewUi);
}
