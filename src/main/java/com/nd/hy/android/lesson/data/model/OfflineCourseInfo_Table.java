/*
 * Describes the columns of offline_course_info for DBFlow queries and turns a column name back
 * into its descriptor. Each of the twelve static properties names one column, and
 * getAllColumnProperties returns them in the order the adapter binds them. getProperty and
 * PROPERTY_CONVERTER both turn a name into a property. The name is quoted first, so the plain and
 * backtick-quoted forms resolve to the same column.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OfflineCourseInfo_Table {
    /**
     * The two id columns use Property<String>, boolean flags use Property<Boolean> (stored as 0/1
     * by the adapter), and the counts use IntProperty.
     */
    public static final Property<String> _id = new Property(OfflineCourseInfo.class, "_id");
    public static final Property<String> project_id = new Property(OfflineCourseInfo.class, "project_id");
    public static final Property<Boolean> allow_room_multiple_choose = new Property(OfflineCourseInfo.class, "allow_room_multiple_choose");
    public static final Property<Boolean> allow_room_notify = new Property(OfflineCourseInfo.class, "allow_room_notify");
    public static final IntProperty notify_advance_time = new IntProperty(OfflineCourseInfo.class, "notify_advance_time");
    public static final IntProperty notify_advance_unit = new IntProperty(OfflineCourseInfo.class, "notify_advance_unit");
    public static final IntProperty total_room_count = new IntProperty(OfflineCourseInfo.class, "total_room_count");
    public static final IntProperty enable_room_count = new IntProperty(OfflineCourseInfo.class, "enable_room_count");
    public static final Property<Boolean> is_any_room_user = new Property(OfflineCourseInfo.class, "is_any_room_user");
    public static final Property<Boolean> is_teacher = new Property(OfflineCourseInfo.class, "is_teacher");
    public static final Property<Boolean> has_sign_point = new Property(OfflineCourseInfo.class, "has_sign_point");
    public static final Property<Boolean> allow_room_quit = new Property(OfflineCourseInfo.class, "allow_room_quit");
    /**
     * Lets a DBFlow content provider turn a column name into its property. It uses the same lookup
     * as getProperty, including its exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IProperty fromName(String columnName) {
            return OfflineCourseInfo_Table.getProperty(columnName);
        }
    };

    public OfflineCourseInfo_Table() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A new array is built on every call, so a caller that changes its copy does not affect later
     * callers. The order must stay the adapter's insert column order.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id, project_id, allow_room_multiple_choose, allow_room_notify, notify_advance_time, notify_advance_unit, total_room_count, enable_room_count, is_any_room_user, is_teacher, has_sign_point, allow_room_quit};
    }

    /**
     * quoteIfNeeded puts backticks around a bare name before the switch. For example, "is_teacher"
     * becomes "`is_teacher`" and selects is_teacher, while "`is_teacher`" already matches as
     * given.
     */
    public static BaseProperty getProperty(String columnName) {
        BaseProperty property;
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`_id`":
                property = _id;
                break;
            case "`project_id`":
                property = project_id;
                break;
            case "`allow_room_multiple_choose`":
                property = allow_room_multiple_choose;
                break;
            case "`allow_room_notify`":
                property = allow_room_notify;
                break;
            case "`notify_advance_time`":
                property = notify_advance_time;
                break;
            case "`notify_advance_unit`":
                property = notify_advance_unit;
                break;
            case "`total_room_count`":
                property = total_room_count;
                break;
            case "`enable_room_count`":
                property = enable_room_count;
                break;
            case "`is_any_room_user`":
                property = is_any_room_user;
                break;
            case "`is_teacher`":
                property = is_teacher;
                break;
            case "`has_sign_point`":
                property = has_sign_point;
                break;
            case "`allow_room_quit`":
                property = allow_room_quit;
                break;
            // Matching is exact and case-sensitive, so a misspelled name, one in another case or a
            // column of another table ends here with an exception instead of a null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }

        return property;
    }
}
