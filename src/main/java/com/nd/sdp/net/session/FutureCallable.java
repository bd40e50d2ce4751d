package com.nd.sdp.net.session;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

/**
 * A task that makes its own future, so that cancelling it can also release what it blocks on.
 */
public interface FutureCallable<T> extends Callable<T> {

    RunnableFuture<T> newFutureTask();
}
