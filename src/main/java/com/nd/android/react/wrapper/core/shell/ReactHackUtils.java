package com.nd.android.react.wrapper.core.shell;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reaches React Native internals that its public API does not open (private fields and methods of
 * the instance manager, root view and catalyst instance), by reflection.
 */
public final class ReactHackUtils {
    private static final String TAG = "ReactHackUtils";
    private static final String ASSETS_PREFIX = "assets://";

    private ReactHackUtils() {
    }

    private static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Method method(Class<?> clazz, String name, Class<?>... types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (Exception e) {
            Logger.w(TAG, "can not set " + name + ": " + e);
        }
    }

    private static void call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            method(target.getClass(), name, types).invoke(target, args);
        } catch (Exception e) {
            Logger.w(TAG, "can not call " + name + ": " + e);
        }
    }

    public static void setCurrentActivity(ReactInstanceManager manager, Activity activity) {
        set(manager, "mCurrentActivity", activity);
    }

    public static void setUseDeveloperSupport(ReactInstanceManager manager, boolean useDeveloperSupport) {
        set(manager, "mUseDeveloperSupport", useDeveloperSupport);
    }

    /**
     * Moves the instance to the resumed state as if its activity had resumed.
     */
    public static void moveResume(ReactInstanceManager manager, boolean force) {
        call(manager, "moveToResumedLifecycleState", new Class<?>[]{boolean.class}, force);
    }

    public static void moveToBeforeResume(ReactInstanceManager manager) {
        call(manager, "moveToBeforeResumeLifecycleState", new Class<?>[0]);
    }

    /**
     * Clears the dev menu so it is built again for the current activity.
     */
    public static void setDevOptionsDialog2Null(DevSupportManager devSupportManager) {
        set(devSupportManager, "mDevOptionsDialog", null);
    }

    public static void setJsModuleName(ReactRootView rootView, String moduleName) {
        set(rootView, "mJSModuleName", moduleName);
    }

    public static void setReactInstanceManagerToRootView(ReactRootView rootView, ReactInstanceManager manager) {
        set(rootView, "mReactInstanceManager", manager);
    }

    public static void attachToReactInstanceManager(ReactRootView rootView) {
        call(rootView, "attachToReactInstanceManager", new Class<?>[0]);
    }

    public static CatalystInstance getCatalystInstance(ReactInstanceManager manager) {
        ReactContext context = manager.getCurrentReactContext();
        return context == null ? null : context.getCatalystInstance();
    }

    /**
     * Adds packages to a running instance: the instance keeps them for later contexts and their
     * native modules join the current one.
     */
    @SuppressWarnings("unchecked")
    public static void registerAdditionalPackages(ReactInstanceManager manager, List<ReactPackage> packages)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException,
            JSONException {
        List<ReactPackage> known = (List<ReactPackage>) field(manager.getClass(), "mPackages").get(manager);
        ReactContext context = manager.getCurrentReactContext();
        List<NativeModule> modules = new ArrayList<NativeModule>();
        for (ReactPackage reactPackage : packages) {
            if (known.contains(reactPackage)) {
                continue;
            }
            known.add(reactPackage);
            if (context instanceof ReactApplicationContext) {
                modules.addAll(reactPackage.createNativeModules((ReactApplicationContext) context));
            }
        }
        CatalystInstance instance = context == null ? null : context.getCatalystInstance();
        if (instance != null && !modules.isEmpty()) {
            method(instance.getClass(), "addModules", java.util.Collection.class).invoke(instance, modules);
        }
    }

    public static void loadSkinScript(Context context, CatalystInstance instance, String bundlePath) {
        loadScript(context, instance, bundlePath);
    }

    public static void loadBusinessScript(Context context, CatalystInstance instance, String bundlePath) {
        loadScript(context, instance, bundlePath);
    }

    /**
     * Loads a bundle into the instance, from the app's assets ("assets://...") or a file.
     */
    private static void loadScript(Context context, CatalystInstance instance, String bundlePath) {
        if (instance == null || bundlePath == null) {
            Logger.w(TAG, "no catalyst instance for " + bundlePath);
            return;
        }
        try {
            if (bundlePath.startsWith(ASSETS_PREFIX)) {
                method(instance.getClass(), "loadScriptFromAssets", android.content.res.AssetManager.class, String.class,
                        boolean.class).invoke(instance, context.getAssets(), bundlePath, true);
            } else {
                method(instance.getClass(), "loadScriptFromFile", String.class, String.class, boolean.class)
                        .invoke(instance, bundlePath, bundlePath, true);
            }
        } catch (Exception e) {
            Logger.e(TAG, "can not load " + bundlePath + ": " + e);
        }
    }
}
