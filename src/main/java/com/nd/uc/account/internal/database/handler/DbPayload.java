/*
 * Carries one database request from a calling thread to the worker thread, and carries its outcome
 * back. The caller creates a payload, fills mParam, posts it, then blocks in await. The worker
 * reads mParam, sets mResult or mException, and counts the one-shot latch down. That releases the
 * waiting caller and makes the worker's writes visible to it.
 */
package com.nd.uc.account.internal.database.handler;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class DbPayload<T> {

    /**
     * Milliseconds, as passed to the latch in await.
     */
    private static final int TIMEOUT = 100000;

    final Map<String, Object> mParam;

    final CountDownLatch mCountDownLatch;

    private final String mLogPrefix;

    /**
     * Written only by the worker thread, and read by the caller once await returns.
     */
    T mResult;

    /**
     * Stays null on success; await also sets it on timeout or interrupt, so callers need to check
     * only this field.
     */
    Exception mException = null;

    private DbPayload(CountDownLatch countDownLatch, Map<String, Object> param, String logPrefix) {
        this.mCountDownLatch = countDownLatch;
        this.mParam = param;
        mLogPrefix = logPrefix;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getLog() {
        String message = "";
        try {
            // If the params cannot be turned into JSON, the message stays empty and only the
            // exception text below is appended.
            message = "call from [" + mLogPrefix + "], with param: " + JsonUtil.map2jsonStr(mParam);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mException != null) {
            message += ", throw an exception with message: ";
            message += mException.getMessage();
        }
        return message;
    }

    @NonNull
    static <T> DbPayload<T> createPayload(String callName) {
        Map<String, Object> param = new HashMap<>();
        // The latch count is 1, so a single countDown from the handler releases await.
        return new DbPayload<>(new CountDownLatch(1), param, callName);
    }

    /**
     * Waits at most 100 seconds; on timeout or interrupt it records an exception in the payload,
     * so the caller sees the call did not complete.
     */
    static void await(DbPayload payload) {
        try {
            if (!payload.mCountDownLatch.await(TIMEOUT, TimeUnit.MILLISECONDS)) {
                payload.mException = new TimeoutException("database call timed out: " + payload.mLogPrefix);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            payload.mException = e;
        }
    }


    static <T> T getKey(Map<String, Object> param, String key) {
        // Unchecked cast: the caller's target type fixes T, so a mismatched value fails with
        // ClassCastException where the value is used, not here.
        return (T) param.get(key);
    }
}
