/*
 * Maps EleStudyListInfo objects to and from rows of the SQLite table `learninglist` for DBFlow's
 * ModelAdapter. The columns count, items, user_id and status always appear in that order: in the
 * insert query, in the statement binder and in EleStudyListInfo_Table's property list. The items
 * list is stored as a single text column, written and read back through the one
 * EleStudyListItem.ListConverter this adapter holds. Rows are keyed by the pair user_id and
 * status. The creation query and getPrimaryConditionClause both use that key, and exists counts
 * the rows that match that clause.
 */
package com.nd.hy.android.elearning.mystudy.module;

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

public final class EleStudyListInfo_Adapter extends ModelAdapter<EleStudyListInfo> {

  /**
   * One converter instance serves both insert binders and loadFromCursor, so the items column is
   * always written and parsed by the same serializer.
   */
  private final EleStudyListItem.ListConverter typeConverterListConverter = new EleStudyListItem.ListConverter();

  public EleStudyListInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<EleStudyListInfo> getModelClass() {
    return EleStudyListInfo.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name for direct use in SQL, and it must match the table named in the
    // creation and insert queries below.
    return "`learninglist`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EleStudyListInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EleStudyListInfo model) {
    if (model.getCount() != null) {
      values.put(EleStudyListInfo_Table.count.getCursorKey(), model.getCount());
    } else {
      values.putNull(EleStudyListInfo_Table.count.getCursorKey());
    }
    // The list is serialized only when present, and a null result from the converter is stored as
    // NULL just like a missing list.
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterListConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      values.put(EleStudyListInfo_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(EleStudyListInfo_Table.items.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(EleStudyListInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(EleStudyListInfo_Table.user_id.getCursorKey());
    }
    // Status is written without a null check, and loadFromCursor turns a missing value into 0, so
    // status is always treated as present; this matters because it is half of the primary key.
    values.put(EleStudyListInfo_Table.status.getCursorKey(), model.getStatus());
  }

  @Override
  public final void bindToContentValues(ContentValues values, EleStudyListInfo model) {
    // Updates reuse the insert mapping, so they write all four columns, including both key
    // columns.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EleStudyListInfo model,
      int start) {
    if (model.getCount() != null) {
      statement.bindLong(1 + start, model.getCount());
    } else {
      statement.bindNull(1 + start);
    }
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterListConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      statement.bindString(2 + start, refitems);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getUserId() != null) {
      statement.bindString(3 + start, model.getUserId());
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start, model.getStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EleStudyListInfo model) {
    // Start is 0 because the compiled insert has exactly these four placeholders and no others in
    // front of them.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `learninglist`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `learninglist`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless, and the composite key allows only one row
    // for each pair of user_id and status; inserting the same pair a second time conflicts with
    // the stored row.
    return "CREATE TABLE IF NOT EXISTS `learninglist`(`count` INTEGER,`items` TEXT,`user_id` TEXT,`status` INTEGER, PRIMARY KEY(`user_id`,`status`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EleStudyListInfo model) {
    // Columns are looked up by name, so a cursor that lacks a column leaves that field null
    // instead of throwing.
    int indexcount = cursor.getColumnIndex("count");
    if(indexcount != -1 && !cursor.isNull(indexcount)) {
      model.setCount(cursor.getInt(indexcount));
    } else {
      model.setCount(null);
    }
    int indexitems = cursor.getColumnIndex("items");
    if(indexitems != -1 && !cursor.isNull(indexitems)) {
      // The stored text is parsed back into a list of EleStudyListItem by the same converter that
      // wrote it.
      model.setItems(typeConverterListConverter.getModelValue(cursor.getString(indexitems)));
    } else {
      model.setItems(null);
    }
    int indexuser_id = cursor.getColumnIndex("user_id");
    if(indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getString(indexuser_id));
    } else {
      model.setUserId(null);
    }
    int indexstatus = cursor.getColumnIndex("status");
    if(indexstatus != -1 && !cursor.isNull(indexstatus)) {
      model.setStatus(cursor.getInt(indexstatus));
    } else {
      // A status that is absent or NULL becomes 0 rather than null.
      model.setStatus(0);
    }
  }

  @Override
  public final boolean exists(EleStudyListInfo model, DatabaseWrapper wrapper) {
    // Counts the rows that match the key pair and reports true when there is at least one.
    return new Select(Method.count())
    .from(EleStudyListInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EleStudyListInfo model) {
    // The user_id condition and the status condition are joined with AND, so a row matches only
    // when both parts of the key match.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EleStudyListInfo_Table.user_id.eq(model.getUserId()));
    clause.and(EleStudyListInfo_Table.status.eq(model.getStatus()));
    return clause;
  }

  @Override
  public final EleStudyListInfo newInstance() {
    return new EleStudyListInfo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to the table's name lookup, which throws IllegalArgumentException for any name
    // outside the four columns.
    return EleStudyListInfo_Table.getProperty(columnName);
  }
}
