package com.nd.hy.android.lesson.data.model;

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
 * Maps CourseAiDeadlineTipInfo to course_ai_deadline_tip_info: one row per course and user (the primary key), enable kept as
 * 1 or 0.
 */
public final class CourseAiDeadlineTipInfo_Adapter extends ModelAdapter<CourseAiDeadlineTipInfo> {

    public CourseAiDeadlineTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseAiDeadlineTipInfo> getModelClass() {
        return CourseAiDeadlineTipInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`course_ai_deadline_tip_info`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseAiDeadlineTipInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseAiDeadlineTipInfo model) {
        if (model.getCourseId() != null) {
            values.put(CourseAiDeadlineTipInfo_Table.course_id.getCursorKey(), model.getCourseId());
        } else {
            values.putNull(CourseAiDeadlineTipInfo_Table.course_id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(CourseAiDeadlineTipInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseAiDeadlineTipInfo_Table.user_id.getCursorKey());
        }
        values.put(CourseAiDeadlineTipInfo_Table.enable.getCursorKey(), Integer.valueOf(model.getEnable() ? 1 : 0));
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseAiDeadlineTipInfo model) {
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseAiDeadlineTipInfo model, int start) {
        if (model.getCourseId() != null) {
            statement.bindString(1 + start, model.getCourseId());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getUserId() != null) {
            statement.bindString(2 + start, model.getUserId());
        } else {
            statement.bindNull(2 + start);
        }
        statement.bindLong(3 + start, model.getEnable() ? 1L : 0L);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseAiDeadlineTipInfo model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_ai_deadline_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_ai_deadline_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `course_ai_deadline_tip_info`(`course_id` TEXT,`user_id` TEXT,`enable` INTEGER, PRIMARY KEY(`course_id`,`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseAiDeadlineTipInfo model) {
        int indexCourseId = cursor.getColumnIndex("course_id");
        model.setCourseId(indexCourseId != -1 && !cursor.isNull(indexCourseId) ? cursor.getString(indexCourseId) : null);
        int indexUserId = cursor.getColumnIndex("user_id");
        model.setUserId(indexUserId != -1 && !cursor.isNull(indexUserId) ? cursor.getString(indexUserId) : null);
        int indexEnable = cursor.getColumnIndex("enable");
        model.setEnable(indexEnable != -1 && !cursor.isNull(indexEnable) && cursor.getInt(indexEnable) == 1);
    }

    @Override
    public final boolean exists(CourseAiDeadlineTipInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(CourseAiDeadlineTipInfo.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseAiDeadlineTipInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseAiDeadlineTipInfo_Table.course_id.eq(model.getCourseId()));
        clause.and(CourseAiDeadlineTipInfo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final CourseAiDeadlineTipInfo newInstance() {
        return new CourseAiDeadlineTipInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return CourseAiDeadlineTipInfo_Table.getProperty(name);
    }
}
