package com.nd.smartcan.appfactory.script.common;

import java.util.Map;

/**
 * The configuration of a light app (a web or React app inside the app): its app, service, page
 * and widget settings.
 */
public interface LightConfig {
    Map<String, Object> getAppConfig();

    Map<String, Object> getServiceConfig();

    Map<String, Object> getPagesConfig();

    Map<String, Object> getWidgetsConfig();
}
