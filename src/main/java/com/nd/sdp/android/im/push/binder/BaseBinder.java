/*
 * Common base for the binders that attach a device token to a user on the push server. It tracks
 * the current device ID and validates it, together with the stored PushConfig, before a bind
 * request.
 */
package com.nd.sdp.android.im.push.binder;

import android.text.TextUtils;

import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseBinder<BIND, UNBIND> {

    protected final String TAG = "BaseBinder";
    private String currentDeviceID;

    public BaseBinder(String id) {
        currentDeviceID = id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns an error message, or null when the bind may go ahead. A non-empty device also
     * becomes the current device ID. SdpPushCompatSDK.start must already have stored a config for
     * the appid check to run.
     */
    protected String checkConfig(String device) {
        if (TextUtils.isEmpty(device)) {
            return "currentDeviceID token is not ready";
        }
        currentDeviceID = device;

        if (TextUtils.isEmpty(SdpPushCompatSDK.getConfig().getAppid()))
            return "appId is null";
        return null;
    }

    public synchronized void setCurrentDeviceID(String dt) {
        currentDeviceID = dt;
    }

    public String getCurrentDeviceID() {
        return currentDeviceID;
    }

    public abstract BIND bindByDeviceID(String device) throws Throwable;
    public abstract BIND bind(String ...args) throws Throwable;

    public abstract UNBIND unbind() throws Throwable;

    public abstract String name();
}
