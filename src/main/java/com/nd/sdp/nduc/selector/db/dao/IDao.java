/*
 * Declares the basic CRUD contract over entity type T with key type ID, including a list form of
 * createOrUpdate that reports whether the batch was written; every method may throw SQLException.
 */
package com.nd.sdp.nduc.selector.db.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public abstract interface IDao<T, ID> {
    public abstract T queryForId(ID id) throws SQLException;

    public abstract Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException;

    public abstract boolean createOrUpdate(List<T> dataList) throws SQLException;

    public abstract int delete(T data) throws SQLException;

    public abstract int deleteById(ID id) throws SQLException;

    public abstract void deleteAll() throws SQLException;
}
