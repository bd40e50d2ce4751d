package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Contract for a plugin that renders a stuck message for its business code, with a priority,
 * default and manual enabled flags, and a destroy hook.
 */
public interface IGroupStickViewProvider {
    @NonNull
    String getBizCode();

    @Deprecated
    @NonNull
    String getBizName(@NonNull Context context);

    int getPriority();

    @NonNull
    View getStickView(@NonNull Context context, @NonNull String type, @NonNull String message);

    boolean isDefaultEnabled();

    boolean isManualEnabled();

    void onDestroy();
}
