/*
 * Loads a user's display name off the main thread, writes it into a TextView, then keeps it
 * current by observing data changes for that uid. into() cancels any earlier request and observers
 * tied to the same view, runs the chosen TextLoader on the io scheduler, delivers the text or a
 * fallback on the main thread, and registers this object as the change observer. onChange repeats
 * into() on the remembered view, and onDestroy tears the request and observer down. The uid,
 * loader and placeholder must be set through the fluent methods before into().
 */
package com.nd.sdp.android.common.ui.uctextview.loader.impl;

import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.app.factory.goodquestion.R;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.ent.lifecycle.utils.Util;
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewDisplay;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoader;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoaderInstance;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcTextViewDisplayImpl implements UcTextViewDisplay,
        LifecycleListener, IKvDataObserver {
    private static final String TAG = "UcTextViewDisplayImpl";

    /**
     * Defaults to 0 if uid() is never called; it is read when the load runs, not captured when
     * into() starts.
     */
    private long mUid;
    /**
     * Remark names are shown unless showRemarkName(false) switches to the plain UC loader; both
     * loaders are shared singletons.
     */
    private TextLoader mTextLoader = TextLoaderInstance.getInstance().getRemarkNameTextLoader();
    private TextView mTextView;
    /**
     * Empty by default, which makes the error path show the uid instead.
     */
    private CharSequence mPlaceHolder = "";

    public UcTextViewDisplayImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public UcTextViewDisplay uid(long uid) {
        mUid = uid;
        return this;
    }

    @Override
    public UcTextViewDisplay showRemarkName(boolean showRemarkName) {
        mTextLoader = showRemarkName ? TextLoaderInstance.getInstance().getRemarkNameTextLoader()
                : TextLoaderInstance.getInstance().getUcTextLoader();
        return this;
    }

    @Override
    public UcTextViewDisplayImpl placeHolder(CharSequence placeHolder) {
        mPlaceHolder = placeHolder;
        return this;
    }

    @Override
    public void into(final TextView textView) {
        // The main thread is required because the method touches the view and its tags directly;
        // onChange posts to the view for this reason.
        Util.assertMainThread();
        if (textView == null) {
            throw new IllegalArgumentException("You must pass in a non null TextView");
        }

        // The previous request for this view lives in its tag, so a second into() on the same
        // TextView cancels the old load before it can overwrite the new text.
        Object object = textView.getTag(R.id.sdp_common_text_textview_request_tag);
        if (object != null) {
            Subscription subscription = (Subscription) object;
            subscription.unsubscribe();
        }
        mTextLoader.removeObserver(textView);

        Subscription subscription = Observable.fromCallable(new Callable<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence call() throws Exception {
                        // Runs on an io thread and reads mUid and mTextLoader at that moment.
                        return mTextLoader.loadText(mUid);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(CharSequence charSequence) {
                        textView.setText(charSequence);
                        // The observer is registered only after the text is set, so later changes
                        // for this uid reach onChange.
                        mTextLoader.addObserver(textView, mUid, UcTextViewDisplayImpl.this);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Example: with the default empty placeholder and uid 1001 the view shows
                        // "1001"; the observer is still added so a later data change can retry.
                        CharSequence content = TextUtils.isEmpty(mPlaceHolder) ?
                                String.valueOf(mUid) : mPlaceHolder;
                        textView.setText(content);
                        reportException(throwable);
                        Logger.e(TAG, "into:" + throwable.getMessage());
                        mTextLoader.addObserver(textView, mUid, UcTextViewDisplayImpl.this);
                    }
                });
        textView.setTag(R.id.sdp_common_text_textview_request_tag, subscription);
        mTextView = textView;
    }

    private void reportException(Throwable throwable) {
        BusinessException e = new BusinessException("uc-test-textview", TAG, "uid=" + mUid);
        e.setLevel(ExcLevel.ERROR);
        e.setErrorStack(throwable);
        ExceptionReporter.reportException(e);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Called through the lifecycle binding; only the last view given to into() is cleaned up.
     */
    @Override
    public void onDestroy() {
        if (mTextView != null) {
            Object object = mTextView.getTag(R.id.sdp_common_text_textview_request_tag);
            if (object != null) {
                Subscription subscription = (Subscription) object;
                subscription.unsubscribe();
            }
            mTextLoader.removeObserver(mTextView);
        }
    }

    @Override
    public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
        // Change callbacks may arrive on any thread, so off the main thread the reload is posted
        // to the view's queue to satisfy the assertion in into().
        if (mTextView != null) {
            if (Util.isOnMainThread()) {
                into(mTextView);
            } else {
                mTextView.post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        into(mTextView);
                    }
                });
            }
        }
    }
}
