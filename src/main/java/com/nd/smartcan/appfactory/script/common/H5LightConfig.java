package com.nd.smartcan.appfactory.script.common;

/**
 * The configuration of a web light app.
 */
public interface H5LightConfig extends LightConfig {
}
