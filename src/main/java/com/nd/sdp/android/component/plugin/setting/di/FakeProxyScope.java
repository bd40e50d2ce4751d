/*
 * Scope annotation for bindings that belong to one FakeProxyCmp graph; it is kept at runtime.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FakeProxyScope {
}
