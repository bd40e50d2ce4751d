package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `pager_result_user_study_unit_vo_1` table.
 */
public final class PagerResultUserStudyUnitVo_Table {

    public static final Property<String> did = new Property<String>(PagerResultUserStudyUnitVo.class, "did");
    public static final Property<Integer> id = new Property<Integer>(PagerResultUserStudyUnitVo.class, "id");
    public static final Property<String> status = new Property<String>(PagerResultUserStudyUnitVo.class, "status");
    public static final Property<String> unit_type = new Property<String>(PagerResultUserStudyUnitVo.class, "unit_type");
    public static final Property<Integer> total_count = new Property<Integer>(PagerResultUserStudyUnitVo.class, "total_count");
    public static final Property<List<Object>> items = new Property<List<Object>>(PagerResultUserStudyUnitVo.class, "items");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{did,id,status,unit_type,total_count,items};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`did`":
                return did;
            case "`id`":
                return id;
            case "`status`":
                return status;
            case "`unit_type`":
                return unit_type;
            case "`total_count`":
                return total_count;
            case "`items`":
                return items;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
