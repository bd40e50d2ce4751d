package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

/**
 * Presenter for live lists. There are two pairs keyed by categoryId (long) or nodeId (String),
 * plus the follow and appointment lists, and each has a first-page and a paged call.
 */
public interface ILiveListPresenter {

    /**
     * 拉取最新直播数据
     */
    void getBroadcastList(long categoryId, boolean isRefresh);


    /**
     * 拉取分页数据
     *
     * @param page 请求页数
     */
    void getMoreBroadcast(int page, long categoryId, boolean isRefresh);

    /**
     * 拉取最新直播数据
     */
    void getNodeBroadcastList(String nodeId);


    /**
     * 拉取分页数据
     *
     * @param page 请求页数
     */
    void getNodeMoreBroadcast(String nodeId, int page);

    /**
     * 拉取关注列表视频
     */
    void getFollowsList();

    /**
     * 拉取更多关注数据
     */
    void getMoreFollowsList(int page);


    /**
     * 拉取预约列表数据
     */
    void getAppointList();

    /**
     * 拉取更多预约数据
     */
    void getMoreAppointList(int page);


    /**
     * Call when the owning view is destroyed, so that results of requests still in flight are not
     * delivered.
     */
    void onDestroy();

    /**
     * Only the first-page result carries banners. Paged results pass just the broadcasts and the
     * total, and the view appends them.
     */
    interface View {

        /**
         * 拉取最新直播数据时
         * 视图初始化
         */
        @UiThread
        void setRefreshing();

        /**
         * 拉取最新直播数据成功
         *
         * @param data  数据
         * @param total 总数
         */
        @UiThread
        void setListData(@NonNull List<BannerEntity> banner, @NonNull List<VideoLiveBroadcast> data, long total);

        /**
         * 拉取指定直播数据成功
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
