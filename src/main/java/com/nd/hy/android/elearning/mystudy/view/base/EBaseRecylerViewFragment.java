package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import rx.Observable;

/**
 * Base of the my-study list pages: a paged list ({@link BaseEleRecylerViewFragment}) in the
 * layout of {@link #getLayoutId()}, refreshed by pulling down ({@link #onRefresh()}) or by the
 * state view's retry ({@link #onRetry()}).
 *
 * @param <T> item type
 */
public abstract class EBaseRecylerViewFragment<T> extends BaseEleRecylerViewFragment<T>
        implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** Loads the list again from its first page. */
    @Override
    public void onRefresh() {
        getListData(true);
    }

    /** The state view's retry: loads the list again. */
    public void onRetry() {
        getListData(true);
    }

    @SuppressWarnings("unchecked")
    protected <V> V findViewCall(int id) {
        return mRootView == null ? null : (V) mRootView.findViewById(id);
    }

    protected <V> Observable<V> bindLifecycle(Observable<V> observable) {
        return bind(observable);
    }

    protected <V> Observable.Transformer<V, V> applyIoSchedulers() {
        return SchedulersCompat.applyIoSchedulers();
    }

    protected void showSnackBar(String message) {
        ToastUtil.showShort(message);
    }
}
