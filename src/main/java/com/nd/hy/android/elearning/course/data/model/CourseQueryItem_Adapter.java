/*
 * Maps CourseQueryItem objects to and from rows of the `course_query_list` SQLite table for
 * DBFlow. Writing goes through ContentValues or a prepared statement whose placeholders follow one
 * fixed column order. Reading copies each column of a Cursor back onto a model. Existence checks
 * count rows that match the `_id` primary key. Column names and typed properties come from
 * CourseQueryItem_Table, so the two classes must list the same columns in the same order.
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

public final class CourseQueryItem_Adapter extends ModelAdapter<CourseQueryItem> {
  public CourseQueryItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<CourseQueryItem> getModelClass() {
    return CourseQueryItem.class;
  }

  @Override
  public final String getTableName() {
    return "`course_query_list`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseQueryItem_Table.getAllColumnProperties();
  }

  /**
   * Fills ContentValues under each column's cursor key. Each nullable string field is checked
   * first, so a null field is stored as SQL NULL through putNull rather than being passed to put.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseQueryItem model) {
    if (model.getId() != null) {
      values.put(CourseQueryItem_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(CourseQueryItem_Table._id.getCursorKey());
    }
    if (model.getTitle() != null) {
      values.put(CourseQueryItem_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(CourseQueryItem_Table.title.getCursorKey());
    }
    if (model.getPicId() != null) {
      values.put(CourseQueryItem_Table.pic_id.getCursorKey(), model.getPicId());
    } else {
      values.putNull(CourseQueryItem_Table.pic_id.getCursorKey());
    }
    if (model.getPicUrl() != null) {
      values.put(CourseQueryItem_Table.pic_url.getCursorKey(), model.getPicUrl());
    } else {
      values.putNull(CourseQueryItem_Table.pic_url.getCursorKey());
    }
    if (model.getVideoId() != null) {
      values.put(CourseQueryItem_Table.video_id.getCursorKey(), model.getVideoId());
    } else {
      values.putNull(CourseQueryItem_Table.video_id.getCursorKey());
    }
    if (model.getVideoUrl() != null) {
      values.put(CourseQueryItem_Table.video_url.getCursorKey(), model.getVideoUrl());
    } else {
      values.putNull(CourseQueryItem_Table.video_url.getCursorKey());
    }
    if (model.getUserSuit() != null) {
      values.put(CourseQueryItem_Table.user_suit.getCursorKey(), model.getUserSuit());
    } else {
      values.putNull(CourseQueryItem_Table.user_suit.getCursorKey());
    }
    if (model.getDescription() != null) {
      values.put(CourseQueryItem_Table.description.getCursorKey(), model.getDescription());
    } else {
      values.putNull(CourseQueryItem_Table.description.getCursorKey());
    }
    // total_time and total have no null branch and are written as they are, so they are never
    // stored as NULL from this path.
    values.put(CourseQueryItem_Table.total_time.getCursorKey(), model.getTotalTime());
    if (model.getCreateTime() != null) {
      values.put(CourseQueryItem_Table.create_time.getCursorKey(), model.getCreateTime());
    } else {
      values.putNull(CourseQueryItem_Table.create_time.getCursorKey());
    }
    values.put(CourseQueryItem_Table.total.getCursorKey(), model.getTotal());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseQueryItem model) {
    // Updates reuse the insert mapping, so update values also carry `_id` and every other column.
    bindToInsertValues(values, model);
  }

  /**
   * Binds parameters start+1 to start+11 in exactly the column order of getInsertStatementQuery.
   * With start 0, `_id` is 1, description is 8, total_time is 9 and total is 11. Reordering the
   * columns here or in the query without the other puts values into the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      CourseQueryItem model, int start) {
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(start + 2, model.getTitle());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.getPicId() != null) {
      sqLiteStatement.bindString(start + 3, model.getPicId());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.getPicUrl() != null) {
      sqLiteStatement.bindString(start + 4, model.getPicUrl());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    if (model.getVideoId() != null) {
      sqLiteStatement.bindString(start + 5, model.getVideoId());
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
    if (model.getVideoUrl() != null) {
      sqLiteStatement.bindString(start + 6, model.getVideoUrl());
    } else {
      sqLiteStatement.bindNull(start + 6);
    }
    if (model.getUserSuit() != null) {
      sqLiteStatement.bindString(start + 7, model.getUserSuit());
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
    if (model.getDescription() != null) {
      sqLiteStatement.bindString(start + 8, model.getDescription());
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    sqLiteStatement.bindLong(start + 9, model.getTotalTime());
    if (model.getCreateTime() != null) {
      sqLiteStatement.bindString(start + 10, model.getCreateTime());
    } else {
      sqLiteStatement.bindNull(start + 10);
    }
    sqLiteStatement.bindLong(start + 11, model.getTotal());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, CourseQueryItem model) {
    // Offset 0 is used because the insert statement holds only these eleven placeholders.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_query_list`(`_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`description`,`total_time`,`create_time`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so both statements share one placeholder layout and
    // bindToInsertStatement serves both.
    return "INSERT INTO `course_query_list`(`_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`description`,`total_time`,`create_time`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `_id` is the sole primary key and the statement has no conflict clause. Under SQLite's
    // default handling, a plain insert of an `_id` that already exists violates the key
    // constraint.
    return "CREATE TABLE IF NOT EXISTS `course_query_list`(`_id` TEXT,`title` TEXT,`pic_id` TEXT,`pic_url` TEXT,`video_id` TEXT,`video_url` TEXT,`user_suit` TEXT,`description` TEXT,`total_time` INTEGER,`create_time` TEXT,`total` INTEGER, PRIMARY KEY(`_id`));";
  }

  /**
   * Overwrites every field of the model. A column the cursor lacks (index -1) or holds as NULL
   * clears the field, so a partial projection resets the fields it left out.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseQueryItem model) {
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int indextitle = cursor.getColumnIndex("title");
    if (indextitle != -1 && !cursor.isNull(indextitle)) {
      model.setTitle(cursor.getString(indextitle));
    } else {
      model.setTitle(null);
    }
    int indexpic_id = cursor.getColumnIndex("pic_id");
    if (indexpic_id != -1 && !cursor.isNull(indexpic_id)) {
      model.setPicId(cursor.getString(indexpic_id));
    } else {
      model.setPicId(null);
    }
    int indexpic_url = cursor.getColumnIndex("pic_url");
    if (indexpic_url != -1 && !cursor.isNull(indexpic_url)) {
      model.setPicUrl(cursor.getString(indexpic_url));
    } else {
      model.setPicUrl(null);
    }
    int indexvideo_id = cursor.getColumnIndex("video_id");
    if (indexvideo_id != -1 && !cursor.isNull(indexvideo_id)) {
      model.setVideoId(cursor.getString(indexvideo_id));
    } else {
      model.setVideoId(null);
    }
    int indexvideo_url = cursor.getColumnIndex("video_url");
    if (indexvideo_url != -1 && !cursor.isNull(indexvideo_url)) {
      model.setVideoUrl(cursor.getString(indexvideo_url));
    } else {
      model.setVideoUrl(null);
    }
    int indexuser_suit = cursor.getColumnIndex("user_suit");
    if (indexuser_suit != -1 && !cursor.isNull(indexuser_suit)) {
      model.setUserSuit(cursor.getString(indexuser_suit));
    } else {
      model.setUserSuit(null);
    }
    int indexdescription = cursor.getColumnIndex("description");
    if (indexdescription != -1 && !cursor.isNull(indexdescription)) {
      model.setDescription(cursor.getString(indexdescription));
    } else {
      model.setDescription(null);
    }
    int indextotal_time = cursor.getColumnIndex("total_time");
    // A NULL or absent total_time becomes 0, so after loading a stored 0 cannot be told apart from
    // a missing value; total below follows the same rule.
    if (indextotal_time != -1 && !cursor.isNull(indextotal_time)) {
      model.setTotalTime(cursor.getInt(indextotal_time));
    } else {
      model.setTotalTime(0);
    }
    int indexcreate_time = cursor.getColumnIndex("create_time");
    if (indexcreate_time != -1 && !cursor.isNull(indexcreate_time)) {
      model.setCreateTime(cursor.getString(indexcreate_time));
    } else {
      model.setCreateTime(null);
    }
    int indextotal = cursor.getColumnIndex("total");
    if (indextotal != -1 && !cursor.isNull(indextotal)) {
      model.setTotal(cursor.getInt(indextotal));
    } else {
      model.setTotal(0);
    }
  }

  @Override
  public final boolean exists(CourseQueryItem model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause and reports true when there is at least
    // one.
    return new Select(Method.count()).from(CourseQueryItem.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseQueryItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only `_id` identifies a row, so two models with the same id count as the same record.
    clause.and(CourseQueryItem_Table._id.eq(model.getId()));
    return clause;
  }

  @Override
  public final CourseQueryItem newInstance() {
    return new CourseQueryItem();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseQueryItem_Table.getProperty(name);
  }
}
