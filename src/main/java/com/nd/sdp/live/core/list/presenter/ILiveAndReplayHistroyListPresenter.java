package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

/**
 * Presenter for the live and replay history list. Paging here is by page number and each result
 * carries the server total.
 */
public interface ILiveAndReplayHistroyListPresenter {

    /**
     * 拉取最新回放数据
     */
    void getLiveHistroyList();

    /**
     * 拉取分页数据
     *
     * @param page 请求页数
     */
    void getMoreLiveHistroyList(int page);

    /**
     * 删除当前所有的直播历史
     */
    void deleteAllLiveHistroyLst();



    /**
     * Call when the view is destroyed, so that pending loads stop calling back into it.
     */
    void onDestroy();

    /**
     * setListData replaces the list and addListData appends to it. The total lets the view decide
     * when to call setNoMoreData.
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
         * @param data  数据
         * @param total 总数
         */
        @UiThread
        void setListData(@NonNull List<VideoLiveBroadcast> data, long total);

        /**
         * 拉取分页数据成功
         *
         * @param data  数据
         * @param total 总数
         */
        @UiThread
        void addListData(List<VideoLiveBroadcast> data, long total);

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
