/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT with its columns (all columns when none are given). */
public class Select implements Query {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties == null ? new IProperty[0] : properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    boolean hasColumns() {
        return properties.length > 0;
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            query.append("*");
        }
        for (int i = 0; i < properties.length; i++) {
            query.append(i > 0 ? "," : "").append(properties[i].getNameAlias().getFullQuery());
        }
        return query.append(" ").toString();
    }
}
