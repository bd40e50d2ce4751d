/*
 * Holds typed column properties for the `course_query_list` table and resolves a column name to
 * its property. CourseQueryItem_Adapter reads its column list and name lookups from here. The
 * adapter's insert and bind order therefore depends on the order returned by
 * getAllColumnProperties.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseQueryItem_Table {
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
      // Forwards to getProperty, so content-provider lookups follow the same quoting and throw on
      // the same unknown names.
      return getProperty(columnName);
    }
  };
  public static final Property<String> _id = new Property<String>(CourseQueryItem.class, "_id");

  public static final Property<String> title = new Property<String>(CourseQueryItem.class, "title");

  public static final Property<String> pic_id = new Property<String>(CourseQueryItem.class, "pic_id");

  public static final Property<String> pic_url = new Property<String>(CourseQueryItem.class, "pic_url");

  public static final Property<String> video_id = new Property<String>(CourseQueryItem.class, "video_id");

  public static final Property<String> video_url = new Property<String>(CourseQueryItem.class, "video_url");

  public static final Property<String> user_suit = new Property<String>(CourseQueryItem.class, "user_suit");

  public static final Property<String> description = new Property<String>(CourseQueryItem.class, "description");

  /**
   * IntProperty gives total_time and total integer-typed conditions, unlike the String properties
   * above.
   */
  public static final IntProperty total_time = new IntProperty(CourseQueryItem.class, "total_time");

  public static final Property<String> create_time = new Property<String>(CourseQueryItem.class, "create_time");

  public static final IntProperty total = new IntProperty(CourseQueryItem.class, "total");

  public CourseQueryItem_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static final IProperty[] getAllColumnProperties() {
    // The order must match the adapter's insert query: `_id` first, total last, eleven entries in
    // all. A new array is built on each call.
    return new IProperty[]{_id,title,pic_id,pic_url,video_id,video_url,user_suit,description,total_time,create_time,total};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted before matching, so "title" becomes "`title`" and hits the case below,
    // while "`title`" passes unchanged. Matching is case-sensitive, so "Title" falls to default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`title`": {
        return title;
      }
      case "`pic_id`": {
        return pic_id;
      }
      case "`pic_url`": {
        return pic_url;
      }
      case "`video_id`": {
        return video_id;
      }
      case "`video_url`": {
        return video_url;
      }
      case "`user_suit`": {
        return user_suit;
      }
      case "`description`": {
        return description;
      }
      case "`total_time`": {
        return total_time;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`total`": {
        return total;
      }
      default: {
        // Any name outside these eleven columns ends here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
