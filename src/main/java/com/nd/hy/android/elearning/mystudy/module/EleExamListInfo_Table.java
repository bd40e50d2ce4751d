package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `ele_mystudy_myexam_list` table.
 */
public final class EleExamListInfo_Table {

    public static final Property<String> user_id = new Property<String>(EleExamListInfo.class, "user_id");
    public static final Property<Integer> status = new Property<Integer>(EleExamListInfo.class, "status");
    public static final Property<Integer> count = new Property<Integer>(EleExamListInfo.class, "count");
    public static final Property<List<Object>> items = new Property<List<Object>>(EleExamListInfo.class, "items");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id,status,count,items};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`":
                return user_id;
            case "`status`":
                return status;
            case "`count`":
                return count;
            case "`items`":
                return items;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
