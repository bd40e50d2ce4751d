package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Adds a variant of getStickView that receives an IGroupContext instead of a bare Context, plus
 * click handling and a per-message choice of whether to show the view repeatedly.
 */
public interface IGroupStickProvider extends IGroupStickViewProvider {
    @Override
    @Deprecated
    @NonNull
    View getStickView(@NonNull Context context, @NonNull String type, @NonNull String message);

    View getStickView(@NonNull IGroupContext iGroupContext, @NonNull String type, @NonNull String message);

    boolean onStickViewClick(IGroupContext iGroupContext);

    boolean showRepeatedly(String message);
}
