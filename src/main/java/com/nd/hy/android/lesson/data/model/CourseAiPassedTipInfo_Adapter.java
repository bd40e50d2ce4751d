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
 * Maps CourseAiPassedTipInfo to course_ai_passed_tip_info: one row per course and user (the primary key), enable kept as
 * 1 or 0.
 */
public final class CourseAiPassedTipInfo_Adapter extends ModelAdapter<CourseAiPassedTipInfo> {

    public CourseAiPassedTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseAiPassedTipInfo> getModelClass() {
        return CourseAiPassedTipInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`course_ai_passed_tip_info`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseAiPassedTipInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseAiPassedTipInfo model) {
        if (model.getCourseId() != null) {
            values.put(CourseAiPassedTipInfo_Table.course_id.getCursorKey(), model.getCourseId());
        } else {
            values.putNull(CourseAiPassedTipInfo_Table.course_id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(CourseAiPassedTipInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseAiPassedTipInfo_Table.user_id.getCursorKey());
        }
        values.put(CourseAiPassedTipInfo_Table.enable.getCursorKey(), Integer.valueOf(model.getEnable() ? 1 : 0));
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseAiPassedTipInfo model) {
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseAiPassedTipInfo model, int start) {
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
    public final void bindToStatement(DatabaseStatement statement, CourseAiPassedTipInfo model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_ai_passed_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_ai_passed_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `course_ai_passed_tip_info`(`course_id` TEXT,`user_id` TEXT,`enable` INTEGER, PRIMARY KEY(`course_id`,`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseAiPassedTipInfo model) {
        int indexCourseId = cursor.getColumnIndex("course_id");
        model.setCourseId(indexCourseId != -1 && !cursor.isNull(indexCourseId) ? cursor.getString(indexCourseId) : null);
        int indexUserId = cursor.getColumnIndex("user_id");
        model.setUserId(indexUserId != -1 && !cursor.isNull(indexUserId) ? cursor.getString(indexUserId) : null);
        int indexEnable = cursor.getColumnIndex("enable");
        model.setEnable(indexEnable != -1 && !cursor.isNull(indexEnable) && cursor.getInt(indexEnable) == 1);
    }

    @Override
    public final boolean exists(CourseAiPassedTipInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(CourseAiPassedTipInfo.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseAiPassedTipInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseAiPassedTipInfo_Table.course_id.eq(model.getCourseId()));
        clause.and(CourseAiPassedTipInfo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final CourseAiPassedTipInfo newInstance() {
        return new CourseAiPassedTipInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return CourseAiPassedTipInfo_Table.getProperty(name);
    }
}
