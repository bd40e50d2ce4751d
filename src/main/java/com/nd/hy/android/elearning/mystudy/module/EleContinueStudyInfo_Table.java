package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `ele_continue_study_info` table.
 */
public final class EleContinueStudyInfo_Table {

    public static final Property<String> user_id = new Property<String>(EleContinueStudyInfo.class, "user_id");
    public static final Property<String> display_name = new Property<String>(EleContinueStudyInfo.class, "display_name");
    public static final Property<Integer> total_receive_star = new Property<Integer>(EleContinueStudyInfo.class, "total_receive_star");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id,display_name,total_receive_star};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`":
                return user_id;
            case "`display_name`":
                return display_name;
            case "`total_receive_star`":
                return total_receive_star;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
