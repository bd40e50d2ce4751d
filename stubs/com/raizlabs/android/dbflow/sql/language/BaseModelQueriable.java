/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement on one table that can be run: SELECTs give rows as models, a count or a cursor;
 * UPDATE and DELETE run with execute(). Values are bound as arguments when run; getQuery() gives
 * the text with the values written in.
 */
public abstract class BaseModelQueriable<TModel> implements Query {

    private final Class<TModel> table;

    protected BaseModelQueriable(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    /** Writes the statement; values go through the builder. */
    abstract void appendTo(QueryBuilder builder);

    /** True for a SELECT, false for UPDATE/DELETE. */
    abstract boolean isSelect();

    /** True when the SELECT names its columns (so its first column may be a count). */
    abstract boolean hasColumns();

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder();
        appendTo(builder);
        return builder.getQuery();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    protected DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    public Cursor query() {
        return query(database());
    }

    public Cursor query(DatabaseWrapper databaseWrapper) {
        if (!isSelect()) {
            execute(databaseWrapper);
            return null;
        }
        QueryBuilder builder = new QueryBuilder(new ArrayList<String>());
        appendTo(builder);
        return databaseWrapper.rawQuery(builder.getQuery(), builder.getArgs().toArray(new String[0]));
    }

    public List<TModel> queryList() {
        return queryList(database());
    }

    public List<TModel> queryList(DatabaseWrapper databaseWrapper) {
        List<TModel> models = new ArrayList<>();
        Cursor cursor = query(databaseWrapper);
        if (cursor == null) {
            return models;
        }
        try {
            ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public TModel querySingle() {
        return querySingle(database());
    }

    public TModel querySingle(DatabaseWrapper databaseWrapper) {
        List<TModel> models = queryList(databaseWrapper);
        return models.isEmpty() ? null : models.get(0);
    }

    public long count() {
        return count(database());
    }

    /** The first column of the first row for a SELECT of a count, else the number of rows. */
    public long count(DatabaseWrapper databaseWrapper) {
        QueryBuilder builder = new QueryBuilder(new ArrayList<String>());
        appendTo(builder);
        String sql = hasColumns() ? builder.getQuery() : "SELECT COUNT(*) FROM (" + builder.getQuery() + ")";
        Cursor cursor = databaseWrapper.rawQuery(sql, builder.getArgs().toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        return hasData(database());
    }

    public boolean hasData(DatabaseWrapper databaseWrapper) {
        QueryBuilder builder = new QueryBuilder(new ArrayList<String>());
        appendTo(builder);
        Cursor cursor = databaseWrapper.rawQuery(builder.getQuery(), builder.getArgs().toArray(new String[0]));
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper databaseWrapper) {
        if (isSelect()) {
            Cursor cursor = query(databaseWrapper);
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        QueryBuilder builder = new QueryBuilder(new ArrayList<String>());
        appendTo(builder);
        DatabaseStatement statement = databaseWrapper.compileStatement(builder.getQuery());
        try {
            List<String> args = builder.getArgs();
            for (int i = 0; i < args.size(); i++) {
                statement.bindString(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
