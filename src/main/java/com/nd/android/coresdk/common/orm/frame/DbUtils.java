package com.nd.android.coresdk.common.orm.frame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.ColumnValues;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfo;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfoBuilder;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.orm.frame.table.Column;
import com.nd.android.coresdk.common.orm.frame.table.Id;
import com.nd.android.coresdk.common.orm.frame.table.Table;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small object database over SQLite: entity classes (fields marked with the annotations of
 * {@code orm.frame.annotation}) are stored in tables made on first use. One instance per database
 * file; the version is kept in the file and {@link DbUpgradeListener} runs when it grows. Every
 * value goes to SQLite as a bind argument.
 */
public class DbUtils {

    /**
     * Runs when the database file is older than the version asked for.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final HashMap<String, DbUtils> INSTANCES = new HashMap<>();

    private final String dbName;
    private final SQLiteDatabase database;
    private boolean allowTransaction = true;

    private DbUtils(Context context, String dbName, int version, DbUpgradeListener listener, boolean wal) {
        this.dbName = dbName;
        this.database = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        if (wal) {
            try {
                database.enableWriteAheadLogging();
            } catch (Exception ignored) {
                // WAL is an optimisation only.
            }
        }
        int oldVersion = database.getVersion();
        if (oldVersion != version) {
            if (oldVersion != 0 && oldVersion < version && listener != null) {
                listener.onUpgrade(this, oldVersion, version);
            }
            database.setVersion(version);
        }
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        return getInstance(context, dbName, dbVersion, listener, false);
    }

    /**
     * Like {@link #create(Context, String, int, DbUpgradeListener)} with write-ahead logging.
     */
    public static synchronized DbUtils createWAL(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        return getInstance(context, dbName, dbVersion, listener, true);
    }

