/*
 * Unregisters one broadcast receiver from the activity that runs this handler. create is the only
 * way to supply the receiver, and execute does nothing if it is null.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.BroadcastReceiver;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 解注册广播
 */
public class UnregisterBroadcastReceiverMldHandler extends MldHandler {

    private BroadcastReceiver mBroadcastReceiver;

    private UnregisterBroadcastReceiverMldHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The receiver can only be set here; there is no builder method to change it afterwards.
     */
    public static UnregisterBroadcastReceiverMldHandler create(BroadcastReceiver broadcastReceiver) {
        UnregisterBroadcastReceiverMldHandler handler = new UnregisterBroadcastReceiverMldHandler();
        handler.mBroadcastReceiver = broadcastReceiver;
        return handler;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        if (mBroadcastReceiver != null) {
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so this handler should run once per registration.
            activity.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
