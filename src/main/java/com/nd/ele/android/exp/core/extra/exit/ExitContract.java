package com.nd.ele.android.exp.core.extra.exit;

import android.support.annotation.StringRes;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

/**
 * Leaving the answering: the answers not yet sent are saved first.
 */
interface ExitContract {

    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void setLoadingContent(@StringRes int contentId);

        void onSaveSuccess();

        void onSaveFail();

        /** Nothing was left to save. */
        void onExit();
    }

    interface Presenter extends BasePresenter {
    }
}
