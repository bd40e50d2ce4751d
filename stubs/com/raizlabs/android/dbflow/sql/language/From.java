/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** The FROM part of a SELECT or DELETE. */
public class From<TModel> extends BaseModelQueriable<TModel> {

    private final Query queryBase;

    From(Query queryBase, Class<TModel> table) {
        super(table);
        this.queryBase = queryBase;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }

    @Override
    void appendTo(QueryBuilder builder) {
        builder.append(queryBase.getQuery()).append("FROM ").append(FlowManager.getTableName(getTable()));
    }

    @Override
    boolean isSelect() {
        return queryBase instanceof Select;
    }

    @Override
    boolean hasColumns() {
        return queryBase instanceof Select && ((Select) queryBase).hasColumns();
    }
}
