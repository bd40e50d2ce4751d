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
 * Maps DownloadTask rows to and from SQLite; _id is the auto-increment key.
 */
public final class DownloadTask_Adapter extends ModelAdapter<DownloadTask> {

    public DownloadTask_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<DownloadTask> getModelClass() {
        return DownloadTask.class;
    }

    @Override
    public String getTableName() {
        return "`DownloadTask`";
    }

    @Override
    public void updateAutoIncrement(DownloadTask model, Number id) {
        model._id = id.longValue();
    }

    @Override
    public Number getAutoIncrementingId(DownloadTask model) {
        return model._id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        return DownloadTask_Table.getAllColumnProperties();
    }

    @Override
    public void bindToInsertValues(ContentValues values, DownloadTask model) {
        if (model.title != null) {
            values.put(DownloadTask_Table.title.getCursorKey(), model.title);
        } else {
            values.putNull(DownloadTask_Table.title.getCursorKey());
        }
        if (model.description != null) {
            values.put(DownloadTask_Table.description.getCursorKey(), model.description);
        } else {
            values.putNull(DownloadTask_Table.description.getCursorKey());
        }
        if (model.extraData != null) {
            values.put(DownloadTask_Table.extraData.getCursorKey(), model.extraData);
        } else {
            values.putNull(DownloadTask_Table.extraData.getCursorKey());
        }
        values.put(DownloadTask_Table.status.getCursorKey(), model.status == null ? null : model.status.name());
        values.put(DownloadTask_Table.progress.getCursorKey(), model.progress);
        values.put(DownloadTask_Table.fileSize.getCursorKey(), model.fileSize);
        if (model.error != null) {
            values.put(DownloadTask_Table.error.getCursorKey(), model.error);
        } else {
            values.putNull(DownloadTask_Table.error.getCursorKey());
        }
        values.put(DownloadTask_Table.createTime.getCursorKey(), model.createTime);
    }

    @Override
    public void bindToContentValues(ContentValues values, DownloadTask model) {
        values.put(DownloadTask_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, DownloadTask model, int start) {
        if (model.title != null) {
            statement.bindString(start + 1, model.title);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.description != null) {
            statement.bindString(start + 2, model.description);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.extraData != null) {
            statement.bindString(start + 3, model.extraData);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.status != null) {
            statement.bindString(start + 4, model.status.name());
        } else {
            statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.progress);
        statement.bindLong(start + 6, model.fileSize);
        if (model.error != null) {
            statement.bindString(start + 7, model.error);
        } else {
            statement.bindNull(start + 7);
        }
        statement.bindLong(start + 8, model.createTime);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, DownloadTask model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public String getInsertStatementQuery() {
        return "INSERT INTO `DownloadTask`(`title`,`description`,`extraData`,`status`,`progress`,`fileSize`,`error`,`createTime`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public String getCompiledStatementQuery() {
        return "INSERT INTO `DownloadTask`(`_id`,`title`,`description`,`extraData`,`status`,`progress`,`fileSize`,`error`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DownloadTask`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,`description` TEXT,`extraData` TEXT,`status` TEXT,`progress` INTEGER,`fileSize` INTEGER,`error` TEXT,`createTime` INTEGER);";
    }

    @Override
    public void loadFromCursor(Cursor cursor, DownloadTask model) {
        int index__id = cursor.getColumnIndex("_id");
        model._id = index__id != -1 && !cursor.isNull(index__id) ? cursor.getLong(index__id) : 0;
        int index_title = cursor.getColumnIndex("title");
        model.title = index_title != -1 && !cursor.isNull(index_title) ? cursor.getString(index_title) : null;
        int index_description = cursor.getColumnIndex("description");
        model.description = index_description != -1 && !cursor.isNull(index_description) ? cursor.getString(index_description) : null;
        int index_extraData = cursor.getColumnIndex("extraData");
        model.extraData = index_extraData != -1 && !cursor.isNull(index_extraData) ? cursor.getString(index_extraData) : null;
        int index_status = cursor.getColumnIndex("status");
        model.status = index_status != -1 && !cursor.isNull(index_status) ? DownloadStatus.from(cursor.getString(index_status)) : DownloadStatus.STATUS_UNDEFINED;
        int index_progress = cursor.getColumnIndex("progress");
        model.progress = index_progress != -1 && !cursor.isNull(index_progress) ? cursor.getInt(index_progress) : 0;
        int index_fileSize = cursor.getColumnIndex("fileSize");
        model.fileSize = index_fileSize != -1 && !cursor.isNull(index_fileSize) ? cursor.getLong(index_fileSize) : 0;
        int index_error = cursor.getColumnIndex("error");
        model.error = index_error != -1 && !cursor.isNull(index_error) ? cursor.getString(index_error) : null;
        int index_createTime = cursor.getColumnIndex("createTime");
        model.createTime = index_createTime != -1 && !cursor.isNull(index_createTime) ? cursor.getLong(index_createTime) : 0;
    }

    @Override
    public boolean exists(DownloadTask model, DatabaseWrapper wrapper) {
        return model._id > 0 && new Select(Method.count()).from(DownloadTask.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(DownloadTask model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(DownloadTask_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public DownloadTask newInstance() {
        return new DownloadTask();
    }

    @Override
    public BaseProperty getProperty(String name) {
        return DownloadTask_Table.getProperty(name);
    }
}
