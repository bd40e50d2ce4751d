package com.nd.sdp.android.plugin.pinfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The first form of {@link PluginServiceV2}: names the plugin package that serves a type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginService {

    String pluginName();
}
