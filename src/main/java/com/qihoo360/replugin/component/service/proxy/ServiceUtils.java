/*
 * Replaces a plugin Service's private mActivityManager field with a dynamic proxy of
 * android.app.IActivityManager backed by ServiceProxy, so those calls are answered on the plugin
 * side, then sets its mClassName field to an empty string. Reflection failures are printed and
 * swallowed. If only the second field lookup fails, the proxy stays installed.
 */
package com.qihoo360.replugin.component.service.proxy;

import android.app.Service;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.qihoo360.replugin.helper.LogDebug;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class ServiceUtils {

    public ServiceUtils() {
        if (false) System.out.println(ImAppFix.class);
    }

    public static void fixService(Service service, ClassLoader classLoader) {
        try {
            if (LogDebug.LOG) {
                LogDebug.i("ws001", "Start hook service");
            }
            Class<?> activityManagerClass = Class.forName("android.app.IActivityManager");
            // The proxy class is defined in classLoader, so that loader must be able to see
            // IActivityManager.
            Object obj = Proxy.newProxyInstance(classLoader, new Class[]{activityManagerClass}, new ServiceProxy(service));

            Field field = Service.class.getDeclaredField("mActivityManager");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            field.set(service, obj);

            field = Service.class.getDeclaredField("mClassName");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            field.set(service, "");
            if (LogDebug.LOG) {
                LogDebug.i("ws001", "Hook service-successful");
            }
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

}
