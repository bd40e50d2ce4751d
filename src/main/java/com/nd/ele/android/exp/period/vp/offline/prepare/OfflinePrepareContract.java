/*
 * Presenter and view interfaces for an exam preparation screen, through which the screen's data
 * loading and its display are split. The presenter loads the exam detail, reports the exam id,
 * name and pass model, records that a passed tip was shown, and refreshes the enroll button and
 * payment info. The view carries out its calls by toggling loading and error states, setting the
 * response button's text and enabled state, and showing or hiding the enroll, price, discount,
 * VIP, cart and divider panels.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

interface OfflinePrepareContract {

    interface Presenter extends BasePresenter {

        void getOnlineExamDetail();

        void saveExamPassedInfo(ExamPassedTipInfo examPassedTipInfo);

        void setResponseStatue(OnlineExamDetail detail);

        String getExamId();

        String getExamName();

        int getPassModel();

        void refreEnrollBtn();

        void refreshEnrollInfo(MapScriptable info);
    }

    @SuppressWarnings({"SameParameterValue", "UnusedParameters"})
    interface View extends BaseView<Presenter> {

        void refreshView(OnlineExamDetail detail);

        void showResponseLoading(boolean isLoading);

        // Sets the response button from a status text and a result text; the presenter passes null
        // as the result when it shows the finished state.
        void setResponseBtnContent(String statue, String result, boolean isEnable);

        void setResponseBtnContent(String content, boolean isShowVipTip);

        void setResponseBtnEnable(boolean enable);

        void setLoadingIndicator(boolean active);

        Activity getActivity();

        /**
         * enroll information
         *
         * @param isVisibility is show
         */
        void showEnrollInfoView(boolean isVisibility);


        // Places the given fragment as the enroll button; the presenter supplies it only when the
        // exam needs enrollment.
        void setEnrollBtn(Fragment fragment);

        void showVipInfoView(boolean isVisible);

        void showCart(boolean isVisible);

        void showPriceInfoView(boolean b);

        void setPriceType(boolean priceType);

        void setIsRefreshByResume(boolean isRefresh);

        void showPayinfoDivider(boolean isShowDivider);

        void showDiscountInfoView(boolean bol);

        void showResponseBtnFragment();

        void showToast(String content);

        void showErrorIndicator(Throwable throwable);

        void setRefreshing(boolean refresh);
    }
}
