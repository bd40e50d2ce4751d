/*
 * Declares the main screen contract. The presenter side only inherits BasePresenter and
 * CloudalbumSelfiesErpDispatcher, and the View adds one callback that takes a ResultGetTaskStatus.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;

/**
 * 主界面
 */
public interface CloudalbumMainPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher{

    interface View extends BaseView {
        void getErpSelfiesSuccess(ResultGetTaskStatus bean);
    }
}
