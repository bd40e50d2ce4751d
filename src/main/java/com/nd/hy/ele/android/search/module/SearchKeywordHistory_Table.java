/*
 * Defines the typed column properties of the ele_search_keyword table (userId, keyword, id) for
 * building DBFlow queries, and resolves a column name to its property. getAllColumnProperties()
 * lists them in the same order the adapter binds columns.
 */
package com.nd.hy.ele.android.search.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify and instead use the extension mechanism provided by
 * {@link com.raizlabs.android.dbflow.annotation.ModelView ModelViews}.
 */
public final class SearchKeywordHistory_Table {
  /**
   * Lets a content provider turn a column name into its property through getProperty(), so an
   * unknown name throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

    {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String name) {
      return SearchKeywordHistory_Table.getProperty(name);
    }
  };
  public static final Property<String> userId = new Property<String>(SearchKeywordHistory.class, "userId");

  public static final Property<String> keyword = new Property<String>(SearchKeywordHistory.class, "keyword");

  public static final Property<Long> id = new Property<Long>(SearchKeywordHistory.class, "id");

  public SearchKeywordHistory_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{userId,keyword,id};
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so userId and `userId` resolve to the same
   * property. Matching is case-sensitive, and any other name throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userId`": {
        return userId;
      }
      case "`keyword`": {
        return keyword;
      }
      case "`id`": {
        return id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
