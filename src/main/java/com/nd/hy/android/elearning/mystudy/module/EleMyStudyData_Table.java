package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `ele_study_data` table.
 */
public final class EleMyStudyData_Table {

    public static final Property<String> user_id = new Property<String>(EleMyStudyData.class, "user_id");
    public static final Property<Integer> rank = new Property<Integer>(EleMyStudyData.class, "rank");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id,rank};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`":
                return user_id;
            case "`rank`":
                return rank;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
