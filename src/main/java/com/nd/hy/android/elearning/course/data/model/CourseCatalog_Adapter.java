/*
 * Maps CourseCatalog objects to and from the `course_catalog` SQLite table through DBFlow's
 * ModelAdapter contract. Writes go through bindToInsertValues, which fills ContentValues by column
 * key, or bindToInsertStatement, which fills positional parameters; both emit the ten columns in
 * the order of the INSERT query strings. Reads go through loadFromCursor, which finds each column
 * by name. The children, resource_list and extra fields are stored as TEXT through three converter
 * instances kept in fields. The composite key `_id` plus `user_id` drives exists and
 * getPrimaryConditionClause, and column metadata is delegated to CourseCatalog_Table.
 */
package com.nd.hy.android.elearning.course.data.model;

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

public final class CourseCatalog_Adapter extends ModelAdapter<CourseCatalog> {
  /**
   * Each converter is built once per adapter and reused by every bind and load call. getDBValue
   * turns the model value into the stored string, and getModelValue parses it back.
   */
  private final CourseCatalog.ResourceListEntity.ResListConverter typeConverterResListConverter = new CourseCatalog.ResourceListEntity.ResListConverter();

  private final CourseCatalog.ChildrenEntity.ChildListConverter typeConverterChildListConverter = new CourseCatalog.ChildrenEntity.ChildListConverter();

  private final CourseCatalog.CatalogExtraVo.ExtraConverter typeConverterExtraConverter = new CourseCatalog.CatalogExtraVo.ExtraConverter();

