/*
 * JSR-330 qualifier that tells injected engines apart by the engine class it names, kept at
 * runtime for injectors.
 */
package com.nd.sdp.replugin.host.wrapper.internal.taskGateWay;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface GateWayEngineName {
    Class<? extends BaseTaskGateWayEngine> value();
}
