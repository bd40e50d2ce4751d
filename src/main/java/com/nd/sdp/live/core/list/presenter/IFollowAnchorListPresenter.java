/*
 * Defines the contract between a followed-anchor list screen and its presenter; all View callbacks
 * are marked for the UI thread. A fresh load pairs setRefreshing, setListData and refreshComplete,
 * while later loads append through addListData or end with setNoMoreData.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;

import java.util.List;

/**
 * Paging here is keyed by a time value, not a page index as in the fans list contract.
 */
public interface IFollowAnchorListPresenter {

    /**
     * 拉取最新的关注列表
     */
    void getFollowAnchorList();

    /**
     * 拉取大于给定时间的关注列表
     *
     * @param modifyTime 给定时间
     */
    void getMoreFollowAnchorList(long modifyTime);

    /**
     * 批量取消关注主播
     *
     * @param anchorIds 主播id集合
     */
    void batchCancelFollowAnchors(List<Long> anchorIds);


    void onDestroy();

    /**
     * afterBatchCancelFollowAnchors passes no ids back, so the view must keep the ids it sent to
     * know which rows to drop.
     */
    interface View {

        /**
         * 拉取最新的关注列表时
         * 视图初始化
         */
        @UiThread
        void setRefreshing();

        /**
         * 拉取最新的关注列表成功
         *
         * @param data 列表数据
         */
        @UiThread
        void setListData(@NonNull List<ConcernAnchorListEntity> data);

        /**
         * 拉取指定的关注列表成功
         *
         * @param data 列表数据
         */
        @UiThread
        void addListData(List<ConcernAnchorListEntity> data);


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



        /**
         * 批量取消关注主播成功后回调
         */
        @UiThread
        void afterBatchCancelFollowAnchors();
    }


}
