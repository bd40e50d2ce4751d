package com.nd.android.im.remind.ui.view.base;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * A presenter of the remind screens and the view it drives.
 */
public interface IBasePresenter {

    /**
     * Drops the presenter's running work; called when the view goes away.
     */
    void destroy();

    /**
     * What every remind screen offers its presenter: a waiting dialog and short messages.
     */
    interface IBaseView {

        Context getContext();

        void showPending(@StringRes int strResId);

        void dismissPending();

        void toast(@StringRes int strResId);

        void toast(String strMsg);

        void toast(Throwable e, @StringRes int defaultStrResId);
    }
}
