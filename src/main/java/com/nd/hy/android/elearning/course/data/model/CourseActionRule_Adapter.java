/*
 * DBFlow adapter that maps CourseActionRule objects to rows of the course_action_rule table and
 * back. Writes go through the bind methods, which put the four columns in the fixed order _id,
 * user_id, result, course_action. Reads go through loadFromCursor, and existence checks key on the
 * composite (_id, user_id) clause. The CourseAction field passes through a converter in both
 * directions.
 */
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class CourseActionRule_Adapter extends ModelAdapter<CourseActionRule> {
  /**
   * Turns CourseAction values into the TEXT stored in course_action and back; both binding paths
   * and loadFromCursor share this one instance.
   */
  private final CourseActionRule.CourseAction.CourseActionConverter typeConverterCourseActionConverter = new CourseActionRule.CourseAction.CourseActionConverter();
  
  public CourseActionRule_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseActionRule> getModelClass() {
    return CourseActionRule.class;
  }

  @Override
  public final String getTableName() {
    return "`course_action_rule`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseActionRule_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseActionRule model) {

    if (model.getId() != null) {
      values.put(CourseActionRule_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(CourseActionRule_Table._id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(CourseActionRule_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseActionRule_Table.user_id.getCursorKey());
    }

    // The boolean is stored as INTEGER 1 or 0.
    values.put(CourseActionRule_Table.result.getCursorKey(), model.isResult() ? 1 : 0);

    // A null action and a null converter result both end up as a NULL column.
    String refaction = null;
    if (model.getAction() != null) {
      refaction = typeConverterCourseActionConverter.getDBValue(model.getAction());
    }
    if (refaction != null) {
      values.put(CourseActionRule_Table.course_action.getCursorKey(), refaction);
    } else {
      values.putNull(CourseActionRule_Table.course_action.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseActionRule model) {
    // Update values reuse the insert values, so the key columns are written on update too.
    bindToInsertValues(values, model);
  }

  /**
   * start offsets every index, so with start 0 the four values bind to placeholders 1 to 4,
   * matching the column order of the insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseActionRule model, int start) {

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

    statement.bindLong(start + 3, model.isResult() ? 1 : 0);

    String refaction = null;
    if (model.getAction() != null) {
      refaction = typeConverterCourseActionConverter.getDBValue(model.getAction());
    }
    if (refaction != null) {
      statement.bindString(start + 4, refaction);
    } else {
      statement.bindNull(start + 4);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseActionRule model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Identical to the compiled query; both depend on the placeholder order used by the bind
    // methods.
    return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans _id and user_id, so one _id can appear once for each user.
    return "CREATE TABLE IF NOT EXISTS `course_action_rule`(`_id` TEXT,`user_id` TEXT,`result` INTEGER,`course_action` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseActionRule model) {

    // getColumnIndex returns -1 when the cursor lacks the column; in that case, as with SQL NULL,
    // the field is reset to null instead of keeping an earlier value.
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }

    int indexuser_id = cursor.getColumnIndex("user_id");
    if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getString(indexuser_id));
    } else {
      model.setUserId(null);
    }

    int indexresult = cursor.getColumnIndex("result");
    if (indexresult != -1 && !cursor.isNull(indexresult)) {
      // Only a stored 1 reads as true, so a stored 2 would read as false.
      model.setResult(cursor.getInt(indexresult) == 1);
    } else {
      // A missing or NULL result reads as false.
      model.setResult(false);
    }

    int indexcourse_action = cursor.getColumnIndex("course_action");
    if (indexcourse_action != -1 && !cursor.isNull(indexcourse_action)) {
      model.setAction(typeConverterCourseActionConverter.getModelValue(cursor.getString(indexcourse_action)));
    } else {
      model.setAction(null);
    }

  }

  @Override
  public final boolean exists(CourseActionRule model, DatabaseWrapper wrapper) {
    // Counts the rows matching the composite key and reports whether that count is above zero.
    return new Select(Method.count())
    .from(CourseActionRule.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseActionRule model) {
    ConditionGroup clause = ConditionGroup.clause();
            // Both key parts are required, mirroring the PRIMARY KEY in the creation query.
            clause.and(CourseActionRule_Table._id.eq(model.getId()));
            clause.and(CourseActionRule_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseActionRule newInstance() {
    return new CourseActionRule();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates the name lookup to the table class, which throws for unknown column names.
    return CourseActionRule_Table.getProperty(name);
  }
}
