/*
 * Base fragment that inflates the subclass layout, supplies toast and view-lookup helpers, and
 * offers an Rx transformer that runs work on a background scheduler and delivers results on the UI
 * scheduler.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;

public abstract class BaseCoreFragment extends BaseEleFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the parent is null, the layout root's own layout parameters are ignored when the
        // view is attached.
        return inflater.inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    public void showMessage(String msg) {
        CommonToast.show(getContext(), msg);
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @NonNull
    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    protected <T> T findView(int resId) {
        // Returns null before the view is created or after it is destroyed; the cast is unchecked.
        return getView() == null ? null : (T) getView().findViewById(resId);
    }

    /**
     * Applies the inherited transformer() first, then subscribes on SchedulerProvider's io
     * scheduler and observes on its ui scheduler. Callers only need to pass it to compose.
     */
    public <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.compose(BaseCoreFragment.this.<T>transformer())
                        .subscribeOn(SchedulerProvider.getInstance().io())
                        .observeOn(SchedulerProvider.getInstance().ui());
            }
        };

    }
}
