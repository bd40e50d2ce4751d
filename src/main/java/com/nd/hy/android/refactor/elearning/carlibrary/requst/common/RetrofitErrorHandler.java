/*
 * Maps Retrofit failures onto the app's exception types according to the error kind. Network
 * failures become NetErrorException with a localized tip. HTTP failures are parsed for an
 * ErrorEntry body, and status 500 gives InternalServerException. Other kinds become BizException
 * or SysException. The constructor also tries to register a global RxJava error handler that only
 * logs, and it swallows the IllegalStateException raised when one is already registered, so the
 * first registration stays in force.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.common;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.exception.BizException;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.exception.InternalServerException;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.exception.NetErrorException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.SysException;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {

    public RetrofitErrorHandler() {
        super();

        // 初始全局错误解析器
        try {

            // RxJavaPlugins accepts only one error handler, and a second registration throws
            // IllegalStateException. The catch below means building this class more than once does
            // not fail.
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void handleError(Throwable e) {
                    // Only the exception's toString is logged under a fixed tag, so no stack trace
                    // reaches the log.
                    Ln.e("com.nd.sdp.component.el-rescard", e.toString());
                }
            });
        } catch (IllegalStateException alreadyRegistered) {
            // another handler is already registered
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Throwable handleError(RetrofitError err) {
        Throwable error;

        switch (err.getKind()) {
            case NETWORK:
                error = new NetErrorException(AppContextUtils.getContext()
                        .getResources()
                        .getString(R.string.ele_vtnew_data_error_tips), err);
                break;
            case HTTP:
                try {

                    // Any exception here, whether from reading the status or from parsing the
                    // body, falls to the catch below and yields a SysException with Retrofit's own
                    // message.
                    if (err.getResponse().getStatus() == 500) {
                        ErrorEntry e = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                        if (e != null) {
                            // A status 500 response with a parsable body keeps the parsed entry
                            // and the original RetrofitError together.
                            error = new InternalServerException(e.getMessage(), e, err);
                        }
                        else {
                            error = new SysException(err.getMessage());
                        }
                    }
                    else {
                        ErrorEntry e = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                        if (e != null) {
                            // For statuses other than 500, only the entry's message is kept and
                            // the original error is dropped.
                            error = new SysException(e.getMessage());
                        }
                        else {
                            error = new SysException(err.getMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    error = new SysException(err.getMessage());
                }
                break;
            default:
                // This branch covers the kinds other than NETWORK and HTTP. A RuntimeException
                // while parsing the body is caught so that it falls back to the localized tip
                // instead of escaping.
                ErrorEntry e = null;
                try {
                    e = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                } catch (RuntimeException bodyException) {
                    bodyException.printStackTrace();
                }
                if (e != null) {
                    // A parsable body here becomes a BizException, which the HTTP paths above
                    // never produce.
                    error = new BizException(e.getMessage());
                }
                else {
                    error = new SysException(AppContextUtils.getContext()
                            .getResources()
                            .getString(R.string.ele_vtnew_data_error_tips));
                }
                break;
        }

        // Every branch, including both catch paths, assigns a new exception, so the result is
        // never null.
        return error;
    }
}
