package com.nd.ele.android.exp.data.model.ability;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** Column properties of the `SearchKeywordHistory` table; names match the adapter's SQL. */
public final class SearchKeywordHistory_Table {

    public static final Property<String> userId = new Property<String>(SearchKeywordHistory.class, "userId");
    public static final Property<String> keyword = new Property<String>(SearchKeywordHistory.class, "keyword");
    public static final Property<Long> id = new Property<Long>(SearchKeywordHistory.class, "id");

    private SearchKeywordHistory_Table() {
    }

    public static IProperty[] getAllColumnProperties() {
        return new IProperty[]{userId,keyword,id};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`userId`":
                return userId;
            case "`keyword`":
                return keyword;
            case "`id`":
                return id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
