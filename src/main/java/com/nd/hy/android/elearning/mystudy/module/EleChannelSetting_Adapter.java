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
 * Reads and writes EleChannelSetting rows of the `ele_channel_setting` table (lists as JSON text).
 */
public final class EleChannelSetting_Adapter extends ModelAdapter<EleChannelSetting> {

    public EleChannelSetting_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<EleChannelSetting> getModelClass() {
        return EleChannelSetting.class;
    }

    @Override
    public final String getTableName() {
        return "`ele_channel_setting`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return EleChannelSetting_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EleChannelSetting model) {
        if (model.getType() != null) {
            values.put(EleChannelSetting_Table.type.getCursorKey(), model.getType());
        } else {
            values.putNull(EleChannelSetting_Table.type.getCursorKey());
        }
        if (model.getIs_open() != null) {
            values.put(EleChannelSetting_Table.is_open.getCursorKey(), model.getIs_open());
        } else {
            values.putNull(EleChannelSetting_Table.is_open.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, EleChannelSetting model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EleChannelSetting model, int start) {
        if (model.getType() != null) {
            statement.bindString(start + 1, model.getType());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getIs_open() != null) {
            statement.bindLong(start + 2, model.getIs_open());
        } else {
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EleChannelSetting model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_channel_setting`(`type`,`is_open`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_channel_setting`(`type`,`is_open`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ele_channel_setting`(`type` TEXT,`is_open` INTEGER, PRIMARY KEY(`type`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, EleChannelSetting model) {
        int indextype = cursor.getColumnIndex("type");
        if (indextype != -1 && !cursor.isNull(indextype)) {
            model.setType(cursor.getString(indextype));
        } else {
            model.setType(null);
        }
        int indexis_open = cursor.getColumnIndex("is_open");
        if (indexis_open != -1 && !cursor.isNull(indexis_open)) {
            model.setIs_open(cursor.getInt(indexis_open));
        } else {
            model.setIs_open(null);
        }
    }

    @Override
    public final boolean exists(EleChannelSetting model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(EleChannelSetting.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(EleChannelSetting model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EleChannelSetting_Table.type.eq(model.getType()));
        return clause;
    }

    @Override
    public final EleChannelSetting newInstance() {
        return new EleChannelSetting();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return EleChannelSetting_Table.getProperty(columnName);
    }
}
