/*
 * Maps AttachmentUploadSessionInfo objects to and from rows of the attachment_upload_session_info
 * SQLite table for the DBFlow ModelAdapter framework. Writes take two paths: ContentValues keyed
 * by the column names from AttachmentUploadSessionInfo_Table, and positional binding for prepared
 * statements, whose placeholder order must match the INSERT strings below. Reads fill a model from
 * a Cursor one column at a time. The session id list is the only field that is not a plain string,
 * and it goes through one shared SessionIdListConverter in both directions. primary_id is the
 * auto-increment key that decides existence and the row clause.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.ele.android.exp.data.db.converter.SessionIdListConverter;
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

/**
 * 附件上传Session info
 */
public final class AttachmentUploadSessionInfo_Adapter extends ModelAdapter<AttachmentUploadSessionInfo> { private final SessionIdListConverter typeConverterSessionIdListConverter = new SessionIdListConverter();

  
  public AttachmentUploadSessionInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  
  
  @Override
  public final Class<AttachmentUploadSessionInfo> getModelClass() { return AttachmentUploadSessionInfo.class; }

  
  @Override
  public final String getTableName() { return "`attachment_upload_session_info`"; }

  
  /**
   * Receives the row id SQLite assigned on insert, so the in-memory model carries the same
   * primary_id as its stored row; longValue narrows the Number to the long the setter takes.
   */
  @Override
  public final void updateAutoIncrement(AttachmentUploadSessionInfo model, Number id) {
    model.setPrimaryId(id.longValue()  );
  }

  
  @Override
  public final Number getAutoIncrementingId(AttachmentUploadSessionInfo model) {
    return model.getPrimaryId();
  }

  
  /**
   * Must name the same column that getCreationQuery declares AUTOINCREMENT, since this is the key
   * the database generates.
   */
  @Override
  public final String getAutoIncrementingColumnName() { return "primary_id"; }

  
  @Override
  public final IProperty[] getAllColumnProperties() {
    return AttachmentUploadSessionInfo_Table.getAllColumnProperties();
  }

  
  /**
   * Puts the six non-key columns. A null getter value becomes an explicit SQL NULL through putNull
   * rather than a missing key, so writing these values also clears a column that held a value
   * before. primary_id is left out so SQLite can assign it.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AttachmentUploadSessionInfo model) {
    if (model.getUserId() != null) {
      values.put(AttachmentUploadSessionInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.user_id.getCursorKey());
    }
    if (model.getOnlineExamId() != null) {
      values.put(AttachmentUploadSessionInfo_Table.online_exam_id.getCursorKey(), model.getOnlineExamId());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.online_exam_id.getCursorKey());
    }
    if (model.getPeriodicExamId() != null) {
      values.put(AttachmentUploadSessionInfo_Table.periodic_exam_id.getCursorKey(), model.getPeriodicExamId());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.periodic_exam_id.getCursorKey());
    }
    // The converter is only called for a non-null list; a null list, or a null result from the
    // converter, stores NULL in session_ids.
    String refsessionIds = null;
    if (model.getSessionIds() != null) {
      refsessionIds = typeConverterSessionIdListConverter.getDBValue(model.getSessionIds());
    }
    if (refsessionIds != null) {
      values.put(AttachmentUploadSessionInfo_Table.session_ids.getCursorKey(), refsessionIds);
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.session_ids.getCursorKey());
    }
    if (model.getStartTime() != null) {
      values.put(AttachmentUploadSessionInfo_Table.start_time.getCursorKey(), model.getStartTime());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.start_time.getCursorKey());
    }
    if (model.getEndTime() != null) {
      values.put(AttachmentUploadSessionInfo_Table.end_time.getCursorKey(), model.getEndTime());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.end_time.getCursorKey());
    }
  }

  
  /**
   * The same values as bindToInsertValues plus primary_id, which is put first, for writes that
   * must keep the model's existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, AttachmentUploadSessionInfo model) {
    values.put(AttachmentUploadSessionInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
    bindToInsertValues(values, model);
  }

  
  /**
   * Binds the six non-key columns at start+1 through start+6, in the column order of
   * getInsertStatementQuery. With start 0 they fill placeholders 1 to 6 of that query. With start
   * 1, as bindToStatement passes, they fill 2 to 7 of the compiled query, after the key at 1.
   * Adding or reordering a column means changing these offsets and both query strings together.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AttachmentUploadSessionInfo model, int start) {
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getOnlineExamId() != null) {
      statement.bindString(start + 2, model.getOnlineExamId());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getPeriodicExamId() != null) {
      statement.bindString(start + 3, model.getPeriodicExamId());
    } else {
      statement.bindNull(start + 3);
    }
    String refsessionIds = null;
    if (model.getSessionIds() != null) {
      refsessionIds = typeConverterSessionIdListConverter.getDBValue(model.getSessionIds());
    }
    if (refsessionIds != null) {
      statement.bindString(start + 4, refsessionIds);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.getStartTime() != null) {
      statement.bindString(start + 5, model.getStartTime());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.getEndTime() != null) {
      statement.bindString(start + 6, model.getEndTime());
    } else {
      statement.bindNull(start + 6);
    }
  }

  
  /**
   * Position 1 takes primary_id because the compiled query lists it first; the offset 1 moves
   * every other column one place behind it.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, AttachmentUploadSessionInfo model) {
    statement.bindLong(1, model.getPrimaryId());
    bindToInsertStatement(statement, model, 1);
  }

  
  /**
   * Leaves primary_id out so AUTOINCREMENT picks the key; bindToInsertStatement fills its six
   * placeholders.
   */
  @Override
  public final String getInsertStatementQuery() { return "INSERT INTO `attachment_upload_session_info`(`user_id`,`online_exam_id`,`periodic_exam_id`,`session_ids`,`start_time`,`end_time`) VALUES (?,?,?,?,?,?)"; }

