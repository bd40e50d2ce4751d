package com.nd.hy.elearnig.certificate.sdk.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;

import rx.Observable;

/**
 * Base of the certificate dialogs: the layout of {@link #getLayoutId()}, view lookup, requests bound
 * to the view's life and short messages.
 */
public abstract class BaseDialogFragment extends BaseEleDialogFragment {

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCall(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return bind(observable);
    }

    protected void showMessage(String message) {
        ToastUtil.toast(getContext(), message);
    }
}
