package com.nd.hy.android.elearning.course.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps CourseInfo to the `course_info` table: keyed by course and user, and the whole model as JSON in `data` (read back onto
 * the model, key columns last).
 */
public final class CourseInfo_Adapter extends ModelAdapter<CourseInfo> {

  static final Property<String> data = new Property<String>(CourseInfo.class, "data");

  public CourseInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseInfo> getModelClass() {
    return CourseInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`course_info`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return new IProperty[]{CourseInfo_Table._id, CourseInfo_Table.user_id, data};
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseInfo model) {
    if (model.getId() != null) {
      values.put("`_id`", model.getId());
    } else {
      values.putNull("`_id`");
    }
    if (model.getUserId() != null) {
      values.put("`user_id`", model.getUserId());
    } else {
      values.putNull("`user_id`");
    }
    values.put("`data`", CourseDbJson.write(model));
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseInfo model, int start) {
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
    String json = CourseDbJson.write(model);
    if (json != null) {
      statement.bindString(start + 3, json);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseInfo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `course_info`(`_id`,`user_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `course_info`(`_id`,`user_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_info`(`_id` TEXT,`user_id` TEXT,`data` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseInfo model) {
    int indexData = cursor.getColumnIndex("data");
    if (indexData != -1 && !cursor.isNull(indexData)) {
      CourseDbJson.readInto(model, cursor.getString(indexData));
    }
    int index_id = cursor.getColumnIndex("_id");
    model.setId(index_id != -1 && !cursor.isNull(index_id) ? cursor.getString(index_id) : null);
    int indexuser_id = cursor.getColumnIndex("user_id");
    model.setUserId(indexuser_id != -1 && !cursor.isNull(indexuser_id) ? cursor.getString(indexuser_id) : null);
  }

  @Override
  public final boolean exists(CourseInfo model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
        .from(CourseInfo.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseInfo_Table._id.eq(model.getId()));
    clause.and(CourseInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseInfo newInstance() {
    return new CourseInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    String column = name.replace("`", "");
    if ("data".equals(column)) {
      return data;
    }
    return CourseInfo_Table.getProperty(name);
  }
}
