package com.nd.module_cloudalbum.ui.presenter.selfies_erp;

import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

/**
 * A page that hears the state of the user's selfie task from its presenter
 * ({@link CloudalbumSelfiesErpDispatcher}).
 */
public interface CloudalbumSelfiesErpHandlerView extends BaseView {

    void getErpSelfiesSuccess(ResultGetTaskStatus result);
}
