/*
 * Fetches the binder described by BinderInfo and reports the result through IFetchBinderCallback.
 * BinderFetcher picks the implementation.
 */
package com.nd.sdp.android.plugin.capability;

import android.content.Context;

import com.nd.sdp.android.plugin.pinfo.BinderInfo;

public interface IBinderFetcher {

    void fetch(Context context, BinderInfo binderInfo, IFetchBinderCallback binderCallback);
}
