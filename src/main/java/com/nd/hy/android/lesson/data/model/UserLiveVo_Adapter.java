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
 * Maps UserLiveVo to user_live_vo: one row per live, context and user (the primary key), the key columns its store
 * reads by.
 */
public final class UserLiveVo_Adapter extends ModelAdapter<UserLiveVo> {

    public UserLiveVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserLiveVo> getModelClass() {
        return UserLiveVo.class;
    }

    @Override
    public final String getTableName() {
        return "`user_live_vo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserLiveVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserLiveVo model) {
        if (model.getLiveId() != null) {
            values.put(UserLiveVo_Table.live_id.getCursorKey(), model.getLiveId());
        } else {
            values.putNull(UserLiveVo_Table.live_id.getCursorKey());
        }
        if (model.getContextId() != null) {
            values.put(UserLiveVo_Table.context_id.getCursorKey(), model.getContextId());
        } else {
            values.putNull(UserLiveVo_Table.context_id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(UserLiveVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UserLiveVo_Table.user_id.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, UserLiveVo model) {
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserLiveVo model, int start) {
        if (model.getLiveId() != null) {
            statement.bindString(1 + start, model.getLiveId());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getContextId() != null) {
            statement.bindString(2 + start, model.getContextId());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getUserId() != null) {
            statement.bindString(3 + start, model.getUserId());
        } else {
            statement.bindNull(3 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserLiveVo model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_live_vo`(`live_id`,`context_id`,`user_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `user_live_vo`(`live_id`,`context_id`,`user_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `user_live_vo`(`live_id` TEXT,`context_id` TEXT,`user_id` TEXT, PRIMARY KEY(`live_id`,`context_id`,`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserLiveVo model) {
        int indexLiveId = cursor.getColumnIndex("live_id");
        model.setLiveId(indexLiveId != -1 && !cursor.isNull(indexLiveId) ? cursor.getString(indexLiveId) : null);
        int indexContextId = cursor.getColumnIndex("context_id");
        model.setContextId(indexContextId != -1 && !cursor.isNull(indexContextId) ? cursor.getString(indexContextId) : null);
        int indexUserId = cursor.getColumnIndex("user_id");
        model.setUserId(indexUserId != -1 && !cursor.isNull(indexUserId) ? cursor.getString(indexUserId) : null);
    }

    @Override
    public final boolean exists(UserLiveVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(UserLiveVo.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserLiveVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserLiveVo_Table.live_id.eq(model.getLiveId()));
        clause.and(UserLiveVo_Table.context_id.eq(model.getContextId()));
        clause.and(UserLiveVo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final UserLiveVo newInstance() {
        return new UserLiveVo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return UserLiveVo_Table.getProperty(name);
    }
}
