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
 * Maps CourseVRProgress to the `course_vr_progress` table: VR progress waiting for upload, keyed by course and VR resource, and the whole model as JSON in `data` (read back onto
 * the model, key columns last).
 */
public final class CourseVRProgress_Adapter extends ModelAdapter<CourseVRProgress> {

  static final Property<String> course_id = new Property<String>(CourseVRProgress.class, "course_id");
  static final Property<String> vr_id = new Property<String>(CourseVRProgress.class, "vr_id");
  static final Property<String> data = new Property<String>(CourseVRProgress.class, "data");

  public CourseVRProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseVRProgress> getModelClass() {
    return CourseVRProgress.class;
  }

  @Override
  public final String getTableName() {
    return "`course_vr_progress`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return new IProperty[]{course_id, vr_id, data};
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseVRProgress model) {
    if (model.getCourseId() != null) {
      values.put("`course_id`", model.getCourseId());
    } else {
      values.putNull("`course_id`");
    }
    if (model.getVrId() != null) {
      values.put("`vr_id`", model.getVrId());
    } else {
      values.putNull("`vr_id`");
    }
    values.put("`data`", CourseDbJson.write(model));
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseVRProgress model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseVRProgress model, int start) {
    if (model.getCourseId() != null) {
      statement.bindString(start + 1, model.getCourseId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getVrId() != null) {
      statement.bindString(start + 2, model.getVrId());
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
  public final void bindToStatement(DatabaseStatement statement, CourseVRProgress model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `course_vr_progress`(`course_id`,`vr_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `course_vr_progress`(`course_id`,`vr_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_vr_progress`(`course_id` TEXT,`vr_id` TEXT,`data` TEXT, PRIMARY KEY(`course_id`,`vr_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseVRProgress model) {
    int indexData = cursor.getColumnIndex("data");
    if (indexData != -1 && !cursor.isNull(indexData)) {
      CourseDbJson.readInto(model, cursor.getString(indexData));
    }
    int indexcourse_id = cursor.getColumnIndex("course_id");
    model.setCourseId(indexcourse_id != -1 && !cursor.isNull(indexcourse_id) ? cursor.getString(indexcourse_id) : null);
    int indexvr_id = cursor.getColumnIndex("vr_id");
    model.setVrId(indexvr_id != -1 && !cursor.isNull(indexvr_id) ? cursor.getString(indexvr_id) : null);
  }

  @Override
  public final boolean exists(CourseVRProgress model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
        .from(CourseVRProgress.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseVRProgress model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(course_id.eq(model.getCourseId()));
    clause.and(vr_id.eq(model.getVrId()));
    return clause;
  }

  @Override
  public final CourseVRProgress newInstance() {
    return new CourseVRProgress();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    String column = name.replace("`", "");
    if ("data".equals(column)) {
      return data;
    }
    if ("course_id".equals(column)) {
      return course_id;
    }
    if ("vr_id".equals(column)) {
      return vr_id;
    }
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }
}
