/*
 * Maps ExamAttachmentLocalInfo objects to rows of the attachment_local_info table for DBFlow. Its
 * ModelAdapter calls these overrides to create the table, bind values for inserts and updates,
 * read rows back and check whether a row exists. Column properties come from
 * ExamAttachmentLocalInfo_Table, so both files must agree on column names. Inserts leave
 * primary_id out and let SQLite assign it; the full-row forms put primary_id in front of
 * local_path and key.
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

public final class ExamAttachmentLocalInfo_Adapter extends ModelAdapter<ExamAttachmentLocalInfo> {
  
  public ExamAttachmentLocalInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<ExamAttachmentLocalInfo> getModelClass() {
    return ExamAttachmentLocalInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`attachment_local_info`";
  }

  /**
   * Copies the id the database assigned on insert into the model, so later updates and exists
   * checks target the new row.
   */
  @Override
  public final void updateAutoIncrement(ExamAttachmentLocalInfo model, Number id) {
    model.setPrimaryId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(ExamAttachmentLocalInfo model) {
    return model.getPrimaryId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "primary_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamAttachmentLocalInfo_Table.getAllColumnProperties();
  }

  /**
   * Puts only local_path and key, leaving primary_id for the database to assign; a null field is
   * written as an explicit SQL NULL rather than left out.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ExamAttachmentLocalInfo model) {
    if (model.getLocalPath() != null) {
      values.put(ExamAttachmentLocalInfo_Table.local_path.getCursorKey(), model.getLocalPath());
    } else {
      values.putNull(ExamAttachmentLocalInfo_Table.local_path.getCursorKey());
    }

    if (model.getKey() != null) {
      values.put(ExamAttachmentLocalInfo_Table.key.getCursorKey(), model.getKey());
    } else {
      values.putNull(ExamAttachmentLocalInfo_Table.key.getCursorKey());
    }

  }

  /**
   * Adds primary_id in front of the insert columns, giving the full row for the case where the id
   * is already known.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ExamAttachmentLocalInfo model) {
    values.put(ExamAttachmentLocalInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
    bindToInsertValues(values, model);
  }

  /**
   * start counts the placeholders bound before these columns: with start 0, local_path goes to
   * index 1 and key to 2, matching the two-placeholder insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ExamAttachmentLocalInfo model, int start) {
    if (model.getLocalPath() != null) {
      statement.bindString(start + 1, model.getLocalPath());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getKey() != null) {
      statement.bindString(start + 2, model.getKey());
    } else {
      statement.bindNull(start + 2);
    }

  }

  /**
   * Binds primary_id to placeholder 1 and passes start 1, so local_path lands on 2 and key on 3,
   * the order of the three-column compiled query.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamAttachmentLocalInfo model) {
    statement.bindLong(1, model.getPrimaryId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `attachment_local_info`(`local_path`,`key`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `attachment_local_info`(`primary_id`,`local_path`,`key`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `attachment_local_info`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`local_path` TEXT,`key` TEXT);";
  }

  /**
   * Columns are looked up by name, so extra or reordered cursor columns are fine. A column the
   * query did not select gives index -1, and like SQL NULL it resets the field to 0 or null, so
   * nothing from an earlier row survives in a reused model.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ExamAttachmentLocalInfo model) {
    int index_primary_id = cursor.getColumnIndex("primary_id");
    if(index_primary_id != -1 && !cursor.isNull(index_primary_id)) {
      model.setPrimaryId(cursor.getLong(index_primary_id));
    } else {
      model.setPrimaryId(0);
    }

    int index_local_path = cursor.getColumnIndex("local_path");
    if(index_local_path != -1 && !cursor.isNull(index_local_path)) {
      model.setLocalPath(cursor.getString(index_local_path));
    } else {
      model.setLocalPath(null);
    }

    int index_key = cursor.getColumnIndex("key");
    if(index_key != -1 && !cursor.isNull(index_key)) {
      model.setKey(cursor.getString(index_key));
    } else {
      model.setKey(null);
    }

  }

  /**
   * An id of 0 or less, which is what an unsaved model or a row read without primary_id holds,
   * returns false without a query; otherwise rows with that id are counted.
   */
  @Override
  public final boolean exists(ExamAttachmentLocalInfo model, DatabaseWrapper wrapper) {
    return model.getPrimaryId() > 0 && new Select(Method.count()).from(ExamAttachmentLocalInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamAttachmentLocalInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ExamAttachmentLocalInfo_Table.primary_id.eq(model.getPrimaryId()));
    return clause;
  }

  @Override
  public final ExamAttachmentLocalInfo newInstance() {
    return new ExamAttachmentLocalInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ExamAttachmentLocalInfo_Table.getProperty(name);
  }
}
