/*
 * Defines static column descriptors for the `learninglist` table; they are used to build queries,
 * and the adapter uses their cursor keys. getAllColumnProperties returns the descriptors in the
 * same order as the adapter's insert columns. getProperty maps a column name, with or without
 * quotes, back to its descriptor, and PROPERTY_CONVERTER exposes that lookup through DBFlow's
 * content-provider interface.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class EleStudyListInfo_Table {

  public static final Property<Integer> count = new Property<>(EleStudyListInfo.class, "count");

  public static final Property<List<EleStudyListItem>> items = new Property<List<EleStudyListItem>>(EleStudyListInfo.class, "items");

  public static final Property<String> user_id = new Property<String>(EleStudyListInfo.class, "user_id");

  /**
   * Status uses IntProperty, matching the adapter's treatment of it as a plain number that is
   * never null.
   */
  public static final IntProperty status = new IntProperty(EleStudyListInfo.class, "status");

  public EleStudyListInfo_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on every call, so a caller that changes it does not affect other
    // callers.
    return new IProperty[]{count,items,user_id,status};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both forms match the cases below; for example "status" becomes "`status`"
    // and returns the status property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`count`":
        return count;
      case "`items`":
        return items;
      case "`user_id`":
        return user_id;
      case "`status`":
        return status;
      default:
        // Any other name, including a column from another table, is rejected here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String columnName) {
      // Reuses getProperty, so content-provider lookups follow the same quoting and the same
      // rejection of unknown names.
      return getProperty(columnName);
    }
  };
}
