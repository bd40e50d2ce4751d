package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter;

/**
 * Turns a value of a getter's type into the value stored in its column.
 */
public interface IValueConverter<I, O> {

    O convert(I input);
}
