package com.nd.hy.ele.android.search.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.depend.EleSearchManagerComponent;

import javax.inject.Inject;

import rx.Observable;

/**
 * Base of the search pages' fragments: the layout of {@link #getLayoutId()}, the search service
 * (injected), {@link #onReadyResume()} once the views exist and the page is in front, and
 * requests bound to the view's life.
 */
public abstract class BaseFragment extends BaseEleFragment {

    @Inject
    ClientApi mClientApi;

    private boolean mResumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EleSearchManagerComponent.Instance.get().inject(this);
    }

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        super.callback(savedInstanceState);
        if (mResumed) {
            onReadyResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mRootView != null) {
            onReadyResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
    }

    /** The views exist and the page is in front. */
    protected void onReadyResume() {
    }

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return bind(observable);
    }
}
