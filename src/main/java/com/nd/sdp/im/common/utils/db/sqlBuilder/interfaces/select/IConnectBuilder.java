package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;

/**
 * A query with a condition, to which more conditions can be joined.
 */
public interface IConnectBuilder extends IGroupByBuilder {

    IAndBuilder and(Object column, String op, Object value);

    IAndBuilder and(String expr);

    IAndBuilder and(IConditionBuilder builder);

    IOrBuilder or(Object column, String op, Object value);

    IOrBuilder or(String expr);

    IOrBuilder or(IConditionBuilder builder);
}
