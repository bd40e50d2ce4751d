package com.nd.sdp.android.module.mutual.util;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;

import java.lang.reflect.Method;

/**
 * Tells the app factory's event style apart. An old factory delivers an event to the handler name
 * that the component registered in code (registerEvent) as the method argument; a newer one
 * declares the events in its configuration and hands the event's name in the context
 * (SmcContext.getEventName).
 */
public final class AppLazyUtil {

    private static Method sGetEventName;
    private static boolean sChecked;

    private AppLazyUtil() {
    }

    private static synchronized Method eventNameMethod() {
        if (!sChecked) {
            sChecked = true;
            try {
                sGetEventName = SmcContext.class.getMethod("getEventName");
            } catch (NoSuchMethodException e) {
                sGetEventName = null;
            }
        }
        return sGetEventName;
    }

    public static boolean isOldVersionAppFac() {
        return eventNameMethod() == null;
    }

    /** The event's name carried by the context (newer factories), or null. */
    public static String getEventName(SmcContext context) {
        Method method = eventNameMethod();
        if (method == null || context == null) {
            return null;
        }
        try {
            return (String) method.invoke(context);
        } catch (Exception e) {
            return null;
        }
    }
}
