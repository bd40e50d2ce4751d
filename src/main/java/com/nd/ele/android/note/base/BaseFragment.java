package com.nd.ele.android.note.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.note.inject.component.NoteDataComponent;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the note fragments: the view is the layout of getLayoutId (a fragment that binds its
 * layout overrides createView); onReadyResume runs on each resume once the views exist. The
 * pages reach the note services through getDataLayer; transformSchedulers runs a request on an io
 * thread, answers on the main thread and ends it with the view.
 */
public abstract class BaseFragment extends BaseEleFragment {

    private boolean mViewCreated;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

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

    /** The application context (when the fragment is no longer attached). */
    protected Context getAppContext() {
        return AppContextUtil.getContext();
    }

    protected NoteDataLayer getDataLayer() {
        return NoteDataComponent.Instance.get().getDataLayer();
    }

    @SuppressWarnings("unchecked")
    protected <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return bind(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
            }
        };
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }
}
