/*
 * Predicate for RxJava's retry operator that logs each error's message and allows resubscription
 * until the attempt count reaches the configured limit.
 */
package com.torsavio.smartbaseutils.net;

import com.nd.im.logger.provider.LogPrinter;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func2;

/**
 * 重试机制
 */
public class Retry implements Func2<Integer, Throwable, Boolean> {

    private int retryTime = 3;

    public Retry(int retryTime) {
        this.retryTime = retryTime;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Boolean call(Integer integer, Throwable throwable) {
        if (null != throwable && null != throwable.getMessage()) {
            LogPrinter.v("Retry", throwable.getMessage());
        }
        // True resubscribes. With retryTime 3, a count of 2 retries and a count of 3 passes the
        // error on.
        return (integer < retryTime) ? true : false;
    }
}
