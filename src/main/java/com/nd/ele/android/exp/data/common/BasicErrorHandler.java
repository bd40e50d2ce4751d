/*
 * Logs each Retrofit error passed to it to the local log, then hands it to the shared
 * CommonRetrofitErrorHandler, and tries to install a process-wide RxJava error handler that prints
 * stack traces. handleError builds one line from the error's URL, kind, message and, when a
 * response exists, its body, then returns whatever the parent produces, so logging never changes
 * the result.
 */
package com.nd.ele.android.exp.data.common;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * Retrofit网络请求错误日志统一打印
 */
public class BasicErrorHandler extends CommonRetrofitErrorHandler {

    private static final String TAG = "BasicErrorHandler";

    {
        // RxJavaPlugins accepts only one error handler per process, so registration is attempted and
        // any handler already registered is kept; it runs once per instance in this initializer.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    e.printStackTrace();
                }
            });
        } catch (IllegalStateException ignored) {
            // a handler is already registered
        }
    }


    @Override
    public Throwable handleError(RetrofitError error) {
        // Logging comes first, so the record exists even if the parent's conversion throws.
        printLocalLog(error);

        return super.handleError(error);
    }

    private void printLocalLog(RetrofitError error) {
        StringBuilder strb = new StringBuilder();
        strb.append("action=");
        strb.append("handleError");

        strb.append("; url=");
        strb.append(error.getUrl());

        strb.append("; kind=");
        strb.append(error.getKind());

        strb.append("; msg=");
        strb.append(error.getMessage());

        // Errors with no response object, such as those raised before any reply arrives, leave out
        // the body field instead of dereferencing null.
        if (error.getResponse() != null) {

            strb.append("; body=");
            Object body = error.getResponse().getBody();
            // A TypedByteArray body is decoded with the platform default charset. Any other body
            // is appended through its toString, and a null body appears as "null".
            strb.append(body instanceof TypedByteArray ? new String(((TypedByteArray) body).getBytes()) : body);
        }

        ExpLog.iLocal(TAG, strb.toString());
    }
}
