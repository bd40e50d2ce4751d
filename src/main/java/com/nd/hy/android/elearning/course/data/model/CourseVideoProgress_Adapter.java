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
 * Maps CourseVideoProgress to the `course_video_progress` table: video progress waiting for upload, keyed by course and video, and the whole model as JSON in `data` (read back onto
 * the model, key columns last).
 */
public final class CourseVideoProgress_Adapter extends ModelAdapter<CourseVideoProgress> {

  static final Property<String> course_id = new Property<String>(CourseVideoProgress.class, "course_id");
  static final Property<String> video_id = new Property<String>(CourseVideoProgress.class, "video_id");
  static final Property<String> data = new Property<String>(CourseVideoProgress.class, "data");

  public CourseVideoProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseVideoProgress> getModelClass() {
    return CourseVideoProgress.class;
  }

  @Override
  public final String getTableName() {
    return "`course_video_progress`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return new IProperty[]{course_id, video_id, data};
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseVideoProgress model) {
    if (model.getCourseId() != null) {
      values.put("`course_id`", model.getCourseId());
    } else {
      values.putNull("`course_id`");
    }
    if (model.getVideoId() != null) {
      values.put("`video_id`", model.getVideoId());
    } else {
      values.putNull("`video_id`");
    }
    values.put("`data`", CourseDbJson.write(model));
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseVideoProgress model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseVideoProgress model, int start) {
    if (model.getCourseId() != null) {
      statement.bindString(start + 1, model.getCourseId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getVideoId() != null) {
      statement.bindString(start + 2, model.getVideoId());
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
  public final void bindToStatement(DatabaseStatement statement, CourseVideoProgress model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `course_video_progress`(`course_id`,`video_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `course_video_progress`(`course_id`,`video_id`,`data`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_video_progress`(`course_id` TEXT,`video_id` TEXT,`data` TEXT, PRIMARY KEY(`course_id`,`video_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseVideoProgress model) {
    int indexData = cursor.getColumnIndex("data");
    if (indexData != -1 && !cursor.isNull(indexData)) {
      CourseDbJson.readInto(model, cursor.getString(indexData));
    }
    int indexcourse_id = cursor.getColumnIndex("course_id");
    model.setCourseId(indexcourse_id != -1 && !cursor.isNull(indexcourse_id) ? cursor.getString(indexcourse_id) : null);
    int indexvideo_id = cursor.getColumnIndex("video_id");
    model.setVideoId(indexvideo_id != -1 && !cursor.isNull(indexvideo_id) ? cursor.getString(indexvideo_id) : null);
  }

  @Override
  public final boolean exists(CourseVideoProgress model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
        .from(CourseVideoProgress.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseVideoProgress model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(course_id.eq(model.getCourseId()));
    clause.and(video_id.eq(model.getVideoId()));
    return clause;
  }

  @Override
  public final CourseVideoProgress newInstance() {
    return new CourseVideoProgress();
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
    if ("video_id".equals(column)) {
      return video_id;
    }
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }
}
