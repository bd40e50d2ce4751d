package com.nd.android.react.wrapper.core.event;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.nd.android.react.wrapper.NdReactContext;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events between react pages and the app: events a page raises go through the interceptors to the
 * app's dispatcher; app events go to every live react context.
 */
public final class ReactEventCenterManager {
    private static final String TAG = "ReactEventCenterManager";
    private static ReactEventCenterManager sInstance;

    private final INdReactEventDispatch mDispatch;
    private final List<ReactEventInterceptor> mInterceptors = new CopyOnWriteArrayList<ReactEventInterceptor>();
    private final List<ReactApplicationContext> mContexts = new CopyOnWriteArrayList<ReactApplicationContext>();

    private ReactEventCenterManager(INdReactEventDispatch dispatch) {
        mDispatch = dispatch;
    }

    /**
     * Sets the app's dispatcher; called once when react support starts.
     */
    public static synchronized void init(INdReactEventDispatch dispatch) {
        sInstance = new ReactEventCenterManager(dispatch);
    }

    public static synchronized ReactEventCenterManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReactEventCenterManager(null);
        }
        return sInstance;
    }

    public void addInterceptor(ReactEventInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    public void removeInterceptor(ReactEventInterceptor interceptor) {
        mInterceptors.remove(interceptor);
    }

    public void registerReactContext(ReactApplicationContext context) {
        if (!mContexts.contains(context)) {
            mContexts.add(context);
        }
    }

    public void unregisterReactContext(ReactApplicationContext context) {
        mContexts.remove(context);
    }

    /**
     * An event raised by a react page.
     */
    public void triggerEvent(NdReactContext reactContext, String eventName, Map<String, Object> eventParam) {
        for (ReactEventInterceptor interceptor : mInterceptors) {
            if (interceptor.triggerEvent(eventName, eventParam)) {
                return;
            }
        }
        if (mDispatch == null) {
            Logger.w(TAG, "no dispatcher for event " + eventName);
            return;
        }
        mDispatch.triggerEvent(reactContext, eventName, eventParam);
    }

    /**
     * Sends an app event (params as json text) to every react page.
     */
    public void sendEventToReact(String eventName, String params) {
        for (ReactApplicationContext context : mContexts) {
            if (context.hasActiveCatalystInstance()) {
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
            }
        }
    }
}
