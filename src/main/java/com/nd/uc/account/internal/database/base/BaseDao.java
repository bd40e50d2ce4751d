/*
 * Generic base for entity DAOs. It forwards single-row calls to a wrapped OrmLite
 * RuntimeExceptionDao and adds a list upsert and delete helpers. The list upsert takes a
 * read-write connection, turns auto-commit off and writes each row through the single-row
 * createOrUpdate. It then commits at a savepoint, or rolls back to it if a row fails, and always
 * releases the connection.
 */
package com.nd.uc.account.internal.database.base;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.util.CollectionsUtil;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

/**
 * 基类dao
 */
public abstract class BaseDao<T, ID> implements IDao<T, ID> {
    private static final String TAG = BaseDao.class.getSimpleName();

    /**
     * Set once in the constructor; subclasses build their query and update builders from it.
     */
    protected final RuntimeExceptionDao<T, ID> mDao;

    public BaseDao(@NonNull RuntimeExceptionDao<T, ID> genericRawResults) {
        this.mDao = genericRawResults;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取Dao
     */
    public RuntimeExceptionDao<T, ID> getDao() {
        return mDao;
    }

    @Override
    public T queryForId(ID id) throws SQLException {
        return mDao.queryForId(id);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        return mDao.createOrUpdate(data);
    }

    @Override
    public boolean createOrUpdate(List<T> datas) throws SQLException {
        // A null or empty list returns false without opening a connection; true means every row
        // was written and committed.
        if (CollectionsUtil.isEmpty(datas)) {
            return false;
        }

        DatabaseConnection connection = mDao.getConnectionSource().getReadWriteConnection(mDao.getTableName());
        try {
            // The savepoint name is the prefix create_or_update_ plus the list's hash code.
            Savepoint savePoint = connection.setSavePoint("create_or_update_" + datas.hashCode());

            // Auto-commit is switched off so all rows commit together at the savepoint. A failure part
            // way rolls back to the savepoint.
            mDao.setAutoCommit(connection, false);
            boolean committed = false;
            // If any row throws, committed stays false, so the finally block rolls back before the
            // exception leaves the method.
            try {
                for (T data : datas) {
                    // Calls the single-row overload, so any subclass override of it also applies
                    // to list writes.
                    createOrUpdate(data);
                }
                connection.commit(savePoint);
                committed = true;
            } finally {
                if (!committed) {
                    connection.rollback(savePoint);
                }
            }

            return true;
        } finally {
            // Runs in every case, including when setting the savepoint or the rollback throws.
            mDao.getConnectionSource().releaseConnection(connection);
        }
    }

    @Override
    public int delete(T data) throws SQLException {
        return mDao.delete(data);
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        return mDao.deleteById(id);
    }

    @Override
    public void deleteAll() throws SQLException {
        // The delete builder has no WHERE clause, so every row in the table is removed.
        DeleteBuilder<T, ID> deleteBuilder = mDao.deleteBuilder();
        deleteBuilder.delete();
    }

    @Override
    public void deleteByColumn(String column, Object value) throws SQLException {
        DeleteBuilder<T, ID> deleteBuilder = mDao.deleteBuilder();
        // Matches by equality on the named database column and removes every matching row; the
        // deleted count is discarded.
        deleteBuilder.where().eq(column, value);
        deleteBuilder.delete();
    }
}
