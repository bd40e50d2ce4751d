/*
 * Fetches a course's price text and price-view fragment from the data provider that ElePayUtil
 * returns, and caches both for each course. get hands out one shared instance per course id.
 * getPrice and getPriceView answer from that instance's cache when it is filled; otherwise they
 * query the provider on an IO scheduler and deliver the result on the main thread through a
 * PayCallback. Both methods are marked for main-thread use and do nothing when the callback is
 * null. isCadet is a separate static status check.
 */
package com.nd.hy.android.course.utils;

import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;

import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import java.util.WeakHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class CoursePayUtil {

    /**
     * Instances are keyed by course id. Because the keys are weak, an entry can be dropped once
     * the caller's key string is no longer strongly reachable, and get then creates a new instance
     * with empty caches.
     */
    private static WeakHashMap<String, CoursePayUtil> map = new WeakHashMap<>();
    private String courseId;
    /**
     * Price text from the first completed fetch, and null until then. It becomes an empty string
     * when a fetch finds no provider or gets a non-String result, and that empty string is then
     * cached like a real price.
     */
    private String coursePrice;
    /**
     * Fragment from the first non-null provider result. It stays null after a failed or empty
     * fetch, so the next getPriceView asks again.
     */
    private Fragment priceFragment;

    private CoursePayUtil(String courseId) {
        // Copying the id keeps the cached value from referencing the map's key object, which would
        // otherwise keep that weak key reachable for as long as the map holds the value.
        this.courseId = new String(courseId);
    }

    /**
     * Looks up by String equality and creates and stores an instance on the first request for an
     * id. While the entry is kept, callers with the same id share the same caches.
     */
    public static CoursePayUtil get(final String courseId) {
        CoursePayUtil coursePayUtil = map.get(courseId);
        if (coursePayUtil == null) {
            coursePayUtil = new CoursePayUtil(courseId);
            map.put(courseId, coursePayUtil);
        }
        return coursePayUtil;
    }

    @MainThread
    public void getPrice(final PayCallback callback) {
        if (callback != null) {
            if (coursePrice != null) {
                callback.returnPrice(coursePrice);
            } else {
                // defer runs the provider lookup at subscription time, so the subscribeOn IO
                // scheduler performs it rather than the main thread.
                Observable.defer(new Func0<Observable<String>>() {
                    @Override
                    public Observable<String> call() {
                        KvDataProviderBase provider = ElePayUtil.getDataProvider();
                        Observable<String> observable;
                        if (provider == null) {
                            observable = Observable.just("");
                        } else {
                            MapScriptable mapScriptable = new MapScriptable<String, Object>();
                            mapScriptable.put("unit_id", courseId);
                            // Asks the provider for price info keyed by unit_id; any non-String
                            // answer, including null, becomes an empty string.
                            Object data = provider.getObject("ENROLL_GET_PRICE_INFO", mapScriptable);
                            String result = "";
                            if (data instanceof String) {
                                result = (String) data;
                            }
                            observable = Observable.just(result);
                        }
                        return observable;
                    }
                })
                        .subscribeOn(SchedulerCompat.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // Stores the result before calling back, so later getPrice calls
                                // answer synchronously from the cache.
                                coursePrice = s;
                                callback.returnPrice(coursePrice);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the callback is never invoked; only a debug log is
                                // written.
                                Logger.d("get price from outside:" + throwable.getMessage());
                            }
                        });
            }
        }
    }

    @MainThread
    public void getPriceView(final PayCallback callback, final boolean isCadet) {
        if (callback != null) {
            if (priceFragment != null) {
                callback.returnPriceFragment(priceFragment);
            } else {
                // Parameters are built on the calling thread and captured by the deferred lookup.
                // isCadet only affects a fetch, since a cached fragment is returned whatever flag
                // a later call passes.
                final MapScriptable mapScriptable = new MapScriptable<String, Object>();
                mapScriptable.put("unit_id", courseId);
                mapScriptable.put("is_cadet", isCadet);
                Observable.defer(new Func0<Observable<Fragment>>() {
                    @Override
                    public Observable<Fragment> call() {
                        KvDataProviderBase provider = ElePayUtil.getDataProvider();
                        Observable<Fragment> observable;
                        if (provider == null) {
                            observable = Observable.just(null);
                        } else {
                            Object data = provider.getObject("ENROLL_GET_PRICE_INFO_TEXTVIEW", mapScriptable);
                            Fragment priceFragment = null;
                            if (data instanceof Fragment) {
                                priceFragment = (Fragment) data;
                            }
                            observable = Observable.just(priceFragment);
                        }
                        return observable;
                    }
                })
                        .subscribeOn(SchedulerCompat.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Fragment>() {
                            @Override
                            public void call(Fragment f) {
                                // A null fragment is neither cached nor delivered, so the callback
                                // hears nothing and the next call retries.
                                if (f != null) {
                                    priceFragment = f;
                                    callback.returnPriceFragment(priceFragment);
                                } else {
                                    Logger.d("get price fragment from outside: null");
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.d("get price view from outside:" + throwable.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Receives results on the caller's thread for cached values and on the main thread after a
     * fetch: returnPrice from getPrice and returnPriceFragment from getPriceView.
     */
    public interface PayCallback {
        void returnPrice(String price);

        void returnPriceFragment(Fragment priceFragment);
    }

    public static boolean isCadet(int statusCode, int registType, Boolean isAccessed) {
        // True only when the status code is 20 and CourseEnrollUtil.isShowEnrollContainer returns
        // false for the same arguments. For example, status 10 gives false whatever the enroll
        // check says.
        return !CourseEnrollUtil.isShowEnrollContainer(isAccessed, registType, statusCode) && 20 == statusCode;
    }
}
