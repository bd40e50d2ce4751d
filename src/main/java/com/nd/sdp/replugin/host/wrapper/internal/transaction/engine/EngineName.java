/*
 * Qualifier annotation, kept at runtime, that lets the injector select an IPluginLoadEngine
 * implementation by its class.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 标注Engine名称, 提供多态的selector
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface EngineName {
    Class<? extends IPluginLoadEngine> value();
}
