/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** An SQL function used as a column, such as COUNT(*). */
public class Method extends Property<Object> {

    public Method(String expression) {
        super(null, new NameAlias(expression));
    }

    public static Method count(IProperty... properties) {
        if (properties == null || properties.length == 0) {
            return new Method("COUNT(*)");
        }
        StringBuilder args = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            args.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return new Method("COUNT(" + args + ")");
    }
}
