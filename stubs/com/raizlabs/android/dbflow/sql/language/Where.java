/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/** The WHERE, GROUP BY, ORDER BY, LIMIT and OFFSET of a statement. */
public class Where<TModel> extends BaseModelQueriable<TModel> {

    private final BaseModelQueriable<TModel> base;
    private final ConditionGroup conditionGroup = ConditionGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private final List<String> groupBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(BaseModelQueriable<TModel> base) {
        super(base.getTable());
        this.base = base;
    }

    public Where<TModel> and(SQLCondition condition) {
        conditionGroup.and(condition);
        return this;
    }

    public Where<TModel> or(SQLCondition condition) {
        conditionGroup.or(condition);
        return this;
    }

    public Where<TModel> andAll(List<? extends SQLCondition> conditions) {
        conditionGroup.andAll(conditions);
        return this;
    }

    public Where<TModel> andAll(SQLCondition... conditions) {
        conditionGroup.andAll(conditions);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property.getQuery());
        }
        return this;
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    public Where<TModel> offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    void appendTo(QueryBuilder builder) {
        base.appendTo(builder);
        if (conditionGroup.size() > 0) {
            builder.append(" WHERE ");
            conditionGroup.appendBody(builder);
        }
        if (!groupBy.isEmpty()) {
            builder.append(" GROUP BY ").append(join(groupBy));
        }
        if (!orderBy.isEmpty()) {
            builder.append(" ORDER BY ").append(join(orderBy));
        }
        if (limit >= 0) {
            builder.append(" LIMIT ").append(limit);
        }
        if (offset >= 0) {
            builder.append(" OFFSET ").append(offset);
        }
    }

    private static String join(List<String> parts) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            joined.append(i > 0 ? "," : "").append(parts.get(i));
        }
        return joined.toString();
    }

    @Override
    boolean isSelect() {
        return base.isSelect();
    }

    @Override
    boolean hasColumns() {
        return base.hasColumns();
    }
}
