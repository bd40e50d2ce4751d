package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.android.react.wrapper.NdReactContext;
import com.nd.android.react.wrapper.core.event.ReactEventCenterManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Lets a react page raise app events and receive them (through {@link ReactEventCenterManager}).
 */
@ReactModule(name = NdReactEventModule.MODULE_NAME)
public class NdReactEventModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "NdEventModule";

    private final EnvParam mEnvParam;

    public NdReactEventModule(ReactApplicationContext reactContext, EnvParam env) {
        super(reactContext);
        mEnvParam = env;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    public void initialize() {
        ReactEventCenterManager.getInstance().registerReactContext(getReactApplicationContext());
    }

    @Override
    public void onCatalystInstanceDestroy() {
        ReactEventCenterManager.getInstance().unregisterReactContext(getReactApplicationContext());
    }

    /**
     * @param param the event's params as json text
     */
    @ReactMethod
    public void triggerEvent(String eventName, String param) {
        int id = mEnvParam.bridge == null ? 0 : mEnvParam.bridge.getSdpSystemObjectId();
        ReactEventCenterManager.getInstance().triggerEvent(new NdReactContext(getReactApplicationContext(), id),
                eventName, toMap(param));
    }

    private static Map<String, Object> toMap(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            map.put("data", json);
        }
        return map;
    }
}
