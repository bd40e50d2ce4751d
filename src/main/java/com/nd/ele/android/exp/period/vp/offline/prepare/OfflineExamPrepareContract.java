/*
 * Defines the MVP pair for the offline exam preparation page. The activity implements View to
 * render the detail, loading, errors, cart and bottom bar state. The Presenter handles joining,
 * collecting, vouchers, scanning, detail refresh and saving pass results, and calls back into the
 * View with each outcome.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;

/**
 * 线下考试准备页面接口
 */
public interface OfflineExamPrepareContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        void showToast(String msg);

        void showToast(@StringRes int resId);

        void refreshView(OfflineExamDetail offlineExamDetail);

        void setStatusBtnEnabled(boolean enabled);

        void changeCollectionStatus(boolean hasCollect);

        boolean loginValidate();

        void showCart(boolean isShow);

        Activity getActivity();
    }

    interface Presenter extends BasePresenter {

        void joinExam();

        void collectExam();

        void voucher();

        void scan();

        void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail);

        void saveExamPassedInfo(ExamPassedTipInfo exam);
    }
}
