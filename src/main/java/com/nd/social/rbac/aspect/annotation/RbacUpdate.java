package com.nd.social.rbac.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method after which the user's role-based permissions of the components are brought up to date.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RbacUpdate {

    /** The components whose permissions are updated. */
    String[] componentIds();
}
