/*
 * Static column descriptors for course_action_rule plus name-based lookup of them, used by the
 * adapter for column lists and property lookups.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class CourseActionRule_Table {
  /**
   * Lets a content provider resolve column names to properties by reusing getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
      public IProperty fromName(String columnName) {
        return CourseActionRule_Table.getProperty(columnName);
      }
    };
	
  public static final Property<String> _id = new Property<String>(CourseActionRule.class, "_id");

  public static final Property<String> user_id = new Property<String>(CourseActionRule.class, "user_id");

  public static final Property<Boolean> result = new Property<Boolean>(CourseActionRule.class, "result");

  public static final Property<CourseActionRule.CourseAction> course_action = new Property<CourseActionRule.CourseAction>(CourseActionRule.class, "course_action");

  /**
   * Returns a fresh array on each call, in the same column order as the insert query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,user_id,result,course_action};
  }

  public final static BaseProperty getProperty(String columnName) {
    // Backtick-quotes bare names, so "result" becomes "`result`" and hits the same case as an
    // already quoted name.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`result`": {
        return result;
      }
      case "`course_action`": {
        return course_action;
      }
      default: {
        // Any name outside the four columns throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
