/*
 * Receiver that logs every broadcast it gets through the upload log. It starts the core service
 * through CompatCoreService when boot completes, when the user unlocks the device, or when the
 * ringer mode changes.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TransportReceiver extends BroadcastReceiver {

    public TransportReceiver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null)
            return;

        TransportLogUtils.UploadLogI("TransportReceiver",intent.getAction() + " Received");
        // Any other action is only logged, with no further effect.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                || Intent.ACTION_USER_PRESENT.equals(intent.getAction())
                || AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
            CompatCoreService.start(context);
        }

    }
}
