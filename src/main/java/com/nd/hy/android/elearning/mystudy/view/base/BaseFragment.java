package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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

    /** Runs the work on the computation threads and hands the result to the main thread. */
    protected <T> Observable.Transformer<T, T> applyComputationSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return bind(observable.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread()));
            }
        };
    }

    protected void showSnackBar(String message) {
        ToastUtil.showShort(message);
    }

    /** Colours the tab layout in the app's skin: the selected tab and its indicator in the primary colour. */
    protected void doSkinLoader(TabLayout tabLayout) {
        int primary = ContextCompat.getColor(getContext(), R.color.color_primary);
        tabLayout.setSelectedTabIndicatorColor(primary);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.color7), primary);
    }

    protected void showSnackBar(Throwable throwable) {
        showSnackBar(throwable == null ? null : throwable.getMessage());
    }
}
