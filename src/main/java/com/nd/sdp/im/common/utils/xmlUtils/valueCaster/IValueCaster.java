package com.nd.sdp.im.common.utils.xmlUtils.valueCaster;

/**
 * Converts a value read from XML to a field type.
 */
public interface IValueCaster<T> {

    T castValue(Object value);
}
