package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

/**
 * A query that can be ordered, limited and written out.
 */
public interface ISelectBuilder {

    ISelectBuilder orderBy(Object column, boolean... desc);

    ISelectBuilder limit(long limit);

    ISelectBuilder offset(long offset);

    /**
     * The SELECT statement.
     */
    String build();
}
