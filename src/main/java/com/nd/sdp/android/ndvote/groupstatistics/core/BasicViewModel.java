package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The group statistics pages' view model base: their loads answer with a {@link Response}, the
 * data of a success or the message (and throwable) of a failure.
 */
public class BasicViewModel extends AndroidViewModel {

    public BasicViewModel(@NonNull Application application) {
        super(application);
    }

    protected Context getContext() {
        return getApplication();
    }

    protected Resources getResources() {
        return getApplication().getResources();
    }

    /** The failure response of a load: a service error keeps its message, others the system error. */
    protected Response instance(Throwable t) {
        if (t instanceof DaoException) {
            return new Response((DaoException) t);
        }
        return new Response(-1, getContext().getString(R.string.ndvote_common_error_system), t);
    }

    public static class Response {

        private final boolean mSuccess;
        private final int mCode;
        private final String mMessage;
        private final Object mData;
        private final Throwable mThrowable;

        public Response(Object data) {
            this(true, 0, null, data, null);
        }

        public Response(int code, String message) {
            this(false, code, message, null, null);
        }

        public Response(DaoException e) {
            this(false, e.getCode(), e.getMessage(), null, e);
        }

        private Response(int code, String message, Throwable t) {
            this(false, code, message, null, t);
        }

        private Response(boolean success, int code, String message, Object data, Throwable t) {
            mSuccess = success;
            mCode = code;
            mMessage = message;
            mData = data;
            mThrowable = t;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public int getCode() {
            return mCode;
        }

        public String getMessage() {
            return mMessage;
        }

        public Object getData() {
            return mData;
        }

        public Throwable getThrowable() {
            return mThrowable;
        }
    }
}
