/*
 * Column metadata for the UserDownSource table: one String property for primaryKey, the list of
 * all columns, and a lookup from column name to property. This lookup is shared by the adapter and
 * by the content-provider converter.
 */
package com.nd.hy.android.content.lib.player.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserDownSource_Table {

    public static final Property<String> primaryKey = new Property<String>(
            UserDownSource.class, "primaryKey");

    /**
     * Resolves column names from content-provider requests through getProperty, so unknown names
     * fail the same way.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IProperty fromName(String name) {
            return UserDownSource_Table.getProperty(name);
        }
    };

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, so callers cannot alter a shared copy.
        return new IProperty[] { primaryKey };
    }

    public static BaseProperty getProperty(String name) {

        // The name is matched after quoting, so plain primaryKey becomes `primaryKey` and hits the
        // case below.
        switch (QueryBuilder.quoteIfNeeded(name)) {

            case "`primaryKey`":
                return primaryKey;
            default:
                // Any other name, including a column of another table, is rejected here rather
                // than returning null.
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling "
                                + "the correct table's column");

        }
    }


    public UserDownSource_Table() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
