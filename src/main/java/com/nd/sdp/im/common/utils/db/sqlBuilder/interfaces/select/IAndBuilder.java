package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

/**
 * A query after an AND condition.
 */
public interface IAndBuilder extends IConnectBuilder {
}
