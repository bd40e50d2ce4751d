/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A column name or expression, with an optional alias. */
public class NameAlias implements Query {

    private final String name;
    private final String alias;

    public NameAlias(String name) {
        this(name, null);
    }

    public NameAlias(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    /** The name, quoted when it is a plain column name. */
    public String name() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public String nameRaw() {
        return QueryBuilder.stripQuotes(name);
    }

    public String getAlias() {
        return alias;
    }

    public NameAlias as(String alias) {
        return new NameAlias(name, alias);
    }

    @Override
    public String getQuery() {
        return name();
    }

    /** The name with its alias, as written in a column list. */
    public String getFullQuery() {
        return alias == null ? name() : name() + " AS " + QueryBuilder.quote(alias);
    }

    @Override
    public String toString() {
        return getFullQuery();
    }
}
