/*
 * Fragment base for a pull-to-refresh list, built on BaseFragment. The subclass supplies the
 * layout, view ids, layout manager, adapter and end-of-list listener. This class wires them
 * together in onViewCreated and registers itself for refresh callbacks, so the subclass's
 * onRefresh handles the pull gesture. The adapter is attached only after both views exist.
 */
package com.nd.sdp.live.impl.base.pullrefresh;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;

/**
 * 带下拉刷新的Fragment
 *
 */
public abstract class PullRefreshFragment<A extends PullRefreshAdapter> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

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
        // No parent is passed, so layout params in the file are not applied against the container.
        return inflater.inflate(getLayoutRes(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycleView(view);
        initSwipeRefreshLayout(view);

        adapter = getAdapter();
        mRecycleView.setAdapter(adapter);
    }

    private void initRecycleView(View view) {
        mRecycleView = (RecyclerView) view.findViewById(getRecycleViewId());
        // With nested scrolling off, scroll deltas are not dispatched to a nested-scrolling
        // parent.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.addItemDecoration(new DividerItemDecoration(act));
        mRecycleView.setLayoutManager(getLayoutManager());
        // Called after setLayoutManager, so the subclass's listener can rely on the layout manager
        // being in place.
        initEndOnScrollListener();
    }

    private void initSwipeRefreshLayout(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        // The same color passed four times gives a one-color refresh spinner.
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
