/*
 * Receives push SDK callbacks as the IIMPushCallback registered through the @Service annotation.
 * It hands each pushed message to a single SdpDispatchNotification bound to the app-factory
 * context.
 */
package com.nd.sdp.android.im.push;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.im.push.callback.BaseDispatchNotification;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

@Keep
@Service(IIMPushCallback.class)
public class SdpIMPushCallback implements IIMPushCallback {
    private static final String TAG = "SdpIMPushCallback`";

    private BaseDispatchNotification notification;
    private Context mContext;

    /**
     * Construction fails with IllegalArgumentException if the app factory has no context yet, so
     * this callback can only be created after the app factory is configured.
     */
    public SdpIMPushCallback() {
        mContext = AppFactory.instance().getApfConfig().getContext();
        if (mContext == null) {
            throw new IllegalArgumentException("app factory context null");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onPushDeviceToken(String token) {

    }

    @Override
    public void onPushMessage(IMPushMessage message) {
        // The dispatcher is created on the first message and reused for later ones.
        if (notification == null) {
            notification = new SdpDispatchNotification(mContext);
        }
        notification.dispatch(message);
    }

    @Override
    public void onPushStatus(boolean isConnected) {

    }

    @Override
    public void onPushShutdown() {

    }
}
