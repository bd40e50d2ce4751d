package com.nd.sdp.android.common.search_widget.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;
import com.nd.sdp.android.common.search_widget.section.SectionedRecyclerViewAdapter;

/**
 * {@link com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment}的展示层接口
 */
public interface ISearchMoreFragmentPresenter extends IBaseSearchFragmentPresenter {

    interface IView extends IBaseSearchFragmentPresenter.IView {

        /**
         * Redeclared so callers of this IView see the paging adapter.
         */
        @Override
        SectionedRecyclerViewAdapter getSectionAdapter();

        /**
         * 向RecycleView添加滑动监听
         */
        void addScrollListenerListener();

        /**
         * 向RecycleView移除滑动监听
         */
        void removeScrollListenerListener();

        /**
         * 添加分割线
         * @param decoration RecyclerView.ItemDecoration
         */
        void addItemDecoration(RecyclerView.ItemDecoration decoration);

        /**
         * 设置当前加载中
         * @param isLoading true:加载中; false:加载完成
         */
        void setLoadingMore(boolean isLoading);

        SearchMoreFragment.ISearchMoreFragmentCallback getSearchMoreFragmentCallback();

        void setLayoutManager(LinearLayoutManager manager);

        /**
         * Used to refresh only the rows a load-more changed, not the whole list.
         */
        void notifyItemRangeChanged(int positionStart, int itemCount);
    }

    /**
     * load next data. this action will be invoked when the RecyclerView
     * scroll to bottom.
     * @param keyStart the cursor list
     * @param total the total items
     */
    void loadMore(int keyStart, int total);

    /**
     * 返回资源标识
     */
    String getSearchSourceCode();
}
