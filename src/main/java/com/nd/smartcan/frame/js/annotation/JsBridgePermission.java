package com.nd.smartcan.frame.js.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Which pages may call a JS bridge class or method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JsBridgePermission {

    JsBridgePermissionLevel level() default JsBridgePermissionLevel.Pass;

    /**
     * Pass: any page; Limited: pages whose url matches the access rules; OnlyAllowed: pages on the
     * allowed list.
     */
    enum JsBridgePermissionLevel {
        Pass,
        Limited,
        OnlyAllowed
    }
}