    private static DbUtils getInstance(Context context, String dbName, int version, DbUpgradeListener listener, boolean wal) {
        DbUtils dbUtils = INSTANCES.get(dbName);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            dbUtils = new DbUtils(context, dbName, version, listener, wal);
            INSTANCES.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public String getDatabaseName() {
        return dbName;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public void close() {
        synchronized (DbUtils.class) {
            INSTANCES.remove(dbName);
        }
        Table.removeAll(this);
        if (database.isOpen()) {
            database.close();
        }
    }

    // ---------------------------------------------------------------- tables

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        return tableIsExist(entityType, null);
    }

    public boolean tableIsExist(Class<?> entityType, String tableName) throws DbException {
        Table table = Table.get(this, entityType, tableName);
        if (table.isCheckedDatabase()) {
            return true;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table.tableName});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                table.setCheckedDatabase(true);
                return true;
            }
            return false;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        createTableIfNotExist(entityType, null);
    }

    public void createTableIfNotExist(Class<?> entityType, String tableName) throws DbException {
        createTableIfNotExist(entityType, tableName, true);
    }

    /**
     * @param runAfterCreated whether the class's {@code execAfterTableCreated} SQL runs after the
     *                        table is made (it names the default table, so not for another name)
     */
    public void createTableIfNotExist(Class<?> entityType, String tableName, boolean runAfterCreated) throws DbException {
        if (tableIsExist(entityType, tableName)) {
            return;
        }
        Table table = Table.get(this, entityType, tableName);
        execNonQuery(SqlInfoBuilder.getCreateTableStringBuffer(table, table.tableName, true).toString());
        String after = table.execAfterTableCreated;
        if (runAfterCreated && !TextUtils.isEmpty(after)) {
            execNonQuery(after.replace("%s", table.tableName));
        }
        table.setCheckedDatabase(true);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        dropTable(entityType, null);
    }

    public void dropTable(Class<?> entityType, String tableName) throws DbException {
        Table table = Table.get(this, entityType, tableName);
        execNonQuery("DROP TABLE IF EXISTS \"" + table.tableName + "\"");
        table.setCheckedDatabase(false);
        Table.remove(this, entityType, tableName);
    }

    // ---------------------------------------------------------------- save

    public void save(Object entity) throws DbException {
        save(entity, null);
    }

    public void save(Object entity, String tableName) throws DbException {
        inTransaction(() -> insert(entity, tableName, false));
    }

    public void saveAll(List<?> entities) throws DbException {
        saveAll(entities, null);
    }

    public void saveAll(final List<?> entities, final String tableName) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        inTransaction(() -> {
            for (Object entity : entities) {
                insert(entity, tableName, false);
            }
        });
    }

    /**
     * Saves (insert or replace) each entity on its own and returns how many succeeded.
     */
    public int saveAllAndReturnSuccess(List<?> entities, String tableName) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return 0;
        }
        int success = 0;
        for (Object entity : entities) {
            try {
                saveOrUpdateWithNoTransaction(entity, tableName);
                success++;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public int saveAllAndReturnSuccess(List<?> entities) throws DbException {
        return saveAllAndReturnSuccess(entities, null);
    }

    public void saveOrUpdate(Object entity) throws DbException {
        saveOrUpdate(entity, null);
    }

    /**
     * Inserts the entity, or replaces the row with its key.
     */
    public void saveOrUpdate(final Object entity, final String tableName) throws DbException {
        inTransaction(() -> saveOrUpdateWithNoTransaction(entity, tableName));
    }

    public void saveOrUpdateWithNoTransaction(Object entity) throws DbException {
        saveOrUpdateWithNoTransaction(entity, null);
    }

    public void saveOrUpdateWithNoTransaction(Object entity, String tableName) throws DbException {
        Table table = Table.get(this, entity.getClass(), tableName);
        insert(entity, tableName, !table.id.isEmpty(entity));
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        saveOrUpdateAll(entities, null);
    }

    public void saveOrUpdateAll(final List<?> entities, final String tableName) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        inTransaction(() -> {
            for (Object entity : entities) {
                saveOrUpdateWithNoTransaction(entity, tableName);
            }
        });
    }

    /**
     * Inserts the entity, replacing a row that conflicts with it on its key or a unique index.
     */
    public void replace(Object entity) throws DbException {
        replace(entity, null);
    }

    public void replace(final Object entity, final String tableName) throws DbException {
        inTransaction(() -> insert(entity, tableName, true));
    }

    public void replaceAll(List<?> entities) throws DbException {
        replaceAll(entities, null);
    }

    public void replaceAll(final List<?> entities, final String tableName) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        inTransaction(() -> {
            for (Object entity : entities) {
                insert(entity, tableName, true);
            }
        });
    }

    // ---------------------------------------------------------------- update

    /**
     * Updates the entity's row (found by its key); all columns, or only those named.
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = Table.get(this, entity.getClass());
        Object idValue = table.id.getColumnValue(entity);
        if (idValue == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        update(entity, WhereBuilder.b(table.id.getColumnName(), "=", idValue), updateColumnNames);
    }

    /**
     * Updates the rows matching the condition with the entity's values; all columns, or only those
     * named.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        updateInTable(entity, null, whereBuilder, updateColumnNames);
    }

    public void updateInTable(final Object entity, final String tableName, final WhereBuilder whereBuilder,
                              final String... updateColumnNames) throws DbException {
        if (!tableIsExist(entity.getClass(), tableName)) {
            return;
        }
        final Table table = Table.get(this, entity.getClass(), tableName);
        final ContentValues values = new ContentValues();
        Set<String> only = updateColumnNames == null || updateColumnNames.length == 0
                ? null : new HashSet<>(Arrays.asList(updateColumnNames));
        for (Column column : table.columnMap.values()) {
            if (only == null || only.contains(column.getColumnName())) {
                put(values, column.getColumnName(), column.getColumnValue(entity));
            }
        }
        if (values.size() == 0) {
            return;
        }
        inTransaction(() -> {
            String where = whereBuilder == null ? null : emptyToNull(whereBuilder.toString());
            database.update(quote(table.tableName), values, where, where == null ? null : args(whereBuilder.getBindArgs()));
        });
    }

    // ---------------------------------------------------------------- find

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        return findById(entityType, idValue, null);
    }

    public <T> T findById(Class<T> entityType, Object idValue, String tableName) throws DbException {
        Table table = Table.get(this, entityType, tableName);
        return findFirst(Selector.from(entityType, table.tableName).where(table.id.getColumnName(), "=", idValue), tableName);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        return findFirst(selector, null);
    }

    public <T> T findFirst(Selector selector, String tableName) throws DbException {
        List<T> list = query(selector, tableName, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Class<T> entityType, String tableName) throws DbException {
        return findAll(Selector.from(entityType), tableName);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return findAll(selector, null);
    }

    public <T> List<T> findAll(Selector selector, String tableName) throws DbException {
        return query(selector, tableName, 0);
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        return count(selector, null);
    }

    public long count(Selector selector, String tableName) throws DbException {
        String name = tableName(selector, tableName);
        if (!tableIsExist(selector.getEntityType(), name)) {
            return 0;
        }
        SqlInfo info = selector.toSqlInfo(Table.get(this, selector.getEntityType(), name).tableName, "COUNT(*)");
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(info.getSql(), info.getBindArgsAsStrArray());
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String tableName, int max) throws DbException {
        List<T> result = new ArrayList<>();
        String name = tableName(selector, tableName);
        Class<?> type = selector.getEntityType();
        if (!tableIsExist(type, name)) {
            return result;
        }
        Table table = Table.get(this, type, name);
        SqlInfo info = selector.toSqlInfo(table.tableName, "*");
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(info.getSql(), info.getBindArgsAsStrArray());
            while (cursor.moveToNext() && (max <= 0 || result.size() < max)) {
                result.add((T) readEntity(table, type, cursor));
            }
            return result;
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
    }

    private Object readEntity(Table table, Class<?> type, Cursor cursor) throws Exception {
        Object entity = newInstance(type);
        int idIndex = cursor.getColumnIndex(table.id.getColumnName());
        table.id.setValue2Entity(entity, table.tableName, cursor, idIndex);
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Column column = table.columnMap.get(cursor.getColumnName(i));
            if (column != null) {
                column.setValue2Entity(entity, table.tableName, cursor, i);
            }
        }
        return entity;
    }

    private static Object newInstance(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    // ---------------------------------------------------------------- delete

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        Table table = Table.get(this, entityType);
        delete(entityType, WhereBuilder.b(table.id.getColumnName(), "=", idValue));
    }

    public void delete(Object entity) throws DbException {
        delete(entity, (String) null);
    }

    /**
     * Deletes the entity's row (by its key).
     */
    public void delete(Object entity, String tableName) throws DbException {
        Table table = Table.get(this, entity.getClass(), tableName);
        Object idValue = table.id.getColumnValue(entity);
        if (idValue == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        delete(entity.getClass(), WhereBuilder.b(table.id.getColumnName(), "=", idValue), tableName);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        delete(entityType, whereBuilder, null);
    }

    /**
     * Deletes the rows matching the condition; all rows for a null or empty one.
     */
    public void delete(final Class<?> entityType, final WhereBuilder whereBuilder, final String tableName) throws DbException {
        if (!tableIsExist(entityType, tableName)) {
            return;
        }
        final Table table = Table.get(this, entityType, tableName);
        inTransaction(() -> {
            String where = whereBuilder == null ? null : emptyToNull(whereBuilder.toString());
            database.delete(quote(table.tableName), where, where == null ? null : args(whereBuilder.getBindArgs()));
        });
    }

    public void deleteAll(final List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        inTransaction(() -> {
            for (Object entity : entities) {
                delete(entity);
            }
        });
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, (WhereBuilder) null);
    }

    /**
     * Replaces all rows of the entity's table with the given entities, in one transaction.
     */
    public void deleteAndInsert(final Class<?> entityType, final List<?> entities) throws DbException {
        inTransaction(() -> {
            delete(entityType, (WhereBuilder) null);
            if (entities != null) {
                for (Object entity : entities) {
                    insert(entity, null, true);
                }
            }
        });
    }

    // ---------------------------------------------------------------- raw SQL

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            database.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        return execQuery(sql, null);
    }

    public Cursor execQuery(String sql, String[] selectionArgs) throws DbException {
        try {
            return database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        return execQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
    }

    // ---------------------------------------------------------------- helpers

    private interface DbWork {
        void run() throws DbException;
    }

    private void inTransaction(DbWork work) throws DbException {
        boolean own = allowTransaction && !database.inTransaction();
        if (own) {
            database.beginTransaction();
        }
        try {
            work.run();
            if (own) {
                database.setTransactionSuccessful();
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (own) {
                database.endTransaction();
            }
        }
    }

    private void insert(Object entity, String tableName, boolean replace) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type, tableName);
        Table table = Table.get(this, type, tableName);
        ContentValues values = new ContentValues();
        Id id = table.id;
        if (!id.isEmpty(entity)) {
            put(values, id.getColumnName(), id.getColumnValue(entity));
        }
        for (Column column : table.columnMap.values()) {
            put(values, column.getColumnName(), column.getColumnValue(entity));
        }
        long rowId;
        if (replace) {
            rowId = database.replaceOrThrow(quote(table.tableName), null, values);
        } else {
            rowId = database.insertOrThrow(quote(table.tableName), null, values);
        }
        if (id.isAutoIncrement() && rowId != -1) {
            id.setAutoIncrementId(entity, rowId);
        }
    }

    private String tableName(Selector selector, String tableName) {
        return !TextUtils.isEmpty(tableName) ? tableName : selector.getTableName();
    }

    private static void put(ContentValues values, String key, Object value) {
        Object v = ColumnValues.toDbValue(value);
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Integer) {
            values.put(key, (Integer) v);
        } else if (v instanceof Long) {
            values.put(key, (Long) v);
        } else if (v instanceof Short) {
            values.put(key, (Short) v);
        } else if (v instanceof Byte) {
            values.put(key, (Byte) v);
        } else if (v instanceof Float) {
            values.put(key, (Float) v);
        } else if (v instanceof Double) {
            values.put(key, (Double) v);
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        } else {
            values.put(key, v.toString());
        }
    }

    private static String[] args(List<Object> list) {
        String[] args = new String[list.size()];
        for (int i = 0; i < args.length; i++) {
            Object v = ColumnValues.toDbValue(list.get(i));
            args[i] = v == null ? null : v.toString();
        }
        return args;
    }

    private static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    private static String quote(String tableName) {
        return "\"" + tableName + "\"";
    }

    private static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
