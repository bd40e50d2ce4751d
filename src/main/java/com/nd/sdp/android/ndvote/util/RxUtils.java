/*
 * Runs an RxJava 1 Action0 on a chosen thread by wrapping it in an RxJava 2 Observable that calls
 * the action and then completes. The main-thread helper runs the action inline when the caller is
 * already on the main thread, and otherwise schedules it there. The IO helper always hands the
 * action to the IO scheduler. Neither helper waits for the action or keeps the subscription, so a
 * scheduled action cannot be cancelled.
 */
package com.nd.sdp.android.ndvote.util;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rx.functions.Action0;

/**
 * Rx 工具
 */

public class RxUtils {

    private static final String TAG = "RxUtils";

    public RxUtils() {
    }

    /**
     * 在主线程上执行动作，当前已是主线程时直接执行
     *
     * @param action 要执行的动作
     */
    @SuppressLint("CheckResult")
    public static void startActionOnMainThread(final rx.functions.Action0 action) {
        // Comparing the caller's thread with the main looper's thread detects the UI thread, and
        // running inline keeps the action synchronous for main-thread callers.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            action.call();
        } else {
            Observable.create((ObservableEmitter<Object> emitter) -> {
                action.call();
                emitter.onComplete();
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(voteInfo -> {
                    });
        }
    }

    /**
     * 在 IO 线程池上执行动作
     *
     * @param action 要执行的动作
     */
    public static void startActionOnIoPool(final rx.functions.Action0 action) {
        Observable.create((ObservableEmitter<Object> emitter) -> {
            action.call();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(voteInfo -> {
                }, throwable -> {
                    // Errors thrown by the action end up here and are only logged; the caller
                    // never sees them.
                    Log.e(TAG, throwable.getMessage(), throwable);
                });
    }
}
