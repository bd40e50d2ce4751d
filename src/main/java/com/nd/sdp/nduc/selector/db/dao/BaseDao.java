/*
 * Forwards the IDao calls to a wrapped ORMLite RuntimeExceptionDao and adds batch write and batch
 * delete. Both batch methods follow one pattern: take a read-write connection for the table, open
 * a savepoint, turn auto-commit off, apply the single-item operation to each element, then commit.
 * Any exception leaves the result false, so the savepoint is rolled back. Auto-commit is turned
 * back on only if it was on before, and the connection is always released.
 */
package com.nd.sdp.nduc.selector.db.dao;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.DatabaseConnection;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

public abstract class BaseDao<T, ID> implements IDao<T, ID> {
    private static final String TAG = BaseDao.class.getSimpleName();
    protected final RuntimeExceptionDao<T, ID> mDao;

    public BaseDao(@NonNull RuntimeExceptionDao<T, ID> dao) {
        this.mDao = dao;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RuntimeExceptionDao<T, ID> getDao() {
        return mDao;
    }

    @Override
    public T queryForId(ID id) throws SQLException {
        return this.mDao.queryForId(id);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        return mDao.createOrUpdate(data);
    }

    @Override
    public boolean createOrUpdate(List<T> dataList) throws SQLException {
        // False is returned only for a null or empty list, because any failure inside throws
        // instead; true means every element was written and committed.
        boolean result = false;
        if (null != dataList && dataList.size() != 0) {

            // The list's hash code only varies the savepoint name between lists; two lists with
            // equal contents get the same name.
            int e = dataList.hashCode();
            DatabaseConnection autoCommit = mDao.getConnectionSource().getReadWriteConnection(mDao.getTableName());
            try {
                boolean restoreAutoCommit = autoCommit.isAutoCommit();
                Savepoint savepoint = autoCommit.setSavePoint("create_or_update_" + e);
                try {
                    mDao.setAutoCommit(autoCommit, false);

                    for (T entity : dataList) {
                        this.createOrUpdate(entity);
                    }

                    // The result is set only after commit, so an exception thrown by commit itself
                    // still triggers the rollback in the finally block.
                    autoCommit.commit(savepoint);
                    result = true;
                } finally {
                    if (!result) {
                        autoCommit.rollback(savepoint);
                    }
                    // Auto-commit is restored only when it was on originally, so a connection that
                    // was already in manual mode is left as it was.
                    if (restoreAutoCommit) {
                        mDao.setAutoCommit(autoCommit, true);
                    }
                }
            } finally {
                // This outer finally releases the connection even if the savepoint setup or the
                // rollback throws.
                mDao.getConnectionSource().releaseConnection(autoCommit);
            }

        }

        return result;
    }

    /**
     * Uses the same transaction steps as the batch createOrUpdate, but passes each element through
     * delete(T).
     */
    public boolean deleteMany(List<T> dataList) throws SQLException {
        boolean result = false;
        if (null != dataList && dataList.size() != 0) {
            int e = dataList.hashCode();
            DatabaseConnection autoCommit = mDao.getConnectionSource().getReadWriteConnection(mDao.getTableName());
            try {
                boolean restoreAutoCommit = autoCommit.isAutoCommit();
                Savepoint savepoint = autoCommit.setSavePoint("delete_many" + e);
                try {
                    mDao.setAutoCommit(autoCommit, false);

                    for (T entity : dataList) {
                        this.delete(entity);
                    }

                    autoCommit.commit(savepoint);
                    result = true;
                } finally {
                    if (!result) {
                        autoCommit.rollback(savepoint);
                    }
                    if (restoreAutoCommit) {
                        mDao.setAutoCommit(autoCommit, true);
                    }
                }
            } finally {
                mDao.getConnectionSource().releaseConnection(autoCommit);
            }
        }

        return result;
    }

    @Override
    public int delete(T data) throws SQLException {
        return this.mDao.delete(data);
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        return this.mDao.deleteById(id);
    }

    @Override
    public void deleteAll() throws SQLException {
        // The delete builder has no where clause, so it removes every row of the table.
        this.mDao.deleteBuilder().delete();
    }
}
