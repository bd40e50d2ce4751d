package com.nd.hy.android.elearning.mystudy.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.List;

/**
 * Tells the app factory's event style apart. A newer factory takes the my-study component's
 * events from its configuration (the component entry's event handlers), registers them itself
 * and hands the event's name in the context; with an old one, whose configuration declares no
 * events for the component, the component registers its events in code and gets the registered
 * name as the method.
 */
public final class AppLazyInitUtil {

    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-my-study";

    private AppLazyInitUtil() {
    }

    public static boolean isOldVersionAppFac() {
        List<ComponentEntry> entries = AppFactory.instance().getComponentEntries();
        if (entries != null) {
            for (ComponentEntry entry : entries) {
                if (COMPONENT_ID.equals(entry.getId())) {
                    return entry.mHandlerEventInfo == null || entry.mHandlerEventInfo.isEmpty();
                }
            }
        }
        return true;
    }

    /** The event's name carried by the context. */
    public static String getEventName(SmcContext context) {
        return context == null ? null : context.getEventName();
    }
}
