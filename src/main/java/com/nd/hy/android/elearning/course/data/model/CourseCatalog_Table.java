/*
 * Holds the typed column descriptors for the `course_catalog` table and the lookup from a column
 * name to its descriptor. getAllColumnProperties lists them in the table's column order.
 * getProperty first normalizes a name with backtick quoting, so "title" and "`title`" both resolve
 * to the same descriptor. PROPERTY_CONVERTER exposes the same lookup through DBFlow's
 * content-provider converter interface, and CourseCatalog_Adapter delegates its own property
 * lookups here.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class CourseCatalog_Table {
  /**
   * fromName goes through getProperty, so an unknown name throws here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER= new BaseContentProvider.PropertyConverter(){
    {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String str) {
      return CourseCatalog_Table.getProperty(str);
    }
  };

  public static final Property<String> _id = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "_id");

  public static final Property<String> user_id = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "user_id");

  public static final Property<String> title = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "title");

  public static final IntProperty sort_num = new IntProperty(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "sort_num");

  /**
   * This property is declared Boolean, while the adapter stores the value as an INTEGER 1 or 0.
   */
  public static final Property<Boolean> resource_flag = new Property<Boolean>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "resource_flag");

  /**
   * The list and extra properties carry their model types, but the adapter stores these values as
   * TEXT produced by converters.
   */
  public static final Property<List<CourseCatalog.ChildrenEntity>> children = new Property<List<CourseCatalog.ChildrenEntity>>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "children");

  public static final Property<List<CourseCatalog.ResourceListEntity>> resource_list = new Property<List<CourseCatalog.ResourceListEntity>>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "resource_list");

  public static final Property<String> last_study_resource_type = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "last_study_resource_type");

  public static final Property<String> last_study_resource = new Property<String>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "last_study_resource");

  public static final Property<CourseCatalog.CatalogExtraVo> extra = new Property<CourseCatalog.CatalogExtraVo>(com.nd.hy.android.elearning.course.data.model.CourseCatalog.class, "extra");

  public CourseCatalog_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * A new array is built on each call, so a caller may change it without affecting others. The
   * order matches the adapter's insert column list.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,user_id,title,sort_num,resource_flag,children,resource_list,last_study_resource_type,last_study_resource,extra};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first so that every case label can be written in backticks. For example,
    // "sort_num" becomes "`sort_num`" and resolves to sort_num.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`title`": {
        return title;
      }
      case "`sort_num`": {
        return sort_num;
      }
      case "`resource_flag`": {
        return resource_flag;
      }
      case "`children`": {
        return children;
      }
      case "`resource_list`": {
        return resource_list;
      }
      case "`last_study_resource_type`": {
        return last_study_resource_type;
      }
      case "`last_study_resource`": {
        return last_study_resource;
      }
      case "`extra`": {
        return extra;
      }
      // The string switch is case-sensitive, so a name from another table or a name with different
      // casing ends up here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
