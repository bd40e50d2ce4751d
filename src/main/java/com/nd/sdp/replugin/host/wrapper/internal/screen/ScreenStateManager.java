/*
 * Turns a screen-off event into an app-wide restart. When the screen goes off in the main process
 * while the app is in the background, it broadcasts "PLUGIN_RESTER_INTENT" so that processes
 * running RestartManager's receiver kill themselves, and then it kills the main process too.
 * registerScreenStateReceiver attaches the receiver to the application context once.
 */
package com.nd.sdp.replugin.host.wrapper.internal.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.utils.AppUtils;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.qihoo360.loader.utils.SysUtils;

public enum ScreenStateManager {
    Instance;

    private boolean isRegister = false;
    private ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
    private Context mContext = RepluginWrapper.Instance.getApplicationContext();

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) return;
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "ReceiveEnvent --> ACTION_SCREEN_OFF");
                // The main process runs under the package name as its process name, so this
                // comparison is false in the app's secondary processes, whose names differ.
                String processPackageName = SysUtils.getCurrentProcessName();
                // Only the main process restarts, and only while the app is in the background
                if (mContext.getPackageName().equals(processPackageName)
                        && AppUtils.isAppIsInBackgroundUsingTask(context)) {
                    LogX.logInfo("TAG_REPLUGIN_WRAPPER", "has pending update, will send Restart broadcast");
                    Intent i = new Intent();
                    i.setAction("PLUGIN_RESTER_INTENT");
                    // The broadcast is handed to the system before the kill, so delivery to the
                    // other processes does not depend on this process staying alive.
                    mContext.sendBroadcast(i);
                    Process.killProcess(Process.myPid());
                }
            }
        }
    }

    public synchronized void registerScreenStateReceiver(){
        if(!isRegister){
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // Screen-off is only delivered to receivers registered at runtime, so this context
            // registration is how the event is received.
            mContext.registerReceiver(receiver, filter);
            isRegister = true;
        }
    }
}
