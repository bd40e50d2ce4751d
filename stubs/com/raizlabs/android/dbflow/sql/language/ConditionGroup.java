/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Conditions joined by AND / OR; a group inside another is put in parentheses. */
public class ConditionGroup implements SQLCondition, Query {

    private final List<SQLCondition> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public static ConditionGroup clause(SQLCondition... conditions) {
        ConditionGroup group = new ConditionGroup();
        for (SQLCondition condition : conditions) {
            group.and(condition);
        }
        return group;
    }

    private ConditionGroup add(String separator, SQLCondition condition) {
        if (condition != null) {
            separators.add(separator);
            conditions.add(condition);
        }
        return this;
    }

    public ConditionGroup and(SQLCondition condition) {
        return add(" AND ", condition);
    }

    public ConditionGroup or(SQLCondition condition) {
        return add(" OR ", condition);
    }

    public ConditionGroup andAll(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            and(condition);
        }
        return this;
    }

    public ConditionGroup andAll(Collection<? extends SQLCondition> conditions) {
        for (SQLCondition condition : conditions) {
            and(condition);
        }
        return this;
    }

    public ConditionGroup orAll(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            or(condition);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    public List<SQLCondition> getConditions() {
        return conditions;
    }

    /** The conditions without surrounding parentheses (the body of a WHERE clause). */
    void appendBody(QueryBuilder queryBuilder) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                queryBuilder.append(separators.get(i));
            }
            conditions.get(i).appendConditionToQuery(queryBuilder);
        }
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append("(");
        appendBody(queryBuilder);
        queryBuilder.append(")");
    }

    @Override
    public String columnName() {
        return null;
    }

    @Override
    public Object value() {
        return null;
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder();
        appendBody(builder);
        return builder.getQuery();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
