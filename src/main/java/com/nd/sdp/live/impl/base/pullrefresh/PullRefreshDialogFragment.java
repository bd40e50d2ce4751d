/*
 * Dialog-fragment base for a pull-to-refresh list, configured in onViewCreated once the subclass
 * layout is inflated. It finds the RecyclerView and SwipeRefreshLayout by ids the subclass
 * supplies, configures both, and only then asks the subclass for the adapter and attaches it.
 * Refresh gestures reach the subclass's onRefresh through the listener this class registers, and
 * the subclass also builds the end-of-list scroll listener.
 */
package com.nd.sdp.live.impl.base.pullrefresh;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;

/**
 * 带下拉刷新的Fragment
 *
 */
public abstract class PullRefreshDialogFragment<A extends PullRefreshAdapter> extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected A adapter;

    //装饰列表的RecyclerView
    protected RecyclerView mRecycleView;

    //下拉刷新的视图
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    //滑动到底部的监听,用来判断是否加载更多
    protected EndOnScrollListener mEndOnScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(getLayoutRes(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycleView(view);
        initSwipeRefreshLayout(view);

        // The adapter is requested only after both views are set up, so getAdapter may already use
        // them.
        adapter = getAdapter();
        mRecycleView.setAdapter(adapter);
    }

    private void initRecycleView(View view) {
        mRecycleView = (RecyclerView) view.findViewById(getRecycleViewId());
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mRecycleView.setLayoutManager(getLayoutManager());
        // Runs after the layout manager is set, so the subclass can read it from mRecycleView when
        // it builds its scroll listener.
        initEndOnScrollListener();
    }

    private void initSwipeRefreshLayout(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        // Passing the same color four times keeps the refresh spinner a single color.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract int getSwipeRefreshLayoutId();

    public abstract int getRecycleViewId();

    public abstract A getAdapter();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract void initEndOnScrollListener();
}
