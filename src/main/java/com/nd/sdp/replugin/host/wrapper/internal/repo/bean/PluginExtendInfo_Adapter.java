/*
 * Maps PluginExtendInfo objects to and from a twelve-column SQLite table through the DBFlow
 * ModelAdapter hooks. Writes go either through bindToInsertValues, which fills ContentValues by
 * column key, or through bindToInsertStatement, which fills the positional placeholders of the
 * INSERT text. Reads go through loadFromCursor, and the existence check uses the name column as
 * the only key. The column order is shared by the INSERT SQL, the binding offsets and
 * PluginExtendInfo_Table.getAllColumnProperties, so all three must change together. Flags are
 * stored as INTEGER 1 or 0, and null strings are stored as SQL NULL.
 */
package com.nd.sdp.replugin.host.wrapper.internal.repo.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.sdp.imapp.fix.ImAppFix;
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

public final class PluginExtendInfo_Adapter extends ModelAdapter<PluginExtendInfo> {


    /**
     * Creates an instance of adapter to be used to in binding to SQLite statements.
     */
    public PluginExtendInfo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final Class<PluginExtendInfo> getModelClass() {
        return PluginExtendInfo.class;
    }

    @Override
    public final String getTableName() {
        // The name already carries its backticks, so it can be placed into SQL unchanged. It must
        // stay the same as the table name in the CREATE and INSERT text below.
        return "`PluginExtendInfo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // The array order comes from the table class and matches the column list of the INSERT
        // statements.
        return PluginExtendInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PluginExtendInfo model) {
        // Each string field is null-checked. A non-null value is put under its column key, while
        // null becomes an explicit putNull, so the key is still present and the column is set to
        // NULL instead of being left out.
        if (model.getName() != null) {
            values.put(PluginExtendInfo_Table.name.getCursorKey(), model.getName());
        } else {
            values.putNull(PluginExtendInfo_Table.name.getCursorKey());
        }
        if (model.getMd5() != null) {
            values.put(PluginExtendInfo_Table.md5.getCursorKey(), model.getMd5());
        } else {
            values.putNull(PluginExtendInfo_Table.md5.getCursorKey());
        }
        if (model.getUrl() != null) {
            values.put(PluginExtendInfo_Table.url.getCursorKey(), model.getUrl());
        } else {
            values.putNull(PluginExtendInfo_Table.url.getCursorKey());
        }
        // Unlike the string fields, version is put without a null check.
        values.put(PluginExtendInfo_Table.version.getCursorKey(), model.getVersion());
        if (model.getSize() != null) {
            values.put(PluginExtendInfo_Table.size.getCursorKey(), model.getSize());
        } else {
            values.putNull(PluginExtendInfo_Table.size.getCursorKey());
        }
        // The flags are stored as 1 or 0. loadFromCursor turns them back into booleans with == 1,
        // so a row holding 2 would read back as false.
        values.put(PluginExtendInfo_Table.preload.getCursorKey(), model.isPreload() ? 1 : 0);
        values.put(PluginExtendInfo_Table.forceUpdate.getCursorKey(), model.isForceUpdate() ? 1 : 0);
        if (model.getPatchUrl() != null) {
            values.put(PluginExtendInfo_Table.patchUrl.getCursorKey(), model.getPatchUrl());
        } else {
            values.putNull(PluginExtendInfo_Table.patchUrl.getCursorKey());
        }
        if (model.getPatchMd5() != null) {
            values.put(PluginExtendInfo_Table.patchMd5.getCursorKey(), model.getPatchMd5());
        } else {
            values.putNull(PluginExtendInfo_Table.patchMd5.getCursorKey());
        }
        if (model.getPatchSize() != null) {
            values.put(PluginExtendInfo_Table.patchSize.getCursorKey(), model.getPatchSize());
        } else {
            values.putNull(PluginExtendInfo_Table.patchSize.getCursorKey());
        }
        if (model.getUpdateTime() != null) {
            values.put(PluginExtendInfo_Table.updateTime.getCursorKey(), model.getUpdateTime());
        } else {
            values.putNull(PluginExtendInfo_Table.updateTime.getCursorKey());
        }
        if (model.getOldPackageName() != null) {
            values.put(PluginExtendInfo_Table.oldPackageName.getCursorKey(), model.getOldPackageName());
        } else {
            values.putNull(PluginExtendInfo_Table.oldPackageName.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, PluginExtendInfo model) {
        // The values for an update are the same as for an insert, and they include the primary key
        // name.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PluginExtendInfo model, int start) {
        // Placeholder indices are 1-based and shifted by start, so with start 0 name binds at 1,
        // md5 at 2 and oldPackageName at 12. Moving a bind here without also changing the SQL
        // column list would write values into the wrong columns.
        if (model.getName() != null) {
            statement.bindString(start + 1, model.getName());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getMd5() != null) {
            statement.bindString(start + 2, model.getMd5());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getUrl() != null) {
            statement.bindString(start + 3, model.getUrl());
        } else {
            statement.bindNull(start + 3);
        }
        // Position 4 is version, bound as a long to match its INTEGER column.
        statement.bindLong(start + 4, model.getVersion());
        if (model.getSize() != null) {
            statement.bindString(start + 5, model.getSize());
        } else {
            statement.bindNull(start + 5);
        }
        // Positions 6 and 7 hold preload and forceUpdate as 1 or 0, the same encoding used for
        // ContentValues.
        statement.bindLong(start + 6, model.isPreload() ? 1 : 0);
        statement.bindLong(start + 7, model.isForceUpdate() ? 1 : 0);
        if (model.getPatchUrl() != null) {
            statement.bindString(start + 8, model.getPatchUrl());
        } else {
            statement.bindNull(start + 8);
        }
        if (model.getPatchMd5() != null) {
            statement.bindString(start + 9, model.getPatchMd5());
        } else {
            statement.bindNull(start + 9);
        }
        if (model.getPatchSize() != null) {
            statement.bindString(start + 10, model.getPatchSize());
        } else {
            statement.bindNull(start + 10);
        }
        if (model.getUpdateTime() != null) {
            statement.bindString(start + 11, model.getUpdateTime());
        } else {
            statement.bindNull(start + 11);
        }
        if (model.getOldPackageName() != null) {
            statement.bindString(start + 12, model.getOldPackageName());
        } else {
            statement.bindNull(start + 12);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PluginExtendInfo model) {
        // An offset of 0 makes the bindings land on placeholders 1 through 12 of
        // getInsertStatementQuery.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // There are twelve placeholders, one for each index bound in bindToInsertStatement, and
        // they are listed in the same column order.
        return "INSERT INTO `PluginExtendInfo`(`name`,`md5`,`url`,`version`,`size`,`preload`,`forceUpdate`,`patchUrl`,`patchMd5`,`patchSize`,`updateTime`,`oldPackageName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is the same SQL text as the insert query, so a statement compiled from it is bound
        // by the same bindToInsertStatement positions.
        return "INSERT INTO `PluginExtendInfo`(`name`,`md5`,`url`,`version`,`size`,`preload`,`forceUpdate`,`patchUrl`,`patchMd5`,`patchSize`,`updateTime`,`oldPackageName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // name is the only primary key, so each row needs a distinct name. Every other column has
        // no constraint and can be NULL. Flags and version use INTEGER columns, and the sizes and
        // time are kept as TEXT.
        return "CREATE TABLE IF NOT EXISTS `PluginExtendInfo`(`name` TEXT,`md5` TEXT,`url` TEXT,`version` INTEGER,`size` TEXT,`preload` INTEGER,`forceUpdate` INTEGER,`patchUrl` TEXT,`patchMd5` TEXT,`patchSize` TEXT,`updateTime` TEXT,`oldPackageName` TEXT, PRIMARY KEY(`name`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, PluginExtendInfo model) {
        // Columns are found by their unquoted names. A column missing from the cursor (index -1)
        // and a SQL NULL are treated the same way: the field is reset to null, 0 or false. Every
        // field of the model passed in is therefore overwritten, whatever value it held before.
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.setName(cursor.getString(index_name));
        } else {
            model.setName(null);
        }
        int index_md5 = cursor.getColumnIndex("md5");
        if (index_md5 != -1 && !cursor.isNull(index_md5)) {
            model.setMd5(cursor.getString(index_md5));
        } else {
            model.setMd5(null);
        }
        int index_url = cursor.getColumnIndex("url");
        if (index_url != -1 && !cursor.isNull(index_url)) {
            model.setUrl(cursor.getString(index_url));
        } else {
            model.setUrl(null);
        }
        int index_version = cursor.getColumnIndex("version");
        if (index_version != -1 && !cursor.isNull(index_version)) {
            // version is read with getInt, and a NULL or missing column gives 0.
            model.setVersion(cursor.getInt(index_version));
        } else {
            model.setVersion(0);
        }
        int index_size = cursor.getColumnIndex("size");
        if (index_size != -1 && !cursor.isNull(index_size)) {
            model.setSize(cursor.getString(index_size));
        } else {
            model.setSize(null);
        }
        int index_preload = cursor.getColumnIndex("preload");
        if (index_preload != -1 && !cursor.isNull(index_preload)) {
            // preload becomes true only when the stored integer is exactly 1. The same rule is
            // applied to forceUpdate below.
            model.setPreload(cursor.getInt(index_preload) == 1);
        } else {
            model.setPreload(false);
        }
        int index_forceUpdate = cursor.getColumnIndex("forceUpdate");
        if (index_forceUpdate != -1 && !cursor.isNull(index_forceUpdate)) {
            model.setForceUpdate(cursor.getInt(index_forceUpdate) == 1);
        } else {
            model.setForceUpdate(false);
        }
        int index_patchUrl = cursor.getColumnIndex("patchUrl");
        if (index_patchUrl != -1 && !cursor.isNull(index_patchUrl)) {
            model.setPatchUrl(cursor.getString(index_patchUrl));
        } else {
            model.setPatchUrl(null);
        }
        int index_patchMd5 = cursor.getColumnIndex("patchMd5");
        if (index_patchMd5 != -1 && !cursor.isNull(index_patchMd5)) {
            model.setPatchMd5(cursor.getString(index_patchMd5));
        } else {
            model.setPatchMd5(null);
        }
        int index_patchSize = cursor.getColumnIndex("patchSize");
        if (index_patchSize != -1 && !cursor.isNull(index_patchSize)) {
            model.setPatchSize(cursor.getString(index_patchSize));
        } else {
            model.setPatchSize(null);
        }
        int index_updateTime = cursor.getColumnIndex("updateTime");
        if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
            model.setUpdateTime(cursor.getString(index_updateTime));
        } else {
            model.setUpdateTime(null);
        }
        int index_oldPackageName = cursor.getColumnIndex("oldPackageName");
        if (index_oldPackageName != -1 && !cursor.isNull(index_oldPackageName)) {
            model.setOldPackageName(cursor.getString(index_oldPackageName));
        } else {
            model.setOldPackageName(null);
        }
    }

    @Override
    public final boolean exists(PluginExtendInfo model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary key clause. A count of one or more means the
        // model already has a row.
        return new Select(Method.count()).from(PluginExtendInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(PluginExtendInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The clause uses only name, so two models with the same name refer to the same row even
        // when their other fields differ.
        clause.and(PluginExtendInfo_Table.name.eq(model.getName()));
        return clause;
    }

    @Override
    public final PluginExtendInfo newInstance() {
        return new PluginExtendInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Uses the table class lookup, which throws IllegalArgumentException for a name that is
        // not one of the twelve columns.
        return PluginExtendInfo_Table.getProperty(name);
    }
}
