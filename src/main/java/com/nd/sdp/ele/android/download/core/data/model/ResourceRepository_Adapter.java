package com.nd.sdp.ele.android.download.core.data.model;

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
 * Maps ResourceRepository rows to and from SQLite; _id is the auto-increment key.
 */
public final class ResourceRepository_Adapter extends ModelAdapter<ResourceRepository> {

    public ResourceRepository_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<ResourceRepository> getModelClass() {
        return ResourceRepository.class;
    }

    @Override
    public String getTableName() {
        return "`ResourceRepository`";
    }

    @Override
    public void updateAutoIncrement(ResourceRepository model, Number id) {
        model._id = id.longValue();
    }

    @Override
    public Number getAutoIncrementingId(ResourceRepository model) {
        return model._id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        return ResourceRepository_Table.getAllColumnProperties();
    }

    @Override
    public void bindToInsertValues(ContentValues values, ResourceRepository model) {
        values.put(ResourceRepository_Table.task.getCursorKey(), model.task);
        if (model.name != null) {
            values.put(ResourceRepository_Table.name.getCursorKey(), model.name);
        } else {
            values.putNull(ResourceRepository_Table.name.getCursorKey());
        }
        if (model.uri != null) {
            values.put(ResourceRepository_Table.uri.getCursorKey(), model.uri);
        } else {
            values.putNull(ResourceRepository_Table.uri.getCursorKey());
        }
        if (model.extraData != null) {
            values.put(ResourceRepository_Table.extraData.getCursorKey(), model.extraData);
        } else {
            values.putNull(ResourceRepository_Table.extraData.getCursorKey());
        }
        values.put(ResourceRepository_Table.consume.getCursorKey(), model.consume ? 1 : 0);
    }

    @Override
    public void bindToContentValues(ContentValues values, ResourceRepository model) {
        values.put(ResourceRepository_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, ResourceRepository model, int start) {
        statement.bindLong(start + 1, model.task);
        if (model.name != null) {
            statement.bindString(start + 2, model.name);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.uri != null) {
            statement.bindString(start + 3, model.uri);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.extraData != null) {
            statement.bindString(start + 4, model.extraData);
        } else {
            statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.consume ? 1 : 0);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, ResourceRepository model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public String getInsertStatementQuery() {
        return "INSERT INTO `ResourceRepository`(`task`,`name`,`uri`,`extraData`,`consume`) VALUES (?,?,?,?,?)";
    }

    @Override
    public String getCompiledStatementQuery() {
        return "INSERT INTO `ResourceRepository`(`_id`,`task`,`name`,`uri`,`extraData`,`consume`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ResourceRepository`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`task` INTEGER,`name` TEXT,`uri` TEXT,`extraData` TEXT,`consume` INTEGER);";
    }

    @Override
    public void loadFromCursor(Cursor cursor, ResourceRepository model) {
        int index__id = cursor.getColumnIndex("_id");
        model._id = index__id != -1 && !cursor.isNull(index__id) ? cursor.getLong(index__id) : 0;
        int index_task = cursor.getColumnIndex("task");
        model.task = index_task != -1 && !cursor.isNull(index_task) ? cursor.getLong(index_task) : 0;
        int index_name = cursor.getColumnIndex("name");
        model.name = index_name != -1 && !cursor.isNull(index_name) ? cursor.getString(index_name) : null;
        int index_uri = cursor.getColumnIndex("uri");
        model.uri = index_uri != -1 && !cursor.isNull(index_uri) ? cursor.getString(index_uri) : null;
        int index_extraData = cursor.getColumnIndex("extraData");
        model.extraData = index_extraData != -1 && !cursor.isNull(index_extraData) ? cursor.getString(index_extraData) : null;
        int index_consume = cursor.getColumnIndex("consume");
        model.consume = index_consume != -1 && !cursor.isNull(index_consume) ? cursor.getInt(index_consume) == 1 : false;
    }

    @Override
    public boolean exists(ResourceRepository model, DatabaseWrapper wrapper) {
        return model._id > 0 && new Select(Method.count()).from(ResourceRepository.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(ResourceRepository model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ResourceRepository_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public ResourceRepository newInstance() {
        return new ResourceRepository();
    }

    @Override
    public BaseProperty getProperty(String name) {
        return ResourceRepository_Table.getProperty(name);
    }
}
