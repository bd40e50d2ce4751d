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
 * Maps DocumentInfoVo to document_info_vo: one row per user, business course and resource (the primary key), the
 * key columns its store reads by.
 */
public final class DocumentInfoVo_Adapter extends ModelAdapter<DocumentInfoVo> {

    public DocumentInfoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DocumentInfoVo> getModelClass() {
        return DocumentInfoVo.class;
    }

    @Override
    public final String getTableName() {
        return "`document_info_vo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return DocumentInfoVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DocumentInfoVo model) {
        if (model.getUserId() != null) {
            values.put(DocumentInfoVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(DocumentInfoVo_Table.user_id.getCursorKey());
        }
        if (model.getBusinessCourseId() != null) {
            values.put(DocumentInfoVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
        } else {
            values.putNull(DocumentInfoVo_Table.business_course_id.getCursorKey());
        }
        if (model.getResourceId() != null) {
            values.put(DocumentInfoVo_Table.resource_id.getCursorKey(), model.getResourceId());
        } else {
            values.putNull(DocumentInfoVo_Table.resource_id.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, DocumentInfoVo model) {
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DocumentInfoVo model, int start) {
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
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DocumentInfoVo model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `document_info_vo`(`user_id`,`business_course_id`,`resource_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `document_info_vo`(`user_id`,`business_course_id`,`resource_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `document_info_vo`(`user_id` TEXT,`business_course_id` TEXT,`resource_id` TEXT, PRIMARY KEY(`user_id`,`business_course_id`,`resource_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, DocumentInfoVo model) {
        int indexUserId = cursor.getColumnIndex("user_id");
        model.setUserId(indexUserId != -1 && !cursor.isNull(indexUserId) ? cursor.getString(indexUserId) : null);
        int indexBusinessCourseId = cursor.getColumnIndex("business_course_id");
        model.setBusinessCourseId(indexBusinessCourseId != -1 && !cursor.isNull(indexBusinessCourseId) ? cursor.getString(indexBusinessCourseId) : null);
        int indexResourceId = cursor.getColumnIndex("resource_id");
        model.setResourceId(indexResourceId != -1 && !cursor.isNull(indexResourceId) ? cursor.getString(indexResourceId) : null);
    }

    @Override
    public final boolean exists(DocumentInfoVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(DocumentInfoVo.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(DocumentInfoVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(DocumentInfoVo_Table.user_id.eq(model.getUserId()));
        clause.and(DocumentInfoVo_Table.business_course_id.eq(model.getBusinessCourseId()));
        clause.and(DocumentInfoVo_Table.resource_id.eq(model.getResourceId()));
        return clause;
    }

    @Override
    public final DocumentInfoVo newInstance() {
        return new DocumentInfoVo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return DocumentInfoVo_Table.getProperty(name);
    }
}
