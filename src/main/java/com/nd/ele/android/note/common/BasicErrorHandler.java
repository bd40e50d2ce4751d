/*
 * Turns Retrofit call failures into the note module's exception types, so callers get a typed
 * error with a localized or server-provided message. The constructor also installs a global RxJava
 * error handler that prints stack traces. If a handler is already registered, the
 * IllegalStateException that follows is only logged. handleError chooses by failure kind: network
 * errors, HTTP errors, conversion errors and all other kinds each map to their own exception, with
 * message fallbacks when the response body cannot be read.
 */
package com.nd.ele.android.note.common;

import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.exception.InternalServerException;
import com.nd.ele.android.note.exception.LocalErrMessageWrapper;
import com.nd.ele.android.note.exception.NetworkException;
import com.nd.ele.android.note.exception.NoteBizException;
import com.nd.ele.android.note.exception.SysException;
import com.nd.ele.android.note.service.api.ErrorEntry;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class BasicErrorHandler implements ErrorHandler {

    private static final String TAG = BasicErrorHandler.class.getSimpleName();

    public BasicErrorHandler() {
        try {
            // RxJavaPlugins accepts one registered handler, so a second BasicErrorHandler ends up
            // in the catch branch and the first handler stays in place.
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void handleError(Throwable e) {
                    e.printStackTrace();
                }
            });
        } catch (IllegalStateException alreadyRegistered) {
            Log.d(TAG, "RxJava error handler already registered");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Every branch returns a non-null Throwable. For example, an HTTP error whose body parses to
     * an ErrorEntry yields InternalServerException, while one with no response, or a body that
     * cannot be read, yields NoteBizException carrying Retrofit's message.
     */
    @Override
    public Throwable handleError(RetrofitError err) {
        NoteLog.w("BasicErrorHandler#handleError()", "errorMsg=" + err.getMessage());

        switch (err.getKind()) {
            case NETWORK:
                return new NetworkException(AppContextUtil.getString(R.string.ele_note_dat_network_error));
            case HTTP: {
                Response response = err.getResponse();
                if (response != null) {
                    ErrorEntry errorEntry = null;
                    try {
                        // If the body does not convert to ErrorEntry, the RuntimeException is
                        // logged and the code falls through to the NoteBizException below.
                        errorEntry = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                    } catch (RuntimeException e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }
                    if (errorEntry != null) {
                        return new InternalServerException(errorEntry);
                    }
                }
                return new NoteBizException(err.getMessage());
            }
            case CONVERSION:
                return new SysException(AppContextUtil.getString(R.string.ele_note_dat_data_error));
            // Handles any kind other than NETWORK, HTTP and CONVERSION. If the body parses, its
            // code is looked up in LocalErrMessageWrapper, and a non-empty local message replaces
            // the entry's own message before the ErrorEntry itself is returned as the Throwable. A
            // null body makes getCode throw; the catch logs this and SysException is returned.
            default:
                ErrorEntry errorEntry = null;
                String errMsg = err.getMessage();
                try {
                    errorEntry = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                    String localErrMessage = LocalErrMessageWrapper.findLocalErrMessage(errorEntry.getCode());
                    if (!TextUtils.isEmpty(localErrMessage)) {
                        errMsg = localErrMessage;
                        errorEntry.setMessage(localErrMessage);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

                if (errorEntry != null) {
                    return errorEntry;
                }
                return new SysException(errMsg);
        }
    }
}
