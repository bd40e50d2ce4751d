package com.nd.sdp.android.module.mutual.util;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;

/**
 * Which kind of app factory runs the component: an old one, where the component registers its
 * events itself after init and receives them under the registered method name, or a lazy-loading
 * one, whose generated event table (G_app_events) registers them and hands the event name in the
 * context.
 */
public class AppLazyUtil {

    private static final String EVENT_TABLE = "com.nd.smartcan.appfactory.generate.G_app_events";

    public static boolean isOldVersionAppFac() {
        try {
            Class.forName(EVENT_TABLE);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    public static String getEventName(SmcContext context) {
        return context == null ? null : context.getEventName();
    }
}
