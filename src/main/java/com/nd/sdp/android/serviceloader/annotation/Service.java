package com.nd.sdp.android.serviceloader.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as an implementation of the given service interfaces. The class is found at run
 * time through the interface's {@code Provider_<Interface>} class, which lists it.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Service {
    /**
     * The service interfaces the class implements.
     */
    Class<?>[] value();
}
