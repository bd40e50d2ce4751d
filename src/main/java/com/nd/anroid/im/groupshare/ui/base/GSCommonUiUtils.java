package com.nd.anroid.im.groupshare.ui.base;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

/**
 * The tags of a group share file: secret, and secret and pinned.
 */
public final class GSCommonUiUtils {

    private GSCommonUiUtils() {
    }

    public static CharSequence generateSecretTag(Context context) {
        return context.getString(R.string.group_share_label_secret);
    }

    public static CharSequence generateSecretAndTopTag(Context context) {
        return context.getString(R.string.group_share_label_secret) + " " + context.getString(R.string.cscollection_label_top);
    }
}
