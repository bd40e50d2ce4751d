package com.velsavan.android.brite.dbflow;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Reactive access to DBFlow tables: writes made through it tell the live queries of the same
 * table (or database) to run again, so a Query's observable emits the current result and then
 * each result after a change.
 */
public class DbflowBrite {

    private static final PublishSubject<String> CHANGES = PublishSubject.create();

    public DbflowBrite() {
    }

    private static void changed(Class<?> table) {
        synchronized (CHANGES) {
            CHANGES.onNext(QueryBuilder.stripQuotes(FlowManager.getTableName(table)));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> ModelAdapter<T> adapter(T model) {
        return FlowManager.getModelAdapter((Class<T>) model.getClass());
    }

    /** Inserts or updates the model. */
    public static <T> void save(T model) {
        if (model == null) {
            return;
        }
        adapter(model).save(model);
        changed(model.getClass());
    }

    /** Saves every model of the list in one transaction. */
    public static <T> void save(Class<T> table, List<T> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(table);
        database.beginTransaction();
        try {
            for (T model : models) {
                adapter.save(model, database);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        changed(table);
    }

    public static <T> void update(T model) {
        if (model == null) {
            return;
        }
        adapter(model).update(model);
        changed(model.getClass());
    }

    public static <T> void delete(T model) {
        if (model == null) {
            return;
        }
        adapter(model).delete(model);
        changed(model.getClass());
    }

    public static void deleteAll(Class<?> table) {
        FlowManager.getWritableDatabaseForTable(table).execSQL("DELETE FROM " + FlowManager.getTableName(table));
        changed(table);
    }

    /** Runs the work in one transaction of the named database; its live queries run again after. */
    public static void transaction(String databaseName, Runnable work) {
        DatabaseDefinition definition = FlowManager.getDatabase(databaseName);
        DatabaseWrapper database = definition.getWritableDatabase();
        database.beginTransaction();
        try {
            work.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        synchronized (CHANGES) {
            CHANGES.onNext(databaseName);
        }
    }

    /** A live query on one table of a database. */
    public static final class Query<T> {

        private final String mDatabaseName;
        private final String mTableName;
        private final Class<T> mModelClass;
        private String mSql;

        private Query(String databaseName, String tableName, Class<T> modelClass) {
            mDatabaseName = databaseName;
            mTableName = tableName;
            mModelClass = modelClass;
        }

        public static <T> Query<T> from(String databaseName, String tableName, Class<T> modelClass) {
            return new Query<>(databaseName, tableName, modelClass);
        }

        public Query<T> sql(String sql) {
            mSql = sql;
            return this;
        }

        private Observable<Object> triggers() {
            return CHANGES.filter(name -> mTableName.equals(name) || mDatabaseName.equals(name))
                    .map(name -> (Object) name)
                    .startWith(new Object());
        }

        /** Emits this query now and after each change of its table; read the rows with asRows. */
        public Observable<Query<T>> query() {
            return triggers().map(trigger -> this);
        }

        /** The first row as a model (null when there is none), now and after each change. */
        public Observable<T> querySingle() {
            return triggers().map(trigger -> {
                List<T> rows = readModels(true);
                return rows.isEmpty() ? null : rows.get(0);
            });
        }

        /** All rows as models, now and after each change. */
        public Observable<List<T>> queryList() {
            return triggers().map(trigger -> readModels(false));
        }

        /** Runs the SQL once and emits each row as the mapper reads it. */
        public <R> Observable<R> asRows(Func1<Cursor, R> mapper) {
            return Observable.defer(() -> {
                List<R> rows = new java.util.ArrayList<>();
                Cursor cursor = database().rawQuery(mSql, null);
                try {
                    while (cursor.moveToNext()) {
                        rows.add(mapper.call(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return Observable.from(rows);
            });
        }

        private DatabaseWrapper database() {
            return FlowManager.getDatabase(mDatabaseName).getWritableDatabase();
        }

        private List<T> readModels(boolean single) {
            List<T> models = new java.util.ArrayList<>();
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(mModelClass);
            Cursor cursor = database().rawQuery(mSql, null);
            try {
                while (cursor.moveToNext()) {
                    T model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    models.add(model);
                    if (single) {
                        break;
                    }
                }
            } finally {
                cursor.close();
            }
            return models;
        }
    }
}
