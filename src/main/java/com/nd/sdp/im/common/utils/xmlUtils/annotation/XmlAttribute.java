package com.nd.sdp.im.common.utils.xmlUtils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field stored as a simple XML value. With only {@link #name()} it is an attribute of the root
 * element; with {@link #tag()} it is the text of a child element (or, with a name too, an attribute
 * of that child); {@link #parent()} names the element the tag is under when it is not the root.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlAttribute {

    String name() default "";

    String tag() default "";

    String parent() default "";

    /**
     * Whether the value is URL-encoded in the XML.
     */
    boolean isUrlEncode() default false;
}
