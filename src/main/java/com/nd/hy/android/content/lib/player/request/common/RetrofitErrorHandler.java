/*
 * Turns Retrofit failures into this library's exception types, and on construction also installs a
 * global RxJava error handler that only logs. handleError switches on the error kind. Network
 * errors get a localized net-error message. An HTTP 500 whose body parses to an ErrorEntry becomes
 * an InternalServerException, and other HTTP and conversion errors become a SysException with
 * Retrofit's message. Any remaining kind tries the ErrorEntry body for a BizException, then falls
 * back to a localized data-error SysException.
 */
package com.nd.hy.android.content.lib.player.request.common;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.request.exception.BizException;
import com.nd.hy.android.content.lib.player.request.exception.InternalServerException;
import com.nd.hy.android.content.lib.player.request.exception.NetErrorException;
import com.nd.hy.android.content.lib.player.request.exception.SysException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {

    private static final String TAG = "RetrofitErrorHandler";

    public RetrofitErrorHandler() {
        // RxJavaPlugins accepts only one registration. A later construction throws
        // IllegalStateException, which is caught, so the handler registered first stays in effect.
        try {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @SuppressLint("LongLogTag")
                @Override
                public void handleError(Throwable e) {
                    // Only logs the error's toString, without changing how the error reaches
                    // subscribers.
                    Log.e("RetrofitErrorHandler of El Content Lib Player!", e.toString());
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
        Throwable throwable;
        Resources resources;
        switch (err.getKind()) {
            case NETWORK:
                resources = AppContextUtils.getContext().getResources();
                throwable = new NetErrorException(resources.getString(R.string.el_content_lib_player_net_error_tips), err);
                break;
            case HTTP:
                try {
                    // Only status 500 reads the body. A 404, or a 500 whose body converts to null,
                    // falls through to the SysException below.
                    if (err.getResponse().getStatus() == 500) {
                        ErrorEntry zqMessage = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                        if (zqMessage != null) {
                            throwable = new InternalServerException(zqMessage.getMessage(), zqMessage, err);
                            // This break leaves the switch, skipping the SysException assignment
                            // that follows.
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A failed body conversion is only logged, and the code carries on to the
                    // generic SysException.
                    Ln.d(e.getMessage());
                }
                throwable = new SysException(err.getMessage());
                break;
            // A body that could not be parsed into the expected type is reported with Retrofit's
            // own message, not a localized one.
            case CONVERSION:
                throwable = new SysException(err.getMessage());
                break;
            default:
                // This branch takes every kind not listed above. The body is still tried as an
                // ErrorEntry, so a server message can surface as a BizException.
                ErrorEntry zqMessage = null;
                try {
                    // Only RuntimeException is caught here, whereas the HTTP branch catches any
                    // Exception.
                    zqMessage = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                } catch (RuntimeException e) {
                    Ln.d(e.getMessage());
                }
                if (zqMessage != null) {
                    throwable = new BizException(zqMessage.getMessage());
                } else {
                    // Without a readable ErrorEntry, the caller gets the localized data-error text
                    // instead.
                    resources = AppContextUtils.getContext().getResources();
                    throwable = new SysException(resources.getString(R.string.el_content_lib_player_data_error_tips));
                }
        }

        return throwable;
    }
}
