package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.conditionBuilder;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.ISearchAdapter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A condition kept as parts and written out at build time, when the search adapter names the
 * columns. The builder's API returns plain SQL text, so values are written as literals: numbers as
 * they are, booleans as 1/0, everything else as a quoted string with quotes doubled.
 */
public class ConditionBuilderImpl implements IConditionBuilder {

    private static class Part {
        final String conj;
        final Object column;
        final String op;
        final Object value;
        final String expr;
        final IConditionBuilder nested;

        Part(String conj, Object column, String op, Object value, String expr, IConditionBuilder nested) {
            this.conj = conj;
            this.column = column;
            this.op = op;
            this.value = value;
            this.expr = expr;
            this.nested = nested;
        }
    }

    private final List<Part> parts = new ArrayList<>();
    private ISearchAdapter searchAdapter;

    @Override
    public IConditionBuilder and(Object column, String op, Object value) {
        parts.add(new Part("and", column, op, value, null, null));
        return this;
    }

    @Override
    public IConditionBuilder and(String expr) {
        parts.add(new Part("and", null, null, null, expr, null));
        return this;
    }

    @Override
    public IConditionBuilder and(IConditionBuilder builder) {
        parts.add(new Part("and", null, null, null, null, builder));
        return this;
    }

    @Override
    public IConditionBuilder or(Object column, String op, Object value) {
        parts.add(new Part("or", column, op, value, null, null));
        return this;
    }

    @Override
    public IConditionBuilder or(String expr) {
        parts.add(new Part("or", null, null, null, expr, null));
        return this;
    }

    @Override
    public IConditionBuilder or(IConditionBuilder builder) {
        parts.add(new Part("or", null, null, null, null, builder));
        return this;
    }

    @Override
    public void setSearchAdapter(ISearchAdapter adapter) {
        searchAdapter = adapter;
    }

    @Override
    public String getSql() {
        StringBuilder sql = new StringBuilder();
        for (Part part : parts) {
            if (sql.length() > 0) {
                sql.append(' ').append(part.conj).append(' ');
            }
            if (part.expr != null) {
                sql.append(part.expr);
            } else if (part.nested != null) {
                part.nested.setSearchAdapter(searchAdapter);
                sql.append('(').append(part.nested.getSql()).append(')');
            } else {
                String column = searchAdapter != null ? searchAdapter.findColumnName(part.column) : String.valueOf(part.column);
                Object value = searchAdapter != null ? searchAdapter.convertValue(column, part.value) : part.value;
                sql.append(column).append(' ');
                String op = part.op == null ? "=" : part.op.trim();
                if (value == null) {
                    sql.append("=".equals(op) ? "is null" : "is not null");
                } else if ("in".equalsIgnoreCase(op) || "not in".equalsIgnoreCase(op)) {
                    sql.append(op).append(" (");
                    List<Object> values = toList(value);
                    for (int i = 0; i < values.size(); i++) {
                        sql.append(i == 0 ? "" : ",").append(literal(values.get(i)));
                    }
                    sql.append(')');
                } else {
                    sql.append(op).append(' ').append(literal(value));
                }
            }
        }
        return sql.toString();
    }

    private static String literal(Object value) {
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    private static List<Object> toList(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else {
            list.add(value);
        }
        return list;
    }
}
