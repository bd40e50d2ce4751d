package com.nd.android.im.filecollection.ui.base.presenter;

import android.content.Context;

/**
 * A presenter of the collection screens, and what its screen shows for it.
 */
public interface IBasePresenter {

    /** Stops what the presenter still has running (the screen is closing). */
    void quit();

    interface IBaseView {
        Context getContext();

        void showPending(int strResId);

        void dismissPending();

        void toast(int strResId);

        void toast(String message);

        void toast(Throwable e, int defaultStrResId);
    }
}
