/*
 * Drives a pull-to-refresh list that loads more on scroll. A swipe refresh reloads from offset 0
 * and clears the adapter, while reaching the last item appends the next 10 entries. The PageLoader
 * does the fetch on a background task and receives start, loaded, empty and error callbacks, and
 * onDataLoaded lets subclasses filter each result before it reaches the adapter. The loading flag
 * lets only one request run at a time. hasMore, recomputed after each success, decides whether
 * scrolling to the end loads again or shows the finished footer.
 */
package com.nd.android.store.misc;

import android.app.Activity;
import android.support.annotation.WorkerThread;
import android.support.v4.widget.SwipeRefreshLayout;

import com.nd.android.store.task.RequestCallback;
import com.nd.android.store.task.ServiceCallable;
import com.nd.android.store.view.activity.StoreSearchResultActivity;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

import widgets.RecyclerView.RecyclerViewExt;

public class PagedListController implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewExt.OnLastItemVisibleListener {

    protected SwipeRefreshLayout refreshLayout;

    private Activity activity;

    private RecyclerViewExt listView;
    private StoreBaseAdapter adapter;

    // 是否在请求数据，是否已无更多数据
    private boolean loading, hasMore;
    private PageLoader dataSource;

    public PagedListController(Activity activity, RecyclerViewExt listView, StoreBaseAdapter adapter,
                               SwipeRefreshLayout refreshLayout, PageLoader dataSource) {
        this.activity = activity;

        this.listView = listView;
        this.adapter = adapter;
        this.dataSource = dataSource;
        this.refreshLayout = refreshLayout;
        // The constructor registers itself for both events, so creating the controller is enough
        // to wire up scrolling and refreshing.
        this.listView.setOnLastItemVisibleListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLastItemVisible() {
        // hasMore is true when the reported total equals the adapter count, so in that case
        // everything is already shown and only the finish footer is added.
        if (!loading) {
            if (hasMore) {
                adapter.setFinishFooterView();
            } else {
                loadPage(false);
            }
        }
    }

    /**
     * 加载数据
     */
    public void loadPage(final boolean refresh) {
        // A second request while one is running is dropped; if it came from a swipe, the spinner
        // the layout started is stopped so it does not keep spinning.
        if (loading) {
            if (refresh) {
                setRefreshing(false);
            }
            return;
        }

        loading = true;

        // Only appended pages get onStart and the loading footer; a refresh relies on the layout's
        // own spinner.
        if (!refresh) {
            dataSource.onStart();
            adapter.addDefaultFooterView();
        }

        StoreUtils.runAsync(new ServiceCallable(activity) {
            @Override
            public Object call() throws Exception {
                return fetchPage();
            }

            public StoreListBean fetchPage() throws Exception {
                //刷新时重置page，加载时结果列表的长度即为page
                int page = refresh ? 0 : adapter.getCount();
                return dataSource.loadItems(page, 10);
            }
        }, new RequestCallback<StoreListBean>(activity) {
            @Override
            public void onSuccess(StoreListBean bean) {
                // Cleared before any adapter work, so the callbacks below may start another load.
                loading = false;
                // 取消刷新状态
                if (refresh) {
                    setRefreshing(false);
                }
                // 移除加载动画
                adapter.removeDefaultFooterView();
                if (bean != null) {
                    if (refresh) {
                        // 清空原有列表
                        adapter.clear();
                    }
                    // Runs after the clear but before appending, so a subclass filter changes both
                    // what is added and the count that updateHasMore uses.
                    onDataLoaded(bean);
                    // If items are empty but count is non-zero, neither branch runs and the list
                    // stays as it was.
                    if (bean.getItems() != null && bean.getItems().size() != 0) {
                        // 数据拼接
                        adapter.addDataToFooter(bean.getItems());
                        // 在回调中通知数据加载完毕
                        dataSource.onLoaded(bean, refresh);
                    } else if (bean.getCount() == 0) {
                        adapter.notifyDataSetChanged();
                        dataSource.onEmpty();
                    }
                }
                // 根据数据的总数和列表中现有数据数量的对比判断是否需要加载更多数据
                updateHasMore(bean);
            }

            @Override
            public void onFailure(Exception exception) {
                loading = false;
                if (refresh) {
                    setRefreshing(false);
                }
                // 移除加载动画
                adapter.removeDefaultFooterView();
                // onEmpty is reported only for an empty list; a failed next page keeps the
                // existing rows.
                if (adapter.getCount() == 0) {
                    adapter.notifyDataSetChanged();
                    dataSource.onEmpty();
                }
                MessageToast.showError(exception, R.string.store_network_unavailable);
                Logger.e(StoreSearchResultActivity.class, exception.getMessage());
                dataSource.onError(exception);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadPage(true);
    }

    /**
     * Clears both flags so the next end-of-list event loads again; a request already in flight is
     * not cancelled.
     */
    public void reset() {
        loading = false;
        hasMore = false;
    }

    /**
     * 数据加载接口
     */
    public interface PageLoader<T extends StoreListBean> {
        /**
         * 加载数据
         */
        @WorkerThread
        T loadItems(int offset, int limit) throws Exception;

        /**
         * 数据加载完毕
         */
        void onLoaded(T result, boolean refresh);

        /**
         * 数据加载开始
         */
        void onStart();

        /**
         * 无数据
         */
        void onEmpty();

        /**
         * 数据加载失败
         */
        void onError(Exception e);

    }

    /**
     * A null bean leaves hasMore unchanged. Example: a count of 25 with 25 rows gives true; 25
     * with 20 rows gives false.
     */
    private void updateHasMore(StoreListBean bean) {
        if (bean != null) {
            hasMore = bean.getCount() == adapter.getCount();
        }
    }

    /**
     * 数据加载完毕时的回调，子类可实现以进行数据筛选
     */
    public void onDataLoaded(StoreListBean bean) {

    }

    private void setRefreshing(final boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

}
