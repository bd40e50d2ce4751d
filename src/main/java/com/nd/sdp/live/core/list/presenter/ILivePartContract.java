/*
 * Contract for a category pager: the view calls getPagerData with its current tab position, and
 * the presenter answers on the UI thread with either the category list or an error message.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;

import java.util.List;

public interface ILivePartContract {

    interface Presenter extends BaseContractPresenter{
        /**
         * 获取页面所能显示的数据
         */
        void getPagerData(@NonNull int currentPosition);
    }

    /**
     * The success callback carries only categories, with no banners, unlike the banner variant of
     * this contract.
     */
    interface View extends BaseContractView{

        /**
         * 获取页面所能显示的数据失败
         * @param errorMsg 失败信息
         */
        @UiThread
        void loadFragmentFail(String errorMsg);

        /**
         * 获取页面所能显示的数据成功
         * @param categoryList 菜单，分类列表
         */
        @UiThread
        void loadFragmentSuccess(@NonNull List<LiveCategoryEntity> categoryList);
    }
}
