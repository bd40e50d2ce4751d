package com.nd.module_cloudalbum.sdk.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Tells whether another component the album hands work to is in the app.
 */
public class ComponentChecker {

    protected ComponentChecker() {
    }

    /** Whether the app factory created the component of the id. */
    protected static boolean isComponentAvailable(String componentId) {
        return AppFactory.instance().getComponent(componentId) != null;
    }
}
