/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql;

/** SQLite column types. */
public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
