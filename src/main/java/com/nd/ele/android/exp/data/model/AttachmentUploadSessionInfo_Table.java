/*
 * Declares the typed column properties of the attachment_upload_session_info table, which are used
 * to build DBFlow queries, and resolves a column name back to its property. getAllColumnProperties
 * gives the adapter the full column list. getProperty, which PROPERTY_CONVERTER also reaches, maps
 * a name to one of the seven static properties.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class AttachmentUploadSessionInfo_Table {
  /**
   * Lets a content provider turn the column names it receives into properties by reusing
   * getProperty, so both lookups share one switch and throw the same error for an unknown name.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    
    public IProperty fromName(String columnName) {
      return AttachmentUploadSessionInfo_Table.getProperty(columnName);
    }
    
  };

  /**
   * 自增Id
   */
  public static final LongProperty primary_id = new LongProperty(AttachmentUploadSessionInfo.class, "primary_id");

  /**
   * 用户Id
   */
  public static final Property<String> user_id = new Property<String>(AttachmentUploadSessionInfo.class, "user_id");

  /**
   * 在线考试Id
   */
  public static final Property<String> online_exam_id = new Property<String>(AttachmentUploadSessionInfo.class, "online_exam_id");

  /**
   * 定期考的Id
   */
  public static final Property<String> periodic_exam_id = new Property<String>(AttachmentUploadSessionInfo.class, "periodic_exam_id");

  /**
   * 上传session id列表
   */
  public static final Property<List<String>> session_ids = new Property<List<String>>(AttachmentUploadSessionInfo.class, "session_ids");

  /**
   * 会话开始时间
   */
  public static final Property<String> start_time = new Property<String>(AttachmentUploadSessionInfo.class, "start_time");

  /**
   * 会话结束时间
   */
  public static final Property<String> end_time = new Property<String>(AttachmentUploadSessionInfo.class, "end_time");

  public AttachmentUploadSessionInfo_Table() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Builds a new array on each call, so a caller may change it without touching the static
   * properties; the order is primary_id first, then the six data columns.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{primary_id,user_id,online_exam_id,periodic_exam_id,session_ids,start_time,end_time};
  }

  /**
   * The name is wrapped in backticks when it is not already, so start_time and `start_time` both
   * return the start_time property. Any other name, including a column of a different table,
   * throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`primary_id`":
        return primary_id;
      case "`user_id`":
        return user_id;
      case "`online_exam_id`":
        return online_exam_id;
      case "`periodic_exam_id`":
        return periodic_exam_id;
      case "`session_ids`":
        return session_ids;
      case "`start_time`":
        return start_time;
      case "`end_time`":
        return end_time;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
