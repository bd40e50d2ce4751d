package com.nd.social.rbac.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method guarded by a role-based permission: the calling user's permission to the operation (code) of the component is checked asynchronously before the method runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RbacCheckAsyn {

    /** The operation's permission code. */
    String code();

    /** The component the operation belongs to. */
    String componentId();

    /** The name of the string resource shown when the permission is refused ("": none). */
    String msgResName() default "";
}
