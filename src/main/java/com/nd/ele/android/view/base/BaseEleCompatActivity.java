package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.view.ICallback;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Base of the e-learning activities: @Restore fields are filled from the intent, its @ReceiveEvents
 * methods receive their events while it lives, then the page
 * delegate (generatePageDelegate, e.g. one that waits for a lazily started component) lets the
 * page build its views in onBaseCreate and afterCreate. onReadyResume runs on each resume once the
 * views exist; streams passed through bind() end with the activity.
 */
public abstract class BaseEleCompatActivity extends AppCompatActivity implements ICallback<Bundle> {

    private final PublishSubject<Object> mDestroyed = PublishSubject.create();
    private RxPageDelegate mPageDelegate;
    private boolean mViewCreated;
    private boolean mResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreHelper.restore(this, getIntent() == null ? null : getIntent().getExtras());
        RestoreHelper.restore(this, savedInstanceState);
        beforeCreate(savedInstanceState);
        mPageDelegate = generatePageDelegate();
        mPageDelegate.onCreate(savedInstanceState);
    }

    protected RxPageDelegate generatePageDelegate() {
        return new RxPageDelegate(this, this);
    }

    /** Called by the page delegate when the views may be built. */
    @Override
    public void callback(Bundle savedInstanceState) {
        if (mViewCreated || isFinishing()) {
            return;
        }
        onBaseCreate(savedInstanceState);
        afterCreate(savedInstanceState);
        // the page's @ReceiveEvents methods receive the bus's events once its views exist
        EventBus.registerAnnotatedReceiver(this);
        mViewCreated = true;
        if (mResumed) {
            onReadyResume();
        }
    }

    /** Runs in onCreate before the page delegate, with the intent's values already restored. */
    protected void beforeCreate(Bundle savedInstanceState) {
    }

    protected abstract void onBaseCreate(Bundle savedInstanceState);

    protected void afterCreate(Bundle savedInstanceState) {
    }

    protected void onReadyResume() {
    }

    protected boolean isViewCreated() {
        return mViewCreated;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        if (mViewCreated) {
            onReadyResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    /** The stream, ended when the activity is destroyed. */
    protected <T> Observable<T> bind(Observable<T> observable) {
        return observable.takeUntil(mDestroyed);
    }

    /** Runs the stream on the io scheduler, delivers it on the main thread, ends it with the activity. */
    protected <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(mDestroyed);
            }
        };
    }

    /** A view of the page by its id, as the caller's type (the page bases of the course and lesson modules override it). */
    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int id) {
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T findFragmentById(int id) {
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T findFragmentByTag(String tag) {
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected void onDestroy() {
        mDestroyed.onNext(null);
        EventBus.unregisterAnnotatedReceiver(this);
        if (mPageDelegate != null) {
            mPageDelegate.onDestroy();
        }
        super.onDestroy();
    }
}
