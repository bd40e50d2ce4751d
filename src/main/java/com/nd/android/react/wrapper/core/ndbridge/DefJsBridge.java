package com.nd.android.react.wrapper.core.ndbridge;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.nd.android.react.wrapper.NativeContext;
import com.nd.android.react.wrapper.NdReactFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Default js sdk bridge of a react page: js modules and classes injected by name, called by
 * reflection on their (INativeContext, JSONObject) methods.
 */
public class DefJsBridge implements IBridge {
    private static final String TAG = "ReactDefJsBridge";

    private final Map<String, Object> mContextObjects;
    private final int mSdpSystemObjectId;
    private final Map<String, Object> mModules = new HashMap<String, Object>();
    private final Map<String, Class<? extends IJsInstance>> mClasses = new HashMap<String, Class<? extends IJsInstance>>();

    public DefJsBridge(Map<String, Object> contextObjects, int sdpSystemObjectId) {
        mContextObjects = contextObjects == null ? new HashMap<String, Object>() : contextObjects;
        mSdpSystemObjectId = sdpSystemObjectId;
    }

    /**
     * Injects a module under a name (several names separated by commas).
     */
    public void injectToJs(String entry, Object module) {
        if (entry == null || module == null) {
            return;
        }
        for (String name : entry.split(",")) {
            mModules.put(name.trim(), module);
        }
    }

    public void injectClassToJs(String entry, Class<? extends IJsInstance> clazz) {
        if (entry != null && clazz != null) {
            mClasses.put(entry, clazz);
        }
    }

    @Override
    public int getSdpSystemObjectId() {
        return mSdpSystemObjectId;
    }

    @Override
    public String getInjectedProperties() throws JSONException {
        JSONObject modules = new JSONObject();
        for (Map.Entry<String, Object> entry : mModules.entrySet()) {
            modules.put(entry.getKey(), methodsOf(entry.getValue().getClass()));
        }
        JSONObject classes = new JSONObject();
        for (Map.Entry<String, Class<? extends IJsInstance>> entry : mClasses.entrySet()) {
            classes.put(entry.getKey(), methodsOf(entry.getValue()));
        }
        JSONObject result = new JSONObject();
        result.put("modules", modules);
        result.put("classes", classes);
        return result.toString();
    }

    /**
     * @return {"sync": [names], "async": [names]} of the class's @JsMethod methods
     */
    private static JSONObject methodsOf(Class<?> clazz) throws JSONException {
        JSONArray sync = new JSONArray();
        JSONArray async = new JSONArray();
        for (Method method : clazz.getMethods()) {
            JsMethod js = method.getAnnotation(JsMethod.class);
            if (js != null) {
                (js.sync() ? sync : async).put(method.getName());
            }
        }
        JSONObject methods = new JSONObject();
        methods.put("sync", sync);
        methods.put("async", async);
        return methods;
    }

    @Override
    public String newInstance(String entryName, String param) {
        Class<? extends IJsInstance> clazz = mClasses.get(entryName);
        if (clazz == null) {
            Logger.w(TAG, "no class injected as " + entryName);
            return null;
        }
        try {
            IJsInstance instance = clazz.newInstance();
            instance.setConstructParam(param == null ? new JSONObject() : new JSONObject(param));
            String id = "_" + UUID.randomUUID().toString().replace("-", "_");
            mModules.put(id, instance);
            return id;
        } catch (Exception e) {
            Logger.e(TAG, "can not make " + entryName + ": " + e);
            return null;
        }
    }

    @Override
    public void deleteInstance(String instanceId) {
        mModules.remove(instanceId);
    }

    @Override
    public void invokeMethod(ReactApplicationContext reactContext, String packageName, String bridgeName, String data,
                             Callback onFailure, Callback onSuccess) {
        invoke(new NativeContext(reactContext, getSystemProxy(reactContext), mContextObjects, onFailure, onSuccess),
                packageName, bridgeName, data);
    }

    @Override
    public void invokeWithPromise(ReactApplicationContext reactContext, int transactionId, String packageName,
                                  String bridgeName, String data) {
        invoke(new NativeContext(reactContext, getSystemProxy(reactContext), mContextObjects, transactionId),
                packageName, bridgeName, data);
    }

    /**
     * The page's host: the fragment registered under this page's id, else the current activity.
     */
    private ISystemProxy getSystemProxy(ReactApplicationContext reactContext) {
        ISystemProxy proxy = NdReactFragment.sSystemProxyCache.get(mSdpSystemObjectId);
        if (proxy != null) {
            return proxy;
        }
        Activity activity = reactContext.getCurrentActivity();
        return activity instanceof ISystemProxy ? (ISystemProxy) activity : null;
    }

    private void invoke(INativeContext context, String packageName, String bridgeName, String data) {
        Object module = mModules.get(packageName);
        if (module == null) {
            context.fail("no js module " + packageName);
            return;
        }
        if (module instanceof IJsAccessControl) {
            Object key = mContextObjects.get("bundle_path");
            if (!((IJsAccessControl) module).allowAccessMethod(key == null ? "" : key.toString(), bridgeName)) {
                context.fail("{\"access_deny\":1}");
                return;
            }
        }
        Method method = findMethod(module.getClass(), bridgeName);
        if (method == null) {
            context.fail("no method " + bridgeName + " in " + packageName);
            return;
        }
        try {
            JSONObject param = data == null || data.isEmpty() || "undefined".equals(data) ? new JSONObject() : new JSONObject(data);
            Object result = method.invoke(module, context, param);
            if (method.getReturnType() != void.class) {
                context.success(result == null ? "" : String.valueOf(result));
            }
        } catch (JSONException e) {
            context.fail("bad param: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.e(TAG, packageName + "." + bridgeName + " failed: " + e.getCause());
            context.fail(String.valueOf(e.getCause()));
        } catch (IllegalAccessException e) {
            context.fail(String.valueOf(e));
        }
    }

    private static Method findMethod(Class<?> clazz, String name) {
        for (Method method : clazz.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length == 2
                    && types[0].isAssignableFrom(NativeContext.class) && types[1] == JSONObject.class) {
                return method;
            }
        }
        return null;
    }
}
