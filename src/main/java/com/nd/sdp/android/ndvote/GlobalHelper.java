package com.nd.sdp.android.ndvote;

import com.nd.sdp.android.ndvotesdk.UserHelper;

/**
 * What the vote pages need to know of the app: the signed-in user.
 */
public final class GlobalHelper {

    private GlobalHelper() {
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public static long getUid() {
        return UserHelper.getUid();
    }
}
