package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.nd.android.smartcan.vorg.VORGManager;

/**
 * Contact helpers of the org tree.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /** The app runs on a virtual organisation (the VORG manager was given its name). */
    public static boolean isVOrgAvaible() {
        return !TextUtils.isEmpty(VORGManager.getInstance().getVORGName());
    }
}
