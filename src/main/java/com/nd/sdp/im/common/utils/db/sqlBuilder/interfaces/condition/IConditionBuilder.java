package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.ISearchAdapter;

/**
 * A WHERE condition.
 */
public interface IConditionBuilder {

    IConditionBuilder and(Object column, String op, Object value);

    IConditionBuilder and(String expr);

    IConditionBuilder and(IConditionBuilder builder);

    IConditionBuilder or(Object column, String op, Object value);

    IConditionBuilder or(String expr);

    IConditionBuilder or(IConditionBuilder builder);

    void setSearchAdapter(ISearchAdapter adapter);

    /**
     * The condition as SQL; values are written as escaped literals.
     */
    String getSql();
}
