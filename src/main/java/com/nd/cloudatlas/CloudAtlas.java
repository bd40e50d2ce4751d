/*
 * Static entry point of the analytics SDK that apps call directly. Most methods hand their
 * arguments straight to CloudAtlasImpl, while logging settings go to LogProxy and debug mode goes
 * to DebugHelper. initWithAppkey sets debug mode first, then initializes CloudAtlasImpl, then
 * registers its lifecycle helper, in that order. Overloads fill in defaults such as a null app key
 * or isNewGuest set to false before forwarding.
 */
package com.nd.cloudatlas;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nd.cloudatlas.debug.DebugHelper;
import com.nd.cloudatlas.log.ILogInterface;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Final with a private constructor, so it is used only through its static methods.
 */
public final class CloudAtlas {
    private CloudAtlas() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(Context context, boolean isDebugMode) {
        // Same as initWithAppkey with a null app key.
        initWithAppkey(context, (String)null, isDebugMode);
    }

    public static void initWithAppkey(Context context, String appKey, boolean isDebugMode) {
        // The Throwable is created only to capture the caller's stack for the log and is never
        // thrown; the message tells readers it is not a crash.
        LogProxy.d("initWithAppkey, appkey=" + appKey + ", isDebugMode=" + isDebugMode + ", 方法栈如下:" + Log.getStackTraceString(new Throwable("只是打印出方法栈，不是崩溃")));
        // Debug mode is set before CloudAtlasImpl.init runs, so initialization already sees the
        // flag.
        DebugHelper.setIsDebugMode(isDebugMode);
        CloudAtlasImpl.init(context, appKey);
        // Registration comes after init, once CloudAtlasImpl has its context and app key.
        CloudAtlasImpl.registerLifecycleHelper();
    }

    public static boolean registerLifecycleHelper() {
        return false;
    }

    /**
     * CloudAtlasLifecycleHelper calls onResume and onPause for every activity it observes.
     */
    public static void onResume(Activity activity) {
        CloudAtlasImpl.onResume(activity);
    }

    public static void onPause(Activity activity) {
        CloudAtlasImpl.onPause(activity);
    }

    public static void uploadData(Activity activity) {
        CloudAtlasImpl.uploadData(activity);
    }

    public static void setSessionContinueMillis(long millis) {
        CloudAtlasImpl.setSessionContinueMillis(millis);
    }

    public static void onProfileSignIn(String uid) {
        CloudAtlasImpl.onProfileSignIn(uid);
    }

    public static void onProfileSignIn(String provider, String uid) {
        // The two-argument form treats the user as not a new guest.
        onProfileSignIn(provider, uid, false);
    }

    public static void onProfileSignIn(String provider, String uid, boolean isNewGuest) {
        CloudAtlasImpl.onProfileSignIn(provider, uid, isNewGuest);
    }

    public static void onProfileSignOff() {
        CloudAtlasImpl.onProfileSignOff();
    }

    public static void openActivityDurationTrack(boolean enable) {
        CloudAtlasImpl.openActivityDurationTrack(enable);
    }

    public static void onPageStart(String pageName) {
        CloudAtlasImpl.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        CloudAtlasImpl.onPageEnd(pageName);
    }

    public static void setUploadStrategy(UploadStrategy strategy) {
        CloudAtlasImpl.setUploadStrategy(strategy);
    }

    public static void setUploadInterval(int uploadInterval) {
    }

    public static void setEncryptMode(boolean useEncryptNumAlgo) {
    }

    @Deprecated
    public static void setIp(String ip) {
    }

    public static void onEvent(String eventId) {
        CloudAtlasImpl.onEvent(eventId);
    }

    public static void onEvent(String eventId, String label) {
        CloudAtlasImpl.onEvent(eventId, label);
    }

    public static void onEvent(String eventId, Map<String, String> pairs) {
        CloudAtlasImpl.onEvent(eventId, pairs);
    }

    public static void onEvent(String eventId, Map<String, String> pairs, int num) {
        CloudAtlasImpl.onEvent(eventId, pairs, num);
    }

    /**
     * No handler is installed here; the method only sets the static flag that
     * CloudAtlasExceptionCatcher reads to decide whether the Throwable itself or null goes with a
     * crash report.
     */
    public static void addExceptionHandler() {
        CloudAtlasExceptionCatcher.CAPTURE_EXCEPTION_DETAIL = true;
    }

    public static void reportError(String message) {
        CloudAtlasImpl.reportError(message);
    }

    public static void reportError(Throwable error) {
        // Errors reported here carry type 1, while CloudAtlasExceptionCatcher reports uncaught
        // exceptions with type 2, so the two paths reach CloudAtlasImpl with different codes.
        CloudAtlasImpl.reportError(1, error);
    }

    public static void setErrorCallback(CloudAtlasErrorCallback callback) {
        CloudAtlasImpl.setErrorCallback(callback);
    }

    public static void setLogEnabled(boolean isLogEnabled) {
        LogProxy.setIsLogEnabled(isLogEnabled);
    }

    public static void setOpenGLContext(GL10 context) {
    }

    public static void setCheckDevice(boolean enabled) {
    }

    public static void switchEnv(ENV_TYPE envType) {
        CloudAtlasImpl.switchEnv(envType);
    }

    public static void setLogger(ILogInterface logger) {
        LogProxy.setLogger(logger);
    }

    public static void setChannelId(String channelId) {
        CloudAtlasImpl.setChannelId(channelId);
    }

    public static String getChannelId(Context context) {
        return CloudAtlasImpl.getChannelId(context);
    }

    public static int getFlushInterval() {
        return CloudAtlasImpl.getFlushInterval();
    }

    public static void setFlushInterval(int flushInterval) {
        CloudAtlasImpl.setFlushInterval(flushInterval);
    }

    public static int getFlushBulkSize() {
        return CloudAtlasImpl.getFlushBulkSize();
    }

    public static void setFlushBulkSize(int flushBulkSize) {
        CloudAtlasImpl.setFlushBulkSize(flushBulkSize);
    }

    public static void flush() {
        CloudAtlasImpl.flush();
    }

    public static void setAppId(String appId) {
        CloudAtlasImpl.setsAppId(appId);
    }

    public static void setComponentId(String componentId) {
        CloudAtlasImpl.setsComponentId(componentId);
        // Besides storing the id, the component id is also recorded as the label of an event named
        // "ComponentID", via the two-argument onEvent.
        onEvent("ComponentID", componentId);
    }

    /**
     * These overloads mirror the onEvent overloads but take the component id explicitly for each
     * call.
     */
    public static void onEventByCompId(String cCompId, String cEventId) {
        CloudAtlasImpl.onEventByCompId(cCompId, cEventId);
    }

    public static void onEventByCompId(String cCompId, String cEventId, String cLabel) {
        CloudAtlasImpl.onEventByCompId(cCompId, cEventId, cLabel);
    }

    public static void onEventByCompId(String cCompId, String cEventId, Map<String, String> map) {
        CloudAtlasImpl.onEventByCompId(cCompId, cEventId, map);
    }

    public static void onEventByCompId(String cCompId, String cEventId, Map<String, String> map, int cNumber) {
        CloudAtlasImpl.onEventByCompId(cCompId, cEventId, map, cNumber);
    }
}
