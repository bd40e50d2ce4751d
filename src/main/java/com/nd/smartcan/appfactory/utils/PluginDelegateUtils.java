package com.nd.smartcan.appfactory.utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes instances of configured classes: from the app itself when the class is in it, otherwise
 * through the registered plugin delegates.
 */
public final class PluginDelegateUtils {
    private static final String TAG = "PluginDelegateUtils";
    private static final List<IPluginDelegate> DELEGATES = new CopyOnWriteArrayList<>();

    private PluginDelegateUtils() {
    }

    public static void registerPluginDelegate(IPluginDelegate delegate) {
        if (delegate != null && !DELEGATES.contains(delegate)) {
            DELEGATES.add(delegate);
        }
    }

    /**
     * @return a new instance of className that is an interfaceName, or null when neither the app
     * nor a plugin delegate can make one
     */
    public static Object getClassInstance(String comId, String className, Class<?> interfaceName,
                                          Map<String, String> extendMsg) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Object instance = clazz.newInstance();
            if (interfaceName == null || interfaceName.isInstance(instance)) {
                return instance;
            }
            Logger.w(TAG, className + " is not a " + interfaceName.getName());
            return null;
        } catch (ClassNotFoundException e) {
            Logger.i(TAG, className + " is not in the app");
        } catch (Throwable e) {
            Logger.w(TAG, "cannot create " + className + ": " + e);
            return null;
        }
        for (IPluginDelegate delegate : DELEGATES) {
            Object instance = delegate.getClassInstance(comId, className, interfaceName, extendMsg);
            if (instance != null) {
                return instance;
            }
        }
        return null;
    }
}
