/*
 * Holds typed column properties for the `course_timer` table and resolves a column name to its
 * property. CourseTimer_Adapter reads its full column list and name lookups from here. The order
 * in getAllColumnProperties matches the adapter's insert and bind order.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseTimer_Table {
  /**
   * Creates an easily accessible property to the name specified.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String columnName) {
      // Delegates to getProperty, so its quoting and unknown-name exception also apply to provider
      // lookups.
      return getProperty(columnName);
    }
  };
  public static final Property<String> title = new Property<String>(CourseTimer.class, "title");

  /**
   * LongProperty matches the long user_id the adapter binds and reads with getLong.
   */
  public static final LongProperty user_id = new LongProperty(CourseTimer.class, "user_id");

  public static final Property<String> begin_date = new Property<String>(CourseTimer.class, "begin_date");

  public static final Property<String> end_date = new Property<String>(CourseTimer.class, "end_date");

  /**
   * The request codes are IntProperty, in line with the getInt reads in the adapter.
   */
  public static final IntProperty begin_request_code = new IntProperty(CourseTimer.class, "begin_request_code");

  public static final IntProperty end_request_code = new IntProperty(CourseTimer.class, "end_request_code");

  public static final Property<String> course_id = new Property<String>(CourseTimer.class, "course_id");

  public CourseTimer_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static final IProperty[] getAllColumnProperties() {
    // Seven entries, in the insert query's column order, with title first and course_id last.
    return new IProperty[]{title,user_id,begin_date,end_date,begin_request_code,end_request_code,course_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Adds backticks when missing, so "user_id" becomes "`user_id`" and matches below. Lookup is
    // case-sensitive.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`title`": {
        return title;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`begin_date`": {
        return begin_date;
      }
      case "`end_date`": {
        return end_date;
      }
      case "`begin_request_code`": {
        return begin_request_code;
      }
      case "`end_request_code`": {
        return end_request_code;
      }
      case "`course_id`": {
        return course_id;
      }
      default: {
        // Names outside these seven columns throw here and never return null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
