/*
 * Handles each call made on a dynamic proxy that stands in for one plugin Service's activity
 * manager, installed by ServiceUtils.fixService. A stop-token call is sent to
 * PluginServiceClient.stopSelf for the wrapped service and answered with true. A foreground call,
 * and every other method, returns null without further work.
 */
package com.qihoo360.replugin.component.service.proxy;

import android.app.Service;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.qihoo360.replugin.component.service.PluginServiceClient;
import com.qihoo360.replugin.helper.LogDebug;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * @used_for : 用于处理Service
 */

public class ServiceProxy implements InvocationHandler {

    private Service service;

    public ServiceProxy(Service service) {
        this.service = service;
        if (false) System.out.println(ImAppFix.class);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object obj = null;
        if (LogDebug.LOG) {
            LogDebug.i("ws001", "ServiceProxy hoook");
        }
        // The method name is matched as a substring of the literal, so the exact name
        // stopServiceToken qualifies.
        if ("stopServiceToken".contains(method.getName())) {
            if (LogDebug.LOG) {
                LogDebug.d("ws001", "ServiceProxy hoook :" + method.getName());
            }
            PluginServiceClient.stopSelf(service);
            obj = true;

        } else if ("setServiceForeground".contains(method.getName())) {
            if (LogDebug.LOG) {
                LogDebug.d("ws001", "ServiceProxy hoook :" + method.getName());
            }
            obj = null;
        }
        return obj;
    }

}
