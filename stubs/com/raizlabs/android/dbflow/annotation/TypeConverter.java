/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), not served from Maven Central: marks a
 * type converter (the adapters here name their converters themselves). */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface TypeConverter {
}
