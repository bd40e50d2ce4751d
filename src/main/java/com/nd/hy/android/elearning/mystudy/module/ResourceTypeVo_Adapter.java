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
 * Reads and writes ResourceTypeVo rows of the `RESOURCE_TYPE_VO` table (lists as JSON text).
 */
public final class ResourceTypeVo_Adapter extends ModelAdapter<ResourceTypeVo> {

    public ResourceTypeVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ResourceTypeVo> getModelClass() {
        return ResourceTypeVo.class;
    }

    @Override
    public final String getTableName() {
        return "`RESOURCE_TYPE_VO`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ResourceTypeVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ResourceTypeVo model) {
        values.put(ResourceTypeVo_Table.id.getCursorKey(), model.getId());
        if (model.getTitle() != null) {
            values.put(ResourceTypeVo_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(ResourceTypeVo_Table.title.getCursorKey());
        }
        if (model.getGroupName() != null) {
            values.put(ResourceTypeVo_Table.group_name.getCursorKey(), model.getGroupName());
        } else {
            values.putNull(ResourceTypeVo_Table.group_name.getCursorKey());
        }
        values.put(ResourceTypeVo_Table.display.getCursorKey(), model.getDisplay() ? 1 : 0);
        if (ConvertUtils.getDBValue(model.getUnitBusinessTypes()) != null) {
            values.put(ResourceTypeVo_Table.unit_business_types.getCursorKey(), ConvertUtils.getDBValue(model.getUnitBusinessTypes()));
        } else {
            values.putNull(ResourceTypeVo_Table.unit_business_types.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ResourceTypeVo model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ResourceTypeVo model, int start) {
        statement.bindLong(start + 1, model.getId());
        if (model.getTitle() != null) {
            statement.bindString(start + 2, model.getTitle());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getGroupName() != null) {
            statement.bindString(start + 3, model.getGroupName());
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.getDisplay() ? 1 : 0);
        if (ConvertUtils.getDBValue(model.getUnitBusinessTypes()) != null) {
            statement.bindString(start + 5, ConvertUtils.getDBValue(model.getUnitBusinessTypes()));
        } else {
            statement.bindNull(start + 5);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ResourceTypeVo model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `RESOURCE_TYPE_VO`(`id`,`title`,`group_name`,`display`,`unit_business_types`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `RESOURCE_TYPE_VO`(`id`,`title`,`group_name`,`display`,`unit_business_types`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `RESOURCE_TYPE_VO`(`id` INTEGER,`title` TEXT,`group_name` TEXT,`display` INTEGER,`unit_business_types` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ResourceTypeVo model) {
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.setId(cursor.getInt(indexid));
        } else {
            model.setId(0);
        }
        int indextitle = cursor.getColumnIndex("title");
        if (indextitle != -1 && !cursor.isNull(indextitle)) {
            model.setTitle(cursor.getString(indextitle));
        } else {
            model.setTitle(null);
        }
        int indexgroup_name = cursor.getColumnIndex("group_name");
        if (indexgroup_name != -1 && !cursor.isNull(indexgroup_name)) {
            model.setGroupName(cursor.getString(indexgroup_name));
        } else {
            model.setGroupName(null);
        }
        int indexdisplay = cursor.getColumnIndex("display");
        if (indexdisplay != -1 && !cursor.isNull(indexdisplay)) {
            model.setDisplay(cursor.getInt(indexdisplay) != 0);
        } else {
            model.setDisplay(false);
        }
        int indexunit_business_types = cursor.getColumnIndex("unit_business_types");
        if (indexunit_business_types != -1 && !cursor.isNull(indexunit_business_types)) {
            model.setUnitBusinessTypes(ConvertUtils.getModelListValue(cursor.getString(indexunit_business_types), UnitBusinessTypesItem.class));
        } else {
            model.setUnitBusinessTypes(null);
        }
    }

    @Override
    public final boolean exists(ResourceTypeVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(ResourceTypeVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ResourceTypeVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ResourceTypeVo_Table.id.eq(model.getId()));
        return clause;
    }

    @Override
    public final ResourceTypeVo newInstance() {
        return new ResourceTypeVo();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return ResourceTypeVo_Table.getProperty(columnName);
    }
}
