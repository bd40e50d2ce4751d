package com.nd.hy.elearnig.certificate.sdk.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.elearnig.certificate.sdk.request.ClientApi;

import rx.Observable;

/**
 * Base of the certificate pages: the layout of {@link #getLayoutId()}, view lookup, the certificate
 * service's client, requests bound to the view's life and short messages.
 */
public abstract class BaseFragment extends BaseEleFragment {

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCall(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected ClientApi getClienApi() {
        return ClientApi.get();
    }

    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return bind(observable);
    }

    protected void showMessage(String message) {
        ToastUtil.toast(getContext(), message);
    }
}
