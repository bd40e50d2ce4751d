/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** One part of a WHERE clause. */
public interface SQLCondition {

    void appendConditionToQuery(QueryBuilder queryBuilder);

    String columnName();

    Object value();
}
