package com.nd.sdp.replugin.host.wrapper.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 安装分层级Dagger依赖的自定义Scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginLoad {
}
