package com.nd.hy.ele.baserecylerview;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.ele.android.view.base.BaseEleFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Base of the e-learning list pages: a recycler list filled page by page from
 * {@link #getListDataByRemote(int, int)} (the first page replaces the list, later pages, asked
 * for on scrolling to the end, are added), items shown through the page's
 * {@link NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary}, a "no more" footer when a
 * page comes back short. {@link #onReadyResume()} runs once the views exist and the page is in
 * front.
 *
 * @param <T> item type
 */
public abstract class BaseEleRecylerViewFragment<T> extends BaseEleFragment {

    /** How a list page loads: paged or not, page size, the "no more" text and list background. */
    public static class LoaderConfiguration {
        private final boolean mLoadMore;
        private final int mPageSize;
        private final String mNoMoreValue;
        private final int mBgColor;

        LoaderConfiguration(Builder builder) {
            mLoadMore = builder.mLoadMore;
            mPageSize = builder.mPageSize;
            mNoMoreValue = builder.mNoMoreValue;
            mBgColor = builder.mBgColor;
        }

        public static class Builder {
            private boolean mLoadMore;
            private int mPageSize = 10;
            private String mNoMoreValue = "";
            private int mBgColor;

            public Builder setisLoadMore(boolean loadMore) {
                mLoadMore = loadMore;
                return this;
            }

            public Builder setPageSize(int pageSize) {
                mPageSize = pageSize;
                return this;
            }

            public Builder setNoMoreValue(String noMoreValue) {
                mNoMoreValue = noMoreValue;
                return this;
            }

            /** A colour resource; 0 leaves the list's background. */
            public Builder setBgColor(int colorRes) {
                mBgColor = colorRes;
                return this;
            }

            public LoaderConfiguration build() {
                return new LoaderConfiguration(this);
            }
        }
    }

    protected final List<T> data = new ArrayList<>();
    private LoaderConfiguration mConfiguration = new LoaderConfiguration.Builder().build();
    protected NewRecyclerViewHeaderFooterAdapter mAdapter;
    /** The list, its layout manager (when a vertical list) and page size, as set up by initRecyclerView. */
    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLayoutManager;
    protected int mPageSize = mConfiguration.mPageSize;
    /** The running load of a page. */
    protected Subscription mSubscriptionBaseGetListData;
    private TextView mNoMoreFooter;
    private boolean mLoading;
    private boolean mNoMore;
    private boolean mResumed;

    /** The page's layout (pages that build their own view return 0). */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        super.callback(savedInstanceState);
        if (mResumed) {
            onReadyResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mRootView != null) {
            onReadyResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
    }

    /** The views exist and the page is in front. */
    protected void onReadyResume() {
    }

    /** Sets up the list of {@link #getRecyclerView()}; call once the views exist. */
    protected void initRecyclerView(LoaderConfiguration configuration) {
        initRecyclerView(configuration, getRecyclerView(), null);
    }

    /**
     * Sets up the list of the given recycler view, laid out by the layout manager (a vertical
     * list when null).
     */
    protected void initRecyclerView(LoaderConfiguration configuration, RecyclerView recyclerView,
                                    RecyclerView.LayoutManager layoutManager) {
        mConfiguration = configuration;
        mPageSize = configuration.mPageSize;
        mRecyclerView = recyclerView;
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        if (configuration.mBgColor != 0) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), configuration.mBgColor));
        }
        mAdapter = new NewRecyclerViewHeaderFooterAdapter(geIRecyclerViewIntermediary());
        loadMoreHeader(mAdapter);
        if (configuration.mLoadMore) {
            mNoMoreFooter = new TextView(getContext());
            mNoMoreFooter.setGravity(Gravity.CENTER);
            mNoMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (!mLoading && !mNoMore && !data.isEmpty() && !view.canScrollVertically(1)) {
                        getListData(false);
                    }
                }
            });
        }
        recyclerView.setAdapter(mAdapter);
    }

    /** Adds the page's header views to the list (none here). */
    public void loadMoreHeader(NewRecyclerViewHeaderFooterAdapter adapter) {
    }

    /** Shows the items kept on the device ({@link #getListDataByLoacl()}) while the first page loads. */
    public void getListDataLoacl() {
        if (mAdapter == null) {
            return;
        }
        bind(getListDataByLoacl())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> kept) {
                        if (kept != null && !kept.isEmpty() && data.isEmpty()) {
                            data.addAll(kept);
                            mAdapter.setDatas(new ArrayList<>(data));
                            mAdapter.notifyDataSetChanged();
                            doActionData(true, kept);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /** Loads the first page ({@code isFirst}) or the next one. */
    public void getListData(final boolean isFirst) {
        if (mAdapter == null) {
            return;
        }
        if (isFirst) {
            mNoMore = false;
        }
        mLoading = true;
        final int pageSize = mConfiguration.mPageSize;
        if (mSubscriptionBaseGetListData != null) {
            mSubscriptionBaseGetListData.unsubscribe();
        }
        mSubscriptionBaseGetListData = bind(getListDataByRemote(isFirst ? 0 : getRequestPage(), pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> page) {
                        mLoading = false;
                        if (isFirst) {
                            data.clear();
                        }
                        if (page != null) {
                            data.addAll(page);
                        }
                        mNoMore = page == null || page.size() < pageSize;
                        showNoMore(mConfiguration.mLoadMore && mNoMore && !data.isEmpty());
                        mAdapter.setDatas(new ArrayList<>(data));
                        mAdapter.notifyDataSetChanged();
                        doActionData(isFirst, page);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLoading = false;
                        doActionByFailData(isFirst, data);
                    }
                });
    }

    private void showNoMore(boolean show) {
        if (mNoMoreFooter == null) {
            return;
        }
        if (show) {
            mAdapter.addFooter(mNoMoreFooter);
        }
        mNoMoreFooter.setText(show ? mConfiguration.mNoMoreValue : "");
    }

    /** What is passed to {@link #getListDataByRemote} for the next page: the items loaded so far. */
    public int getRequestPage() {
        return data.size();
    }

    /** The items kept on the device, shown before the first page arrives (none here). */
    public Observable<List<T>> getListDataByLoacl() {
        return Observable.empty();
    }

    public abstract Observable<List<T>> getListDataByRemote(int pageIndex, int pageSize);

    public abstract void doActionData(boolean isFirst, List<T> data);

    public abstract void doActionByFailData(boolean isFirst, List<T> data);

    public abstract RecyclerView getRecyclerView();

    public abstract NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary();
}
