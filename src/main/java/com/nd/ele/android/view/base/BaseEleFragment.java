package com.nd.ele.android.view.base;

import com.nd.hy.android.commons.bus.EventBus;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Base of the e-learning fragments: @Restore fields come from the arguments; the page delegate
 * decides when createView and afterCreate run (the fragment's root holds the created view);
 * streams passed through bind() or transformer() end with the view.
 */
public abstract class BaseEleFragment extends Fragment implements ICallback<Bundle> {

    private final PublishSubject<Object> mViewDestroyed = PublishSubject.create();
    private RxPageDelegate mPageDelegate;
    private FrameLayout mContainer;
    protected LayoutInflater mInflater;
    protected View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreHelper.restore(this, getArguments());
        RestoreHelper.restore(this, savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = new FrameLayout(inflater.getContext());
        return mContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPageDelegate = generatePageDelegate();
        mPageDelegate.onCreate(savedInstanceState);
    }

    protected RxPageDelegate generatePageDelegate() {
        return new RxPageDelegate(this, this);
    }

    /** Called by the page delegate when the views may be built. */
    @Override
    public void callback(Bundle savedInstanceState) {
        if (mContainer == null || mRootView != null) {
            return;
        }
        mRootView = createView(mInflater, mContainer, savedInstanceState);
        if (mRootView != null) {
            mContainer.addView(mRootView);
        }
        afterCreate(savedInstanceState);
        // the page's @ReceiveEvents methods receive the bus's events once its views exist
        EventBus.registerAnnotatedReceiver(this);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void afterCreate(Bundle savedInstanceState) {
    }

    /** The stream, ended when the fragment's view is destroyed. */
    /** The page's resume hook once its views exist (the subclass bases call it from onResume). */
    protected void onReadyResume() {
    }

    /** Runs the stream on the io scheduler, delivers it on the main thread, ends it with the view. */
    protected <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(mViewDestroyed);
            }
        };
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
        mRootView = null;
        mContainer = null;
        super.onDestroyView();
    }
}
