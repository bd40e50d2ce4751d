package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.play.entity.BannerEntity;

import java.util.List;

/**
 * Recommend-list presenter driven by a search keyword. The same keyword should be passed to the
 * paged call so the pages stay consistent.
 */
public interface IRecommendListPresenter {

    /**
     * 根据关键字，拉最新的推荐列表
     * @param content 关键字
     */
    void getRecommendList(String content);

    /**
     * 根据关键字，拉分页的推荐列表
     * @param content 关键字
     * @param page 页面
     */
    void getMoreRecommendList(String content , int page);

    /**
     * Call when the view is destroyed, so that no later callbacks reach it.
     */
    void onDestroy();

    /**
     * Only the first page brings banners together with the search beans. Later pages append beans
     * and update the total.
     */
    interface View {

        /**
         * 拉取最新推荐列表数据时
         * 视图初始化
         */
        @UiThread
        void setRefreshing();

        /**
         * 拉取最新搜索列表数据成功
         *
         * @param data  数据
         * @param total 总数
         */
        @UiThread
        void setListData(@NonNull List<BannerEntity> banner ,@NonNull List<LiveSearchBean> data, long total);

        /**
         * 拉取指定搜索列表数据成功
         *
         * @param data  数据
         * @param total 总数
         */
        @UiThread
        void addListData(List<LiveSearchBean> data, long total);


        /**
         * 拉取搜索列表错误时的处理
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
