/*
 * Contract for replay lists: the presenter loads replays either by keyword and numeric category or
 * by a string node id, each with a first load and a paged load, and reports results through View
 * callbacks on the UI thread.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.ReplayEntity;

import java.util.List;

/**
 * The View's setListData and addListData also take an isRefresh flag, so the presenter can relay
 * which kind of request produced the data.
 */
public interface IReplayListPresenter {

    /**
     * 拉取最新回放数据
     */
    void getReplayList(String content ,long categoryId, boolean isRefresh);

    /**
     * 拉取分页数据
     *
     * @param page 请求页数
     */
    void getMoreReplayList(int page, String content ,long categoryId, boolean isRefresh);

    /**
     * 拉取最新回放数据
     */
    void getNodeReplayList(String categoryId);

    /**
     * 拉取分页数据
     *
     * @param page 请求页数
     */
    void getNodeMoreReplayList( String categoryId , int page);

    void onDestroy();

    /**
     * This View has no setNoMoreData and no total count, so it has no callback for the end of
     * data.
     */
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
        void setListData(@NonNull List<BannerEntity> banner ,@NonNull List<ReplayEntity> data, boolean isRefresh);

        /**
         * 拉取分页数据成功
         *
         * @param data  数据
         */
        @UiThread
        void addListData(List<ReplayEntity> data, boolean isRefresh);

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


    }

}
