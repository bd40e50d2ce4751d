package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.list.bean.LiveSearchBean;

import java.util.List;

/**
 * Presenter for the courseware list, searched by keyword. The paged call should repeat the same
 * keyword.
 */
public interface IWorksListPresenter {

    /**
     * 拉取最新课件列表数据
     */
    void getWorksList(String content);

    /**
     * 拉取分页数据
     *
     * @param page 请求页数
     */
    void getMoreWorksList(String content ,int page);



    /**
     * Call on destroy to stop callbacks.
     */
    void onDestroy();

    /**
     * Both the first-page and the paged results are non-null lists together with the server total.
     */
    interface View {

        /**
         * 拉取最新课件列表数据时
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
        void setListData(@NonNull List<LiveSearchBean> data, long total);

        /**
         * 拉取指定搜索列表数据成功
         *
         * @param data  数据
         * @param total 总数
         */
        @UiThread
        void addListData(@NonNull List<LiveSearchBean> data, long total);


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
