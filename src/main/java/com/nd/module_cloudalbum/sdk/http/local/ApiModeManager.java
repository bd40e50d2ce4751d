package com.nd.module_cloudalbum.sdk.http.local;

/**
 * The album's local (API) mode, in which the pages read a copy of the albums kept on the device and
 * synced with the service. The copy's tables (the sync daos) are not in this build, so the mode is off
 * and the pages read the service.
 */
public final class ApiModeManager {

    private static final ApiModeManager INSTANCE = new ApiModeManager();

    private ApiModeManager() {
    }

    public static ApiModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
