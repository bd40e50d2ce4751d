/*
 * Maps each RetrofitError to one of the module's exception types, chosen by error kind and, for
 * HTTP failures, by status code. User-facing messages for network and data errors come from the
 * app's string resources. The constructor also installs a process-wide RxJava error handler that
 * only logs. RxJavaPlugins accepts a single registration, so constructing a second instance
 * reaches the already-registered case, which is caught and logged instead of failing.
 */
package com.nd.hy.android.elearning.mystudy.request.common;

import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.request.exception.BizException;
import com.nd.hy.android.elearning.mystudy.request.exception.InternalServerException;
import com.nd.hy.android.elearning.mystudy.request.exception.NetErrorException;
import com.nd.hy.android.elearning.mystudy.request.exception.SysException;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.net.HttpURLConnection;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {
    public static final String TAG = "RetrofitErrorHandler";

    public RetrofitErrorHandler() {
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void handleError(Throwable e) {
                    Log.e("eleMystudyComponet", e.toString());
                }
            });
        } catch (IllegalStateException alreadyRegistered) {
            Log.d(TAG, "RxJava error handler already registered");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Throwable handleError(RetrofitError err) {
        Exception ex;
        switch (err.getKind()) {
            case NETWORK:
                // Network failures need the application context to be available, because the tip
                // text is looked up through it.
                ex = new NetErrorException(AppContextUtil.getContext().getResources().getString(R.string.ele_mystudy_net_error_tips),err);
                break;
            case HTTP:
                try {
                    // For a 500 the body is parsed as ErrorEntry. A non-null entry yields
                    // InternalServerException carrying the server's message and the entry itself;
                    // otherwise the result is a SysException with Retrofit's message.
                    if (err.getResponse().getStatus() == HttpURLConnection.HTTP_INTERNAL_ERROR){
                        ErrorEntry errorEntry = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                        if (errorEntry != null){
                            ex = new InternalServerException(errorEntry.getMessage(),errorEntry,err);
                        }else {
                            ex = new SysException(err.getMessage());
                        }
                    } else {
                        if (err.getResponse().getStatus() == 429){//流量超标
                            // A 429 becomes a plain Exception with an empty message, not one of
                            // the module's exception types.
                            ex = new Exception("");
                        }else {
                            ex = new SysException(err.getMessage());
                        }
                    }
                } catch (Exception exception) {
                    // Any failure above, such as a missing response or a body that cannot be
                    // converted, falls back to SysException with Retrofit's message.
                    exception.printStackTrace();
                    ex = new SysException(err.getMessage());
                }
                break;
            case CONVERSION:
            case UNEXPECTED:
            default:
                ErrorEntry errorEntry = null;
                try {
                    // A RuntimeException from body conversion is only logged. errorEntry then
                    // stays null, and the data-error SysException below is used.
                    errorEntry = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                } catch (RuntimeException bodyException) {
                    Log.e(TAG, bodyException.toString());
                }
                if (errorEntry != null){
                    ex = new BizException(errorEntry.getMessage());
                } else {
                    ex = new SysException(AppContextUtil.getContext().getResources().getString(R.string.ele_mystudy_data_error_tips));
                }
                break;
        }
        // Every branch assigns ex, so the result is never null.
        return ex;
    }
}
