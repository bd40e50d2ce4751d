package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;

/**
 * A query on a table, before its condition.
 */
public interface IWhereBuilder extends IGroupByBuilder {

    IConnectBuilder where(Object column, String op, Object value);

    IConnectBuilder where(String expr);

    IConnectBuilder where(IConditionBuilder builder);
}
