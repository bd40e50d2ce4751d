/*
 * Contract for a page that shows banners above a category menu: getPageData asks the presenter to
 * prepare both, and the view gets either onPagePreparedFail with a message or
 * onPagePreparedSuccess with both lists, declared non-null.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.play.entity.BannerEntity;

import java.util.List;

public interface ILivePartAddBannerContract {

    interface Presenter extends BaseContractPresenter{

        /**
         * 获取页面所能显示的数据
         */
        void getPageData();

        void callRefresh();

        /**
         * Returns banners directly, unlike getPageData, which answers through the View.
         */
        List<BannerEntity> getBannerData();
    }

    interface View extends BaseContractView{

        /**
         * 获取页面所能显示的数据失败
         * @param errorMsg 失败信息
         */
        @UiThread
        void onPagePreparedFail(String errorMsg);

        /**
         * 获取页面所能显示的数据成功
         * @param categoryList 菜单，分类列表
         */
        @UiThread
        void onPagePreparedSuccess(@NonNull List<BannerEntity> bannerData , @NonNull List<LiveCategoryEntity> categoryList);
    }
}
