package com.nd.hy.android.elearning.course.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column property definitions for course_info, used to build typed queries and to look up
 * columns by name.
 */
public final class CourseInfo_Table {
  /**
   * Lets a content provider turn a column name into its property by delegating to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER= new BaseContentProvider.PropertyConverter(){
    {
      // Never runs, since Boolean.FALSE unboxes to false; it only references ImAppFix.
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String str) {
      return CourseInfo_Table.getProperty(str);
    }
  };

  public static final Property<String> _id = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseInfo.class, "_id");

  public static final Property<String> user_id = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseInfo.class, "user_id");

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted before matching, so both user_id and `user_id` find the same property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
