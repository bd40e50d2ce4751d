package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for course_ai_passed_tip_info, named as CourseAiPassedTipInfo_Adapter's queries name them.
 */
public final class CourseAiPassedTipInfo_Table {

    public static final Property<String> course_id = new Property(CourseAiPassedTipInfo.class, "course_id");

    public static final Property<String> user_id = new Property(CourseAiPassedTipInfo.class, "user_id");

    public static final Property<Boolean> enable = new Property(CourseAiPassedTipInfo.class, "enable");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{course_id, user_id, enable};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`course_id`":
                return course_id;
            case "`user_id`":
                return user_id;
            case "`enable`":
                return enable;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }
}
