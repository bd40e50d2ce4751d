/*
 * Maps CourseTimer objects to and from rows of the `course_timer` table for DBFlow. It writes
 * through ContentValues or a seven-placeholder insert statement and reads back from a Cursor. Rows
 * are identified by the pair of user_id and course_id. Column names and typed properties come from
 * CourseTimer_Table, and the bind order here must stay aligned with that class and with the insert
 * query.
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

public final class CourseTimer_Adapter extends ModelAdapter<CourseTimer> {
  public CourseTimer_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<CourseTimer> getModelClass() {
    return CourseTimer.class;
  }

  @Override
  public final String getTableName() {
    return "`course_timer`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseTimer_Table.getAllColumnProperties();
  }

  /**
   * title, begin_date, end_date and course_id are checked for null and stored as SQL NULL when
   * absent. user_id and both request codes are written directly and never stored as NULL on this
   * path.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseTimer model) {
    if (model.getTitle() != null) {
      values.put(CourseTimer_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(CourseTimer_Table.title.getCursorKey());
    }
    values.put(CourseTimer_Table.user_id.getCursorKey(), model.getUserId());
    if (model.getBeginDate() != null) {
      values.put(CourseTimer_Table.begin_date.getCursorKey(), model.getBeginDate());
    } else {
      values.putNull(CourseTimer_Table.begin_date.getCursorKey());
    }
    if (model.getEndDate() != null) {
      values.put(CourseTimer_Table.end_date.getCursorKey(), model.getEndDate());
    } else {
      values.putNull(CourseTimer_Table.end_date.getCursorKey());
    }
    values.put(CourseTimer_Table.begin_request_code.getCursorKey(), model.getBeginRequestCode());
    values.put(CourseTimer_Table.end_request_code.getCursorKey(), model.getEndRequestCode());
    if (model.getCourseId() != null) {
      values.put(CourseTimer_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(CourseTimer_Table.course_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseTimer model) {
    // Updates use the same full column mapping as inserts, key columns included.
    bindToInsertValues(values, model);
  }

  /**
   * Parameter order follows the insert query: title 1, user_id 2, begin_date 3, end_date 4,
   * begin_request_code 5, end_request_code 6, course_id 7, each shifted by start. Changing one
   * list without the other misplaces values.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, CourseTimer model,
      int start) {
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(start + 1, model.getTitle());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    // user_id is bound as a long, which matches its INTEGER column and the LongProperty in the
    // table class.
    sqLiteStatement.bindLong(start + 2, model.getUserId());
    if (model.getBeginDate() != null) {
      sqLiteStatement.bindString(start + 3, model.getBeginDate());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.getEndDate() != null) {
      sqLiteStatement.bindString(start + 4, model.getEndDate());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    sqLiteStatement.bindLong(start + 5, model.getBeginRequestCode());
    sqLiteStatement.bindLong(start + 6, model.getEndRequestCode());
    if (model.getCourseId() != null) {
      sqLiteStatement.bindString(start + 7, model.getCourseId());
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, CourseTimer model) {
    // Offset 0 is used because the statement contains only these seven placeholders.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_timer`(`title`,`user_id`,`begin_date`,`end_date`,`begin_request_code`,`end_request_code`,`course_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_timer`(`title`,`user_id`,`begin_date`,`end_date`,`begin_request_code`,`end_request_code`,`course_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows one row per user and course pair. A second insert with the same
    // pair violates the key under SQLite's default conflict handling. The begin and end dates are
    // stored as TEXT.
    return "CREATE TABLE IF NOT EXISTS `course_timer`(`title` TEXT,`user_id` INTEGER,`begin_date` TEXT,`end_date` TEXT,`begin_request_code` INTEGER,`end_request_code` INTEGER,`course_id` TEXT, PRIMARY KEY(`user_id`,`course_id`));";
  }

  /**
   * Every field is overwritten. A missing or NULL column sets strings to null and numbers to 0, so
   * user_id 0 and request code 0 also stand for absent values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseTimer model) {
    int indextitle = cursor.getColumnIndex("title");
    if (indextitle != -1 && !cursor.isNull(indextitle)) {
      model.setTitle(cursor.getString(indextitle));
    } else {
      model.setTitle(null);
    }
    int indexuser_id = cursor.getColumnIndex("user_id");
    if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getLong(indexuser_id));
    } else {
      model.setUserId(0);
    }
    int indexbegin_date = cursor.getColumnIndex("begin_date");
    if (indexbegin_date != -1 && !cursor.isNull(indexbegin_date)) {
      model.setBeginDate(cursor.getString(indexbegin_date));
    } else {
      model.setBeginDate(null);
    }
    int indexend_date = cursor.getColumnIndex("end_date");
    if (indexend_date != -1 && !cursor.isNull(indexend_date)) {
      model.setEndDate(cursor.getString(indexend_date));
    } else {
      model.setEndDate(null);
    }
    int indexbegin_request_code = cursor.getColumnIndex("begin_request_code");
    if (indexbegin_request_code != -1 && !cursor.isNull(indexbegin_request_code)) {
      model.setBeginRequestCode(cursor.getInt(indexbegin_request_code));
    } else {
      model.setBeginRequestCode(0);
    }
    int indexend_request_code = cursor.getColumnIndex("end_request_code");
    if (indexend_request_code != -1 && !cursor.isNull(indexend_request_code)) {
      model.setEndRequestCode(cursor.getInt(indexend_request_code));
    } else {
      model.setEndRequestCode(0);
    }
    int indexcourse_id = cursor.getColumnIndex("course_id");
    if (indexcourse_id != -1 && !cursor.isNull(indexcourse_id)) {
      model.setCourseId(cursor.getString(indexcourse_id));
    } else {
      model.setCourseId(null);
    }
  }

  @Override
  public final boolean exists(CourseTimer model, DatabaseWrapper wrapper) {
    // True when at least one row matches both key columns of the model.
    return new Select(Method.count()).from(CourseTimer.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseTimer model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both conditions are joined with AND. Matching on user_id alone would treat timers of
    // different courses for the same user as one row.
    clause.and(CourseTimer_Table.user_id.eq(model.getUserId()));
    clause.and(CourseTimer_Table.course_id.eq(model.getCourseId()));
    return clause;
  }

  @Override
  public final CourseTimer newInstance() {
    return new CourseTimer();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseTimer_Table.getProperty(name);
  }
}
