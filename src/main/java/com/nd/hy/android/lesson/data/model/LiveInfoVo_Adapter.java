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
 * Maps LiveInfoVo to live_info_vo: one row per user, business course, resource and lesson (the primary key), the
 * key columns its store reads by.
 */
public final class LiveInfoVo_Adapter extends ModelAdapter<LiveInfoVo> {

    public LiveInfoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LiveInfoVo> getModelClass() {
        return LiveInfoVo.class;
    }

    @Override
    public final String getTableName() {
        return "`live_info_vo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return LiveInfoVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LiveInfoVo model) {
        if (model.getUserId() != null) {
            values.put(LiveInfoVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(LiveInfoVo_Table.user_id.getCursorKey());
        }
        if (model.getBusinessCourseId() != null) {
            values.put(LiveInfoVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
        } else {
            values.putNull(LiveInfoVo_Table.business_course_id.getCursorKey());
        }
        if (model.getResourceId() != null) {
            values.put(LiveInfoVo_Table.resource_id.getCursorKey(), model.getResourceId());
        } else {
            values.putNull(LiveInfoVo_Table.resource_id.getCursorKey());
        }
        if (model.getLessonId() != null) {
            values.put(LiveInfoVo_Table.lesson_id.getCursorKey(), model.getLessonId());
        } else {
            values.putNull(LiveInfoVo_Table.lesson_id.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, LiveInfoVo model) {
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LiveInfoVo model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(1 + start, model.getUserId());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getBusinessCourseId() != null) {
            statement.bindString(2 + start, model.getBusinessCourseId());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getResourceId() != null) {
            statement.bindString(3 + start, model.getResourceId());
        } else {
            statement.bindNull(3 + start);
        }
        if (model.getLessonId() != null) {
            statement.bindString(4 + start, model.getLessonId());
        } else {
            statement.bindNull(4 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, LiveInfoVo model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `live_info_vo`(`user_id`,`business_course_id`,`resource_id`,`lesson_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `live_info_vo`(`user_id`,`business_course_id`,`resource_id`,`lesson_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `live_info_vo`(`user_id` TEXT,`business_course_id` TEXT,`resource_id` TEXT,`lesson_id` TEXT, PRIMARY KEY(`user_id`,`business_course_id`,`resource_id`,`lesson_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, LiveInfoVo model) {
        int indexUserId = cursor.getColumnIndex("user_id");
        model.setUserId(indexUserId != -1 && !cursor.isNull(indexUserId) ? cursor.getString(indexUserId) : null);
        int indexBusinessCourseId = cursor.getColumnIndex("business_course_id");
        model.setBusinessCourseId(indexBusinessCourseId != -1 && !cursor.isNull(indexBusinessCourseId) ? cursor.getString(indexBusinessCourseId) : null);
        int indexResourceId = cursor.getColumnIndex("resource_id");
        model.setResourceId(indexResourceId != -1 && !cursor.isNull(indexResourceId) ? cursor.getString(indexResourceId) : null);
        int indexLessonId = cursor.getColumnIndex("lesson_id");
        model.setLessonId(indexLessonId != -1 && !cursor.isNull(indexLessonId) ? cursor.getString(indexLessonId) : null);
    }

    @Override
    public final boolean exists(LiveInfoVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(LiveInfoVo.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(LiveInfoVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(LiveInfoVo_Table.user_id.eq(model.getUserId()));
        clause.and(LiveInfoVo_Table.business_course_id.eq(model.getBusinessCourseId()));
        clause.and(LiveInfoVo_Table.resource_id.eq(model.getResourceId()));
        clause.and(LiveInfoVo_Table.lesson_id.eq(model.getLessonId()));
        return clause;
    }

    @Override
    public final LiveInfoVo newInstance() {
        return new LiveInfoVo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return LiveInfoVo_Table.getProperty(name);
    }
}
