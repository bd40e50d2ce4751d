/*
 * Kills the current process when the app's own "PLUGIN_RESTER_INTENT" broadcast arrives, which
 * ScreenStateManager sends just before it kills the main process. Each process that should follow
 * the restart must call registerRestartReceiver, which attaches the receiver to the application
 * context once.
 */
package com.nd.sdp.replugin.host.wrapper.internal.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;

public enum RestartManager {
    Instance;

    /**
     * Guards registration so that repeated calls attach the receiver only once; the method is
     * synchronized, so two threads cannot both see false.
     */
    private boolean isRegister = false;
    private RestarReceiver receiver = new RestarReceiver();
    private Context mContext = RepluginWrapper.Instance.getApplicationContext();

    private class RestarReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) return;
            String action = intent.getAction();
            if ("PLUGIN_RESTER_INTENT".equals(action)) {
                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "has pending update, will kill package");
                Process.killProcess(Process.myPid());
            }
        }
    }

    public synchronized void registerRestartReceiver(){
        if(!isRegister){
            IntentFilter filter = new IntentFilter();
            filter.addAction("PLUGIN_RESTER_INTENT");
            // From TIRAMISU on, the receiver is registered as not exported, so only broadcasts
            // sent by this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(receiver, filter);
            }
            isRegister = true;
        }
    }
}
