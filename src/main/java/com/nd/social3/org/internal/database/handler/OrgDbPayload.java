/*
 * Carries one request and its answer between a calling thread and OrgDbHandler. The caller fills
 * mParam, and the handler writes mResult or mException and then counts down a one-shot latch. The
 * caller blocks in await until that happens or until the timeout passes.
 */
package com.nd.social3.org.internal.database.handler;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.internal.utils.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class OrgDbPayload<T> {

    /**
     * In milliseconds, so 200 * 1000 is 200 seconds.
     */
    private static final int TIMEOUT = 200 * 1000;

    T mResult;

    Exception mException = null;

    final CountDownLatch mCountDownLatch;

    final Map<String, Object> mParam;

    private final String mLogPrefix;

    public String getLog(){
        // Serialises the whole parameter map to JSON and appends the exception message only when
        // one was stored.
        String result = "call from [" + mLogPrefix + "], with param: " + Util.toJsonString(mParam);
        if (mException != null) {
            result += ", throw an exception with message: ";
            result += mException.getMessage();
        }
        return result;
    }

    private OrgDbPayload(final CountDownLatch countDownLatch, final Map<String, Object> param, final String logPrefix){
        mCountDownLatch = countDownLatch;
        mParam = param;
        mLogPrefix = logPrefix;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    static <T> OrgDbPayload<T> createPayload(final String callName){
        Map<String, Object> param = new HashMap<>();
        // A latch count of 1 matches the single countDown that each handler operation performs.
        return new OrgDbPayload<T>(new CountDownLatch(1),
                param, callName);
    }

    @SuppressWarnings("rawtypes")
    static void await(final OrgDbPayload payload){
        try {
            // The boolean returned by await is ignored and an interrupt is only printed, so
            // returning from this method does not show whether the handler finished or the timeout
            // expired.
            payload.mCountDownLatch.await(TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T getKey(final Map<String, Object> param, final String key){
        // The cast is unchecked, so a wrong type surfaces as a ClassCastException where the caller
        // assigns the value, and a missing key yields null.
        return (T) param.get(key);
    }
}
