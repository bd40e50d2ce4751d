/*
 * RxJava Action1 that passes any Throwable it receives to Logger.printStackTrace. It holds no
 * state, so create returns one shared instance that can serve as an error handler.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1<Throwable> {

    private static final PrintStackTraceAction instance = new PrintStackTraceAction();

    private PrintStackTraceAction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1<Throwable> create() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        // Nothing is rethrown, so the error ends here once it has been logged.
        Logger.printStackTrace(throwable);
    }
}
