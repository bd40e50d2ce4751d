package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;

/**
 * Host-side handle given to stick providers: context, raw message and actions on the stuck view.
 */
public interface IGroupContext {
    void dismissStickView();

    Context getContext();

    String getRawMessage();

    void makeRead();

    boolean scrollTo();
}
