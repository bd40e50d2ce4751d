/*
 * Maps ExamLastTimeTipInfo objects to the ExamLastTimeTipInfo table for DBFlow, where a row is
 * identified by id and user_id together. The binding methods write id, user_id and showed in that
 * order, with showed as 1 or 0, and loadFromCursor reads them back by name. exists and updates
 * match on both key columns. Column properties come from ExamLastTimeTipInfo_Table.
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

public final class ExamLastTimeTipInfo_Adapter extends ModelAdapter<ExamLastTimeTipInfo> {
  
  public ExamLastTimeTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<ExamLastTimeTipInfo> getModelClass() {
    return ExamLastTimeTipInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`ExamLastTimeTipInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamLastTimeTipInfo_Table.getAllColumnProperties();
  }

  /**
   * A null id or userId is written as an explicit SQL NULL; showed is stored as 1 or 0 for its
   * INTEGER column.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ExamLastTimeTipInfo model) {
    if (model.getId() != null) {
      values.put(ExamLastTimeTipInfo_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(ExamLastTimeTipInfo_Table.id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(ExamLastTimeTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(ExamLastTimeTipInfo_Table.user_id.getCursorKey());
    }

    values.put(ExamLastTimeTipInfo_Table.showed.getCursorKey(), model.isShowed() ? 1 : 0);
  }

  /**
   * No generated key exists, so the full-row values are the insert values.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ExamLastTimeTipInfo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders follow the column order: with start 0, id is 1, user_id is 2 and showed is 3.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ExamLastTimeTipInfo model, int start) {
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getUserId() != null) {
      statement.bindString(start + 2, model.getUserId());
    } else {
      statement.bindNull(start + 2);
    }

    statement.bindLong(start + 3, model.isShowed() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamLastTimeTipInfo model) {
    // Start 0 fits both queries, which are the same three-placeholder insert.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ExamLastTimeTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ExamLastTimeTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows one row per user for the same id and one row per id for the same
    // user; a second save with both values equal reaches the existing row.
    return "CREATE TABLE IF NOT EXISTS `ExamLastTimeTipInfo`(`id` TEXT,`user_id` TEXT,`showed` INTEGER, PRIMARY KEY(`id`,`user_id`));";
  }

  /**
   * Each field falls back to null or false when its column is absent from the cursor or NULL;
   * showed is true only for a stored 1.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ExamLastTimeTipInfo model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }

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
   * Counts rows that match both key columns, so a row with the same id but another user counts as
   * absent.
   */
  @Override
  public final boolean exists(ExamLastTimeTipInfo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(ExamLastTimeTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Both conditions are ANDed; changing either key field on a loaded model points later updates
   * and exists checks at a different row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamLastTimeTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ExamLastTimeTipInfo_Table.id.eq(model.getId()));
    clause.and(ExamLastTimeTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final ExamLastTimeTipInfo newInstance() {
    return new ExamLastTimeTipInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ExamLastTimeTipInfo_Table.getProperty(name);
  }
}