  /**
   * Only the database definition is passed up to ModelAdapter.
   */
  public CourseCatalog_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<CourseCatalog> getModelClass() {
    return CourseCatalog.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, matching the quoting in the SQL strings
    // below and in CourseCatalog_Table.getProperty.
    return "`course_catalog`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseCatalog_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      com.nd.hy.android.elearning.course.data.model.CourseCatalog model) {
    // A null String is written with putNull rather than skipped, so the column is explicitly set
    // to NULL instead of being left out of the values.
    if (model.getId() != null) {
      contentValues.put(CourseCatalog_Table._id.getCursorKey(), model.getId());
    } else {
      contentValues.putNull(CourseCatalog_Table._id.getCursorKey());
    }
    if (model.getUserId() != null) {
      contentValues.put(CourseCatalog_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      contentValues.putNull(CourseCatalog_Table.user_id.getCursorKey());
    }
    if (model.getTitle() != null) {
      contentValues.put(CourseCatalog_Table.title.getCursorKey(), model.getTitle());
    } else {
      contentValues.putNull(CourseCatalog_Table.title.getCursorKey());
    }
    // sort_num and resource_flag come from primitives and can never be null. The boolean is stored
    // as an integer, so true is written as 1 and false as 0.
    contentValues.put(CourseCatalog_Table.sort_num.getCursorKey(), model.getSortNum());
    contentValues.put(CourseCatalog_Table.resource_flag.getCursorKey(), model.isResourceFlag() ? 1 : 0);
    // The converter runs only for a non-null list. If the converter itself returns null, the same
    // NULL branch is taken.
    String dbValueChildren = model.getChildren() != null ? typeConverterChildListConverter.getDBValue(model.getChildren()) : null;
    if (dbValueChildren != null) {
      contentValues.put(CourseCatalog_Table.children.getCursorKey(), dbValueChildren);
    } else {
      contentValues.putNull(CourseCatalog_Table.children.getCursorKey());
    }
    String dbValueResourceList = model.getResourceList() != null ? typeConverterResListConverter.getDBValue(model.getResourceList()) : null;
    if (dbValueResourceList != null) {
      contentValues.put(CourseCatalog_Table.resource_list.getCursorKey(), dbValueResourceList);
    } else {
      contentValues.putNull(CourseCatalog_Table.resource_list.getCursorKey());
    }
    if (model.getLastStudyResourceType() != null) {
      contentValues.put(CourseCatalog_Table.last_study_resource_type.getCursorKey(), model.getLastStudyResourceType());
    } else {
      contentValues.putNull(CourseCatalog_Table.last_study_resource_type.getCursorKey());
    }
    if (model.getLast_study_resource() != null) {
      contentValues.put(CourseCatalog_Table.last_study_resource.getCursorKey(), model.getLast_study_resource());
    } else {
      contentValues.putNull(CourseCatalog_Table.last_study_resource.getCursorKey());
    }
    String dbValueExtra = model.getExtra() != null ? typeConverterExtraConverter.getDBValue(model.getExtra()) : null;
    if (dbValueExtra != null) {
      contentValues.put(CourseCatalog_Table.extra.getCursorKey(), dbValueExtra);
    } else {
      contentValues.putNull(CourseCatalog_Table.extra.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      com.nd.hy.android.elearning.course.data.model.CourseCatalog model) {
    // Update values are the same as insert values, so every column is written, including both key
    // columns.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      com.nd.hy.android.elearning.course.data.model.CourseCatalog model, int start) {
    // Parameter indexes are 1-based and shifted by start, so with start 0, `_id` binds at 1 and
    // extra binds at 10. This order must match the column list in getInsertStatementQuery, or
    // values land in the wrong columns.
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
    if (model.getTitle() != null) {
      statement.bindString(start + 3, model.getTitle());
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, model.getSortNum());
    // The boolean is stored as 1L or 0L, the same encoding as in bindToInsertValues.
    statement.bindLong(start + 5, model.isResourceFlag() ? 1L : 0L);
    String dbValueChildren = model.getChildren() != null ? typeConverterChildListConverter.getDBValue(model.getChildren()) : null;
    if (dbValueChildren != null) {
      statement.bindString(start + 6, dbValueChildren);
    } else {
      statement.bindNull(start + 6);
    }
    String dbValueResourceList = model.getResourceList() != null ? typeConverterResListConverter.getDBValue(model.getResourceList()) : null;
    if (dbValueResourceList != null) {
      statement.bindString(start + 7, dbValueResourceList);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.getLastStudyResourceType() != null) {
      statement.bindString(start + 8, model.getLastStudyResourceType());
    } else {
      statement.bindNull(start + 8);
    }
    if (model.getLast_study_resource() != null) {
      statement.bindString(start + 9, model.getLast_study_resource());
    } else {
      statement.bindNull(start + 9);
    }
    String dbValueExtra = model.getExtra() != null ? typeConverterExtraConverter.getDBValue(model.getExtra()) : null;
    if (dbValueExtra != null) {
      statement.bindString(start + 10, dbValueExtra);
    } else {
      statement.bindNull(start + 10);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      com.nd.hy.android.elearning.course.data.model.CourseCatalog model) {
    // Binds from offset 0, so the parameters occupy positions 1 through 10 of the compiled insert.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // This column order is the contract for the positions used in bindToInsertStatement. Adding a
    // column means changing both query strings, both bind methods, loadFromCursor and
    // CourseCatalog_Table together.
    return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`,`sort_num`,`resource_flag`,`children`,`resource_list`,`last_study_resource_type`,`last_study_resource`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`,`sort_num`,`resource_flag`,`children`,`resource_list`,`last_study_resource_type`,`last_study_resource`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans `_id` and `user_id`, so the same catalog id can be stored once per
    // user.
    return "CREATE TABLE IF NOT EXISTS `course_catalog`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`sort_num` INTEGER,`resource_flag` INTEGER,`children` TEXT,`resource_list` TEXT,`last_study_resource_type` TEXT,`last_study_resource` TEXT,`extra` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      com.nd.hy.android.elearning.course.data.model.CourseCatalog model) {
    // getColumnIndex returns -1 when the cursor has no such column. A missing column and a NULL
    // value both reset the field to null, 0 or false, so a reused model keeps no stale data.
    int indexId = cursor.getColumnIndex("_id");
    if (indexId != -1 && !cursor.isNull(indexId)) {
      model.setId(cursor.getString(indexId));
    } else {
      model.setId(null);
    }
    int indexUserId = cursor.getColumnIndex("user_id");
    if (indexUserId != -1 && !cursor.isNull(indexUserId)) {
      model.setUserId(cursor.getString(indexUserId));
    } else {
      model.setUserId(null);
    }
    int indexTitle = cursor.getColumnIndex("title");
    if (indexTitle != -1 && !cursor.isNull(indexTitle)) {
      model.setTitle(cursor.getString(indexTitle));
    } else {
      model.setTitle(null);
    }
    int indexSortNum = cursor.getColumnIndex("sort_num");
    if (indexSortNum != -1 && !cursor.isNull(indexSortNum)) {
      model.setSortNum(cursor.getInt(indexSortNum));
    } else {
      // A missing or NULL sort_num becomes 0, the same value as an unset int.
      model.setSortNum(0);
    }
    int indexResourceFlag = cursor.getColumnIndex("resource_flag");
    if (indexResourceFlag != -1 && !cursor.isNull(indexResourceFlag)) {
      // Only exactly 1 reads as true. A stored 2, for example, would load as false.
      model.setResourceFlag(cursor.getInt(indexResourceFlag) == 1);
    } else {
      model.setResourceFlag(false);
    }
    int indexChildren = cursor.getColumnIndex("children");
    if (indexChildren != -1 && !cursor.isNull(indexChildren)) {
      // The stored string is parsed back into the child list. Only non-NULL values reach the
      // converter.
      model.setChildren(typeConverterChildListConverter.getModelValue(cursor.getString(indexChildren)));
    } else {
      model.setChildren(null);
    }
    int indexResourceList = cursor.getColumnIndex("resource_list");
    if (indexResourceList != -1 && !cursor.isNull(indexResourceList)) {
      model.setResourceList(typeConverterResListConverter.getModelValue(cursor.getString(indexResourceList)));
    } else {
      model.setResourceList(null);
    }
    int indexLastStudyResourceType = cursor.getColumnIndex("last_study_resource_type");
    if (indexLastStudyResourceType != -1 && !cursor.isNull(indexLastStudyResourceType)) {
      model.setLastStudyResourceType(cursor.getString(indexLastStudyResourceType));
    } else {
      model.setLastStudyResourceType(null);
    }
    int indexLastStudyResource = cursor.getColumnIndex("last_study_resource");
    if (indexLastStudyResource != -1 && !cursor.isNull(indexLastStudyResource)) {
      model.setLast_study_resource(cursor.getString(indexLastStudyResource));
    } else {
      model.setLast_study_resource(null);
    }
    int indexExtra = cursor.getColumnIndex("extra");
    if (indexExtra != -1 && !cursor.isNull(indexExtra)) {
      model.setExtra(typeConverterExtraConverter.getModelValue(cursor.getString(indexExtra)));
    } else {
      model.setExtra(null);
    }
  }

  @Override
  public final boolean exists(com.nd.hy.android.elearning.course.data.model.CourseCatalog model,
      DatabaseWrapper wrapper) {
    // Counts the rows that match the model's composite key, and reports existence when the count
    // is above zero.
    return new Select(Method.count()).from(CourseCatalog.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      com.nd.hy.android.elearning.course.data.model.CourseCatalog model) {
    // Both key parts are joined with AND, so a row matches only when `_id` and `user_id` both
    // equal the model's values.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseCatalog_Table._id.eq(model.getId()));
    clause.and(CourseCatalog_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseCatalog newInstance() {
    // Returns an empty model built with the no-argument constructor, ready to be filled by
    // loadFromCursor.
    return new CourseCatalog();
  }

  @Override
  public final BaseProperty getProperty(String s) {
    // Delegates to CourseCatalog_Table.getProperty, which throws IllegalArgumentException for an
    // unknown column name.
    return CourseCatalog_Table.getProperty(s);
  }
}
