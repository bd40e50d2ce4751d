/*
 * Method marker annotation with a scope string and an isStatic flag, which default to empty and
 * false. SOURCE retention drops it at compile time, so reflection cannot see it at runtime.
 */
package com.nd.sdp.networkmonitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface PlutoReplaceCallSite {
    String scope() default "";

    boolean isStatic() default false;
}
