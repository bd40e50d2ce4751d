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
 * Reads and writes PagerResultRegistrations rows of the `pager_result_registrations` table (lists as JSON text).
 */
public final class PagerResultRegistrations_Adapter extends ModelAdapter<PagerResultRegistrations> {

    public PagerResultRegistrations_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PagerResultRegistrations> getModelClass() {
        return PagerResultRegistrations.class;
    }

    @Override
    public final String getTableName() {
        return "`pager_result_registrations`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return PagerResultRegistrations_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PagerResultRegistrations model) {
        if (model.getUserId() != null) {
            values.put(PagerResultRegistrations_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(PagerResultRegistrations_Table.user_id.getCursorKey());
        }
        values.put(PagerResultRegistrations_Table.status.getCursorKey(), model.getStatus());
        values.put(PagerResultRegistrations_Table.total_count.getCursorKey(), model.getTotalCount());
        if (ConvertUtils.getDBValue(model.getItems()) != null) {
            values.put(PagerResultRegistrations_Table.items.getCursorKey(), ConvertUtils.getDBValue(model.getItems()));
        } else {
            values.putNull(PagerResultRegistrations_Table.items.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, PagerResultRegistrations model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PagerResultRegistrations model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.getStatus());
        statement.bindLong(start + 3, model.getTotalCount());
        if (ConvertUtils.getDBValue(model.getItems()) != null) {
            statement.bindString(start + 4, ConvertUtils.getDBValue(model.getItems()));
        } else {
            statement.bindNull(start + 4);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PagerResultRegistrations model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `pager_result_registrations`(`user_id`,`status`,`total_count`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `pager_result_registrations`(`user_id`,`status`,`total_count`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `pager_result_registrations`(`user_id` TEXT,`status` INTEGER,`total_count` INTEGER,`items` TEXT, PRIMARY KEY(`user_id`,`status`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, PagerResultRegistrations model) {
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
        int indextotal_count = cursor.getColumnIndex("total_count");
        if (indextotal_count != -1 && !cursor.isNull(indextotal_count)) {
            model.setTotalCount(cursor.getInt(indextotal_count));
        } else {
            model.setTotalCount(0);
        }
        int indexitems = cursor.getColumnIndex("items");
        if (indexitems != -1 && !cursor.isNull(indexitems)) {
            model.setItems(ConvertUtils.getModelListValue(cursor.getString(indexitems), Registration.class));
        } else {
            model.setItems(null);
        }
    }

    @Override
    public final boolean exists(PagerResultRegistrations model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(PagerResultRegistrations.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(PagerResultRegistrations model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(PagerResultRegistrations_Table.user_id.eq(model.getUserId()));
        clause.and(PagerResultRegistrations_Table.status.eq(model.getStatus()));
        return clause;
    }

    @Override
    public final PagerResultRegistrations newInstance() {
        return new PagerResultRegistrations();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return PagerResultRegistrations_Table.getProperty(columnName);
    }
}
