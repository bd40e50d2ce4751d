package com.nd.android.im.filecollection.ui.base.utils;

import android.content.Context;

import com.nd.sdp.im.common.utils.network.NetworkUtils;

/**
 * Network state for the collection screens.
 */
public final class NetWorkUiUtils {

    private NetWorkUiUtils() {
    }

    public static boolean isNetWorkAvailable(Context context) {
        return NetworkUtils.isNetworkAvaiable(context);
    }
}
