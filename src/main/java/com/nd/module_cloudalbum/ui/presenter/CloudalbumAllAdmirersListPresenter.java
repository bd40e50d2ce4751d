/*
 * Declares the contract for listing every user who praised a photo. The presenter side is keyed by
 * photo id. The nested View takes ResultGetPraise pages and toasts, given either as a string
 * resource id or as raw text.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

/**
 * 查看全部点赞用户列表Presenter
 */
public interface CloudalbumAllAdmirersListPresenter extends BasePresenter {

    void getAllAdmirersData(String photoId);

    /**
     * Unlike getAllAdmirersData, this also takes an int order with the photo id.
     */
    void refreshAdmirersData(String photoId, int order);

    interface View extends BaseView {

        void refreshMoreAdmirers(ResultGetPraise result);

        void toast(@StringRes int resId);

        void toast(String msg);
    }
}
