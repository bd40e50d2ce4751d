/*
 * Lists the two column properties of the ExamFirstWrongTipInfo table and resolves a column name to
 * one of them, for ExamFirstWrongTipInfo_Adapter and, through PROPERTY_CONVERTER, for DBFlow
 * content-provider lookups.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ExamFirstWrongTipInfo_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String name) {
      return ExamFirstWrongTipInfo_Table.getProperty(name);
    }
  };

  public static final Property<String> user_id = new Property<String>(ExamFirstWrongTipInfo.class, "user_id");

  /**
   * Typed as Boolean, although the adapter writes the column as the integers 1 and 0.
   */
  public static final Property<Boolean> showed = new Property<Boolean>(ExamFirstWrongTipInfo.class, "showed");

  public ExamFirstWrongTipInfo_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Builds a new array on each call, in the table's column order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{user_id,showed};
  }

  /**
   * quoteIfNeeded adds backquotes to a bare name, so "showed" and "`showed`" both match; an
   * unknown name throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`": {
        return user_id;
      }
      case "`showed`": {
        return showed;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
