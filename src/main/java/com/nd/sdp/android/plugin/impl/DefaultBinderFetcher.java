package com.nd.sdp.android.plugin.impl;

import android.content.Context;

import com.nd.sdp.android.plugin.capability.IBinderFetcher;
import com.nd.sdp.android.plugin.capability.IFetchBinderCallback;
import com.nd.sdp.android.plugin.exception.BinderLoadException;
import com.nd.sdp.android.plugin.pinfo.BinderInfo;

/**
 * Used while no plugin framework registers an IBinderFetcher: there is nowhere to fetch a binder
 * from, so every fetch fails.
 */
public class DefaultBinderFetcher implements IBinderFetcher {

    @Override
    public void fetch(Context context, BinderInfo binderInfo, IFetchBinderCallback binderCallback) {
        if (binderCallback != null) {
            binderCallback.onFailed(new BinderLoadException("No binder fetcher for "
                    + (binderInfo == null ? null : binderInfo.pluginName)));
        }
    }
}
