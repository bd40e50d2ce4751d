/*
 * Contract for the fans list: the presenter loads a first page and numbered later pages, and can
 * drop one relation, reporting each outcome through View callbacks marked for the UI thread.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;

import java.util.List;

public interface IMyFansListPresenter {

    /**
     * 拉取最新的关注列表
     */
    void getFollowAnchorList();

    /**
     * 拉取分页的关注列表
     *
     * @param page 给定页数
     */
    void getMoreFollowAnchorList(int page);

    /**
     * Takes one anchorId and an int type, not a list as in the followed-anchor contract.
     */
    void batchCancelFollowAnchors(int type, long anchorId);


    void onDestroy();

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
         * The callback takes id and type in the reverse order and widens type to long, so
         * implementers must match arguments by name, not position.
         */
        @UiThread
        void afterBatchCancelFollowAnchors(long anchorId, long type);
    }


}
