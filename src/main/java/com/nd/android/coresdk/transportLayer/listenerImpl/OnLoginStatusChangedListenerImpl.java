/*
 * Reacts to login results from the core. A successful login records the server time in two places
 * and binds third-party push. A forced offline notifies the message dispatcher and then unbinds
 * push. Both push calls use the application context taken from the environment proxy.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.android.coresdk.push.IMThirdPushReceiver;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnLoginStatusChangedListener;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnLoginStatusChangedListener.class)
@Keep
public class OnLoginStatusChangedListenerImpl implements OnLoginStatusChangedListener{

    public OnLoginStatusChangedListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onLoginSuccess(long userId, long serverTime) {
        LogProxy.d("chatLog", "onLoginSuccess");
        // The same serverTime from the login callback is stored as the current server time and, on
        // the next line, as the completion manager's login time.
        IMServerTimeUtil.getInstance().setServerTime(serverTime);
        MessageCompleteManager.INSTANCE.setLoginTime(serverTime);
        IMThirdPushReceiver.bindPush(EnvironmentProxy.getContext().getApplicationContext());
    }

    @Override
    public void onForceOffline() {
        IMLogger.i(OnLoginStatusChangedListenerImpl.class, "onForceOffline by other android device");
        // The dispatcher is notified before push is unbound, so the forced-offline event is handed
        // on before push is unbound.
        MessageDispatcher.instance.onForceOffLine();
        IMThirdPushReceiver.unbindPush(EnvironmentProxy.getContext().getApplicationContext());
    }
}
