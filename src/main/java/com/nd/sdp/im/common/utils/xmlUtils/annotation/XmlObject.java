package com.nd.sdp.im.common.utils.xmlUtils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field holding a nested object (or a list of them) stored as child elements named
 * {@link #tag()}, under the element {@link #parent()} (the root when empty).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlObject {

    String tag();

    String parent() default "";
}
