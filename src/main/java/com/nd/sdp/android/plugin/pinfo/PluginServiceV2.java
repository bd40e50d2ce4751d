package com.nd.sdp.android.plugin.pinfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service interface or provider as served by a plugin; the fetchers load that plugin
 * before they look the service up.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginServiceV2 {

    String pluginName();

    String desc() default "";
}
