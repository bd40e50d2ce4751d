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
 * Maps CourseUserDisplayItem to the `course_user_display_list` table: a course's learners as shown, by rank, and the whole model as JSON in `data` (read back onto
 * the model, key columns last).
 */
public final class CourseUserDisplayItem_Adapter extends ModelAdapter<CourseUserDisplayItem> {

  static final Property<String> data = new Property<String>(CourseUserDisplayItem.class, "data");

  public CourseUserDisplayItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseUserDisplayItem> getModelClass() {
    return CourseUserDisplayItem.class;
  }

  @Override
  public final String getTableName() {
    return "`course_user_display_list`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return new IProperty[]{CourseUserDisplayItem_Table.course_id, CourseUserDisplayItem_Table.rank, data};
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseUserDisplayItem model) {
    if (model.getCourseId() != null) {
      values.put("`course_id`", model.getCourseId());
    } else {
      values.putNull("`course_id`");
    }
    values.put("`rank`", model.getRank());
    values.put("`data`", CourseDbJson.write(model));
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseUserDisplayItem model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseUserDisplayItem model, int start) {
    if (model.getCourseId() != null) {
      statement.bindString(start + 1, model.getCourseId());
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.getRank());
    String json = CourseDbJson.write(model);
    if (json != null) {
      statement.bindString(start + 3, json);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseUserDisplayItem model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `course_user_display_list`(`course_id`,`rank`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `course_user_display_list`(`course_id`,`rank`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_user_display_list`(`course_id` TEXT,`rank` INTEGER,`data` TEXT, PRIMARY KEY(`course_id`,`rank`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseUserDisplayItem model) {
    int indexData = cursor.getColumnIndex("data");
    if (indexData != -1 && !cursor.isNull(indexData)) {
      CourseDbJson.readInto(model, cursor.getString(indexData));
    }
    int indexcourse_id = cursor.getColumnIndex("course_id");
    model.setCourseId(indexcourse_id != -1 && !cursor.isNull(indexcourse_id) ? cursor.getString(indexcourse_id) : null);
    int indexrank = cursor.getColumnIndex("rank");
    model.setRank(indexrank != -1 && !cursor.isNull(indexrank) ? cursor.getInt(indexrank) : 0);
  }

  @Override
  public final boolean exists(CourseUserDisplayItem model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
        .from(CourseUserDisplayItem.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseUserDisplayItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseUserDisplayItem_Table.course_id.eq(model.getCourseId()));
    clause.and(CourseUserDisplayItem_Table.rank.eq(model.getRank()));
    return clause;
  }

  @Override
  public final CourseUserDisplayItem newInstance() {
    return new CourseUserDisplayItem();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    String column = name.replace("`", "");
    if ("data".equals(column)) {
      return data;
    }
    return CourseUserDisplayItem_Table.getProperty(name);
  }
}
