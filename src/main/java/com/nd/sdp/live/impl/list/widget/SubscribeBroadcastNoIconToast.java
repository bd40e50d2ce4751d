package com.nd.sdp.live.impl.list.widget;

import android.content.Context;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;

/**
 * The plain notices that booking (or cancelling a booking) did not go through.
 */
public final class SubscribeBroadcastNoIconToast {

    private SubscribeBroadcastNoIconToast() {
    }

    /** The server gave no answer: the booking (or its cancelling) is not known to have happened. */
    public static void makeSubscribeUnreachShow(Context context, boolean isUnsubscribe) {
        Toast.makeText(context, isUnsubscribe ? R.string.live_subscribe_cancel_unreach : R.string.live_subscribe_unreach,
                Toast.LENGTH_SHORT).show();
    }

    public static void makeSubscribeFailShow(Context context) {
        Toast.makeText(context, R.string.live_subscribe_fail, Toast.LENGTH_SHORT).show();
    }
}