  /**
   * Lists primary_id explicitly, so a row written through this statement keeps the id the model
   * already holds; bindToStatement fills its seven placeholders.
   */
  @Override
  public final String getCompiledStatementQuery() { return "INSERT INTO `attachment_upload_session_info`(`primary_id`,`user_id`,`online_exam_id`,`periodic_exam_id`,`session_ids`,`start_time`,`end_time`) VALUES (?,?,?,?,?,?,?)"; }

  /**
   * Every data column is TEXT: session_ids holds the converter's string form of the list, and the
   * start and end times are stored as the strings the model holds.
   */
  @Override
  public final String getCreationQuery() { return "CREATE TABLE IF NOT EXISTS `attachment_upload_session_info`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,"
          + "`user_id` TEXT,"
          + "`online_exam_id` TEXT,"
          + "`periodic_exam_id` TEXT,"
          + "`session_ids` TEXT,"
          + "`start_time` TEXT,"
          + "`end_time` TEXT);"; }

  /**
   * Columns are looked up by name, so the cursor may select only some of them, in any order. An
   * absent column (index -1) or a NULL sets the key to 0 and the other fields to null, so a model
   * reused across rows keeps nothing from an earlier row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, AttachmentUploadSessionInfo model) {
    int indexprimary_id = cursor.getColumnIndex("primary_id");
    if (indexprimary_id != -1 && !cursor.isNull(indexprimary_id)) {
      model.setPrimaryId(cursor.getLong(indexprimary_id));
    } else {
      model.setPrimaryId(0);
    }
    int indexuser_id = cursor.getColumnIndex("user_id");
    if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getString(indexuser_id));
    } else {
      model.setUserId(null);
    }
    int indexonline_exam_id = cursor.getColumnIndex("online_exam_id");
    if (indexonline_exam_id != -1 && !cursor.isNull(indexonline_exam_id)) {
      model.setOnlineExamId(cursor.getString(indexonline_exam_id));
    } else {
      model.setOnlineExamId(null);
    }
    int indexperiodic_exam_id = cursor.getColumnIndex("periodic_exam_id");
    if (indexperiodic_exam_id != -1 && !cursor.isNull(indexperiodic_exam_id)) {
      model.setPeriodicExamId(cursor.getString(indexperiodic_exam_id));
    } else {
      model.setPeriodicExamId(null);
    }
    // The converter only sees non-null text; a NULL column gives a null list, not an empty one.
    int indexsession_ids = cursor.getColumnIndex("session_ids");
    if (indexsession_ids != -1 && !cursor.isNull(indexsession_ids)) {
      model.setSessionIds(typeConverterSessionIdListConverter.getModelValue(cursor.getString(indexsession_ids)));
    } else {
      model.setSessionIds(null);
    }
    int indexstart_time = cursor.getColumnIndex("start_time");
    if (indexstart_time != -1 && !cursor.isNull(indexstart_time)) {
      model.setStartTime(cursor.getString(indexstart_time));
    } else {
      model.setStartTime(null);
    }
    int indexend_time = cursor.getColumnIndex("end_time");
    if (indexend_time != -1 && !cursor.isNull(indexend_time)) {
      model.setEndTime(cursor.getString(indexend_time));
    } else {
      model.setEndTime(null);
    }
  }

  
  /**
   * A key of 0 or below counts as unsaved and returns false without running a query. Otherwise a
   * COUNT over the primary key clause decides, so a model with id 5 whose row was deleted also
   * returns false.
   */
  @Override
  public final boolean exists(AttachmentUploadSessionInfo model, DatabaseWrapper wrapper) {
    return model.getPrimaryId() > 0
    && new Select(Method.count()).from(AttachmentUploadSessionInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  
  /**
   * Matches on primary_id alone, which exists uses to find exactly one row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(AttachmentUploadSessionInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(AttachmentUploadSessionInfo_Table.primary_id.eq(model.getPrimaryId()));
    return clause;
  }

  
  @Override
  public final AttachmentUploadSessionInfo newInstance() {
    return new AttachmentUploadSessionInfo();
  }

  
  /**
   * Hands column-name lookup to the table class, which throws for a name it does not know.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return AttachmentUploadSessionInfo_Table.getProperty(name);
  }

  
}
