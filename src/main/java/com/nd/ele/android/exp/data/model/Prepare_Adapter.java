package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.ele.android.exp.data.db.converter.ConvertUtils;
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
 * Maps Prepare to `Prepare`: one prepared paper (kept as its JSON text) for each user and exam session.
 */
public final class Prepare_Adapter extends ModelAdapter<Prepare> {

    public Prepare_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Prepare> getModelClass() {
        return Prepare.class;
    }

    @Override
    public final String getTableName() {
        return "`Prepare`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return Prepare_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Prepare model) {
        if (model.getUserId() != null) {
            values.put(Prepare_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(Prepare_Table.user_id.getCursorKey());
        }
        if (model.getExamSessionId() != null) {
            values.put(Prepare_Table.exam_session_id.getCursorKey(), model.getExamSessionId());
        } else {
            values.putNull(Prepare_Table.exam_session_id.getCursorKey());
        }
        String refpaper = ConvertUtils.getDBValue(model.getPaper());
        if (refpaper != null) {
            values.put(Prepare_Table.paper.getCursorKey(), refpaper);
        } else {
            values.putNull(Prepare_Table.paper.getCursorKey());
        }
        values.put(Prepare_Table.update_time.getCursorKey(), model.getUpdateTime());
    }

    @Override
    public final void bindToContentValues(ContentValues values, Prepare model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Prepare model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getExamSessionId() != null) {
            statement.bindString(start + 2, model.getExamSessionId());
        } else {
            statement.bindNull(start + 2);
        }
        String refpaper = ConvertUtils.getDBValue(model.getPaper());
        if (refpaper != null) {
            statement.bindString(start + 3, refpaper);
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.getUpdateTime());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Prepare model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Prepare`(`user_id`,`exam_session_id`,`paper`,`update_time`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Prepare`(`user_id`,`exam_session_id`,`paper`,`update_time`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Prepare`(`user_id` TEXT,`exam_session_id` TEXT,`paper` TEXT,`update_time` INTEGER, PRIMARY KEY(`user_id`,`exam_session_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Prepare model) {
        int index_user_id = cursor.getColumnIndex("user_id");
        model.setUserId(index_user_id != -1 && !cursor.isNull(index_user_id) ? cursor.getString(index_user_id) : null);
        int index_exam_session_id = cursor.getColumnIndex("exam_session_id");
        model.setExamSessionId(index_exam_session_id != -1 && !cursor.isNull(index_exam_session_id) ? cursor.getString(index_exam_session_id) : null);
        int index_paper = cursor.getColumnIndex("paper");
        model.setPaper(index_paper != -1 && !cursor.isNull(index_paper) ? ConvertUtils.getModelValue(cursor.getString(index_paper), Paper.class) : null);
        int index_update_time = cursor.getColumnIndex("update_time");
        model.setUpdateTime(index_update_time != -1 && !cursor.isNull(index_update_time) ? cursor.getLong(index_update_time) : 0L);
    }

    @Override
    public final boolean exists(Prepare model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(Prepare.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Prepare model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Prepare_Table.user_id.eq(model.getUserId()));
        clause.and(Prepare_Table.exam_session_id.eq(model.getExamSessionId()));
        return clause;
    }

    @Override
    public final Prepare newInstance() {
        return new Prepare();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return Prepare_Table.getProperty(name);
    }
}
