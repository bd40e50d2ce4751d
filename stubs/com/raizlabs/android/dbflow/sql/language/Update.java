/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

/** UPDATE of a table; set(...) names the new column values. */
public class Update<TModel> {

    private final Class<TModel> table;

    public Update(Class<TModel> table) {
        this.table = table;
    }

    public Set<TModel> set(SQLCondition... conditions) {
        return new Set<>(table, conditions);
    }
}
