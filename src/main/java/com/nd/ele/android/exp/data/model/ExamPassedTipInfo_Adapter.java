package com.nd.ele.android.exp.data.model;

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
 * Maps ExamPassedTipInfo to `ExamPassedTipInfo`, keyed by the exam id and user_id.
 */
public final class ExamPassedTipInfo_Adapter extends ModelAdapter<ExamPassedTipInfo> {

    public ExamPassedTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ExamPassedTipInfo> getModelClass() {
        return ExamPassedTipInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`ExamPassedTipInfo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ExamPassedTipInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ExamPassedTipInfo model) {
        if (model.getId() != null) {
            values.put(ExamPassedTipInfo_Table.id.getCursorKey(), model.getId());
        } else {
            values.putNull(ExamPassedTipInfo_Table.id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(ExamPassedTipInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(ExamPassedTipInfo_Table.user_id.getCursorKey());
        }
        values.put(ExamPassedTipInfo_Table.showed.getCursorKey(), model.isShowed() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, ExamPassedTipInfo model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ExamPassedTipInfo model, int start) {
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
        statement.bindLong(start + 3, model.isShowed() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ExamPassedTipInfo model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ExamPassedTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ExamPassedTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ExamPassedTipInfo`(`id` TEXT,`user_id` TEXT,`showed` INTEGER, PRIMARY KEY(`id`,`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ExamPassedTipInfo model) {
        int index_id = cursor.getColumnIndex("id");
        model.setId(index_id != -1 && !cursor.isNull(index_id) ? cursor.getString(index_id) : null);
        int index_user_id = cursor.getColumnIndex("user_id");
        model.setUserId(index_user_id != -1 && !cursor.isNull(index_user_id) ? cursor.getString(index_user_id) : null);
        int index_showed = cursor.getColumnIndex("showed");
        model.setShowed(index_showed != -1 && !cursor.isNull(index_showed) && cursor.getInt(index_showed) == 1);
    }

    @Override
    public final boolean exists(ExamPassedTipInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(ExamPassedTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ExamPassedTipInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ExamPassedTipInfo_Table.id.eq(model.getId()));
        clause.and(ExamPassedTipInfo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final ExamPassedTipInfo newInstance() {
        return new ExamPassedTipInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return ExamPassedTipInfo_Table.getProperty(name);
    }
}
