package com.nd.ele.android.view.base;

import com.nd.hy.android.commons.bus.EventBus;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the e-learning dialogs: like BaseEleFragment (page delegate, createView, afterCreate,
 * @Restore arguments), with the window animation of getAnimStyle (0 for none).
 */
public abstract class BaseEleDialogFragment extends DialogFragment implements ICallback<Bundle> {

    private final PublishSubject<Object> mViewDestroyed = PublishSubject.create();
    private RxPageDelegate mPageDelegate;
    private FrameLayout mContainer;
    private LayoutInflater mInflater;
    protected View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreHelper.restore(this, getArguments());
        RestoreHelper.restore(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = new FrameLayout(inflater.getContext());
        return mContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && getAnimStyle() != 0) {
            dialog.getWindow().setWindowAnimations(getAnimStyle());
        }
        mPageDelegate = generatePageDelegate();
        mPageDelegate.onCreate(savedInstanceState);
    }

    protected RxPageDelegate generatePageDelegate() {
        return new RxPageDelegate(this, this);
    }

    /** Called by the page delegate when the views may be built. */
    @Override
    public void callback(Bundle savedInstanceState) {
        if (mContainer == null || mContainer.getChildCount() > 0) {
            return;
        }
        View view = createView(mInflater, mContainer, savedInstanceState);
        if (view != null) {
            mRootView = view;
            mContainer.addView(view);
        }
        afterCreate(savedInstanceState);
        // the page's @ReceiveEvents methods receive the bus's events once its views exist
        EventBus.registerAnnotatedReceiver(this);
        if (isResumed()) {
            onReadyResume();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected int getAnimStyle() {
        return 0;
    }

    /** Runs on each resume once the views exist. */
    protected void onReadyResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRootView != null) {
            onReadyResume();
        }
    }

    protected <T> Observable<T> bind(Observable<T> observable) {
        return observable.takeUntil(mViewDestroyed);
    }

    public <T> Observable.Transformer<T, T> transformer() {
        return observable -> observable.takeUntil(mViewDestroyed);
    }

    @Override
    public void onDestroyView() {
        EventBus.unregisterAnnotatedReceiver(this);
        mViewDestroyed.onNext(null);
        if (mPageDelegate != null) {
            mPageDelegate.onDestroy();
        }
        mContainer = null;
        mRootView = null;
        super.onDestroyView();
    }
}
