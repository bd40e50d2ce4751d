package com.nd.hy.android.course.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A paged list with pull-to-refresh and loading more at its end: T is what a page request gives,
 * E what it is mapped to for the list. The cached page (query) shows first; a refresh loads the first
 * page again; reaching the footer loads the next page while fewer items than the total are shown.
 * The state view shows loading, empty (no items) or failure (no items and the request failed).
 */
public abstract class RefreshAndLoadMoreUtil<T, E> {

    private final Context mContext;
    private final LoadMoreIntermediary mIntermediary;
    private final RecyclerViewHeaderFooterAdapter mAdapter;
    private final RecyclerViewLoadMoreUtil mLoadMoreUtil;
    private final int mPageSize;
    private final List<Object> mItems = new ArrayList<>();
    private SwipeRefreshLayout mRefreshLayout;
    private StateViewManager mStateViewManager;
    private View mEmptyStateView;
    /** The empty page's text, shown by the state view manager (inside the empty state view, when there is one). */
    private String mEmptyTip1;
    private Subscription mRequest;
    private int mTotal;
    private boolean mLoaded;

    public RefreshAndLoadMoreUtil(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                  LoadMoreIntermediary intermediary, int pageSize) {
        mContext = context;
        mIntermediary = intermediary;
        mPageSize = pageSize;
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, intermediary);
        recyclerView.setAdapter(mAdapter);
        mLoadMoreUtil = new RecyclerViewLoadMoreUtil(context, recyclerView, mAdapter);
        mLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                request(mItems.size());
            }
        });
    }

    public abstract List getItems(E e);

    public abstract int getTotal(T t);

    /** The cached first page, or null when nothing is cached. */
    public abstract Observable<T> getQueyObservable();

    public abstract Observable<T> getRequestObservable(int offset, int limit);

    public abstract E mapObservableT(T t);

    public void setRefreshView(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestRefresh();
                }
            });
        }
    }

    /** The state view of the page, and the view shown instead of the list when it is empty (may be null). */
    public void setCommonStateView(StateViewManager stateViewManager, View emptyStateView) {
        mStateViewManager = stateViewManager;
        mEmptyStateView = emptyStateView;
    }

    public void setEmptyTip1(String emptyTip1) {
        mEmptyTip1 = emptyTip1;
    }

    public void query() {
        Observable<T> observable = getQueyObservable();
        if (observable == null) {
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // A network page that already came stays: the cache only fills an empty list.
                        if (t != null && !mLoaded) {
                            showPage(t, 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void requestRefresh() {
        request(0);
    }

    private void request(final int offset) {
        if (offset > 0 && mRequest != null && !mRequest.isUnsubscribed()) {
            mLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_IDLE);
            return;
        }
        if (mRequest != null) {
            mRequest.unsubscribe();
        }
        mRequest = getRequestObservable(offset, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        mLoaded = true;
                        stopRefreshing();
                        showPage(t, offset);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        stopRefreshing();
                        if (offset > 0) {
                            mLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_FAIL);
                        } else if (mItems.isEmpty()) {
                            showState(true);
                        } else {
                            ToastUtil.showShort(throwable.getMessage());
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void showPage(T t, int offset) {
        List page = t == null ? null : getItems(mapObservableT(t));
        if (page == null) {
            page = new ArrayList();
        }
        mTotal = t == null ? 0 : getTotal(t);
        if (offset == 0) {
            mItems.clear();
            mItems.addAll(page);
            mIntermediary.setItems(page);
        } else {
            mItems.addAll(page);
            mIntermediary.addItems(page);
        }
        mAdapter.notifyDataSetChanged();
        if (mItems.isEmpty()) {
            mLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_HIND);
        } else if (mItems.size() >= mTotal || page.isEmpty()) {
            mLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_NO_MORE_DATE);
        } else {
            mLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_IDLE);
        }
        showState(false);
    }

    private void showState(boolean failed) {
        if (mEmptyStateView != null) {
            mEmptyStateView.setVisibility(mItems.isEmpty() && !failed ? View.VISIBLE : View.GONE);
        }
        if (mStateViewManager == null) {
            return;
        }
        if (failed) {
            mStateViewManager.showLoadFail();
        } else if (mItems.isEmpty() && mEmptyTip1 != null) {
            mStateViewManager.showEmpty(null, mEmptyTip1, null);
        } else if (mItems.isEmpty() && mEmptyStateView == null) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    private void stopRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
