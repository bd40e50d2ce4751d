/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

/** DELETE of the rows of a table. */
public class Delete implements Query {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    /** Deletes every row of the table. */
    public static void table(Class<?> table) {
        new Delete().from(table).execute();
    }

    @Override
    public String getQuery() {
        return "DELETE ";
    }
}
