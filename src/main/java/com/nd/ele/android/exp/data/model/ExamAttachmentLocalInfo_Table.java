/*
 * Holds the column properties of the attachment_local_info table and resolves a column name to its
 * property, both for ExamAttachmentLocalInfo_Adapter and, through PROPERTY_CONVERTER, for DBFlow
 * content-provider lookups.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ExamAttachmentLocalInfo_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String name) {
      return ExamAttachmentLocalInfo_Table.getProperty(name);
    }
  };

  /**
   * A LongProperty, so its eq takes the model's long id directly, as the adapter's primary
   * condition does.
   */
  public static final LongProperty primary_id = new LongProperty(ExamAttachmentLocalInfo.class, "primary_id");

  public static final Property<String> local_path = new Property<String>(ExamAttachmentLocalInfo.class, "local_path");

  public static final Property<String> key = new Property<String>(ExamAttachmentLocalInfo.class, "key");

  public ExamAttachmentLocalInfo_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Builds a new array on each call, in the table's column order, so a caller can change it
   * without affecting others.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{primary_id,local_path,key};
  }

  /**
   * The name is backquoted first if needed, so "key" and "`key`" both match; a name outside the
   * three columns throws IllegalArgumentException instead of returning null.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`primary_id`": {
        return primary_id;
      }
      case "`local_path`": {
        return local_path;
      }
      case "`key`": {
        return key;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
