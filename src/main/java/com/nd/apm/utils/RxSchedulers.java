/*
 * Provides two lazily built RxJava Schedulers over executor services held in the parent Schedulers
 * class, one on singleExecutorService and one on multiExecutorService. Each getter first calls the
 * parent's matching executor getter, then wraps that field with rx.schedulers.Schedulers.from. It
 * caches the Scheduler in a static, so later calls return the same instance.
 */
package com.nd.apm.utils;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Scheduler;

@Keep
public class RxSchedulers extends Schedulers {

    private static Scheduler singleScheduler;
    private static Scheduler multiScheduler;

    public RxSchedulers() {
        // 仅引用ImAppFix类，永不执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Scheduler getSingleSchedulers() {
        if (singleScheduler == null) {
            getSingleExecutorService();
            singleScheduler = rx.schedulers.Schedulers.from(singleExecutorService);
        }
        return singleScheduler;
    }

    public static Scheduler getMultiSchedulers() {
        if (multiScheduler == null) {
            getMultiExecutorService();
            multiScheduler = rx.schedulers.Schedulers.from(multiExecutorService);
        }
        return multiScheduler;
    }
}
