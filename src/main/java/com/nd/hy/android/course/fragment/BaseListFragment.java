/*
 * Generic paged list screen. It wires a swipe-to-refresh layout, a RecyclerView with a
 * header/footer adapter and an auto load-more helper, and leaves fetching to subclasses. Each
 * resume that has a root view, and each pull, calls requestData(0). Reaching the list end calls
 * requestData with the current item count as the offset. Subclasses hand results back through
 * updateView, which replaces or appends items via setVmList or addVmList and switches the state
 * view.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.course.utils.RecyclerViewLoadMoreUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

/**
 * 列表父Fragment
 */
public abstract class BaseListFragment<T> extends BaseCourseFragment {

    private SwipeRefreshLayout mSrlRefresh;
    private RecyclerView mRvList;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mIntermediary;
    private StateViewManager mStateViewManager;
    public int limit = 20;
    /**
     * Becomes true on the first non-null result and is not reset in this class. Because of this, a
     * pull shows the loading overlay only until some load has worked.
     */
    private boolean isLoadSuccess;

    protected abstract void queryData();

    protected abstract void setVmList(List<T> vmList);

    protected abstract RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIntermediary();

    protected abstract void requestData(int offset);

    protected abstract void addVmList(List<T> vmList);

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_base_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The view, adapter, intermediary and load-more helper are all built before the subclass's
        // queryData runs.
        initView();
        queryData();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Every resume reloads the first page, so coming back to the screen refreshes the list.
        requestRefresh();
    }

    private void initView() {
        FragmentActivity context = getActivity();
        mSrlRefresh = findViewCall(R.id.ele_swipe_refresh);
        mRvList = findViewCall(R.id.ele_rv_course_user_list);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mIntermediary = getIntermediary();
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLinearLayoutManager,
                mIntermediary);
        //rv实现自动加载更多功能
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(context, mRvList,
                mRecyclerViewHeaderFooterAdapter);
        // Starts in the loading state; updateView later switches it to empty or content.
        mStateViewManager = StateViewManager.with(this).build();
        mStateViewManager.showLoading();
        setView();
        // Listeners are attached last because they use the refresh layout and load-more helper
        // created above.
        initListener();
    }

    private void initListener() {
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoadSuccess){
                    showLoading();
                }
                requestRefresh();
            }
        });
        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
    }

    private void setView() {
        mRvList.setLayoutManager(mLinearLayoutManager);
        mRvList.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    protected void updateView(List<T> vmList, int total, boolean isGetMore) {
        // A null list leaves the items and the state view untouched, so the loading view stays if
        // the first result is null.
        if (vmList != null) {
            isLoadSuccess = true;
            if (isGetMore) {
                addVmList(vmList);
            } else {
                setVmList(vmList);
                // Empty or content is chosen only on a replace, from the intermediary's count
                // after setVmList.
                if (mIntermediary.getItemCount() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
            }
            mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
            // Footer state example: with total 45, holding 20 and then 40 items keeps the count
            // below total and sets 3. Once 45 items are held, 45 >= 45 sets 2.
            if (mIntermediary.getItemCount() >= total) {
                mRvLoadMoreUtil.setBottomState(2);
            } else {
                mRvLoadMoreUtil.setBottomState(3);
            }
        }
    }

    private void showLoading() {
        mStateViewManager.showLoading();
    }

    private void showEmpty() {
        mStateViewManager.showEmpty();
    }

    private void showLoadFail() {
        ErrorHandlerUtil.handlerErrorView(null, mStateViewManager);
    }

    private void showContent() {
        mStateViewManager.showContent();
    }

    private void requestRefresh() {
        requestData(0);
    }

    private void requestLoadMore() {
        // The offset is the number of items already held; for example, 40 loaded items request
        // from offset 40.
        requestData(mIntermediary.getItemCount());
    }
}
