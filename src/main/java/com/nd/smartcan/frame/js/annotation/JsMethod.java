package com.nd.smartcan.frame.js.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method {@code (INativeContext, JSONObject)} of a JS bridge class as callable from
 * JavaScript.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {

    /**
     * True when the method answers at once (its return value is the result), false when it answers
     * later through the context.
     */
    boolean sync() default true;
}
