package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for user_live_vo: the key columns its store reads by.
 */
public final class UserLiveVo_Table {

    public static final Property<String> live_id = new Property(UserLiveVo.class, "live_id");

    public static final Property<String> context_id = new Property(UserLiveVo.class, "context_id");

    public static final Property<String> user_id = new Property(UserLiveVo.class, "user_id");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{live_id, context_id, user_id};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`live_id`":
                return live_id;
            case "`context_id`":
                return context_id;
            case "`user_id`":
                return user_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }
}
