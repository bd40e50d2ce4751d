package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

/**
 * A query after an OR condition.
 */
public interface IOrBuilder extends IConnectBuilder {
}
