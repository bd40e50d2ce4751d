package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `HistoryDataDb` table.
 */
public final class HistoryDataDb_Table {

    public static final Property<String> userId = new Property<String>(HistoryDataDb.class, "userId");

    public static final Property<List<String>> items = new Property<List<String>>(HistoryDataDb.class, "items");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{userId, items};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`userId`":
                return userId;
            case "`items`":
                return items;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
