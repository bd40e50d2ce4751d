/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A long column. */
public class LongProperty extends Property<Long> {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
