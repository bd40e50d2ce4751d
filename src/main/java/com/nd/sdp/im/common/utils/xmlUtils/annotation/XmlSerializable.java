package com.nd.sdp.im.common.utils.xmlUtils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A class that {@link com.nd.sdp.im.common.utils.xmlUtils.XmlParser} reads from and writes to XML,
 * with its root element.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface XmlSerializable {

    String root();
}
