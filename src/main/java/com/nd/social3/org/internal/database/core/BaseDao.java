/*
 * Implements the Dao interface by forwarding each call to a wrapped ORMLite RuntimeExceptionDao.
 * When that dao is null, each call returns a neutral result instead: null, 0, a not-created
 * status, or no action. Subclasses reach the wrapped dao through getDao(). They can get daos for
 * other entity classes through getDao(Class), which uses the Database's per-class cache.
 */
package com.nd.social3.org.internal.database.core;

import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * BaseDao
 *
 */
public abstract class BaseDao<T, ID> implements Dao<T, ID> {
    private static final String TAG = "BaseDao";

    protected RuntimeExceptionDao<T, ID> getDao() {
        return dao;
    }

    private RuntimeExceptionDao<T, ID> dao;

    private Database mDatabase;

    @SuppressWarnings("unchecked")
    public BaseDao(RuntimeExceptionDao<T, ID> dao, Database database) {
        this.dao = dao;
        mDatabase = database;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @SuppressWarnings("unchecked")
    protected RuntimeExceptionDao getDao(Class clazz) throws SQLException {
        // Returns null when no Database was passed in. Otherwise Database.createDao creates the
        // table if it is missing and reuses the cached dao for that class.
        return mDatabase != null ? mDatabase.createDao(clazz) : null;
    }

    @Override
    public T queryForId(ID id) throws SQLException {
        return dao == null ? null : dao.queryForId(id);
    }

    @Override
    public int delete(T data) throws SQLException {
        return dao == null ? 0 : dao.delete(data);
    }

    @Override
    public int deleteById(ID id) throws SQLException {
        return dao == null ? 0 : dao.deleteById(id);
    }

    @Override
    public void deleteAll() throws SQLException {
        // A delete builder with no where clause removes every row in the table.
        if (dao != null)
            dao.deleteBuilder().delete();
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        // The status (false, false, 0) means the row was neither created nor updated and no rows
        // changed.
        return dao == null ? new CreateOrUpdateStatus(false, false, 0) : dao.createOrUpdate(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean createOrUpdate(List<T> list) throws SQLException {
        boolean isSuccessful = false;
        if (list != null && !list.isEmpty() && dao != null) {
            // The result is set to true before the loop and the per-row statuses are ignored. A
            // three-element list therefore returns true whatever each row's outcome, and an
            // exception from one row leaves the later rows unwritten.
            isSuccessful = true;
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                createOrUpdate(iterator.next());
            }
        }

        return isSuccessful;
    }


}
