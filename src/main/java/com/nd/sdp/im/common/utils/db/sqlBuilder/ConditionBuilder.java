package com.nd.sdp.im.common.utils.db.sqlBuilder;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.conditionBuilder.ConditionBuilderImpl;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;

/**
 * Starts a WHERE condition.
 */
public final class ConditionBuilder {

    private ConditionBuilder() {
    }

    public static IConditionBuilder where(Object column, String op, Object value) {
        return new ConditionBuilderImpl().and(column, op, value);
    }

    public static IConditionBuilder where(String expr) {
        return new ConditionBuilderImpl().and(expr);
    }

    public static IConditionBuilder where(IConditionBuilder builder) {
        return new ConditionBuilderImpl().and(builder);
    }
}
