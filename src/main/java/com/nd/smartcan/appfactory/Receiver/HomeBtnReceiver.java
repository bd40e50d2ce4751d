/*
 * Passes the system close-dialogs broadcast (Intent.ACTION_CLOSE_SYSTEM_DIALOGS) to the app
 * factory's system-event component. onReceive reads the broadcast's "reason" extra. It then looks
 * up the lazily loaded component registered under the SystemEventCom key and, if it is a
 * SystemEventCom, hands it the context and reason through its asynchronous app-switch handler.
 */
package com.nd.smartcan.appfactory.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;

public class HomeBtnReceiver extends BroadcastReceiver {

	private final static String TAG = "HomeBtnReceiver";

	public HomeBtnReceiver() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null)   
        {   
            Log.i(TAG, "HomeBtnReceiver onReceive");
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            {
                String reason;
                // The reason is passed on unchecked, so it is null when the sender added no such
                // extra.
                reason = intent.getStringExtra("reason");
                
                LazyComponentBase component = AppFactory.instance().getLazyComponentBase("KEY_APP_FACTORY_SystemEventCom_ID");
            	// The instanceof test also rejects null; when no matching component is registered
            	// the broadcast is dropped silently.
            	if(component != null && component instanceof SystemEventCom){
            		SystemEventCom com = (SystemEventCom)component;
            		com.onSwitchAppAsync(context, reason);
            	}
            } 
        }   
    }
}
