package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for offline_course_screens, named as OfflineCourseScreens_Adapter's queries name
 * them (the items column holds the screening list's JSON).
 */
public final class OfflineCourseScreens_Table {

    public static final Property<String> _id = new Property(OfflineCourseScreens.class, "_id");

    public static final Property<String> user_id = new Property(OfflineCourseScreens.class, "user_id");

    public static final IntProperty total = new IntProperty(OfflineCourseScreens.class, "total");

    public static final Property<String> items = new Property(OfflineCourseScreens.class, "items");

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return OfflineCourseScreens_Table.getProperty(columnName);
        }
    };

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id, user_id, total, items};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`_id`":
                return _id;
            case "`user_id`":
                return user_id;
            case "`total`":
                return total;
            case "`items`":
                return items;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }
}
