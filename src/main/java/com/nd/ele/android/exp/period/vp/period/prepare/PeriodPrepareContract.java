/*
 * Pairs a view interface with a presenter interface: the presenter fetches a PeriodicExamDetail
 * and handles response-button clicks, while the view renders that detail along with loading,
 * refresh, button, error and toast state.
 */
package com.nd.ele.android.exp.period.vp.period.prepare;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;

/**
 * Package-private, so only types in this package can implement or refer to the contract.
 */
interface PeriodPrepareContract {

    interface View extends BaseView<Presenter>{

        void setLoadingIndicator(boolean active);

        void refreshView(PeriodicExamDetail periodicExamDetail);

        void setIsRefreshByResume(boolean isRefreshByResume);

        void setRefreshing(boolean refreshing);

        /**
         * Overload that also carries hint text beside the button label and enabled flag.
         */
        void setResponseBtnContent(String periodBtnContent,String hintContent,boolean isEnable);

        void showErrorIndicator(Throwable throwable);

        /**
         * Gives the presenter the host Activity through the view.
         */
        Activity getActivity();

        void startResponse(String examId);

        /**
         * Variant of the three-argument form without hint text.
         */
        void setResponseBtnContent(String content,boolean isEnable);

        void setEnrollBtn(Fragment targetFragment);

        void showResponseBtnFragment();

        void showResponseLoading(boolean isPerforming);

        void showToast(String msg);

        void setResponseBtnEnable(boolean isEnable);
    }

    interface Presenter extends BasePresenter{

        void getPeriodExamDetail();

        void clickResponseBtn();

        String getExamId();

        void handleResponseClick();

        void refreEnrollBtn();

        int getPassModel();

        /**
         * Takes an exam detail as the source for setting the response state.
         */
        void setResponseStatue(PeriodicExamDetail mPeriodicExamDetailCache);
    }
}
