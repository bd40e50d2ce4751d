/*
 * Decides, for each failure paired with its attempt count, whether to go on. It returns an error
 * Observable carrying that failure, or an RxJava timer Observable that emits once after a delay.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.support.v4.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc implements Func1<Pair<? extends Throwable, Integer>, Observable<?>> {
    final TaskEmitter emitter;

    RetryDelayFunc(TaskEmitter emitter) {
        this.emitter = emitter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // Gives up when cancelled or on the third attempt; otherwise waits 4^attempt seconds before retrying.
    @Override
    public Observable<?> call(Pair<? extends Throwable, Integer> errTimePair) {
        // Cancellation is checked first, so a cancelled emitter stops whatever the count. Counts 1
        // and 2 wait 4 and 16 seconds, and a count of 0 would wait 1 second.
        return !this.emitter.isCancelled() ?
                errTimePair.second.intValue() == 3 ? Observable.error(errTimePair.first)
                : Observable.timer((long) (Math.pow(4.0, errTimePair.second.intValue())), TimeUnit.SECONDS)
                : Observable.error(errTimePair.first);
    }
}
