package com.nd.module_im.common.helper.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method or constructor whose run is reported to the data analytics event
 * ({@link EventAspect}): value()[0] is the event id, value()[1] its parameter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface EventTrigger {
    String[] value();
}
