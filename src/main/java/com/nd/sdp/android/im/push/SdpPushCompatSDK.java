/*
 * Static facade over IMPushSdk.INSTANCE for starting and stopping push, registering callbacks,
 * tags, topics and aliases, and binding the user to the device token on the push server. start
 * must run first, because it stores the PushConfig and application context that the binders read
 * back through getConfig. bindDeviceToken records the token. Whichever of bindUserID or
 * bindUserIDByToken runs first picks the binder kind, which then stays for the life of the
 * process.
 */
package com.nd.sdp.android.im.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.adhoc.push.PushQoS;
import com.nd.sdp.android.im.push.binder.BaseBinder;
import com.nd.sdp.android.im.push.binder.SdpBinder;
import com.nd.sdp.android.im.push.binder.UcTokenBinder;
import com.nd.sdp.android.im.push.dao.BindByUcTokenResp;
import com.nd.sdp.android.im.push.sdk.IMPushSdk;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class SdpPushCompatSDK {

    /**
     * Created lazily by the first bind call and never replaced; its type decides whether later
     * binds go through SdpBinder or UcTokenBinder.
     */
    private static BaseBinder pushBinder;

    private static final String TAG = "SdpPushCompatSDK";
    private static PushConfig config;
    private static Context context;

    /**
     * Last non-empty device token, handed to a binder when it is created.
     */
    private static String deviceToken = "";
    private static boolean isCustomNotify = false;

    public SdpPushCompatSDK() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void start(Context ctx, PushConfig c) {
        // An incomplete config makes start return before anything is stored or started.
        if (c.isEmpty()) return;
        if (ctx == null) throw new IllegalArgumentException("SdpPushCompatSDK start context is null");
        // The application context is stored rather than ctx, so the static field does not hold a
        // shorter-lived component such as an activity.
        context = ctx.getApplicationContext();

        config = c;
        Log.v(TAG, "SdpPushCompatSDK.config ="+c.toString());
        //启动推送模块
        IMPushSdk.INSTANCE.start(ctx, config.getAppid(), config.getAppKey(), config.getxPushIP(), config.getxPushPort(),config.getLbsUrl());

    }

    public static void addIIMPushCallback(IIMPushCallback callback) {
        IMPushSdk.INSTANCE.addIIMPushCallback(callback);
    }

    public static void stop() {
        IMPushSdk.INSTANCE.stop();
    }


    public static void bindDeviceToken(String dt) throws Throwable {

        if (TextUtils.isEmpty(dt)) {
            return;
        }

        // The token is stored even when no binder exists yet, so a later bindUserID or
        // bindUserIDByToken starts with it. An existing binder rebinds at once with the new token.
        deviceToken = dt;
        if (pushBinder != null) {
            pushBinder.bindByDeviceID(dt);
        }
    }

    public static void bindUserID() throws Throwable {

        if (pushBinder == null){
            pushBinder = new SdpBinder(deviceToken);
        }

        pushBinder.bind();

    }

    /**
     * Returns null if bindUserID() created an SdpBinder first, because the binder is never
     * replaced and its bind result is not a BindByUcTokenResp.
     */
    public static BindByUcTokenResp bindUserIDByToken() throws Throwable {
        if (pushBinder == null) {
            pushBinder = new UcTokenBinder(deviceToken);
        }

        Object resp = pushBinder.bind();
        return resp instanceof BindByUcTokenResp ? (BindByUcTokenResp) resp : null;
    }


    public void addTags(Map<String, String> tags) {
        IMPushSdk.INSTANCE.addTags(tags);
    }

    public void removeTags(String[] keys) {
        IMPushSdk.INSTANCE.removeTags(keys);
    }

    public void removeAllTags() {
        IMPushSdk.INSTANCE.removeAllTags();
    }

    public void subscribe(Map<String, PushQoS> topics) {
        IMPushSdk.INSTANCE.subscribe(topics);
    }


    public void unsubscribeAll() {
        IMPushSdk.INSTANCE.unsubscribeAll();
    }

    public void restartPushSdk() {
        IMPushSdk.INSTANCE.restartPushSdk();
    }

    public boolean isConnected() {
        return IMPushSdk.INSTANCE.isConnected();
    }

    public String getDeviceid() {
        return IMPushSdk.INSTANCE.getDeviceid();
    }

    public static PushConfig getConfig() {
        return config;
    }

    public static Context getContext(){
        return context;
    }

    public static int setAlias(String alias) {
        return IMPushSdk.INSTANCE.setAlias(alias);
    }

    public static boolean isCustomNotify() {
        return isCustomNotify;
    }

    public static void setCustomNotify(boolean pIsCustomNotify) {
        SdpPushCompatSDK.isCustomNotify = pIsCustomNotify;
    }
}
