package com.nd.sdp.userinfoview.sdk.internal.di;

import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.internal.name.NameCache;

/**
 * The objects of the user info view SDK.
 */
public interface SDKCmp {

    /**
     * The shared name cache.
     */
    INameCache getNameCache();

    void inject(NameCache cache);

    void inject(UIVSInstance instance);
}
