package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** Column properties of the `Prepare` table; names match the adapter's SQL. */
public final class Prepare_Table {

    public static final Property<String> user_id = new Property<String>(Prepare.class, "user_id");
    public static final Property<String> exam_session_id = new Property<String>(Prepare.class, "exam_session_id");
    public static final Property<String> paper = new Property<String>(Prepare.class, "paper");
    public static final Property<Long> update_time = new Property<Long>(Prepare.class, "update_time");

    private Prepare_Table() {
    }

    public static IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id,exam_session_id,paper,update_time};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`user_id`":
                return user_id;
            case "`exam_session_id`":
                return exam_session_id;
            case "`paper`":
                return paper;
            case "`update_time`":
                return update_time;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
