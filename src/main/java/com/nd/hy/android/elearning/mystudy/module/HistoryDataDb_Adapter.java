/*
 * Maps HistoryDataDb objects to and from rows of the SQLite table `HistoryDataDb` for DBFlow's
 * ModelAdapter. The table has two columns, userId and items. The items value is stored as text
 * through the one ClassStringListVoConverter this adapter holds, and the same converter parses it
 * back. userId alone is the primary key, so each user id has at most one row, and exists and
 * getPrimaryConditionClause both match on it.
 */
package com.nd.hy.android.elearning.mystudy.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.mystudy.converter.ClassStringListVoConverter;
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

public final class HistoryDataDb_Adapter extends ModelAdapter<HistoryDataDb> {

  /**
   * Both insert binders and loadFromCursor share this converter, so the items column is written
   * and read in the same format.
   */
  private final ClassStringListVoConverter typeConverterClassStringListVoConverter = new ClassStringListVoConverter();

  public HistoryDataDb_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<HistoryDataDb> getModelClass() {
    return HistoryDataDb.class;
  }

  @Override
  public final String getTableName() {
    return "`HistoryDataDb`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return HistoryDataDb_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HistoryDataDb model) {
    // A null user id is written as an explicit NULL, but since userId is the key, such a row
    // cannot be told apart by key from other rows that also have a NULL user id.
    if (model.getUserId() != null) {
      values.put(HistoryDataDb_Table.userId.getCursorKey(), model.getUserId());
    } else {
      values.putNull(HistoryDataDb_Table.userId.getCursorKey());
    }
    // Items are serialized only when present, and a null result from the converter is stored as
    // NULL.
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterClassStringListVoConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      values.put(HistoryDataDb_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(HistoryDataDb_Table.items.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, HistoryDataDb model) {
    // Updates reuse the insert mapping, so they also rewrite the key column.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HistoryDataDb model,
      int start) {
    // Placeholders are offset by start; with start 0 the userId binds to ?1 and items to ?2,
    // matching the insert query's column order.
    if (model.getUserId() != null) {
      statement.bindString(1 + start, model.getUserId());
    } else {
      statement.bindNull(1 + start);
    }
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterClassStringListVoConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      statement.bindString(2 + start, refitems);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HistoryDataDb model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `HistoryDataDb`(`userId`,`items`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `HistoryDataDb`(`userId`,`items`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes creation repeatable, and PRIMARY KEY(userId) allows only one stored row
    // for each user id.
    return "CREATE TABLE IF NOT EXISTS `HistoryDataDb`(`userId` TEXT,`items` TEXT, PRIMARY KEY(`userId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, HistoryDataDb model) {
    // Columns are looked up by name, so a column the cursor lacks leaves the field null instead of
    // throwing.
    int indexuserId = cursor.getColumnIndex("userId");
    if(indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.setUserId(cursor.getString(indexuserId));
    } else {
      model.setUserId(null);
    }
    int indexitems = cursor.getColumnIndex("items");
    if(indexitems != -1 && !cursor.isNull(indexitems)) {
      // The text is turned back into the model's items value by the same converter that wrote it.
      model.setItems(typeConverterClassStringListVoConverter.getModelValue(cursor.getString(indexitems)));
    } else {
      model.setItems(null);
    }
  }

  @Override
  public final boolean exists(HistoryDataDb model, DatabaseWrapper wrapper) {
    // Counts the rows whose userId matches and reports true when at least one exists.
    return new Select(Method.count())
    .from(HistoryDataDb.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(HistoryDataDb model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key has a single part, so this condition alone identifies a row.
    clause.and(HistoryDataDb_Table.userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final HistoryDataDb newInstance() {
    return new HistoryDataDb();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Unknown column names are handled by HistoryDataDb_Table's lookup.
    return HistoryDataDb_Table.getProperty(columnName);
  }
}
