/*
 * Defines how the offline exam introduction screen splits work between a presenter and a view. The
 * presenter loads the exam detail and takes in enrollment updates. The view shows loading, error
 * and pull-to-refresh states, renders one OfflineExamDetail and switches each payment and
 * enrollment section on or off by itself.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.intro;

import android.app.Activity;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

interface OfflineExamIntroContract {

    interface Presenter extends BasePresenter {

        void requestData();
        /**
         * The fragment hands over the whole event parameter map it received, after checking that
         * the event was aimed at it.
         */
        void refreshEnrollInfo(MapScriptable invokeInstance);
    }

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable error);

        void refreshView(OfflineExamDetail examDetail);

        void showToast(String msg);

        void setRefreshing(boolean active);

        void showPriceInfoView(boolean isShow);

        void setPriceType( boolean isFree);

        void showDiscountInfoView(boolean isShow);

        void showVipInfoView(boolean isShow);

        void showPayinfoDivider(boolean isShow);

        void showEnrollInfoView(boolean isShow);

        Activity getActivity();
    }
}
