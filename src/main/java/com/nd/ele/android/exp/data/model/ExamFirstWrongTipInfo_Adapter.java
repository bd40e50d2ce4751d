/*
 * Maps ExamFirstWrongTipInfo objects to the ExamFirstWrongTipInfo table for DBFlow, with one row
 * per user_id. There is no auto-increment column, so the insert and full-row forms are the same
 * two columns, user_id then showed, and rows are found by user_id alone. Column properties come
 * from ExamFirstWrongTipInfo_Table.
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

public final class ExamFirstWrongTipInfo_Adapter extends ModelAdapter<ExamFirstWrongTipInfo> {
  
  public ExamFirstWrongTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<ExamFirstWrongTipInfo> getModelClass() {
    return ExamFirstWrongTipInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`ExamFirstWrongTipInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamFirstWrongTipInfo_Table.getAllColumnProperties();
  }

  /**
   * showed is written as 1 or 0 because the table stores it as INTEGER; a null userId is written
   * as SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ExamFirstWrongTipInfo model) {
    if (model.getUserId() != null) {
      values.put(ExamFirstWrongTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(ExamFirstWrongTipInfo_Table.user_id.getCursorKey());
    }

    values.put(ExamFirstWrongTipInfo_Table.showed.getCursorKey(), model.isShowed() ? 1 : 0);
  }

  /**
   * With no generated key, the full-row values are exactly the insert values.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ExamFirstWrongTipInfo model) {
    bindToInsertValues(values, model);
  }

  /**
   * start offsets the placeholders: with start 0, user_id binds to 1 and showed to 2.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ExamFirstWrongTipInfo model, int start) {
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.isShowed() ? 1 : 0);
  }

  /**
   * Passes start 0 because both queries have the same two placeholders in the same order.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamFirstWrongTipInfo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ExamFirstWrongTipInfo`(`user_id`,`showed`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ExamFirstWrongTipInfo`(`user_id`,`showed`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // user_id is the only key column and nothing here fills it, so the caller's userId decides
    // which row a save reaches.
    return "CREATE TABLE IF NOT EXISTS `ExamFirstWrongTipInfo`(`user_id` TEXT,`showed` INTEGER, PRIMARY KEY(`user_id`));";
  }

  /**
   * A missing or NULL column resets the field to null or false; showed is true only for a stored
   * 1, so 0 or any other number reads as false.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ExamFirstWrongTipInfo model) {
    int index_user_id = cursor.getColumnIndex("user_id");
    if(index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }

    int index_showed = cursor.getColumnIndex("showed");
    if(index_showed != -1 && !cursor.isNull(index_showed)) {
      model.setShowed(cursor.getInt(index_showed) == 1);
    } else {
      model.setShowed(false);
    }

  }

  /**
   * Counts rows whose user_id equals the model's; there is no local shortcut as with an
   * auto-increment id, so every call queries the database.
   */
  @Override
  public final boolean exists(ExamFirstWrongTipInfo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(ExamFirstWrongTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamFirstWrongTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ExamFirstWrongTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final ExamFirstWrongTipInfo newInstance() {
    return new ExamFirstWrongTipInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ExamFirstWrongTipInfo_Table.getProperty(name);
  }
}
