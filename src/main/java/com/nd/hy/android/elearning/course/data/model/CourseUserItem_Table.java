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
 * Column property definitions for course_user_list, used to build typed queries and to look up
 * columns by name.
 */
public final class CourseUserItem_Table {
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
      return CourseUserItem_Table.getProperty(str);
    }
  };

  public static final Property<String> course_id = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseUserItem.class, "course_id");

  public static final IntProperty rank = new IntProperty(com.nd.hy.android.elearning.course.data.model.CourseUserItem.class, "rank");

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted before matching, so both rank and `rank` find the same property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`course_id`": {
        return course_id;
      }
      case "`rank`": {
        return rank;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
