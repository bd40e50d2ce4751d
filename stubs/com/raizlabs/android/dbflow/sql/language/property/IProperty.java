/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/** A column (or column expression) of a table. */
public interface IProperty<P extends IProperty> extends Query {

    P as(String aliasName);

    NameAlias getNameAlias();

    String getCursorKey();

    String getContainerKey();

    Class<?> getTable();
}
