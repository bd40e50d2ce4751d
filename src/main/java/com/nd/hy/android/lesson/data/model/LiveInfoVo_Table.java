package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for live_info_vo: the key columns its store reads by.
 */
public final class LiveInfoVo_Table {

    public static final Property<String> user_id = new Property(LiveInfoVo.class, "user_id");

    public static final Property<String> business_course_id = new Property(LiveInfoVo.class, "business_course_id");

    public static final Property<String> resource_id = new Property(LiveInfoVo.class, "resource_id");

    public static final Property<String> lesson_id = new Property(LiveInfoVo.class, "lesson_id");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id, business_course_id, resource_id, lesson_id};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`user_id`":
                return user_id;
            case "`business_course_id`":
                return business_course_id;
            case "`resource_id`":
                return resource_id;
            case "`lesson_id`":
                return lesson_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }
}
