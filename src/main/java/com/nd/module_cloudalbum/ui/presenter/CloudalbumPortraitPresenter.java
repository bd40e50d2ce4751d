/*
 * Declares the portrait screen contract: the presenter fetches portraits and the mutual praise
 * list for a photo. The View is a CloudalbumSelfiesErpHandlerView. It takes the portrait PhotoExt,
 * a love count, the mutual list as UserInfo objects, and a fallback call for load errors.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.UserInfo;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpHandlerView;

import java.util.List;

public interface CloudalbumPortraitPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher {

    void getPortraits();

    /**
     * 两人互赞列表
     */
    void getMutualLove(String photoId);

    interface View extends CloudalbumSelfiesErpHandlerView {
        void setPortraitData(PhotoExt bean);

        void setLoveCount(int count);

        void showMutualLove(List<UserInfo> infos);

        /**
         * Takes no arguments, so the fallback portrait is left entirely to the View.
         */
        void loadDefaultPortraitOnError();

        void toast(@StringRes int resId);

        void toast(String msg);

        void cleanPending();
    }
}
