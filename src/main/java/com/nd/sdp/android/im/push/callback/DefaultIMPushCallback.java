/*
 * Receives push SDK callbacks. Non-empty device tokens are bound through SdpPushCompatSDK, each
 * message goes to a lazily created DefaultDispatchNotification, and connection status changes are
 * only logged.
 */
package com.nd.sdp.android.im.push.callback;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IIMPushCallback.class)
public class DefaultIMPushCallback implements IIMPushCallback {

    private static final String TAG = "DefaultIMPushCallback`";
    /**
     * Created on the first message because it needs SdpPushCompatSDK's context; it stays null
     * until a message arrives while that context is set.
     */
    private BaseDispatchNotification notification;

    public DefaultIMPushCallback() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onPushDeviceToken(String token) {

        if (TextUtils.isEmpty(token)) {
            Log.w(TAG,"onPushDeviceToken return empty token");
            return;
        }

        Log.w(TAG, "onPushDeviceToken token=" + token);

        // Binding errors are caught and printed so that a failure does not propagate back into the
        // push callback.
        try {
            SdpPushCompatSDK.bindDeviceToken(token);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPushMessage(IMPushMessage pushMessage) {

        // If the context is still missing, this message is dropped and creation is retried on the
        // next one. The application context is used so that the long-lived notifier holds no
        // activity.
        if (notification == null) {
            Context context = SdpPushCompatSDK.getContext();
            if (context == null) {
                Logger.e("context is null,make sure SdpPushCompatSDK.start is called");
                return;
            }
            notification = new DefaultDispatchNotification(context.getApplicationContext());
        }

        notification.dispatch(pushMessage);
    }

    @Override
    public void onPushStatus(boolean status) {
        Log.w(TAG,"onPushStatus isConnected=" + status);
    }

    @Override
    public void onPushShutdown() {

    }


}
