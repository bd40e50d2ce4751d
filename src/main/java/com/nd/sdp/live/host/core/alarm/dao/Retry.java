/*
 * Retry predicate for Rx retry: it allows another subscription while the count passed in stays
 * below retryTime, which defaults to 3.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import rx.functions.Func2;

public class Retry implements Func2<Integer, Throwable, Boolean> {

    private int retryTime = 3;

    public Retry() {
        this.retryTime = 3;
    }

    public Retry(int retryTime) {
        this.retryTime = retryTime;
    }

    @Override
    public Boolean call(Integer integer, Throwable throwable) {
        return integer < retryTime ? true : false;
    }
}
