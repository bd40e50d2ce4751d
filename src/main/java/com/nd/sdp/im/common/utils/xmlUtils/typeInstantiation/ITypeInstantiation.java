package com.nd.sdp.im.common.utils.xmlUtils.typeInstantiation;

import java.util.List;

/**
 * Makes empty collections of one type for list fields read from XML.
 */
public interface ITypeInstantiation<T extends List> {

    T getIteratorByType();
}
