package com.nd.hy.android.elearning.mystudy.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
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
 * Reads and writes EleExamListInfo rows of the `ele_mystudy_myexam_list` table (lists as JSON text).
 */
public final class EleExamListInfo_Adapter extends ModelAdapter<EleExamListInfo> {

    public EleExamListInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<EleExamListInfo> getModelClass() {
        return EleExamListInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`ele_mystudy_myexam_list`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return EleExamListInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EleExamListInfo model) {
        if (model.getUserId() != null) {
            values.put(EleExamListInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(EleExamListInfo_Table.user_id.getCursorKey());
        }
        values.put(EleExamListInfo_Table.status.getCursorKey(), model.getStatus());
        if (model.getCount() != null) {
            values.put(EleExamListInfo_Table.count.getCursorKey(), model.getCount());
        } else {
            values.putNull(EleExamListInfo_Table.count.getCursorKey());
        }
        if (ConvertUtils.getDBValue(model.getItems()) != null) {
            values.put(EleExamListInfo_Table.items.getCursorKey(), ConvertUtils.getDBValue(model.getItems()));
        } else {
            values.putNull(EleExamListInfo_Table.items.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, EleExamListInfo model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EleExamListInfo model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.getStatus());
        if (model.getCount() != null) {
            statement.bindLong(start + 3, model.getCount());
        } else {
            statement.bindNull(start + 3);
        }
        if (ConvertUtils.getDBValue(model.getItems()) != null) {
            statement.bindString(start + 4, ConvertUtils.getDBValue(model.getItems()));
        } else {
            statement.bindNull(start + 4);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EleExamListInfo model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_mystudy_myexam_list`(`user_id`,`status`,`count`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_mystudy_myexam_list`(`user_id`,`status`,`count`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ele_mystudy_myexam_list`(`user_id` TEXT,`status` INTEGER,`count` INTEGER,`items` TEXT, PRIMARY KEY(`user_id`,`status`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, EleExamListInfo model) {
        int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId(null);
        }
        int indexstatus = cursor.getColumnIndex("status");
        if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
            model.setStatus(cursor.getInt(indexstatus));
        } else {
            model.setStatus(0);
        }
        int indexcount = cursor.getColumnIndex("count");
        if (indexcount != -1 && !cursor.isNull(indexcount)) {
            model.setCount(cursor.getInt(indexcount));
        } else {
            model.setCount(null);
        }
        int indexitems = cursor.getColumnIndex("items");
        if (indexitems != -1 && !cursor.isNull(indexitems)) {
            model.setItems(ConvertUtils.getModelListValue(cursor.getString(indexitems), Object.class));
        } else {
            model.setItems(null);
        }
    }

    @Override
    public final boolean exists(EleExamListInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(EleExamListInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(EleExamListInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EleExamListInfo_Table.user_id.eq(model.getUserId()));
        clause.and(EleExamListInfo_Table.status.eq(model.getStatus()));
        return clause;
    }

    @Override
    public final EleExamListInfo newInstance() {
        return new EleExamListInfo();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return EleExamListInfo_Table.getProperty(columnName);
    }
}
