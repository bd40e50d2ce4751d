package com.nd.android.coresdk.common.orm.frame.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds a WHERE clause. Values are not written into the SQL: each becomes a "?" and is passed
 * as a bind argument ({@link #getBindArgs()}). Operators: =, !=, <>, <, <=, >, >=, like,
 * not like, in, not in (collection or array value), between, not between (two values);
 * "=" and "!=" with null become IS NULL and IS NOT NULL.
 */
public class WhereBuilder {

    private final StringBuilder where = new StringBuilder();
    private final List<Object> bindArgs = new ArrayList<>();
    private int itemSize = 0;

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.appendCondition(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        appendCondition(itemSize == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    public WhereBuilder and(WhereBuilder where) {
        return appendBuilder("AND", where);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        appendCondition(itemSize == 0 ? null : "OR", columnName, op, value);
        return this;
    }

    public WhereBuilder or(WhereBuilder where) {
        return appendBuilder("OR", where);
    }

    /**
     * Appends a raw expression (no bind arguments).
     */
    public WhereBuilder expr(String expr) {
        if (expr != null && expr.length() > 0) {
            where.append(' ').append(expr);
            itemSize++;
        }
        return this;
    }

    public WhereBuilder expr(String columnName, String op, Object value) {
        appendCondition(null, columnName, op, value);
        return this;
    }

    public int getWhereItemSize() {
        return itemSize;
    }

    public List<Object> getBindArgs() {
        return bindArgs;
    }

    @Override
    public String toString() {
        return itemSize == 0 ? "" : where.toString().trim();
    }

    private WhereBuilder appendBuilder(String conj, WhereBuilder other) {
        if (other == null || other.itemSize == 0) {
            return this;
        }
        if (itemSize > 0) {
            where.append(' ').append(conj);
        }
        where.append(" (").append(other.toString()).append(')');
        bindArgs.addAll(other.bindArgs);
        itemSize++;
        return this;
    }

    private void appendCondition(String conj, String columnName, String op, Object value) {
        if (conj != null) {
            where.append(' ').append(conj);
        }
        where.append(" \"").append(columnName).append('"');
        String operator = op == null ? "=" : op.trim();
        String lower = operator.toLowerCase();
        if (value == null && ("=".equals(operator) || "is".equals(lower))) {
            where.append(" IS NULL");
        } else if (value == null && ("!=".equals(operator) || "<>".equals(operator) || "is not".equals(lower))) {
            where.append(" IS NOT NULL");
        } else if ("in".equals(lower) || "not in".equals(lower)) {
            List<Object> values = toList(value);
            where.append(' ').append(operator.toUpperCase()).append(" (");
            for (int i = 0; i < values.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
                bindArgs.add(values.get(i));
            }
            where.append(')');
        } else if ("between".equals(lower) || "not between".equals(lower)) {
            List<Object> values = toList(value);
            if (values.size() != 2) {
                throw new IllegalArgumentException("between needs two values");
            }
            where.append(' ').append(operator.toUpperCase()).append(" ? AND ?");
            bindArgs.add(values.get(0));
            bindArgs.add(values.get(1));
        } else {
            where.append(' ').append(operator).append(" ?");
            bindArgs.add(value);
        }
        itemSize++;
    }

    private static List<Object> toList(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            int len = Array.getLength(value);
            for (int i = 0; i < len; i++) {
                list.add(Array.get(value, i));
            }
        } else if (value != null) {
            list.add(value);
        }
        return list;
    }
}
