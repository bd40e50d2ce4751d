package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;

import java.util.List;

/**
 * Contract between the room list screen and its presenter; the presenter drives loading state and
 * the view only renders what it is told.
 */
public interface OfflineExamRoomListContract {

    /**
     * Implemented by OfflineExamRoomListPresenter, which the fragment builds with the detail and
     * the current enroll status.
     */
    interface Presenter extends BasePresenter {
        /**
         * 加载首批教室数据
         */
        void loadLeastData();

        /**
         * 刷新教室数据
         *
         * @param enrollStatus 教室状态
         */
        void refreshStatus(int enrollStatus);

        /**
         * 加载更多教室数据
         */
        void loadMoreData();

        /**
         * 设置当前线下包对象
         *
         * @param offlineExamDetail 线下包对象
         */
        void setOfflineExamDetail(OfflineExamDetail offlineExamDetail);
    }

    /**
     * Every callback here is invoked on the fragment, so implementations must cope with the view
     * having been torn down.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示首批教室数据
         *
         * @param leastRooms 首批教室数据列表
         */
        void showLeastRooms(List<OfflineExamRoomAggregatedItem> leastRooms);

        /**
         * 显示更多教室数据
         *
         * @param rooms 教室数据
         */
        void showMoreRooms(List<OfflineExamRoomAggregatedItem> rooms);

        /**
         * 获取wapper的item个数
         *
         * @return item个数
         */
        int getItemCount();

        /**
         * 设置底部上拉加载更多控件状态
         *
         * @param state 状态
         */
        void setRecyclerViewBottomState(int state);

        /**
         * 设置loading框可见状态
         *
         * @param showLoading 显示
         */
        void setLoadingIndicator(boolean showLoading);

        /**
         * 设置下拉刷新控件可见状态
         *
         * @param refreshing 显示
         */
        void setRefreshing(boolean refreshing);

        /**
         * 显示错误信息
         *
         * @param throwable 异常信息
         */
        void showErrorIndicator(Throwable throwable);

        /**
         * 显示空数据
         *
         * @param visible 显示
         */
        void setEmptyViewVisible(boolean visible);
    }
}
