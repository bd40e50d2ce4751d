package com.qihoo360.replugin.component.service;

import android.app.Service;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.component.service.PluginServiceClient (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class PluginServiceClient {

    /**
     * Stops a service; without plugins every service is the host's own.
     */
    public static void stopSelf(Service service) {
        service.stopSelf();
    }
}
