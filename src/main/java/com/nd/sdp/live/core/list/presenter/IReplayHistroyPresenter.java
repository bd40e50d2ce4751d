package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.play.entity.ReplayEntity;

import java.util.List;

/**
 * Replay-history presenter. The first page returns no total and only paged results carry one.
 */
public interface IReplayHistroyPresenter {

    /**
     * 拉取最新回放数据
     */
    void getReplayHistroyList();

    /**
     * 拉取分页数据
     *
     * @param page 请求页数
     */
    void getMoreReplayHistroyList(int page);

    /**
     * 清空当前所有的回放历史
     */
    void clearAllReplayHistroyHistroy();

    /**
     * Call on destroy to stop callbacks to the view.
     */
    void onDestroy();

    interface View {

        /**
         * 拉取最新回放数据时
         * 视图初始化
         */
        @UiThread
        void setRefreshing();

        /**
         * 拉取最新数据成功
         *
         * @param data 数据
         */
        @UiThread
        void setListData(@NonNull List<ReplayEntity> data);

        /**
         * 拉取分页数据成功
         *
         * @param data  数据
         * @param total 总数
         */
        @UiThread
        void addListData(List<ReplayEntity> data, long total);

        /**
         * 拉取列表错误时的处理
         *
         * @param e 异常
         */
        @UiThread
        void error(Throwable e);

        /**
         * 刷新完毕
         */
        @UiThread
        void refreshComplete();

        /**
         * 设置没有更多数据
         */
        @UiThread
        void setNoMoreData();


    }

}
