/*
 * Declares typed handles for the ten columns of user_answer_body, which the adapter uses to name
 * columns when it builds values and queries. getAllColumnProperties returns them in the order of
 * the CREATE TABLE statement, and getProperty resolves a column name, quoted or not, to its
 * handle. PROPERTY_CONVERTER hands the same name lookup to DBFlow's content-provider support.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class UserAnswerBody_Table {
  public UserAnswerBody_Table() {
    if(Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Resolves names through getProperty, so a content-provider query matches columns exactly as the
   * adapter does and fails the same way on an unknown name.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    {
      if(Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @Override
    public IProperty fromName(String name) {
      return UserAnswerBody_Table.getProperty(name);
    }
  };

  public static final Property<String> question_id = new Property<>(UserAnswerBody.class, "question_id");

  public static final IntProperty cost_seconds = new IntProperty(UserAnswerBody.class, "cost_seconds");

  public static final Property<String> answer = new Property<>(UserAnswerBody.class, "answer");

  /**
   * Typed as a list, but the column holds the TEXT produced by the attachment converter.
   */
  public static final Property<List<UserAnswerBody.Attachment>> attachments = new Property<List<UserAnswerBody.Attachment>>(UserAnswerBody.class, "attachments");

  public static final Property<List<UserAnswerBody.Sub>> subs = new Property<List<UserAnswerBody.Sub>>(UserAnswerBody.class, "subs");

  public static final LongProperty primary_id = new LongProperty(UserAnswerBody.class, "primary_id");

  public static final Property<String> session_id = new Property<>(UserAnswerBody.class, "session_id");

  public static final Property<String> user_id = new Property<>(UserAnswerBody.class, "user_id");

  /**
   * Typed as Boolean, while the adapter stores it as INTEGER 1 or 0.
   */
  public static final Property<Boolean> submitted = new Property<>(UserAnswerBody.class, "submitted");

  public static final IntProperty version = new IntProperty(UserAnswerBody.class, "version");

  /**
   * Returns a new array on each call, ordered as in the CREATE TABLE statement rather than as in
   * the insert statements.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{question_id,cost_seconds,answer,attachments,subs,primary_id,session_id,user_id,submitted,version};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "version" and "`version`" reach the
    // case "`version`".
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`question_id`":  return question_id;
      case "`cost_seconds`":  return cost_seconds;
      case "`answer`":  return answer;
      case "`attachments`":  return attachments;
      case "`subs`":  return subs;
      case "`primary_id`":  return primary_id;
      case "`session_id`":  return session_id;
      case "`user_id`":  return user_id;
      case "`submitted`":  return submitted;
      case "`version`":  return version;
      // Reached by any name that is not one of the ten columns, such as a misspelling or a column
      // of another table.
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
