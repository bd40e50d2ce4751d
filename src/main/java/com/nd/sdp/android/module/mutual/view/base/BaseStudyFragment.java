package com.nd.sdp.android.module.mutual.view.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the study tab's fragments: the view is the layout of getLayoutId; initView finds its
 * views, then afterCreate runs; onReadyResume runs on each resume once the views exist. Requests
 * passed through bind run on an io thread, answer on the main thread and end with the view.
 */
public abstract class BaseStudyFragment extends BaseEleFragment {

    private boolean mViewCreated;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        boolean first = mRootView == null;
        super.callback(savedInstanceState);
        if (first && mRootView != null) {
            mViewCreated = true;
            if (isResumed()) {
                onReadyResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewCreated) {
            onReadyResume();
        }
    }

    protected void onReadyResume() {
    }

    protected View getViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    @Override
    protected <T> Observable<T> bind(Observable<T> observable) {
        return super.bind(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    protected void showSnackBar(String message) {
        if (mRootView != null && !TextUtils.isEmpty(message)) {
            Snackbar.make(mRootView, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }
}
