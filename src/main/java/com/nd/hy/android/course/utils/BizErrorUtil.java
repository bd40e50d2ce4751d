/*
 * Treats a throwable as a network failure only when it is a CommonBizException whose Retrofit
 * error kind is NETWORK.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.imapp.fix.ImAppFix;

import retrofit.RetrofitError;

public class BizErrorUtil {

    public BizErrorUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isNetworkError(Throwable throwable) {
        // Any other exception type, including a bare RetrofitError, gives false.
        return throwable != null && throwable instanceof CommonBizException && RetrofitError.Kind.NETWORK == ((CommonBizException)throwable).getErrorKind();
    }
}
