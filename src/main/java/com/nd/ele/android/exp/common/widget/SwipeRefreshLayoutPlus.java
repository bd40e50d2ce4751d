package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull to refresh that also loads more: when its target list is scrolled to its end (and neither a
 * refresh nor a load is running) the load-more listener is called.
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {

    private View mTarget;
    private ScrollView mScrollView;
    private boolean mLoadingMore;
    private OnLoadMoreListener mOnLoadMoreListener;

    public SwipeRefreshLayoutPlus(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTarget(View target) {
        mTarget = target;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        onScrolledToEnd();
                    }
                }
            });
        }
    }

    /** The page's scroll view: the pull refreshes only when it is scrolled to its top. */
    public void setScrollview(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollView != null) {
            return mScrollView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    private void onScrolledToEnd() {
        if (isEnabled() && !isRefreshing() && !mLoadingMore && mOnLoadMoreListener != null) {
            setLoadingMore(true);
            mOnLoadMoreListener.onLoadingMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public interface OnLoadMoreListener {
        void onLoadingMore();
    }
}
