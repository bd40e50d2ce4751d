package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `my_study_status_count_vo` table.
 */
public final class MyStudyStatusCountVo_Table {

    public static final Property<String> did = new Property<String>(MyStudyStatusCountVo.class, "did");
    public static final Property<Integer> studying_count = new Property<Integer>(MyStudyStatusCountVo.class, "studying_count");
    public static final Property<Integer> finish_count = new Property<Integer>(MyStudyStatusCountVo.class, "finish_count");
    public static final Property<Integer> enrolling_count = new Property<Integer>(MyStudyStatusCountVo.class, "enrolling_count");
    public static final Property<Integer> require_course_count = new Property<Integer>(MyStudyStatusCountVo.class, "require_course_count");
    public static final Property<Integer> studying_require_course_count = new Property<Integer>(MyStudyStatusCountVo.class, "studying_require_course_count");
    public static final Property<Integer> task_studying_count = new Property<Integer>(MyStudyStatusCountVo.class, "task_studying_count");
    public static final Property<Integer> task_complete_count = new Property<Integer>(MyStudyStatusCountVo.class, "task_complete_count");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{did,studying_count,finish_count,enrolling_count,require_course_count,studying_require_course_count,task_studying_count,task_complete_count};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`did`":
                return did;
            case "`studying_count`":
                return studying_count;
            case "`finish_count`":
                return finish_count;
            case "`enrolling_count`":
                return enrolling_count;
            case "`require_course_count`":
                return require_course_count;
            case "`studying_require_course_count`":
                return studying_require_course_count;
            case "`task_studying_count`":
                return task_studying_count;
            case "`task_complete_count`":
                return task_complete_count;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
