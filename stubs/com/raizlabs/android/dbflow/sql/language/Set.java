/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** UPDATE table SET a=?, b=? ... */
public class Set<TModel> extends BaseModelQueriable<TModel> {

    private final SQLCondition[] conditions;

    Set(Class<TModel> table, SQLCondition[] conditions) {
        super(table);
        this.conditions = conditions;
    }

    public Where<TModel> where(SQLCondition... whereConditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLCondition condition : whereConditions) {
            where.and(condition);
        }
        return where;
    }

    @Override
    void appendTo(QueryBuilder builder) {
        builder.append("UPDATE ").append(FlowManager.getTableName(getTable())).append(" SET ");
        for (int i = 0; i < conditions.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            conditions[i].appendConditionToQuery(builder);
        }
    }

    @Override
    boolean isSelect() {
        return false;
    }

    @Override
    boolean hasColumns() {
        return false;
    }
}
