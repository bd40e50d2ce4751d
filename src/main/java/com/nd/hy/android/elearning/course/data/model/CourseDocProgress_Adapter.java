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
 * Maps CourseDocProgress to the `course_doc_progress` table: document progress waiting for upload, keyed by course and document, and the whole model as JSON in `data` (read back onto
 * the model, key columns last).
 */
public final class CourseDocProgress_Adapter extends ModelAdapter<CourseDocProgress> {

  static final Property<String> course_id = new Property<String>(CourseDocProgress.class, "course_id");
  static final Property<String> doc_id = new Property<String>(CourseDocProgress.class, "doc_id");
  static final Property<String> data = new Property<String>(CourseDocProgress.class, "data");

  public CourseDocProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseDocProgress> getModelClass() {
    return CourseDocProgress.class;
  }

  @Override
  public final String getTableName() {
    return "`course_doc_progress`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return new IProperty[]{course_id, doc_id, data};
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseDocProgress model) {
    if (model.getCourseId() != null) {
      values.put("`course_id`", model.getCourseId());
    } else {
      values.putNull("`course_id`");
    }
    if (model.getDocId() != null) {
      values.put("`doc_id`", model.getDocId());
    } else {
      values.putNull("`doc_id`");
    }
    values.put("`data`", CourseDbJson.write(model));
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseDocProgress model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseDocProgress model, int start) {
    if (model.getCourseId() != null) {
      statement.bindString(start + 1, model.getCourseId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getDocId() != null) {
      statement.bindString(start + 2, model.getDocId());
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
  public final void bindToStatement(DatabaseStatement statement, CourseDocProgress model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `course_doc_progress`(`course_id`,`doc_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `course_doc_progress`(`course_id`,`doc_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_doc_progress`(`course_id` TEXT,`doc_id` TEXT,`data` TEXT, PRIMARY KEY(`course_id`,`doc_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseDocProgress model) {
    int indexData = cursor.getColumnIndex("data");
    if (indexData != -1 && !cursor.isNull(indexData)) {
      CourseDbJson.readInto(model, cursor.getString(indexData));
    }
    int indexcourse_id = cursor.getColumnIndex("course_id");
    model.setCourseId(indexcourse_id != -1 && !cursor.isNull(indexcourse_id) ? cursor.getString(indexcourse_id) : null);
    int indexdoc_id = cursor.getColumnIndex("doc_id");
    model.setDocId(indexdoc_id != -1 && !cursor.isNull(indexdoc_id) ? cursor.getString(indexdoc_id) : null);
  }

  @Override
  public final boolean exists(CourseDocProgress model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
        .from(CourseDocProgress.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseDocProgress model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(course_id.eq(model.getCourseId()));
    clause.and(doc_id.eq(model.getDocId()));
    return clause;
  }

  @Override
  public final CourseDocProgress newInstance() {
    return new CourseDocProgress();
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
    if ("doc_id".equals(column)) {
      return doc_id;
    }
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }
}
