/*
 * Builds a map of resource protocol objects from a configuration map, creating each one by
 * reflection. getProtocolList walks every entry, reads its "class" and optional "constructor"
 * fields, and hands both to getProtocol. Entries with an empty key, no info map or no class name
 * are logged and left out, as are entries whose creation fails, so the result can be smaller than
 * the input. getProtocol uses the constructor string to choose one of three forms: a constructor
 * taking the AppFactoryConfig from AppFactory, one taking the passed Context, or the no-argument
 * constructor.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ApfProtocolUtils {

    private static final String TAG = "ApfProtocolUtils";
    private static final String CONSTUCTOR_APF_CONFIG = "AppFactoryConfig";
    private static final String CONSTUCTOR_APP_CONTEXT = "ApplicationContext";
    private static final String CONSTUCTOR_EMPTY = "";

    public ApfProtocolUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null only when the input map itself is null; otherwise it returns a new HashMap,
     * which may be empty. Example: {"a": {"class": "x.Y"}, "": {...}} yields at most the "a"
     * entry, built with the no-argument constructor of x.Y.
     */
    public static Map<String, IResourceProtocol> getProtocolList(Map<String, Map<String, String>> map, Context context) {
        if (map == null) {
            Log.e(TAG, "getProtocolList: map is null");
            return null;
        }
        Map<String, IResourceProtocol> protocols = new HashMap<>();
        for(Map.Entry<String, Map<String, String>> entry: map.entrySet()){
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                Logger.e(TAG, "getProtocolList: map is null");
                continue;
            }

            Map<String, String> info = map.get(key);
            if (info == null) {
                Logger.e(TAG, "getProtocolList: info is null");
                continue;
            }

            String className = info.get("class");
            if (TextUtils.isEmpty(className)) {
                Logger.e(TAG, "getProtocolList: className is null");
                continue;
            }

            // With no "constructor" field the empty string selects the no-argument form in
            // getProtocol; trimming lets " ApplicationContext " still match.
            String constructor = CONSTUCTOR_EMPTY;
            if (info.containsKey("constructor")) {
                constructor = info.get("constructor").trim();
            }

            IResourceProtocol protocol = getProtocol(className, constructor, context);
            if (protocol != null) {
                Logger.i(TAG, "getProtocolList: 协议初始化成功：" + key);
                protocols.put(key, protocol);
            } else {
                Logger.e(TAG, "getProtocolList: 协议初始化失败：" + key);
            }
        }
        return protocols;
    }

    /**
     * Returns null when the class cannot be loaded or constructed, when the constructor string
     * matches none of the three forms, or when the Context form is requested with a null context;
     * the caught exceptions are only logged. The cast to IResourceProtocol is not among the caught
     * cases, so a class that does not implement it throws ClassCastException out of this method.
     */
    public static IResourceProtocol getProtocol(String className, String constructor, Context context) {
        IResourceProtocol protocol = null;
        try {
            Class<?> cls = Class.forName(className);
            if (cls == null) {
                Logger.e(TAG, "getProtocolList: className is null");
                return protocol;
            }
            // The constructor string must equal one of the three constants exactly, case included.
            if (CONSTUCTOR_APF_CONFIG.equals(constructor)) {
                Constructor<?> cons = cls.getConstructor(AppFactoryConfig.class);
                if (cons == null) {
                    Logger.e(TAG, "getProtocolList: Constructor is null");
                    return protocol;
                }
                // The config is taken from the AppFactory singleton at creation time, not from the
                // caller.
                protocol = (IResourceProtocol)cons.newInstance(AppFactory.instance().getApfConfig());
            } else if (CONSTUCTOR_APP_CONTEXT.equals(constructor)) {
                // Checked before any reflection, so a missing context yields null instead of
                // reaching the protocol's constructor.
                if (context == null) {
                    Logger.e(TAG, "getProtocolList: context is null");
                    return protocol;
                }
                Constructor<?> cons = cls.getConstructor(Context.class);
                if (cons == null) {
                    Logger.e(TAG, "getProtocolList: Constructor is null");
                    return protocol;
                }
                protocol = (IResourceProtocol)cons.newInstance(context);
            } else if (CONSTUCTOR_EMPTY.equals(constructor)) {
                // Needs an accessible no-argument constructor; otherwise IllegalAccessException or
                // InstantiationException is caught below.
                protocol = (IResourceProtocol)cls.newInstance();
            }
            else {
                Logger.e(TAG, "this protocol can not be instanced:" + className);
            }

        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "getProtocolByKey catch a ClassNotFoundException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "getProtocolByKey catch an IllegalAccessException: " + e.getMessage());
        } catch (InstantiationException e) {
            Logger.e(TAG, "getProtocolByKey catch an InstantiationException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "getProtocolByKey catch a NoSuchMethodException: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "getProtocolByKey catch an InvocationTargetException: " + e.getMessage());
        }
        return protocol;
    }

}
