/*
 * Maps one exception type to a user-facing message; ErrorProxy keys its lookup table on
 * getSupportExceptionClass.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import android.content.Context;

public interface IErrorDisplayProxy {

    Class getSupportExceptionClass();

    String getDisplayMessage(Context pContext, Throwable pThrowable);
}
