/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps one table's rows to model objects (the generated subclass binds the columns) and stores
 * models: insert, update, save (update when the row exists, else insert), delete, load. Values go
 * to SQLite as bound arguments.
 */
public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract BaseProperty getProperty(String name);

    /** Whether the database creates this table when it is created (DBFlow's {@code createWithDatabase}). */
    public boolean createWithDatabase() {
        return true;
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public boolean hasAutoIncrement(TModel model) {
        return getAutoIncrementingColumnName() != null;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(TModel model) {
        return exists(model, database());
    }

    public void save(TModel model) {
        save(model, database());
    }

    public void save(TModel model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            update(model, wrapper);
        } else {
            insert(model, wrapper);
        }
    }

    public void saveAll(Collection<TModel> models) {
        DatabaseWrapper wrapper = database();
        wrapper.beginTransaction();
        try {
            for (TModel model : models) {
                save(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public long insert(TModel model) {
        return insert(model, database());
    }

    /** Inserts the row (replacing one with the same key); an auto-increment id is set from SQLite's. */
    public long insert(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToInsertValues(values, model);
        String idColumn = getAutoIncrementingColumnName();
        if (idColumn != null) {
            Number id = getAutoIncrementingId(model);
            if (id == null || id.longValue() <= 0) {
                values.remove(idColumn);
                values.remove(QueryBuilder.quote(idColumn));
            }
        }
        long rowId = wrapper.insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (idColumn != null && rowId > 0) {
            updateAutoIncrement(model, rowId);
        }
        FlowContentObserver.notifyModelChanged(getModelClass(), FlowContentObserver.Action.INSERT, primaryConditions(model));
        return rowId;
    }

    public void update(TModel model) {
        update(model, database());
    }

    public void update(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        QueryBuilder where = primaryWhere(model);
        wrapper.updateWithOnConflict(getTableName(), values, where.getQuery(),
                where.getArgs().toArray(new String[0]), SQLiteDatabase.CONFLICT_REPLACE);
        FlowContentObserver.notifyModelChanged(getModelClass(), FlowContentObserver.Action.UPDATE, primaryConditions(model));
    }

    public void delete(TModel model) {
        delete(model, database());
    }

    public void delete(TModel model, DatabaseWrapper wrapper) {
        QueryBuilder where = primaryWhere(model);
        wrapper.delete(getTableName(), where.getQuery(), where.getArgs().toArray(new String[0]));
        FlowContentObserver.notifyModelChanged(getModelClass(), FlowContentObserver.Action.DELETE, primaryConditions(model));
        if (getAutoIncrementingColumnName() != null) {
            updateAutoIncrement(model, 0);
        }
    }

    /** Reads the row with the model's primary key back into the model, if there is one. */
    public void load(TModel model) {
        QueryBuilder where = primaryWhere(model);
        Cursor cursor = database().rawQuery("SELECT * FROM " + getTableName() + " WHERE " + where.getQuery(),
                where.getArgs().toArray(new String[0]));
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    private QueryBuilder primaryWhere(TModel model) {
        QueryBuilder builder = new QueryBuilder(new ArrayList<String>());
        ConditionGroup group = getPrimaryConditionClause(model);
        List<SQLCondition> conditions = group.getConditions();
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(builder);
        }
        return builder;
    }

    private SQLCondition[] primaryConditions(TModel model) {
        List<SQLCondition> conditions = getPrimaryConditionClause(model).getConditions();
        return conditions.toArray(new SQLCondition[0]);
    }
}
