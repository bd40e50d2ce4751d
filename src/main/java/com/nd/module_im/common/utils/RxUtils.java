/*
 * RxJava 1 helpers for the IM screens. Transformers tie a subscription's life to an activity,
 * fragment or view; launchers run an Action0 on the IM I/O scheduler or on the main thread; and an
 * operator holds back items while a pause flag is true. The launchers subscribe on the caller's
 * behalf and only print errors from the action. Hosts that match none of the known base classes
 * get a pass-through transformer, so lifecycle never cuts their streams off.
 */
package com.nd.module_im.common.utils;

import android.os.Looper;
import android.support.annotation.Keep;
import android.support.v4.util.Pair;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.common.activity_skin.BaseChatSkinFragment;
import com.nd.module_im.common.fragment.BaseIMFragment;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

@Keep
public class RxUtils {
    public RxUtils() {
    }

    /**
     * 获得一个Rx的生命周期管理器，支持BaseIMCompatActivity、BaseChatSkinActivity、BaseIMFragment、BaseChatSkinFragment及View
     *
     * @return 以传入的宿主进行生命周期管理
     */
    public static <A, T> Observable.Transformer<T, T> getLifeCycleComposer(final A someActivity) {
        // Checks run in order and the first matching type wins. bindToLifecycle ends the stream at
        // the event paired with the current state, for example onPause for a stream subscribed
        // after onResume. Any other host, null included, gets the pass-through branch.
        if (someActivity instanceof BaseIMCompatActivity) {
            return ((BaseIMCompatActivity) someActivity).getActivityLifecycleProvider().bindToLifecycle();
        } else if (someActivity instanceof BaseChatSkinActivity) {
            return ((BaseChatSkinActivity) someActivity).getActivityLifecycleProvider().bindToLifecycle();
        } else if (someActivity instanceof BaseIMFragment) {
            return ((BaseIMFragment) someActivity).getFragmentLifecycleProvider().bindToLifecycle();
        } else if (someActivity instanceof BaseChatSkinFragment) {
            return ((BaseChatSkinFragment) someActivity).getFragmentLifecycleProvider().bindToLifecycle();
        } else if (someActivity instanceof View) {
            // RxView.detaches emits when the view leaves its window, and bindView completes the
            // stream at that point.
            return RxLifecycle.bindView(RxView.detaches((View) someActivity));
        } else {
            // other hosts: pass the observable through unchanged
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> observable) {
                    return observable;
                }
            };
        }
    }

    /**
     * 生命周期绑定逻辑
     *
     * @param activity 继承自BaseIMCompatActivity
     * @return 生命周期管理类
     */
    public static <T> Observable.Transformer<T, T> BaseIMCompatActivityBindLifeCycleOnDestory(BaseIMCompatActivity activity) {
        // Unlike bindToLifecycle, this always waits for DESTROY, so a stream subscribed in
        // onResume survives onPause and onStop.
        return activity.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 生命周期绑定逻辑
     *
     * @param activity 继承自BaseChatSkinActivity
     * @return 生命周期管理类
     */
    public static <T> Observable.Transformer<T, T> BaseChatSkinActivityBindLifeCycleOnDestory(BaseChatSkinActivity activity) {
        return activity.getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 生命周期绑定逻辑
     *
     * @param activity 继承BaseIMCompatActivity或者BaseChatSkinActivity的实例
     * @return 生命周期管理类
     */
    public static <A, T> Observable.Transformer<T, T> getActivityLifeCycleComposerOnDestory(final A activity) {
        // Only the two activity base classes get the DESTROY binding; fragments and views fall
        // through to the pass-through.
        if (activity instanceof BaseIMCompatActivity) {
            return ((BaseIMCompatActivity) activity).getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
        } else if (activity instanceof BaseChatSkinActivity) {
            return ((BaseChatSkinActivity) activity).getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
        } else {
            // other hosts: pass the observable through unchanged
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> observable) {
                    return observable;
                }
            };
        }
    }

    public static void startActionWithFixedThreadPool(final Action0 action) {
        // Subscribing schedules the action on the IM I/O scheduler, so this returns at once and
        // the action runs later on a worker thread; an exception from the action reaches onError
        // and is only printed.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                action.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        handleResult(aVoid);
                    }

                    private void handleResult(Void aVoid) {

                    }
                });
    }

    public static void startAction(final Action0 action) {
        // Scheduled and handled the same way as startActionWithFixedThreadPool: asynchronous on
        // the IM I/O scheduler, with errors only printed.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                action.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        handleResult(aVoid);
                    }

                    private void handleResult(Void aVoid) {

                    }
                });
    }

    public static Subscription startActionWithSubscription(final Action0 action) {
        // Same scheduling as startAction, but the Subscription is returned so the caller can
        // unsubscribe.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                action.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        handleResult(aVoid);
                    }

                    private void handleResult(Void aVoid) {

                    }
                });
    }

    public static <T> Observable<T> transformPauseControlObs(Observable<Boolean> pauseFlags, Observable<T> source) {
        if (pauseFlags != null) {
            // combineLatest emits only after both inputs have emitted once, and then on each new
            // value from either, pairing the latest flag with the latest item.
            return Observable.combineLatest(pauseFlags, source, new Func2<Boolean, T, Pair<Boolean, T>>() {
                @Override
                public Pair<Boolean, T> call(Boolean aBoolean, T t) {
                    return Pair.create(aBoolean, t);
                }
            }).filter(new Func1<Pair<Boolean, T>, Boolean>() {
                @Override
                public Boolean call(Pair<Boolean, T> pair) {
                    // Pairs whose flag is true are dropped. Example: item A arrives while the flag
                    // is true and is held back; when the flag turns false, the pair (false, A) is
                    // emitted and A arrives late. Another false would deliver A again.
                    return !pair.first;
                }
            }).map(new Func1<Pair<Boolean, T>, T>() {
                @Override
                public T call(Pair<Boolean, T> pair) {
                    return pair.second;
                }
            });
        }
        // A null flag stream means no pausing, so the source is returned unchanged.
        return source;
    }

    public static boolean isMainThread() {
        // Compares against the thread of the main Looper, so this is true only on the UI thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void startActionOnMainThread(final Action0 action) {
        // On the main thread the action runs before this method returns; from any other thread it
        // is posted to the main thread and runs later, so callers there cannot assume it has run.
        if (isMainThread()) {
            action.call();
        } else {
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    action.call();
                    // Only onCompleted follows the action, so onNext is never called on this path.
                    subscriber.onCompleted();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            handleResult(aVoid);
                        }

                        private void handleResult(Void aVoid) {

                        }
                    });
        }
    }
}
