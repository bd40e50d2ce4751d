package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import rx.Observable;

/**
 * Base of the my-study fragments: the layout of {@link #getLayoutId()}, view lookup, requests
 * bound to the view's life and short messages.
 */
public abstract class BaseFragment extends BaseEleFragment {

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return bind(observable);
    }

    protected void showSnackBar(String message) {
        ToastUtil.showShort(message);
    }

    protected void showSnackBar(Throwable throwable) {
        showSnackBar(throwable == null ? null : throwable.getMessage());
    }
}
