/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

/** Table and name of a column; the key under which adapters put and read its value. */
public abstract class BaseProperty<P extends BaseProperty> implements IProperty<P> {

    final Class<?> table;
    protected final NameAlias nameAlias;

    protected BaseProperty(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    /** The column name as it appears in ContentValues and cursors. */
    @Override
    public String getCursorKey() {
        return nameAlias.getQuery();
    }

    @Override
    public String getContainerKey() {
        return nameAlias.nameRaw();
    }

    /** How the property is written in a SELECT column list (with its alias). */
    public String getDefinition() {
        return nameAlias.getFullQuery();
    }

    @Override
    public String toString() {
        return getDefinition();
    }
}
