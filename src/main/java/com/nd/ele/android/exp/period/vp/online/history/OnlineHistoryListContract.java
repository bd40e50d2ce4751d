package com.nd.ele.android.exp.period.vp.online.history;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

import java.util.List;

/**
 * 历史轮次入口契约类
 * Contract interface for old exam
 */
public interface OnlineHistoryListContract {
    /**
     * 契约View特定接口
     * Specific interface for old exam List View
     */
    interface View extends BaseView<Presenter> {

        /**
         * 设置加载状态指示器
         * Show or hide the progress indicator
         *
         * @param active if the indicator is active
         */
        void setLoadingIndicator(boolean active);

        /**
         * 显示空数据的视图
         * Show empty indicator
         */
        void showEmpty();

        /**
         * 显示加载出现错误的视图
         * Show error indicator
         *
         * @param e error
         */
        void showErrorIndicator(Throwable e);

        /**
         * 刷新历史轮次列表
         * Refresh new list
         *
         * @param list list of history items
         */
        void addHistoryListAndClearOld(List<Object> list);

        /**
         * 更新历史轮次列表
         * Add data to the end of list
         *
         * @param list list
         */
        void addHistoryList(List<Object> list);

        /**
         * 设置底部加载更多的指示器
         * Set indicator when this activity is loading more
         *
         * @param active if is loading more
         */
        void setLoadingMoreIndicator(boolean active);

        /**
         * 刷新过去的平均分信息视图
         * Refresh view of passed average information
         *
         * @param average 历史轮次平均成绩
         * @param pass    及格轮次
         * @param total   参考轮次
         */
        void refreshAverageInfoView(int average, int pass, int total);
    }

    /**
     * Presenter 特定接口
     * Specific presenter for old exam
     */
    interface Presenter extends BasePresenter {

        /**
         * 上拉
         * callback when list is on loading more
         *
         * @param currentCount current data item's count
         */
        void onLoadingMore(int currentCount);

        /**
         * 刷新
         * callback when list is on refreshing
         */
        void onRefreshing();
    }
}
