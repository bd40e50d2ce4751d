/*
 * Extends the light-app config with React page-controller settings and the list of JSSDK names.
 */
package com.nd.smartcan.appfactory.script.common;

import java.util.List;
import java.util.Map;

/**
 * Rn轻应用配置
 */

public interface ReactLightConfig extends LightConfig {

    public Map<String, Object> getPageControllerConfig();

    public List<String> getJssdkNames();

}
