/*
 * Maps each RetrofitError to an exception the search screens can tell apart. Network failures
 * become NetErrorException with a localized tip. An HTTP 500 whose body parses as ErrorEntry
 * becomes BizException, and any other HTTP error becomes SysException. The remaining kinds try
 * ErrorEntry as well before falling back to a SysException with a localized data error tip.
 */
package com.nd.hy.ele.android.search.request.common;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.android.search.request.exception.BizException;
import com.nd.hy.ele.android.search.request.exception.NetErrorException;
import com.nd.hy.ele.android.search.request.exception.SysException;
import com.nd.sdp.imapp.fix.ImAppFix;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {

    public RetrofitErrorHandler() {
        super();
        if (RxJavaPlugins.getInstance().getErrorHandler() == null) {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override public void handleError(Throwable e) {
                    // errors reaching the global handler are ignored
                }
            });
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Throwable handleError(RetrofitError err) {
        Exception throwable;
        // The default branch covers every kind other than NETWORK and HTTP, such as conversion and
        // unexpected errors.
        switch (err.getKind()) {
            case NETWORK:
                // The RetrofitError is kept as the cause, so its stack trace is still available.
                throwable = new NetErrorException(AppContextUtil.getContext().getResources().getString(R.string.ele_mysearch_net_error_tips), err);
                break;
            case HTTP:
                try {
                    // A 500 response whose body parses as ErrorEntry becomes a BizException with
                    // its message; any parse failure here falls through to SysException.
                    if (err.getResponse().getStatus() == 500) {
                        ErrorEntry errorEntry = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null) {
                            return new BizException(errorEntry.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Its message comes from the RetrofitError rather than from a localized resource.
                throwable = new SysException(err.getMessage());
                break;
            default:
                ErrorEntry bizException = null;
                // Only RuntimeException is caught here, while the HTTP branch catches any
                // Exception.
                try {
                    bizException = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (bizException != null) {
                    throwable = new BizException(bizException.getMessage());
                } else {
                    // Used when the body is absent or cannot be read as ErrorEntry, for example
                    // malformed JSON that caused a conversion error.
                    throwable = new SysException(AppContextUtil.getContext().getResources().getString(R.string.ele_mysearch_data_error_tips));
                }
                break;
        }
        // The mapped exception is returned, not thrown; Retrofit then passes it on as the call's
        // error.
        return throwable;
    }
}
