package com.nd.android.store.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Whether a component is in the app (by its id).
 */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    public static boolean isInstalled(String componentId) {
        return AppFactory.instance().getComponent(componentId) != null;
    }
}
