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
 * Maps DownloadResource rows to and from SQLite; _id is the auto-increment key.
 */
public final class DownloadResource_Adapter extends ModelAdapter<DownloadResource> {

    public DownloadResource_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<DownloadResource> getModelClass() {
        return DownloadResource.class;
    }

    @Override
    public String getTableName() {
        return "`DownloadResource`";
    }

    @Override
    public void updateAutoIncrement(DownloadResource model, Number id) {
        model._id = id.longValue();
    }

    @Override
    public Number getAutoIncrementingId(DownloadResource model) {
        return model._id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        return DownloadResource_Table.getAllColumnProperties();
    }

    @Override
    public void bindToInsertValues(ContentValues values, DownloadResource model) {
        values.put(DownloadResource_Table.task.getCursorKey(), model.task);
        values.put(DownloadResource_Table.repository.getCursorKey(), model.repository);
        if (model.title != null) {
            values.put(DownloadResource_Table.title.getCursorKey(), model.title);
        } else {
            values.putNull(DownloadResource_Table.title.getCursorKey());
        }
        if (model.uri != null) {
            values.put(DownloadResource_Table.uri.getCursorKey(), model.uri);
        } else {
            values.putNull(DownloadResource_Table.uri.getCursorKey());
        }
        if (model.localPath != null) {
            values.put(DownloadResource_Table.localPath.getCursorKey(), model.localPath);
        } else {
            values.putNull(DownloadResource_Table.localPath.getCursorKey());
        }
        if (model.md5 != null) {
            values.put(DownloadResource_Table.md5.getCursorKey(), model.md5);
        } else {
            values.putNull(DownloadResource_Table.md5.getCursorKey());
        }
        if (model.contentType != null) {
            values.put(DownloadResource_Table.contentType.getCursorKey(), model.contentType);
        } else {
            values.putNull(DownloadResource_Table.contentType.getCursorKey());
        }
        if (model.extraData != null) {
            values.put(DownloadResource_Table.extraData.getCursorKey(), model.extraData);
        } else {
            values.putNull(DownloadResource_Table.extraData.getCursorKey());
        }
        values.put(DownloadResource_Table.status.getCursorKey(), model.status == null ? null : model.status.name());
        values.put(DownloadResource_Table.progress.getCursorKey(), model.progress);
        values.put(DownloadResource_Table.fileSize.getCursorKey(), model.fileSize);
    }

    @Override
    public void bindToContentValues(ContentValues values, DownloadResource model) {
        values.put(DownloadResource_Table._id.getCursorKey(), model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, DownloadResource model, int start) {
        statement.bindLong(start + 1, model.task);
        statement.bindLong(start + 2, model.repository);
        if (model.title != null) {
            statement.bindString(start + 3, model.title);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.uri != null) {
            statement.bindString(start + 4, model.uri);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.localPath != null) {
            statement.bindString(start + 5, model.localPath);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.md5 != null) {
            statement.bindString(start + 6, model.md5);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.contentType != null) {
            statement.bindString(start + 7, model.contentType);
        } else {
            statement.bindNull(start + 7);
        }
        if (model.extraData != null) {
            statement.bindString(start + 8, model.extraData);
        } else {
            statement.bindNull(start + 8);
        }
        if (model.status != null) {
            statement.bindString(start + 9, model.status.name());
        } else {
            statement.bindNull(start + 9);
        }
        statement.bindLong(start + 10, model.progress);
        statement.bindLong(start + 11, model.fileSize);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, DownloadResource model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public String getInsertStatementQuery() {
        return "INSERT INTO `DownloadResource`(`task`,`repository`,`title`,`uri`,`localPath`,`md5`,`contentType`,`extraData`,`status`,`progress`,`fileSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public String getCompiledStatementQuery() {
        return "INSERT INTO `DownloadResource`(`_id`,`task`,`repository`,`title`,`uri`,`localPath`,`md5`,`contentType`,`extraData`,`status`,`progress`,`fileSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DownloadResource`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`task` INTEGER,`repository` INTEGER,`title` TEXT,`uri` TEXT,`localPath` TEXT,`md5` TEXT,`contentType` TEXT,`extraData` TEXT,`status` TEXT,`progress` INTEGER,`fileSize` INTEGER);";
    }

    @Override
    public void loadFromCursor(Cursor cursor, DownloadResource model) {
        int index__id = cursor.getColumnIndex("_id");
        model._id = index__id != -1 && !cursor.isNull(index__id) ? cursor.getLong(index__id) : 0;
        int index_task = cursor.getColumnIndex("task");
        model.task = index_task != -1 && !cursor.isNull(index_task) ? cursor.getLong(index_task) : 0;
        int index_repository = cursor.getColumnIndex("repository");
        model.repository = index_repository != -1 && !cursor.isNull(index_repository) ? cursor.getLong(index_repository) : 0;
        int index_title = cursor.getColumnIndex("title");
        model.title = index_title != -1 && !cursor.isNull(index_title) ? cursor.getString(index_title) : null;
        int index_uri = cursor.getColumnIndex("uri");
        model.uri = index_uri != -1 && !cursor.isNull(index_uri) ? cursor.getString(index_uri) : null;
        int index_localPath = cursor.getColumnIndex("localPath");
        model.localPath = index_localPath != -1 && !cursor.isNull(index_localPath) ? cursor.getString(index_localPath) : null;
        int index_md5 = cursor.getColumnIndex("md5");
        model.md5 = index_md5 != -1 && !cursor.isNull(index_md5) ? cursor.getString(index_md5) : null;
        int index_contentType = cursor.getColumnIndex("contentType");
        model.contentType = index_contentType != -1 && !cursor.isNull(index_contentType) ? cursor.getString(index_contentType) : null;
        int index_extraData = cursor.getColumnIndex("extraData");
        model.extraData = index_extraData != -1 && !cursor.isNull(index_extraData) ? cursor.getString(index_extraData) : null;
        int index_status = cursor.getColumnIndex("status");
        model.status = index_status != -1 && !cursor.isNull(index_status) ? DownloadStatus.from(cursor.getString(index_status)) : DownloadStatus.STATUS_UNDEFINED;
        int index_progress = cursor.getColumnIndex("progress");
        model.progress = index_progress != -1 && !cursor.isNull(index_progress) ? cursor.getInt(index_progress) : 0;
        int index_fileSize = cursor.getColumnIndex("fileSize");
        model.fileSize = index_fileSize != -1 && !cursor.isNull(index_fileSize) ? cursor.getLong(index_fileSize) : 0;
    }

    @Override
    public boolean exists(DownloadResource model, DatabaseWrapper wrapper) {
        return model._id > 0 && new Select(Method.count()).from(DownloadResource.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(DownloadResource model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(DownloadResource_Table._id.eq(model._id));
        return clause;
    }

    @Override
    public DownloadResource newInstance() {
        return new DownloadResource();
    }

    @Override
    public BaseProperty getProperty(String name) {
        return DownloadResource_Table.getProperty(name);
    }
}
