/*
 * Abstract base activity: the base create step sets the layout from the subclass's getLayoutId and
 * stores the content root in mRootView, while afterCreate stays empty for subclasses to override.
 * Observables passed through bind do their work on the shared IO scheduler and deliver results on
 * the Android main thread.
 */
package com.nd.edu.router.sdk.base;

import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.edu.router.sdk.request.common.SchedulerFactory;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    protected View mRootView;

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());

        mRootView = findViewById(android.R.id.content);
    }

    /**
     * 布局id
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();


    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected <T> Observable<T> bind(Observable<T> observable) {
        // Applied after super.bind, so the parent's binding is kept. Upstream work moves to the IO
        // scheduler and emissions return to the main thread.
        return super.bind(observable).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
