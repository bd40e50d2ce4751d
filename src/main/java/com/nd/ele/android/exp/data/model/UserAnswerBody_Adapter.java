/*
 * Maps UserAnswerBody objects to and from rows of the SQLite table user_answer_body as a DBFlow
 * ModelAdapter. Writes go through bindToInsertValues or bindToInsertStatement, which bind the nine
 * non-id columns in one fixed order; bindToContentValues and bindToStatement add primary_id in
 * front of them. The two converter fields turn the attachment and sub lists into TEXT on write and
 * back into lists in loadFromCursor. The table assigns primary_id itself, updateAutoIncrement
 * copies the new id into the model, and exists and getPrimaryConditionClause find a row by that id
 * alone.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class UserAnswerBody_Adapter extends ModelAdapter<UserAnswerBody> {
  /**
   * One converter instance is reused for every write and read of the subs column, turning the list
   * into a single TEXT value and back.
   */
  private final com.nd.ele.android.exp.data.db.converter.AnswerSubListConverter typeConverterAnswerSubListConverter = new com.nd.ele.android.exp.data.db.converter.AnswerSubListConverter();

  /**
   * One converter instance is reused for every write and read of the attachments column, turning
   * the list into a single TEXT value and back.
   */
  private final com.nd.ele.android.exp.data.db.converter.AttachmentListConverter typeConverterAttachmentListConverter = new com.nd.ele.android.exp.data.db.converter.AttachmentListConverter();

  /**
   * The holder argument is not used; only the database definition is handed to the superclass.
   */
  public UserAnswerBody_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if(Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<UserAnswerBody> getModelClass() {
    return UserAnswerBody.class;
  }

  @Override
  public final String getTableName() {
    // The name is quoted with backticks, the same form used in the SQL strings below.
    return "`user_answer_body`";
  }

  @Override
  public final void updateAutoIncrement(UserAnswerBody model, Number id) {
    // Receives the row id the database generated for an insert; longValue() narrows any Number to
    // the model's long id.
    model.setPrimaryId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(UserAnswerBody model) {
    return model.getPrimaryId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the column declared INTEGER PRIMARY KEY AUTOINCREMENT in getCreationQuery.
    return "primary_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserAnswerBody_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserAnswerBody model) {
    if (model.getQuestionId() != null) {
      values.put(UserAnswerBody_Table.question_id.getCursorKey(), model.getQuestionId());
    } else {
      values.putNull( UserAnswerBody_Table.question_id.getCursorKey());
    }
    // cost_seconds, submitted and version are written without a null check, unlike the string and
    // list columns.
    values.put(UserAnswerBody_Table.cost_seconds.getCursorKey(), model.getCostSeconds());
    if (model.getAnswer() != null) {
      values.put(UserAnswerBody_Table.answer.getCursorKey(), model.getAnswer());
    } else {
      values.putNull( UserAnswerBody_Table.answer.getCursorKey());
    }
    // The converter runs only for a non-null list; a null list, or a converter result of null,
    // both end as a NULL column.
    java.lang.String refAttachments = null;
    if (model.getAttachments() != null) {
      refAttachments = typeConverterAttachmentListConverter.getDBValue(model.getAttachments());
    }
    if (refAttachments != null) {
      values.put(UserAnswerBody_Table.attachments.getCursorKey(), refAttachments);
    } else {
      values.putNull( UserAnswerBody_Table.attachments.getCursorKey());
    }
    java.lang.String refSubs = null;
    if (model.getSubs() != null) {
      refSubs = typeConverterAnswerSubListConverter.getDBValue(model.getSubs());
    }
    if (refSubs != null) {
      values.put(UserAnswerBody_Table.subs.getCursorKey(), refSubs);
    } else {
      values.putNull( UserAnswerBody_Table.subs.getCursorKey());
    }
    if (model.getSessionId() != null) {
      values.put(UserAnswerBody_Table.session_id.getCursorKey(), model.getSessionId());
    } else {
      values.putNull( UserAnswerBody_Table.session_id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(UserAnswerBody_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull( UserAnswerBody_Table.user_id.getCursorKey());
    }
    // The flag is stored as INTEGER 1 or 0; loadFromCursor reads it back as true only when the
    // stored value equals 1.
    values.put(UserAnswerBody_Table.submitted.getCursorKey(), model.isSubmitted() ? 1 : 0);
    values.put(UserAnswerBody_Table.version.getCursorKey(), model.getVersion());
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserAnswerBody model) {
    values.put(UserAnswerBody_Table.primary_id.getCursorKey(), model.getPrimaryId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserAnswerBody model,
      int start) {
    if (model.getQuestionId() != null) {
      statement.bindString(start + 1, model.getQuestionId());
    } else {
      statement.bindNull(start + 1 );
    }
    statement.bindLong(start + 2, model.getCostSeconds());
    if (model.getAnswer() != null) {
      statement.bindString(start + 3, model.getAnswer());
    } else {
      statement.bindNull(start + 3 );
    }
    java.lang.String refAttachments = null;
    if (model.getAttachments() != null) {
      refAttachments = typeConverterAttachmentListConverter.getDBValue(model.getAttachments());
    }
    if (refAttachments != null) {
      statement.bindString(start + 4, refAttachments);
    } else {
      statement.bindNull(start + 4 );
    }
    java.lang.String refSubs = null;
    if (model.getSubs() != null) {
      refSubs = typeConverterAnswerSubListConverter.getDBValue(model.getSubs());
    }
    if (refSubs != null) {
      statement.bindString(start + 5, refSubs);
    } else {
      statement.bindNull(start + 5 );
    }
    if (model.getSessionId() != null) {
      statement.bindString(start + 6, model.getSessionId());
    } else {
      statement.bindNull(start + 6 );
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 7, model.getUserId());
    } else {
      statement.bindNull(start + 7 );
    }
    statement.bindLong(start + 8, model.isSubmitted() ? 1 : 0);
    statement.bindLong(start + 9, model.getVersion());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserAnswerBody model) {
    // Binds primary_id at 1 and shifts the other columns to 2 through 10, matching the column
    // order of getCompiledStatementQuery.
    statement.bindLong(1, model.getPrimaryId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Nine placeholders without primary_id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `user_answer_body`(`question_id`,`cost_seconds`,`answer`,`attachments`,`subs`,`session_id`,`user_id`,`submitted`,`version`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders, with primary_id first, matching the binding order of bindToStatement.
    return "INSERT INTO `user_answer_body`(`primary_id`,`question_id`,`cost_seconds`,`answer`,`attachments`,`subs`,`session_id`,`user_id`,`submitted`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The column order here differs from the insert order, which works because both INSERT strings
    // name their columns explicitly.
    return "CREATE TABLE IF NOT EXISTS `user_answer_body`(`question_id` TEXT,`cost_seconds` INTEGER,`answer` TEXT,`attachments` TEXT,`subs` TEXT,`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`session_id` TEXT,`user_id` TEXT,`submitted` INTEGER,`version` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserAnswerBody model) {
    model.setQuestionId( cursor.getColumnIndex("question_id") != -1 && !cursor.isNull(cursor.getColumnIndex("question_id")) ? cursor.getString(cursor.getColumnIndex("question_id")) : null);
    model.setCostSeconds( cursor.getColumnIndex("cost_seconds") != -1 && !cursor.isNull(cursor.getColumnIndex("cost_seconds")) ? cursor.getInt(cursor.getColumnIndex("cost_seconds")) : 0);
    model.setAnswer( cursor.getColumnIndex("answer") != -1 && !cursor.isNull(cursor.getColumnIndex("answer")) ? cursor.getString(cursor.getColumnIndex("answer")) : null);
    // A NULL or missing attachments value sets the list to null without calling the converter.
    java.lang.String refAttachments = cursor.getColumnIndex("attachments") != -1 && !cursor.isNull(cursor.getColumnIndex("attachments")) ? cursor.getString(cursor.getColumnIndex("attachments")) : null;
    if (refAttachments != null) {
      model.setAttachments(typeConverterAttachmentListConverter.getModelValue(refAttachments));
    } else {
      model.setAttachments(null);
    }
    java.lang.String refSubs = cursor.getColumnIndex("subs") != -1 && !cursor.isNull(cursor.getColumnIndex("subs")) ? cursor.getString(cursor.getColumnIndex("subs")) : null;
    if (refSubs != null) {
      model.setSubs(typeConverterAnswerSubListConverter.getModelValue(refSubs));
    } else {
      model.setSubs(null);
    }
    // A missing id becomes 0, and exists treats an id of 0 as not stored.
    model.setPrimaryId( cursor.getColumnIndex("primary_id") != -1 && !cursor.isNull(cursor.getColumnIndex("primary_id")) ? cursor.getLong(cursor.getColumnIndex("primary_id")) : 0);
    model.setSessionId( cursor.getColumnIndex("session_id") != -1 && !cursor.isNull(cursor.getColumnIndex("session_id")) ? cursor.getString(cursor.getColumnIndex("session_id")) : null);
    model.setUserId( cursor.getColumnIndex("user_id") != -1 && !cursor.isNull(cursor.getColumnIndex("user_id")) ? cursor.getString(cursor.getColumnIndex("user_id")) : null);
    // Any stored value other than 1, for example 2 or 0, reads as false.
    model.setSubmitted( cursor.getColumnIndex("submitted") != -1 && !cursor.isNull(cursor.getColumnIndex("submitted")) ? cursor.getInt(cursor.getColumnIndex("submitted")) == 1 : false);
    model.setVersion( cursor.getColumnIndex("version") != -1 && !cursor.isNull(cursor.getColumnIndex("version")) ? cursor.getInt(cursor.getColumnIndex("version")) : 0);
  }

  @Override
  public final boolean exists(UserAnswerBody model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without a query; otherwise it counts rows with that id, so
    // a model with id 5 exists only when a row with primary_id 5 is found.
    return model.getPrimaryId() > 0 && new Select(Method.count()).from(UserAnswerBody.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserAnswerBody model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only primary_id identifies the row; no other column takes part in updates, deletes or the
    // exists check.
    clause.and(UserAnswerBody_Table.primary_id.eq(model.getPrimaryId()));
    return clause;
  }

  @Override
  public final UserAnswerBody newInstance() {
    return new UserAnswerBody();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates to the table class, whose lookup throws IllegalArgumentException for a name it
    // does not know.
    return UserAnswerBody_Table.getProperty(name);
  }
}
