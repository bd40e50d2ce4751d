/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts statements: SQLite.select(...).from(...), SQLite.delete(table), SQLite.update(table). */
public final class SQLite {

    private SQLite() {
    }

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    public static <TModel> Update<TModel> update(Class<TModel> table) {
        return new Update<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return new Delete().from(table);
    }
}
