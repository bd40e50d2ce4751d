package com.nd.hy.android.commons.bridge.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that {@link com.nd.hy.android.commons.bridge.MethodBridge} calls by the given
 * name once its object is registered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExportMethod {
    String name();
}
