package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

/**
 * A grouped query that keeps the row with the largest or smallest value of a column.
 */
public interface IHavingBuilder extends ISelectBuilder {

    ISelectBuilder havingMax(Object column);

    ISelectBuilder havingMin(Object column);
}
