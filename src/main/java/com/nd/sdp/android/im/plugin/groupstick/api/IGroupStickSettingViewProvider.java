package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

/**
 * Supplies the business code and the labels for a stick type's setting entry; all three results
 * are declared non-null.
 */
@Keep
public interface IGroupStickSettingViewProvider {
    @NonNull
    String getAutoSwitchLabel(Context context);

    @NonNull
    String getBizCode();

    @NonNull
    String getSettingLabel(Context context);
}
