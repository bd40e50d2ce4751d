package com.nd.android.coresdk.common.orm.frame.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table an entity class is stored in.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

    /**
     * Table name; the class name (dots replaced) when empty.
     */
    String name() default "";

    /**
     * SQL run once right after the table is created (for example an index).
     */
    String execAfterTableCreated() default "";
}
