/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Holder of the column-name-to-property converter that generated table classes provide. */
public abstract class BaseContentProvider {

    /** Finds a table's property by column name. */
    public interface PropertyConverter {
        IProperty fromName(String name);
    }
}
