package com.nd.sdp.im.common.utils.xmlUtils.typeInstantiation;

/**
 * Makes empty collections of one type for list fields read from XML.
 */
public interface ITypeInstantiation<T> {

    T getIteratorByType();
}
