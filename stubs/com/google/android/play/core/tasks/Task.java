/*
 * Stand-in for Google Play Core (com.google.android.play:core), which Maven Central does not
 * serve. Only the members the app uses. Without the Play Store there is nothing to install from:
 * an install request fails, as Play Core does on a device without the Play Store.
 */
package com.google.android.play.core.tasks;

/**
 * A finished task: it calls a listener added for its outcome at once.
 */
public class Task<ResultT> {
    private final ResultT mResult;
    private final Exception mException;

    private Task(ResultT result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public ResultT getResult() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (mException == null && listener != null) {
            listener.onSuccess(mResult);
        }
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (mException != null && listener != null) {
            listener.onFailure(mException);
        }
        return this;
    }
}
