/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A comparison of a column with a value (col = ?, col LIKE ?, col IS NULL, col IN (...)). */
public class Condition implements SQLCondition, Query {

    private final NameAlias column;
    private String operation = "";
    private Object value;
    private boolean hasValue;

    Condition(NameAlias column) {
        this.column = column;
    }

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    Condition op(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    Condition opNoValue(String operation) {
        this.operation = operation;
        this.hasValue = false;
        return this;
    }

    public Condition eq(Object value) {
        return value == null ? opNoValue(" IS NULL") : op("=", value);
    }

    public Condition is(Object value) {
        return eq(value);
    }

    public Condition notEq(Object value) {
        return value == null ? opNoValue(" IS NOT NULL") : op("!=", value);
    }

    public Condition isNot(Object value) {
        return notEq(value);
    }

    public Condition like(String value) {
        return op(" LIKE ", value);
    }

    public Condition greaterThan(Object value) {
        return op(">", value);
    }

    public Condition greaterThanOrEq(Object value) {
        return op(">=", value);
    }

    public Condition lessThan(Object value) {
        return op("<", value);
    }

    public Condition lessThanOrEq(Object value) {
        return op("<=", value);
    }

    public Condition isNull() {
        return opNoValue(" IS NULL");
    }

    public Condition isNotNull() {
        return opNoValue(" IS NOT NULL");
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(column.getQuery()).append(operation);
        if (hasValue) {
            queryBuilder.appendValue(value);
        }
    }

    @Override
    public String columnName() {
        return column.getQuery();
    }

    @Override
    public Object value() {
        return value;
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder();
        appendConditionToQuery(builder);
        return builder.getQuery();
    }

    public static In in(NameAlias column, boolean in, Object first, Object... rest) {
        return new In(column, in, first, rest);
    }

    /** col IN (a, b, ...) or col NOT IN (...). */
    public static class In implements SQLCondition, Query {
        private final NameAlias column;
        private final boolean in;
        private final List<Object> values = new ArrayList<>();

        In(NameAlias column, boolean in, Object first, Object... rest) {
            this.column = column;
            this.in = in;
            values.add(first);
            if (rest != null) {
                values.addAll(Arrays.asList(rest));
            }
        }

        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder) {
            queryBuilder.append(column.getQuery()).append(in ? " IN (" : " NOT IN (");
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    queryBuilder.append(",");
                }
                queryBuilder.appendValue(values.get(i));
            }
            queryBuilder.append(")");
        }

        @Override
        public String columnName() {
            return column.getQuery();
        }

        @Override
        public Object value() {
            return values;
        }

        @Override
        public String getQuery() {
            QueryBuilder builder = new QueryBuilder();
            appendConditionToQuery(builder);
            return builder.getQuery();
        }
    }
}
