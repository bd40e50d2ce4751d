/*
 * Generic callback that delivers a result of type S or a failure exception.
 */
package com.nd.sdp.android.plugin.capability;

public interface IFetchServiceCallback<S> {

    void onSuccess(S result);

    void onFailed(Exception e);
}
