package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `RESOURCE_TYPE_VO` table.
 */
public final class ResourceTypeVo_Table {

    public static final Property<Integer> id = new Property<Integer>(ResourceTypeVo.class, "id");
    public static final Property<String> title = new Property<String>(ResourceTypeVo.class, "title");
    public static final Property<String> group_name = new Property<String>(ResourceTypeVo.class, "group_name");
    public static final Property<Boolean> display = new Property<Boolean>(ResourceTypeVo.class, "display");
    public static final Property<List<UnitBusinessTypesItem>> unit_business_types = new Property<List<UnitBusinessTypesItem>>(ResourceTypeVo.class, "unit_business_types");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id,title,group_name,display,unit_business_types};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`group_name`":
                return group_name;
            case "`display`":
                return display;
            case "`unit_business_types`":
                return unit_business_types;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
