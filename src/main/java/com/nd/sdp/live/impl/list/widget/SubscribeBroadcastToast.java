package com.nd.sdp.live.impl.list.widget;

import android.content.Context;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;

/**
 * The notices that a broadcast was booked (the viewer will be reminded when it begins) or its
 * booking cancelled.
 */
public final class SubscribeBroadcastToast {

    private SubscribeBroadcastToast() {
    }

    public static void makeSubscribeSuccessShow(Context context) {
        Toast.makeText(context, R.string.live_subscribe_success, Toast.LENGTH_SHORT).show();
    }

    public static void makeSubscribeCancelShow(Context context) {
        Toast.makeText(context, R.string.live_subscribe_cancel, Toast.LENGTH_SHORT).show();
    }
}
